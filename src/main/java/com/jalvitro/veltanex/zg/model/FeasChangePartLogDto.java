/*
 * Plain bean for one change-part log entry, the element type of CustomerDto's change-log list: an
 * id, creation time, person, name, number, reason and update status. It has no logic, and every
 * field starts null. The getter returns the stored java.util.Date itself, and Date is mutable, so
 * a caller who modifies it changes this object's value.
 */
package com.jalvitro.veltanex.zg.model;

import java.util.Date;

public class FeasChangePartLogDto
{
	private Long	id;
	private Date	creatTime;
	private String	manPerson;
	private String	name;
	private Long	number;
	private String	reason;
	private String	updateStatus;

	public Date getCreatTime()
	{
		return creatTime;
	}

	public Long getId()
	{
		return id;
	}

	public String getManPerson()
	{
		return manPerson;
	}

	public String getName()
	{
		return name;
	}

	public Long getNumber()
	{
		return number;
	}

	public String getReason()
	{
		return reason;
	}

	public String getUpdateStatus()
	{
		return updateStatus;
	}

	public void setCreatTime(Date creatTime)
	{
		this.creatTime = creatTime;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setManPerson(String manPerson)
	{
		this.manPerson = manPerson;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNumber(Long number)
	{
		this.number = number;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public void setUpdateStatus(String updateStatus)
	{
		this.updateStatus = updateStatus;
	}
}
