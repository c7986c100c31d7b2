/*
 * Holds a server JSON reply: a success flag, a message text and sync data grouped by local table
 * name, filled by fastjson through the setters.
 */
package com.veltanex.platform.base;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务器JSON应答的基类：成功标志、消息和同步数据
 */
public class BaseJsonMessage {

	private boolean success;

	private String message;

	// 同步数据，按本地表名分组
	private JSONObject updateData;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Kept out of fastjson output, so serializing this object drops the sync data, while parsing
	 * still fills it through the setter.
	 */
	@JSONField(serialize = false)
	public JSONObject getUpdateData() {
		return updateData;
	}

	public void setUpdateData(JSONObject updateData) {
		this.updateData = updateData;
	}
}
