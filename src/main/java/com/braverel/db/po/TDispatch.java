/*
 * Mutable dispatch header carrying customer, salesperson, department, currency, shipping,
 * payment-condition and supplier references, along with totals, rates, status and audit fields and
 * a set of TDispatchDetail lines. Several getters for associated objects, and the one for the
 * detail set, carry the Struts 2 @JSON(serialize=false) annotation, so JSON produced by that
 * plugin holds the scalar fields and lists but not those objects. Besides the header values it
 * carries further fields (an end date, inventory code and class name, id, rate and code lists, a
 * boolean flag) that no logic in the class uses. The only computed member, getShipAddressShort,
 * derives a truncated form of the ship address.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * 
 * 发货单
 *
 */
public class TDispatch extends BaseBean implements Serializable {

	/**
	 * Serialization id fixed at 1; changing it breaks deserialization of previously serialized
	 * instances.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;	// 主键
	private TSaleType TSaleType; // 销售类型
	private TCustomer TCustomer;// 客户
	private TPerson TPerson;// 业务员
	private TDepartment TDepartment;// 业务部门
	private String dispatchNumber;	// 发货单号
	private Date dispatchDate;	// 发货单日期
	private Integer quantity;	// 发货产品总数量
	/**
	 * The totals and the payment are Double and the rates are Float, so values are binary
	 * approximations; the detail lines hold their tax rate as Double.
	 */
	private Double sum;	// 发货总金额
	/**
	 * Kept separately from the TCustomer reference; setTCustomer does not update this id, nor the
	 * reverse.
	 */
	private Integer customerId;	// 客户ID
	private String contact;	// 联系人
	private Float exchangeRate;	// 汇率
	private Float taxRate;	// 税率(%)
	private String shipAddress;	// 收货地址
	private Integer paymentAggrementId;	// 付款协议ID
	private Integer payTypeId;	// 付款类型ID
	private Double payment;	// 收款金额
	/**
	 * Boxed Byte, so it is null until set rather than 0; the same holds for confirmStatus,
	 * isInvoice and isCogobuy.
	 */
	private Byte status;	// 状态
	private String ledger;
	private Date createdAt;
	private Integer createdBy;
	private Date updatedAt;
	private Integer updatedBy;
	/**
	 * Starts empty so getTDispatchDetails is non-null until the setter replaces it; the four lists
	 * declared below start null instead.
	 */
	private Set<TDispatchDetail> TDispatchDetails = new HashSet<TDispatchDetail>(0);
	private Date dispatchDateEnd;
	private TSupplierInfo TSupplierInfo;	// 供应商
	private String currencyName;			//币种名称
	private String payType;
	private TCustomerShipAddress TCustomerShipAddress;
	private String inventoryCode;
	private String inventoryClassName;
	/**
	 * Primitive boolean, so it defaults to false, and its getter is named isAll, which bean-style
	 * readers map to the property all.
	 */
	private boolean all;
	private TCurrency TCurrency;				//币种
	private TShippingType TShippingType; // 运输方式
	private TPayCondition TPayCondition; // 付款条件
	private Byte confirmStatus;//客户确认状态
	private Integer vipUserId;//部门经理Id
	private String remarks;
	private List<Integer> detailIds;
	private List<Integer> saleTypeIds;
	private List<Float> taxRates;
	private Byte isInvoice;
	private List<String> inventoryCodeList;		//客户物料编码集合
	private Byte isCogobuy;		//是否COGOBUY
	
	public TDispatch() {
	}

	/**
	 * Sets only the id and leaves every other field at its default; super() runs the BaseBean
	 * constructor just as an implicit call would.
	 */
	public TDispatch(Integer id) {
		super();
		this.id = id;
	}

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

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public Float getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(Float exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public Float getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(Float taxRate) {
		this.taxRate = taxRate;
	}

	public String getShipAddress() {
		return shipAddress;
	}

	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}

	public Integer getPaymentAggrementId() {
		return paymentAggrementId;
	}

	public void setPaymentAggrementId(Integer paymentAggrementId) {
		this.paymentAggrementId = paymentAggrementId;
	}

	public Integer getPayTypeId() {
		return payTypeId;
	}

	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}

	public Double getPayment() {
		return payment;
	}

	public void setPayment(Double payment) {
		this.payment = payment;
	}

	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Integer getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}

	/**
	 * Struts 2's JSON plugin skips properties whose getter carries serialize=false, so the
	 * customer object is left out of JSON output while customerId is still written.
	 */
	@JSON(serialize=false)
	public TCustomer getTCustomer() {
		return TCustomer;
	}

	public void setTCustomer(TCustomer customer) {
		TCustomer = customer;
	}
	
	/**
	 * Returns the first 27 characters plus "..." only when the address is longer than 29
	 * characters; a null or shorter address gives an empty string, not the address itself.
	 * Example: a 40-character address yields a 30-character result, and a 29-character one yields
	 * "".
	 */
	public String getShipAddressShort()
	{
		StringBuffer sBuffer = new StringBuffer();
		
		if (shipAddress != null && shipAddress.length() > 29) {
			sBuffer.append(shipAddress.substring(0, 27));
			sBuffer.append("...");
		} else {
			return "";
		}
		
		return sBuffer.toString();
	}
	
	/**
	 * Excluding the detail set keeps the lines out of JSON output. Since TDispatchDetail still
	 * serializes its getTDispatch, this also stops the output from looping from detail to dispatch
	 * and back.
	 */
	@JSON(serialize=false)
	public Set<TDispatchDetail> getTDispatchDetails() {
		return TDispatchDetails;
	}

	/**
	 * Stores the caller's set itself, not a copy, so later changes to it show up here.
	 */
	public void setTDispatchDetails(Set<TDispatchDetail> dispatchDetails) {
		TDispatchDetails = dispatchDetails;
	}
	
	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public boolean isAll() {
		return all;
	}

	public void setAll(boolean all) {
		this.all = all;
	}

	public String getInventoryClassName() {
		return inventoryClassName;
	}

	public void setInventoryClassName(String inventoryClassName) {
		this.inventoryClassName = inventoryClassName;
	}

	/**
	 * Like the other annotated getters, keeps the currency object out of JSON; the currencyName
	 * string is still written.
	 */
	@JSON(serialize=false)
	public TCurrency getTCurrency() {
		return TCurrency;
	}
	public void setTCurrency(TCurrency currency) {
		TCurrency = currency;
	}

	public Date getDispatchDateEnd() {
		return dispatchDateEnd;
	}

	public void setDispatchDateEnd(Date dispatchDateEnd) {
		this.dispatchDateEnd = dispatchDateEnd;
	}

	@JSON(serialize=false)
	public TShippingType getTShippingType() {
		return TShippingType;
	}

	public void setTShippingType(TShippingType shippingType) {
		TShippingType = shippingType;
	}

	@JSON(serialize=false)
	public TPayCondition getTPayCondition() {
		return TPayCondition;
	}

	public void setTPayCondition(TPayCondition payCondition) {
		TPayCondition = payCondition;
	}

	@JSON(serialize=false)
	public TSaleType getTSaleType() {
		return TSaleType;
	}

	public void setTSaleType(TSaleType saleType) {
		TSaleType = saleType;
	}

	@JSON(serialize=false)
	public TPerson getTPerson() {
		return TPerson;
	}

	public void setTPerson(TPerson person) {
		TPerson = person;
	}

	@JSON(serialize=false)
	public TDepartment getTDepartment() {
		return TDepartment;
	}

	public void setTDepartment(TDepartment department) {
		TDepartment = department;
	}

	/**
	 * payType is a plain String held beside the numeric payTypeId, with no code here linking the
	 * two.
	 */
	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	@JSON(serialize=false)
	public TCustomerShipAddress getTCustomerShipAddress() {
		return TCustomerShipAddress;
	}

	public void setTCustomerShipAddress(TCustomerShipAddress customerShipAddress) {
		TCustomerShipAddress = customerShipAddress;
	}

	@JSON(serialize = false)
	public TSupplierInfo getTSupplierInfo() {
		return TSupplierInfo;
	}

	public void setTSupplierInfo(TSupplierInfo supplierInfo) {
		TSupplierInfo = supplierInfo;
	}

	public Byte getConfirmStatus() {
		return confirmStatus;
	}

	public void setConfirmStatus(Byte confirmStatus) {
		this.confirmStatus = confirmStatus;
	}

	public Integer getVipUserId() {
		return vipUserId;
	}

	public void setVipUserId(Integer vipUserId) {
		this.vipUserId = vipUserId;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Byte getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(Byte isInvoice) {
		this.isInvoice = isInvoice;
	}

	/**
	 * These list accessors hand out the stored list itself, so callers can change its contents in
	 * place; they return null until a list is set.
	 */
	public List<Integer> getSaleTypeIds() {
		return saleTypeIds;
	}

	public void setSaleTypeIds(List<Integer> saleTypeIds) {
		this.saleTypeIds = saleTypeIds;
	}

	public List<Float> getTaxRates() {
		return taxRates;
	}

	public void setTaxRates(List<Float> taxRates) {
		this.taxRates = taxRates;
	}

	public List<Integer> getDetailIds() {
		return detailIds;
	}

	public void setDetailIds(List<Integer> detailIds) {
		this.detailIds = detailIds;
	}

	public List<String> getInventoryCodeList() {
		return inventoryCodeList;
	}

	public void setInventoryCodeList(List<String> inventoryCodeList) {
		this.inventoryCodeList = inventoryCodeList;
	}

	public Byte getIsCogobuy() {
		return isCogobuy;
	}

	public void setIsCogobuy(Byte isCogobuy) {
		this.isCogobuy = isCogobuy;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}
}
