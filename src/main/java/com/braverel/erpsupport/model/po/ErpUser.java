/*
 * Holds one user account's attributes as a plain mutable bean. Every field is private and is
 * reached only through a matching getter and setter that read or assign it directly, with no
 * validation, defaults or derived values. Instances come from the implicit no-argument
 * constructor, so callers fill the fields one setter at a time, in any order.
 */
package com.braverel.erpsupport.model.po;

import java.util.Date;

/**
 * No equals, hashCode or toString is overridden, so two instances with identical field values are
 * still unequal and cannot be matched by content as keys in hash-based collections.
 */
public class ErpUser {

    /**
     * Primitive boolean fields like this one start as false, so an unset flag cannot be told apart
     * from an explicit false. Their getters use the is prefix, which gives JavaBeans property
     * names such as blogined and iadmin.
     */
    private boolean blogined ;

    /**
     * The setter keeps the caller's Date reference rather than a copy, so later changes the caller
     * makes to that Date object show through the getter.
     */
    private Date dpasswordDate;
    private String localeid;
    private String csysUserPassword;
    /**
     * Integer wrapper fields such as this one start as null, so unboxing a getter result into an
     * int before a value was set throws NullPointerException.
     */
    private Integer ierrorCount;
    private Integer authenMode;
    private Integer iuserType;
    private String csysUserName;
    private boolean bautoCloseException;
    private boolean brefuseModifyLoginDate;
    /**
     * The accessors keep the underscore, so bean introspection names this property cuser_Id, and
     * cuser_Name likewise; any mapping keyed by property name must use that exact spelling.
     */
    private String cuser_Id;
    private String cuser_Name;
    private String cpassword;
    private boolean iadmin;
    private String cdept;

    private String cbelongGrp;

    private Integer nstate;
    private String cuserEmail;
    private String cuserHand;

    private Integer saveMailCount;

    private Integer saveSMSCount;

    public boolean isBlogined() {
        return blogined;
    }

    public void setBlogined(boolean blogined) {
        this.blogined = blogined;
    }

    public Date getDpasswordDate() {
        return dpasswordDate;
    }

    public void setDpasswordDate(Date dpasswordDate) {
        this.dpasswordDate = dpasswordDate;
    }

    public String getLocaleid() {
        return localeid;
    }

    public void setLocaleid(String localeid) {
        this.localeid = localeid;
    }

    public String getCsysUserPassword() {
        return csysUserPassword;
    }

    public void setCsysUserPassword(String csysUserPassword) {
        this.csysUserPassword = csysUserPassword;
    }

    public Integer getIerrorCount() {
        return ierrorCount;
    }

    public void setIerrorCount(Integer ierrorCount) {
        this.ierrorCount = ierrorCount;
    }

    public Integer getAuthenMode() {
        return authenMode;
    }

    public void setAuthenMode(Integer authenMode) {
        this.authenMode = authenMode;
    }

    public Integer getIuserType() {
        return iuserType;
    }

    public void setIuserType(Integer iuserType) {
        this.iuserType = iuserType;
    }

    public String getCsysUserName() {
        return csysUserName;
    }

    public void setCsysUserName(String csysUserName) {
        this.csysUserName = csysUserName;
    }

    public boolean isBautoCloseException() {
        return bautoCloseException;
    }

    public void setBautoCloseException(boolean bautoCloseException) {
        this.bautoCloseException = bautoCloseException;
    }

    public boolean isBrefuseModifyLoginDate() {
        return brefuseModifyLoginDate;
    }

    public void setBrefuseModifyLoginDate(boolean brefuseModifyLoginDate) {
        this.brefuseModifyLoginDate = brefuseModifyLoginDate;
    }

    public String getCuser_Id() {
        return cuser_Id;
    }

    public void setCuser_Id(String cuser_Id) {
        this.cuser_Id = cuser_Id;
    }

    public String getCuser_Name() {
        return cuser_Name;
    }

    public void setCuser_Name(String cuser_Name) {
        this.cuser_Name = cuser_Name;
    }

    public String getCpassword() {
        return cpassword;
    }

    public void setCpassword(String cpassword) {
        this.cpassword = cpassword;
    }

    public boolean isIadmin() {
        return iadmin;
    }

    public void setIadmin(boolean iadmin) {
        this.iadmin = iadmin;
    }

    public String getCdept() {
        return cdept;
    }

    public void setCdept(String cdept) {
        this.cdept = cdept;
    }

    public String getCbelongGrp() {
        return cbelongGrp;
    }

    public void setCbelongGrp(String cbelongGrp) {
        this.cbelongGrp = cbelongGrp;
    }

    public Integer getNstate() {
        return nstate;
    }

    public void setNstate(Integer nstate) {
        this.nstate = nstate;
    }

    public String getCuserEmail() {
        return cuserEmail;
    }

    public void setCuserEmail(String cuserEmail) {
        this.cuserEmail = cuserEmail;
    }

    public String getCuserHand() {
        return cuserHand;
    }

    public void setCuserHand(String cuserHand) {
        this.cuserHand = cuserHand;
    }

    public Integer getSaveMailCount() {
        return saveMailCount;
    }

    public void setSaveMailCount(Integer saveMailCount) {
        this.saveMailCount = saveMailCount;
    }

    public Integer getSaveSMSCount() {
        return saveSMSCount;
    }

    public void setSaveSMSCount(Integer saveSMSCount) {
        this.saveSMSCount = saveSMSCount;
    }
}
