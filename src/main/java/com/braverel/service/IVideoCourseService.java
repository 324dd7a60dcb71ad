/*
 * Declares a paged course search by example and a lookup of one course by id.
 */
package com.braverel.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.VideoCourse;

/**
 * 课程Service
 */
public interface IVideoCourseService {
	
	public Pages findPages(VideoCourse videoCourse, int pageNo, int pageSize) throws Exception;
	
	public VideoCourse findById(Integer id) throws Exception;
}
