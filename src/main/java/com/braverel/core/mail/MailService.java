/*
 * Renders a mail template with FreeMarker and hands the result to MailSender. It fills a single
 * injected SimpleMailMessage in place on every call, resetting its recipients first. It adds site
 * host values from configuration to the caller's model before rendering.
 */
package com.braverel.core.mail;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.share.util.StringUtil;

import freemarker.template.Template;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

public class MailService {

	private static final Log log = LogFactory.getLog(MailService.class);
	
	public static final String WEB_NAME = "web.name.cn";
	public static final String HOST = "host";
	public static final String ADMIN_HOST = "host";
	public static final String VIP_HOST = "host.www.vip";

	private SimpleMailMessage simpleMailMessage;
	private MailSender mailSender;
	private FreeMarkerConfigurer freeMarkerConfigurer;

	public void setSimpleMailMessage(SimpleMailMessage simpleMailMessage) {
		this.simpleMailMessage = simpleMailMessage;
	}

	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setFreeMarkerConfigurer(FreeMarkerConfigurer freeMarkerConfigurer) {
		this.freeMarkerConfigurer = freeMarkerConfigurer;
	}

	/**
	 * Synchronized because every call writes to the one shared simpleMailMessage; without it, two
	 * calls could mix recipients or bodies. It returns silently when the template, title or To
	 * list is missing.
	 */
	public synchronized void sendMail(CogoBuyMail cogoBuyMail) throws Exception {
		if (cogoBuyMail == null || 
				StringUtil.isEmpty(cogoBuyMail.getTemplate()) ||
				StringUtil.isEmpty(cogoBuyMail.getTitle()) || 
				cogoBuyMail.getToMails() == null || 
				cogoBuyMail.getToMails().length < 1) {
			return;
		}
		// Clears the recipients left from the previous call, so an empty Cc or Bcc list in this
		// request does not reuse old addresses.
		simpleMailMessage.setTo(new String[] {});
		simpleMailMessage.setCc(new String[] {});
		simpleMailMessage.setBcc(new String[] {});
		simpleMailMessage.setTo(cogoBuyMail.getToMails());
		simpleMailMessage.setSubject(cogoBuyMail.getTitle());
		if (cogoBuyMail.getCcMails() != null && cogoBuyMail.getCcMails().length > 0) {
			simpleMailMessage.setCc(cogoBuyMail.getCcMails());
		}

		if (cogoBuyMail.getBccMails() != null && cogoBuyMail.getBccMails().length > 0) {
			simpleMailMessage.setBcc(cogoBuyMail.getBccMails());
		}

		String html = "";
		try {

			// freeMarker模板添加变量
			cogoBuyMail.getModel().put("webNameCN", PropertyConfigurer.getString(WEB_NAME));
			cogoBuyMail.getModel().put("host", PropertyConfigurer.getString(HOST));
			cogoBuyMail.getModel().put("vip_host", PropertyConfigurer.getString(VIP_HOST));
			// ADMIN_HOST holds the same key as HOST, so admin_host and host get the same value.
			cogoBuyMail.getModel().put("admin_host", PropertyConfigurer.getString(ADMIN_HOST));
			
			// Template names are looked up under the "/mail/" folder of the injected FreeMarker
			// configuration.
			Template t = this.freeMarkerConfigurer.getConfiguration().getTemplate("/mail/" + cogoBuyMail.getTemplate());
			html = FreeMarkerTemplateUtils.processTemplateIntoString(t, cogoBuyMail.getModel());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		simpleMailMessage.setText(html);
		// Safe to reuse the shared message after this returns, because MailSendTask copies it when
		// it is created.
		mailSender.sendMail(simpleMailMessage);
	}

}
