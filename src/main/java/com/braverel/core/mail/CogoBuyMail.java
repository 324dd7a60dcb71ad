package com.braverel.core.mail;

import java.util.HashMap;
import java.util.Map;

/**
 * One mail to send: recipients, subject, the .ftl template under /mail/ and the variables it is
 * rendered with. MailService (SMTP) and MailUtils (mail API) render and send it.
 */
public class CogoBuyMail {

	/**
	 * Setters store the caller's array, not a copy. Changing that array after the call changes the
	 * recipients of this mail.
	 */
	private String[] toMails;
	private String[] ccMails;
	private String[] bccMails;
	private String title;
	private String replyTo;
	/**
	 * Template file name, e.g. "activeUser.ftl".
	 */
	private String template;
	/**
	 * Template variables. Starts empty so the senders can add the site entries even when a
	 * caller set no model.
	 */
	private Map<Object, Object> model = new HashMap<Object, Object>();

	public CogoBuyMail() {
	}

	public String[] getToMails() {
		return toMails;
	}

	public void setToMails(String[] toMails) {
		this.toMails = toMails;
	}

	public String[] getCcMails() {
		return ccMails;
	}

	public void setCcMails(String[] ccMails) {
		this.ccMails = ccMails;
	}

	public String[] getBccMails() {
		return bccMails;
	}

	public void setBccMails(String[] bccMails) {
		this.bccMails = bccMails;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReplyTo() {
		return replyTo;
	}

	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * Returns the live map, so entries put into it go straight into the template variables. It is
	 * never null, because the initializer and setModel both supply an empty map.
	 */
	public Map<Object, Object> getModel() {
		return model;
	}

	/**
	 * A null model is replaced by an empty one.
	 */
	public void setModel(Map<Object, Object> model) {
		this.model = model != null ? model : new HashMap<Object, Object>();
	}
}
