/*
 * Sets each Activity field marked @ViewInject to findViewById of its id, so it must run after
 * setContentView or the fields get null.
 */
package com.veltanex.platform.utils.xutils;

import android.app.Activity;

import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.platform.utils.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * 按 @ViewInject 注解为Activity的字段查找并赋值控件
 */
public class ViewUtils {

	public static void inject(Activity activity) {
		// Only fields declared on the Activity's own class are scanned, not those of its
		// superclasses; a failed access is logged and leaves that field unset.
		for (Field field : activity.getClass().getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(activity, activity.findViewById(viewInject.id()));
			} catch (IllegalAccessException e) {
				MyLogUtils.e("控件注入", e.getMessage());
			}
		}
	}
}
