/*
 * Plain mutable bean pairing a union name with a brand factory name; both start null and change
 * only through their setters.
 */
package com.braverel.db.model;

public class ErpInventoryClassMain {
  private String unionName;
  private String brandFactory;
  public String getUnionName() {
    return unionName;
  }
  public void setUnionName(String unionName) {
    this.unionName = unionName;
  }
  public String getBrandFactory() {
    return brandFactory;
  }
  public void setBrandFactory(String brandFactory) {
    this.brandFactory = brandFactory;
  }
}
