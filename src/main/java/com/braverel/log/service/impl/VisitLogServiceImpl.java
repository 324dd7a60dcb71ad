/*
 * Implements the visit-log service with two DAOs. visitLogDao backs the generic save and the
 * excluded-path query, and visitLogJdbcDao answers the popular-visit query. Before each save the
 * excluded-path set is checked. That set is read from the DAO on first use and then kept in the
 * shared Cache under one key, so later saves read it from the cache.
 */
package com.braverel.log.service.impl;

import com.braverel.approval.dao.GenericDao;
import com.braverel.approval.service.impl.GenericServiceImpl;
import com.braverel.log.Cache;
import com.braverel.log.dao.VisitLogDao;
import com.braverel.log.po.ExcludePath;
import com.braverel.log.po.PathMap;
import com.braverel.log.po.VisitLog;
import com.braverel.log.service.VisitLogService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 访问日志Service
 */
public class VisitLogServiceImpl extends GenericServiceImpl implements VisitLogService {
	/**
	 * Cache key of the excluded-path set; the read and the put in getAllExcludePath must use this
	 * same string.
	 */
	private static final String EXCLUDE_PATHS = "Exclude_paths";
	private VisitLogDao visitLogDao;
	private VisitLogDao visitLogJdbcDao;
	
	public void setVisitLogDao(VisitLogDao visitLogDao){
		this.visitLogDao  = visitLogDao;
	}
	
	public void setVisitLogJdbcDao(VisitLogDao visitLogJdbcDao){
		this.visitLogJdbcDao  = visitLogJdbcDao;
	}
	
	@Override
	protected GenericDao getDao() {
		return visitLogDao;
	}

	@Override
	public VisitLog saveVisitLog(VisitLog log) {
		// A log whose path is in the set is returned as given without calling save.
		Set<String> excludePaths = getAllExcludePath();
		if (!excludePaths.contains(log.getPath())) {
			return (VisitLog) save(log);
		}
		return log;
	}
	
	/**
	 * 获取所有不需要被记录的页面路径
	 * @return
	 */
    @SuppressWarnings("unchecked")    
	public Set<String> getAllExcludePath(){
		Set<String> result = (Set<String>) Cache.getInstance().getCache().get(EXCLUDE_PATHS);
		// A null entry means the set is not yet loaded; an empty set is also put into the cache,
		// so the DAO is not asked again when it returns null or no rows.
		if (result == null) {
			List<ExcludePath> exPaths = visitLogDao.getAllExcludePath();	
		
			result = new HashSet<String>();
			if (exPaths != null) {
				for (ExcludePath ex : exPaths) {
					result.add(ex.getPath());
				}				
			}
			Cache.getInstance().getCache().put(EXCLUDE_PATHS, result);
		} 
		
		return result;
	}
    
	public List<PathMap> getPopularVisit(Integer userId, int months) {
		return visitLogJdbcDao.getPopularVisit(userId, months);
	}
}
