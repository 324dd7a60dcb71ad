/*
 * Carries one stock entry: batch, inventory code, ledger and warehouse strings, a quantity,
 * storage and count dates, and a unit cost with its currency id. It also holds ids for person,
 * department, business unit, vendor and recordsId. Every field is a nullable wrapper or object set
 * through plain setters with no checks. The class is Serializable, so these fields take part in
 * Java serialization.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

public class IStock implements Serializable {

    private Integer id;
    private String batch;
    private String inventoryCode;
    private String ledger;
    private String warehouse;
    /**
     * A Long rather than a long, so an unset entry carries null, and unboxing it for arithmetic
     * throws NullPointerException.
     */
    private Long quantity;
    /**
     * storageDate and countDate are mutable Dates, kept and returned by reference, so a caller
     * changing the returned object changes this entry.
     */
    private Date storageDate;
    /**
     * A Double cost is subject to binary rounding. No total of cost times quantity is computed in
     * this class.
     */
    private Double unitCost;
    private Integer currencyId;
    private Integer personId;
    private Integer departmentId;
    private Integer buId;
    private Date countDate;
    private Integer recordsId;

    /**
     * person and currency are Strings kept beside personId and currencyId. Each is set on its own,
     * and this class does not keep a String and its id consistent.
     */
    private String person;
    private String currency;
    private Integer vendorId;

    public IStock() {
    }

    /**
     * Sets only id; all other fields stay null.
     */
    public IStock(Integer id) {
        this.id = id;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getLedger() {
        return ledger;
    }

    public void setLedger(String ledger) {
        this.ledger = ledger;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Date getStorageDate() {
        return storageDate;
    }

    public void setStorageDate(Date storageDate) {
        this.storageDate = storageDate;
    }

    public Double getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(Double unitCost) {
        this.unitCost = unitCost;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setBuId(Integer buId) {
        this.buId = buId;
    }

    public Integer getBuId() {
        return buId;
    }

    public void setCountDate(Date countDate) {
        this.countDate = countDate;
    }

    public Date getCountDate() {
        return countDate;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setRecordsId(Integer recordsId) {
        this.recordsId = recordsId;
    }

    public Integer getRecordsId() {
        return recordsId;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPerson() {
        return person;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public Integer getVendorId() {
        return vendorId;
    }
}
