/*
 * Plain bean of four nullable fields: two Long ids, an org path and a table name. They are read
 * and written only through getters and setters, and it adds nothing else to BaseJsonMessage.
 */
package com.jalvitro.veltanex.zg.model;

import com.veltanex.platform.base.BaseJsonMessage;

public class SysDeleteLog extends BaseJsonMessage {

	private Long dataId;

	private Long id;

	private String orgPath;

	private String tableName;

	public Long getDataId() {
		return dataId;
	}

	public Long getId() {
		return id;
	}

	public String getOrgPath() {
		return orgPath;
	}

	public String getTableName() {
		return tableName;
	}

	public void setDataId(Long dataId) {
		this.dataId = dataId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setOrgPath(String orgPath) {
		this.orgPath = orgPath;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
