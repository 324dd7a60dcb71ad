/*
 * Serves paged and single-record lookups of video courses by delegating to VideoCourseDao, which
 * is injected through its setter.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.VideoCourseDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.VideoCourse;
import com.braverel.service.IVideoCourseService;

import java.util.List;

public class VideoCourseServiceImpl implements IVideoCourseService {

	private VideoCourseDao videoCourseDao;
	
	@Override
	public Pages findPages(VideoCourse videoCourse, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
        Long count = new Long(0);
        count = videoCourseDao.findAllCount(videoCourse);
        // The list is fetched only when the count is above zero, and the count is narrowed to int
        // for Pages.
        if (count > 0) {
            List<VideoCourse> list = videoCourseDao.findAllList(videoCourse, pageNo, pageSize);
            pages.setList(list);
        }
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        pages.setCount(count.intValue());
        return pages;
	}

	@Override
	public VideoCourse findById(Integer id) throws Exception {
		return videoCourseDao.findById(id);
	}

	public void setVideoCourseDao(VideoCourseDao videoCourseDao) {
		this.videoCourseDao = videoCourseDao;
	}

}
