/*
 * Reflection helpers that map entity classes to local tables: getNodeByEntity lists the fields
 * that FeasDBHelper turns into columns, and toLowerCaseFirstOne gives the table name.
 */
package com.veltanex.platform.utils;

import com.veltanex.platform.sync.DataBaseField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体与数据库表的映射工具
 */
public class FeasUtils {

	/**
	 * 取实体类自身声明的非静态字段，每次返回新的字段列表
	 */
	public static List<DataBaseField> getNodeByEntity(Class<?> c) {
		List<DataBaseField> nodes = new ArrayList<DataBaseField>();
		// getDeclaredFields skips inherited fields and returns them in no guaranteed order, so the
		// column order may differ between runtimes.
		for (Field field : c.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			Class<?> fanxingClass = null;
			if (List.class.isAssignableFrom(field.getType())) {
				Type type = field.getGenericType();
				if (type instanceof ParameterizedType) {
					// Takes the first type argument, so List<Customer> gives Customer; a wildcard
					// or a type variable fails the Class check and leaves null.
					Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
					if (arg instanceof Class) {
						fanxingClass = (Class<?>) arg;
					}
				}
			}
			nodes.add(new DataBaseField(field.getName(), field.getType().getName(), field.getType(), fanxingClass));
		}
		return nodes;
	}

	/**
	 * 类名首字母转小写，即表名
	 */
	public static String toLowerCaseFirstOne(Class<?> c) {
		// Works on the binary name, so a nested class Outer$Inner gives outer$Inner.
		String s = c.getName().substring(c.getName().lastIndexOf(".") + 1);
		return Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}
}
