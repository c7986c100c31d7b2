/*
 * Singleton pull parser for XML replies. parse resets the state, then records whether a success
 * element held true and keeps the text of the last message element; hasError and takeMessage read
 * that state afterwards. Every caller shares this state, so read the results before the next
 * parse.
 */
package com.veltanex.zgfeas.common;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * 解析服务器的XML应答，如 &lt;result&gt;&lt;success&gt;false&lt;/success&gt;&lt;message&gt;..&lt;/message&gt;&lt;/result&gt;
 */
public class XmlResponseParser {

	private static XmlResponseParser instance;

	private boolean error;

	private String message;

	private XmlResponseParser() {
	}

	public static synchronized XmlResponseParser getInstance() {
		if (instance == null) {
			instance = new XmlResponseParser();
		}
		return instance;
	}

	public void parse(String xml) throws XmlPullParserException, IOException {
		error = false;
		message = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if ("success".equals(parser.getName())) {
					// Any text other than true, ignoring case and surrounding spaces, counts as an
					// error: TRUE gives no error and 1 gives one. A reply with no success element
					// leaves error false.
					error = !"true".equalsIgnoreCase(parser.nextText().trim());
				} else if ("message".equals(parser.getName())) {
					message = parser.nextText();
				}
			}
			eventType = parser.next();
		}
	}

	public boolean hasError() {
		return error;
	}

	/**
	 * 取出消息并清空
	 */
	public String takeMessage() {
		String msg = message;
		message = null;
		return msg;
	}
}
