/*
 * String helpers: hex formatting of byte arrays, null-or-blank checks, and turning Base64 text
 * that wraps gzip data back into a string.
 */
package com.jalvitro.veltanex.zg.util;

import com.jalvitro.veltanex.zg.util.base64.Base64Decoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class StringUtils {

	public static String toHexString(byte[] b) {
		return toHexString(b, " ");
	}

	public static String toHexString(byte[] b, String separator) {
		StringBuilder sb = new StringBuilder();
		// Each byte becomes two uppercase hex digits followed by the separator, trailing one
		// included: {0x0A, -1} with " " gives "0A FF ".
		for (Byte bb : b)
			sb.append(String.format("%02X" + separator, bb));
		return sb.toString();
	}

	public static boolean isEmpty(String val) {
		// Whitespace-only strings count as empty; isNotEmpty is its exact negation.
		return val == null || val.trim().equals("");
	}

	public static boolean isNotEmpty(String val) {
		return val != null && !"".equals(val.trim());
	}

	// 解码后解压，失败时返回null
	public static String gunzip(String content) {
		String result = null;
		if (content != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ByteArrayInputStream byteIn = null;
			GZIPInputStream gzipIn = null;
			try {
				byte[] bytes = new Base64Decoder().decode(content);
				byteIn = new ByteArrayInputStream(bytes);
				gzipIn = new GZIPInputStream(byteIn);
				byte[] buf = new byte[1024];
				int len = 0;
				while ((len = gzipIn.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				// The inflated bytes are decoded with the platform default charset.
				result = out.toString();
			} catch (IOException e) {
				// An IOException, such as input not in gzip format, is printed and leaves result
				// null.
				e.printStackTrace();
			} finally {
				if (gzipIn != null)
					try {
						gzipIn.close();
					} catch (IOException e) {
					}
				if (byteIn != null)
					try {
						byteIn.close();
					} catch (IOException e) {
					}
				if (out != null)
					try {
						out.close();
					} catch (IOException e) {
					}
			}
		}
		return result;
	}

}
