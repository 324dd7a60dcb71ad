/*
 * Declares the visit-log service: saving a visit unless its path is excluded, reading the excluded
 * path set, and listing popular visits per user.
 */
package com.braverel.log.service;

import com.braverel.approval.service.GenericService;
import com.braverel.log.po.PathMap;
import com.braverel.log.po.VisitLog;

import java.util.List;
import java.util.Set;

/**
 * 访问日志Service
 */
public interface VisitLogService extends GenericService {
	public VisitLog saveVisitLog(VisitLog log);
	public Set<String> getAllExcludePath();	
	public List<PathMap> getPopularVisit(Integer userId, int months);	
}
