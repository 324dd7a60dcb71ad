/*
 * Serves the function-test-release approval form. It covers creating a request, listing pending
 * and all requests, showing one request with its flow state, and preparing the mail-confirmation
 * page. It also handles three AJAX submits, for the test post, the test department manager and the
 * operations team. View methods fill inherited fields such as pages, flowProcess, haveAuthority,
 * userMails and defaultUsers, then return a result name; create and the submits write plain text
 * to the response. Each submit first maps the detail id to its main record and checks, through
 * canSubmit, that the session user may act on that record's flow. Only then does it call the
 * service update. Attachments are read from the session under a key built from the bound key
 * value.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FunctionTestReleaseApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IFunctionTestReleaseApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class FunctionTestReleaseApprovalAction extends ApprovalBaseAction {

	private static final long serialVersionUID = 1L;
	
	@Autowired
    private IFlowApprovalProcessService flowApprovalProcessService;

    @Autowired
    private IFlowApprovalService flowApprovalService;
	
    @Autowired
    private IFunctionTestReleaseApprovalService functionTestReleaseApprovalService;
    
    @Autowired
    private IUserService userService;
    
    /**
     * On create it holds the bound form fields, and on allApproval it is the search filter. On
     * show it carries only the id in, and is then replaced by the stored record.
     */
    private FunctionTestReleaseApproval functionTestReleaseApproval; 

	/**
	 * Default path to the list of all requests; it can be overridden through setReturnUrl.
	 */
	private String returnUrl = "/approval/functionTestRelease_allApproval";
	
	/**
	 * Suffix of the session attachment entry. create reads "S_attachment" + key, or plain
	 * "S_attachment" when key is null. For example, key "1700000000000" reads
	 * "S_attachment1700000000000".
	 */
	private String key;
	/**
	 * Id of the detail row targeted by all three stage submits; canSubmit resolves it to the main
	 * request id.
	 */
	private Integer detailidFromAjax;
	
	/**
	 * Test-post values, passed in this order to updateTestEngineerCommit together with
	 * detailidFromAjax.
	 */
	private String testSceneFromAjax;
	private String testProcessFromAjax;
	private String testResultFromAjax;
	private String riskAssessmentFromAjax;
	private String assessmentResultFromAjax;
	
	/**
	 * The test manager's assessment result, passed to updateTestManagerCommit.
	 */
	private String testManagerAssResultFromAjax;
	
	/**
	 * Operations-team values, passed in this order to updateOperationTeamCommit.
	 */
	private String updateServerListFromAjax;
	private String updatePathFromAjax;
	private String updateFilesFromAjax;
	private String updateDataBaseFromAjax;
	private String updateConfigFromAjax;

    /**
	 * 入口
	 * @return
	 */
	public String index(){
		// Returns the create view directly. It sets neither the user nor the key, so key comes
		// only from the request.
		return "create";
	}
	
	public void create() throws Exception{
		try{
			// A non-empty message is written as the reply and nothing is saved; null means the
			// form passed.
			String validStr = validCreate();
			if(!StringUtil.isEmpty(validStr)){
				response.getWriter().print(validStr);
				return;
			}
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			if(key != null){
				attachKey = attachKey+key;
			}
			// The session entry is cast to List<Attachment>. With no entry, attachments stays null
			// when passed to saveApproval.
			if(session.get(attachKey) != null){
				attachments = (List<Attachment>) session.get(attachKey);
			}
			// The service generates the request number just before the save, replacing any value
			// bound from the form.
			functionTestReleaseApproval.setCogobuyNo(functionTestReleaseApprovalService.createCogobuyNo());
			// The creator is reloaded through userService by the session user's id, and mails go
			// along with the save. A non-null id is replied as "success_" + id; for example, 42
			// gives "success_42".
			Integer id = functionTestReleaseApprovalService.saveApproval(functionTestReleaseApproval, userService.findUser(getSessionUser().getId()), mails, attachments);
			if(id != null){
				response.getWriter().print("success_"+id);
			}else{
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
			}
		}catch(IllegalSqlParameterException e){
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

    private String validCreate() throws Exception {
    	// Null means no form fields were bound at all.
    	if(functionTestReleaseApproval == null){
    		return "数据验证失败，请截屏并联系管理员";
    	}
        // Title and remark are the only required fields. Checks stop at the first failure, so only
        // one message is returned.
        if (StringUtil.isEmpty(functionTestReleaseApproval.getTitle())) {
            return "标题不能为空";
        }
        if (StringUtil.isEmpty(functionTestReleaseApproval.getRemark())) {
            return "申请原因不能为空";
        }
        
        return null;
    }
    
    /**
	 * 待审批列表
	 * @throws Exception
	 */
	public String penddingApproval() throws Exception{
		// Passes no filter and mode "P" for the pending list. allApproval passes "A"; findPages
		// decides what each mode selects.
		pages = functionTestReleaseApprovalService.findPages(null, "P", getSessionUser(), pageNo, pageSize);		
		return "pendding";
	}
	
	/**
	 * 所有申请
	 * @throws Exception
	 */
	public String allApproval() throws Exception{
		// With no bound filter findPages gets null; otherwise the bound object serves as the
		// search criteria. Both branches return "all".
		if(functionTestReleaseApproval == null){
			pages = functionTestReleaseApprovalService.findPages(null, "A", getSessionUser(), pageNo, pageSize);		
			return "all";
		}else{
			pages = functionTestReleaseApprovalService.findPages(functionTestReleaseApproval, "A", getSessionUser(), pageNo, pageSize);		
			return "all";
		}
	}
	
	/**
	 * 查看详情/审批
	 * @return
	 */
	public String show() throws Exception{
		// The id must be bound from the request; a missing id throws instead of rendering.
		if(functionTestReleaseApproval == null || functionTestReleaseApproval.getId() == null){
			throw new IllegalArgumentException("ID为null");
		}
		// Replaces the bound object with the stored record, so the view shows persisted values.
		functionTestReleaseApproval = functionTestReleaseApprovalService.findById(functionTestReleaseApproval.getId());
		if(functionTestReleaseApproval == null){
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		
		// The flow is looked up by this type's parent name and the record id, the same pair that
		// canSubmit uses through getParent.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.FUN_TEST_RELEASE.getParentName(), functionTestReleaseApproval.getId());
		// 判断当前用户是否可以处理
        haveAuthority = flowProcess.canApproval(getSessionUser().getId());
        // Whether the flow is deleted or done is judged from the record's stored status.
        flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(functionTestReleaseApproval.getStatus());
        userMails = flowProcess.getUserMails();
        // 是否最后一个节点 拿默认邮箱
        if (flowProcess.nodeLastApproval()) {
        	defaultUsers = flowProcess.getDefaultMails();
        }
        // 是否整个流程审批完了并且没有人小结，返回人可以小结
        if (flowProcess.flowLastApproval()) {
        	defaultUsers.add(flowProcess.getCreateUserMail());
        }
		return "show";
	}
	
	/**
     * 根据用户，询问邮箱
     *
     * @return
     * @throws Exception
     */
	public String showConfirmMail() throws Exception{
        // 组装流程
        try {
            // Builds the lookup from no record and the session user, so the result depends only on
            // who asks.
            List<FlowApprovalProcess> fapList = flowApprovalService.findFap(functionTestReleaseApprovalService.buildAN(null, getSessionUser()));
            // 判断节点是否有用户
            if (fapList == null || fapList.isEmpty()) {
                // With no flow processes, the flag is set and the same mail view is returned.
                nodeNoApprovalUser = true;
                return "mail";
            }
            // 得到节点流程流程实例
            flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
            // 判断流程实例是否可以获取到用户邮箱地址
            if (!flowProcess.nodeHaveUser()) {
                nodeNoApprovalUser = true;
                return "mail";
            }
            
            userMails = flowProcess.getUserMails();
            defaultUsers = flowProcess.getDefaultMails();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the flow is reported through subCodeNotExisted instead of
            // propagating, and the view is still "mail".
            subCodeNotExisted = true;
        }
        return "mail";
	}

	/**
	 * 测试岗提交
	 * @throws Exception
	 */
	public void testEngineerSumbit() throws Exception{
		try{
			// A refused permission replies "error", the same text as an exception, and nothing is
			// updated.
			if(!canSubmit()){
				response.getWriter().print("error");
				return;
			}
			functionTestReleaseApprovalService.updateTestEngineerCommit(detailidFromAjax, testSceneFromAjax, testProcessFromAjax, testResultFromAjax, riskAssessmentFromAjax, assessmentResultFromAjax);
			response.getWriter().print("success");
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 测试部经理提交
	 * @throws Exception
	 */
	public void testManagerSumbit() throws Exception{
		System.out.println(testManagerAssResultFromAjax);
		try{
			if(!canSubmit()){
				response.getWriter().print("error");
				return;
			}
			// Runs only after canSubmit has confirmed the session user can act on the request's
			// flow.
			functionTestReleaseApprovalService.updateTestManagerCommit(detailidFromAjax, testManagerAssResultFromAjax);
			response.getWriter().print("success");
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 运维团队提交
	 * @throws Exception
	 */
	public void operationTeamSumbit() throws Exception{
		System.out.println(updateServerListFromAjax);
		System.out.println(updatePathFromAjax);
		System.out.println(updateFilesFromAjax);
		System.out.println(updateDataBaseFromAjax);
		System.out.println(updateConfigFromAjax);
		try{
			if(!canSubmit()){
				response.getWriter().print("error");
				return;
			}
			// The five bound values are passed unchanged; no field is required here.
			functionTestReleaseApprovalService.updateOperationTeamCommit(detailidFromAjax, updateServerListFromAjax, updatePathFromAjax, updateFilesFromAjax, updateDataBaseFromAjax, updateConfigFromAjax);
			response.getWriter().print("success");
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	/**
	 * Fixed to this approval type. canSubmit uses it to find the flow, so it does not depend on
	 * any bound value.
	 */
	public String getParent() {
		return FlowApprovalConstants.AppType.FUN_TEST_RELEASE.getParentName();
	}

	private boolean canSubmit() throws Exception {
		// Returns false when the detail id maps to no main record. Otherwise the flow's
		// canApproval decides for the session user. For example, detail 7 with main 3 checks the
		// flow of this type's parent name and 3.
		Integer mainId = functionTestReleaseApprovalService.findMainIdByDetailId(detailidFromAjax);
		return mainId != null
				&& flowApprovalProcessService.getFlowProcess(getParent(), mainId).canApproval(getSessionUser().getId());
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public FunctionTestReleaseApproval getFunctionTestReleaseApproval() {
		return functionTestReleaseApproval;
	}

	public void setFunctionTestReleaseApproval(FunctionTestReleaseApproval functionTestReleaseApproval) {
		this.functionTestReleaseApproval = functionTestReleaseApproval;
	}

	public Integer getDetailidFromAjax() {
		return detailidFromAjax;
	}

	public void setDetailidFromAjax(Integer detailidFromAjax) {
		this.detailidFromAjax = detailidFromAjax;
	}

	public String getTestSceneFromAjax() {
		return testSceneFromAjax;
	}

	public void setTestSceneFromAjax(String testSceneFromAjax) {
		this.testSceneFromAjax = testSceneFromAjax;
	}

	public String getTestProcessFromAjax() {
		return testProcessFromAjax;
	}

	public void setTestProcessFromAjax(String testProcessFromAjax) {
		this.testProcessFromAjax = testProcessFromAjax;
	}

	public String getTestResultFromAjax() {
		return testResultFromAjax;
	}

	public void setTestResultFromAjax(String testResultFromAjax) {
		this.testResultFromAjax = testResultFromAjax;
	}

	public String getRiskAssessmentFromAjax() {
		return riskAssessmentFromAjax;
	}

	public void setRiskAssessmentFromAjax(String riskAssessmentFromAjax) {
		this.riskAssessmentFromAjax = riskAssessmentFromAjax;
	}

	public String getAssessmentResultFromAjax() {
		return assessmentResultFromAjax;
	}

	public void setAssessmentResultFromAjax(String assessmentResultFromAjax) {
		this.assessmentResultFromAjax = assessmentResultFromAjax;
	}

	public String getTestManagerAssResultFromAjax() {
		return testManagerAssResultFromAjax;
	}

	public void setTestManagerAssResultFromAjax(String testManagerAssResultFromAjax) {
		this.testManagerAssResultFromAjax = testManagerAssResultFromAjax;
	}

	public String getUpdateServerListFromAjax() {
		return updateServerListFromAjax;
	}

	public void setUpdateServerListFromAjax(String updateServerListFromAjax) {
		this.updateServerListFromAjax = updateServerListFromAjax;
	}

	public String getUpdatePathFromAjax() {
		return updatePathFromAjax;
	}

	public void setUpdatePathFromAjax(String updatePathFromAjax) {
		this.updatePathFromAjax = updatePathFromAjax;
	}

	public String getUpdateFilesFromAjax() {
		return updateFilesFromAjax;
	}

	public void setUpdateFilesFromAjax(String updateFilesFromAjax) {
		this.updateFilesFromAjax = updateFilesFromAjax;
	}

	public String getUpdateDataBaseFromAjax() {
		return updateDataBaseFromAjax;
	}

	public void setUpdateDataBaseFromAjax(String updateDataBaseFromAjax) {
		this.updateDataBaseFromAjax = updateDataBaseFromAjax;
	}

	public String getUpdateConfigFromAjax() {
		return updateConfigFromAjax;
	}

	public void setUpdateConfigFromAjax(String updateConfigFromAjax) {
		this.updateConfigFromAjax = updateConfigFromAjax;
	}

}
