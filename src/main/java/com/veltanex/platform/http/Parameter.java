/*
 * Plain name/value pair for a request parameter; the empty constructor leaves both fields null
 * until the setters run.
 */
package com.veltanex.platform.http;

/**
 * 请求参数（名称/值）
 */
public class Parameter {

	private String name;

	private String value;

	public Parameter() {
	}

	public Parameter(String name, String value) {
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
