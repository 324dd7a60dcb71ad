/*
 * Checks project membership by counting the LabProjectMember rows that match both a project id and
 * a user id through BaseDao.findInt.
 */
package com.braverel.db.dao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class LabProjectMemberDao extends BaseDao {
	private BasicDataSource cogobuyDs;
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
    /**
     * 查看是不是项目成员
     * @param projectId
     * @param userId
     * @return
     */
	public boolean isProjectMember(int projectId, int userId) {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(
				" select count(distinct t.id) from LabProjectMember t ");
		sb.append(" where t.projectId = ? and t.userId = ? ");
		vList.add(projectId);
		vList.add(userId);
		// Any count above zero gives true, so duplicate membership rows for the same pair still
		// count as membership.
		int count=this.findInt(sb.toString(), vList.toArray(new Object[vList.size()]));
		if(count>0){
			return true;
		}else{
			return false;
		}
	}	
	
	

}
