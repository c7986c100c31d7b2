/*
 * Plain bean for one brand row with an id, a name, a price and two counts. Every value, the
 * numbers included, is held as a String exactly as set, with no parsing or checks, so callers that
 * compute with the price or counts must convert them and handle null or non-numeric text.
 */
package com.jalvitro.veltanex.zg.model;

public class ClientModulDetail {
    private String brandId; // "brandId": "品牌id "
    private String brandName;// "brandName": "品牌名称",
    private String price;// "price": "价格",
    private String salesCount;// "salesCount": "结销量",
    private String storeCount;// "storeCount": "存销量"

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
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

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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
}
