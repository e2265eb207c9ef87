package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * One page-visit record stored through ORMLite. There is no table annotation, so ORMLite's default
 * table naming applies.
 */
public class PageVisitInfo {

	@DatabaseField(dataType = DataType.STRING)
	private String CurrentPage;// 当前页
	@DatabaseField(dataType = DataType.DATE)
	private Date InTime;// 进入时间
	@DatabaseField(dataType = DataType.STRING)
	private String Mobile;// 用户设备的手机号，或android_id
	@DatabaseField(dataType = DataType.DATE)
	private Date OutTime;// 离开时间
	/**
	 * PageStopTime is a primitive, so an unset value is stored as 0 rather than null.
	 */
	@DatabaseField(dataType = DataType.DOUBLE)
	private double PageStopTime;// 滞留时间
	@DatabaseField(dataType = DataType.STRING)
	private String RedirectPage;// 跳转页
	@DatabaseField(dataType = DataType.DATE)
	private Date WriteTime;//记录写入时间

	/**
	 * Generated id: the database assigns it on insert, so a new record holds 0 until it has been
	 * created.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * ORMLite builds rows through this no-argument constructor; keep it if other constructors are
	 * added.
	 */
	public PageVisitInfo() {

	}

	/**
	 * @return the currentPage
	 */
	public String getCurrentPage() {
		return CurrentPage;
	}

	public int getId() {
		return id;
	}

	/**
	 * @return the inTime
	 */
	public Date getInTime() {
		return InTime;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return Mobile;
	}

	/**
	 * @return the outTime
	 */
	public Date getOutTime() {
		return OutTime;
	}

	/**
	 * @return the pageStopTime
	 */
	public double getPageStopTime() {
		return PageStopTime;
	}

	/**
	 * @return the redirectPage
	 */
	public String getRedirectPage() {
		return RedirectPage;
	}

	/**
	 * @return the writeTime
	 */
	public Date getWriteTime() {
		return WriteTime;
	}

	/**
	 * @param currentPage
	 *            the currentPage to set
	 */
	public void setCurrentPage(String currentPage) {
		CurrentPage = currentPage;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param inTime
	 *            the inTime to set
	 */
	public void setInTime(Date inTime) {
		InTime = inTime;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	/**
	 * @param outTime
	 *            the outTime to set
	 */
	public void setOutTime(Date outTime) {
		OutTime = outTime;
	}

	/**
	 * @param pageStopTime
	 *            the pageStopTime to set
	 */
	public void setPageStopTime(double pageStopTime) {
		PageStopTime = pageStopTime;
	}

	/**
	 * @param redirectPage
	 *            the redirectPage to set
	 */
	public void setRedirectPage(String redirectPage) {
		RedirectPage = redirectPage;
	}

	/**
	 * @param writeTime
	 *            the writeTime to set
	 */
	public void setWriteTime(Date writeTime) {
		WriteTime = writeTime;
	}
}
