/*
 * Declares SunShine records: types, creation, paged lookup as Pages per user, updates, remarks and
 * mail to participants, with MailUtils passed in by the caller.
 */
package com.braverel.service;

import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSunShine;
import com.braverel.db.po.TSunShineRemark;
import com.braverel.db.po.TSunShineType;
import com.braverel.db.po.TUser;

import java.util.List;

public interface ISunShineService {

	List<TSunShineType> findSunShineTypes() throws Exception;

	void create(TSunShine sunShine) throws Exception;

	void sendMail(MailUtils mailUtil, int mailType, TSunShine sunShine,
			TSunShineRemark premark, TUser operator) throws Exception;

	/**
	 * The id is a primitive int, but operatorId is boxed and may be null by type.
	 */
	TSunShine getSunShine(int id, Integer operatorId)
			throws Exception;

	/**
	 * Returns a list of strings, whereas IProjectService.getMails returns one String.
	 */
	List<String> getMails(int id, String sendType) throws Exception;

	Pages findPages(TSunShine sunShine, TUser user, int pageNo, int pageSize);

	void update(TSunShine oldSunShine) throws Exception;

	void updateTitleAndContent(TSunShine oldSunShine) throws Exception;

	void saveSunRemark(TSunShineRemark sunRemark);

}
