/*
 * Mutable holder linking a ledger string to two TCompany references, one stored as the import
 * company and one as the export company, with no logic beyond its getters and setters.
 */
package com.braverel.db.po;

public class TCustomsImportExport {
	private Integer id;
	private String ledger;
	private TCompany importCompany;
	private TCompany exportCompany;
	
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
	
}
