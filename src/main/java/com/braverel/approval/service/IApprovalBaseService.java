package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.NodeApproval;

/**
 * Builds the current approval node; which method applies depends on the state of the current node.
 */
public interface IApprovalBaseService {

	/**
	 * 当前节点为提交或者驳回，获取最高配置节点，生成当前节点
	 * @param nodeApproval
	 * @return
	 * @throws Exception
	 */
	ApprovalNode approvalNodeHander(NodeApproval nodeApproval) throws Exception;
	
	/**
	 * 当前节点为流程中节点，生成当前节点
	 * @param nodeApproval
	 * @return
	 * @throws Exception
	 */
	NodeApproval nodeApprovalHander(NodeApproval nodeApproval) throws Exception;
	
}
