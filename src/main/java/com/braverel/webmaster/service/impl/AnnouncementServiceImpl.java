/*
 * Validates announcement input, attaches an optional uploaded file, and hands persistence, lookup,
 * soft delete and paging to the AnnouncementDao set through setAnnDao, which must be called first.
 * add and update both store the upload under a generated name in pdfSrc. update then copies chosen
 * fields onto the stored record.
 */
package com.braverel.webmaster.service.impl;

import com.braverel.db.po.Pages;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;
import com.braverel.webmaster.dao.AnnouncementDao;
import com.braverel.webmaster.model.po.Announcement;
import com.braverel.webmaster.service.intf.IAnnouncementService;

import java.io.File;

public class AnnouncementServiceImpl implements IAnnouncementService{
	private AnnouncementDao annDao;
	public void setAnnDao(AnnouncementDao annDao) {
		this.annDao = annDao;
	}

	@Override
	public Announcement findById(Integer id) throws Exception {
		return annDao.findById(id);
	}

	@Override
	public void add(Announcement ann, File file, String fileName)
			throws Exception {
		if (ann==null) {
			return;
		}
		if (file!=null&&!StringUtil.isEmpty(fileName)) {
			// The saved name is "ann", then CommonUtil.getNowTime(), then the extension from the
			// last dot, so "notice.pdf" keeps ".pdf". A name with no dot makes substring(-1)
			// throw.
			String saveName=new StringBuilder("ann")
			.append(CommonUtil.getNowTime())
			.append(fileName.substring(fileName.lastIndexOf("."))).toString();
			FileUtil.sshSftp("resource_about", file, saveName);
			ann.setPdfSrc(saveName);
		}
		annDao.saveOrUpdate(ann);
	}

	@Override
	public void update(Announcement ann, File file, String fileName)
			throws Exception {
		if (ann==null||ann.getId()==null) {
			return;
		}
		if (file!=null&&!StringUtil.isEmpty(fileName)) {
			String saveName=new StringBuilder("ann")
			.append(CommonUtil.getNowTime())
			.append(fileName.substring(fileName.lastIndexOf("."))).toString();
			FileUtil.sshSftp("resource_about", file, saveName);
			ann.setPdfSrc(saveName);
		}
		Announcement annFind=findById(ann.getId());
		if (annFind==null) {
			// When no stored record exists, the id is cleared and the object goes to saveOrUpdate
			// without one.
			ann.setId(null);
			annDao.saveOrUpdate(ann);
		}else {
			annFind.setLanguage(ann.getLanguage());
			annFind.setReleaseTime(ann.getReleaseTime());
			annFind.setSubject(ann.getSubject());
			// The stored pdfSrc is kept when no file came in. isDelete is not copied, so a deleted
			// record stays deleted.
			if (!StringUtil.isEmpty(ann.getPdfSrc())) {
				annFind.setPdfSrc(ann.getPdfSrc());
			}
			annDao.saveOrUpdate(annFind);
		}
	}

	@Override
	public void delete(Integer id) throws Exception {
		annDao.delete(id);
	}

	@Override
	public Pages findPages(int pageNo, int pageSize) throws Exception {
		Pages pages=new Pages();
		Long count=annDao.findCount();
		// A zero count skips the list query and leaves the Pages list as constructed.
		if (count>0L) {
			pages.setList(annDao.findList(pageNo, pageSize));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}



}
