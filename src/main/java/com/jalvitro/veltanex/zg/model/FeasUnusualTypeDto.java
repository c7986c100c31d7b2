/*
 * One exception-type option of a maintenance item. isChecked holds the saved selection and
 * isNewChecked holds the selection made on screen. Both are Boolean objects and may be null when
 * unset.
 */
package com.jalvitro.veltanex.zg.model;

/**
 * 维保项的异常类型选项
 */
public class FeasUnusualTypeDto {

	private Long id;
	private String name; // 异常名称
	private Boolean isChecked; // 已保存的选中状态
	private Boolean isNewChecked; // 界面上新的选中状态

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	public Boolean getIsNewChecked() {
		return isNewChecked;
	}

	public void setIsNewChecked(Boolean isNewChecked) {
		this.isNewChecked = isNewChecked;
	}
}
