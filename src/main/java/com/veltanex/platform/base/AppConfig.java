/*
 * Holds the device details, login credentials and current-user data that outgoing requests read.
 * The fields are public and can be changed by any caller; BaseFeasActivity reads them when
 * building requests and writes the cell id and area code back into them.
 */
package com.veltanex.platform.base;

import com.jalvitro.veltanex.zg.model.User;

/**
 * 应用程序基本配置信息
 */
public class AppConfig {
	public  String imei;
	public  String tel;
	public  String system;
	public  String model;
	public	String network;
	public  String network_type;
	public  Integer cellid;
	public  Integer lac;
	public  String brand;
	public  String app_code;
	public  String app_ver;
	public  String lastSyncTime;
	
	public  String userName;
	public  String password;
	
	/**
	 * The user object and the user id are stored separately, so they can disagree unless both
	 * setters are called.
	 */
	private User currentUser;
	private Long currentUserId;

	/**
	 * 获取当前用户
	 */
	public User getCurrentUser() {
		return currentUser;
	}

	/**
	 * 获取当前用户ID
	 */
	public Long getCurrentUserId() {
		return currentUserId;
	}

	/**
	 * 设置当前用户
	 */
	public void setCurrentUser(User value) {
		this.currentUser = value;
	}

	/**
	 * 设置当前用户id
	 */
	public void setCurrentUserId(Long value) {
		this.currentUserId = value;
	}

}
