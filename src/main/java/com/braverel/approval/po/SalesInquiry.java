/*
 * Holds one sales inquiry as a mutable bean: the stored columns (ids, code, status codes, count,
 * remarks, timestamps) come in through the full constructor or the setters, and extra search and
 * display fields are filled only through setters. Line items sit in a Set that starts empty. The
 * getter hands out that live Set and the setter replaces it. The related currency, shipping type
 * and user objects are held beside their id fields, and nothing here keeps each pair in step. The
 * id-only constructor builds a key holder with every other field null and the details Set empty.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes it, and copies serialized before the change can no longer be read back.
 */
public class SalesInquiry implements Serializable {
    private Integer id;

    private String code;

    private Integer customerId;

    private Integer vipUserId;

    /**
     * A boxed Byte rather than byte, so an unset status stays null instead of defaulting to 0.
     * Unboxing a null status into a byte throws NullPointerException.
     */
    private Byte status;

    private Integer shippingTypeId;

    private Integer currencyId;

    private String quotationCode;

    private Integer quotationId;

    private Integer count;

    private String remarks;

    private Date createTime;

    private Date updateTime;

    private Integer userId;

    private Byte replyStatus;
    
    /**
     * Starts as an empty HashSet, so the getter returns null only after
     * setSalesInquiryDetails(null). Membership uses SalesInquiryDetail's equals and hashCode, so
     * two details that compare equal are kept only once.
     */
    private Set<SalesInquiryDetail> salesInquiryDetails = new HashSet<SalesInquiryDetail>();
    
    /**
     * 客户名称
     */
    private String customerName;
    
    /**
     * 产品线
     */
    private String inventoryClassName;
    
    /**
     * 型号
     */
    private String inventoryCode;
    
    /**
     * 创建时间查询区间-尾
     */
    private Date createTimeEnd;
    
    /**
     * 根据用户查询出的产品线id
     */
    private List<Integer> inventoryClassIdList;
    
    /**
     * 币别实体类
     */
    private TCurrency currency;
    
    /**
     * 运输方式实体类
     */
	private TShippingType shippingType;
    
    /**
     * 业务员实体类
     */
    private TUser user;

    /**
     * Every field is null except the details Set, which its field initializer has already made
     * empty.
     */
    public SalesInquiry() {
		super();
	}

	/**
	 * Sets only the key; the rest stays null and the details Set stays empty.
	 */
	public SalesInquiry(Integer id) {
        this.id = id;
    }

	/**
	 * Fills the fourteen stored columns in the order they are declared. replyStatus, the details,
	 * the search fields (customer name, product line, model, end of the create-time range, product
	 * line id list) and the linked currency, shipping type and user objects are left unset.
	 */
	public SalesInquiry(Integer id, String code, Integer customerId,
			Integer vipUserId, Byte status, Integer shippingTypeId,
			Integer currencyId, String quotationCode, Integer quotationId,
			Integer count, String remarks, Date createTime, Date updateTime,
			Integer userId) {
		super();
		this.id = id;
		this.code = code;
		this.customerId = customerId;
		this.vipUserId = vipUserId;
		this.status = status;
		this.shippingTypeId = shippingTypeId;
		this.currencyId = currencyId;
		this.quotationCode = quotationCode;
		this.quotationId = quotationId;
		this.count = count;
		this.remarks = remarks;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.userId = userId;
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

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getVipUserId() {
        return vipUserId;
    }

    public void setVipUserId(Integer vipUserId) {
        this.vipUserId = vipUserId;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Integer getShippingTypeId() {
        return shippingTypeId;
    }

    public void setShippingTypeId(Integer shippingTypeId) {
        this.shippingTypeId = shippingTypeId;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public String getQuotationCode() {
        return quotationCode;
    }

    public void setQuotationCode(String quotationCode) {
        this.quotationCode = quotationCode;
    }

    public Integer getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(Integer quotationId) {
        this.quotationId = quotationId;
    }
    
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

	/**
	 * Returns the live Set, not a copy, so adding or removing details through it changes this
	 * inquiry directly.
	 */
	public Set<SalesInquiryDetail> getSalesInquiryDetails() {
		return salesInquiryDetails;
	}

	/**
	 * Replaces the whole Set by reference. Passing null makes later calls to the getter return
	 * null instead of an empty Set.
	 */
	public void setSalesInquiryDetails(Set<SalesInquiryDetail> salesInquiryDetails) {
		this.salesInquiryDetails = salesInquiryDetails;
	}

	/**
	 * Like status, a boxed Byte whose null means unset.
	 */
	public Byte getReplyStatus() {
		return replyStatus;
	}

	public void setReplyStatus(Byte replyStatus) {
		this.replyStatus = replyStatus;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getInventoryClassName() {
		return inventoryClassName;
	}

	public void setInventoryClassName(String inventoryClassName) {
		this.inventoryClassName = inventoryClassName;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	/**
	 * Only the end of the creation-time range is held here, and nothing in this class checks that
	 * it falls after createTime.
	 */
	public Date getCreateTimeEnd() {
		return createTimeEnd;
	}

	public void setCreateTimeEnd(Date createTimeEnd) {
		this.createTimeEnd = createTimeEnd;
	}

	public List<Integer> getInventoryClassIdList() {
		return inventoryClassIdList;
	}

	/**
	 * Stores the caller's list itself, without copying, so later changes to that list show up
	 * through the getter.
	 */
	public void setInventoryClassIdList(List<Integer> inventoryClassIdList) {
		this.inventoryClassIdList = inventoryClassIdList;
	}

	public TCurrency getCurrency() {
		return currency;
	}

	/**
	 * Setting the currency object leaves currencyId untouched, and the reverse is also true. The
	 * same holds for shippingType with shippingTypeId and for user with userId, so callers must
	 * keep each pair in step.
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

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

}
