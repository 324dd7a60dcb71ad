/*
 * Data access contract for visit logs: the excluded paths and a user's most-visited menu paths.
 */
package com.braverel.log.dao;

import com.braverel.approval.dao.GenericDao;
import com.braverel.log.po.ExcludePath;
import com.braverel.log.po.PathMap;

import java.util.List;

public interface VisitLogDao extends GenericDao{
	List<ExcludePath> getAllExcludePath();
	List<PathMap> getPopularVisit(Integer userId, int months);

}
