/*
 * Handles ERP account operation request forms, returning result names that select views and
 * writing plain-text or map replies for asynchronous calls. index prepares the create page and an
 * upload key. showConfirmMail resolves who the new form's approval flow will mail. create
 * validates the bound form, collects the uploaded attachments from the session, saves the form,
 * mails the recipients and prints the outcome. show, the two listing methods and findComByModule
 * read data back. Request parameters and view data pass through the instance fields, so create
 * only finds the attachments if the page posts back the key that index generated.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ERPOperateApproval;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.OAErpModule;
import com.braverel.approval.po.OALedger;
import com.braverel.approval.service.IERPOperateApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * ERP账号操作申请单
 */
public class ERPOperateApprovalAction extends ApprovalBaseAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Injected by Spring by field type; the setter further down can also replace the form service.
	 */
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IERPOperateApprovalService erpOperateApprovalService;
	@Autowired
	private IUserService userService;
	
	/** ERP账号操作申请单对象*/
	private ERPOperateApproval erpOperateApproval;
	/** 所有模块*/
	private List<String> oaErpModules;
	/** 当模块改变时用来接收选择模块后对应的公司*/
	private OAErpModule oaErpModule;
	/** 默认为systime.getyear*/
	private int year;
	/** 会计期间、流水账号*/
	private List<OALedger> oaLedgers;
	/** ajax返回结构*/
	private Map<String,Object> ajaxResultMap;
	/** returnUrl*/
	private String returnUrl = "/approval/erpOperate_allApproval";
	/** key用来附件上传的标识*/
	private String key;
	
	/**
	 * 进入创建页面
	 */
	public String index() throws Exception{
		//获得对应会计期间
		this.oaLedgers = erpOperateApprovalService.findLedger();
		//默认年为取系统时间
		this.year = Calendar.getInstance().get(Calendar.YEAR);
		//取所有的模块
		this.oaErpModules = erpOperateApprovalService.findAllMoudle();
		// The millisecond timestamp becomes the upload key; with key 123, create looks for
		// attachments under the session entry S_attachment123.
		this.key = System.currentTimeMillis()+"";
		return "create";
	}

	/**
	 * 创建的子单时添加邮件地址
	 */
	public String showConfirmMail() throws Exception {
		try {
			// Looks up the flow nodes for a form not yet created, using what buildAN returns for a
			// null form and the session user.
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(erpOperateApprovalService.buildAN(null, this.getSessionUser()));
			// With no nodes the view still renders, but flags that the flow has no approver.
			if(fapList == null || fapList.isEmpty()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
			if(!flowProcess.nodeHaveUser()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in buildAN, the lookups or getFlowProcess is logged and shown as a
			// missing subcode, and "mail" is still returned.
			subCodeNotExisted = true;
		}
		return "mail";
	}
	
	/**
	 * 创建时请求数据验证
	 * @return
	 */
	private String validCreate() throws Exception {
		//实体为空
		if(this.erpOperateApproval == null) return "数据验证失败，请截屏并联系管理员";
		//标题为空
		if(StringUtil.isEmpty(this.erpOperateApproval.getTitle())) return "标题不能为空";
		//申请原因为空
		if(StringUtil.isEmpty(this.erpOperateApproval.getRemark())) return "申请原因不能为空";
		//Erp账号为空
		if(StringUtil.isEmpty(this.erpOperateApproval.getErpNumber())) return "ERP账号不能为空";
		// Null means the form passed; the checks run in order and only the first failing message
		// is returned.
		return null;
	}
	
	/**
	 * 申请创建ERP账号操作申请单
	 * @throws Exception
	 */
	public void create() throws Exception {
		try {
			String validStr = this.validCreate();
			// The client tells success from failure by the body text alone: either "success_<id>"
			// or a message.
			if(!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			//附件
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			// A null key falls back to the bare "S_attachment" entry.
			if(this.key != null) attachKey = attachKey + this.key;
			// If nothing was uploaded, attachments stays null and is passed to saveApproval as
			// null.
			if(this.session.get(attachKey) != null) attachments = (List<Attachment>) this.session.get(attachKey);
			//单据号
			this.erpOperateApproval.setCogobuyNo(this.erpOperateApprovalService.createCogobuyNo());
			//保存对象和相关
			Integer id = this.erpOperateApprovalService.saveApproval(this.erpOperateApproval, userService.findUser(this.getSessionUser().getId()), attachments);
			// A null id is treated as a failed insert, and no mail is sent.
			if(id != null) {
				//发送邮件
				this.erpOperateApprovalService.sendMail(this.mails, id, this.getSessionUser());
				response.getWriter().print("success_"+id);
				return;
			} else {
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
				return;
			}
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}
	}
	
	/**
	 * 查看
	 */
	public String show() throws Exception {
		// Only the id of the bound form is used; the object is then replaced by the stored form.
		if(this.erpOperateApproval == null || this.erpOperateApproval.getId() == null) throw new IllegalArgumentException("ID为null");
		this.erpOperateApproval = this.erpOperateApprovalService.findById(this.erpOperateApproval.getId());
		if(this.erpOperateApproval == null) throw new IllegalArgumentException("ID为对应审批流程为空");
		//构建flowProcess，用于判定显示这个审批的人是否有权操作
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.ERPOPERATE.getParentName(), this.erpOperateApproval.getId());
		//节点是否有该用户的审批权限
		haveAuthority = flowProcess.canApproval(this.getSessionUser().getId());
		//检查单子是否被删除、或拒绝、通过
		this.flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(this.erpOperateApproval.getStatus());
		//当前节点审批人的邮件
		this.userMails = flowProcess.getUserMails();
		//当前节点为最后审核节点时加入默认邮件
		if(flowProcess.nodeLastApproval()) {
			// Default mails are added only when the current node is at its last approval.
			this.defaultUsers = flowProcess.getDefaultMails();
		}
		//流程最后审批时加入创建人邮件
		if(flowProcess.flowLastApproval()) {
			// When the whole flow is at its last approval, the creator's mail is appended as well,
			// so both can apply together.
			this.defaultUsers.add(flowProcess.getCreateUserMail());
		}
		return "show";
	}
	
	/**
	 * 待审批
	 */
	public String penddingApproval() throws Exception {
		// Always unfiltered, with the status code "P" and the session user.
		this.pages = erpOperateApprovalService.findPages(null, "P", this.getSessionUser(), this.pageNo, this.pageSize);
		return "pendding";
	}
	
	/**
	 * 查看所有审批的单子
	 */
	public String allApproval() throws Exception {
		// With no form bound, the listing runs with a null filter; otherwise the bound form serves
		// as the search criteria.
		if(this.erpOperateApproval == null) {
			this.pages = erpOperateApprovalService.findPages(null, "A", this.getSessionUser(), this.pageNo, this.pageSize);
			return "all";
		}
		this.pages = erpOperateApprovalService.findPages(
				this.erpOperateApproval, "A", this.getSessionUser(), this.pageNo, this.pageSize);
		return "all";
	}
	
	@Override
	public String getParent() {
		// The same parent name is used by show to load this form's flow process.
		return FlowApprovalConstants.AppType.ERPOPERATE.getParentName();
	}
	
	/**
	 * 根据选择的模块，查询对应的公司
	 * @return
	 * @throws Exception
	 */
	public String findComByModule() throws Exception {
		// Without a module, ajaxResultMap is not rebuilt and no lookup is made.
		if(this.oaErpModule == null || this.oaErpModule.getModule() == null) return SUCCESS;
		this.ajaxResultMap = new HashMap<String, Object>();
		// The UTF-8 content type is set before the result map is serialized for the reply.
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		try {
			List<OAErpModule> list = this.erpOperateApprovalService.findComByModule(this.oaErpModule);
			this.ajaxResultMap.put("list", list);
		} catch (Exception e) {
			// On failure the map is still returned, but without its "list" entry.
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * Request parameters bind into the fields through these setters, and views read them back
	 * through the getters; setKey is how create receives the key that index generated.
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public IERPOperateApprovalService getErpOperateApprovalService() {
		return erpOperateApprovalService;
	}
	
	public void setErpOperateApprovalService(
			IERPOperateApprovalService erpOperateApprovalService) {
		this.erpOperateApprovalService = erpOperateApprovalService;
	}

	public ERPOperateApproval getErpOperateApproval() {
		return erpOperateApproval;
	}

	public void setErpOperateApproval(ERPOperateApproval erpOperateApproval) {
		this.erpOperateApproval = erpOperateApproval;
	}

	public List<String> getOaErpModules() {
		return oaErpModules;
	}

	public void setOaErpModules(List<String> oaErpModules) {
		this.oaErpModules = oaErpModules;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public List<OALedger> getOaLedgers() {
		return oaLedgers;
	}

	public void setOaLedgers(List<OALedger> oaLedgers) {
		this.oaLedgers = oaLedgers;
	}

	public OAErpModule getOaErpModule() {
		return oaErpModule;
	}

	public void setOaErpModule(OAErpModule oaErpModule) {
		this.oaErpModule = oaErpModule;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}
	
}
