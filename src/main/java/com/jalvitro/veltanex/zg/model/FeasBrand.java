/*
 * Plain bean for one brand, holding an id, category, name, price and sales count, with no logic
 * beyond its accessors. The price is a Float, so it holds a binary floating-point approximation,
 * and the sales count is kept as text.
 */
package com.jalvitro.veltanex.zg.model;

public class FeasBrand {
	private Long id;
	private String brandCategory;
	private String brandName;
	private Float brandPrice;
	private String salesCount;
	
	public String getBrandCategory() {
		return brandCategory;
	}
	public String getBrandName() {
		return brandName;
	}
	public Float getBrandPrice() {
		return brandPrice;
	}
	public Long getId() {
		return id;
	}
	public String getSalesCount() {
		return salesCount;
	}
	public void setBrandCategory(String brandCategory) {
		this.brandCategory = brandCategory;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setBrandPrice(Float brandPrice) {
		this.brandPrice = brandPrice;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}
}
