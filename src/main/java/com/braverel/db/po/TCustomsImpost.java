/*
 * Serializable value holder for an id, an inventory code, a BigDecimal cess and a tariff line
 * string. It is filled either all at once by the four-argument constructor or field by field
 * through the setters.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.math.BigDecimal;

public class TCustomsImpost implements Serializable{
 	/**
 	 * Kept fixed so that instances serialized earlier still deserialize; changing it makes them
 	 * fail to load.
 	 */
 	private static final long serialVersionUID = 4007913043817822408L;
 	private Integer id;
	private String invertoryCode;
	private BigDecimal cess;
	private String tariffline;
	
	public TCustomsImpost(){}
	public TCustomsImpost(Integer id,String invertoryCode,BigDecimal cess,String tariffline){
		this.id=id;
		this.invertoryCode=invertoryCode;
		this.cess=cess;
		this.tariffline=tariffline;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getInvertoryCode() {
		return invertoryCode;
	}
	public void setInvertoryCode(String invertoryCode) {
		this.invertoryCode = invertoryCode;
	}
	public BigDecimal getCess() {
		return cess;
	}
	public void setCess(BigDecimal cess) {
		this.cess = cess;
	}
	public String getTariffline() {
		return tariffline;
	}
	public void setTariffline(String tariffline) {
		this.tariffline = tariffline;
	}
	
}
