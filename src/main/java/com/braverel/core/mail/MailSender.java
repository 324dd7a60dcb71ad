/*
 * Queues each outgoing mail on two executors: one sends it through MailSendTask, and the other
 * stores a TMailRecord through MailRecordTask. All four dependencies are set through setters and
 * must be in place before sendMail runs. The two tasks run independently, so a record is saved
 * even when the send fails.
 */
package com.braverel.core.mail;

import com.braverel.db.po.TMailRecord;
import com.braverel.service.IMailRecordService;
import com.braverel.share.util.StringUtil;

import java.util.Date;

import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class MailSender {

	private JavaMailSender javaMailSender;
	private ThreadPoolTaskExecutor taskExecutor;
	private ThreadPoolTaskExecutor mailRecordExecutor;
	private IMailRecordService mailRecordService;

	public void sendMail(final SimpleMailMessage simpleMailMessage) {
		if (simpleMailMessage == null) {
			throw new NullPointerException("simple mail message cannot be null.");
		}
		// 发送邮件到队列
		MailSendTask mailSendTashk = new MailSendTask(this.javaMailSender, simpleMailMessage);
		// Returns as soon as the task is queued; send errors are not reported back to the caller.
		this.taskExecutor.execute(mailSendTashk);
		// 记录邮件到队列
		TMailRecord m = new TMailRecord();
		// The record is built from the caller's message on this thread, right after queuing.
		m.setToMails(StringUtil.strsToString(simpleMailMessage.getTo()));
		if (simpleMailMessage.getCc() != null) m.setCcMails(StringUtil.strsToString(simpleMailMessage.getCc()));
		if (simpleMailMessage.getBcc() != null) m.setBccMails(StringUtil.strsToString(simpleMailMessage.getBcc()));
		m.setTitle(simpleMailMessage.getSubject());
		m.setMailHtml(simpleMailMessage.getText());
		m.setSendDate(new Date());
		MailRecordTask mailRecordTask = new MailRecordTask(this.mailRecordService, m);
		this.mailRecordExecutor.execute(mailRecordTask);
	}

	public void setTaskExecutor(ThreadPoolTaskExecutor taskExecutor) {
		this.taskExecutor = taskExecutor;
	}

	public void setJavaMailSender(JavaMailSender javaMailSender) {
		this.javaMailSender = javaMailSender;
	}

	public void setMailRecordService(IMailRecordService mailRecordService) {
		this.mailRecordService = mailRecordService;
	}

	public void setMailRecordExecutor(ThreadPoolTaskExecutor mailRecordExecutor) {
		this.mailRecordExecutor = mailRecordExecutor;
	}
}
