/*
 * Looks up special permission rows in T_CRM_SpecialAccess for a user mail, either all of them or
 * the one for a given permission name, using native SQL on the cogobuyDs data source set through
 * setCogobuyDs.
 */
package com.braverel.crm.dao;

import com.braverel.crm.po.SpecialAccess;
import com.braverel.crm.po.SpecialAccessName;
import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * @Description: 特殊权限DAO
 */
public class SpecialAccessDao extends BaseDao{
	
	private BasicDataSource cogobuyDs;
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * @Description: 查询该用户的权限列表
	 * @param userMail
	 * @return
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public List<SpecialAccess> findSpecialAccessByUser(String userMail) throws Exception{
		// An empty or null mail gives null, not an empty list, so callers must check for null.
		if(StringUtil.isEmpty(userMail)){
			return null;
		}	
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select * from T_CRM_SpecialAccess where userMail=? ");
		vList.add(userMail);
		return (List) getSQLDataByDs(sb.toString(), vList, SpecialAccess.class, cogobuyDs);
	}
	
	/**
	 * @Description: 查找该用户是否具有某项权限
	 * @param userMail
	 * @param specialAccessName
	 * @return
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public SpecialAccess findSpecialAccessByUserAccess(String userMail, SpecialAccessName specialAccessName) throws Exception{
		// specialAccessName must not be null, because name() is called on it before any other
		// check. Its name() value is matched against accessName.
		if(StringUtil.isEmpty(userMail)||StringUtil.isEmpty(specialAccessName.name())){
			return null;
		}		
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select * from T_CRM_SpecialAccess where userMail=? and accessName=?");
		vList.add(userMail);
		vList.add(specialAccessName.name());
		List<SpecialAccess> list = (List) getSQLDataByDs(sb.toString(), vList, SpecialAccess.class, cogobuyDs);
		// Only the first matching row is returned; no match gives null.
		if(list!=null&&list.size()!=0){
			return list.get(0);
		} else {
			return null;
		}
	}

}
