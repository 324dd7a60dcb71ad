/*
 * Stores a mail record by passing it to MailRecordDao, which must be set through the setter before
 * use.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.MailRecordDao;
import com.braverel.db.po.TMailRecord;
import com.braverel.service.IMailRecordService;

public class MailRecordServiceImpl implements IMailRecordService{

	private MailRecordDao mailRecordDao; 
	
	public void setMailRecordDao(MailRecordDao mailRecordDao) {
		this.mailRecordDao = mailRecordDao;
	}
	
	@Override
	public void addMailRecord(TMailRecord mailRecord) throws Exception {

		mailRecordDao.save(mailRecord);
	}

}
