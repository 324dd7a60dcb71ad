/*
 * Handles SunShine work orders through SunShineDao: creation, paging, updates, remarks and
 * notification mail. sendMail reloads the order, picks the remark just submitted and builds a
 * title tagged by mail type. It then sends the sunShineMail.ftl template to the addresses from
 * getMails, which loads the order again and collects its related users' mails. setSunShineDao must
 * inject the DAO before any call.
 */
package com.braverel.service.impl;

import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.SunShineDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSunShine;
import com.braverel.db.po.TSunShineReUser;
import com.braverel.db.po.TSunShineRemark;
import com.braverel.db.po.TSunShineType;
import com.braverel.db.po.TUser;
import com.braverel.service.ISunShineService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SunShineServiceImpl implements ISunShineService {
	private SunShineDao sunShineDao;

	@Override
	public List<TSunShineType> findSunShineTypes() throws Exception {
		return sunShineDao.findSunShineTypes();
	}

	public void setSunShineDao(SunShineDao sunShineDao) {
		this.sunShineDao = sunShineDao;
	}

	@Override
	public void create(TSunShine sunShine) throws Exception {
		sunShineDao.create(sunShine);
	}

	@Override
	public void sendMail(MailUtils mailUtil, int mailType, TSunShine sunShine,
			TSunShineRemark premark, TUser operator) throws Exception {
		// Only the id of the passed object is used; the parameter is replaced by the reloaded
		// record.
		sunShine = getSunShine(sunShine.getId(), null);
		Map<Object, Object> map = new HashMap<Object, Object>();
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		// When premark is null or no remark id matches, the template still gets this empty
		// TSunShineRemark instead of null.
		TSunShineRemark r = new TSunShineRemark();
		// 找出当前工单操作者所提交的备注信息
		if (premark != null) {
			for (Iterator it = sunShine.getRemarks().iterator(); it.hasNext();) {
				TSunShineRemark remark = (TSunShineRemark) it.next();
				if (remark.getId() == premark.getId()) {
					r = remark;
					break;
				}
			}
		}
		String title = new StringBuilder("【").append(sunShine.getTitle())
				.append("】").toString();
		// Types 1, 2 and 3 add the 创建, 更新 or 新增备注 tag, e.g. type 2 gives 【title】-【更新】-【阳光政策】; any
		// other type skips the middle tag.
		if (mailType == 1) {
			title = new StringBuilder(title).append("-【创建】").toString();
		} else if (mailType == 2) {
			title = new StringBuilder(title).append("-【更新】").toString();
		} else if (mailType == 3) {
			title = new StringBuilder(title).append("-【新增备注】").toString();
		}
		title = new StringBuilder(title).append("-【阳光政策】").toString();
		map.put("sunShine", sunShine);
		map.put("premark", r);
		map.put("mailType", mailType);
		map.put("operator", operator);
		cogoBuyMail.setTitle(title);
		cogoBuyMail.setToMails(getMails(sunShine.getId(), "To").toArray(
				new String[] {}));
		cogoBuyMail.setTemplate("sunShineMail.ftl");
		cogoBuyMail.setModel(map);
		// Send failures are printed and swallowed, so callers are not told when mail fails.
		try {
			 mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public List<String> getMails(int id, String sendType) throws Exception {
		TSunShine sunShine = getSunShine(id, null);
		List<String> mails = new ArrayList<String>();
		// Only To is filled from the related users; CC and any other type return an empty list.
		if ("To".equals(sendType)) {
			if (sunShine.getSunShineReUsers() != null) {
				for (Iterator it = sunShine.getSunShineReUsers().iterator(); it
						.hasNext();) {
					TSunShineReUser sru = (TSunShineReUser) it.next();
					mails.add(sru.getUser().getUserMail());
				}
			}

		} else if ("CC".equals(sendType)) {

		}
		// Duplicates are removed by keying a HashMap on the address, so the returned order follows
		// the map, not the users.
		Map<String, String> m = new HashMap<String, String>();
		for (String string : mails) {
			m.put(string, string);
		}
		mails = new ArrayList<String>(m.values());
		return mails;
	}

	@Override
	public TSunShine getSunShine(int id, Integer operatorId) throws Exception {

		return sunShineDao.queryTSunShine(id, operatorId);
	}

	@Override
	public Pages findPages(TSunShine sunShine, TUser user, int pageNo,
			int pageSize) {
		Pages pages = new Pages();
		Long count = new Long(0);
		// Super managers query with null in place of the user; the list is fetched only when the
		// count is positive, while count, page number and page size are always set.
		if (user.isSuperManager()) {
			count = sunShineDao.findCount(sunShine, null);// 专人的超管
			if (count > 0) {
				pages.setList(sunShineDao.findList(sunShine, null, pageNo,
						pageSize));
			}
		} else {
			count = sunShineDao.findCount(sunShine, user);
			if (count > 0) {
				pages.setList(sunShineDao.findList(sunShine, user, pageNo,
						pageSize));
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public void update(TSunShine oldSunShine) throws Exception {
		sunShineDao.updateSunShine(oldSunShine);
	}

	@Override
	public void updateTitleAndContent(TSunShine oldSunShine) throws Exception {
		sunShineDao.saveOrUpdate(oldSunShine);
	}

	@Override
	public void saveSunRemark(TSunShineRemark sunRemark) {
		sunShineDao.save(sunRemark);
		
	}

}
