/*
 * Records one shipment line taken as new from an uploaded order file. It links back to that file
 * by fileId and is identified by its material code, purchase order number and vbeln, with a
 * maintenance date.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Shipment found new when an uploaded order file is compared with the vendor's previous one.
 */
public class TUploadOrderNewShipment implements Serializable {

	private static final long serialVersionUID = 5605112251934103090L;
	private Integer id;
	/**
	 * fileId is the id of a TUploadOrderFile, so all new shipments from one upload share the same
	 * fileId.
	 */
	private Integer fileId;
	private String matnr; // Material code
	private String bstnk; // Customer Purchase Order No
	private String vbeln;
	private Date maintDate;

	public TUploadOrderNewShipment() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFileId() {
		return fileId;
	}

	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}

	public String getMatnr() {
		return matnr;
	}

	public void setMatnr(String matnr) {
		this.matnr = matnr;
	}

	public String getBstnk() {
		return bstnk;
	}

	public void setBstnk(String bstnk) {
		this.bstnk = bstnk;
	}

	public String getVbeln() {
		return vbeln;
	}

	public void setVbeln(String vbeln) {
		this.vbeln = vbeln;
	}

	public Date getMaintDate() {
		return maintDate;
	}

	public void setMaintDate(Date maintDate) {
		this.maintDate = maintDate;
	}
}
