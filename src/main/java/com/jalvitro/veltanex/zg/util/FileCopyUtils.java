/*
 * Copies one file byte for byte through a 1024-byte buffer into a newly created or truncated
 * destination.
 */
package com.jalvitro.veltanex.zg.util;

import com.veltanex.platform.utils.MyLogUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyUtils {
	/**
	 * 复制单个文件
	 * @param oldPath String 原文件路径
	 * @param newPath String 复制后路径
	 * @return int 成功返回0，失败返回-1
	 */
	public static int copyFile(String oldPath, String newPath) { 
	   int byteread = 0; 
	   // Try-with-resources closes both streams, including the input when opening the output
	   // fails.
	   try (InputStream inStream = new FileInputStream(oldPath); 
	       OutputStream fs = new FileOutputStream(newPath)) {
           byte[] buffer = new byte[1024];
           while ((byteread = inStream.read(buffer)) > 0) {
               fs.write(buffer, 0, byteread);
           }
           return 0;
	   }
	   catch (Exception e) { 
		   // Any exception, such as a missing source or an unwritable target, is logged by message
		   // only before returning -1.
		   MyLogUtils.i("拷贝文件错误",e.getMessage()); 
		   return -1;
	   }
	}
	
	
}
