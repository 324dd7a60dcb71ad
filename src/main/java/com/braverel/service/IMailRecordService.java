package com.braverel.service;

import com.braverel.db.po.TMailRecord;

/**
 * 
 * 类描述：[mail_record] Service接口
 * 
 */
public interface IMailRecordService {
	/**
	 * 添加邮件记录
	 * @param mailRecord
	 */
	void addMailRecord(TMailRecord mailRecord) throws Exception;
	
}
