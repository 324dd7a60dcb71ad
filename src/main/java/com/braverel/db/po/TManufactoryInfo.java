/*
 * Represents a manufacturer with two name fields, a vendor code and four related sets. The sets
 * are raw, untyped Set fields, so elements come back as Object and callers must cast them.
 * TManufactoryPartRelation and TManufactoryRelateErp in this package each hold a reference back to
 * a TManufactoryInfo.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class TManufactoryInfo implements Serializable {
	
	private Integer id;
	private String manuNameCh;
	private String manuNameEn;
	private String venCode;
	/**
	 * Each set starts as an empty HashSet, so getters return a set rather than null until a setter
	 * or the full constructor replaces it.
	 */
	private Set TManufactoryPartRelations = new HashSet(0);
	private Set TManufactoryRelateErps = new HashSet(0);
	private Set TBacklogExcelStrategies = new HashSet(0);
	private Set TBacklog = new HashSet(0);

	public TManufactoryInfo() {
	}

	/**
	 * Leaves the names and venCode null, while the four sets keep their empty defaults.
	 */
	public TManufactoryInfo(Integer id) {
		this.id = id;
	}

	/**
	 * Replaces all four default sets with the arguments, which may be null, and leaves venCode
	 * null; only its setter assigns it.
	 */
	public TManufactoryInfo(Integer id, String manuNameCh, String manuNameEn, Set TManufactoryPartRelations, Set TManufactoryRelateErps, Set TBacklogExcelStrategies, Set TBacklog) {
		this.id = id;
		this.manuNameCh = manuNameCh;
		this.manuNameEn = manuNameEn;
		this.TManufactoryPartRelations = TManufactoryPartRelations;
		this.TManufactoryRelateErps = TManufactoryRelateErps;
		this.TBacklogExcelStrategies = TBacklogExcelStrategies;
		this.TBacklog = TBacklog;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getManuNameCh() {
		return this.manuNameCh;
	}

	public void setManuNameCh(String manuNameCh) {
		this.manuNameCh = manuNameCh;
	}

	public String getManuNameEn() {
		return this.manuNameEn;
	}

	public void setManuNameEn(String manuNameEn) {
		this.manuNameEn = manuNameEn;
	}

	public Set getTManufactoryPartRelations() {
		return this.TManufactoryPartRelations;
	}

	public void setTManufactoryPartRelations(Set TManufactoryPartRelations) {
		this.TManufactoryPartRelations = TManufactoryPartRelations;
	}

	public Set getTManufactoryRelateErps() {
		return this.TManufactoryRelateErps;
	}

	public void setTManufactoryRelateErps(Set TManufactoryRelateErps) {
		this.TManufactoryRelateErps = TManufactoryRelateErps;
	}

	public Set getTBacklogExcelStrategies() {
		return this.TBacklogExcelStrategies;
	}

	public void setTBacklogExcelStrategies(Set TBacklogExcelStrategies) {
		this.TBacklogExcelStrategies = TBacklogExcelStrategies;
	}

	public String getVenCode() {
		return venCode;
	}

	public void setVenCode(String venCode) {
		this.venCode = venCode;
	}

	public Set getTBacklog() {
		return TBacklog;
	}

	public void setTBacklog(Set tBacklog) {
		TBacklog = tBacklog;
	}

	
}
