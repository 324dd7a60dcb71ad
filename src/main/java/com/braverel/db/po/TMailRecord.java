/*
 * Plain bean recording a sent mail: recipients, subject, HTML body and send time, with plain
 * accessors.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 已发送邮件的记录
 */
public class TMailRecord implements Serializable {

	private static final long serialVersionUID = 4122713474147123414L;

	private Integer id;
	private String toMails; // 逗号分隔
	/**
	 * No format is fixed here for ccMails and bccMails; the comma rule is stated only for toMails.
	 */
	private String ccMails;
	private String bccMails;
	private String title;
	/**
	 * The whole HTML body is kept in one string.
	 */
	private String mailHtml; // 邮件正文
	/**
	 * sendDate is set only by callers; nothing here records a failed send.
	 */
	private Date sendDate;

	public TMailRecord() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getToMails() {
		return toMails;
	}

	public void setToMails(String toMails) {
		this.toMails = toMails;
	}

	public String getCcMails() {
		return ccMails;
	}

	public void setCcMails(String ccMails) {
		this.ccMails = ccMails;
	}

	public String getBccMails() {
		return bccMails;
	}

	public void setBccMails(String bccMails) {
		this.bccMails = bccMails;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMailHtml() {
		return mailHtml;
	}

	public void setMailHtml(String mailHtml) {
		this.mailHtml = mailHtml;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}
}
