/*
 * Changes approval records with raw SQL through the JDBC template. parent is concatenated in as
 * the table name, so it must name a table with status, updateTime and id columns, plus subCode for
 * findSubCod. updateApproval is updateEntityStatus with status "N". The product-line methods work
 * on T_ApprovalPL rows keyed by paymentId.
 */
package com.braverel.approval.dao.jdbc;

import com.braverel.approval.dao.ApprovalJdbcDao;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 使用JDBC按表名动态操作审批实体
 * </p>
 */
public class ApprovalJdbcImpl extends GenericDaoImpl implements ApprovalJdbcDao {

	@Override
	public boolean updateApproval(String parent,Integer parentId) {
		return updateEntityStatus(parent,parentId,"N");
	}

	@Override
	public boolean updateEntityStatus(String parent,Integer parentId,String status) {
		StringBuilder sb=new StringBuilder();
		sb.append("update ").append(parent)
		.append(" set status=?,updateTime=? where id=?");
		
		// Returns true whatever number of rows matched.
		getTemplate().update(sb.toString(), new Object[]{status,new Date(),parentId});
		
		return true;
	}
	
	public String findSubCod(String parent,Integer parentId){
		StringBuilder sb=new StringBuilder();
		sb.append("select subCode from ").append(parent)
		.append(" where id=").append(parentId);
		
		// queryForObject expects exactly one row. Spring throws when the id matches none or
		// several.
		return (String)getTemplate().queryForObject(sb.toString(), String.class);
	}

	@Override
	public boolean updateApprovalPL(Integer paymentId,List<Integer> plIds,String status) {
		StringBuilder sb=new StringBuilder();
		sb.append("update T_ApprovalPL set approvaled=? where paymentId=? and productLineId in (");
		
		for(Integer id:plIds){
			sb.append(id).append(",");
		}
		
		// Drops the trailing comma, so plIds [3, 7] gives "in (3,7)".
		sb.deleteCharAt(sb.length()-1);
		sb.append(")");
		
		getTemplate().update(sb.toString(), new Object[]{status,paymentId});
		return true;
	}

	@Override
	public Integer getApprovalPLCount(Integer paymentId, String status) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("select count(id) from T_ApprovalPL where paymentId=? and approvaled=?");
		
		// Counts the rows of this payment that carry the given approvaled value.
		return getTemplate().queryForInt(sb.toString(), new Object[]{paymentId,status});
	}

}
