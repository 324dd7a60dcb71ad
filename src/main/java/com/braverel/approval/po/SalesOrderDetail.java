/*
 * Carries one line of a customer sales order as a mutable serializable bean: item and customer
 * part identity, quantity and shipped quantity, taxed and untaxed prices and totals, dates,
 * product-line data, ERP keys, cost and margin figures, and flags. It links to its parent both
 * through salesOrderId and through a SalesOrder reference, and it links forward to cost-price and
 * tactics objects. This class keeps none of these links in step. No constructor is declared, so
 * only the implicit no-argument one exists and every field starts null. Money uses BigDecimal,
 * while quantities, costs and margins use Double.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 客户销售订单明细表
 */
public class SalesOrderDetail implements Serializable {
	/**
	 * The serial version is fixed, so compatible field changes still let older serialized rows be
	 * read. Changing this value makes every previously serialized instance fail to deserialize.
	 */
	private static final long serialVersionUID = -5909705655376071830L;

	/**
     * 主键
     */
    private Integer id;

    /**
     * 客户销售订单Id
     */
    private Integer salesOrderId;
    
    /**
     * 合同编号
     */
    private String salesOrderNo;

    /**
     * 存货编码
     */
    private String inventoryCode;

    /**
     * 存货名称
     */
    private String inventoryName;

    /**
     * 客户存货编号
     */
    private String customerInventoryCode;

    /**
     * 客户存货名称
     */
    private String cusInvName;
    
    /**
     * 客户存货EUC
     */
    private String euc;

    private String license;

    private String eccn;

    /**
     * 产品包装属性
     */
    private String mpq;

    /**
     * 数量
     */
    private Double quantity;

    /**
     * 含税总额
     */
    private BigDecimal taxSum;

    /**
     * 含税单价
     */
    private BigDecimal taxUnitPrice;

    /**
     * 无税单价
     */
    private BigDecimal unitPrice;

    /**
     * 需求日期
     */
    private Date expectDate;
    
    /**
     * PM期望交期
     */
    private Date pmExpectDate;

    /**
     * 无税总额
     */
    private BigDecimal sum;

    /**
     * 税额
     */
    private BigDecimal tax;

    /**
     * 已出货数量
     */
    private Double shipQuantity;

    /**
     * 产品线ID
     */
    private Integer productLineId;

    /**
     * 产品线名称
     */
    private String productLineName;

    /**
     * ERP中的客户明细表Id
     */
    private Integer erpId;

    /**
     * ERP中的客户明细表Mid
     */
    private Integer erpMid;

    /**
     * 行号
     */
    private Integer rowNo;

    /**
     * 分解信息
     */
    private String dispathInfo;
    
    /**
     * 标准成本
     */
    private Double cost;
    
    /**
     * PM提交的标准成本
     */
    private Double pmSubmitCost;
    
    /**
     * 报价截止日期
     */
    private Date validDate;
    
    /**
     * 最小标准毛利率
     */
    private Double minMargin;
    
    /**
     * 标准毛利率
     */
    private Double margin;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 是否删除
     */
    private Byte isDelete;
    
    /**
     * 是否是POS产品线
     */
    private Integer isPosProductLine;
    
    /**
     * 是否是GP管控产品线
     */
    private Integer isGPControl;
    
    /**
     * PM list
     */
    private String pmList;
    
    /**
     * The owning order is held by reference, apart from salesOrderId. Setting one never fills the
     * other, so either can be null while the other is set. Serializing a detail with this
     * reference set also serializes the order, so that order must itself be serializable.
     */
    private SalesOrder salesOrder;
    
    //是否作废订单
    private Byte closed;
    //作废用户
    private String closeUserName;
    /**
     * 订单行号子序号
     */
    private Integer sub_index;
    private String item;
    
    /**
     * The linked cost-price object is stored by reference; neither the setter nor the getter
     * copies it.
     */
    private SalesOrderCostprice socp;
    //是否NEWLOW
    private String newlow;
    
    /**
     * The tactics object is held by reference like socp and is not derived from any other field
     * here.
     */
    private SalesOrderTactics tactics;
    

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Integer salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public String getCustomerInventoryCode() {
        return customerInventoryCode;
    }

    public void setCustomerInventoryCode(String customerInventoryCode) {
        this.customerInventoryCode = customerInventoryCode;
    }

    public String getEuc() {
        return euc;
    }

    public void setEuc(String euc) {
        this.euc = euc;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getEccn() {
        return eccn;
    }

    public void setEccn(String eccn) {
        this.eccn = eccn;
    }

    public String getMpq() {
        return mpq;
    }

    public void setMpq(String mpq) {
        this.mpq = mpq;
    }

    /**
     * Quantity is a Double, not a BigDecimal like the money fields, so fractional quantities are
     * accepted and any arithmetic on them is binary floating point.
     */
    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    /**
     * None of the money fields is derived here. taxSum, tax, sum and both unit prices are stored
     * exactly as given. Setting sum to 100.00 and tax to 13.00, for example, leaves taxSum as it
     * was, so nothing here enforces that sum plus tax equals taxSum.
     */
    public BigDecimal getTaxSum() {
        return taxSum;
    }

    public void setTaxSum(BigDecimal taxSum) {
        this.taxSum = taxSum;
    }

    public BigDecimal getTaxUnitPrice() {
        return taxUnitPrice;
    }

    public void setTaxUnitPrice(BigDecimal taxUnitPrice) {
        this.taxUnitPrice = taxUnitPrice;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Date getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(Date expectDate) {
        this.expectDate = expectDate;
    }

    public BigDecimal getSum() {
        return sum;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }

    public BigDecimal getTax() {
        return tax;
    }

    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    /**
     * Shipped quantity is not checked against quantity; a value above quantity is accepted as is.
     */
    public Double getShipQuantity() {
        return shipQuantity;
    }

    public void setShipQuantity(Double shipQuantity) {
        this.shipQuantity = shipQuantity;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A boxed Byte, so an unset flag reads as null rather than 0. Unboxing a null flag into a byte
     * throws NullPointerException.
     */
    public Byte getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Byte isDelete) {
        this.isDelete = isDelete;
    }

	public SalesOrder getSalesOrder() {
		return salesOrder;
	}

	public void setSalesOrder(SalesOrder salesOrder) {
		this.salesOrder = salesOrder;
	}

	public Integer getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}

	public String getProductLineName() {
		return productLineName;
	}

	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
	}

	public String getSalesOrderNo() {
		return salesOrderNo;
	}

	public void setSalesOrderNo(String salesOrderNo) {
		this.salesOrderNo = salesOrderNo;
	}

	public Integer getErpId() {
		return erpId;
	}

	public void setErpId(Integer erpId) {
		this.erpId = erpId;
	}

	public Integer getErpMid() {
		return erpMid;
	}

	public void setErpMid(Integer erpMid) {
		this.erpMid = erpMid;
	}

	public Integer getRowNo() {
		return rowNo;
	}

	public void setRowNo(Integer rowNo) {
		this.rowNo = rowNo;
	}

	public String getCusInvName() {
		return cusInvName;
	}

	public void setCusInvName(String cusInvName) {
		this.cusInvName = cusInvName;
	}

	/**
	 * Kept apart from isDelete; setting one leaves the other unchanged.
	 */
	public Byte getClosed() {
		return closed;
	}

	public void setClosed(Byte closed) {
		this.closed = closed;
	}

	public String getCloseUserName() {
		return closeUserName;
	}

	public void setCloseUserName(String closeUserName) {
		this.closeUserName = closeUserName;
	}

	/**
	 * The bean property name comes from this accessor pair, so property-based tools see it as
	 * sub_index, underscore included.
	 */
	public Integer getSub_index() {
		return sub_index;
	}

	public void setSub_index(Integer sub_index) {
		this.sub_index = sub_index;
	}

	public Date getPmExpectDate() {
		return pmExpectDate;
	}

	public void setPmExpectDate(Date pmExpectDate) {
		this.pmExpectDate = pmExpectDate;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	/**
	 * Standard cost and the PM-submitted cost are separate fields. Neither setter copies into the
	 * other, and neither recomputes margin or minMargin.
	 */
	public Double getCost() {
		return cost;
	}

	public void setCost(Double cost) {
		this.cost = cost;
	}

	/**
	 * minMargin and margin are stored independently, and nothing in this class checks that margin
	 * meets minMargin.
	 */
	public Double getMinMargin() {
		return minMargin;
	}

	public void setMinMargin(Double minMargin) {
		this.minMargin = minMargin;
	}

	public Double getMargin() {
		return margin;
	}

	public void setMargin(Double margin) {
		this.margin = margin;
	}

	public Date getValidDate() {
		return validDate;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public SalesOrderCostprice getSocp() {
		return socp;
	}

	public void setSocp(SalesOrderCostprice socp) {
		this.socp = socp;
	}

	public SalesOrderTactics getTactics() {
		return tactics;
	}

	public void setTactics(SalesOrderTactics tactics) {
		this.tactics = tactics;
	}

	public String getNewlow() {
		return newlow;
	}

	public void setNewlow(String newlow) {
		this.newlow = newlow;
	}

	public Double getPmSubmitCost() {
		return pmSubmitCost;
	}

	public void setPmSubmitCost(Double pmSubmitCost) {
		this.pmSubmitCost = pmSubmitCost;
	}

	/**
	 * The property name follows this accessor pair as dispathInfo. Renaming the pair changes the
	 * name that any property-based mapping must use.
	 */
	public String getDispathInfo() {
		return dispathInfo;
	}

	public void setDispathInfo(String dispathInfo) {
		this.dispathInfo = dispathInfo;
	}

	/**
	 * An Integer rather than a Boolean, so the accessors are getIsPosProductLine and
	 * setIsPosProductLine and the bean property keeps its full name, isPosProductLine.
	 */
	public Integer getIsPosProductLine() {
		return isPosProductLine;
	}

	public void setIsPosProductLine(Integer isPosProductLine) {
		this.isPosProductLine = isPosProductLine;
	}

	/**
	 * The whole PM list is held as one String, and no parsing is done here.
	 */
	public String getPmList() {
		return pmList;
	}

	public void setPmList(String pmList) {
		this.pmList = pmList;
	}

	public Integer getIsGPControl() {
		return isGPControl;
	}

	public void setIsGPControl(Integer isGPControl) {
		this.isGPControl = isGPControl;
	}

}
