/*
 * Generic reflection-based persistence for SQLite. A subclass fixes T by extending
 * BaseService<Entity>, and getGenericClass reads that argument. The backticked table name comes
 * from the entity's simple class name, and FeasUtils.getNodeByEntity supplies the field
 * descriptors. Writes go through the static saveSync, which reads getters into DataBaseField
 * values and then updates or inserts each row by id inside one transaction. Reads build SQL
 * strings, filter by userId when the entity has that column, and map rows back through setters in
 * convertDbToObject. A null database argument falls back to the FeasDBHelper singleton.
 */
package com.veltanex.platform.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.veltanex.platform.sqlite.FeasDBHelper;
import com.veltanex.platform.sync.DataBaseField;
import com.veltanex.platform.utils.FeasUtils;
import com.veltanex.platform.utils.MyLogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseService<T> {

	/**
	 * 通过泛型参数获得clazz
	 * 
	 * @param clazz
	 *            包含泛型参数的子类型
	 * @return
	 */
	public static Class<?> getGenericClass(Class<?> clazz) {
		return getGenericClass(clazz, 0);
	}

	/**
	 * 通过泛型参数获得clazz
	 * 
	 * @param clazz
	 *            包含泛型参数的子类型
	 * @param index
	 *            下标，从0开始
	 * @return
	 */
	public static Class<?> getGenericClass(Class<?> clazz, int index) {

		// Reads the superclass of the given class. For class UserService extends
		// BaseService<User>, this gives User. For a plain new BaseService<User>(), the superclass
		// is Object, which is not parameterized, so Object is returned.
		Type genType = clazz.getGenericSuperclass();

		if (!(genType instanceof ParameterizedType)) {
			return Object.class;
		}

		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		if (index >= params.length || index < 0) {
			throw new IndexOutOfBoundsException("Index: " + index
					+ ", Size of " + "Parameterized Type: " + params.length);
		}
		// The cast throws ClassCastException when the argument is itself generic or a type
		// variable rather than a plain class.
		return (Class<?>) params[index];
	}

	/**
	 * Matches a descriptor named userId, ignoring case. A null list counts as having no such
	 * column.
	 */
	private static boolean isHasUserId(List<DataBaseField> list) {
		if (list != null) {
			for (DataBaseField f : list) {
				if (f.getName().equalsIgnoreCase("userId")) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 保存
	 * 
	 * @param database
	 *            数据库
	 * @param t
	 *            对象
	 */
	public static void saveSync(SQLiteDatabase database, Object t) {
		// A null object saves nothing.
		List list = new ArrayList();
		if (t != null) {
			list.add(t);
			saveSync(database, list);
		}
	}

	/**
	 * 保存列表
	 * 
	 * @param database
	 *            数据库
	 * @param list
	 *            对象列表
	 * 
	 */
	public synchronized static void saveSync(SQLiteDatabase database, List<?> list) {
		// Static and synchronized, so all saves share one class-wide lock.
		if (database == null) {
			database = FeasDBHelper.getInstance().getWriteDb();
		}
		// Returns before any transaction is opened.
		if (list == null || list.size() == 0)
			return;

		database.beginTransaction();
		try {
			for (Object t : list) {
				// Keeps -1 when the entity has no id field or its getter returns null.
				String id = "-1"; // -1 代表id值
				List<DataBaseField> nodes = FeasUtils.getNodeByEntity(t.getClass());
				if (nodes != null) {

					// 获取filed value
					for (DataBaseField f : nodes) {
						String fieldName = f.getName();
						// Builds the getter name from the field name, for example userId becomes
						// getUserId.
						String getMethodName = "get"
								+ fieldName.substring(0, 1).toUpperCase()
								+ fieldName.substring(1);
						try {
							Object v = t.getClass().getMethod(getMethodName)
									.invoke(t);
							if (v != null) {
								String type_name = f.getFieldType();

								// The type is chosen by substring: lists become JSON arrays, types
								// containing com.veltanex become JSON objects, and anything else
								// uses toString, so a Boolean is stored as "true" or "false".
								if (type_name.contains("List")) {
									f.setValue(JSONArray.toJSONString(v));
								} else if (type_name.contains("com.veltanex")) {
									f.setValue(JSON.toJSONString(v));
								} else {
									f.setValue(v.toString());
								}

								// The id is matched ignoring case and kept as text, then placed
								// directly into the lookup and the update's bound value.
								if ("id".equalsIgnoreCase(f.getName())
										&& f.getValue() != null) { // 获取id
									id = f.getValue();
								}

							}
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}

				}
				// Looks up an existing row by id to choose between update and insert.
				Cursor c = database.rawQuery("select * from "
						+ FeasUtils.toLowerCaseFirstOne(t.getClass())
						+ " where id = " + id, null);

				try {
					if (c.moveToNext()) { // 数据存在

						String sql = "update "
								+ FeasUtils.toLowerCaseFirstOne(t.getClass()) + " set ";
						StringBuffer sb = new StringBuffer();
						List<Object> valueArray = new ArrayList<Object>();
						for (DataBaseField f : nodes) {
							// Skips only a field named exactly "id", matched with case. Every
							// other field is written.
							if ("id".equals(f.getName())) {
								continue;
							}
							// 添加
							if (sb.length() > 0) {
								sb.append(", ");
							}

							sb.append(f.getName() + "=? ");

							valueArray.add(f.getValue());
						}
						// The id goes last to fill the where placeholder. For fields id, name and
						// age, the SQL is "update <table> set name=? , age=?  where id=? " with
						// the values [name, age, id].
						valueArray.add(id);
						database.execSQL(sql + sb.toString() + " where id=? ",
								valueArray.toArray());

					} else { // 不存在，插入insert
						// The insert writes every field, id included, in descriptor order, with
						// one ? for each field.
						String sql = "insert into "
								+ FeasUtils.toLowerCaseFirstOne(t.getClass()) + "  ( ";
						StringBuffer columns = new StringBuffer();
						StringBuffer placeholders = new StringBuffer();
						List<Object> valueArray = new ArrayList<Object>();

						for (DataBaseField f : nodes) { // 设置要插入的字段
							if (columns.length() > 0) {
								columns.append(", ");
							}
							columns.append(f.getName() + " ");

							valueArray.add(f.getValue());

							if (placeholders.length() > 0) {
								placeholders.append(",");
							}
							placeholders.append("?");
						}

						database.execSQL(
								sql + columns.toString() + " ) values( " + placeholders.toString()
										+ ")", valueArray.toArray());

					}
				} finally {
					c.close();
				}
			}
			// The commit is marked only after every row is written, so an exception rolls back the
			// whole list.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 删除表中所有数据
	 * 
	 * @param clazz
	 */
	public  static void deleteTable(Class<?> clazz, Long userId) {
		SQLiteDatabase database = FeasDBHelper.getInstance().getReadDb();
		String table = FeasUtils.toLowerCaseFirstOne(clazz);
		String sql = "delete from " + table + " ";
		List<DataBaseField> nodes = FeasUtils.getNodeByEntity(clazz);

		// For entities with a userId column, only that user's rows are deleted, and a null userId
		// deletes nothing. Otherwise the whole table is cleared.
		if (isHasUserId(nodes)) {
			if (userId != null) {
				database.execSQL(sql + " where userId=" + userId);
			}
		} else {
			database.execSQL(sql);
		}
	}

	/**
	 * 根据主键ID获取数据
	 * 
	 * @param database
	 *            数据库
	 * @param id
	 *            Id
	 * @param userId
	 *            userId
	 * @return 实体
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public T getById(SQLiteDatabase database, Long id, Integer userId)
			throws IllegalAccessException, InstantiationException {
		T model = null;
		Class<?> genericClass = getGenericClass(getClass());

		// Both id and userId are required; if either is null, the result is null without a query.
		if (userId != null && id != null) {
			String sql = "select * from " + toLowerCaseFirstOne()
					+ " where id=" + id;

			List<T> list = null;
			// The userId filter is added only when the entity has that column.
			if (isHasUserId(FeasUtils.getNodeByEntity(genericClass))) {
				list = getBySql(database, sql + "  and userId=" + userId);
			} else {
				list = getBySql(database, sql);
			}

			if (list != null && list.size() > 0) {
				model = list.get(0);
			}
		}

		return model;
	}

	/**
	 * 根据ID获取
	 */
	public T getById(Long id, Integer userId) {
		T t = null;
		try {
			// Exceptions are printed and null is returned.
			t = this.getById(null, id, userId);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return t;
	}

	/**
	 * 查询所有数据
	 * 
	 * @param database
	 *            数据库
	 * 
	 * @return 实体
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public List<T> listAll(SQLiteDatabase database, Long userId)
			throws IllegalAccessException, InstantiationException {
		Class<?> genericClass = getGenericClass(getClass());

		MyLogUtils.i("泛型类名称", genericClass.getName());

		String sql = "select * from " + toLowerCaseFirstOne();

		if (isHasUserId(FeasUtils.getNodeByEntity(genericClass))) {
			// A null userId produces "userId=null", which matches no rows in SQL.
			return getBySql(database, sql + " where userId=" + userId);
		} else {
			return getBySql(database, sql);
		}
	}

	/**
	 * listAll 方法
	 * 
	 * @param userId
	 * @return
	 */
	public List<T> listAll(Long userId) {
		List<T> list = null;
		try {
			// On failure, this returns null rather than an empty list.
			list = this.listAll(null, userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 保存
	 * 
	 * @param database
	 *            数据库
	 * @param t
	 *            对象
	 */
	public  void save(SQLiteDatabase database, T t) {
		// Saving a single object still goes through the list-based transaction in saveSync.
		List list = new ArrayList();
		if (t != null) {
			list.add(t);
			saveSync(database, list);
		}
	}

	/**
	 * 保存
	 * 
	 * @param t
	 */
	public void save(T t) {
		this.save(null, t);
	}

	/**
	 * 保存列表
	 * 
	 * @param database
	 *            数据库
	 * @param list
	 *            对象列表
	 */
	public  void saveList(SQLiteDatabase database, List<T> list) {
		saveSync(database, list);
	}

	/**
	 * 删除
	 * 
	 * @param database
	 *            数据库
	 * @param t
	 *            删除的对象
	 */
	public void delete(SQLiteDatabase database, T t) {
		if (database == null) {
			database = FeasDBHelper.getInstance().getWriteDb();
		}
		// If getId is missing or returns null, the id stays -1 and the statement deletes rows
		// whose id is -1.
		String id = "-1"; // -1 代表id值
		if (FeasUtils.getNodeByEntity(t.getClass()) != null) {
			try {
				Object v = t.getClass().getMethod("getId").invoke(t);
				if (v != null) {
					id = v.toString();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		// The table name comes from T, not from the runtime class of t.
		String sql = "delete from " + this.toLowerCaseFirstOne()
				+ "  where id=" + id;
		database.execSQL(sql);
	}

	/**
	 * 删除
	 * 
	 * @param t
	 *            删除的对象
	 */
	public void delete(T t) {
		this.delete(null, t);
	}

	/**
	 * 执行Sql
	 * 
	 * @param database
	 *            数据库
	 * @param sql
	 *            执行的sql
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	@SuppressWarnings("unchecked")
	public List<T> getBySql(SQLiteDatabase database, String sql)
			throws IllegalAccessException, InstantiationException {
		// Each row is built with newInstance, so the entity needs an accessible no-argument
		// constructor.
		long startTime = System.currentTimeMillis(); // 纪录当前的系统时间
		Class<?> genericClass = getGenericClass(getClass());

		List<T> retList = new ArrayList<T>();

		List<DataBaseField> nodes = FeasUtils.getNodeByEntity(genericClass);
		Cursor cursor = null;
		if(database == null){
			database = FeasDBHelper.getInstance().getReadDb();
		}
		cursor = database.rawQuery(sql,  null);
		
		while (cursor.moveToNext()) {
			Object model = genericClass.newInstance();
			convertDbToObject(cursor, model, nodes);
			retList.add((T) model);
		}
		cursor.close();

		MyLogUtils.i("执行SQL并转换成Object", "耗时："
				+ (System.currentTimeMillis() - startTime) + "毫秒" + sql);

		return retList;
	}

	/**
	 * 首字母转小写
	 */
	public String toLowerCaseFirstOne() {
		Class<?> genericClass = getGenericClass(getClass());
		// Strips the package and lowers the first letter, for example com.x.UserInfo becomes
		// `userInfo`. A name that already starts lowercase is kept.
		String s = genericClass.getName().substring(
				genericClass.getName().lastIndexOf(".") + 1);
		if (Character.isLowerCase(s.charAt(0))) {
			return "`" + s + "`";
		} else {
			return "`" + Character.toLowerCase(s.charAt(0)) + s.substring(1) + "`";
		}
	}

	/**
	 * 数据库实体转 Object 实体
	 * 
	 * @param cursor
	 *            数据库遍历器
	 * @param obj
	 *            实体
	 * @param list
	 *            数据库字段
	 */
	public void convertDbToObject(Cursor cursor, Object obj,
			List<DataBaseField> list) {

		if (list != null) {
			Class<?> tCls = obj.getClass();
			for (DataBaseField field : list) {
				try {
					String fieldName = field.getName(); // 字段名称
					Integer index = cursor
							.getColumnIndex(field.getName());

					// getColumnIndex returns -1 for a column the query did not select, so that
					// field is skipped.
					if (index >= 0) { // 大于等于0 代表有此字段
						String columnValue = cursor.getString(index);
						// A null or empty value leaves the field at the value the new instance
						// already has.
						if (columnValue == null || columnValue.length() == 0) {
							continue;
						}
						String setMethodName = "set"
								+ fieldName.substring(0, 1).toUpperCase()
								+ fieldName.substring(1);
						// A found setter is cached on the descriptor and reused whenever the same
						// descriptor object is passed again.
						Method setMethod = field.getWriterMethod();
						// String 类型
						if (field.getFieldType().contains("String")) {
							if (setMethod == null) {
								setMethod = tCls.getMethod(setMethodName, String.class);
								field.setWriterMethod(setMethod);
							}
							setMethod.invoke(obj, columnValue);
							continue;
						}// Double 类型
						else if (field.getFieldType().contains("Double")) {
							if (setMethod == null) {
								setMethod = tCls.getMethod(setMethodName, Double.class);
								field.setWriterMethod(setMethod);
							}
							// Text that will not parse throws NumberFormatException. The outer
							// catch logs it and leaves this field unset.
							setMethod.invoke(obj, new Double(columnValue));
							continue;
						}// Float 类型
						else if (field.getFieldType().contains("Float")) {
							if (setMethod == null) {
								setMethod = tCls.getMethod(setMethodName, Float.class);
								field.setWriterMethod(setMethod);
							}
							setMethod.invoke(obj, new Float(columnValue));
							continue;
						}// Long 类型
						else if (field.getFieldType().contains("Long")) {
							if (setMethod == null) {
								setMethod = tCls.getMethod(setMethodName, Long.class);
								field.setWriterMethod(setMethod);
							}
							setMethod.invoke(obj, new Long(columnValue));
							continue;
						}// Boolen 类型
						else if (field.getFieldType().contains("Boolean")) {
							if (setMethod == null) {
								setMethod = tCls.getMethod(setMethodName, Boolean.class);
								field.setWriterMethod(setMethod);
							}
							// True only for "1" or "true" in any case; any other value becomes
							// false.
							setMethod.invoke(obj, "1".equals(columnValue)
									|| "true".equalsIgnoreCase(columnValue));
							continue;
						}// Integer 类型
						else if (field.getFieldType().contains("Integer")) {
							if (setMethod == null) {
								setMethod = tCls.getMethod(setMethodName, Integer.class);
								field.setWriterMethod(setMethod);
							}
							setMethod.invoke(obj, new Integer(columnValue));
							continue;
						}// List 集合类型
						else if (!field.getFieldClass().isEnum()) {
							if (field.getFieldType().contains("List")) {
								if (setMethod == null) {
									setMethod = tCls.getMethod(setMethodName, List.class);
									field.setWriterMethod(setMethod);
								}
								// Without an element class, the List setter is not called.
								if (field.getFanxingClass() != null) {
									setMethod.invoke(obj, JSON.parseArray(
											columnValue, field.getFanxingClass()));
								}
							}
						}// 业务对象类型
						// && binds tighter than ||, so this reads as (not an enum and the type
						// contains com.jalvitro.veltanex) or the type contains com.veltanex.
						if (!field.getFieldClass().isEnum()
								&& field.getFieldType().contains(
										"com.jalvitro.veltanex")
								|| field.getFieldType()
										.contains("com.veltanex")) {
							if (setMethod == null) {
								setMethod = tCls.getMethod(setMethodName,  field.getFieldClass());
								field.setWriterMethod(setMethod);
							}
							if (field.getFieldClass() != null) {
								setMethod.invoke(
										obj,
										JSON.parseObject(columnValue,
												field.getFieldClass()));
							}
						}// 枚举类型赋值
						if (field.getFieldClass().isEnum()) {
							Object[] oArray = field.getFieldClass()
									.getEnumConstants();
							for (Object o : oArray) {
								// Enum constants are matched by toString, ignoring case. No match
								// leaves the field unset.
								if (o.toString().equalsIgnoreCase(columnValue)) {
									if (setMethod == null) {
										setMethod = tCls.getMethod(setMethodName,
												field.getFieldClass());
										field.setWriterMethod(setMethod);
									}
									setMethod.invoke(obj, o);
									break;
								}
							}

						}
					}
				} catch (Exception e) {
					// A failure on one field is logged and conversion continues with the next
					// field.
					e.printStackTrace();
					MyLogUtils.i("数据转换", e.getMessage());
				}
			}
		}
	}
}
