/*
 * Wraps the JDK MIME decoder, which skips line breaks and other characters outside the Base64
 * alphabet, and turns malformed input into an IOException.
 */
package com.jalvitro.veltanex.zg.util.base64;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64解码，忽略空白和换行
 */
public class Base64Decoder {

	public byte[] decode(String s) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
