/*
 * Serves bind queries by passing each call to one of two DAOs: bind records go to WeixinBindDao,
 * and the group map comes from WeixinGroupDao. Both DAOs are injected through setters and must be
 * set before the methods that use them are called.
 */
package com.braverel.weixin.service.impl;

import com.braverel.weixin.dao.WeixinBindDao;
import com.braverel.weixin.dao.WeixinGroupDao;
import com.braverel.weixin.model.po.WeixinBind;
import com.braverel.weixin.service.IWeixinBindService;

import java.util.List;
import java.util.Map;

public class WeixinBindServiceImpl implements IWeixinBindService {
	/**
	 * Used by every method except findAllBindsCount's sibling findAllGroups, which reads the group
	 * DAO.
	 */
	private WeixinBindDao weixinBindDao;
	private WeixinGroupDao weixinGroupDao;
	
	
	@Override
	public List<WeixinBind> getAll(int pageNo, int pageSize, String email) throws Exception{
		return weixinBindDao.getAll(pageNo, pageSize, email);
	}
	
	@Override
	public List<WeixinBind> getAll(int pageNo, int pageSize, WeixinBind weixinBind) throws Exception{
		return weixinBindDao.getAll(pageNo, pageSize, weixinBind);
	}
	
	@Override
	public int findAllBindsCount(WeixinBind weixinBind){
		// The DAO count arrives as a Long and is narrowed with intValue. A null count throws
		// NullPointerException, and a count above Integer.MAX_VALUE would wrap.
		Long count = weixinBindDao.findAllBindsCount(weixinBind);
		return count.intValue();
	}
	
	@Override
	public WeixinBind findBindInfoByWeixinId(String weixinId){
		return weixinBindDao.findBindInfoByWeixinId(weixinId);
	}
	@Override
	public Map<String, String> findAllGroups(){
		return weixinGroupDao.findAllGroups();
	}
	
	@Override
	public void update(WeixinBind weixinBind){
		weixinBindDao.update(weixinBind);
	}
	
	public WeixinBindDao getWeixinBindDao() {
		return weixinBindDao;
	}

	public void setWeixinBindDao(WeixinBindDao weixinBindDao) {
		this.weixinBindDao = weixinBindDao;
	}

	public WeixinGroupDao getWeixinGroupDao() {
		return weixinGroupDao;
	}

	public void setWeixinGroupDao(WeixinGroupDao weixinGroupDao) {
		this.weixinGroupDao = weixinGroupDao;
	}

}
