package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.db.po.TUser;

import java.math.BigDecimal;
import java.util.List;

/**
 * Service contract for moving an approval form along its route. parent names the form's table,
 * parentId the form, and mails the notification recipients.
 */
public interface IFlowApprovalService {
	
	/**
	 * 通过挂接的parent和parentId，进行申请人有效的审核
	 * @param parent
	 * @param user
	 * @throws Exception
	 */
	public boolean approval(String parent,Integer parentId,TUser user,List<String> mails)throws Exception;
	
	/**
	 * Advances the form given by parent and parentId with the acting user and notifies the listed
	 * mails. Unlike approval, it returns no result flag.
	 */
	public void approvalToDone(String parent,Integer parentId,TUser user,List<String> mails)throws Exception;
	/**
	 * 通过挂接的parent和parentId，进行申请人无效的审核
	 * @param parent
	 * @param user
	 * @throws Exception
	 */
	public boolean approvalInvalid(String parent,Integer parentId,TUser user,List<String> mails)throws Exception;
	
	/**
	 * 通过PPA的信息，来填充审核用户的mail
	 * @param parent
	 * @param parentId
	 * @param approvalStatus
	 * @return
	 * @throws Exception
	 */
	public List<String> findApprovalUserMailForPPA(String parent,Integer parentId,String approvalStatus)throws Exception;
	
	/**
	 * 通过挂接的parent和parentId，PPA表专用，
	 * 进行申请人无效的审核
	 * @param parent
	 * @param user
	 * @throws Exception
	 */
	public void approvalPrToCsr(String parent,Integer parentId,TUser user,List<String> mails)throws Exception;
	/**
	 * 找到Post相同的审批单的上一个和当前的节点
	 * @param an
	 * @return
	 * @throws Exception
	 */
	public List<FlowApprovalProcess> findFap(ApprovalNode an)throws Exception;
	
	/**
	 * 找到指定post节点的上一个和当前的节点
	 * 可以同时找到供应商和客户节点
	 * @param an
	 * @param firstNode
	 * @return
	 * @throws Exception
	 */
	public List<FlowApprovalProcess> findFap(ApprovalNode an,ApprovalNode firstNode)throws Exception;
	
	/**
	 * 通过挂接的parent和parentId，去寻找其FlowApproval的节点数
	 * 一般用在判断是否折叠显示的时候，节点数量大于2个，属于折叠方式
	 * @param condition
	 * @param user
	 * @return
	 */
	public List<ApprovalStatus> findAllApprovalStatus(ApprovalCondition condition,TUser user);
	
	/**
	 * 审批时的情况，考虑PO单据复杂情况下，subCode的改变情况都有可能
	 * 一般用在最后的返回，返回给提供审批单据客户端
	 * @param typeCode
	 * @param createUserId
	 * @param buId
	 * @param deptId
	 * @return
	 * @throws Exception
	 */
	public String findSubCode(String typeCode,Integer createUserId,Integer buId,Integer deptId)throws Exception;
	
	/**
	 * 通过bu、createUser和金额来判断新的流程
	 * 流程的条件为：createUser为User信息，人员流程下级别的节点有效
	 * 						当总金额大于设置的单一节点最大值
	 * @param bu
	 * @param totalMoney
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	public List<FlowApprovalProcess> findFapForCost(Integer bu,BigDecimal totalMoney,Integer parentId,TUser createUser)throws Exception;

	/**
	 * PPA中，超过30w的金额，分为1层
	 * 超过50w的金额，分为2层
	 */
	public List<FlowApprovalProcess> findFapForCA(String personId,TUser createUser,Integer parentId,String agentPurchasing)throws Exception;
	
	/**
	 * Builds the approval steps for a change to an existing customer account form, identified by
	 * parentId, for the given user.
	 */
	public List<FlowApprovalProcess> findFapForChangeCa(TUser createUser,Integer parentId)throws Exception;
	
	/**
	 * 通过审批线路中下一个节点的nodeCode，进行申请人有效的审核
	 * 提供ppa单据拥有更加多的节点状态，能够分流相同的节点
	 * @param parent,审批单对应的表名
	 * @param parentId
	 * @param user 申请人
	 * @param mails
	 * @param toNodeCode 分流的指定节点
	 * @throws Exception
	 */
	public void approvalToNodeCode(String parent,Integer parentId,TUser user,List<String> mails,String toNodeCode)throws Exception;
}
