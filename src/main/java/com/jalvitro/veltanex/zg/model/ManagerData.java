/*
 * Process-wide holder of static, mutable state shared across screens: login credentials and flags,
 * the last known coordinates, a list of activities to close together, and fixed login request
 * parameter names. Any class can read or overwrite these fields at any time, with no locking, and
 * the values last only as long as the process.
 */
package com.jalvitro.veltanex.zg.model;

import android.os.Build;

import com.veltanex.platform.base.BaseFeasActivity;

import java.util.ArrayList;

public class ManagerData {

    public static String username = "";
    public static String userpwd = "";

    public static boolean hasOrderChange = false;   //订单是否更新 true->需要更新  false->不需要更新
    public static String photoTemp = "";
    public static boolean SuccessVisit = false;

    public static boolean isRefreshMyLocation = false;

    public static Double lngBaidu;
    public static String lng;
    public static Double latBaidu;
    public static String lat;
    /**
     * Read once, when the class is first loaded, from the platform's build information as a
     * String.
     */
    public static String sdk = Build.VERSION.SDK;
    //login passwrd相关
    public final static String login_param_username = "j_username";
    /**
     * Fixed request parameter names used for login, alongside the constant prjflag value.
     */
    public final static String login_param_password = "j_password";
    public final static String login_param_version = "version";
    public final static String login_param_prjflag = "prjflag";
    public final static String login_param_products = "products";
    public final static String prjflag = "feas_zmd";
    public static ArrayList<BaseFeasActivity> listActivity = new ArrayList<BaseFeasActivity>();  //用于存储需要关闭的Activity
    public static boolean isLogin = false;//是否已经登录
    public static String isFrom = "";// 来自签退页面,需要关闭
    public static boolean initBarcodeSuccess = false;  //是否初始化二维码成功
    public static Long	startTime= 0L;// 开始时间
}
