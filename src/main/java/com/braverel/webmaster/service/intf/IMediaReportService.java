/*
 * Contract for looking up, creating, updating, soft-deleting and paging media reports, plus
 * counting and setting the isBraverelReport flag that puts reports first in lists.
 */
package com.braverel.webmaster.service.intf;

import com.braverel.db.po.Pages;
import com.braverel.webmaster.model.po.MediaReport;

public interface IMediaReportService {

	public void addMediaReport(MediaReport mediaReport)throws Exception;

	public MediaReport findById(Integer id)throws Exception;

	public void delete(Integer id)throws Exception;

	public void updateMediaReport(MediaReport mediaReport)throws Exception;

	public Long countIndexBraverelReport() throws Exception;

	public void updateIsBraverelReport(Integer id, Integer isBraverelReport) throws Exception;

	public Pages findPages(int pageNo, int pageSize)throws Exception;

}
