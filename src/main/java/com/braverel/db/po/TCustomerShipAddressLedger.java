/*
 * Ties a customer ship address to a customer ledger and a customer contact, keeping both the
 * linked objects and their integer ids next to the Chinese and English address text, unit, code,
 * ledger string and a default flag. Each id and its matching object are separate fields, so
 * setting one never updates the other. The class only stores values and performs no lookups or
 * checks.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TCustomerShipAddressLedger implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes;
	 * changing it makes previously serialized forms fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4844933925878961058L;
		 private Integer  id;
		 private Integer customerContactId;
		 private String chineseAddress;
		 private String englishAddress;
		 private String unit;
		 /**
		  * isDefault is a Byte, so it can be null or any byte value; nothing here limits it to 0
		  * or 1.
		  */
		 private Byte isDefault;
		 private String code;
		 private Integer  customerLedgerId;
		 private String ledger;
		 /**
		  * customerShipAddId is set independently of the TCustomerShipAddress object;
		  * setTCustomerShipAddress leaves this id as it was.
		  */
		 private Integer customerShipAddId;
		 
		 private com.braverel.db.po.TCustomerShipAddress TCustomerShipAddress; 
		 private com.braverel.db.po.TCustomerLedger TCustomerLedger;
		 private com.braverel.db.po.TCustomerContact TCustomerContact;
		
		 
		 
	
		 
		 
		 
		 
		 public com.braverel.db.po.TCustomerShipAddress getTCustomerShipAddress() {
			return TCustomerShipAddress;
		}


		public void setTCustomerShipAddress(
				com.braverel.db.po.TCustomerShipAddress tCustomerShipAddress) {
			TCustomerShipAddress = tCustomerShipAddress;
		}


		public com.braverel.db.po.TCustomerLedger getTCustomerLedger() {
			return TCustomerLedger;
		}


		public void setTCustomerLedger(
				com.braverel.db.po.TCustomerLedger tCustomerLedger) {
			TCustomerLedger = tCustomerLedger;
		}


		public com.braverel.db.po.TCustomerContact getTCustomerContact() {
			return TCustomerContact;
		}


		public void setTCustomerContact(
				com.braverel.db.po.TCustomerContact tCustomerContact) {
			TCustomerContact = tCustomerContact;
		}


		/**
		 * Leaves every field null.
		 */
		public  TCustomerShipAddressLedger(){
	        
	        
	    }


		public Integer getId() {
			return id;
		}


		public void setId(Integer id) {
			this.id = id;
		}


		public Integer getCustomerContactId() {
			return customerContactId;
		}


		public void setCustomerContactId(Integer customerContactId) {
			this.customerContactId = customerContactId;
		}


		public String getChineseAddress() {
			return chineseAddress;
		}


		public void setChineseAddress(String chineseAddress) {
			this.chineseAddress = chineseAddress;
		}


		public String getEnglishAddress() {
			return englishAddress;
		}


		public void setEnglishAddress(String englishAddress) {
			this.englishAddress = englishAddress;
		}


		public String getUnit() {
			return unit;
		}


		public void setUnit(String unit) {
			this.unit = unit;
		}


		public Byte getIsDefault() {
			return isDefault;
		}


		public void setIsDefault(Byte isDefault) {
			this.isDefault = isDefault;
		}


		public String getCode() {
			return code;
		}


		public void setCode(String code) {
			this.code = code;
		}


		public Integer getCustomerLedgerId() {
			return customerLedgerId;
		}


		public void setCustomerLedgerId(Integer customerLedgerId) {
			this.customerLedgerId = customerLedgerId;
		}


		public String getLedger() {
			return ledger;
		}


		public void setLedger(String ledger) {
			this.ledger = ledger;
		}


		public Integer getCustomerShipAddId() {
			return customerShipAddId;
		}


		public void setCustomerShipAddId(Integer customerShipAddId) {
			this.customerShipAddId = customerShipAddId;
		}


	
		 
		 
	   
	    
}
