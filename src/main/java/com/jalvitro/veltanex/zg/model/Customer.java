/*
 * Bean for one customer record with contact, location, visit, order, score and service fields,
 * plus two nested enums that turn their constants into SelectItem option lists. Among the
 * accessors, only setScore and getFeasChangePartLogDto add logic: the first clamps the score and
 * the second creates the change-log list on demand. clone produces a copy by way of super.clone.
 * Field declarations are split between the top and the bottom of the class, which Java allows
 * without any change in behaviour.
 */
package com.jalvitro.veltanex.zg.model;

import com.veltanex.platform.base.BaseJsonMessage;
import com.veltanex.platform.model.SelectItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Customer extends BaseJsonMessage implements Serializable, Cloneable {
    private String name; // 名称
    private String code; // 编号
    private String phone; // 联系电话
    private String phoneMoble;//  电话号码
    private String address; // 地址
    /**
     * lng and lat are separate from the longitude and latitude fields further down; setting one
     * pair leaves the other pair unchanged.
     */
    private Double lng; // 经度
    private Double lat; // 纬度
    private String brandName; // 主营品牌
    private String productId; // 产品编码
    private String barcode; // 更换物料名称
    private String nfcUid; // NFC唯一ID 芯片UUID，改芯片的唯一ID
    private String handleResult; // 处理结果
    private String modelNumber; // 更换物料型号
    private VisitStatus visitStatus; // 状态
    private String lastVisitTime; // 上次拜访时间
    private String lastVisitType; // 上次拜访类型
    private String level; // 等级
    private String description; // 故障描述
    /**
     * Starts at 0, and setScore never stores null or a negative value.
     */
    private Integer score = 0; // 积分
    /**
     * Also starts at 0, but its setter stores any value, null and negatives included.
     */
    private Integer scoreInitialization = 0; // 积分 初始化

    private String salesPhone; // 负责人电话
    private String salesName; // 负责人
    /**
     * The Boolean flags given false here start that way in every new Customer; isReported has no
     * initialiser and stays null until it is set.
     */
    private Boolean isVisit = false; // 是否拜访
    private Boolean isOrder = false; // 是否订货
    private Boolean isReported;
    private List<FeasManItem> manItemDtoList; // 执行人类别
    private Long cellid;//基站第一个数值
    private Long lac;// 基站第二个数值
    private List<FeasBarcode> barcodes; // 条码
    private Boolean isNeedUpdate = false; // 是否可编辑
    private Boolean isApply = false; // 申请
    /**
     * Left null here; getFeasChangePartLogDto replaces null with an empty list the first time it
     * is read.
     */
    private List<FeasChangePartLogDto> feasChangePartLogDto;
    private Boolean isOptionLog = false; // 操作记录
    /**
     * Held apart from manItemDtoList; nothing in this class checks that the selected item is in
     * that list.
     */
    private FeasManItem selectManItem; // 用户型树形选择
    private Boolean isDelivery = false; // 送货周期
    private String crashName; // 撞机名称
    private String useUnit; // 使用单位
    private String suggestStopInfo; // 质保设备停机原因
    private String safeguardUnit; // 质保服务单位
    private String deliveryName; // 送货联系人
    private String deliveryPhone; // 送货电话
    private String inspectionName; // 校正联系人
    private String inspectionPhone; // 校正联系人电话
    private String frequency; // 校正频率
    private String place; // 校正地点
    private Boolean hasCurrentMothOrder = false; // 当月是否有订货
    private String specialtyNo;
    private PriceStatus priceStatus;
    private Long CanUploadPicNum;
    private Long orgId;
    private Long scanid;
    private String orgPath;
    private Double longitude;//经度


    /**
     * The covariant return type lets callers use the copy as a Customer without a cast.
     */
    @Override
    public Customer clone() {
        // Stays null if super.clone throws CloneNotSupportedException, which is caught without any
        // handling, so in that case callers receive null.
        Customer o = null;
        try {
            // Nothing is copied further here: list and object fields hold whatever super.clone
            // leaves in them.
            o = (Customer) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }//end clone

    //////////////////////////////////////////////////
    public Boolean getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(Boolean isLocation) {
        this.isLocation = isLocation;
    }

    //标识需要定位用户
    private Boolean isLocation = false;

    public PriceStatus getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(PriceStatus priceStatus) {
        this.priceStatus = priceStatus;
    }

    public String getSpecialtyNo() {
        return specialtyNo;
    }

    public void setSpecialtyNo(String specialtyNo) {
        this.specialtyNo = specialtyNo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInspectionPhone() {
        return inspectionPhone;
    }

    public void setInspectionPhone(String inspectionPhone) {
        this.inspectionPhone = inspectionPhone;
    }

    public Boolean getHasCurrentMothOrder() {
        return hasCurrentMothOrder;
    }

    public void setHasCurrentMothOrder(Boolean hasCurrentMothOrder) {
        this.hasCurrentMothOrder = hasCurrentMothOrder;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getInspectionName() {
        return inspectionName;
    }

    public void setInspectionName(String inspectionName) {
        this.inspectionName = inspectionName;
    }

    public String getCrashName() {
        return crashName;
    }

    public String getUseUnit() {
        return useUnit;
    }

    public String getSuggestStopInfo() {
        return suggestStopInfo;
    }

    public String getSafeguardUnit() {
        return safeguardUnit;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setCrashName(String crashName) {
        this.crashName = crashName;
    }

    public void setUseUnit(String useUnit) {
        this.useUnit = useUnit;
    }

    public void setSuggestStopInfo(String suggestStopInfo) {
        this.suggestStopInfo = suggestStopInfo;
    }

    public void setSafeguardUnit(String safeguardUnit) {
        this.safeguardUnit = safeguardUnit;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public Boolean getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(Boolean isDelivery) {
        this.isDelivery = isDelivery;
    }

    public Integer getScoreInitialization() {
        return scoreInitialization;
    }

    public void setScoreInitialization(Integer scoreInitialization) {
        this.scoreInitialization = scoreInitialization;
    }

    public VisitStatus getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(VisitStatus visitStatus) {
        this.visitStatus = visitStatus;
    }

    public Boolean getIsOptionLog() {
        return isOptionLog;
    }

    public void setIsOptionLog(Boolean isOptionLog) {
        this.isOptionLog = isOptionLog;
    }

    public Boolean getIsApply() {
        return isApply;
    }

    public void setIsApply(Boolean isApply) {
        this.isApply = isApply;
    }

    public Boolean getIsNeedUpdate() {
        return isNeedUpdate;
    }

    public void setIsNeedUpdate(Boolean isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    public List<FeasManItem> getManItemDtoList() {
        return manItemDtoList;
    }

    public FeasManItem getSelectManItem() {
        return selectManItem;
    }

    public void setSelectManItem(FeasManItem selectManItem) {
        this.selectManItem = selectManItem;
    }

    public void setManItemDtoList(List<FeasManItem> manItemDtoList) {
        this.manItemDtoList = manItemDtoList;
    }

    public Boolean getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(Boolean isOrder) {
        this.isOrder = isOrder;
    }

    public Boolean getIsReported() {
        return isReported;
    }

    public void setIsReported(Boolean isReported) {
        this.isReported = isReported;
    }

    public Boolean getIsVisit() {
        return isVisit;
    }

    public void setIsVisit(Boolean isVisit) {
        this.isVisit = isVisit;
    }

    public String getSalesPhone() {
        return salesPhone;
    }

    public void setSalesPhone(String salesPhone) {
        this.salesPhone = salesPhone;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public Integer getScore() {
        return score;
    }

    /**
     * The only setter here that checks its input.
     */
    public void setScore(Integer score) {
        // Clamps instead of rejecting: setScore(null) and setScore(-5) both store 0, setScore(12)
        // stores 12, and 0 passes through unchanged.
        if (score == null || score < 0) {
            this.score = 0;
        } else {
            this.score = score;
        }
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(String lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public String getLastVisitType() {
        return lastVisitType;
    }

    public void setLastVisitType(String lastVisitType) {
        this.lastVisitType = lastVisitType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNfcUid() {
        return nfcUid;
    }

    public void setNfcUid(String nfcUid) {
        this.nfcUid = nfcUid;
    }

    /**
     * Does nothing itself; the field initialisers supply every default, so a new Customer has a
     * score of 0 and the false flags, and all other fields are null.
     */
    public Customer() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneMoble() {
        return phoneMoble;
    }

    public void setPhoneMoble(String phoneMoble) {
        this.phoneMoble = phoneMoble;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<FeasBarcode> getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(List<FeasBarcode> barcodes) {
        this.barcodes = barcodes;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Long getCellid() {
        return cellid;
    }

    public void setCellid(Long cellid) {
        this.cellid = cellid;
    }

    public Long getLac() {
        return lac;
    }

    public void setLac(Long lac) {
        this.lac = lac;
    }

    public List<FeasChangePartLogDto> getFeasChangePartLogDto() {
        // Creating and storing the list on first read means this getter never returns null, and
        // items a caller adds land in the list the Customer keeps. The other list getters return
        // null when unset.
        if (feasChangePartLogDto == null) {
            feasChangePartLogDto = new ArrayList<FeasChangePartLogDto>();
        }
        return feasChangePartLogDto;
    }

    public void setFeasChangePartLogDto(List<FeasChangePartLogDto> feasChangePartLogDto) {
        this.feasChangePartLogDto = feasChangePartLogDto;
    }

    public Long getCanUploadPicNum() {
        return CanUploadPicNum;
    }

    public void setCanUploadPicNum(Long canUploadPicNum) {
        // The parameter differs from the capitalised field name, so the assignment needs no this.
        CanUploadPicNum = canUploadPicNum;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgPath() {
        return orgPath;
    }

    public void setOrgPath(String orgPath) {
        this.orgPath = orgPath;
    }

    public Long getScanid() {
        return scanid;
    }

    public void setScanid(Long scanid) {
        this.scanid = scanid;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getStandingTime() {
        return standingTime;
    }

    public void setStandingTime(String standingTime) {
        this.standingTime = standingTime;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    private Long id; // 主键
    private String orgName;//机构名称
    private String legalPerson;//法人 岀资人
    private String proportion;//控股机构比例
    private String standingTime;//户头成立时间
    /**
     * Pairs with longitude, not with lat; the two coordinate pairs are never synchronised.
     */
    private Double latitude;
    private Integer userId;

    /**
     * Visit states, each carrying a display label. toString and getName return that label, while
     * name() still returns the constant name such as STOP, which is what valueOf expects.
     */
    public enum VisitStatus {
        ACTIVE("正常"), STOP("停访"), DELETED("作废");
        private String name = "";

        VisitStatus(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Because of this override, string concatenation and default list rendering show the label
         * rather than the constant name.
         */
        public String toString() {
            return this.name;
        }

        /**
         * Same as passing null: every item gets an empty checked value.
         */
        public static List<SelectItem> getSelectItems() {
            return getSelectItems(null);
        }

        /**
         * Builds one SelectItem per constant in declaration order, with the constant name as the
         * value and the label as the title. For getSelectItems(STOP) the list holds ACTIVE, STOP
         * and DELETED, and only STOP's item is checked "selected", while the other two get "".
         */
        public static List<SelectItem> getSelectItems(VisitStatus visitStatus) {
            List<SelectItem> list = new ArrayList<SelectItem>();
            for (VisitStatus p : values()) {
                SelectItem newItem = new SelectItem();
                // Using name() as the value lets a chosen value be turned back into a constant
                // with VisitStatus.valueOf, which the label could not do.
                newItem.setValue(p.name());
                newItem.setTitle(p.toString());
                // compareTo returns 0 only for the same constant, since enum comparison uses
                // ordinals; null is tested first because compareTo(null) would throw.
                if (visitStatus != null && p.compareTo(visitStatus) == 0) {
                    newItem.setChecked("selected");
                } else {
                    newItem.setChecked("");
                }
                list.add(newItem);
            }
            return list;
        }
    }

    // 价格状态
    public enum PriceStatus {
        PRICEBEGIN("是"), PRICEEND("否");
        private String name = "";

        PriceStatus(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String toString() {
            return this.name;
        }

        public static List<SelectItem> getSelectItems() {
            return getSelectItems(null);
        }

        /**
         * Example: getSelectItems(PRICEEND) returns PRICEBEGIN checked "" followed by PRICEEND
         * checked "selected", while getSelectItems() leaves both items "".
         */
        public static List<SelectItem> getSelectItems(PriceStatus priceStatus) {
            List<SelectItem> list = new ArrayList<SelectItem>();
            for (PriceStatus p : values()) {
                SelectItem newItem = new SelectItem();
                newItem.setValue(p.name());
                newItem.setTitle(p.toString());
                // The null check comes before compareTo for the same reason as in VisitStatus:
                // comparing with null would throw.
                if (priceStatus != null && p.compareTo(priceStatus) == 0) {
                    newItem.setChecked("selected");
                } else {
                    newItem.setChecked("");
                }
                list.add(newItem);
            }
            return list;
        }
    }
}
