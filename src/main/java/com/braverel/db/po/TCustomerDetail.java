/*
 * Holds one customer's registration and contact details as a mutable, serializable bean. It covers
 * licence and tax numbers, addresses in two forms, capital and credit amounts, contact data, and
 * links to district, currency, pay condition and the owning customer. Apart from getAddressShort,
 * which derives a shortened address, every method is a plain getter, setter or constructor.
 * TCustomer keeps a set of these and picks one through its getTCustomerDetail, while this side
 * points back through its TCustomer field.
 */
package com.braverel.db.po;

import com.braverel.share.util.StringUtil;

import java.io.Serializable;
import java.util.Date;

public class TCustomerDetail implements Serializable{
    /**
     * Fixed version id for Java serialization; keep it unchanged so earlier serialized instances
     * stay readable.
     */
    private static final long serialVersionUID = 504212542654437216L;
    private Integer id;
    /**
     * Back-reference to the owning customer. Setting it does not add this detail to that
     * customer's TCustomerDetails set, and adding the detail to that set does not set this field,
     * so both sides need updating together.
     */
    private TCustomer TCustomer;
    private TDistrict TDistrict;
    private String trade;
    private String businessLicense;
    private String businessLicenseNo;
    private String taxLicense;
    private String organizationCode;
    private String taxpayerNo;
    private String legalPerson;
    private String webStie;
    private String address;
    private String enName;
    private String enAddress;
    /**
     * Amounts are nullable boxed Longs with no unit or conversion applied here, so arithmetic on
     * them must check for null before unboxing.
     */
    private Long registeredCapital;
    private Long paidInCapital;
    /**
     * Each id is stored apart from its object: capitalCurrencyId from capitalCurrency, currencyId
     * from TCurrency, payConditionId from TPayCondition. Every setter changes only its own field,
     * so a caller that changes one must also update its partner.
     */
    private Integer capitalCurrencyId;
    private TCurrency capitalCurrency;
    private Long credit;
    private Integer isStock;
    /**
     * Kept as nullable Integers rather than booleans, and no range of values is checked in this
     * class.
     */
    private Integer isOverseas;
    private Integer createUserId;
    private Date createDate;
    private String contactPerson;
    private String phone;
    private String email;
    private Integer currencyId;
    private Integer payConditionId;
    private TCurrency TCurrency;
    private TPayCondition TPayCondition;
    private String zipcode;
    private String remark;
    private String fax;
    private String description;
    private String mobile;
    private Date updateTime;

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Fills every field from its argument except capitalCurrencyId, capitalCurrency and
     * updateTime, which stay null until their setters are called. Callers must match this
     * parameter order exactly, because many neighbouring parameters share a type (runs of Strings,
     * Longs, Integers) and a swapped pair still compiles.
     */
    public TCustomerDetail(Integer id, TCustomer TCustomer,
            TDistrict TDistrict, String trade, String businessLicense,
            String businessLicenseNo, String taxLicense,
            String organizationCode, String taxpayerNo, String legalPerson,
            String webStie, String address, String enName,
            String enAddress, Long registeredCapital, Long paidInCapital,
            Long credit, Integer isStock,
            Integer isOverseas, Integer createUserId, Date createDate,
            String contactPerson, String phone, String email,
            Integer currencyId, Integer payConditionId,
            TCurrency TCurrency, TPayCondition TPayCondition,
            String zipcode, String remark, String fax, String description,
            String mobile) {
        this.id = id;
        this.TCustomer = TCustomer;
        this.TDistrict = TDistrict;
        this.trade = trade;
        this.businessLicense = businessLicense;
        this.businessLicenseNo = businessLicenseNo;
        this.taxLicense = taxLicense;
        this.organizationCode = organizationCode;
        this.taxpayerNo = taxpayerNo;
        this.legalPerson = legalPerson;
        this.webStie = webStie;
        this.address = address;
        this.enName = enName;
        this.enAddress = enAddress;
        this.registeredCapital = registeredCapital;
        this.paidInCapital = paidInCapital;
        this.credit = credit;
        this.isStock = isStock;
        this.isOverseas = isOverseas;
        this.createUserId = createUserId;
        this.createDate = createDate;
        this.contactPerson = contactPerson;
        this.phone = phone;
        this.email = email;
        this.currencyId = currencyId;
        this.payConditionId = payConditionId;
        this.TCurrency = TCurrency;
        this.TPayCondition = TPayCondition;
        this.zipcode = zipcode;
        this.remark = remark;
        this.fax = fax;
        this.description = description;
        this.mobile = mobile;
    }

    /**
     * Leaves every field null, ready to be filled through the setters.
     */
    public TCustomerDetail() {
    }

    /**
     * Sets only the id; all other fields stay null.
     */
    public TCustomerDetail(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public TCustomer getTCustomer() {
        return TCustomer;
    }

    /**
     * Assigns without this because the parameter name differs from the field; the setters for
     * TDistrict, TCurrency and TPayCondition work the same way. If a parameter were renamed to
     * match its field, the bare assignment would write the parameter instead.
     */
    public void setTCustomer(TCustomer customer) {
        TCustomer = customer;
    }

    public TDistrict getTDistrict() {
        return TDistrict;
    }

    public void setTDistrict(TDistrict district) {
        TDistrict = district;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public String getTaxLicense() {
        return taxLicense;
    }

    public void setTaxLicense(String taxLicense) {
        this.taxLicense = taxLicense;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    public void setTaxpayerNo(String taxpayerNo) {
        this.taxpayerNo = taxpayerNo;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getWebStie() {
        return webStie;
    }

    public void setWebStie(String webStie) {
        this.webStie = webStie;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnAddress() {
        return enAddress;
    }

    public void setEnAddress(String enAddress) {
        this.enAddress = enAddress;
    }

    public Long getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(Long registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public Long getPaidInCapital() {
        return paidInCapital;
    }

    public void setPaidInCapital(Long paidInCapital) {
        this.paidInCapital = paidInCapital;
    }

    public Long getCredit() {
        return credit;
    }

    public void setCredit(Long credit) {
        this.credit = credit;
    }

    public Integer getIsStock() {
        return isStock;
    }

    public void setIsStock(Integer isStock) {
        this.isStock = isStock;
    }

    public Integer getIsOverseas() {
        return isOverseas;
    }

    public void setIsOverseas(Integer isOverseas) {
        this.isOverseas = isOverseas;
    }

    public Integer getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Integer createUserId) {
        this.createUserId = createUserId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public Integer getPayConditionId() {
        return payConditionId;
    }

    public void setPayConditionId(Integer payConditionId) {
        this.payConditionId = payConditionId;
    }

    public TCurrency getTCurrency() {
        return TCurrency;
    }

    public void setTCurrency(TCurrency currency) {
        TCurrency = currency;
    }

    public TPayCondition getTPayCondition() {
        return TPayCondition;
    }

    public void setTPayCondition(TPayCondition payCondition) {
        TPayCondition = payCondition;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getCapitalCurrencyId() {
        return capitalCurrencyId;
    }

    public void setCapitalCurrencyId(Integer capitalCurrencyId) {
        this.capitalCurrencyId = capitalCurrencyId;
    }

    public TCurrency getCapitalCurrency() {
        return capitalCurrency;
    }

    public void setCapitalCurrency(TCurrency capitalCurrency) {
        this.capitalCurrency = capitalCurrency;
    }

    /**
     * Builds a shortened address. When bSubstring(address, 36) returns a value X different from
     * address, the result is X with three dots appended, so X = "ABC" gives "ABC...". When X
     * equals address, null is returned. Any exception, including the NullPointerException from
     * calling equals on a null X, also yields null. Unlike TCustomer's getFullNameShort, this
     * method adds the dots itself.
     */
    public String getAddressShort() {
        try {
            StringBuffer sBuffer = new StringBuffer();
            String addressShort = StringUtil.bSubstring(address, 36);
            if (addressShort.equals(address))
                return null;
            else {
                sBuffer.append(addressShort).append("...");
                return sBuffer.toString();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
