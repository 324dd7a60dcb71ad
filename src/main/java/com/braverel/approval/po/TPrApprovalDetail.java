package com.braverel.approval.po;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Plain data holder for one line of a purchase request approval, tied to its request through prId;
 * it does no checks, so null, zero or negative values pass through unchanged.
 */
public class TPrApprovalDetail {
    private Integer id;

    private Integer prId;

    private String inventoryCode;

    private String inventoryName;
    
    private String inventorySpecfName;

    /**
     * Quantities are Double, so fractional amounts are allowed, while the price fields use
     * BigDecimal; any arithmetic mixing the two has to convert one side.
     */
    private Double quantity;

    private BigDecimal taxUnitPrice;

    private BigDecimal unitPrice;

    /**
     * Stored as given, never worked out from quantity and price here; for example quantity 10 at
     * unitPrice 2.50 does not set sum to 25.00 unless a caller does so.
     */
    private BigDecimal sum;

    private String customer;

    private String cusPono;

    private Date expectDate;

    private Integer rowNo;

    private Integer erpId;

    private Integer erpMid;

    private String item;

    private String productLineName;

    /**
     * Byte flag; the yes/no Byte constants in TVendorConstants (1 and 0) fit this type, and null
     * means no value has been set.
     */
    private Byte lack;

	/**
	 * The current change amount; changeQuantityUpdate below holds the value to write as the
	 * change, so the two can differ until that change is applied.
	 */
	private Double changeQuantity;
    
    /**
     * The only field with an underscore name, and its accessors are getSub_index and setSub_index;
     * renaming the field alters those names for every caller.
     */
    private Integer sub_index;
    
    private String quote;
    
    /**
     * The four forecast fields are separate nullable numbers; a code path that adds them must deal
     * with any of them being null.
     */
    private Double fcMonth1;
    
    private Double fcMonth2;
    
    private Double fcMonth3;
    
    private Double fcMonth4;
    
    /**
     * Byte flag like lack; compare it with equals or by unboxing, since == on two Byte objects
     * compares references.
     */
    private Byte ncnr;
    
    /**
     * Byte flag with the same handling rules as ncnr.
     */
    private Byte stop;
    
	private String ledger;
    
	private String erpVendorName;
    
	private String erpVendorCode;
    
	private String personCode;
    
	private String personName;
    
	private String shippingTypeCode;
    
	private String shippingTypeName;
	
    private String erpPoNo;
	
	private String cogobuyPoNo;
	
	private String remark;
	
	private String maker;
	
	private String procurementType;
	
	private String saleOrderNo;
	
	/**
	 * Plain Integer identifier, copied in and out unchanged.
	 */
	private Integer iorderdid;
	
	private Integer isosid;
	
	private String slCode;
	
	private String purchaseCus;
	
	/**
	 * Held as text, not as a number; parse it before doing arithmetic with it.
	 */
	private String cost;
	
    /**
     * 更新的变更数量
     */
    private Double changeQuantityUpdate;
    
    /**
     * 更新的实际采购单价
     */
    private BigDecimal unitPriceUpdate;  
    
    /**
     * 更新的实际采购单价
     */
    private BigDecimal taxUnitPriceUpdate; 
    
	/**
	 * Pairs with expectDate the way the other Update fields pair with their base fields; setting
	 * it leaves expectDate unchanged.
	 */
	private Date expectDateUpdate;
	
	/**
	 * Text counterpart of cost; setting it leaves cost unchanged.
	 */
	private String costUpdate;
	
    /**
     * No-argument constructor; every field starts as null.
     */
    public TPrApprovalDetail(){
    	
    }
    
    /**
     * Sets only the id; every other field stays null.
     */
    public TPrApprovalDetail(Integer id){
    	this.id = id;
    }
    
    /**
     * @return id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return pr_id
     */
    public Integer getPrId() {
        return prId;
    }

    /**
     * @param prId
     */
    public void setPrId(Integer prId) {
        this.prId = prId;
    }

    /**
     * @return inventory_code
     */
    public String getInventoryCode() {
        return inventoryCode;
    }

    /**
     * @param inventoryCode
     */
    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    /**
     * @return inventory_name
     */
    public String getInventoryName() {
        return inventoryName;
    }

    /**
     * @param inventoryName
     */
    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    /**
     * @return quantity
     */
    public Double getQuantity() {
        return quantity;
    }

    /**
     * @param quantity
     */
    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    /**
     * @return customer
     */
    public String getCustomer() {
        return customer;
    }

    /**
     * @param customer
     */
    public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * @return cus_pono
     */
    public String getCusPono() {
        return cusPono;
    }

    /**
     * @param cusPono
     */
    public void setCusPono(String cusPono) {
        this.cusPono = cusPono;
    }

    /**
     * @return expect_date
     */
    public Date getExpectDate() {
        return expectDate;
    }

    /**
     * @param expectDate
     */
    public void setExpectDate(Date expectDate) {
        this.expectDate = expectDate;
    }

    /**
     * @return row_no
     */
    public Integer getRowNo() {
        return rowNo;
    }

    /**
     * @param rowNo
     */
    public void setRowNo(Integer rowNo) {
        this.rowNo = rowNo;
    }

    /**
     * @return erp_id
     */
    public Integer getErpId() {
        return erpId;
    }

    /**
     * @param erpId
     */
    public void setErpId(Integer erpId) {
        this.erpId = erpId;
    }

    /**
     * @return erp_mid
     */
    public Integer getErpMid() {
        return erpMid;
    }

    /**
     * @param erpMid
     */
    public void setErpMid(Integer erpMid) {
        this.erpMid = erpMid;
    }

    /**
     * @return item
     */
    public String getItem() {
        return item;
    }

    /**
     * @param item
     */
    public void setItem(String item) {
        this.item = item;
    }

    /**
     * @return unit_price
     */
    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    /**
     * @param unitPrice
     */
    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * @return sum
     */
    public BigDecimal getSum() {
        return sum;
    }

    /**
     * @param sum
     */
    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }

    /**
     * @return product_line_name
     */
    public String getProductLineName() {
        return productLineName;
    }

    /**
     * @param productLineName
     */
    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

	/**
	 * @return the lack
	 */
	public Byte getLack() {
		return lack;
	}

	/**
	 * @param lack the lack to set
	 */
	public void setLack(Byte lack) {
		this.lack = lack;
	}

	/**
	 * @return the changeQuantity
	 */
	public Double getChangeQuantity() {
		return changeQuantity;
	}

	/**
	 * @param changeQuantity the changeQuantity to set
	 */
	public void setChangeQuantity(Double changeQuantity) {
		this.changeQuantity = changeQuantity;
	}

	/**
	 * Accessor named after the underscore field; property tools that read this name see sub_index.
	 */
	public Integer getSub_index() {
		return sub_index;
	}

	public void setSub_index(Integer sub_index) {
		this.sub_index = sub_index;
	}

	/**
	 * @return the changeQuantityUpdate
	 */
	public Double getChangeQuantityUpdate() {
		return changeQuantityUpdate;
	}

	/**
	 * @param changeQuantityUpdate the changeQuantityUpdate to set
	 */
	public void setChangeQuantityUpdate(Double changeQuantityUpdate) {
		this.changeQuantityUpdate = changeQuantityUpdate;
	}

	/**
	 * @return the unitPriceUpdate
	 */
	public BigDecimal getUnitPriceUpdate() {
		return unitPriceUpdate;
	}

	/**
	 * @param unitPriceUpdate the unitPriceUpdate to set
	 */
	public void setUnitPriceUpdate(BigDecimal unitPriceUpdate) {
		this.unitPriceUpdate = unitPriceUpdate;
	}

	/**
	 * @return the quote
	 */
	public String getQuote() {
		return quote;
	}

	/**
	 * @param quote the quote to set
	 */
	public void setQuote(String quote) {
		this.quote = quote;
	}

	/**
	 * @return the fcMonth1
	 */
	public Double getFcMonth1() {
		return fcMonth1;
	}

	/**
	 * @param fcMonth1 the fcMonth1 to set
	 */
	public void setFcMonth1(Double fcMonth1) {
		this.fcMonth1 = fcMonth1;
	}

	/**
	 * @return the fcMonth2
	 */
	public Double getFcMonth2() {
		return fcMonth2;
	}

	/**
	 * @param fcMonth2 the fcMonth2 to set
	 */
	public void setFcMonth2(Double fcMonth2) {
		this.fcMonth2 = fcMonth2;
	}

	/**
	 * @return the fcMonth3
	 */
	public Double getFcMonth3() {
		return fcMonth3;
	}

	/**
	 * @param fcMonth3 the fcMonth3 to set
	 */
	public void setFcMonth3(Double fcMonth3) {
		this.fcMonth3 = fcMonth3;
	}

	/**
	 * @return the fcMonth4
	 */
	public Double getFcMonth4() {
		return fcMonth4;
	}

	/**
	 * @param fcMonth4 the fcMonth4 to set
	 */
	public void setFcMonth4(Double fcMonth4) {
		this.fcMonth4 = fcMonth4;
	}

	/**
	 * @return the ncnr
	 */
	public Byte getNcnr() {
		return ncnr;
	}

	/**
	 * @param ncnr the ncnr to set
	 */
	public void setNcnr(Byte ncnr) {
		this.ncnr = ncnr;
	}

	/**
	 * @return the stop
	 */
	public Byte getStop() {
		return stop;
	}

	/**
	 * @param stop the stop to set
	 */
	public void setStop(Byte stop) {
		this.stop = stop;
	}

	/**
	 * @return the expectDateUpdate
	 */
	public Date getExpectDateUpdate() {
		return expectDateUpdate;
	}

	/**
	 * @param expectDateUpdate the expectDateUpdate to set
	 */
	public void setExpectDateUpdate(Date expectDateUpdate) {
		this.expectDateUpdate = expectDateUpdate;
	}

	/**
	 * @return the taxUnitPrice
	 */
	public BigDecimal getTaxUnitPrice() {
		return taxUnitPrice;
	}

	/**
	 * @param taxUnitPrice the taxUnitPrice to set
	 */
	public void setTaxUnitPrice(BigDecimal taxUnitPrice) {
		this.taxUnitPrice = taxUnitPrice;
	}

	/**
	 * @return the taxUnitPriceUpdate
	 */
	public BigDecimal getTaxUnitPriceUpdate() {
		return taxUnitPriceUpdate;
	}

	/**
	 * @param taxUnitPriceUpdate the taxUnitPriceUpdate to set
	 */
	public void setTaxUnitPriceUpdate(BigDecimal taxUnitPriceUpdate) {
		this.taxUnitPriceUpdate = taxUnitPriceUpdate;
	}

	/**
	 * @return the ledger
	 */
	public String getLedger() {
		return ledger;
	}

	/**
	 * @param ledger the ledger to set
	 */
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	/**
	 * @return the erpVendorName
	 */
	public String getErpVendorName() {
		return erpVendorName;
	}

	/**
	 * @param erpVendorName the erpVendorName to set
	 */
	public void setErpVendorName(String erpVendorName) {
		this.erpVendorName = erpVendorName;
	}

	/**
	 * @return the erpVendorCode
	 */
	public String getErpVendorCode() {
		return erpVendorCode;
	}

	/**
	 * @param erpVendorCode the erpVendorCode to set
	 */
	public void setErpVendorCode(String erpVendorCode) {
		this.erpVendorCode = erpVendorCode;
	}

	/**
	 * @return the personCode
	 */
	public String getPersonCode() {
		return personCode;
	}

	/**
	 * @param personCode the personCode to set
	 */
	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}

	/**
	 * @return the personName
	 */
	public String getPersonName() {
		return personName;
	}

	/**
	 * @param personName the personName to set
	 */
	public void setPersonName(String personName) {
		this.personName = personName;
	}

	/**
	 * @return the shippingTypeCode
	 */
	public String getShippingTypeCode() {
		return shippingTypeCode;
	}

	/**
	 * @param shippingTypeCode the shippingTypeCode to set
	 */
	public void setShippingTypeCode(String shippingTypeCode) {
		this.shippingTypeCode = shippingTypeCode;
	}

	/**
	 * @return the shippingTypeName
	 */
	public String getShippingTypeName() {
		return shippingTypeName;
	}

	/**
	 * @param shippingTypeName the shippingTypeName to set
	 */
	public void setShippingTypeName(String shippingTypeName) {
		this.shippingTypeName = shippingTypeName;
	}

	/**
	 * @return the erpPoNo
	 */
	public String getErpPoNo() {
		return erpPoNo;
	}

	/**
	 * @param erpPoNo the erpPoNo to set
	 */
	public void setErpPoNo(String erpPoNo) {
		this.erpPoNo = erpPoNo;
	}

	/**
	 * @return the cogobuyPoNo
	 */
	public String getCogobuyPoNo() {
		return cogobuyPoNo;
	}

	/**
	 * @param cogobuyPoNo the cogobuyPoNo to set
	 */
	public void setCogobuyPoNo(String cogobuyPoNo) {
		this.cogobuyPoNo = cogobuyPoNo;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the maker
	 */
	public String getMaker() {
		return maker;
	}

	/**
	 * @param maker the maker to set
	 */
	public void setMaker(String maker) {
		this.maker = maker;
	}

	/**
	 * @return the slCode
	 */
	public String getSlCode() {
		return slCode;
	}

	/**
	 * @param slCode the slCode to set
	 */
	public void setSlCode(String slCode) {
		this.slCode = slCode;
	}

	/**
	 * @return the purchaseCus
	 */
	public String getPurchaseCus() {
		return purchaseCus;
	}

	/**
	 * @param purchaseCus the purchaseCus to set
	 */
	public void setPurchaseCus(String purchaseCus) {
		this.purchaseCus = purchaseCus;
	}

	/**
	 * @return the procurementType
	 */
	public String getProcurementType() {
		return procurementType;
	}

	/**
	 * @param procurementType the procurementType to set
	 */
	public void setProcurementType(String procurementType) {
		this.procurementType = procurementType;
	}

	/**
	 * @return the cost
	 */
	public String getCost() {
		return cost;
	}

	/**
	 * @param cost the cost to set
	 */
	public void setCost(String cost) {
		this.cost = cost;
	}

	/**
	 * @return the costUpdate
	 */
	public String getCostUpdate() {
		return costUpdate;
	}

	/**
	 * @param costUpdate the costUpdate to set
	 */
	public void setCostUpdate(String costUpdate) {
		this.costUpdate = costUpdate;
	}

	/**
	 * @return the saleOrderNo
	 */
	public String getSaleOrderNo() {
		return saleOrderNo;
	}

	/**
	 * @param saleOrderNo the saleOrderNo to set
	 */
	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}

	/**
	 * @return the iorderdid
	 */
	public Integer getIorderdid() {
		return iorderdid;
	}

	/**
	 * @param iorderdid the iorderdid to set
	 */
	public void setIorderdid(Integer iorderdid) {
		this.iorderdid = iorderdid;
	}

	/**
	 * @return the isosid
	 */
	public Integer getIsosid() {
		return isosid;
	}

	/**
	 * @param isosid the isosid to set
	 */
	public void setIsosid(Integer isosid) {
		this.isosid = isosid;
	}

	/**
	 * @return the inventorySpecfName
	 */
	public String getInventorySpecfName() {
		return inventorySpecfName;
	}

	/**
	 * @param inventorySpecfName the inventorySpecfName to set
	 */
	public void setInventorySpecfName(String inventorySpecfName) {
		this.inventorySpecfName = inventorySpecfName;
	}

}
