/*
 * Pairs a text label with an int resource id for one grid cell; the id defaults to 0 until it is
 * set.
 */
package com.jalvitro.veltanex.zg.model;

public class MainGridView {
	private String gridViewText;
	private int gridViewResId;
	
	public int getGridViewResId() {
		return gridViewResId;
	}

	public String getGridViewText() {
		return gridViewText;
	}

	public void setGridViewResId(int gridViewResId) {
		this.gridViewResId = gridViewResId;
	}

	public void setGridViewText(String gridViewText) {
		this.gridViewText = gridViewText;
	}
}
