/*
 * Holds one line of a customs clearance application: item codes and names, the two companies,
 * quantities and weights, prices, exchange rates, taxes and fees, flags, and links to the parent
 * application, the order, price records and product info. It is a mutable record. The only method
 * with logic is setIsControlByInt, which also rewrites isControl from the integer it receives.
 * Amounts such as amount, customsAmount, cess, addedTax and taxDuesTotal are stored rather than
 * derived: no method multiplies rates or sums taxes, so the caller must keep them consistent. Many
 * values exist twice, as an object and as a name or id, and those pairs are never synchronised
 * here.
 */
package com.braverel.db.po;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * 清关申请明细表
 */
public class TCustomsApplyDetail {

    private Integer id; // 主键
    private String ledger; // 台账号
    /**
     * importCompany and importCompanyName are independent; setting the company object does not
     * refresh the stored name, and the same holds for exportCompany and exportCompanyName.
     */
    private TCompany importCompany; // 进口公司
    private TCompany exportCompany; // 出口公司
    private String importCompanyName; // 进口公司名称
    private String exportCompanyName; // 出口公司名称
    private String inventoryCode; // 物料编码
    private String offcialcInvCode; // 官方编码
    private String crno; // Crno
    private String elno; // ELno
    private String eccn; // ECCN
    private String personName; // 供应商
    private String personCode; // 供应商
    private String departmentName; // 部门
    /**
     * quantity is a BigDecimal while packageNum below is a Double, so arithmetic across the two
     * needs a conversion such as BigDecimal.valueOf(packageNum), and packageNum may still be null.
     */
    private BigDecimal quantity; // 数量
    private Double packageNum; // 数量
    /**
     * grossWeight is a Double and netWeight a BigDecimal; comparing them needs a conversion, and a
     * Double such as 0.1 is only an approximation.
     */
    private Double grossWeight; // 毛重
    private BigDecimal netWeight; // 净重
    private String remark; // 备注
    /**
     * isControl and isControlByInt hold the same flag in two types. setIsControlByInt overwrites
     * isControl, but setIsControl never touches isControlByInt, so whichever setter runs last
     * decides isControl.
     */
    private Byte isControl; // 是否管制品
    private Integer isControlByInt; // 是否管制品（整型）
    private String sourceArea; // 来源国
    private String inventoryName; // 产品名称
    private String customsName; // 报关名称
    private String customsCode; // 报关编码
    private String customsProductLine; // 贸易类型-产品线
    private String brand; // 品牌
    private String customerName; // 客户名称
    private BigDecimal cost; // 中间成本
    private BigDecimal unitPrice; // 中间价格
    private BigDecimal lastPrice; // 最终采购价格
    private BigDecimal confirmPrice; // 确认价格
    private String productLine; // 产品线
    private BigDecimal amount; // USD总额
    private BigDecimal customsAmount; // 报关金额
    private BigDecimal agencyFee; // 代理费
    private BigDecimal cess; // 关税
    private BigDecimal reportRate; // 报关汇率
    private BigDecimal customsRate; // 复核汇率
    private BigDecimal addedTaxRate; //增值税
    private String tariffline; // 税号
    private String customsParams; // 相关参数备案
    private BigDecimal impost; // 综合
    private BigDecimal customsAmountRMB; // 报关总额RMB
    private BigDecimal addedTax; // 增值税
    private BigDecimal taxDuesTotal; // 关税总计
    private Date customsTime; // 报关时间
    /**
     * customsApplyId and customsOrderId are plain ids kept apart from the customsApply and
     * customsOrder objects; no setter on either side updates the other.
     */
    private Integer customsApplyId; // 清关申请ID
    private Integer customsOrderId; // 销售合同ID
    /**
     * isCustoms, isStock and isDelete are Byte flags with no default, so they read as null until
     * set, and nothing here restricts them to 0 or 1.
     */
    private Byte isCustoms;
    private Byte isStock;
    private Byte isDelete;
    private Date createTime; // 创建申请时间
    private Date createEndTime; //创建申请截止时间
    private Date updateTime; // 更新时间
    /**
     * createUser and createUserName are stored separately, so the name does not follow changes to
     * the user object.
     */
    private TUser createUser; // 创建人
    private String createUserName;// 创建人
    private String customsNo;//报关编号
    /**
     * Unlike the other Byte flags, isPriceConfirm starts at 0 instead of null.
     */
    private Byte isPriceConfirm = 0; //外贸经理是否确认价格
    
    /**
     * customsOrder, customsApply, customsPrice and productInfo all start null, so callers must
     * check them before dereferencing.
     */
    private TCustomsOrder customsOrder;
    private TCustomsApply customsApply;
    private TCustomsPrice customsPrice;
    private TCustomsProductsInfo productInfo;
    /**
     * customsPrice holds a single price record and customsPrices a set of them; the two are set
     * separately, and nothing checks that the single record belongs to the set.
     */
    private Set<TCustomsPrice> customsPrices;
    
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getCrno() {
        return crno;
    }

    public void setCrno(String crno) {
        this.crno = crno;
    }

    public String getEccn() {
        return eccn;
    }

    public void setEccn(String eccn) {
        this.eccn = eccn;
    }

    public TCustomsApply getCustomsApply() {
        return customsApply;
    }

    public void setCustomsApply(TCustomsApply customsApply) {
        this.customsApply = customsApply;
    }

    public String getElno() {
        return elno;
    }

    public void setElno(String elno) {
        this.elno = elno;
    }

    public TCustomsOrder getCustomsOrder() {
        return customsOrder;
    }

    public void setCustomsOrder(TCustomsOrder customsOrder) {
        this.customsOrder = customsOrder;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Date getCustomsTime() {
        return customsTime;
    }

    public void setCustomsTime(Date customsTime) {
        this.customsTime = customsTime;
    }

    public String getCustomsNo() {
        return customsNo;
    }

    public void setCustomsNo(String customsNo) {
        this.customsNo = customsNo;
    }

    /**
     * addedTax is stored as given; it is not computed from addedTaxRate and customsAmountRMB.
     */
    public BigDecimal getAddedTax() {
        return addedTax;
    }

    public void setAddedTax(BigDecimal addedTax) {
        this.addedTax = addedTax;
    }

    public BigDecimal getTaxDuesTotal() {
        return taxDuesTotal;
    }

    /**
     * taxDuesTotal is not recomputed when cess, addedTax or impost change; callers must set it
     * again themselves.
     */
    public void setTaxDuesTotal(BigDecimal taxDuesTotal) {
        this.taxDuesTotal = taxDuesTotal;
    }

    public BigDecimal getImpost() {
        return impost;
    }

    public void setImpost(BigDecimal impost) {
        this.impost = impost;
    }

    public BigDecimal getCustomsAmountRMB() {
        return customsAmountRMB;
    }

    public void setCustomsAmountRMB(BigDecimal customsAmountRMB) {
        this.customsAmountRMB = customsAmountRMB;
    }

    public BigDecimal getAgencyFee() {
        return agencyFee;
    }

    public void setAgencyFee(BigDecimal agencyFee) {
        this.agencyFee = agencyFee;
    }

    public BigDecimal getCustomsAmount() {
        return customsAmount;
    }

    public void setCustomsAmount(BigDecimal customsAmount) {
        this.customsAmount = customsAmount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public TUser getCreateUser() {
        return createUser;
    }

    public void setCreateUser(TUser createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLedger() {
        return ledger;
    }

    public void setLedger(String ledger) {
        this.ledger = ledger;
    }

    public TCompany getImportCompany() {
        return importCompany;
    }

    public void setImportCompany(TCompany importCompany) {
        this.importCompany = importCompany;
    }

    public TCompany getExportCompany() {
        return exportCompany;
    }

    public void setExportCompany(TCompany exportCompany) {
        this.exportCompany = exportCompany;
    }

    public String getImportCompanyName() {
        return importCompanyName;
    }

    public void setImportCompanyName(String importCompanyName) {
        this.importCompanyName = importCompanyName;
    }

    public String getExportCompanyName() {
        return exportCompanyName;
    }

    public void setExportCompanyName(String exportCompanyName) {
        this.exportCompanyName = exportCompanyName;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public Double getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(Double packageNum) {
        this.packageNum = packageNum;
    }

    public Double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(Double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public BigDecimal getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(BigDecimal netWeight) {
        this.netWeight = netWeight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSourceArea() {
        return sourceArea;
    }

    public void setSourceArea(String sourceArea) {
        this.sourceArea = sourceArea;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public String getCustomsName() {
        return customsName;
    }

    public void setCustomsName(String customsName) {
        this.customsName = customsName;
    }

    public String getCustomsCode() {
        return customsCode;
    }

    public void setCustomsCode(String customsCode) {
        this.customsCode = customsCode;
    }

    public String getCustomsProductLine() {
        return customsProductLine;
    }

    public void setCustomsProductLine(String customsProductLine) {
        this.customsProductLine = customsProductLine;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getProductLine() {
        return productLine;
    }

    public void setProductLine(String productLine) {
        this.productLine = productLine;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * amount is not derived from quantity and unitPrice here; setting any one of them leaves the
     * others as they were.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getCess() {
        return cess;
    }

    public void setCess(BigDecimal cess) {
        this.cess = cess;
    }

    public Integer getCustomsApplyId() {
        return customsApplyId;
    }

    public void setCustomsApplyId(Integer customsApplyId) {
        this.customsApplyId = customsApplyId;
    }

    public Integer getCustomsOrderId() {
        return customsOrderId;
    }

    public void setCustomsOrderId(Integer customsOrderId) {
        this.customsOrderId = customsOrderId;
    }

    public Byte getIsControl() {
        return isControl;
    }

    public void setIsControl(Byte isControl) {
        this.isControl = isControl;
    }

    public Byte getIsCustoms() {
        return isCustoms;
    }

    public void setIsCustoms(Byte isCustoms) {
        this.isCustoms = isCustoms;
    }

    public Byte getIsStock() {
        return isStock;
    }

    public void setIsStock(Byte isStock) {
        this.isStock = isStock;
    }

    public Byte getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Byte isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Stores the value as given, so passing null replaces the initial 0 with null.
     */
    public void setIsPriceConfirm(Byte isPriceConfirm) {
        this.isPriceConfirm = isPriceConfirm;
    }

    public Byte getIsPriceConfirm() {
        return isPriceConfirm;
    }

    /**
     * Returns the held set itself, or null when none was set; changes made through it affect this
     * detail.
     */
    public Set<TCustomsPrice> getCustomsPrices() {
        return customsPrices;
    }

    public void setCustomsPrices(Set<TCustomsPrice> customsPrices) {
        this.customsPrices = customsPrices;
    }

    public TCustomsPrice getCustomsPrice() {
        return customsPrice;
    }

    public void setCustomsPrice(TCustomsPrice customsPrice) {
        this.customsPrice = customsPrice;
    }

    public void setProductInfo(TCustomsProductsInfo productInfo) {
        this.productInfo = productInfo;
    }

    public TCustomsProductsInfo getProductInfo() {
        return productInfo;
    }

    public BigDecimal getConfirmPrice() {
        return confirmPrice;
    }

    public void setConfirmPrice(BigDecimal confirmPrice) {
        this.confirmPrice = confirmPrice;
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public BigDecimal getReportRate() {
        return reportRate;
    }

    /**
     * reportRate and customsRate are separate fields, and neither setter converts amount into
     * customsAmountRMB.
     */
    public void setReportRate(BigDecimal reportRate) {
        this.reportRate = reportRate;
    }

    public BigDecimal getAddedTaxRate() {
        return addedTaxRate;
    }

    public void setAddedTaxRate(BigDecimal addedTaxRate) {
        this.addedTaxRate = addedTaxRate;
    }

    public String getTariffline() {
        return tariffline;
    }

    public void setTariffline(String tariffline) {
        this.tariffline = tariffline;
    }

    public String getCustomsParams() {
        return customsParams;
    }

    public void setCustomsParams(String customsParams) {
        this.customsParams = customsParams;
    }

    public String getOffcialcInvCode() {
        return offcialcInvCode;
    }

    public void setOffcialcInvCode(String offcialcInvCode) {
        this.offcialcInvCode = offcialcInvCode;
    }

    public BigDecimal getCustomsRate() {
        return customsRate;
    }

    public void setCustomsRate(BigDecimal customsRate) {
        this.customsRate = customsRate;
    }

    public Integer getIsControlByInt() {
        return isControlByInt;
    }

    /**
     * Maps any positive integer to isControl 1 and everything else (zero, negatives and null) to
     * 0, while isControlByInt keeps the original value. For example, 2 gives isControl 1, and -1
     * or null gives isControl 0, with isControlByInt holding -1 or null.
     */
    public void setIsControlByInt(Integer isControlByInt) {
        this.isControlByInt = isControlByInt;
        // The null check must come first, because unboxing a null Integer for the comparison would
        // throw NullPointerException.
        if(isControlByInt != null && isControlByInt > 0) {
            this.isControl = 1;
        } else {
            this.isControl = 0;
        }
    }

    public Date getCreateEndTime() {
        return createEndTime;
    }

    /**
     * Stored on its own; nothing here orders createEndTime relative to createTime.
     */
    public void setCreateEndTime(Date createEndTime) {
        this.createEndTime = createEndTime;
    }
    
}
