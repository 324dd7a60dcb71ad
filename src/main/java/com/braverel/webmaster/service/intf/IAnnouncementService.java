/*
 * Contract for looking up announcements, creating and updating them with an optional uploaded file
 * and its original name, soft-deleting them, and listing them by page.
 */
package com.braverel.webmaster.service.intf;

import com.braverel.db.po.Pages;
import com.braverel.webmaster.model.po.Announcement;

import java.io.File;

public interface IAnnouncementService {

	public Announcement findById(Integer id)throws Exception;

	public void add(Announcement ann, File file, String fileName)throws Exception;

	public void update(Announcement ann, File file, String fileName)throws Exception;

	public void delete(Integer id)throws Exception;

	public Pages findPages(int pageNo, int pageSize)throws Exception;

}
