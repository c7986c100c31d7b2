/*
 * Carries one customer's record as a mutable bean: identity and contact text, location details,
 * organization placement, visit and price status enums, nested change-log and check-item lists,
 * and per-session flags such as visit, order and check-in state. Callers fill and read it through
 * plain getters and setters, and only setScore adds logic, clamping the score at zero. Each nested
 * enum keeps a display text apart from its constant name and can turn itself into a SelectItem
 * list for choice controls. clone returns the superclass's copy cast to this type.
 */
package com.jalvitro.veltanex.zg.model;

import com.veltanex.platform.base.BaseJsonMessage;
import com.veltanex.platform.model.SelectItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 客户可用于fastjson序列化和反序列化
 */
public class CustomerDto extends BaseJsonMessage  implements Serializable, Cloneable {

	/**
	 * Fixed stream version for Java serialization; changing it stops previously serialized
	 * instances from being read back.
	 */
	private static final long serialVersionUID = 8605702079141515957L;
	/* -----------以下为 Customer ----------- */
	private String code;//客户编号
	private Long id;//主键
	private Long scanid;//扫描ID
	private String name;//名称
	private String phone; //电话
	private String phoneMoble;// 手机号码
	private String legalPerson;//法人代表
	private String level; //级别
	private String frequency; //频率

	private String place; //遮阳棚位置
	private String address; //遮阳棚详细地址
	private String productId;
	private String modelNumber;//品牌型号
	private String proportion;//占比
	private String standingTime;// 摆放时间
	private String inspectionName;//检查联系人
	private String inspectionPhone;//检查联系人电话
	private String salesName;//销售联系人
	private String salesPhone;//销售联系人电话
	private String useUnit;//使用单位
	private String safeguardUnit;//维保单位
	private String deliveryName;//配送联系人
	private String deliveryPhone;//配送联系电话
	private String brandName;	// 品牌名称
	private String specialtyNo;	// 遮阳棚专卖
	private String barcode;	// 条码
	private Long cellid;	// cellid
	private Long lac; //lac
	private VisitStatus visitStatus; //客户拜访类型(正常/停访/作废)
	private PriceStatus priceStatus; //是否价格终端(是/否)
	private Double longitude;//经度
	private Double latitude;//纬度
	
	private String orgPath;
	private Long orgId;
	private String orgName;

	/**
	 * Both lists start null, not empty, so callers must check for null before iterating.
	 */
	private List<FeasChangePartLogDto>	feasChangePartLogDto;
	private List<FeasManItem>	manItemDtoList;
	/**
	 * These boxed flags start at false, so their getters return false rather than null until
	 * someone explicitly sets null.
	 */
	private Boolean hasCurrentMothOrder = false; //是否有当前月份订货单
	private Boolean isLocation = false;//客户位置是否正常

	/**
	 * The copy comes from the superclass clone. If that throws CloneNotSupportedException, the
	 * empty catch leaves o null and null is returned, so callers must be ready for a null result.
	 */
	public CustomerDto clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return (CustomerDto)o;
	}

	// extended
	private Integer score = 0;	 // 分数
	/**
	 * Unlike score, this field has no clamping; its setter stores any value, including null or a
	 * negative number.
	 */
	private Integer scoreInitialization = 0;	// 分数
	private String lastVisitTime;	// 最新拜访时间
	private String lastVisitType;	// 最新拜访类型
	private Boolean isVisit = false;	// 是否拜访
	private Boolean isOrder = false;	// 是否下单
	private Boolean isNeedUpdate = false; //是否需要提交更新
	private Boolean isApply = false;    //是否已经申请过工单
	private Boolean isOptionLog = false;
	private Boolean isDelivery = false;  //是否配送中
	/**
	 * These primitives default to false and can never be null. Their accessor pairs are
	 * isCheckIn/setCheckIn and isReported/setReported, so JavaBeans tools see the properties as
	 * checkIn and reported.
	 */
	private boolean isCheckIn;
	private boolean isReported;
	private String checkInTime;
	private Integer userId;//用户id

	/**
	 * 是否价格终端 是/否
	 */
	public enum PriceStatus {
		/**
		 * Each constant carries its own display text: PRICEBEGIN shows as 是 and PRICEEND shows as
		 * 否.
		 */
		PRICEBEGIN("是"), PRICEEND("否");

		private String name;

		PriceStatus(String s) {
			this.name = s;
		}

		/**
		 * Delegates with null, so every returned item is unchecked.
		 */
		public static List<SelectItem> getSelectItems() {
			return getSelectItems(null);
		}

		/**
		 * Builds one item per constant in declaration order. Each item's value is the constant
		 * name and its title is the display text. For example, getSelectItems(PRICEEND) yields
		 * {PRICEBEGIN, 是, ""} and {PRICEEND, 否, "selected"}.
		 */
		public static List<SelectItem> getSelectItems(PriceStatus selectStatus) {
			List<SelectItem> items = new ArrayList<SelectItem>();
			for (PriceStatus each : PriceStatus.values()) {
				SelectItem selectItem = new SelectItem();
				selectItem.setValue(each.name());
				selectItem.setTitle(each.toString());
				// For enums, compareTo returns 0 only for the same constant, so this is an
				// identity match; a null selection leaves every item with an empty checked value.
				if (selectStatus != null && each.compareTo(selectStatus) == 0) {
					selectItem.setChecked("selected");
				} else {
					selectItem.setChecked("");
				}

				items.add(selectItem);
			}

			return items;
		}

		public String getName() {
			return this.name;
		}

		/**
		 * Returns the display text, so toString and name() differ. Code that maps an item back
		 * with valueOf must use the item's value, not its title.
		 */
		public String toString() {
			return this.name;
		}
	}

	/**
	 * 拜访类型 作废/停访/正常
	 * 
	 */
	public enum VisitStatus {
		// ACTIVE/STOP/DELETED
		ACTIVE("正常"), STOP("停访"), DELETED("作废");

		private String name;

		VisitStatus(String s) {
			this.name = s;
		}

		public static List<SelectItem> getSelectItems() {
			return getSelectItems(null);
		}

		/**
		 * Works the same way as the PriceStatus version. For example, getSelectItems(STOP) yields
		 * items valued ACTIVE, STOP and DELETED, titled 正常, 停访 and 作废, and only the STOP item is
		 * marked selected.
		 */
		public static List<SelectItem> getSelectItems(VisitStatus selectStatus) {
			List<SelectItem> items = new ArrayList<SelectItem>();
			for (VisitStatus each : VisitStatus.values()) {
				SelectItem selectItem = new SelectItem();
				selectItem.setValue(each.name());
				selectItem.setTitle(each.toString());
				if (selectStatus != null && each.compareTo(selectStatus) == 0) {
					selectItem.setChecked("selected");
				} else {
					selectItem.setChecked("");
				}

				items.add(selectItem);
			}

			return items;
		}

		public String getName() {
			return this.name;
		}

		/**
		 * Display text, not the constant identifier.
		 */
		public String toString() {
			return this.name;
		}
	}

	public String getAddress() {
		return address;
	}

	public String getBarcode() {
		return barcode;
	}

	public String getBrandName() {
		return brandName;
	}

	public Long getCellid() {
		return cellid;
	}

	public String getCheckInTime() {
		return checkInTime;
	}

	public String getCode() {
		return code;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public String getDeliveryPhone() {
		return deliveryPhone;
	}

	public List<FeasChangePartLogDto> getFeasChangePartLogDto() {
		return feasChangePartLogDto;
	}

	public String getFrequency() {
		return frequency;
	}

	public Boolean getHasCurrentMothOrder() {
		return hasCurrentMothOrder;
	}

	public Long getId() {
		return id;
	}

	public String getInspectionName() {
		return inspectionName;
	}

	public String getInspectionPhone() {
		return inspectionPhone;
	}

	public Boolean getIsApply() {
		return isApply;
	}

	public Boolean getIsDelivery() {
		return isDelivery;
	}

	public Boolean getIsLocation() {
		return isLocation;
	}

	public Boolean getIsNeedUpdate() {
		return isNeedUpdate;
	}

	public Boolean getIsOptionLog() {
		return isOptionLog;
	}

	public Boolean getIsOrder() {
		return isOrder;
	}

	public Boolean getIsVisit() {
		return isVisit;
	}

	public Long getLac() {
		return lac;
	}

	public String getLastVisitTime() {
		return lastVisitTime;
	}

	public String getLastVisitType() {
		return lastVisitType;
	}

	public Double getLatitude() {
		return latitude;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public String getLevel() {
		return level;
	}

	public Double getLongitude() {
		return longitude;
	}

	public List<FeasManItem> getManItemDtoList() {
		return manItemDtoList;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public String getName() {
		return name;
	}

	public Long getOrgId() {
		return orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getOrgPath() {
		return orgPath;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoneMoble() {
		return phoneMoble;
	}

	public String getPlace() {
		return place;
	}

	public PriceStatus getPriceStatus() {
		return priceStatus;
	}

	public String getProductId() {
		return productId;
	}

	public String getProportion() {
		return proportion;
	}

	public String getSafeguardUnit() {
		return safeguardUnit;
	}

	public String getSalesName() {
		return salesName;
	}

	public String getSalesPhone() {
		return salesPhone;
	}

	public Long getScanid() {
		return scanid;
	}

	public Integer getScore() {
		return score;
	}

	public Integer getScoreInitialization() {
		return scoreInitialization;
	}

	public String getSpecialtyNo() {
		return specialtyNo;
	}

	public String getStandingTime() {
		return standingTime;
	}

	public String getUseUnit() {
		return useUnit;
	}

	public Integer getUserId() {
		return userId;
	}

	public VisitStatus getVisitStatus() {
		return visitStatus;
	}

	public boolean isCheckIn() {
		return isCheckIn;
	}

	public boolean isReported() {
		return isReported;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCellid(Long cellid) {
		this.cellid = cellid;
	}

	public void setCheckIn(boolean isCheckIn) {
		this.isCheckIn = isCheckIn;
	}

	public void setCheckInTime(String checkInTime) {
		this.checkInTime = checkInTime;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public void setDeliveryPhone(String deliveryPhone) {
		this.deliveryPhone = deliveryPhone;
	}

	public void setFeasChangePartLogDto(List<FeasChangePartLogDto> feasChangePartLogDto) {
		this.feasChangePartLogDto = feasChangePartLogDto;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public void setHasCurrentMothOrder(Boolean hasCurrentMothOrder) {
		this.hasCurrentMothOrder = hasCurrentMothOrder;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInspectionName(String inspectionName) {
		this.inspectionName = inspectionName;
	}

	public void setInspectionPhone(String inspectionPhone) {
		this.inspectionPhone = inspectionPhone;
	}

	public void setIsApply(Boolean isApply) {
		this.isApply = isApply;
	}

	public void setIsDelivery(Boolean isDelivery) {
		this.isDelivery = isDelivery;
	}

	public void setIsLocation(Boolean isLocation) {
		this.isLocation = isLocation;
	}

	public void setIsNeedUpdate(Boolean isNeedUpdate) {
		this.isNeedUpdate = isNeedUpdate;
	}

	public void setIsOptionLog(Boolean isOptionLog) {
		this.isOptionLog = isOptionLog;
	}

	public void setIsOrder(Boolean isOrder) {
		this.isOrder = isOrder;
	}

	public void setIsVisit(Boolean isVisit) {
		this.isVisit = isVisit;
	}

	public void setLac(Long lac) {
		this.lac = lac;
	}

	public void setLastVisitTime(String lastVisitTime) {
		this.lastVisitTime = lastVisitTime;
	}

	public void setLastVisitType(String lastVisitType) {
		this.lastVisitType = lastVisitType;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setManItemDtoList(List<FeasManItem> manItemDtoList) {
		this.manItemDtoList = manItemDtoList;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setOrgPath(String orgPath) {
		this.orgPath = orgPath;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoneMoble(String phoneMoble) {
		this.phoneMoble = phoneMoble;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setPriceStatus(PriceStatus priceStatus) {
		this.priceStatus = priceStatus;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProportion(String proportion) {
		this.proportion = proportion;
	}

	public void setReported(boolean isReported) {
		this.isReported = isReported;
	}

	public void setSafeguardUnit(String safeguardUnit) {
		this.safeguardUnit = safeguardUnit;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public void setSalesPhone(String salesPhone) {
		this.salesPhone = salesPhone;
	}

	public void setScanid(Long scanid) {
		this.scanid = scanid;
	}

	/**
	 * Clamps the score to zero or above: setScore(null) and setScore(-3) both store 0, while
	 * setScore(5) stores 5. Through this setter, score never becomes null or negative.
	 */
	public void setScore(Integer score) {
		if(score == null || score < 0){
			this.score=0;
		}else {
			this.score = score;
		}
	}

	public void setScoreInitialization(Integer scoreInitialization) {
		this.scoreInitialization = scoreInitialization;
	}

	public void setSpecialtyNo(String specialtyNo) {
		this.specialtyNo = specialtyNo;
	}

	public void setStandingTime(String standingTime) {
		this.standingTime = standingTime;
	}

	public void setUseUnit(String useUnit) {
		this.useUnit = useUnit;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setVisitStatus(VisitStatus visitStatus) {
		this.visitStatus = visitStatus;
	}
}
