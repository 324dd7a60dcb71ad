/*
 * Sends templated mail through an HTTP mail service. getMailBody renders a template under /mail/
 * from the caller's data plus site names and hosts taken from configuration. sendMail URL-encodes
 * the message fields into a POST to the configured mail.api.url, together with the sender settings
 * held in the static fields. The template-sending method runs the two in that order, and failures
 * come back as an empty body or the string "error", never as exceptions.
 */
package com.braverel.util;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.core.mail.FreemarkerProcessor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MailSendUtil {

	private static String mailFrom = "sender@mail.example";

	private static String mailPwd = "MAIL_PASSWORD_PLACEHOLDER";

	private static String mailPersonName = "eFlow";

	private static String mailServer = "mail.example";

	
	public static void main(String[] args) {

		String mailTo = "recipient@mail.example";
		
		String mailSubject = "test~!@#$%^&*()";
		
		String template = "projectMail.ftl";
		
		Map<Object, Object> data = new HashMap<Object, Object>();
		
		String result = sendMailByCogobuy(mailTo, mailSubject, null, template, data);
		System.out.println(result);
	}
	
	/**
	 * 根据模版，发邮件
	 */
	public static String sendMailByCogobuy(String mailTo, String mailSubject, String ccMail, String template, Map<Object, Object> data) {
		// If rendering fails the body is "", and the mail is still posted with that empty body.
		String mailBody = getMailBody(template, data);
		return sendMail(mailTo, mailSubject, mailBody, ccMail);
	}
	
	/**
	 * 获得邮件body内容
	 */
	public static String getMailBody(String template, Map<Object, Object> data) {
		try {
			// Writes into the caller's map, so data must be non-null and mutable; a null map
			// throws here and the method returns "". Both host keys read the same HOST setting.
			data.put("webNameCN", PropertyConfigurer.getString(ConfigDictionary.WEB_NAME_CN, ""));
			data.put("host", PropertyConfigurer.getString(ConfigDictionary.HOST, ""));
			data.put("vip_host", PropertyConfigurer.getString(ConfigDictionary.HOST_WWW_VIP, ""));
			data.put("admin_host", PropertyConfigurer.getString(ConfigDictionary.HOST, ""));
			return FreemarkerProcessor.init("/mail/" + template, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
	/**
	 * 发送邮件
	 */
	public static String sendMail(String mailTo, String mailSubject,	String mailBody, String ccMail) {
		try {
			StringBuffer url = new StringBuffer();
			url.append(PropertyConfigurer.getString("mail.api.url"));
			StringBuffer param = new StringBuffer();
			param.append("mailTo=" + URLEncoder.encode(mailTo, "UTF-8"));
			param.append("&mailSubject=" + URLEncoder.encode(mailSubject, "UTF-8"));
			param.append("&mailBody=" + URLEncoder.encode(mailBody, "UTF-8"));
			// A null cc becomes an empty parameter, but a null recipient, subject or body makes
			// encode throw, which returns "error".
			param.append("&ccMail=" + URLEncoder.encode(ccMail == null ? "" : ccMail, "UTF-8"));
			param.append("&mailFrom=" + mailFrom);
			param.append("&mailPwd=" + URLEncoder.encode(mailPwd, "UTF-8"));
			param.append("&mailPersonName=" + mailPersonName);
			param.append("&mailServer=" + mailServer);
			return HttpUtils.sendPost(url.toString(), param.toString());
		}catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	}
	
	
}
