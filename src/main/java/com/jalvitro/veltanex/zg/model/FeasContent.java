/*
 * Data holder for one notice or library item. NoticeActivity reads rows of the feasContent table
 * into it, ordered by createTime from newest to oldest.
 */
package com.jalvitro.veltanex.zg.model;

/**
 * 公告、资料库内容条目
 */
public class FeasContent {

	private Long id;
	private String contentTitle; // 标题
	private String createTime; // 发布时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
