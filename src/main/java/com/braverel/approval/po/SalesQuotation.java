/*
 * Holds one sales quotation as a mutable serializable bean. Its stored columns cover the code,
 * salesperson, VP, customer, currency, shipping type, supplier, payment, ledger, order links,
 * validity and print count. Display fields and linked entity objects are filled only through
 * setters. Line items sit in a Set that starts empty: the getter returns that live Set and the
 * setter replaces it. The no-argument and id-only constructors leave everything else null, and the
 * full constructor sets nineteen columns.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.db.po.TUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Any field change
 * then stops older serialized copies from being read back.
 */
public class SalesQuotation implements Serializable {
    /**
     * 主键
     */
    private Integer id;

    /**
     * 单号
     */
    private String code;

    /**
     * 业务员id
     */
    private Integer userId;

    /**
     * VP用户id
     */
    private Integer vipUserId;

    /**
     * 客户id
     */
    private Integer customerId;

    /**
     * 币别id
     */
    private Integer currencyId;

    /**
     * 运输方式id
     */
    private Integer shippingTypeId;

    /**
     * 供应商id
     */
    private Integer supplierId;

    /**
     * 付款方式
     */
    private String payType;

    /**
     * 总账号
     */
    private String ledger;

    /**
     * 说明/备注
     */
    private String remarks;

    /**
     * 客户销售订单编号
     */
    private String saleOrderNo;

    /**
     * 正式销售订单编号
     */
    private Integer orderId;

    /**
     * 是否删除
     */
    private Byte isDelete;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 价格有效天数
     */
    private Integer validDay;

    /**
     * 有效日期
     */
    private Date validDate;

    /**
     * 打印次数
     */
    private Integer count;
    
    /**
     * Starts as an empty HashSet, so the getter returns null only after the setter is given null.
     * Details that are equal by their equals and hashCode are kept once.
     */
    private Set<SalesQuotationDetail> salesQuotationDetails = new HashSet<SalesQuotationDetail>();

    /**
     * 客户名称
     */
    private String customerName;
    
    /**
     * 询价单id
     */
    private Integer inquiryId;
    
    /**
     * 币别对象
     */
    private TCurrency currency;

    /**
     * 运输方式对象
     */
    private TShippingType shippingType;
    
    /**
     * 供应商对象
     */
    private TSupplierInfo supplierInfo;

    /**
     * 维护人对象
     */
    private TUser user;

    public SalesQuotation() {
		super();
	}

	/**
	 * Sets only the key; every other field stays null and the details Set stays empty.
	 */
	public SalesQuotation(Integer id) {
        this.id = id;
    }

	/**
	 * Sets all nineteen stored columns in declared order. customerName, inquiryId, the details and
	 * the linked currency, shipping type, supplier and user objects are left as the field defaults
	 * give them.
	 */
	public SalesQuotation(Integer id, String code, Integer userId,
			Integer vipUserId, Integer customerId, Integer currencyId,
			Integer shippingTypeId, Integer supplierId, String payType,
			String ledger, String remarks, String saleOrderNo,
			Integer orderId, Byte isDelete, Date createTime, Date updateTime,
			Integer validDay, Date validDate, Integer count) {
		super();
		this.id = id;
		this.code = code;
		this.userId = userId;
		this.vipUserId = vipUserId;
		this.customerId = customerId;
		this.currencyId = currencyId;
		this.shippingTypeId = shippingTypeId;
		this.supplierId = supplierId;
		this.payType = payType;
		// The ledger is copied as given, and SalesOrderConstants.SALES_ORDER_DEF_LEDGER is not
		// applied here, so a null ledger stays null.
		this.ledger = ledger;
		this.remarks = remarks;
		this.saleOrderNo = saleOrderNo;
		// saleOrderNo is a string number and orderId an integer key. Each is set independently,
		// with no check that they refer to the same order.
		this.orderId = orderId;
		this.isDelete = isDelete;
		this.createTime = createTime;
		this.updateTime = updateTime;
		// validDay and validDate are independent. validDate is not computed from createTime plus
		// validDay: passing validDay 30 with createTime on day D leaves validDate as passed, not D
		// + 30.
		this.validDay = validDay;
		this.validDate = validDate;
		this.count = count;
	}

	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getVipUserId() {
        return vipUserId;
    }

    public void setVipUserId(Integer vipUserId) {
        this.vipUserId = vipUserId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public Integer getShippingTypeId() {
        return shippingTypeId;
    }

    public void setShippingTypeId(Integer shippingTypeId) {
        this.shippingTypeId = shippingTypeId;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getLedger() {
        return ledger;
    }

    public void setLedger(String ledger) {
        this.ledger = ledger;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSaleOrderNo() {
        return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
        this.saleOrderNo = saleOrderNo;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * A boxed Byte, so an unset flag reads as null, and unboxing it into a byte throws
     * NullPointerException.
     */
    public Byte getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Byte isDelete) {
        this.isDelete = isDelete;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getValidDay() {
        return validDay;
    }

    public void setValidDay(Integer validDay) {
        this.validDay = validDay;
    }

    public Date getValidDate() {
        return validDate;
    }

    public void setValidDate(Date validDate) {
        this.validDate = validDate;
    }

    /**
     * Print count is a plain stored value, and nothing in this class increments it.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

	/**
	 * Returns the live Set, not a copy, so changes made through it change this quotation.
	 */
	public Set<SalesQuotationDetail> getSalesQuotationDetails() {
		return salesQuotationDetails;
	}

	/**
	 * Replaces the Set by reference; passing null removes the empty-Set default.
	 */
	public void setSalesQuotationDetails(
			Set<SalesQuotationDetail> salesQuotationDetails) {
		this.salesQuotationDetails = salesQuotationDetails;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Integer getInquiryId() {
		return inquiryId;
	}

	/**
	 * The inquiry id is filled only through this setter; none of the three constructors sets it.
	 */
	public void setInquiryId(Integer inquiryId) {
		this.inquiryId = inquiryId;
	}

	public TCurrency getCurrency() {
		return currency;
	}

	/**
	 * The currency object and currencyId are set separately, and neither updates the other. The
	 * same applies to shippingType with shippingTypeId, supplierInfo with supplierId and user with
	 * userId.
	 */
	public void setCurrency(TCurrency currency) {
		this.currency = currency;
	}

	public TShippingType getShippingType() {
		return shippingType;
	}

	public void setShippingType(TShippingType shippingType) {
		this.shippingType = shippingType;
	}

	public TSupplierInfo getSupplierInfo() {
		return supplierInfo;
	}

	public void setSupplierInfo(TSupplierInfo supplierInfo) {
		this.supplierInfo = supplierInfo;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

}
