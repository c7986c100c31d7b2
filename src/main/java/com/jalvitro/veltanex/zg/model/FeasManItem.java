/*
 * Describes one check item, the element type of CustomerDto's item list: its identity and status,
 * a type, an assessment-table reference, an exception description and a list of abnormality
 * options that may be multi-selected. Most members are plain accessors. The button label is the
 * exception: it is worked out on each call from the option list.
 */
package com.jalvitro.veltanex.zg.model;

import java.util.List;

public class FeasManItem
{

	private Long				id;
	private String				name;
	private String				status;
	private Long				typeId;		// 种类id
	private String				typeName;
	private String				exceptionDes;		// 异常说明
	private List<FeasUnusualTypeDto> unusualTypeList;		// 异常反馈，可多选
	/**
	 * Defaults to 2 when not set; the setter accepts any value, including null.
	 */
	private Long				maxPictureNumber = 2L;
	private Long                fateId;  // 考核表id
	private String              fateName;  // 考核表name
	private Boolean				isUnusual;
	private String 				buttonTitle;

	/**
	 * Returns 异常 as soon as any option's isChecked is exactly TRUE. A null list, an empty list, or
	 * options whose flags are all null or false give 正常. For example, flags [null, false, true]
	 * reach the third option and return 异常.
	 */
	public String getButtonTitle() {
		if(unusualTypeList != null){
			for(FeasUnusualTypeDto u : unusualTypeList){
				if(u.getIsChecked() != null && u.getIsChecked()){
					return "异常";
				}
			}
		}
		return "正常";
	}

	public String getExceptionDes()
	{
		return exceptionDes;
	}

	public Long getFateId() {
		return fateId;
	}

	public String getFateName() {
		return fateName;
	}

	public Long getId()
	{
		return id;
	}

	public Boolean getIsUnusual()
	{
		return isUnusual;
	}

	public Long getMaxPictureNumber()
	{
		return maxPictureNumber;
	}

	public String getName()
	{
		return name;
	}

	public String getStatus()
	{
		return status;
	}

	public Long getTypeId()
	{
		return typeId;
	}

	public String getTypeName()
	{
		return typeName;
	}

	public List<FeasUnusualTypeDto> getUnusualTypeList()
	{
		return unusualTypeList;
	}

	public void setButtonTitle(String buttonTitle) {
		this.buttonTitle = buttonTitle;
	}

	public void setExceptionDes(String exceptionDes)
	{
		this.exceptionDes = exceptionDes;
	}

	public void setFateId(Long fateId) {
		this.fateId = fateId;
	}

	public void setFateName(String fateName) {
		this.fateName = fateName;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setIsUnusual(Boolean isUnusual)
	{
		this.isUnusual = isUnusual;
	}

	public void setMaxPictureNumber(Long maxPictureNumber)
	{
		this.maxPictureNumber = maxPictureNumber;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setTypeId(Long typeId)
	{
		this.typeId = typeId;
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public void setUnusualTypeList(List<FeasUnusualTypeDto> unusualTypeList)
	{
		this.unusualTypeList = unusualTypeList;
	}
}
