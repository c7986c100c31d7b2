package com.jalvitro.veltanex.zg.model;

/**
 * 客户绑定的条码
 */
public class FeasBarcode {

	private Long id;
	private String barcode; // 条码
	private Long customerId; // 客户id

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}
}
