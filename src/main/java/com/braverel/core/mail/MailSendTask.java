/*
 * Runnable that builds and sends one HTML mail from a SimpleMailMessage. It is created on the
 * calling thread and run later on an executor thread. A messaging error is printed and the mail is
 * dropped.
 */
package com.braverel.core.mail;

import com.braverel.share.util.StringUtil;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

public class MailSendTask implements Runnable {

	private JavaMailSender javaMailSender;
	private SimpleMailMessage simpleMailMessage;

	public MailSendTask(JavaMailSender javaMailSender, SimpleMailMessage simpleMailMessage) {
		this.javaMailSender = javaMailSender;
		// The fields are copied into a new message, so later changes to the caller's message, such
		// as MailService reusing its shared instance, do not change a queued send.
		this.simpleMailMessage = new SimpleMailMessage();
		simpleMailMessage.copyTo(this.simpleMailMessage);
	}

	@Override
	public void run() {
		MimeMessage mimeMessage = this.javaMailSender.createMimeMessage();
		MimeMessageHelper messageHelper = new MimeMessageHelper(mimeMessage);
		try {
			messageHelper.setTo(this.simpleMailMessage.getTo());
			messageHelper.setFrom(this.simpleMailMessage.getFrom());
			messageHelper.setSubject(this.simpleMailMessage.getSubject());
			// true marks the body as HTML, so the text goes out as markup and not as plain text.
			messageHelper.setText(this.simpleMailMessage.getText(), true);
			// 设置回复地址
			if (!StringUtil.isEmpty(this.simpleMailMessage.getReplyTo())) {
				messageHelper.setReplyTo(this.simpleMailMessage.getReplyTo());
			}
			// 抄送
			if (this.simpleMailMessage.getCc() != null) {
				messageHelper.setCc(this.simpleMailMessage.getCc());
			}
			// 密送
			if (this.simpleMailMessage.getBcc() != null) {
				messageHelper.setBcc(this.simpleMailMessage.getBcc());
			}
			this.javaMailSender.send(mimeMessage);

		} catch (MessagingException e) {
			e.printStackTrace();
		}
	}
}
