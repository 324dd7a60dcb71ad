/*
 * Holds one row of an 8D report's final confirmation section as a serializable bean: an item
 * number, what is confirmed, the countermeasure, the responsible party, an rd value, the result
 * and the verdict, and the id of its report.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 最終確認(IV)
 *
 */
public class T8dReportIvp implements Serializable {
	private static final long serialVersionUID = -8900529869493565776L;
	private Integer id;
	private Integer item;
	private String confirm;
	private String countermeasure;
	private String responsible;
	private String rd;
	private String result;
	private String verdict;
	/**
	 * A plain id of the owning report, not kept in step with that report's ivpSet or ivpList.
	 */
	private Integer reportId;

	public T8dReportIvp() {
		super();
	}

	/**
	 * Sets only the id; every other field stays null.
	 */
	public T8dReportIvp(Integer id) {
		super();
		this.id = id;
	}

	/**
	 * Sets all nine fields in parameter order. Six of them are Strings, so swapping two of those
	 * arguments compiles and goes unnoticed.
	 */
	public T8dReportIvp(Integer id, Integer item, String confirm, String countermeasure, String responsible,
			String rd, String result, String verdict, Integer reportId) {
		super();
		this.id = id;
		this.item = item;
		this.confirm = confirm;
		this.countermeasure = countermeasure;
		this.responsible = responsible;
		this.rd = rd;
		this.result = result;
		this.verdict = verdict;
		this.reportId = reportId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getItem() {
		return item;
	}

	public void setItem(Integer item) {
		this.item = item;
	}

	public String getConfirm() {
		return confirm;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}

	public String getCountermeasure() {
		return countermeasure;
	}

	public void setCountermeasure(String countermeasure) {
		this.countermeasure = countermeasure;
	}

	public String getResponsible() {
		return responsible;
	}

	public void setResponsible(String responsible) {
		this.responsible = responsible;
	}

	public String getRd() {
		return rd;
	}

	public void setRd(String rd) {
		this.rd = rd;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getVerdict() {
		return verdict;
	}

	public void setVerdict(String verdict) {
		this.verdict = verdict;
	}

	public Integer getReportId() {
		return reportId;
	}

	public void setReportId(Integer reportId) {
		this.reportId = reportId;
	}

}
