/*
 * Links one organization, by id and path, to a ClientModule value (stock-and-sales collection,
 * price collection or display), with timestamps and two lists of per-brand detail rows, one for
 * prices and one for stock. The constructor gives both lists fresh empty ArrayLists, so their
 * getters return non-null after construction. A setter can replace either list with null or with a
 * caller's list, and that list is then shared by reference. The nested enum pairs each constant
 * with a display text and builds SelectItem lists for choice controls.
 */
package com.jalvitro.veltanex.zg.model;

import com.veltanex.platform.model.SelectItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 实体类
 * 
 */
public class FeasOrgClientModule {

	private Long id;

	private Date createTime;

	private Date updateTime;

	private Long orgId;

	private String orgPath;

	private ClientModule clientModule;

	private List<FeasOrgClientModuleDetail> clientModulDetailPriceList;

	private List<FeasOrgClientModuleDetail> clientModulDetailStoreList;
	
	public FeasOrgClientModule() {
		this.clientModulDetailPriceList = new ArrayList<FeasOrgClientModuleDetail>();
		this.clientModulDetailStoreList = new ArrayList<FeasOrgClientModuleDetail>();
	}

	public enum ClientModule {

		/**
		 * 存销采集
		 */
		STORESALES("存销采集"),
		/**
		 * 价格采集
		 */
		PRICE("价格采集"),
		/**
		 * 陈列摆放
		 */
		DISPLAY("陈列摆放");
		
		private String name;
		
		private ClientModule(String name){
			this.name = name;
		}
		
		public static List<SelectItem> getSelectItems(){
			return getSelectItems(null);
		}
		
		/**
		 * The nested checks come down to this: checked is "selected" only when select is non-null
		 * and equals the current constant, otherwise it is empty. For example,
		 * getSelectItems(PRICE) returns STORESALES, PRICE and DISPLAY in that order, with only
		 * PRICE marked.
		 */
		public static List<SelectItem> getSelectItems(ClientModule select){
			List<SelectItem> types = new ArrayList<SelectItem>();
			for (ClientModule each : ClientModule.values()) {
				SelectItem item = new SelectItem();
				item.setValue(each.name());
				item.setTitle(each.toString());
				if(select != null){
					if(each.compareTo(select)==0){
						item.setChecked("selected");
					}else{
						item.setChecked("");
					}
				}else{
					item.setChecked("");
				}
				types.add(item);
			}
			return types;
		}

		public String getName() {
			return name;
		}

		/**
		 * Returns the display text rather than the constant name; each SelectItem's value keeps
		 * name() for lookups with valueOf.
		 */
		@Override
		public String toString() {
			return this.name;
		}
		
	}

	public List<FeasOrgClientModuleDetail> getClientModulDetailPriceList() {
		return clientModulDetailPriceList;
	}

	public List<FeasOrgClientModuleDetail> getClientModulDetailStoreList() {
		return clientModulDetailStoreList;
	}

	public ClientModule getClientModule() {
		return clientModule;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Long getId() {
		return id;
	}

	public Long getOrgId() {
		return orgId;
	}

	public String getOrgPath() {
		return orgPath;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setClientModulDetailPriceList(List<FeasOrgClientModuleDetail> clientModulDetailPriceList) {
		this.clientModulDetailPriceList = clientModulDetailPriceList;
	}

	public void setClientModulDetailStoreList(List<FeasOrgClientModuleDetail> clientModulDetailStoreList) {
		this.clientModulDetailStoreList = clientModulDetailStoreList;
	}

	public void setClientModule(ClientModule clientModule) {
		this.clientModule = clientModule;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public void setOrgPath(String orgPath) {
		this.orgPath = orgPath;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}
