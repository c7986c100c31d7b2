/*
 * Adds nothing to Parameter; both values go straight to its constructor.
 */
package com.jalvitro.veltanex.zg.model;

import com.veltanex.platform.http.Parameter;

/**
 * 客户信息表中的一行：名称和值
 */
public class NameValue extends Parameter {

	public NameValue(String name, String value) {
		super(name, value);
	}
}
