package com.braverel.webmaster.model.po;

import java.io.Serializable;

/**
 * A company announcement shown on the web site, with its PDF file.
 */
public class Announcement implements Serializable {

	private static final long serialVersionUID = -370907631450019014L;

	private Integer id;
	private String subject;
	private String language;
	private String releaseTime; // release date as entered, e.g. 2016-05-01
	private String pdfSrc; // saved name of the PDF file
	private Integer isDelete; // 0 shown, 1 deleted

	public Announcement() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	/**
	 * The date text is stored as given; nothing here checks its form.
	 */
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getPdfSrc() {
		return pdfSrc;
	}

	public void setPdfSrc(String pdfSrc) {
		this.pdfSrc = pdfSrc;
	}

	/**
	 * May return null; compare with equals, since unboxing a null Integer throws.
	 */
	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

}
