/*
 * Builds an in-memory view of one approval flow from its stored sub-process rows. init merges
 * consecutive rows that share an approvalIndex into one node, and each row becomes a FlowNodeInfo
 * on that node. It then picks the current node, works out which user ids may approve or abandon
 * it, gathers approver mails, and sorts each node's info list so unapproved users come first. The
 * check methods only read the fields the constructor fills, so a setter call changes what they
 * report.
 */
package com.braverel.approval.po;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个流程信息主对象（不能作为持久化存储实体使用）
 */
public class FlowProcess {
	/**
	 * One entry per merged node, in the order the rows arrived; stays null when the constructor
	 * receives null or an empty list.
	 */
	private List<FlowApprovalProcess> flowApprovalProcesss;	//审批子流程集合
	private FlowApprovalProcess currentStatus;	//目前所在的审批子流程
	private String createUserMail;
	/**
	 * Both id lists stay null rather than empty when nobody qualifies, and canApproval and
	 * canAbandon treat that as false.
	 */
	private List<Integer> approvalUsers;	//能够审批目前流程的所有用户id
	private List<Integer> abandonUsers;	//能够放弃目前流程的所有用户id
	/**
	 * 用于比较FlowNodeInfo，以方便前台展示，未审批的在最上面，审批状态相同时按用户名称排序
	 */
	private class FlowNodeInfoComparator implements Comparator<FlowNodeInfo>{

		/**
		 * 按照规则比较
		 * @param s1
		 * @param s2
		 * @return
		 */
		public int compare(FlowNodeInfo s1,FlowNodeInfo s2){
			// Returning 0 for a null pair keeps the sort stable for those entries; entries whose
			// user is null sort after those with a user.
			if(s1 == null || s2 == null){
				//对于空数据，一定要把逻辑处理成正常的比较，不然 Arrays.sort(a, c) 它的结果会不符合预期。
				//在Arrays.sort中满足这么一个逻辑情况： 如果 c.compare(a, b) 认为 a,b这两个值相等，那么这两个值的顺序肯定是原来的顺序。
				return 0;
			}
			// Unapproved entries sort before approved ones: an approved s1 against an unapproved
			// s2 gives 1, so s1 goes after. Entries in the same state fall back to the user name.
			if(s1.isApprovaled()){
				if(s2.isApprovaled()){
					return compareUserName(s1, s2);
				}else{
					return 1;
				}
			}else{
				if(!s2.isApprovaled()){
					return compareUserName(s1, s2);
				}else{
					return -1;
				}
			}
		}

		/**
		 * Names are compared with String.compareTo, so the order is case-sensitive and by
		 * character code, not by locale.
		 */
		private int compareUserName(FlowNodeInfo s1,FlowNodeInfo s2){
			if(s1.getUser() == null || s2.getUser() == null){
				return s1.getUser() == null ? (s2.getUser() == null ? 0 : 1) : -1;
			}
			return s1.getUser().getName().compareTo(s2.getUser().getName());
		}
	}
	/**
	 * Keyed by mail address, so a user on several nodes is stored once and a later row overwrites
	 * the name.
	 */
	private Map<String,String> userMails = new HashMap<String,String>();	//所有审批用户的邮箱和英文名
	private List<String> defaultMails = new ArrayList<String>();	//默认抄送邮箱
	
	/**
	 * 构造器
	 * @param faps 保存表中多条的子流程记录
	 */
	public FlowProcess(List<FlowApprovalProcess> faps){
		init(faps);
	}
	
	/**
	 * 判断节点是否有用户
	 * @return false：存在节点无用户；true：所有非"E"的流程节点都已分配审批者
	 */
	public boolean nodeHaveUser(){
		// A flow with no nodes counts as lacking users, and so does a null node entry.
		if(flowApprovalProcesss == null || flowApprovalProcesss.isEmpty()){
			return false;
		}
		for(FlowApprovalProcess fap : flowApprovalProcesss){
			if(fap == null){
				return false;
			}
			// Nodes flagged "E" need no approver; every other node must have one.
			if(!"E".equals(fap.getFlag()) && fap.getApprovalUser() == null){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 判断该流程已经完成或删除（即不需要显示待处理未办的流程信息）
	 * @param parentStatus 传入的父流程状态
	 * @return 无当前节点、当前节点标志为"E"或"S"、或父流程状态为"D"时返回true，否则返回false
	 */
	public boolean checkFlowIsDelOrDone(String parentStatus){
		if(currentStatus == null){
			return true;
		}
		if("E".equals(currentStatus.getFlag()) || "S".equals(currentStatus.getFlag())){
			return true;
		}
		if("D".equals(parentStatus)){
			return true;
		}
		return false;
	}
	
	
	/**
	 * 判断流程是删除还是完成
	 * @return true为流程已完成,false为流程已删除
	 */
	public boolean checkFlowIsDone(){
		// Reads currentStatus without a null check, so call it only when getCurrentStatus() is
		// non-null.
		if("E".equals(currentStatus.getFlag())){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 判断用户是否能够放弃目前的流程节点
	 * @param userId 用户id
	 * @return 放弃标志
	 */
	public boolean canAbandon(Integer userId){
		if(abandonUsers != null && abandonUsers.contains(userId)){
			return true;
		}
		return false;
	}
	
	/**
	 * 判断用户是否能够审批目前的流程节点
	 * @param userId 用户id
	 * @return 审批标志
	 */
	public boolean canApproval(Integer userId){
		if(approvalUsers != null && approvalUsers.contains(userId)){
			return true;
		}
		return false;
	}
	
	/**
	 * 是否节点最后的审批人
	 * @return
	 */
	public boolean nodeLastApproval(){
		if(currentStatus == null){
			return false;
		}
		// A current node with no info entries has no one left to approve, so it counts as
		// finished; null entries below are skipped and never count as pending.
		if(currentStatus.getInfoList() == null || currentStatus.getInfoList().isEmpty()){
			return true;
		}
		int i = 0;	//未审批人数
		for(FlowNodeInfo fni : currentStatus.getInfoList()){
			if(fni == null){
				continue;
			}
			if(!fni.isApprovaled()){
				i++;
			}
		}
		if(i == 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 是否整个流程的最后审批人
	 * @return
	 */
	public boolean flowLastApproval(){
		if(!nodeLastApproval()){
			return false;
		}
		for(FlowApprovalProcess fap : flowApprovalProcesss){
			if(fap == null){
				return false;
			}
			// Example: current approvalIndex 3 and a node with index 4 flagged "E" gives true. If
			// node 4 has any other flag, or a null node is met first, the result is false.
			if(fap.getApprovalIndex().equals(currentStatus.getApprovalIndex()+1) && "E".equals(fap.getFlag())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 添加能够审批当前流程节点的用户id
	 * @param userId 用户id
	 */
	private void addApprovalUser(Integer userId){
		if(approvalUsers == null){
			approvalUsers = new ArrayList<Integer>();
		}
		approvalUsers.add(userId);
	}
	
	/**
	 * 添加能够放弃当前流程节点的用户id
	 * @param userId 用户id
	 */
	private void addAbandonUser(Integer userId){
		if(abandonUsers == null){
			abandonUsers = new ArrayList<Integer>();
		}
		abandonUsers.add(userId);
	}
	
	/**
	 * 初始化流程信息
	 * @param faps 传入需要审批的所有流程
	 */
	private void init(List<FlowApprovalProcess> faps){
		// Null or empty input leaves currentStatus, createUserMail and the three list fields null,
		// and only the two mail collections are set.
		if(faps == null || faps.isEmpty()){
			return;
		}
		Date now = new Date();
		flowApprovalProcesss = new ArrayList<FlowApprovalProcess>();
		Integer currentIndex = null;
		for(FlowApprovalProcess fap : faps){
			// currentIndex is known only once the current row has been read, so next-node rows
			// that come earlier in faps are not added to defaultMails.
			if(FlowApprovalConstants.BYTE_YES.equals(fap.getIsCurrent())){
				currentIndex = fap.getApprovalIndex();
			}
			FlowNodeInfo fapNodeInfo = new FlowNodeInfo(fap,now);
			FlowApprovalProcess pre = null;	//获取前一个流程
			if(!flowApprovalProcesss.isEmpty()){
				pre = flowApprovalProcesss.get(flowApprovalProcesss.size()-1);
			}
			// Only the last kept node is compared, so faps must list rows of the same
			// approvalIndex together. Indexes 1,2,2,3 give three nodes with two infos on node 2,
			// while 2,1,2 also gives three nodes.
			if(pre != null && pre.getApprovalIndex().equals(fap.getApprovalIndex())){	//若前一个流程节点存在则认为是同一节点，并将信息合并到上一个中
				if(FlowApprovalConstants.BYTE_YES.equals(fap.getIsCurrent())){
					pre.setIsCurrent(FlowApprovalConstants.BYTE_YES);
				}
				// One pending row is enough to mark the merged node pending, and one current row
				// marks it current.
				if(FlowApprovalConstants.BYTE_NO.equals(fap.getIsApproval())){
					pre.setIsApproval(FlowApprovalConstants.BYTE_NO);
				}
				pre.addInfo(fapNodeInfo);
			}else{
				fap.addInfo(fapNodeInfo);
				flowApprovalProcesss.add(fap);
			}
			
			if(fap.getApprovalUser() != null){
				// GM rows add to neither userMails nor defaultMails, but a GM row flagged "S"
				// still sets createUserMail.
				if(!CostApprovalStatuss.APPROVAL_GM.getCode().equals(fap.getApprovalStatus())){	//GM节点不记录邮箱
					userMails.put(fap.getApprovalUser().getUserMail(), fap.getApprovalUser().getEnName());	//将所有邮箱名称都保存起来
					if(!FlowApprovalSpecialNode.ORDER_VP.getNodeCode().equals(fap.getApprovalStatus())	//当前节点不为ORDER_VP时
							&& fap.getApprovalIndex() != null	//当前节点不为空时
							&& currentIndex!= null && fap.getApprovalIndex().equals(currentIndex+1)	//是当前节点的下一个节点
							){
						defaultMails.add(fap.getApprovalUser().getUserMail());
					}
				}
				// If several rows are flagged "S", the last one read wins.
				if("S".equals(fap.getFlag())){
					createUserMail = fap.getApprovalUser().getUserMail();
				}
			}
		}
		
		// With fewer than two nodes the method stops here, so currentStatus stays null and no info
		// list is sorted or trimmed.
		if(flowApprovalProcesss == null || flowApprovalProcesss.isEmpty() || flowApprovalProcesss.size() < 2){
			return;
		}
		// The loop starts at position 1, so the first node is never chosen as current and each
		// candidate has a predecessor.
		for(int i = 1;i < flowApprovalProcesss.size();i++){	//从第二个开始算起
			FlowApprovalProcess fap = flowApprovalProcesss.get(i);
			FlowApprovalProcess pre = flowApprovalProcesss.get(i-1);
			if(FlowApprovalConstants.BYTE_YES.equals(fap.getIsCurrent())){	//确定当前所在流程
				currentStatus = fap;
				boolean isApproval = false;
				if(fap.getInfoList() != null && !fap.getInfoList().isEmpty()){
					// A user on several infos is added once per info, so the id lists can hold
					// duplicates.
					for(FlowNodeInfo fni : fap.getInfoList()){	//已审批的用户可放弃，未审批的用户可审批
						if(fni == null || fni.getUser() == null){
							continue;
						}
						if(fni.isApprovaled()){
							isApproval = true;
							addAbandonUser(fni.getUser().getId());
						}else{
							addApprovalUser(fni.getUser().getId());
						}
					}
				}
				// Example: a current node at list position 2 with no approvals lets every user of
				// position 1 abandon. At position 1 this step is skipped, so the first node's
				// users never gain abandon rights this way.
				if(!isApproval && i > 1){	//当前节点无人审批时，前一节点的用户可放弃
					if(pre != null && pre.getInfoList() != null && !pre.getInfoList().isEmpty()){
						for(FlowNodeInfo fni : pre.getInfoList()){
							if(fni != null && fni.getUser() != null){
								addAbandonUser(fni.getUser().getId());
							}
						}
					}
				}
			}
		}
		
		//对所有子流程的审批人信息进行排序
		FlowNodeInfoComparator comparator = new FlowNodeInfoComparator();
		
		// Each node's info list is sorted, its getInfo() result is stored through setNodeInfo, and
		// then the first entry of the list is removed.
		for(FlowApprovalProcess fap : flowApprovalProcesss){
			if(fap.getInfoList() != null && !fap.getInfoList().isEmpty()){
				Collections.sort(fap.getInfoList(), comparator);
			}
			fap.setNodeInfo(fap.getInfo());
			fap.getInfoList().remove(0);	//去除第一条信息记录
		}
	}
	
	public FlowApprovalProcess getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(FlowApprovalProcess currentStatus) {
		this.currentStatus = currentStatus;
	}

	public List<Integer> getApprovalUsers() {
		return approvalUsers;
	}

	public void setApprovalUsers(List<Integer> approvalUsers) {
		this.approvalUsers = approvalUsers;
	}

	public List<Integer> getAbandonUsers() {
		return abandonUsers;
	}

	public void setAbandonUsers(List<Integer> abandonUsers) {
		this.abandonUsers = abandonUsers;
	}

	public Map<String, String> getUserMails() {
		return userMails;
	}

	public void setUserMails(Map<String, String> userMails) {
		this.userMails = userMails;
	}

	public List<String> getDefaultMails() {
		return defaultMails;
	}

	public void setDefaultMails(List<String> defaultMails) {
		this.defaultMails = defaultMails;
	}

	public List<FlowApprovalProcess> getFlowApprovalProcesss() {
		return flowApprovalProcesss;
	}

	public void setFlowApprovalProcesss(
			List<FlowApprovalProcess> flowApprovalProcesss) {
		this.flowApprovalProcesss = flowApprovalProcesss;
	}

	public String getCreateUserMail() {
		return createUserMail;
	}

	public void setCreateUserMail(String createUserMail) {
		this.createUserMail = createUserMail;
	}
}
