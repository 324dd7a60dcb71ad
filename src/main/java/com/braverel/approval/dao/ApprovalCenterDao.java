/*
 * Reads approval-center data through named procedures run on the cogobuyDs data source: approval
 * types for a user id, and WorkStation rows for a user email and a set of flow names. Each method
 * returns null when its input is missing, otherwise builds an ordered parameter list for the
 * inherited getProcedureData and casts the list it returns.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ApprovalType;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.model.WorkStation;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class ApprovalCenterDao extends BaseDao{
	/**
	 * Injected through setCogobuyDs and handed to both getProcedureData calls, so it must be set
	 * before either query is used.
	 */
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	/**
	 * 根据用户ID获取ApprovalType
	 * @param uid
	 * @return
	 */
	public List<ApprovalType> findApprovalTypeByUserId(Integer uid) throws Exception{
		if(uid==null)
			return null;
		
		List<Object> parList = new ArrayList<Object>();
		// The uid is the only parameter passed to the approvalCount procedure.
		parList.add(uid);
		@SuppressWarnings("unchecked")
		List<ApprovalType> list = (List<ApprovalType>)getProcedureData("approvalCount", parList, ApprovalType.class,cogobuyDs);
		return list;
	}
	
	/**
	 * 根据用户和流程名称获取流程结果
	 * @param userEmail
	 * @param pNames
	 * @return
	 */
	public List<WorkStation> findWsByUserAndPname(String userEmail, List<String> pNames) throws Exception{
		//把流程名称拼接成带引号的字符串参数，参数为空返回null
		if(StringUtil.isEmpty(userEmail) || pNames==null || pNames.isEmpty())
			return null;
		List<Object> parList = new ArrayList<Object>();
		StringBuffer pNamesPar = new StringBuffer("");
		// Joins the names with ',' so that, once the outer quotes are added below, ["A","B","C"]
		// becomes the single string 'A','B','C'; one name gives 'A'.
		for(int i =0; i<pNames.size(); i++){
			if(i==pNames.size()-1){
				pNamesPar.append(pNames.get(i));
			}else
				pNamesPar.append(pNames.get(i)).append("','");
		}
		// Order matters to the procedure: the email goes first, then the quoted name list.
		parList.add(userEmail);
		parList.add("'"+pNamesPar.toString()+"'");

		@SuppressWarnings("unchecked")
		List<WorkStation> list = (List<WorkStation>)getProcedureData("Pro_ApprovalCenter", parList, WorkStation.class,cogobuyDs);
		return list;
	}
	
	
}
