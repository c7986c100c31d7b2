/*
 * Pairs a photo's local path with its file name; PutDisplayActivity queues these for upload.
 * Neither field can be changed after construction.
 */
package com.jalvitro.veltanex.zg.model;

/**
 * 照片本地路径及其文件名
 */
public class ImageAndText {

	private String imageUrl; // 照片本地路径
	private String text; // 照片文件名

	public ImageAndText(String imageUrl, String text) {
		this.imageUrl = imageUrl;
		this.text = text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getText() {
		return text;
	}

}
