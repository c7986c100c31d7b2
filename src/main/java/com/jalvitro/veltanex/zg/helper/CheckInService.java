/*
 * Process-wide singleton holding the check-ins of the current login. QuitCleaner calls
 * resetCheckIns on logout.
 */
package com.jalvitro.veltanex.zg.helper;

import com.jalvitro.veltanex.zg.model.CheckIn;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到服务：保存本次登录的签到记录
 */
public class CheckInService {
    private static CheckInService instance;

    /** 本次登录的签到记录 */
    private final List<CheckIn> checkIns = new ArrayList<CheckIn>();

    private CheckInService() {
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized CheckInService getInstance() {
        if (instance == null) {
            instance = new CheckInService();
        }
        return instance;
    }

    /**
     * 清空签到记录（登录后开始新的会话）
     */
    public void resetCheckIns() {
        checkIns.clear();
    }
}
