/*
 * Struts action for employee hiring approvals tied to interview and recruit records. create
 * answers with plain text through the response writer, building an approval from an interview's
 * recruit data and saving it only when the matching flow has users on its nodes. show reloads an
 * approval and its interview and fills the inherited flow fields for the view, and the two list
 * methods fill pages using "P" or "A" as the mode argument. Services arrive through @Autowired
 * fields or their setters.
 */
package com.braverel.hrEmp.action;

import com.braverel.approval.action.ApprovalBaseAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.hrEmp.po.EmployeeApproval;
import com.braverel.hrEmp.po.Interview;
import com.braverel.hrEmp.po.Recruit;
import com.braverel.hrEmp.service.IEmployeeApprovalService;
import com.braverel.hrEmp.service.IRecruitService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class EmployeeApprovalAction extends ApprovalBaseAction{
	private static final long serialVersionUID = -3658480589546960550L;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IEmployeeApprovalService employeeApprovalService;
	@Autowired
	private IRecruitService recruitService;
	
	private String returnUrl="/hrEmp/employee_allApproval";
	
	private Recruit recruit;
	private EmployeeApproval employeeApproval;
	private Interview interview;
	private String  dept;
	private String type;
	private String key;
	

	
	/**
	 * Needs interview.id from the request; the interview is reloaded and its recruit fetched by
	 * recruitId, and a missing ID, interview or recruit each gets its own text reply instead of an
	 * exception.
	 */
	public void create() throws Exception{
		if(interview!=null&&interview.getId()!=null){
			interview=recruitService.findInterViewById(interview.getId());
			recruit=interview!=null?recruitService.findById(interview.getRecruitId()):null;
			if(interview!=null&&recruit!=null){
				try {
					 // The new approval copies department, nature, position, approver and level
					 // from the recruit and links back to the interview through iid.
					 employeeApproval=new EmployeeApproval();
					 employeeApproval.setIid(interview.getId());
					 employeeApproval.setDeptId(recruit.getDeptId());
					 employeeApproval.setApprovalDept(recruit.getDeptName());
					 employeeApproval.setNature(recruit.getNature());  
					 employeeApproval.setPositionName(recruit.getPositionName());
					 employeeApproval.setApprovalUserId(recruit.getApprovalUserId());
					 employeeApproval.setLevel(recruit.getLevel());

					// The flow nodes come from a key built from the department ID as text, the
					// recruit level and the session user; a null deptId throws here and is
					// answered as a database error.
					List<FlowApprovalProcess> fapList=flowApprovalService.findFap(
					employeeApprovalService.buildAN(employeeApproval.getDeptId().toString(),
							recruit.getLevel(), getSessionUser(), null));
					flowProcess=flowApprovalProcessService.getFlowProcess(fapList);
					// When nodeHaveUser is false the reply names the department and the approval
					// is never saved.
					if(!flowProcess.nodeHaveUser()){
						response.getWriter().print("没有配置"+recruit.getDeptName()+"的录用流程，请联系管理员配置");
						return;
					}
						employeeApprovalService.saveApproval(employeeApproval, getSessionUser()); 
				} catch (Exception e) {
					e.printStackTrace();
					response.getWriter().print("数据库异常！");
					return;
				}	
				// The reply is "success_" plus the approval's id as it stands after saveApproval.
				response.getWriter().print("success_"+employeeApproval.getId());
			}else{
				response.getWriter().print("Id对应的面试记录为空");
			}
		}else{
			response.getWriter().print("数据异常，面试记录ID为空！");
		}
	}

	/**
	 * Needs employeeApproval.id; both the reloaded approval and its interview must exist,
	 * otherwise an IllegalArgumentException is thrown rather than a text reply.
	 */
	public String show() throws Exception {
		if (employeeApproval != null && employeeApproval.getId() != null) {
			employeeApproval = employeeApprovalService.findById(employeeApproval.getId());
			interview = employeeApproval != null ? recruitService.findInterViewById(employeeApproval.getIid()) : null;
			if (employeeApproval != null&&interview!=null) {
				// 获取流程进度对象
				flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.EMPLOYEE.getParentName()
						,employeeApproval.getId());
				// 判断当前用户是否允许操作审批
				haveAuthority = flowProcess.canApproval(getSessionUser().getId());
				// 判断流程是否已经结束或者已经删除
				flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(employeeApproval.getStatus());
				// 获取流程进度用户的邮件地址
				userMails = flowProcess.getUserMails();
				// 获取流程进度中默认用户的邮件地址
				if (flowProcess.nodeLastApproval()) {
					defaultUsers = flowProcess.getDefaultMails();
				}
				// defaultUsers holds the default mails here only if the node-level branch above
				// ran; the creator's mail is appended either way when the whole flow is at its
				// last approval.
				if (flowProcess.flowLastApproval()) {
					// 当整个流程结束时获取申请人的邮件
					defaultUsers.add(flowProcess.getCreateUserMail());
				}
				return "show";
			} else {
				throw new IllegalArgumentException("ID为对应审批流程或者面试记录为空");
			}
		} else {
			throw new IllegalArgumentException("ID为null");
		}
	}
	
	
	public String penddingApproval()throws Exception {
		pages=employeeApprovalService.findPages(null, "P", getSessionUser(),pageNo,pageSize);
		return "pendding";
	}
	/**
	 * With no criteria bound, null goes to findPages; otherwise the bound approval serves as the
	 * search criteria, and both paths use mode "A" and return "all".
	 */
	public String allApproval()throws Exception {
		if(employeeApproval==null){
			pages=employeeApprovalService.findPages(null, "A", getSessionUser(),pageNo,pageSize);
			return "all";
		}
		pages=employeeApprovalService.findPages(employeeApproval, "A", getSessionUser(),pageNo,pageSize);
		return "all";
	}

	@Override
	public String getParent() {
		return FlowApprovalConstants.AppType.EMPLOYEE.getParentName();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Recruit getRecruit() {
		return recruit;
	}

	public void setRecruit(Recruit recruit) {
		this.recruit = recruit;
	}
	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setEmployeeApprovalService(IEmployeeApprovalService employeeApprovalService) {
		this.employeeApprovalService = employeeApprovalService;
	}
	
	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public EmployeeApproval getEmployeeApproval() {
		return employeeApproval;
	}

	public void setEmployeeApproval(EmployeeApproval employeeApproval) {
		this.employeeApproval = employeeApproval;
	}

	public void setRecruitService(IRecruitService recruitService) {
		this.recruitService = recruitService;
	}

	public Interview getInterview() {
		return interview;
	}

	public void setInterview(Interview interview) {
		this.interview = interview;
	}

}
