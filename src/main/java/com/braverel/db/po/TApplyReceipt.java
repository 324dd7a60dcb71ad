/*
 * Mutable JavaBean that carries one receipt application row along with the search filters and
 * aggregate values used when listing such rows. It has no logic beyond paired getters and setters,
 * so each property is independent and no call order is required. It implements Serializable. The
 * Struts 2 JSON plugin annotation on the company getter keeps the nested statement company out of
 * JSON output while its id still appears. Each field is a boxed or reference type, so unset
 * properties read back as null.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.struts2.json.annotations.JSON;

public class TApplyReceipt implements Serializable{
	/**
	 * Fixing the serial version id keeps earlier serialized instances readable after compatible
	 * changes; a new value makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3364234296257320920L;
	private Integer id;							//id
	private String dispatchNumber;		   		//系统出库单号
	private Date dispatchDate; 					//系统出库时间
	private String erpLicensecode;				//工业营业执照号
	private String erpCustomerCode; 			//erp代码	
	private String erpCustomerName; 			//名称(CustomerName)											
	private String erpPersonCode;   			//erp业务员代码
	private String erpPersonName;   			//业务员名称
	private String erpSaleTypeCode; 			//销售类型代码
	private String erpSaleTypeName; 			//销售类型名称
	private String erpContactPerson;            //联系人
	private String erpPhone;                    //电话
	private String erpFax;   		 			//传真
	private String erpDeptCode;					//部门代码
	private String erpDeptName;					//部门名称
	private String erpCurrencyName;				//币种
	private String inventoryCode;               //物料编码
	private String inventoryName;               //规格型号(物料名称)
	private String cogobuyInventoryName;        //交易产品名称(产品名称)
	private String customerInventoryCode; 		//客户物料代码(交易产品编号)
	/**
	 * Boxed Integer, so summing quantities across rows needs a null check before unboxing to avoid
	 * NullPointerException.
	 */
	private Integer quantity;	 				//数量
	/**
	 * The five price, amount and tax fields are set one by one; nothing here computes taxSum from
	 * quantity and taxUnitPrice or tax from taxSum and sum, so each must be set explicitly.
	 */
	private Double taxUnitPrice;				//含税单价
	private Double taxSum;						//含税金额
	private Double unitPrice;						//不含税单价
	private Double sum;						//不含税金额
	private Double tax;						//税额
	private String orderNo;						//订单号
	private String orderPerson;					//订单员
	private String remark; 						//客服备注
	private String ledger; 						//帐套		 
	/**
	 * The setter accepts any Byte, including null, without checking it against the 0 and 1 values.
	 */
	private Byte status; 						//0:未对帐,1:已对帐  默认为空,接口选择标记为0;
	private Date applyDate;	 		 			//申请时间
	private Double taxRate; 		 			//税率
	
	private String serial;    					//流水号(硬线部分)
	private String proposer;					//申请人
	private String operater;					//经办人
	private String billsnumber;					//单据张数
	
	/**
	 * These three flags are stored exactly as passed, with no range check and null allowed.
	 */
	private Byte receipt;						//收据		 自动选择
	private Byte statementOfAccount;  			//对账单		 自动选择
    private Byte vat;                   //增值税发票
    /**
     * Free text; the setter does not limit it to the receipt kinds named in the comment.
     */
    private String receiptType;             //收据类型（预收款、请款）
	
	/**
	 * soaCompanyId and soaCompany are not kept in step by their setters, so updating one leaves
	 * the other unchanged and both should be set together.
	 */
	private Integer soaCompanyId; //对账对象(公司主体), 如果对账选择了必须填写
	private TSoaCompany soaCompany;
	private Integer reconciliation;      			//对帐单流水号
	private Date soaDate;           			//对帐单日期
	
	/*------------------------搜索条件------------------------*/
	private List<String> saleTypeNames;   		//查询条件的销售类型
	private String customerName;				//客户名称
	private Date startDate ;   					//查询条件起始时间
	private Date endDate ; 	   					//查询条件结束时间
	private String personName;					//业务员名称
	/**
	 * Filled from outside; the class never adds up rows that share a serial to produce this total.
	 */
	private Double totalSumForSerial;					//相同流水号清单总数
	
	/*-----------------附加条件--------------------*/
	private Integer yetStatus;          		//表示未对账,已对账
	/**
	 * No annotation excludes this reference from JSON serialization, unlike soaCompany.
	 */
	private TUser loginUser;
	/**
	 * Both ByCus totals are slots set by callers; neither is computed here from taxSum or sum.
	 */
	private Double taxSumByCus;              	//客户申请收据合计
	private Double sumByCus;              	//客户申请收据合计
	/*-------------------Constructors-------------------*/
	public TApplyReceipt() {
		super();
	}
	/**
	 * Sets only the id; every other field stays null.
	 */
	public TApplyReceipt(Integer id){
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
 	public Double getTotalSumForSerial() {
      	return totalSumForSerial;
 	}
 	public void setTotalSumForSerial(Double totalSumForSerial) {
      	this.totalSumForSerial = totalSumForSerial;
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
	public Byte getReceipt() {
		return receipt;
	}
	public void setReceipt(Byte receipt) {
		this.receipt = receipt;
	}
	public Byte getStatementOfAccount() {
		return statementOfAccount;
	}
	public void setStatementOfAccount(Byte statementOfAccount) {
		this.statementOfAccount = statementOfAccount;
	}
	public Double getTaxSumByCus() {
		return taxSumByCus;
	}
	public void setTaxSumByCus(Double taxSumByCus) {
		this.taxSumByCus = taxSumByCus;
	}
  	public Double getSumByCus() {
      	return sumByCus;
  	}
  	public void setSumByCus(Double sumByCus) {
      	this.sumByCus = sumByCus;
  	}
	public Byte getVat() {
		return vat;
	}
	public void setVat(Byte vat) {
		this.vat = vat;
	}
    public String getReceiptType() {
        return receiptType;
    }
    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getCustomerInventoryCode() {
        return customerInventoryCode;
    }
    public void setCustomerInventoryCode(String customerInventoryCode) {
        this.customerInventoryCode = customerInventoryCode;
    }

    public Integer getSoaCompanyId() {
        return soaCompanyId;
    }
    public void setSoaCompanyId(Integer soaCompanyId) {
        this.soaCompanyId = soaCompanyId;
    }

    /**
     * Excludes soaCompany from Struts 2 JSON plugin output, so responses carry soaCompanyId but
     * not the nested object; removing it would also serialize the linked company and whatever it
     * references.
     */
    @JSON(serialize = false)
    public TSoaCompany getSoaCompany() {
        return soaCompany;
    }
    public void setSoaCompany(TSoaCompany soaCompany) {
        this.soaCompany = soaCompany;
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

    public List<String> getSaleTypeNames() {
        return saleTypeNames;
    }
    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list change
     * this filter.
     */
    public void setSaleTypeNames(List<String> saleTypeNames) {
        this.saleTypeNames = saleTypeNames;
    }
	public String getErpDeptCode() {
		return erpDeptCode;
	}
	public void setErpDeptCode(String erpDeptCode) {
		this.erpDeptCode = erpDeptCode;
	}
	public String getErpDeptName() {
		return erpDeptName;
	}
	public void setErpDeptName(String erpDeptName) {
		this.erpDeptName = erpDeptName;
	}
	/**
	 * Currency is held only as a name string, with no object reference to load or keep consistent.
	 */
	public String getErpCurrencyName() {
		return erpCurrencyName;
	}
	public void setErpCurrencyName(String erpCurrencyName) {
		this.erpCurrencyName = erpCurrencyName;
	}
}
