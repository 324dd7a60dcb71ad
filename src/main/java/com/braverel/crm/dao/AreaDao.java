/*
 * Finds region names by substring match through native SQL on the injected data source, returning
 * at most five rows.
 */
package com.braverel.crm.dao;

import com.braverel.crm.po.Area;
import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class AreaDao extends BaseDao {
	private BasicDataSource cogobuyDs;
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * 按名称模糊查询地区（最多5条）
	 */
	public List<Area> findAllArea(String region) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select  top 5 region from T_CRM_Region");
		
		// A null or empty region adds no where clause, so the result is whichever five rows the
		// database returns first, since there is no ordering.
		if(!StringUtil.isEmpty(region)){
			sb.append(" where region like ?");
			vList.add("%" + region + "%");
		}
		
		return (List<Area>) this.getSQLDataByDs(sb.toString(), vList, Area.class, cogobuyDs);		
	}
}
