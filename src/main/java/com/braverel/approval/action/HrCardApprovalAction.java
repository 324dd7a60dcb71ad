/*
 * Serves the HR card approval form. index prepares the create page, and create stores a request
 * with its session attachments and optionally mails the given addresses. show loads one request
 * with its flow state, and the list methods page pending or all requests. Here the service's save
 * returns the whole saved record. Mail is sent in a separate call, made only after a successful
 * save with a non-empty mail list.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.HrCardApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IhrCardApprovalService;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class HrCardApprovalAction extends ApprovalBaseAction {

	private static final long serialVersionUID = -3658480589546960550L;
	@Autowired
    private IFlowApprovalProcessService flowApprovalProcessService;

    @Autowired
    private IFlowApprovalService flowApprovalService;
    
    @Autowired
    private IhrCardApprovalService ihrCardApprovalService;
    
    private String nodeCode;
    
    @Autowired
    private IUserService userService;
    
    private HrCardApproval hrCardApproval;
    
    /**
     * Full user record loaded by index for the create view.
     */
    private TUser user;

	/**
	 * Default path to the list of all requests; it can be overridden through setReturnUrl.
	 */
	private String returnUrl = "/approval/hrCard_allApproval";
	
	/**
	 * index sets this to the current time in milliseconds. When the same value comes back on
	 * create, it selects the session entry "S_attachment" + key, for example
	 * "S_attachment1700000000000".
	 */
	private String key;

    /**
	 * 入口
	 * @return
	 */
	public String index(){
		// Reloads the full user by the session user's id instead of showing the session object.
		user = userService.findUser(getSessionUser().getId());
		key = System.currentTimeMillis()+"";
		return "create";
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
            // Builds the lookup from no record and the session user. An empty result or a flow
            // without users sets nodeNoApprovalUser; any exception sets subCodeNotExisted. Every
            // path returns "mail".
            List<FlowApprovalProcess> fapList = flowApprovalService.findFap(ihrCardApprovalService.buildAN(null, getSessionUser()));
            // 判断节点是否有用户
            if (fapList == null || fapList.isEmpty()) {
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
            subCodeNotExisted = true;
        }
        return "mail";
	}
	
	/**
	 * 验证表单参数
	 * @return
	 * @throws Exception
	 */
    private String validCreate() throws Exception {
    	return null;
    }
    	
	/**
	 * 创建节点
	 * @throws Exception
	 */
	public void create() throws Exception{
		try{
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
			if(session.get(attachKey) != null){
				attachments = (List<Attachment>) session.get(attachKey);
			}
			// The service generates the request number before the save, replacing any value bound
			// from the form.
			hrCardApproval.setCogobuyNo(ihrCardApprovalService.createCogobuyNo());
			HrCardApproval savedApproval = ihrCardApprovalService.saveApproval(hrCardApproval, userService.findUser(getSessionUser().getId()), attachments);
			// Success requires both a returned record and its id. The reply is "success_" + id;
			// for example, 15 gives "success_15".
			if(savedApproval != null && savedApproval.getId() != null){
				// Mail is sent only after the save. If sending throws, the reply is the generic
				// database-error text even though the record is already stored.
				if(mails != null && !mails.isEmpty()){
					ihrCardApprovalService.sendMail(mails, savedApproval, getSessionUser());
				}
				response.getWriter().print("success_"+savedApproval.getId());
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
    
    /**
	 * 查看详情/审批
	 * @return
	 */
	public String show() throws Exception{
		if(hrCardApproval == null || hrCardApproval.getId() == null){
			throw new IllegalArgumentException("ID为null");
		}
		// Replaces the bound object, which carries only the id, with the stored record.
		hrCardApproval = ihrCardApprovalService.findById(hrCardApproval.getId());
		if(hrCardApproval == null){
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		// The flow is looked up by this type's parent name and the record id; authority, status
		// and mails all come from it.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.HrCard.getParentName(), hrCardApproval.getId());
		// 判断当前用户是否可以处理
        haveAuthority = flowProcess.canApproval(getSessionUser().getId());
        flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(hrCardApproval.getStatus());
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
	 * 待审批列表
	 * @throws Exception
	 */
	public String penddingApproval() throws Exception{
		pages = ihrCardApprovalService.findPages(null, "P", getSessionUser(), pageNo, pageSize);		
		return "pendding";
	}
	
	/**
	 * 所有申请
	 * @throws Exception
	 */
	public String allApproval() throws Exception{
		// With no bound filter findPages gets null; otherwise the bound object serves as the
		// search criteria.
		if(hrCardApproval == null){
			pages = ihrCardApprovalService.findPages(null, "A", getSessionUser(), pageNo, pageSize);		
			return "all";
		}else{
			pages = ihrCardApprovalService.findPages(hrCardApproval, "A", getSessionUser(), pageNo, pageSize);		
			return "all";
		}
	}
	
	/**
	 * Fixed to this approval type, independent of any bound value.
	 */
	public String getParent() {
		return FlowApprovalConstants.AppType.HrCard.getParentName();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public HrCardApproval getHrCardApproval() {
		return hrCardApproval;
	}

	public void setHrCardApproval(HrCardApproval hrCardApproval) {
		this.hrCardApproval = hrCardApproval;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

}
