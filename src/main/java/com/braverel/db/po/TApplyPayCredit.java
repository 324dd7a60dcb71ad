/*
 * Serializable bean for a credit application that holds references to TCurrency, TVipUser,
 * TCustomer, TUser and TPayCondition objects alongside a credit limit, credit period, approval
 * status and two dates. It has only accessors, so there is no call order, and unset fields read as
 * null.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

public class TApplyPayCredit implements Serializable{
	private static final long serialVersionUID = 3998613305879337215L;
	private Integer id;					   //id
	/**
	 * Each object field shares its type's simple name; inside this class a bare TCurrency in an
	 * expression resolves to the field, because in Java a variable obscures a type with the same
	 * name.
	 */
	private TCurrency TCurrency;			   //币种
	private TVipUser TVipUser;			   //申请人
	private TCustomer TCustomer;			   //客户名称
	private TUser TUser;				   //业务员
	/**
	 * Whole-number Long, so fractional amounts cannot be held here.
	 */
	private Long creditLimit;              //信用额度
	private Date applyDate;	   		 	   //申请日期
	private Integer creditPeriod;		   //信用账期
	private TPayCondition TPayCondition;	   //付款条件
	private Integer approveStatus;        //审批状态
	private Date approvalDate;			   //审批通过日期
	/*-------------------Constructors-------------------*/
	public TApplyPayCredit() {
		super();
	}
	/**
	 * Sets only id and creditPeriod; all other fields stay null.
	 */
	public TApplyPayCredit(Integer id,Integer creditPeriod){
		super();
		this.id=id;
		this.creditPeriod=creditPeriod;
	}
	/*-------------------Getters and Setters-------------------*/
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public TCurrency getTCurrency() {
        return TCurrency;
    }
    /**
     * The assignment works without this. only because the parameter differs from the field in
     * case; naming the parameter TCurrency would make the line assign the parameter to itself, and
     * the same holds for the other T-prefixed setters.
     */
    public void setTCurrency(TCurrency tCurrency) {
        TCurrency = tCurrency;
    }
    public TVipUser getTVipUser() {
        return TVipUser;
    }
    public void setTVipUser(TVipUser tVipUser) {
        TVipUser = tVipUser;
    }
    public TCustomer getTCustomer() {
        return TCustomer;
    }
    public void setTCustomer(TCustomer tCustomer) {
        TCustomer = tCustomer;
    }
    public TUser getTUser() {
        return TUser;
    }
    public void setTUser(TUser tUser) {
        TUser = tUser;
    }
    public Long getCreditLimit() {
        return creditLimit;
    }
    public void setCreditLimit(Long creditLimit) {
        this.creditLimit = creditLimit;
    }
    public Date getApplyDate() {
        return applyDate;
    }
    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }
    public Integer getCreditPeriod() {
		return creditPeriod;
	}
	public void setCreditPeriod(Integer creditPeriod) {
		this.creditPeriod = creditPeriod;
	}
	public Date getApprovalDate() {
        return approvalDate;
    }
    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }
    public Integer getApproveStatus() {
        return approveStatus;
    }
    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public TPayCondition getTPayCondition() {
        return TPayCondition;
    }

    public void setTPayCondition(TPayCondition payCondition) {
        TPayCondition = payCondition;
    }

}
