/*
 * Process-wide static cookie list; it stays null until assigned.
 */
package com.veltanex.zgfeas.common;

import org.apache.http.cookie.Cookie;

import java.util.List;

/**
 * 会话状态：最近一次请求的cookie
 */
public class SessionState {

	public static List<Cookie> cookies;
}
