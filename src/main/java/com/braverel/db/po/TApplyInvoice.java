/*
 * Mutable JavaBean that carries one invoice application row together with the filter values and
 * per-customer totals used when querying such rows. It has no logic beyond paired getters and
 * setters, so each property is read and written on its own and no call order is required. It
 * implements Serializable, so instances can go through Java serialization. A Struts 2 JSON plugin
 * annotation keeps the linked statement company object out of JSON output while its numeric id
 * stays visible. Every field is a boxed or reference type, so any property left unset reads back
 * as null rather than zero.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class TApplyInvoice implements Serializable{
	/**
	 * Pinning the serial version id keeps previously serialized instances readable after
	 * compatible field changes; changing the number makes existing serialized data fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3385163343122913538L;
	private Integer id;					   //id
	private String dispatchNumber;		   //系统出库单号(手工, 图片等无关系统码)
	private Date dispatchDate;				   //系统出库时间()
	private String erpLicensecode;		   //工业营业执照号
	private String erpCustomerCode;		   //erp代码
	private String erpCustomerName;        //名称(CustomerName)
	private String erpPersonCode;   	   //erp业务员代码
	private String erpPersonName;   	   //业务员名称
	private String erpSaleTypeCode;		   //销售类型代码
	private String erpSaleTypeName;        //销售类型名称
	private String erpContactPerson;       //联系人
	private String erpPhone;               //  电话
	private String erpFax;                 //传真
	private String inventoryCode;          //物料编码
	private String inventoryName;          //规格型号(物料名称)
	private String cogobuyInventoryName;   //交易产品名称
	private String customerInventoryCode;  //客户物料代码(交易产品编码)
	/**
	 * Boxed Integer, so code that adds quantities across rows must check for null before unboxing
	 * or it will throw NullPointerException.
	 */
	private Integer quantity;	//数量
	/**
	 * The price and amount fields from here to tax are independent Doubles; no method derives one
	 * from another, so setting quantity or taxUnitPrice leaves taxSum, sum and tax unchanged until
	 * they are set explicitly.
	 */
	private Double taxUnitPrice;
	private Double taxSum;
	private Double unitPrice;
	private Double sum;
	private Double tax;
	private String orderNo;     //订单号
	private String orderPerson; //订单员
	private String eMemo;       //E系统备注(备注)
	private String remark;      //客服备注
	private String ledger;      //帐套
	/**
	 * The setter does not restrict status to 0 or 1; any Byte, including null, is stored as given.
	 */
	private Byte status;        //0:未对帐,1:已对帐
	private Date applyDate;	   //申请时间
	private Double taxRate;    //税率
	private String serial;     //流水号(硬线部分)
	private String proposer;   //申请人
	private String operater;   //经办人
	private String billsnumber;//单据张数

	private String unit;       //币种单位(美元)
	/**
	 * Like status, the accountSales, invoice and statementOfAccount flags are stored exactly as
	 * passed, with no range check and null allowed.
	 */
	private Byte accountSales; //1:需要,0:不需要
	private Byte invoice; //发票         自动选择
	private Byte statementOfAccount;   //对账单  自动选择
	/**
	 * soaCompanyId and soaCompany are separate fields that the setters do not keep in step, so
	 * code that changes the statement company should set both or they can disagree.
	 */
	private Integer soaCompanyId; //对账对象(公司主体), 如果对账选择了必须填写
	 private TSoaCompany soaCompany;
	private Integer reconciliation;       //对帐单流水号
	private Date soaDate;      //对帐单日期
	/**
	 * Both list fields hold multi-value query filters; their getters return the stored list itself
	 * and their setters keep the caller's list, so changes made through either reference show up
	 * in this bean.
	 */
	private List<String> saleTypeNames;   //查询条件的销售类型
	 private List<Double> taxRates;	      //查询条件的税率(可多选)
	
	/*-------------------------------搜索条件--------------------------*/
	private String customerName;//客户名称
	private Date startDate ;   //查询条件起始时间
	private Date endDate ; 	   //查询条件结束时间
	private String personName; //业务员名称

	
	/**
	 * Integer filter kept apart from the Byte status column, so the two can hold different values
	 * on the same instance.
	 */
	private Integer yetStatus;          //表示未对账,已对账
	/**
	 * No annotation excludes this reference from JSON serialization, unlike soaCompany.
	 */
	private TUser loginUser;
	/**
	 * The three ByCus fields are aggregate slots filled from outside; the class never computes
	 * them from quantity, taxSum or sum.
	 */
	private Integer numSumByCus;			//客户数量合计
	private Double taxSumByCus;//客户含税合计
	private Double sumByCus;//客户不含税合计
	/*-------------------Constructors-------------------*/
	public TApplyInvoice() {
		super();
	}
	/**
	 * Sets only the id; every other field stays null.
	 */
	public TApplyInvoice(Integer id){
		super();
		this.id=id;
	}

	/*-------------------Getters and Setters-------------------*/
	public Integer getId() {
		return id;
	}


	public void setId(Integer id) {
		this.id = id;
	}
	public String getDispatchNumber() {
		return dispatchNumber;
	}
	public void setDispatchNumber(String dispatchNumber) {
		this.dispatchNumber = dispatchNumber;
	}


	public Date getDispatchDate() {
		return dispatchDate;
	}


	public void setDispatchDate(Date dispatchDate) {
		this.dispatchDate = dispatchDate;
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

	public String getCogobuyInventoryName() {
		return cogobuyInventoryName;
	}

	public void setCogobuyInventoryName(String cogobuyInventoryName) {
		this.cogobuyInventoryName = cogobuyInventoryName;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Double getTaxUnitPrice() {
		return taxUnitPrice;
	}


	public void setTaxUnitPrice(Double taxUnitPrice) {
		this.taxUnitPrice = taxUnitPrice;
	}


	public Double getTaxSum() {
		return taxSum;
	}


	public void setTaxSum(Double taxSum) {
		this.taxSum = taxSum;
	}


	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}


	public String getOrderPerson() {
		return orderPerson;
	}


	public void setOrderPerson(String orderPerson) {
		this.orderPerson = orderPerson;
	}


	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public Byte getStatus() {
		return status;
	}
	public void setStatus(Byte status) {
		this.status = status;
	}


	public Date getApplyDate() {
		return applyDate;
	}


	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}


	public Double getTaxRate() {
		return taxRate;
	}


	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}
	public List<Double> getTaxRates() {
		return taxRates;
	}


	/**
	 * Stores the caller's list reference as is, so later edits to that list change this bean's
	 * filter.
	 */
	public void setTaxRates(List<Double> taxRates) {
		this.taxRates = taxRates;
	}


	public String getCustomerName() {
		return customerName;
	}


	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}


	public Date getStartDate() {
		return startDate;
	}


	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}


	public Date getEndDate() {
		return endDate;
	}


	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}


	public String getPersonName() {
		return personName;
	}


	public void setPersonName(String personName) {
		this.personName = personName;
	}
	/**
	 * The lower-case e after get and set makes java.beans.Introspector derive the property name
	 * eMemo, matching the field; a conventional getEMemo would expose it as EMemo, so bean-based
	 * tools would use a different key.
	 */
	public String geteMemo() {
		return eMemo;
	}
	public void seteMemo(String eMemo) {
		this.eMemo = eMemo;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getProposer() {
		return proposer;
	}
	public void setProposer(String proposer) {
		this.proposer = proposer;
	}
	public String getOperater() {
		return operater;
	}
	public void setOperater(String operater) {
		this.operater = operater;
	}
	public String getBillsnumber() {
		return billsnumber;
	}
	public void setBillsnumber(String billsnumber) {
		this.billsnumber = billsnumber;
	}
	public List<String> getSaleTypeNames() {
		return saleTypeNames;
	}


	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setSaleTypeNames(List<String> saleTypeNames) {
		this.saleTypeNames = saleTypeNames;
	}

	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}


	public Byte getAccountSales() {
		return accountSales;
	}


	public void setAccountSales(Byte accountSales) {
		this.accountSales = accountSales;
	}


	public Byte getInvoice() {
		return invoice;
	}


	public void setInvoice(Byte invoice) {
		this.invoice = invoice;
	}


	public Byte getStatementOfAccount() {
		return statementOfAccount;
	}


	public void setStatementOfAccount(Byte statementOfAccount) {
		this.statementOfAccount = statementOfAccount;
	}


	public Integer getYetStatus() {
		return yetStatus;
	}


	public void setYetStatus(Integer yetStatus) {
		this.yetStatus = yetStatus;
	}

	public TUser getLoginUser() {
		return loginUser;
	}


	public void setLoginUser(TUser loginUser) {
		this.loginUser = loginUser;
	}
	public Integer getNumSumByCus() {
		return numSumByCus;
	}
	public void setNumSumByCus(Integer numSumByCus) {
		this.numSumByCus = numSumByCus;
	}
	public Double getTaxSumByCus() {
		return taxSumByCus;
	}
	public void setTaxSumByCus(Double taxSumByCus) {
		this.taxSumByCus = taxSumByCus;
	}


	public Double getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}
	public Double getSum() {
		return sum;
	}
	public void setSum(Double sum) {
		this.sum = sum;
	}
	public Double getTax() {
		return tax;
	}
	public void setTax(Double tax) {
		this.tax = tax;
	}

	public Double getSumByCus() {
		return sumByCus;
	}
	public void setSumByCus(Double sumByCus) {
		this.sumByCus = sumByCus;
	}


	public Integer getSoaCompanyId() {
		return soaCompanyId;
	}
	public void setSoaCompanyId(Integer soaCompanyId) {
		this.soaCompanyId = soaCompanyId;
	}

    /**
     * Excludes soaCompany from serialization by the Struts 2 JSON plugin, so JSON responses carry
     * soaCompanyId but not the nested company object; removing it would serialize the linked
     * object and whatever it references.
     */
    @JSON(serialize = false)
	public TSoaCompany getSoaCompany() {
		return soaCompany;
	}
	public void setSoaCompany(TSoaCompany soaCompany) {
		this.soaCompany = soaCompany;
	}
	public String getCustomerInventoryCode() {
		return customerInventoryCode;
	}
	public void setCustomerInventoryCode(String customerInventoryCode) {
		this.customerInventoryCode = customerInventoryCode;
	}
	public Integer getReconciliation() {
		return reconciliation;
	}
	public void setReconciliation(Integer reconciliation) {
		this.reconciliation = reconciliation;
	}
	public Date getSoaDate() {
		return soaDate;
	}
	public void setSoaDate(Date soaDate) {
		this.soaDate = soaDate;
	}
    public String getErpLicensecode() {
        return erpLicensecode;
    }
    public void setErpLicensecode(String erpLicensecode) {
        this.erpLicensecode = erpLicensecode;
    }
    public String getErpCustomerCode() {
        return erpCustomerCode;
    }
    public void setErpCustomerCode(String erpCustomerCode) {
        this.erpCustomerCode = erpCustomerCode;
    }
    public String getErpCustomerName() {
        return erpCustomerName;
    }
    public void setErpCustomerName(String erpCustomerName) {
        this.erpCustomerName = erpCustomerName;
    }
    public String getErpPersonCode() {
        return erpPersonCode;
    }
    public void setErpPersonCode(String erpPersonCode) {
        this.erpPersonCode = erpPersonCode;
    }
    public String getErpPersonName() {
        return erpPersonName;
    }
    public void setErpPersonName(String erpPersonName) {
        this.erpPersonName = erpPersonName;
    }
    public String getErpSaleTypeCode() {
        return erpSaleTypeCode;
    }
    public void setErpSaleTypeCode(String erpSaleTypeCode) {
        this.erpSaleTypeCode = erpSaleTypeCode;
    }
    public String getErpSaleTypeName() {
        return erpSaleTypeName;
    }
    public void setErpSaleTypeName(String erpSaleTypeName) {
        this.erpSaleTypeName = erpSaleTypeName;
    }
    public String getErpContactPerson() {
        return erpContactPerson;
    }
    public void setErpContactPerson(String erpContactPerson) {
        this.erpContactPerson = erpContactPerson;
    }
    public String getErpPhone() {
        return erpPhone;
    }
    public void setErpPhone(String erpPhone) {
        this.erpPhone = erpPhone;
    }
    public String getErpFax() {
        return erpFax;
    }
    public void setErpFax(String erpFax) {
        this.erpFax = erpFax;
    }
}
