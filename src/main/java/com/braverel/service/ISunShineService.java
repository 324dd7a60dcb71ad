package com.braverel.service;

import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSunShine;
import com.braverel.db.po.TSunShineRemark;
import com.braverel.db.po.TSunShineType;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * SunShine service covering records, remarks and mail.
 */
public interface ISunShineService {

	List<TSunShineType> findSunShineTypes() throws Exception;

	void create(TSunShine sunShine) throws Exception;

	/**
	 * Takes the mailer from the caller, in the same way as IProjectService.sendMail.
	 */
	void sendMail(MailUtils mailUtils, int sunShineId, TSunShine sunShine,
			TSunShineRemark sunShineRemark, TUser user) throws Exception;

	TSunShine getSunShine(int sunShineId, Integer currentUserId)
			throws Exception;

	/**
	 * Returns a list of addresses, while IProjectService.getMails returns one string.
	 */
	List<String> getMails(int sunShineId, String type) throws Exception;

	/**
	 * Returns a Pages object rather than a list and a separate count.
	 */
	Pages findPages(TSunShine sunShine, TUser user, int start, int limit);

	void update(TSunShine sunShine) throws Exception;

	void updateTitleAndContent(TSunShine sunShine) throws Exception;

	/**
	 * Declares no checked exception, unlike the other writes here.
	 */
	void saveSunRemark(TSunShineRemark record);

}
