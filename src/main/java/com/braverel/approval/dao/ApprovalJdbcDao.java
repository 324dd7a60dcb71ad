package com.braverel.approval.dao;

import java.util.List;

/**
 * JDBC-level updates that reach the business table named by the polymorphic parent (a table name).
 */
public interface ApprovalJdbcDao extends GenericDao{
	/**
	 * 将对应类型Po中该ID记录的状态更新为N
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
	 * 根据多态化主表名和主表ID查找主表状态SubCode
	 * @param parent  多态化主表名
	 * @param parentId 主表ID
	 * @return
	 */
	public String findSubCod(String parent, Integer parentId);
	
	/**
	 * Sets the approval flag to the given status on the given product lines of the payment.
	 */
	public boolean updateApprovalPL(Integer paymentId, List<Integer> plIds, String status);
	
	/**
	 * 查询指定付款单中审批标记为指定状态的产品线数量
	 * @param paymentId
	 * @param status
	 * @return
	 */
	public Integer getApprovalPLCount(Integer paymentId, String status);
}
