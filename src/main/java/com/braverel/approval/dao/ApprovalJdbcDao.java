package com.braverel.approval.dao;

import java.util.List;

/**
 * JDBC-level updates that reach the business table behind a polymorphic typeCode.
 */
public interface ApprovalJdbcDao extends GenericDao{
	/**
	 * 更新对应类型Po中的审批ID
	 * @param typeCode
	 * @param approvalId
	 * @return
	 */
	public boolean updateApproval(String typeCode, Integer approvalId);
	
	/**
	 * 更新状态
	 * @param typeCode
	 * @param approvalId
	 * @param approvalSubCode
	 * @return
	 */
	public boolean updateEntityStatus(String typeCode, 
			Integer approvalId, String approvalSubCode);
	
	/**
	 * 根据多态化类型和主表ID查找主表状态SubCode
	 * @param typeCode  多态化typeCode
	 * @param id 主表ID
	 * @return
	 */
	public String findSubCod(String typeCode, Integer id);
	
	/**
	 * Updates the product lines of the given user's approval configuration for the named process.
	 */
	public boolean updateApprovalPL(Integer userId, List<Integer> productLineIds, String proCess);
	
	/**
	 * 查询指定用户对应审批配置中产品线数量
	 * @param userId
	 * @param proCess
	 * @return
	 */
	public Integer getApprovalPLCount(Integer userId, String proCess);
}
