/*
 * Groups a module name with two lists of ClientModulDetail rows, one for prices and one for
 * display. Both lists start empty rather than null. The getters hand out the stored list itself,
 * so callers can add to it in place. The setters replace the reference, which can leave a list
 * null.
 */
package com.jalvitro.veltanex.zg.model;

import java.util.ArrayList;

public class ClientModul {
    /**
     * 模块名称
     */
    private String moduleName;

    /**
     * 模块价格
     */
    private ArrayList<ClientModulDetail> clientModulDetailPriceList = new ArrayList<>();

    /**
     * 模块陈列
     */
    private ArrayList<ClientModulDetail> clientModulDetailStoreList = new ArrayList<>();

    /**
     * 模块价格
     */
    public ArrayList<ClientModulDetail> getClientModulDetailPriceList() {
        return clientModulDetailPriceList;
    }

    /**
     * 模块陈列
     */
    public ArrayList<ClientModulDetail> getClientModulDetailStoreList() {
        return clientModulDetailStoreList;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setClientModulDetailPriceList(ArrayList<ClientModulDetail> clientModulDetailPriceList) {
        this.clientModulDetailPriceList = clientModulDetailPriceList;
    }

    public void setClientModulDetailStoreList(ArrayList<ClientModulDetail> clientModulDetailStoreList) {
        this.clientModulDetailStoreList = clientModulDetailStoreList;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

}
