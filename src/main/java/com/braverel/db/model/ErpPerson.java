/*
 * Mutable bean for one person record: a code, a name and an email, the department code and name,
 * and the u8ledger value. Fields start null, and each setter stores its argument unchanged.
 */
package com.braverel.db.model;

public class ErpPerson {

  private String u8ledger;
  private String erpPersonCode;
  private String erpPersonName;
  /**
   * The two department fields are spelled differently, erpDepCode for the code and erpDeptName for
   * the name. Their accessors and bean property names keep those exact spellings.
   */
  private String erpDepCode;
  private String erpDeptName;
  private String erpPersonEmail;

  public String getErpPersonEmail() {
    return erpPersonEmail;
  }

  public void setErpPersonEmail(String erpPersonEmail) {
    this.erpPersonEmail = erpPersonEmail;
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

  public String getErpDepCode() {
    return erpDepCode;
  }

  public void setErpDepCode(String erpDepCode) {
    this.erpDepCode = erpDepCode;
  }

  public String getU8ledger() {
    return u8ledger;
  }

  public void setU8ledger(String u8ledger) {
    this.u8ledger = u8ledger;
  }

  public String getErpDeptName() {
    return erpDeptName;
  }

  public void setErpDeptName(String erpDeptName) {
    this.erpDeptName = erpDeptName;
  }

}
