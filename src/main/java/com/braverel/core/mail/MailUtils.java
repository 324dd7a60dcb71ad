/*
 * Sends mail through MailSendUtil, joining each recipient array into one semicolon-separated
 * string. sendMail renders the request's template into the body. sendMailForDef ignores any
 * template and sends a fixed server-restart text with the current time.
 */
package com.braverel.core.mail;

import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.MailSendUtil;

import java.util.Date;

public class MailUtils {

	public void sendMail(CogoBuyMail cogoBuyMail) throws Exception {
		if (cogoBuyMail == null || StringUtil.isEmpty(cogoBuyMail.getTemplate())
				|| StringUtil.isEmpty(cogoBuyMail.getTitle()) || cogoBuyMail.getToMails() == null
				|| cogoBuyMail.getToMails().length < 1) {
			return;
		}

		String html = MailSendUtil.getMailBody(cogoBuyMail.getTemplate(),cogoBuyMail.getModel());

		// Every address is followed by ";", so {"a@x","b@y"} becomes "a@x;b@y;".
		StringBuffer toMail = new StringBuffer("");
		for (String tomail : cogoBuyMail.getToMails()) {
			toMail.append(tomail);
			toMail.append(";");
		}

		StringBuffer ccMail = new StringBuffer("");

		if (cogoBuyMail.getCcMails() != null
				&& cogoBuyMail.getCcMails().length > 0) {
			for (String mail : cogoBuyMail.getCcMails()) {
				ccMail.append(mail);
				ccMail.append(";");
			}
		}

		MailSendUtil.sendMail(toMail.toString(), cogoBuyMail.getTitle(), html, ccMail.toString());
	}
	
	/**
	 * Needs no template; it returns silently when the title or To list is missing.
	 */
	public void sendMailForDef(CogoBuyMail cogoBuyMail) throws Exception {
		if (cogoBuyMail == null || StringUtil.isEmpty(cogoBuyMail.getTitle())
				|| cogoBuyMail.getToMails() == null || cogoBuyMail.getToMails().length < 1) {
			return;
		}

		StringBuffer toMail = new StringBuffer("");
		for (String tomail : cogoBuyMail.getToMails()) {
			toMail.append(tomail);
			toMail.append(";");
		}

		StringBuffer ccMail = new StringBuffer("");

		if (cogoBuyMail.getCcMails() != null
				&& cogoBuyMail.getCcMails().length > 0) {
			for (String mail : cogoBuyMail.getCcMails()) {
				ccMail.append(mail);
				ccMail.append(";");
			}
		}

		// The time is formatted as yyyy-MM-dd HH:mm:ss at the moment of sending.
		String content = "服务器重新启动，时间："+CommonUtil.getDateString(new Date(), "yyyy-MM-dd HH:mm:ss");
		MailSendUtil.sendMail(toMail.toString(), cogoBuyMail.getTitle(), content, ccMail.toString());
	}
	
}
