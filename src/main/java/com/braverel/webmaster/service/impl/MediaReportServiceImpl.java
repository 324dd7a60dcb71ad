/*
 * Guards media report input against null and delegates to the MediaReportDao set through
 * setMediaReportDao before use. Updates load the stored report and copy the editable fields onto
 * it. Paging pairs the DAO count with one page of the ordered list.
 */
package com.braverel.webmaster.service.impl;

import com.braverel.db.po.Pages;
import com.braverel.webmaster.dao.MediaReportDao;
import com.braverel.webmaster.model.po.MediaReport;
import com.braverel.webmaster.service.intf.IMediaReportService;

public class MediaReportServiceImpl implements IMediaReportService {
	private MediaReportDao mediaReportDao;
	public void setMediaReportDao(MediaReportDao mediaReportDao) {
		this.mediaReportDao = mediaReportDao;
	}

	@Override
	public void addMediaReport(MediaReport mediaReport) throws Exception {
		if (mediaReport==null) {
			return;
		}
		mediaReportDao.saveOrUpdate(mediaReport);
	}

	@Override
	public MediaReport findById(Integer id) throws Exception {
		return mediaReportDao.findById(id);
	}

	@Override
	public void delete(Integer id) throws Exception {
		mediaReportDao.delete(id);
	}

	@Override
	public void updateMediaReport(MediaReport mediaReport) throws Exception {
		if (mediaReport==null||mediaReport.getId()==null) {
			return;
		}
		MediaReport mediaReportFind=findById(mediaReport.getId());
		if (mediaReportFind==null) {
			// A report with no stored match is saved as new after its id is cleared.
			mediaReport.setId(null);
			mediaReportDao.saveOrUpdate(mediaReport);
		}else {
			// Six fields are copied. isBraverelReport and isDelete keep their stored values, so an
			// edit never changes the flag or brings back a deleted report.
			mediaReportFind.setLanguage(mediaReport.getLanguage());
			mediaReportFind.setReportClass(mediaReport.getReportClass());
			mediaReportFind.setReportContent(mediaReport.getReportContent());
			mediaReportFind.setReportSource(mediaReport.getReportSource());
			mediaReportFind.setReportSubject(mediaReport.getReportSubject());
			mediaReportFind.setReportTime(mediaReport.getReportTime());
			mediaReportDao.saveOrUpdate(mediaReportFind);
		}
	}

	@Override
	public Long countIndexBraverelReport() throws Exception {
		return mediaReportDao.countIndexBraverelReport();
	}

	@Override
	public void updateIsBraverelReport(Integer id, Integer isBraverelReport) throws Exception{
		mediaReportDao.updateIsBraverelReport(id, isBraverelReport);
	}

	@Override
	public Pages findPages(int pageNo, int pageSize) throws Exception {
		Pages pages=new Pages();
		Long count=mediaReportDao.findCount();
		if (count>0L) {
			pages.setList(mediaReportDao.findList(pageNo, pageSize));
		}
		// intValue keeps only the low 32 bits of the count. pageNo and pageSize are passed back
		// unchanged, including -1.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

}
