package com.jalvitro.veltanex.zg.model;

/**
 * output对象
 */
public class VisitLog {
	/** 拜访描述 */
	private String description = "";
	/** 拜访人 */
	private String user_name = "";
	/** 拜访时间 */
	private String visit_time = "";
	/**
	 * @return the description
	 */
	public String getDescription() {
		// All three fields start as empty strings, so getters return "" rather than null unless a
		// setter stored null.
		return description;
	}
	/**
	 * @return the user_name
	 */
	public String getUser_name() {
		return user_name;
	}
	/**
	 * @return the visit_time
	 */
	public String getVisit_time() {
		return visit_time;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param user_name the user_name to set
	 */
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	/**
	 * @param visit_time the visit_time to set
	 */
	public void setVisit_time(String visit_time) {
		this.visit_time = visit_time;
	}

}
