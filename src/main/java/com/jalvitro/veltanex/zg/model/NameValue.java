package com.jalvitro.veltanex.zg.model;

/**
 * 客户信息表中的一行：名称和值
 */
public class NameValue {

	private String name;
	private String value;

	public NameValue() {
	}

	public NameValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
