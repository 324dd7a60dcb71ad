/*
 * Carries one transaction record as a serializable bean. It holds references to a customer, a
 * currency and a pay condition object, plus dispatch, order, voucher, date and amount fields and a
 * ledger string. No method computes or checks anything, so every value stays null until a
 * constructor or setter assigns it. The full constructor fills 37 fields in a fixed order and the
 * one-argument constructor fills only the id. The TPayCondition reference and the ledger can be
 * set only through their setters.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

public class TTransactionRecords implements Serializable {

    /**
     * The explicit version 1L keeps the serialized form's identity stable; changing it makes
     * records serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    private Integer id;
    /**
     * These field names match their types. Inside this class, a bare TCustomer, TCurrency or
     * TPayCondition in an expression means the field, which is why the setters assign without
     * this.
     */
    private TCustomer TCustomer;
    private TCurrency TCurrency;
    /**
     * Held apart from payConditionId below, and nothing here keeps the object and the id in step,
     * so setting one leaves the other unchanged.
     */
    private TPayCondition  TPayCondition;
    private Integer payConditionId;
    private Integer dispatchDetailId;
    private String dispatchNo;
    private Integer period;
    /**
     * Dates are mutable java.util.Date objects stored and returned by reference. A caller that
     * changes a Date it passed in or got back therefore changes this record too.
     */
    private Date registerDate;
    private String sign;
    private String remarks;
    /**
     * Money and rate fields are boxed Double, so any of them may be null, and unboxing a null one
     * in arithmetic throws NullPointerException. They are binary floating point, so 0.1 + 0.2
     * gives 0.30000000000000004 and sums of these amounts carry rounding.
     */
    private Double unitPrice;
    private String inventoryCode;
    private Double exchangeRate;
    private String settleType;
    private String saleOrderNo;
    private Integer flag;
    private Integer creditPeriod;
    private String payType;
    private Date creditStart;
    private Date gatheringDate;
    private String maker;
    private String checker;
    private String coVouchType;
    private String coVouchNo;
    private String vouchType;
    private String vouchNo;
    private Date vouchDate;
    private String approachType;
    private Double vouchAmount;
    private Double vouchAmountF;
    private Double debitAmount;
    private Double debitAmountF;
    private Double creditAmount;
    private Double creditAmountF;
    private Double amountF;
    private Double amount;
    private String gatheringPlan;
    
    /**
     * Neither constructor covers this field; only setLedger assigns it.
     */
    private String ledger;

	/**
	 * Leaves every field null; values arrive only through the setters afterwards.
	 */
	public TTransactionRecords() {
    }
	
	
	



	/**
	 * Assigns arguments one to one in declaration order. Eight Double parameters run in a row near
	 * the end, so swapping two of them still compiles and stores amounts in the wrong fields.
	 * TPayCondition and ledger are not parameters and stay null.
	 */
	public TTransactionRecords(Integer id, TCustomer tCustomer, TCurrency tCurrency, Integer payConditionId,
			Integer dispatchDetailId, String dispatchNo, Integer period, Date registerDate, String sign,
			String remarks, Double unitPrice, String inventoryCode, Double exchangeRate, String settleType,
			String saleOrderNo, Integer flag, Integer creditPeriod, String payType, Date creditStart,
			Date gatheringDate, String maker, String checker, String coVouchType, String coVouchNo, String vouchType,
			String vouchNo, Date vouchDate, String approachType, Double vouchAmount, Double vouchAmountF,
			Double debitAmount, Double debitAmountF, Double creditAmount, Double creditAmountF, Double amountF,
			Double amount, String gatheringPlan) {
		super();
		this.id = id;
		TCustomer = tCustomer;
		TCurrency = tCurrency;
		this.payConditionId = payConditionId;
		this.dispatchDetailId = dispatchDetailId;
		this.dispatchNo = dispatchNo;
		this.period = period;
		this.registerDate = registerDate;
		this.sign = sign;
		this.remarks = remarks;
		this.unitPrice = unitPrice;
		this.inventoryCode = inventoryCode;
		this.exchangeRate = exchangeRate;
		this.settleType = settleType;
		this.saleOrderNo = saleOrderNo;
		this.flag = flag;
		this.creditPeriod = creditPeriod;
		this.payType = payType;
		this.creditStart = creditStart;
		this.gatheringDate = gatheringDate;
		this.maker = maker;
		this.checker = checker;
		this.coVouchType = coVouchType;
		this.coVouchNo = coVouchNo;
		this.vouchType = vouchType;
		this.vouchNo = vouchNo;
		this.vouchDate = vouchDate;
		this.approachType = approachType;
		this.vouchAmount = vouchAmount;
		this.vouchAmountF = vouchAmountF;
		this.debitAmount = debitAmount;
		this.debitAmountF = debitAmountF;
		this.creditAmount = creditAmount;
		this.creditAmountF = creditAmountF;
		this.amountF = amountF;
		this.amount = amount;
		this.gatheringPlan = gatheringPlan;
	}







	/**
	 * Builds a record with only the id set and every other field null.
	 */
	public TTransactionRecords(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPayConditionId() {
		return payConditionId;
	}
	/**
	 * Changes only the id; the object returned by getTPayCondition stays as it was.
	 */
	public void setPayConditionId(Integer payConditionId) {
		this.payConditionId = payConditionId;
	}
	public Integer getDispatchDetailId() {
		return dispatchDetailId;
	}
	public void setDispatchDetailId(Integer dispatchDetailId) {
		this.dispatchDetailId = dispatchDetailId;
	}
	public String getDispatchNo() {
		return dispatchNo;
	}
	public void setDispatchNo(String dispatchNo) {
		this.dispatchNo = dispatchNo;
	}
	public Integer getPeriod() {
		return period;
	}
	public void setPeriod(Integer period) {
		this.period = period;
	}
	 public Date getRegisterDate() {
        return registerDate;
    }
    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }
    public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public Double getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}
	public String getInventoryCode() {
		return inventoryCode;
	}
	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}
	public Double getExchangeRate() {
		return exchangeRate;
	}
	public void setExchangeRate(Double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
	public String getSettleType() {
		return settleType;
	}
	public void setSettleType(String settleType) {
		this.settleType = settleType;
	}
	public String getSaleOrderNo() {
		return saleOrderNo;
	}
	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public Integer getCreditPeriod() {
		return creditPeriod;
	}
	public void setCreditPeriod(Integer creditPeriod) {
		this.creditPeriod = creditPeriod;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	
	public Date getCreditStart() {
		return creditStart;
	}
	public void setCreditStart(Date creditStart) {
		this.creditStart = creditStart;
	}
	public Date getGatheringDate() {
		return gatheringDate;
	}
	public void setGatheringDate(Date gatheringDate) {
		this.gatheringDate = gatheringDate;
	}
	public String getMaker() {
		return maker;
	}
	public void setMaker(String maker) {
		this.maker = maker;
	}
	public String getChecker() {
		return checker;
	}
	public void setChecker(String checker) {
		this.checker = checker;
	}
	public String getCoVouchType() {
		return coVouchType;
	}
	public void setCoVouchType(String coVouchType) {
		this.coVouchType = coVouchType;
	}
	public String getCoVouchNo() {
		return coVouchNo;
	}
	public void setCoVouchNo(String coVouchNo) {
		this.coVouchNo = coVouchNo;
	}
	public String getVouchType() {
		return vouchType;
	}
	public void setVouchType(String vouchType) {
		this.vouchType = vouchType;
	}
	
	public String getVouchNo() {
		return vouchNo;
	}
	public void setVouchNo(String vouchNo) {
		this.vouchNo = vouchNo;
	}
	public Date getVouchDate() {
		return vouchDate;
	}
	public void setVouchDate(Date vouchDate) {
		this.vouchDate = vouchDate;
	}
	public String getApproachType() {
		return approachType;
	}
	public void setApproachType(String approachType) {
		this.approachType = approachType;
	}
	public Double getVouchAmount() {
		return vouchAmount;
	}
	public void setVouchAmount(Double vouchAmount) {
		this.vouchAmount = vouchAmount;
	}
	public Double getVouchAmountF() {
		return vouchAmountF;
	}
	public void setVouchAmountF(Double vouchAmountF) {
		this.vouchAmountF = vouchAmountF;
	}
	public Double getDebitAmount() {
		return debitAmount;
	}
	public void setDebitAmount(Double debitAmount) {
		this.debitAmount = debitAmount;
	}
	public Double getDebitAmountF() {
		return debitAmountF;
	}
	public void setDebitAmountF(Double debitAmountF) {
		this.debitAmountF = debitAmountF;
	}
	public Double getCreditAmount() {
		return creditAmount;
	}
	public void setCreditAmount(Double creditAmount) {
		this.creditAmount = creditAmount;
	}
	public Double getCreditAmountF() {
		return creditAmountF;
	}
	public void setCreditAmountF(Double creditAmountF) {
		this.creditAmountF = creditAmountF;
	}
	public Double getAmountF() {
		return amountF;
	}
	public void setAmountF(Double amountF) {
		this.amountF = amountF;
	}
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public String getGatheringPlan() {
		return gatheringPlan;
	}
	public void setGatheringPlan(String gatheringPlan) {
		this.gatheringPlan = gatheringPlan;
	}



	public TCustomer getTCustomer() {
		return TCustomer;
	}



	public void setTCustomer(TCustomer tCustomer) {
		TCustomer = tCustomer;
	}



	public TCurrency getTCurrency() {
		return TCurrency;
	}



	public void setTCurrency(TCurrency tCurrency) {
		TCurrency = tCurrency;
	}



	public TPayCondition getTPayCondition() {
		return TPayCondition;
	}



	/**
	 * The only way to attach a pay condition object, since neither constructor takes one;
	 * payConditionId is not updated from it.
	 */
	public void setTPayCondition(TPayCondition tPayCondition) {
		TPayCondition = tPayCondition;
	}







	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

}
