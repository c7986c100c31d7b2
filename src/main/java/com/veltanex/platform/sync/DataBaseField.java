/*
 * Describes one entity field: its name, its Java type name and class, and the element class of a
 * List field. Only the constructor sets these; the value to save and the cached setter are filled
 * in later through setters.
 */
package com.veltanex.platform.sync;

import java.lang.reflect.Method;

/**
 * 数据库字段描述：字段名、类型、保存时的值、读取时缓存的set方法
 */
public class DataBaseField {

	private String name;

	// 原始类型名，如 java.lang.Long、java.util.List
	private String fieldType;

	private Class<?> fieldClass;

	// List 字段的泛型元素类型
	private Class<?> fanxingClass;

	private String value;

	private Method writerMethod;

	/**
	 * getNodeByEntity passes null as fanxingClass for non-List fields and for List fields whose
	 * element type is not a plain class, such as a raw List.
	 */
	public DataBaseField(String name, String fieldType, Class<?> fieldClass, Class<?> fanxingClass) {
		this.name = name;
		this.fieldType = fieldType;
		this.fieldClass = fieldClass;
		this.fanxingClass = fanxingClass;
	}

	public String getName() {
		return name;
	}

	public String getFieldType() {
		return fieldType;
	}

	public Class<?> getFieldClass() {
		return fieldClass;
	}

	public Class<?> getFanxingClass() {
		return fanxingClass;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Method getWriterMethod() {
		return writerMethod;
	}

	public void setWriterMethod(Method writerMethod) {
		this.writerMethod = writerMethod;
	}
}
