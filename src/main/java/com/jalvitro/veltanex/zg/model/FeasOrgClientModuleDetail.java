/*
 * Plain bean for one per-brand detail row: brand id and name, stock count, sales count, price, an
 * update flag and a module id. Unlike FeasOrgClientModule, it keeps its timestamps as Strings, and
 * the counts and price are text too, so callers must parse them before doing arithmetic.
 */
package com.jalvitro.veltanex.zg.model;

/**
 * 实体类
 * 
 */
public class FeasOrgClientModuleDetail {

	private Long id;

	private String createTime;

	private String updateTime;

	private String orgPath;

	private Long brandId;

	private String brandName;

	private String storeCount;

	private String salesCount;

	private String price;

	/**
	 * Boxed and starts null, so callers that test it must handle null as well as true and false.
	 */
	private Boolean ifUpdate;

	/**
	 * A plain Long id, not an object reference, so no FeasOrgClientModule instance is reachable
	 * from a detail row.
	 */
	private Long orgClientModuleId;

	public Long getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Long getId() {
		return id;
	}

	public Boolean getIfUpdate() {
		return ifUpdate;
	}

	public Long getOrgClientModuleId() {
		return orgClientModuleId;
	}

	public String getOrgPath() {
		return orgPath;
	}

	public String getPrice() {
		return price;
	}

	public String getSalesCount() {
		return salesCount;
	}

	public String getStoreCount() {
		return storeCount;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIfUpdate(Boolean ifUpdate) {
		this.ifUpdate = ifUpdate;
	}

	public void setOrgClientModuleId(Long orgClientModuleId) {
		this.orgClientModuleId = orgClientModuleId;
	}

	public void setOrgPath(String orgPath) {
		this.orgPath = orgPath;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public void setStoreCount(String storeCount) {
		this.storeCount = storeCount;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
