/*
 * Handles requests for employee information change applications that go through an approval flow.
 * It shows the create page, saves a new application with its approval node, shows details with the
 * approval state for the current user, and lists pending or all applications. Fields such as
 * flowProcess, haveAuthority, flowIsDelOrDone, userMails, defaultUsers and pages come from
 * ApprovalBaseAction, and the views read them. The bound empInfoChange serves as form data on add,
 * as the id holder on detail and as the filter on allApproval.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.EmployeeInfoChange;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.SystemInfoChange;
import com.braverel.approval.service.IEmployeeInfoChangeService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 员工异动申请
 * 
 */
public class EmployeeInfoChangeAction extends ApprovalBaseAction{
	private static final long serialVersionUID = -4358336540315268649L;

	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;		//流程审批处理服务
	
	@Autowired
	private IFlowApprovalService flowApprovalService;					//流程服务
	
	@Autowired
	private IEmployeeInfoChangeService employeeInfoChangeService;		//员工信息异动服务
	
	private Map<String,Object> ajaxResultMap;								//json处理
	private EmployeeInfoChange empInfoChange;							//员工信息异动对象
	private List<SystemInfoChange> scList = new ArrayList<SystemInfoChange>();//异动涉及的系统列表

	
	/**
	 * 创建员工信息异动单页面
	 */
	public String showAdd() throws Exception{
		return "create";
	}
	
	/**
	 * 添加员工信息异动单
	 */
	public String add() throws Exception{
		try {
			// The node marks the flow as type "EmpInfoChange" on parent "T_EmployeeInfoChange" and
			// records the session user as creator. The service saves both and returns the new id,
			// which is put back on the form object for the result view.
			ApprovalNode an = new ApprovalNode();
			an.setType("EmpInfoChange");
			an.setCreateUser(getSessionUser());
			an.setParentName("T_EmployeeInfoChange");
			Integer id = this.employeeInfoChangeService.saveApproval(empInfoChange, an);
			empInfoChange.setId(id);
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		}
		return "toResult";
	}
	
	/**
	 * 员工信息异动单详情查看页面
	 * 
	 */
	public String detail() throws Exception{
		// This needs the request to bind empInfoChange with an id. The bound object is then
		// replaced by the stored record.
		this.empInfoChange = this.employeeInfoChangeService.findById(empInfoChange.getId());
		// If the record is not found, the detail view is returned with an empty system list and no
		// approval fields filled in.
		if(this.empInfoChange == null){
			return "detail";
		}
		// The list of affected systems depends only on the change type of the application.
		this.scList = this.employeeInfoChangeService.findSystemInfoChange(empInfoChange.getChangeType());
		//构建flowProcess，用于判定显示这个审批的人是否有权操作
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.EmpInfoChange.getParentName(), this.empInfoChange.getId());
		//节点是否有该用户的审批权限
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());
		//检查单子是否被删除、或拒绝、通过
		this.flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(this.empInfoChange.getStatus());
		//当前节点审批人的邮件
		this.userMails = flowProcess.getUserMails();
		// defaultUsers is replaced only at a node's last approval. At the flow's last approval,
		// the creator's mail is added to whatever defaultUsers holds at that point.
		if(flowProcess.nodeLastApproval()) this.defaultUsers = flowProcess.getDefaultMails();
		//流程最后审批时加入创建人邮件
		if(flowProcess.flowLastApproval()){
			this.defaultUsers.add(flowProcess.getCreateUserMail());
		}
		return "detail";
	}
	
	/**
	 * 待审批申请单
	 */
	public String penddingApproval() throws Exception {
		// "P" selects applications pending for the session user, with an empty object as a blank
		// filter. allApproval uses "A" instead.
		this.pages = this.employeeInfoChangeService.findPages(new EmployeeInfoChange(), "P", this.getSessionUser(), this.pageNo, this.pageSize);
		return "pendding";
	}
		
	/**
	 * 查看所有申请单
	 */
	public String allApproval() throws Exception{
		// A missing filter becomes an empty EmployeeInfoChange, so the service gets an empty
		// filter rather than null.
		if(this.empInfoChange == null) {
			this.pages = this.employeeInfoChangeService.findPages(new EmployeeInfoChange(), "A", this.getSessionUser(), this.pageNo, this.pageSize);
			return "all";
		}
		this.pages = this.employeeInfoChangeService.findPages(this.empInfoChange, "A", this.getSessionUser(), this.pageNo, this.pageSize);
		return "all";
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public EmployeeInfoChange getEmpInfoChange() {
		return empInfoChange;
	}

	public void setEmpInfoChange(EmployeeInfoChange empInfoChange) {
		this.empInfoChange = empInfoChange;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}
	
	public void setEmployeeInfoChangeService(
			IEmployeeInfoChangeService employeeInfoChangeService) {
		this.employeeInfoChangeService = employeeInfoChangeService;
	}

	public List<SystemInfoChange> getScList() {
		return scList;
	}

	public void setScList(List<SystemInfoChange> scList) {
		this.scList = scList;
	}

	
}
