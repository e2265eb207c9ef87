/*
 * Holds one record as thirty-seven string fields, created empty by the no-argument constructor and
 * then filled and read through one plain setter and one getter per field. Nothing converts,
 * validates or cross-checks the values: every field, numeric-looking or not, keeps the exact text
 * that was set, and an unset field reads null. The class has no equals or hashCode, so two records
 * with identical fields are still different objects to collections. A fixed serialVersionUID lets
 * it be written with Java serialization.
 */
package com.fenvero.microearn.entity.mall;

import java.io.Serializable;

/**
 * 查询售后列表
 * 
 * */
public class OrderAfterSale implements Serializable{

	/**
	 * Kept constant so that adding a field does not break reading streams written earlier; a field
	 * absent from such a stream stays null after reading.
	 */
	private static final long serialVersionUID = -2552490849094098041L;
	/**
	 * asid and id are separate fields with separate accessors, and nothing here links one to the
	 * other.
	 */
	private String asid;
	private String astype;
	/**
	 * The c_ and s_ prefixed fields come in parallel pairs, such as c_isquality with s_isquality
	 * and c_returnstype with s_returnstype. Each member of a pair is set independently, so the two
	 * can hold different values.
	 */
	private String c_isquality;
	private String c_paycach_tranprice;
	private String c_returnstype;
	private String contactname;
	private String contactphone;
	private String createdate;
	private String exchangeaddress;
	private String exchangename;
	private String exchangephone;
	private String id;
	private String isallreturns;
	private String ordernumber;
	private String proagent;
	private String proagentname;
	private String problemdesc;
	/**
	 * A single String; whatever structure its text has is not parsed here.
	 */
	private String problemimages;
	private String proid;
	private String proimage;
	private String proname;
	/**
	 * Like proprice_paid and refunded_allprice, this is held as text. Any arithmetic on it needs
	 * parsing by the caller, which must also handle null, because an unset field reads null rather
	 * than zero.
	 */
	private String proprice_initial;
	private String proprice_paid;
	private String proskuid;
	private String proskuname;
	private String refunded_allprice;
	private String remarks;
	/**
	 * Held as a String, so an empty or non-numeric value is accepted without error.
	 */
	private String returnscount;
	private String s_indentureprice;
	private String s_isquality;
	private String s_paytranprice;
	private String s_returnstranprice;
	private String s_returnstype;
	/**
	 * status and statustext are set separately, and changing one does not update the other.
	 */
	private String status;
	private String statustext;
	private String transactionnumber;
	private String userid;
	
    public OrderAfterSale(){
    	
    }

	/**
	 * Getters return the stored String directly; because String is immutable, callers cannot
	 * change the record through the returned value.
	 */
	public String getAsid() {
		return asid;
	}

	public String getAstype() {
		return astype;
	}

	public String getC_isquality() {
		return c_isquality;
	}

	public String getC_paycach_tranprice() {
		return c_paycach_tranprice;
	}

	public String getC_returnstype() {
		return c_returnstype;
	}

	public String getContactname() {
		return contactname;
	}

	public String getContactphone() {
		return contactphone;
	}

	public String getCreatedate() {
		return createdate;
	}

	public String getExchangeaddress() {
		return exchangeaddress;
	}

	public String getExchangename() {
		return exchangename;
	}

	public String getExchangephone() {
		return exchangephone;
	}

	public String getId() {
		return id;
	}

	public String getIsallreturns() {
		return isallreturns;
	}

	public String getOrdernumber() {
		return ordernumber;
	}

	public String getProagent() {
		return proagent;
	}

	public String getProagentname() {
		return proagentname;
	}

	public String getProblemdesc() {
		return problemdesc;
	}

	public String getProblemimages() {
		return problemimages;
	}

	public String getProid() {
		return proid;
	}

	public String getProimage() {
		return proimage;
	}

	public String getProname() {
		return proname;
	}

	public String getProprice_initial() {
		return proprice_initial;
	}

	public String getProprice_paid() {
		return proprice_paid;
	}

	public String getProskuid() {
		return proskuid;
	}

	public String getProskuname() {
		return proskuname;
	}

	public String getRefunded_allprice() {
		return refunded_allprice;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getReturnscount() {
		return returnscount;
	}

	public String getS_indentureprice() {
		return s_indentureprice;
	}

	public String getS_isquality() {
		return s_isquality;
	}

	public String getS_paytranprice() {
		return s_paytranprice;
	}

	public String getS_returnstranprice() {
		return s_returnstranprice;
	}

	public String getS_returnstype() {
		return s_returnstype;
	}

	public String getStatus() {
		return status;
	}

	public String getStatustext() {
		return statustext;
	}

	public String getTransactionnumber() {
		return transactionnumber;
	}

	public String getUserid() {
		return userid;
	}

	/**
	 * Setters store the argument exactly as given, with no trimming, null check or format check,
	 * and passing null clears the field.
	 */
	public void setAsid(String asid) {
		this.asid = asid;
	}

	public void setAstype(String astype) {
		this.astype = astype;
	}

	public void setC_isquality(String c_isquality) {
		this.c_isquality = c_isquality;
	}

	public void setC_paycach_tranprice(String c_paycach_tranprice) {
		this.c_paycach_tranprice = c_paycach_tranprice;
	}

	public void setC_returnstype(String c_returnstype) {
		this.c_returnstype = c_returnstype;
	}

	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public void setContactphone(String contactphone) {
		this.contactphone = contactphone;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public void setExchangeaddress(String exchangeaddress) {
		this.exchangeaddress = exchangeaddress;
	}

	public void setExchangename(String exchangename) {
		this.exchangename = exchangename;
	}

	public void setExchangephone(String exchangephone) {
		this.exchangephone = exchangephone;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsallreturns(String isallreturns) {
		this.isallreturns = isallreturns;
	}

	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}

	public void setProagent(String proagent) {
		this.proagent = proagent;
	}

	public void setProagentname(String proagentname) {
		this.proagentname = proagentname;
	}

	public void setProblemdesc(String problemdesc) {
		this.problemdesc = problemdesc;
	}

	public void setProblemimages(String problemimages) {
		this.problemimages = problemimages;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public void setProimage(String proimage) {
		this.proimage = proimage;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public void setProprice_initial(String proprice_initial) {
		this.proprice_initial = proprice_initial;
	}

	public void setProprice_paid(String proprice_paid) {
		this.proprice_paid = proprice_paid;
	}

	public void setProskuid(String proskuid) {
		this.proskuid = proskuid;
	}

	public void setProskuname(String proskuname) {
		this.proskuname = proskuname;
	}

	public void setRefunded_allprice(String refunded_allprice) {
		this.refunded_allprice = refunded_allprice;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setReturnscount(String returnscount) {
		this.returnscount = returnscount;
	}

	public void setS_indentureprice(String s_indentureprice) {
		this.s_indentureprice = s_indentureprice;
	}

	public void setS_isquality(String s_isquality) {
		this.s_isquality = s_isquality;
	}

	public void setS_paytranprice(String s_paytranprice) {
		this.s_paytranprice = s_paytranprice;
	}

	public void setS_returnstranprice(String s_returnstranprice) {
		this.s_returnstranprice = s_returnstranprice;
	}

	public void setS_returnstype(String s_returnstype) {
		this.s_returnstype = s_returnstype;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatustext(String statustext) {
		this.statustext = statustext;
	}

	public void setTransactionnumber(String transactionnumber) {
		this.transactionnumber = transactionnumber;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
