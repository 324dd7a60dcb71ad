/*
 * Creates node approval requests and lets approvers edit a request's node rows. createNodeApproval
 * fills in approval name, employee, department and BU data, and copies in the template detail rows
 * the DAO finds for the request. It then numbers the request and saves it, and saving resolves the
 * flow process through the flow approval service and fails when none is configured.
 * updateOrSaveNode and deleteNode change single detail rows: new rows go in by fractional sort
 * value, and deletes set a flag. approvalAddNode runs the approval for a request and calls
 * addFlowToApprovalNode when no flow matches its first detail.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.NodeApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.NodeApproval;
import com.braverel.approval.po.NodeApprovalDetail;
import com.braverel.approval.po.NodeName;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.INodeApprovalService;
import com.braverel.db.dao.BuDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.ISerialService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NodeApprovalServiceImpl implements INodeApprovalService{

	private NodeApprovalDao nodeApprovalDao;
	private ISerialService serialService;
	private IFlowApprovalService flowApprovalService;
	private IUserService userService;
	private BuDao buDao;
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	@Override
	public void createNodeApproval(NodeApproval nodeApproval,TUser user) throws Exception { 
		// Without an approval type nothing is filled in or saved, and the call returns silently.
		if(StringUtil.isEmpty(nodeApproval.getApprovalType())){
			return;
		}				
		/*设置ApprovalName*/
		for(AppType apptype:AppType.values()){
			// The first AppType whose type code ends with the given approval type supplies the
			// name; if none matches, approvalName keeps its incoming value.
			if(apptype.getTypeCode().endsWith(nodeApproval.getApprovalType())){
				nodeApproval.setApprovalName(apptype.getTypeName());
				break;
			}
		}
		/*设置员工信息和所属BU*/
		if(!StringUtil.isEmpty(nodeApproval.getEmployee())){
			// When no user is found for the employee text, the employee id, name, department and
			// BU stay as they came in.
			TUser employee = userService.findUser(nodeApproval.getEmployee());
			if(employee!=null){
				nodeApproval.setEmpUserId(employee.getId());
				nodeApproval.setEmployeeUserName(employee.getName());
				if(employee.getTDepartment()!=null){
					nodeApproval.setDept(employee.getTDepartment().getDepartmentName());
				}
				if(employee.getBu()!=null){
					nodeApproval.setBu(employee.getBu().getName());
				}
			}				
		}
		/*设置所属BU*/
		if(nodeApproval.getBuId()!=null){
			TBu bu = buDao.findById(nodeApproval.getBuId());
			if(bu!=null){
				nodeApproval.setBu(bu.getName());
			}
		}
		/*设置所属产品线BU*/
		if(!StringUtil.isEmpty(nodeApproval.getProductLine())){
				TBu bu = buDao.findByProductLine(nodeApproval.getProductLine());
				if(bu!=null){
					nodeApproval.setProductLineBu(bu.getName());
				}
		}			
		/*设置NodeApprovalDetail*/
		List<NodeApprovalDetail> details = nodeApprovalDao.findNodeMouldByNode(nodeApproval);
		nodeApproval.setDetails(details);
		/*设置节点审核申请信息*/
		nodeApproval.setCreateUserName(user.getName());
		nodeApproval.setCrateUserId(user.getId());
		// A new number is drawn from the serial service on every call, with the prefix NA.
		nodeApproval.setCogobuyNo(createCogobuyNo());
		nodeApproval.setCreateTime(new Date());
		nodeApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		/*保存节点审核申请信息*/
		saveNodeApproval(nodeApproval,user);
	}

	//节点审核申请单号创建
    private String createCogobuyNo() throws Exception{
        StringBuffer so = new StringBuffer("NA");
        so.append(serialService.saveAndfindSerial(TSerialType.NODE.getType(), "yyyyMM", 3));
        return so.toString();
    }
    
	private void saveNodeApproval(NodeApproval nodeApproval,TUser user) throws Exception {
		// The request is saved before its details and flow because both read its id.
		nodeApprovalDao.save(nodeApproval);
		saveDetail(nodeApproval);
		List<FlowApprovalProcess> fapList = null;
		fapList = bulidFAP(nodeApproval, user);
		// A null or empty flow list is rejected, but only after the request and its details were
		// already saved above.
		if(fapList==null||fapList.isEmpty()){
			throw new IllegalSqlParameterException("没有配置节点审批节点");
		}
		flowApprovalProcessService.save(fapList);
	}
	
	private void saveDetail(NodeApproval nodeApproval) throws Exception{
		List<NodeApprovalDetail>details = new ArrayList<NodeApprovalDetail>();
		// Iterates getDetails() without a null check, relying on createNodeApproval having set the
		// list.
		for(NodeApprovalDetail detail:nodeApproval.getDetails()){
			detail.setMainId(nodeApproval.getId());
			// Clearing the id lets each copied template row be saved as a new row, tied to this
			// request through mainId.
			detail.setId(null);
			detail.setIsDelete(WebSiteDictionary.BYTE_NO);
			details.add(detail);
		}
		nodeApprovalDao.save(details);
	}
	
	/**
	 * The key holds only creator, parent name, NODE type and the saved request id; no employee or
	 * conditions are set.
	 */
	private List<FlowApprovalProcess> bulidFAP(NodeApproval nodeApproval,TUser user) throws Exception{
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(user);
		an.setParentName(AppType.NODE.getParentName());
		an.setType(AppType.NODE.getTypeCode());
		an.setParentId(nodeApproval.getId());
		return flowApprovalService.findFap(an);
	}

	@Override
	public NodeApproval findById(Integer id) throws Exception {
		return nodeApprovalDao.findById(id);
	}

	@Override
	public Pages findPages(NodeApproval nodeApproval,
			String approvalStatus, TUser sessionUser, int pageNo, int pageSize)
			throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		// Empty or P gives the session user's pending items. Otherwise administrators of the node
		// type see every row matching the filter, and other users go through the findAll queries
		// that also take the user.
		if(StringUtil.isEmpty(approvalStatus)||approvalStatus.equals("P")){//待处理
			count = nodeApprovalDao.findPendingCount(sessionUser);
			if(count>0){
				pages.setList(nodeApprovalDao.findPendingList(sessionUser,pageNo,pageSize));
			}
		}else{
			if(sessionUser.isSuperManager()||sessionUser.isModuleAdministrator(AppType.NODE.getTypeCode())){//管理员
				count = nodeApprovalDao.findSupCount(nodeApproval);
				if(count>0){
					pages.setList(nodeApprovalDao.findSupList(nodeApproval, pageNo, pageSize));
				}
			}else{
				count = nodeApprovalDao.findAllCount(nodeApproval,sessionUser);
				if(count>0){
					pages.setList(nodeApprovalDao.findAllList(nodeApproval, sessionUser, pageNo, pageSize));				
				}
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public List<NodeName> findNodeNameByType(String type) throws Exception{
		return nodeApprovalDao.findNodeNameByType(type);
	}

	@Override
	public void updateOrSaveNode(NodeApprovalDetail node) throws Exception {
		// A node without an id is a new row placed next to a reference node; a node with an id is
		// an edit of a stored row.
		if(node.getId()==null){
			NodeApprovalDetail refNode = null;
			Double sort;
			// beforId wins when both ids are set. With a reference sort of 3.0, beforId gives 3.1
			// and afterId gives 2.9; two inserts against the same reference get the same value.
			if(node.getBeforId()!=null){
				refNode=nodeApprovalDao.findById(NodeApprovalDetail.class, node.getBeforId());
				sort = refNode.getNodeSort()+0.1;
			}else if(node.getAfterId()!=null){
				refNode=	nodeApprovalDao.findById(NodeApprovalDetail.class, node.getAfterId());
				sort= refNode.getNodeSort()-0.1;
			}else{
				throw new IllegalSqlParameterException("没有找到参考节点");
			}
			// The new row copies the reference's type, parent, matching fields and all seven
			// conditions, so it belongs to the same request with the same matching data.
			node.setType(refNode.getType());
			node.setMainId(refNode.getMainId());
			node.setEmployee(refNode.getEmployee());
			node.setBu(refNode.getBu());
			node.setDept(refNode.getDept());
			node.setProductLine(refNode.getProductLine());
			node.setBrand(refNode.getBrand());
			node.setArea(refNode.getArea());
			node.setIsDelete(WebSiteDictionary.BYTE_NO);
			node.setCondition1(refNode.getCondition1());
			node.setCondition2(refNode.getCondition2());
			node.setCondition3(refNode.getCondition3());
			node.setCondition4(refNode.getCondition4());
			node.setCondition5(refNode.getCondition5());
			node.setCondition6(refNode.getCondition6());
			node.setCondition7(refNode.getCondition7());
			node.setNodeSort(sort);
			node.setRemark("流程审核人添加节点");		
			nodeApprovalDao.save(node);
		}else{
			// Only node user, code and name are taken from the input; every other stored field is
			// kept.
			NodeApprovalDetail newNode = nodeApprovalDao.findById(NodeApprovalDetail.class,node.getId());
			newNode.setNodeUser(node.getNodeUser());
			newNode.setNodeCode(node.getNodeCode());
			newNode.setNodeName(node.getNodeName());
			nodeApprovalDao.update(newNode);
		}
	}

	@Override
	public void deleteNode(NodeApprovalDetail node) throws Exception {
		// Deletion only sets the delete flag to yes, so the row stays in the table.
		NodeApprovalDetail newNode = nodeApprovalDao.findById(NodeApprovalDetail.class,node.getId());
		newNode.setIsDelete(WebSiteDictionary.BYTE_YES);
		nodeApprovalDao.update(newNode);
	}

	@Override
	public Integer approvalAddNode(NodeApproval node,TUser user,List<String> mails) throws Exception {
		//查询节点审核申请
		NodeApproval nodeApproval = findById(node.getId());
		// Only the first row of getDetail() supplies the matching fields, so the collection must
		// hold at least one row.
		NodeApprovalDetail detail = nodeApproval.getDetail().iterator().next();
		//审核流程
		flowApprovalService.approval(AppType.NODE.getParentName(), nodeApproval.getId(), user, mails);
		ApprovalNode an = new ApprovalNode();
		an.setType(detail.getType());
		an.setEmployee(detail.getEmployee());
		an.setBu(detail.getBu());
		an.setDept(detail.getDept());
		an.setProductLine(detail.getProductLine());
		an.setBrand(detail.getBrand());
		an.setArea(detail.getArea());
		an.setCondition1(detail.getCondition1());
		an.setCondition2(detail.getCondition2());
		an.setCondition3(detail.getCondition3());
		an.setCondition4(detail.getCondition4());
		an.setCondition5(detail.getCondition5());
		an.setCondition6(detail.getCondition6());
		an.setCondition7(detail.getCondition7());
		// Looks up a flow process by the detail's type, employee, BU, department, product line,
		// brand, area and seven conditions.
		List<FlowApprovalProcess> process =flowApprovalService.findFap(an);
		// A non-empty result returns 0 and adds nothing; otherwise addFlowToApprovalNode runs for
		// the request and 1 is returned.
		if(process!=null&&!process.isEmpty()){
			return 0;
		}
		nodeApprovalDao.addFlowToApprovalNode(nodeApproval.getId());
	
		return 1;
	}
	
		/**
		 * Collaborators are injected through these setters; nodeApprovalDao is the only one that
		 * also has a getter.
		 */
		public void setUserService(IUserService userService) {
			this.userService = userService;
		}
	//所属BU
		public void setBuDao(BuDao buDao) {
			this.buDao = buDao;
		}

		public void setSerialService(ISerialService serialService) {
			this.serialService = serialService;
		}

		public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
			this.flowApprovalService = flowApprovalService;
		}

		public NodeApprovalDao getNodeApprovalDao() {
			return nodeApprovalDao;
		}

		public void setNodeApprovalDao(NodeApprovalDao nodeApprovalDao) {
			this.nodeApprovalDao = nodeApprovalDao;
		}

		public void setFlowApprovalProcessService(
				IFlowApprovalProcessService flowApprovalProcessService) {
			this.flowApprovalProcessService = flowApprovalProcessService;
		}
	
	
}
