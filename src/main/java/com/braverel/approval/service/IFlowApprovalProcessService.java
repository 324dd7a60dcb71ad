package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowProcess;

import java.util.List;

/**
 * Service contract for stored approval flow steps. A flow is addressed by a parent type string
 * together with the parent's primary key, and the save methods choose between insert and update by
 * the id of each element.
 */
public interface IFlowApprovalProcessService {
	
	/**
	 * 通过父类别，父类别的主键
	 * @param parent
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	public FlowProcess getFlowProcess(String parent,Integer parentId)throws Exception;
	
	/**
	 * 通过原已有的FAP链表，构件和原链表有若干不同属性相同的新链表，
	 * 之后构建一个新的审批流程的Process
	 * @param fapList
	 * @return
	 * @throws Exception
	 */
	public FlowProcess getFlowProcess(List<FlowApprovalProcess> fapList)throws Exception;
	
	/**
	 * 保存链表时候抽离出来的一个方法
	 * 由fapList的id作为特征，判断fapList中对象属于save，还是update
	 * 两个存在性属性为:nodeCode，flowApproval的主键值，
	 * @param fapList
	 * @throws Exception
	 */
	public void save(List<FlowApprovalProcess> fapList)throws Exception;
	
	/**
	 * fapList对象数组中，ParentId如果相同的话，判断Link自动填充为Host
	 * 判断FlowApprovalProcess中的hasRecordCode属性
	 * @param fapList
	 * @return
	 * @throws Exception
	 */
	public FlowProcess getSpecialFlowProcess(List<FlowApprovalProcess>  fapList)throws Exception;
	
	/**
	 * fapList对象数组中，ParentId如果相同的话，判断Link自动填充为Host
	 * @param fapList
	 * @throws Exception
	 */
	public void saveSpecialFAPs(List<FlowApprovalProcess> fapList)throws Exception;
	/**
	 * 查找当前节点可能的节点
	 * @param parent
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	public List<FlowApprovalProcess> findCurrentsByParentAndParentId(String parent,Integer parentId)throws Exception;
	
	/**
	 * Single-result form of findCurrentsByParentAndParentId. Callers that may face several current
	 * nodes should use the list form.
	 */
	public FlowApprovalProcess findCurrentByParentAndParentId(String parent,Integer parentId) throws Exception;
	
	/**
	 * 保存链表时候抽离出来的一个方法
	 * 由approvalStatus的id作为特征，判断approvalStatus中对象属于save，还是update
	 * 两个存在性属性为:nodeCode，subCode，flowApproval的主键值，
	 * @param approvalStatus
	 * @throws Exception
	 */
	public void save(List<ApprovalStatus> approvalStatus ,String typeCode,String subCode,String parent, Integer parentId,Integer createUserId)throws Exception;
	
	/**
	 * 保存链表时候抽离出来的一个方法
	 * 由approvalStatus的id作为特征，判断approvalStatus中对象属于save，还是update
	 * 两个存在性属性为:nodeCode，subCode，flowApproval的主键值，
	 * @param approvalStatus
	 * @throws Exception
	 */
	public void saveOverCost(List<ApprovalStatus> approvalStatus ,String typeCode,String subCode,String parent, Integer parentId,Integer createUserId)throws Exception;
	
	/**
	 * 通过原已有的ApprovalStatus链表，构件和原链表有若干不同属性相同的新链表，
	 * 之后构建一个新的审批流程的Process
	 * @param approvalStatus
	 * @return
	 * @throws Exception
	 */
	public FlowProcess getFlowProcess(List<ApprovalStatus> approvalStatus,Integer createUserId)throws Exception;
	/**
	 * 通过原已有的ApprovalStatus链表，构件和原链表有若干不同属性相同的新链表，
	 * 根据审批金额大小来做不同的构节点流程，
	 * 之后构建一个新的审批流程的Process
	 * @param approvalStatus
	 * @return
	 * @throws Exception
	 */
	public FlowProcess getOverCostFlowProcess(List<ApprovalStatus> approvalStatus,Integer createUserId)throws Exception;
	
	/**
	 * 通过parent信息和parentId，删除流程
	 * @param parent
	 * @param parentId
	 * @throws Exception
	 */
	public void deleteFlowProcess(String parent,Integer parentId)throws Exception;
}
