/*
 * Pairs an item's invertoryCode and invertoryName with its customsCode and customsName under an
 * id. The class only stores these values and never looks anything up.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TCustomsDescription implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized instances keep deserializing after compatible field
	 * edits; changing it breaks previously serialized forms.
	 */
	private static final long serialVersionUID = -3357138025889291658L;
	public TCustomsDescription(){}
	private Integer id;
    private String invertoryCode;
    private String invertoryName;
    private String customsCode;
    private String customsName;
	
	/**
	 * Assigns the five values as given, accepting null or blank strings.
	 */
	public TCustomsDescription(Integer id,  String invertoryCode, String invertoryName,  String customsCode,  String customsName){
	        this.id = id;
	        this.invertoryCode = invertoryCode;
	        this.invertoryName = invertoryName;
	        this.customsCode = customsCode;
	        this.customsName = customsName;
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


	public String getInvertoryName() {
		return invertoryName;
	}


	public void setInvertoryName(String invertoryName) {
		this.invertoryName = invertoryName;
	}


	public String getCustomsCode() {
		return customsCode;
	}


	public void setCustomsCode(String customsCode) {
		this.customsCode = customsCode;
	}


	public String getCustomsName() {
		return customsName;
	}


	public void setCustomsName(String customsName) {
		this.customsName = customsName;
	}

}
