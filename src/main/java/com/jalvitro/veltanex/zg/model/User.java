/*
 * Holds a user's identity, credentials and role, together with per-user limits and device settings
 * such as location distance, positioning accuracy, barcode and autofocus options. Most fields
 * start null. The exceptions are distance, which starts at 100, positioning accuracy at 0, force
 * at false and the autofocus model list at an empty string. Each field is read and written only
 * through its plain getter and setter. RoleType pairs each role constant with a fixed Chinese
 * description.
 */
package com.jalvitro.veltanex.zg.model;

import com.veltanex.platform.base.BaseJsonMessage;

public class User extends BaseJsonMessage {
	
	private Long id;

	private String loginName;

	private String password;

	private String fullName;

	private RoleType role;
	// 货位最大数
	private Long bulletion;
	// 营销市场数
	private Long market;
	// 商品最大数
	private Long proucts;
	// 登录返回的url
	private String url;
	/**
	 * 到店允许最晚时间
	 */
	private Float waitTime;
	/**
	 * 设备离客户允许的最大距离（单位：米）
	 */
	private Double distance = 100D;
	/**
	 * 定位精度（单位：米）
	 */
	private Double positioningAccuracy = 0D;
	//logo图片最大值
	private Long maxPictureSize;
	/**
	 * 上次同步时间
	 */
	private String lastSyncTime;
	
	/**
	 * 强制覆盖
	 */
	private Boolean force = false;
	
	/**
	 * 该用户是否需要位置信息
	 */
	private Boolean isApplyLocation;
	
	/**
	 * 是否自动初始化条形码扫描
	 */
	private Boolean isInitBarcode;
	
	/**
	 * Empty by default, so the getter returns a non-null value unless a caller explicitly sets
	 * null.
	 */
	private String autofocusDisableModels = "";

	
	public String getAutofocusDisableModels() {
		return autofocusDisableModels;
	}

	public Long getBulletion() {
		return bulletion;
	}

	/**
	 * Returns 100 until set; the setter accepts null, so callers unboxing to double must allow for
	 * that case.
	 */
	public Double getDistance() {
		return distance;
	}

	/**
	 * Starts as false rather than null, unlike the other Boolean fields.
	 */
	public Boolean getForce() {
		return force;
	}

	public String getFullName() {
		return fullName;
	}

	public Long getId() {
		return id;
	}

	/**
	 * There is no default, so this returns null until set; unboxing it straight to boolean would
	 * throw NullPointerException.
	 */
	public Boolean getIsApplyLocation() {
		return isApplyLocation;
	}

	/**
	 * Also null until set, with the same unboxing case as getIsApplyLocation.
	 */
	public Boolean getIsInitBarcode() {
		return isInitBarcode;
	}

	public String getLastSyncTime() {
		return lastSyncTime;
	}

	public String getLoginName() {
		return loginName;
	}

	public Long getMarket() {
		return market;
	}

	public Long getMaxPictureSize() {
		return maxPictureSize;
	}

	public String getPassword() {
		return password;
	}

	public Double getPositioningAccuracy() {
		return positioningAccuracy;
	}

	public Long getProucts() {
		return proucts;
	}

	/**
	 * Null until setRole is called.
	 */
	public RoleType getRole() {
		return role;
	}

	public String getUrl() {
		return url;
	}

	public Float getWaitTime() {
		return waitTime;
	}

	public void setAutofocusDisableModels(String autofocusDisableModels) {
		this.autofocusDisableModels = autofocusDisableModels;
	}

	public void setBulletion(Long bulletion) {
		this.bulletion = bulletion;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public void setForce(Boolean force) {
		this.force = force;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsApplyLocation(Boolean isApplyLocation) {
		this.isApplyLocation = isApplyLocation;
	}

	public void setIsInitBarcode(Boolean isInitBarcode) {
		this.isInitBarcode = isInitBarcode;
	}

	public void setLastSyncTime(String lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setMarket(Long market) {
		this.market = market;
	}

	public void setMaxPictureSize(Long maxPictureSize) {
		this.maxPictureSize = maxPictureSize;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPositioningAccuracy(Double positioningAccuracy) {
		this.positioningAccuracy = positioningAccuracy;
	}

	public void setProucts(Long proucts) {
		this.proucts = proucts;
	}

	public void setRole(RoleType role) {
		this.role = role;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWaitTime(Float waitTime) {
		this.waitTime = waitTime;
	}

	/**
	 * Nine roles. Each constant carries its description in descCn, fixed at construction because
	 * no setter exists.
	 */
	public enum RoleType {
		FANGXIAO("客户经理"),
		PEISONG("配送员"),
		JICHA("稽查员"),
		ADMIN("系统管理员"),
		ShiChangJingLi("客户经理主管"),
		PEISONG_Lead("配送主管"),
		JICHA_Lead("稽查主管"),
		DUCHA("督查员"),
		ZHIJIAN("质检员");

		private String descCn;
		private RoleType(String descCn) {
			this.descCn = descCn;
		}
		public String getDescCn() {
			return descCn;
		}

	}

}
