package com.braverel.approval.dao;

import java.util.List;

/**
 * JDBC-level updates that reach the business table behind a polymorphic typeCode.
 */
public interface ApprovalJdbcDao extends GenericDao{
	/**
	 * 更新对应类型Po中的审批ID
	 * @param parent
	 * @param parentId
	 * @return
	 */
	public boolean updateApproval(String parent, Integer parentId);
	
	/**
	 * 更新状态
	 * @param parent
	 * @param parentId
	 * @param status
	 * @return
	 */
	public boolean updateEntityStatus(String parent, 
			Integer parentId, String status);
	
	/**
	 * 根据多态化类型和主表ID查找主表状态SubCode
	 * @param parent  多态化typeCode
	 * @param parentId 主表ID
	 * @return
	 */
	public String findSubCod(String parent, Integer parentId);
	
	/**
	 * Updates the product lines of the given user's approval configuration for the named process.
	 */
	public boolean updateApprovalPL(Integer paymentId, List<Integer> plIds, String status);
	
	/**
	 * 查询指定用户对应审批配置中产品线数量
	 * @param paymentId
	 * @param status
	 * @return
	 */
	public Integer getApprovalPLCount(Integer paymentId, String status);
}
