/*
 * Handles budget approval requests as a web action. It lists requests in two scopes, "A" for all
 * and "P" for pending, exports the full list into an Excel template, and shows one request with
 * its approval flow. It also prepares the create, edit and copy forms, then validates and saves a
 * new request. The framework binds request parameters such as budgetApproval, key and region into
 * fields, and views read results back through getters. The key field ties the session attachment
 * list built by edit to the one that create reads. createApprovalNode adds a project-owner node,
 * built from the charge person's email, to both saving and the mail preview.
 */
package com.braverel.approval.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.BudgetApprovalDetail;
import com.braverel.approval.po.BudgetTypeSet;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.Region;
import com.braverel.approval.service.IBudgetApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IDepartmentService;
import com.braverel.service.IMasterService;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class BudgetApprovalAction extends ApprovalBaseAction {
	private static final long serialVersionUID = 1L;

	private IBudgetApprovalService budgetApprovalService;
	
	@Autowired
	private IDepartmentService departmentService;
	@Autowired
	private IUserService userService;
	@Autowired
	private IUserRoleService userRoleService;
	@Autowired
	private IMasterService masterService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	

	private TUser currentUser;
	/**
	 * Holds a millisecond timestamp set by edit, copyApproval and newIndex; it is appended to
	 * "S_attachment" to form the session key for attachments, and the bare "S_attachment" is used
	 * when it is null.
	 */
	private String key;
	/**
	 * Set only by show; true when the session user's id equals the request's submitter id.
	 */
	private Boolean createMan;
	private String returnUrl = "/approval/budget_allApproval";//返回
	private BudgetApproval budgetApproval;
	private List<TBu> buList;
	private List<TDepartment> deptList;
	private List<Region> regionList;
	private List<TCurrency> currencyList;
	private List<BudgetTypeSet> budgetTypeList;
	private List<BudgetApprovalDetail> detailList;
	private Map<String, Object> ajaxResultMap;
	/**
	 * Required by showConfirmMail, which treats an empty value as an error and otherwise passes it
	 * to buildAN when it assembles the flow.
	 */
	private String region;
	/**
	 * Filled by allApproval with the same filter and scope "A" as the page list, so the total
	 * matches the rows being listed.
	 */
	private BigDecimal allBudgetSum;
	public BigDecimal getAllBudgetSum() {
		return allBudgetSum;
	}

	public void setAllBudgetSum(BigDecimal allBudgetSum) {
		this.allBudgetSum = allBudgetSum;
	}

	@Override
	public String execute() throws Exception {
		return this.allApproval();
	}
	
	/**
	 * 预算报批
	 * @return
	 * @throws Exception
	 */
	public String allApproval() throws Exception {
		converCreateApprovalParameters();
		// When no search criteria were bound, an empty BudgetApproval is used, so the service
		// never receives null from this method.
		if(budgetApproval==null){
			budgetApproval=new BudgetApproval();
		}
		
		// Scope "A" lists all requests visible to the user; index uses "P" for those waiting on
		// the user.
		pages = budgetApprovalService.findAllPages(budgetApproval, "A",getSessionUser(),pageNo, pageSize);
		
		allBudgetSum=budgetApprovalService.findAllBudgetSum(budgetApproval, "A", getSessionUser());
		return "all";
	}
	
	@SuppressWarnings("unchecked")
	public String exportList() throws Exception{
		TUser user = getSessionUser();
		if(user == null || user.getUserMail() == null)
			return "list";
		
		int pageNo=1;
		// Only the first page is fetched, so the export holds at most 10000 rows.
		int pageSize=10000;
		pages = budgetApprovalService.findAllPages(budgetApproval, "A",getSessionUser(),pageNo, pageSize);
		List<BudgetApproval> list = (List<BudgetApproval>) pages.getList();
		// The template is read from the "template" configured folder under the web root, e.g.
		// realPath + "/" + template + "/BudgetList3.xls".
		String whichPath = ServletActionContext.getServletContext().getRealPath("") + "/" + PropertyConfigurer.getString("template");
		String name = "BudgetList3.xls";
		System.out.println(whichPath + "/" + name);
		HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/" + name);
		// The service writes the rows into the loaded template workbook, which is then sent as the
		// download.
		budgetApprovalService.exportBudgetlist(list,wb);			
		Date dt = new Date();
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddhhmmss");
		// A timestamp goes into the download name, so repeated exports get distinct file names.
		ExportExcelUtil.downloadExcel(wb, "BudgetList_" + f.format(dt) + ".xls");
		return null;
	}
	
	/**
	 * 待我审批页面.
	 * @return     待审批列表
	 * @throws Exception
	 */
	public String index() throws Exception {
		converCreateApprovalParameters();
		if(budgetApproval==null){
			budgetApproval=new BudgetApproval();
		}
		pages = budgetApprovalService.findAllPages(budgetApproval, "P",getSessionUser(),pageNo, pageSize);
		return "index";
	}
	
	public String show() throws Exception {
		// The id comes from the bound budgetApproval, so a request with no budgetApproval
		// parameter fails here.
		if (budgetApproval == null) {
			throw new IllegalArgumentException("ID为null");
		}

		budgetApproval = budgetApprovalService.findById(budgetApproval.getId());
		if(budgetApproval == null){
			throw new IllegalArgumentException("对应审批流为null");
		}
		detailList = budgetApproval.getDetailList();
		// The flow is looked up by the budget-plan parent name and the request id; the authority,
		// done/deleted and mail fields below all come from it.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.BUDGETPLAN.getParentName(),budgetApproval.getId());
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(budgetApproval.getStatus());
		createMan = (budgetApproval.getSubmitPerson().equals(getSessionUser().getId()));

		userMails = flowProcess.getUserMails();
		if (flowProcess.nodeLastApproval()) {/* 只有最后一个节点才需要 填写默认通知邮件列表 */
			defaultUsers = flowProcess.getDefaultMails();
		}
		return "show";
	}
	
	/**
	 * Reloads the saved request for the create form and gives it a fresh key. The saved
	 * attachments are then copied into the session under that key, so a later create call carrying
	 * the same key sees them.
	 */
	public String edit() throws Exception {
		if (budgetApproval == null) {
			throw new IllegalArgumentException("ID为null");
		}
		budgetApproval = budgetApprovalService.findById(budgetApproval.getId());
		detailList = budgetApproval.getDetailList();
		converCreateApprovalParameters();
		// E.g. a time of 1700000000000 ms gives the session key "S_attachment1700000000000".
		key = System.currentTimeMillis()+"";
		if(budgetApproval != null && budgetApproval.getAttachments() != null) {
			getApprovalAttachment(budgetApproval.getAttachments());
		}
		return "create";
	}
	
	/**
	 * 放入session,获得附件
	 * @param atts
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public void getApprovalAttachment(Set<Attachment> atts)
			throws Exception {
		// A null or empty set leaves the session untouched.
		if(atts == null || atts.size() < 1)
			return;
		List<Attachment> list = null;
		String attachKey = "S_attachment";
		if (key != null)
			attachKey += key;

		if (session.get(attachKey) != null)
			list = (List<Attachment>) session.get(attachKey);
		if (list == null)
			list = new ArrayList<Attachment>();

		for (Attachment a : atts)
			list.add(a);
		session.put(attachKey, list);
	}
	
	/**
	 * copy立项
	 * @return
	 * @throws Exception
	 */
	public String copyApproval() throws Exception {
		if (budgetApproval == null) {
			throw new IllegalArgumentException("ID为null");
		}
		budgetApproval = budgetApprovalService.findById(budgetApproval.getId());
		detailList = budgetApproval.getDetailList();
		converCreateApprovalParameters();
		key = System.currentTimeMillis()+"";
		budgetApproval.setBudgetNo("");
		budgetApproval.setType(null);
		budgetApproval.setTypeName(null);
		budgetApproval.setStartDate(null);
		return "create";
	}
	
	public String newIndex() throws Exception {
		// A fresh request whose submitter is the session user, so validateInputForCreate's
		// submitter check can pass.
		budgetApproval = new BudgetApproval();
		budgetApproval.setSubmitPerson(getSessionUser().getId());
		converCreateApprovalParameters();
		key = System.currentTimeMillis()+"";
		return "create";
	}
	
	/**
	 * 预算申请建立
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public void create() throws Exception {
		String validStr = validateInputForCreate();
		if(!StringUtil.isEmpty(validStr)) {
			response.getWriter().print(validStr);
			return ;
		}
		
		List<Attachment> attachments = null;
		String attachKey = "S_attachment";
		if (key != null)
			attachKey += key;
		// Attachments are whatever was stored under this form's key, by edit or by uploads sharing
		// the key; none are passed when nothing was stored.
		if (session.get(attachKey) != null)
			attachments = (List<Attachment>) session.get(attachKey);
		// A new request is saved with status "N" and a freshly generated number.
		budgetApproval.setStatus("N");
		budgetApproval.setBudgetNo(budgetApprovalService.createCogobuyNo());
		// If no user has the charge person's email, createApprovalNode throws instead of printing
		// a message.
		Integer id = budgetApprovalService.saveBudgetApproval(budgetApproval, getSessionUser(), mails, attachments, createApprovalNode(userService.findByEmail(budgetApproval.getChargePersonEmail())));
		if(id != null) {
			response.getWriter().print("success_" + id);
		}else {
			response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
		}
	
	}
	
	/**
	 * 草稿
	 * 
	 * @throws Exception
	 */
	public void createDraft() throws Exception {
	}
	
	/**
	 * 用于确认邮件
	 * 
	 * @return
	 * @throws Exception
	 */
	public String showConfirmMail() throws Exception {
		if(budgetApproval == null || getSessionUser() == null 
				|| budgetApproval.getBuId() == null 
				|| StringUtil.isEmpty(region)) {
			this.subCodeNotExisted = true;
			return "mail";
		}
		
		try{
			TUser nodeUser = userService.findByEmail(budgetApproval.getChargePersonEmail());	
			if(nodeUser == null){
				this.subCodeNotExisted = true;
				return "mail";
			}
			
			// The flow is matched from the session user and region plus the project-owner node for
			// the charge person; null is passed as the approval.
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(budgetApprovalService.buildAN(null, getSessionUser(), region), createApprovalNode(nodeUser));
			if(fapList == null || fapList.isEmpty()){
				this.nodeNoApprovalUser = true;
				return "mail";
			}
			
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
			if(!flowProcess.nodeHaveUser()) {
				this.nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
		}catch(Exception e){
			e.printStackTrace();
			this.subCodeNotExisted = true;
		}
		return "mail";
	}
	
	/**
	 * Returns the first failing check's message in the order below, or null when all pass.
	 */
	private String validateInputForCreate() throws Exception {
		if(budgetApproval == null)
			return "数据验证失败，请截屏并联系管理员";
		if(StringUtil.isEmpty(budgetApproval.getName()))
			return "请填写项目名称";
		if(budgetApproval.getType() == null)
			return "请选择项目类别";
		if(budgetApproval.getStartDate() == null)
			return "请选择项目启动日期";
		if(StringUtil.isEmpty(budgetApproval.getChargePerson()))
			return "请填写项目负责人";
		// Submitter id and name must arrive with the form, as newIndex sets the id from the
		// session user.
		if(budgetApproval.getSubmitPerson() == null || StringUtil.isEmpty(budgetApproval.getSubmitPersonName()))
			return "用户状态异常，请重新登录";
		if(budgetApproval.getDetailList() == null || budgetApproval.getDetailList().size()==0)
			return "请填写预算明细";
		// Every detail row needs a description and a budget amount; the first bad row stops the
		// loop.
		for(BudgetApprovalDetail budgetApprovalDetail :budgetApproval.getDetailList() ){
		if(StringUtil.isEmpty(budgetApprovalDetail.getDescription()))
			return "请填写预算明细的使用说明";
		if(budgetApprovalDetail.getBudget() == null )
			return "请填写预算明细的金额";
		}
		return null;
	}
	
	/**
	 * Fills the dropdown lists the forms and searches need and reloads the current user from the
	 * database; it calls getSessionUser().getId(), so a logged-in user is required.
	 */
	private void converCreateApprovalParameters() throws Exception{
		currentUser= userService.findUser(getSessionUser().getId());
		buList = masterService.findBu();
		deptList = departmentService.findByBuIsNotNull();
		regionList = masterService.findRegionList();
		currencyList = masterService.findCurrencyList();
		budgetTypeList = budgetApprovalService.findBudgetTypeSetList();
		
	}
	
	
	public void setBudgetApprovalService(
			IBudgetApprovalService budgetApprovalService) {
		this.budgetApprovalService = budgetApprovalService;
	}

	public String getParentName() {
		return FlowApprovalConstants.AppType.BUDGETPLAN.getParentName();
	}

	/**
	 * Lookup keyed by the "typeId" request parameter; ajaxResultMap stays null when typeId is
	 * empty or not numeric, and errors are logged while SUCCESS is still returned.
	 */
	public String finduseByTypeId() {
		try {
			String typeId = request.getParameter("typeId");
			if (StringUtil.isEmpty(typeId) || !StringUtil.isNum(typeId))
				return SUCCESS;
			ajaxResultMap = new HashMap<String, Object>();
			ajaxResultMap.put("list",budgetApprovalService.findUseByTypeId(Integer.parseInt(typeId)));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return SUCCESS;
	}
	
	@Override
	public TUser getCurrentUser() {
		return currentUser;
	}

	@Override
	public void setCurrentUser(TUser currentUser) {
		this.currentUser = currentUser;
	}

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

	public BudgetApproval getBudgetApproval() {
		return budgetApproval;
	}

	public void setBudgetApproval(BudgetApproval budgetApproval) {
		this.budgetApproval = budgetApproval;
	}

	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public List<TDepartment> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<TDepartment> deptList) {
		this.deptList = deptList;
	}

	public List<Region> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<Region> regionList) {
		this.regionList = regionList;
	}

	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<TCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public List<BudgetTypeSet> getBudgetTypeList() {
		return budgetTypeList;
	}

	public void setBudgetTypeList(List<BudgetTypeSet> budgetTypeList) {
		this.budgetTypeList = budgetTypeList;
	}
	public List<BudgetApprovalDetail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<BudgetApprovalDetail> detailList) {
		this.detailList = detailList;
	}

	public Boolean getCreateMan() {
		return createMan;
	}

	public void setCreateMan(Boolean createMan) {
		this.createMan = createMan;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	  /**
	   * Builds the project-owner approval node of type "BUDGETPLAN" with code "project_check" for
	   * the given user; a null user throws, which is how create and showConfirmMail reject an
	   * unknown charge-person email.
	   */
	  private ApprovalNode createApprovalNode(TUser nodeUser ) throws Exception {
		  if(nodeUser == null)
			throw new IllegalArgumentException("无创建人...");
		 ApprovalNode approvalNode = new ApprovalNode();
	     approvalNode.setType("BUDGETPLAN");
         approvalNode.setNodeUser(nodeUser.getNickName());
	     approvalNode.setNodeSort(0.1);
	     approvalNode.setNodeName("项目负责人");
	     approvalNode.setNodeCode("project_check");
	     approvalNode.setUser(nodeUser);
	     return approvalNode;
	  }

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

}
