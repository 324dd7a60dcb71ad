package com.braverel.approval.service;

import com.braverel.approval.po.NodeApproval;
import com.braverel.approval.po.NodeApprovalDetail;
import com.braverel.approval.po.NodeName;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * Service contract for node approval forms. Nodes can be saved, deleted, and added during approval
 * through approvalAddNode.
 */
public interface INodeApprovalService {
	
	/**
	 * 创建节点审批单
	 * @param nodeApproval
	 * @param user
	 */
	public void createNodeApproval(NodeApproval nodeApproval, TUser user)throws Exception;
	/**
	 * 动作返回当前实体类
	 * 判断当前用户能否在此实体上操作
	 * 条件：利用当前实体作为最小的for循环的索引，其附属列表作为比较的判断的依据
	 */
	public NodeApproval findById(Integer id) throws Exception;
	/**
	 * 分页
	 * @param nodeApproval
	 * @param approvalStatus
	 * @param sessionUser
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(NodeApproval nodeApproval,String approvalStatus,TUser sessionUser,int pageNo,int pageSize) throws Exception;
	
	/**
	 * 通过类型去到节点名的集合
	 * @param type
	 * @return
	 * @throws Exception
	 */
	public List<NodeName> findNodeNameByType(String type)throws Exception;
	
	/**
	 * 同步保存节点信息信息
	 * @param node
	 * @throws Exception
	 */
	public void updateOrSaveNode(NodeApprovalDetail node)throws Exception;
	
	/**
	 * Removes the given node detail from its node approval form.
	 */
	public void deleteNode(NodeApprovalDetail node)throws Exception;

	/**
	 * 审批通过加点操作
	 * @param node
	 * @param user
	 * @param mails
	 * @throws Exception
	 */
	public Integer approvalAddNode(NodeApproval node, TUser user, List<String> mails) throws Exception;
}
