/*
 * Bean for one drop-down option, holding its value, label and selected marker; it has setters but
 * no getters.
 */
package com.veltanex.platform.model;

/**
 * 下拉选项：值、显示文字、是否选中
 */
public class SelectItem {

	private String value;

	private String title;

	// "selected" 或 ""
	private String checked;

	public void setValue(String value) {
		this.value = value;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}
}
