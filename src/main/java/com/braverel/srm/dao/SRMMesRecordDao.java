/*
 * Fetches the message history for one phone number from T_SRM_MesRecord, newest first, on the
 * injected data source.
 */
package com.braverel.srm.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.SRMMesRecord;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class SRMMesRecordDao extends BaseDao{
	private BasicDataSource cogobuyDs;
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	public List<SRMMesRecord> findAll(SRMMesRecord record) throws Exception {
		// Without a phone number no query runs and null is returned rather than an empty list, so
		// callers must check for null.
		if(record != null && !StringUtil.isEmpty(record.getPhoneNum())){
			StringBuffer sb = new StringBuffer();
			List<Object> vList = new ArrayList<Object>();
			// Only sender, content and send time are selected; no other columns of the table are
			// read.
			sb.append("select sendUser,content,sendTime from T_SRM_MesRecord  where ");
			sb.append(" phoneNum=? ");
			sb.append(" order by sendTime desc");
			vList.add(record.getPhoneNum());
    		return (List<SRMMesRecord>) getSQLDataByDs(sb.toString(),vList,SRMMesRecord.class, cogobuyDs);
		}
		return null;
	}

}
