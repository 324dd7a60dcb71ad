/*
 * Moves a document through its approval workflow, keyed by the trimmed parent name and parent id.
 * Each advancing method marks the caller's current process row as approved, then either passes the
 * current marker to the next index or jumps to a target node. It then sets the parent record's
 * status ("B", "N" or "D"), updates the WeChat approval record, and runs the ApprovalHandler for
 * that parent type. The findFap methods build the initial process chain from configured nodes.
 * findAllApprovalStatus orders the status definitions by following their nextStatusId links,
 * starting from the "S" status.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.FlowApprovalDao;
import com.braverel.approval.dao.FlowApprovalProcessDao;
import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.handler.ApprovalHandlerFactory;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.TApprovalListCA;
import com.braverel.approval.po.TApprovalListCost;
import com.braverel.approval.po.TCacredit;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.db.po.TUser;
import com.braverel.service.IUserRoleConfigService;
import com.braverel.share.util.StringUtil;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class FlowApprovalServiceImpl implements IFlowApprovalService {

	private Logger log = LoggerFactory.getLogger(getClass());

	private FlowApprovalDao flowApprovalDao;
	private FlowApprovalProcessDao flowApprovalProcessDao;
	private IUserRoleConfigService userRoleConfigService; //用户角色配置信息

	private IWeixinApprovalService weixinApprovalService;

	public void setUserRoleConfigService(IUserRoleConfigService userRoleConfigService) {
		this.userRoleConfigService = userRoleConfigService;
	}

	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	public void setFlowApprovalProcessDao(FlowApprovalProcessDao flowApprovalProcessDao) {
		this.flowApprovalProcessDao = flowApprovalProcessDao;
	}

	public void setFlowApprovalDao(FlowApprovalDao flowApprovalDao) {
		this.flowApprovalDao = flowApprovalDao;
	}

	/**
	 * Returns true only when the step reaches a row flagged "E". If other rows at the same
	 * approvalIndex are still current (parallel approvers), the flow stays on this index. Example:
	 * the caller approves index 2 and no current rows remain at 2, so index 3 is marked current
	 * and loaded; if index 3 is the done row, the parent becomes "B" and the method returns true.
	 */
	@Override
	public boolean approval(String parent,Integer parentId, TUser user,List<String> mails) throws Exception {
		boolean isEndStatus = false;
		FlowApprovalProcess current = flowApprovalProcessDao.findCurrentByPPU(parent.trim(), parentId, user.getId());
		//如果本次审批为空，则抛异常
		if(current == null) {
			throw new IllegalArgumentException("当前审批流程为空");
		}
		//更新Process审批信息
		current.setApprovalUserId(user.getId());
		current.setIsApproval(FlowApprovalConstants.BYTE_YES);
		current.setIsCurrent(FlowApprovalConstants.BYTE_NO);
		current.setApprovalTime(new Date());
		flowApprovalProcessDao.saveOrUpdate(current);

		// next stays the row just approved while parallel approvers remain, so the flag check
		// below then tests this row instead of the next index.
		FlowApprovalProcess next = current;
		//查询当前审核List
		List<FlowApprovalProcess> currentList = flowApprovalProcessDao.findCurrentByPPI(parent.trim(), parentId, current.getApprovalIndex());
		//如果为空，则将下一审批索引设为当前
		if(currentList == null || currentList.isEmpty()) {
			// The current tag must be moved before the next row is read, so the row is loaded with
			// its new state.
			flowApprovalProcessDao.updateCurrentTag(parent.trim(), parentId, current.getApprovalIndex()+1);
			next = flowApprovalProcessDao.findByParentParentIdIndex(parent.trim(), parentId, current.getApprovalIndex()+1);
		}
		//如果下一节点为最终节点，更新主表状态
		if("E".equals(next.getFlag())) {
			isEndStatus = true;
			flowApprovalDao.updateParentStatus(parent.trim(), parentId, "B",user);
		} else {//如果不是,更新主表状态
			flowApprovalDao.updateParentStatus(parent.trim(), parentId, "N",user);
			//更新企业微信审批状态
			if(currentList == null || currentList.isEmpty()){//如果进入下一审批节点，发送请求建议审批
				weixinApprovalService.saveOrUpdate(parent, parentId);
			}
		}
		//执行业务逻辑
		approvalHandle(parent,parentId,user,mails);
		return isEndStatus;
	}

	/**
	 * Ends the flow at once. The DAO sets approval time and status on the rows before the done
	 * node, and the parent is set to "B" whatever nodes remain. If the caller has no current row,
	 * the lookup keys are logged before the IllegalArgumentException is thrown.
	 */
	@Override
	public void approvalToDone(String parent,Integer parentId, TUser user,List<String> mails) throws Exception {
		FlowApprovalProcess current = flowApprovalProcessDao.findCurrentByPPU(parent.trim(), parentId, user.getId());
		//如果本次审批为空，则抛异常
		if(current == null) {
			log.info(parent.trim());
			log.info(parentId.toString());
			log.info(user.getId().toString());
			throw new IllegalArgumentException("当前审批流程为空");
		}
		//更新Process审批信息
		current.setApprovalUserId(user.getId());
		current.setIsApproval(FlowApprovalConstants.BYTE_YES);
		current.setIsCurrent(FlowApprovalConstants.BYTE_NO);
		current.setApprovalTime(new Date());
		flowApprovalProcessDao.saveOrUpdate(current);
		//设置审批时间：在前指审批之前的审批时间设置为审批时间
		flowApprovalProcessDao.updateApTimeForATD(parent.trim(), parentId);
		//更新状态：在之前指审批之前的审批状态设置为done
		flowApprovalProcessDao.approvalToDone(parent.trim(), parentId);
		//更新主表状态
		flowApprovalDao.updateParentStatus(parent.trim(), parentId, "B",user);
		//执行业务逻辑
		approvalHandle(parent,parentId,user,mails);
	}

	/**
	 * Submits the handler to taskExecutor and returns at once. The task sleeps 10 seconds before
	 * looking up the handler for the parent type, and does nothing if no handler is registered. An
	 * interrupt is only printed. parentId is unboxed to int at the call, so callers pass a
	 * non-null Integer.
	 */
	private void approvalHandle(final String parent, final int parentId,final  TUser user, final List<String> mails) throws Exception {
		taskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(10000);
					ApprovalHandler handler = ApprovalHandlerFactory.get(parent.trim());
					if(handler != null){
						handler.approvalHandle(null,parent.trim(), parentId, mails, user,null);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sets the parent status to "D" and runs the invalidation handler on the calling thread. It
	 * always returns true and does not touch the process rows.
	 */
	@Override
	public boolean approvalInvalid(String parent,Integer parentId, TUser user,List<String> mails) throws Exception {
		//更新主表状态
		flowApprovalDao.updateParentStatus(parent.trim(), parentId, "D",user);
		//执行无效后的业务逻辑
		ApprovalHandler handler = ApprovalHandlerFactory.get(parent.trim());
		if(handler != null){
			handler.invalidHandle(parent.trim(), parentId, user, mails);
		}
		return true;
	}

	@Override
	public List<String> findApprovalUserMailForPPA(String parent, Integer parentId,
			String approvalStatus) throws Exception {
		return flowApprovalDao.findApprovalUserMailForPPA(parent, parentId, approvalStatus);
	}

	/**
	 * Same steps as approvalToNodeCode, with the target fixed to the PR_CSR special node. WeChat
	 * is always updated, and the handler runs on the calling thread with no delay.
	 */
	@Override
	public void approvalPrToCsr(String parent, Integer parentId, TUser user,
			List<String> mails) throws Exception {
		FlowApprovalProcess current = flowApprovalProcessDao.findCurrentByPPU(parent.trim(), parentId, user.getId());
		//如果本次审批为空，则抛异常
		if(current == null) {
			throw new IllegalArgumentException("当前审批流程为空");
		}
		//更新Process审批信息
		current.setApprovalUserId(user.getId());
		current.setIsApproval(FlowApprovalConstants.BYTE_YES);
		current.setIsCurrent(FlowApprovalConstants.BYTE_NO);
		current.setApprovalTime(new Date());
		flowApprovalProcessDao.saveOrUpdate(current);
		//设置未审批节点的审批时间为当前审核时间
		flowApprovalProcessDao.updateStatusBeforApTimeByPPS(parent.trim(), parentId, FlowApprovalSpecialNode.PR_CSR.getNodeCode());
		//设置未审批节点的审批状态为当前节点状态
		flowApprovalProcessDao.approvalToStatusByPPS(parent.trim(), parentId, FlowApprovalSpecialNode.PR_CSR.getNodeCode());
		//更新主表状态
		flowApprovalDao.updateParentStatus(parent.trim(), parentId, "N",user);

		//更新企业微信审批状态
		weixinApprovalService.saveOrUpdate(parent, parentId);

		//立即执行业务逻辑
		ApprovalHandler handler = ApprovalHandlerFactory.get(parent.trim());
		if(handler != null){
			handler.approvalHandle(null,parent.trim(), parentId, mails, user,null);
		}
	}

	/**
	 * Approves the caller's current row, then lets the DAO fill the time and status of unapproved
	 * rows up to toNodeCode, skipping them. The parent stays "N" because the flow is still
	 * running, and the handler runs synchronously.
	 */
	@Override
	public void approvalToNodeCode(String parent, Integer parentId,
			TUser user, List<String> mails, String toNodeCode) throws Exception {
		FlowApprovalProcess current = flowApprovalProcessDao.findCurrentByPPU(parent.trim(), parentId, user.getId());
		//如果本次审批为空，则抛异常
		if(current == null) {
			throw new IllegalArgumentException("当前审批流程为空");
		}
		//更新Process审批信息
		current.setApprovalUserId(user.getId());
		current.setIsApproval(FlowApprovalConstants.BYTE_YES);
		current.setIsCurrent(FlowApprovalConstants.BYTE_NO);
		current.setApprovalTime(new Date());
		flowApprovalProcessDao.saveOrUpdate(current);
		//设置未审批节点的审批时间为当前审核时间
		flowApprovalProcessDao.updateStatusBeforApTimeByPPS(parent.trim(), parentId, toNodeCode);
		//设置未审批节点的审批状态为当前节点状态
		flowApprovalProcessDao.approvalToStatusByPPS(parent.trim(), parentId, toNodeCode);
		//更新主表状态
		flowApprovalDao.updateParentStatus(parent.trim(), parentId, "N",user);

		//更新企业微信审批状态
		weixinApprovalService.saveOrUpdate(parent, parentId);
		//立即执行业务逻辑
		ApprovalHandler handler = ApprovalHandlerFactory.get(parent.trim());
		if(handler != null){
			handler.approvalHandle(null,parent.trim(), parentId, mails, user,null);
		}
	}

	/**
	 * Returns null when the node template lacks type, creator or parent name, or when no nodes are
	 * configured. Otherwise it delegates to buildFap.
	 */
	@Override
	public List<FlowApprovalProcess> findFap(ApprovalNode an) throws Exception {
		if(an == null || StringUtil.isEmpty(an.getType()) || an.getCreateUser() == null
			|| StringUtil.isEmpty(an.getParentName())){
			return null;
		}
		List<ApprovalNode> list = flowApprovalDao.findAN(an);
		if(list == null || list.isEmpty()){
			return null;
		}
		return buildFap(list, an);
	}

	@Override
	public List<FlowApprovalProcess> findFap(ApprovalNode an, ApprovalNode firstNode)
			throws Exception {
		if(an == null || StringUtil.isEmpty(an.getType()) || an.getCreateUser() == null
				|| StringUtil.isEmpty(an.getParentName())){
				return null;
			}
			List<ApprovalNode> list = flowApprovalDao.findAN(an);
			if(list == null || list.isEmpty()){
				return null;
			}
			// The extra node is inserted at position 0 of the list the DAO returned, so it gets
			// approvalIndex 2, right after the start row.
			if(firstNode != null){//添加第一个节点
				list.add(0, firstNode);
			}
			return buildFap(list, an);
	}

	/**
	 * Indexes rows as follows: the start row is 1, each new nodeSort value takes the next index,
	 * and nodes sharing the previous node's sort share its index. Example: sorts 1.0 (user A), 1.0
	 * (user B), 2.0 (user C) give start=1, A=2, B=2, C=3, done=4. Only adjacent nodes are
	 * compared, so equal sorts must arrive consecutively.
	 */
	private List<FlowApprovalProcess> buildFap(List<ApprovalNode> list, ApprovalNode an) {
		if(list == null || list.isEmpty() || an == null || StringUtil.isEmpty(an.getType())
			|| an.getCreateUser() == null || StringUtil.isEmpty(an.getParentName())){
			return null;
		}
		List<FlowApprovalProcess> fapList = new ArrayList<FlowApprovalProcess>();

		int approvalIndex = 1;
		Date now = new Date();
		fapList.add(createFAP(an.getParentName(), an.getParentId(), an.getType(), approvalIndex, now,
				an.getCreateUser(), FlowApprovalConstants.AppDefNodes.START.getNodeCode(),
				FlowApprovalConstants.AppDefNodes.START.getNodeName(),"S"));

		// nodeSort starts as null, and Double.equals(null) is false, so the first valid node
		// always opens a new index.
		Double nodeSort = null;
		List<String> nodeUserList = new ArrayList<>();

		for (ApprovalNode node : list) {
			//跳过无效节点
			if(node == null || StringUtil.isEmpty(node.getType()) || StringUtil.isEmpty(an.getParentName())){
				continue;
			}
			// One valid node without a sort or user discards the whole chain, not just that node.
			if(node.getNodeSort() == null || node.getUser() == null){
				return null;
			}
			if(node.getNodeSort().equals(nodeSort)){//如果节点同级，不自增审批索引
				// Duplicates within a group are detected by the nodeUser string, while the row
				// itself is built from getUser().
				if(!(nodeUserList.contains(node.getNodeUser()))){//如果节点用户已存在，则不添加
					nodeUserList.add(node.getNodeUser());
					fapList.add(createFAP(an.getParentName(), an.getParentId(), an.getType(), approvalIndex, now,
							node.getUser(), node.getNodeCode(),
							node.getNodeName(),"N"));
				}
				continue;
			}
			//重置相关信息
			nodeSort = node.getNodeSort();
			nodeUserList.clear();
			nodeUserList.add(node.getNodeUser());

			fapList.add(createFAP(an.getParentName(), an.getParentId(), an.getType(), ++approvalIndex, now,
					node.getUser(), node.getNodeCode(),
					node.getNodeName(),"N"));
		}

		//添加完成节点
		fapList.add(createFAP(an.getParentName(), an.getParentId(), an.getType(), ++approvalIndex, now,
				null, FlowApprovalConstants.AppDefNodes.DONE.getNodeCode(),
				FlowApprovalConstants.AppDefNodes.DONE.getNodeName(),"E"));
		return fapList;
	}

	/**
	 * Every row gets type "def", a shared creation time, and null for the last two constructor
	 * arguments; appStatus carries the node code and notes carries the node name.
	 */
	private static FlowApprovalProcess createFAP(String parent, Integer parentId, String typeCode,
			int approvalIndex, Date now, TUser user, String appStatus, String notes, String flag) {
		return new FlowApprovalProcess(parent,
				parentId,
				typeCode,
				"def",
				approvalIndex,
				now,
				user,
				appStatus,
				notes,
				flag,
				null,null);
	}


	/**
	 * Returns null when typeCode or subCode is missing, or when no statuses exist. The "S" status
	 * gets the given user. Each status that has a role gets the users the role service returns,
	 * skipping nulls and users already present by equals. Statuses are then listed in chain order
	 * from "S".
	 */
	@Override
	public List<ApprovalStatus> findAllApprovalStatus(ApprovalCondition condition, TUser user) {
		if(condition == null || StringUtil.isEmpty(condition.getTypeCode()) || StringUtil.isEmpty(condition.getSubCode())){
			return null;
		}
		List<ApprovalStatus> approvalStatusList = flowApprovalDao.findAllApprovalStatus(condition.getTypeCode(),condition.getSubCode());
		if(approvalStatusList == null || approvalStatusList.isEmpty()){
			return null;
		}

		List<ApprovalStatus> statusOrderList = new ArrayList<>();

		HashMap<Integer, ApprovalStatus> statusMap = new HashMap<>();

		ApprovalStatus currentStatus = null;
		for (ApprovalStatus status : approvalStatusList) {
			if("S".equals(status.getFlag())){
				status.addUser(user);
				currentStatus = status;
				statusOrderList.add(status);
			} else if(status.getRole()!=null){

				// 根据不同的服务方案使用不同的审批流程
				condition.setApprovalStatus(status.getApprovalStatus());  // 用于存放审批流程的当前节点状态；
				// isNewAuthority chooses findApprovalUser or the cost-specific lookup; both
				// branches add users in the same way.
				if(condition.isNewAuthority()) {
					List<TUser> userList = userRoleConfigService.findApprovalUser(status.getRole(), condition);
					if(userList!=null && !userList.isEmpty()){
						for(TUser findUser : userList){
							if(findUser != null && (status.getUsers() == null || !status.getUsers().contains(findUser))){
								status.addUser(findUser);
							}
						}
					}
				}else{
					List<TUser> userList = userRoleConfigService.findApprovalUserForCost(status.getRole(), condition);
					if(userList!=null && !userList.isEmpty()){
						for(TUser findUser : userList){
							if(findUser != null && (status.getUsers() == null || !status.getUsers().contains(findUser))){
								status.addUser(findUser);
							}
						}
					}
				}
			}
			statusMap.put(status.getId(), status);
		}
		// Follows nextStatusId links from the start status. Example: S(id 1, next 5) → 5(next 3) →
		// 3(next null) gives [1, 5, 3]. Statuses not linked into the chain are left out.
		do{
			currentStatus = statusMap.get(currentStatus.getNextStatusId());
			statusOrderList.add(currentStatus);
		}while(currentStatus.getNextStatusId() != null);

		return statusOrderList;
	}

	/**
	 * Looks up the sub code by creator first, then by creator with business unit and department.
	 * An empty result counts as absent, and null is returned if both lookups find nothing.
	 */
	@Override
	public String findSubCode(String typeCode, Integer createUserId,Integer buId,Integer deptId) throws Exception {
		String subCode = flowApprovalDao.findSubCode(typeCode, createUserId);
		//如果子项编码不为空，则直接返回
		if(!StringUtil.isEmpty(subCode)){
			return subCode;
		}
		//如果子项编码为空，则通过部门ID查询
		subCode = flowApprovalDao.findSubCode(typeCode,createUserId,buId,deptId);
		//如果subCode不为空，则返回
		if(!StringUtil.isEmpty(subCode)){
			return subCode;
		}
		return null;
	}

	/**
	 * Needs the business unit and the creator's nickname, because the cost approval list is looked
	 * up by both. Applying totalMoney and building the rows is left to
	 * TApprovalListCost.converFAP.
	 */
	@Override
	public List<FlowApprovalProcess> findFapForCost(Integer bu, BigDecimal totalMoney,
			Integer parentId, TUser createUser) throws Exception {
		if(bu == null || createUser == null || StringUtil.isEmpty(createUser.getNickName())){
			return null;
		}
		List<TApprovalListCost> cost = flowApprovalDao.findApprovalListCost(bu, createUser.getNickName());
		return TApprovalListCost.converFAP(cost, createUser, parentId, totalMoney);
	}

	/**
	 * Picks the CA approval list. When agentPurchasing is "Y", a fixed key pair is used and
	 * personId only guards entry. Otherwise the list is chosen by personId and whether every
	 * credit line is "CBD".
	 */
	@Override
	public List<FlowApprovalProcess> findFapForCA(String personId, TUser createUser, Integer parentId,String agentPurchasing)
			throws Exception {
		if(StringUtil.isEmpty(personId)){
			return null;
		}
		String IsAllCBD = "Y";
		//判断担保明细是否全部为CBD类型
		List<TCacredit> Cacreditlist= flowApprovalDao.findObjList(TCacredit.class, parentId);
		// A null or empty credit list leaves IsAllCBD as "Y". One non-CBD period type changes it
		// to "N".
		if(Cacreditlist!=null){
			boolean flag =false;
			for (TCacredit cacredit : Cacreditlist) {
				if(!cacredit.getPeriodType().equals("CBD")){
					flag = true;
					break;
				}
			}
			if(flag){
				IsAllCBD = "N";
			}
		}
		List<TApprovalListCA> ca = new ArrayList<>();
		if("Y".equals(agentPurchasing)){
			//如果是代理进货类型的担保单，查询审批表取代理进货类型的担保申请流程
			ca = flowApprovalDao.findApprovalListCA("agentPurchasing", "Y");
		}else{
			ca = flowApprovalDao.findApprovalListCA(personId, IsAllCBD);
		}

		return TApprovalListCA.converFAP(ca, createUser, parentId,FlowApprovalConstants.AppType.CA.getParentName());
	}

	/**
	 * Change requests look up the CA list by the creator's mail, always with "N" for the all-CBD
	 * key, and are labelled with the CACHANGE parent name.
	 */
	@Override
	public List<FlowApprovalProcess> findFapForChangeCa(TUser createUser,
			Integer parentId) throws Exception {
		if(createUser == null || StringUtil.isEmpty(createUser.getUserMail())){
			return null;
		}
		List<TApprovalListCA> ca = flowApprovalDao.findApprovalListCA(createUser.getUserMail(), "N");
		return TApprovalListCA.converFAP(ca, createUser, parentId,FlowApprovalConstants.AppType.CACHANGE.getParentName());
	}

	@Resource
	private ThreadPoolTaskExecutor taskExecutor;
}
