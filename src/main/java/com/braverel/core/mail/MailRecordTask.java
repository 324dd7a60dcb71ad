/*
 * Runnable that saves one mail record through the service; any exception is printed and not
 * rethrown, so the executor thread keeps going.
 */
package com.braverel.core.mail;

import com.braverel.db.po.TMailRecord;
import com.braverel.service.IMailRecordService;

public class MailRecordTask implements Runnable {

	private IMailRecordService mailRecordService;
	private TMailRecord mailRecord;

	public MailRecordTask(IMailRecordService mailRecordService, TMailRecord mailRecord) {
		this.mailRecordService = mailRecordService;
		this.mailRecord = mailRecord;
	}

	@Override
	public void run() {
		try {
			mailRecordService.addMailRecord(mailRecord);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
