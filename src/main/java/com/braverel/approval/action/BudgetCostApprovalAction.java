/*
 * Handles web requests for expense claims charged against a project budget. It lists and shows
 * claims, prepares the create form, previews the approval mail recipients, validates and saves a
 * new claim, prints it, and exports claims to Excel. Request parameters are bound into fields such
 * as budgetCostApproval, budgetId, key, year and month. Each action method fills more fields for
 * the view and returns a result name, or writes plain text straight to the response.
 * converCreateApprovalParameters loads the current user and lookup lists before the list and form
 * pages render. getApprovalAttachment and create share uploaded attachments through a session list
 * whose key is "S_attachment" followed by key.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.BudgetApprovalDetail;
import com.braverel.approval.po.BudgetCostApproval;
import com.braverel.approval.po.BudgetCostDetail;
import com.braverel.approval.po.DailyCostType;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.Region;
import com.braverel.approval.service.IBudgetApprovalService;
import com.braverel.approval.service.IBudgetCostApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.vo.BudgetCostApprovalReportVo;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IDepartmentService;
import com.braverel.service.IMasterService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.POIExcelUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public class BudgetCostApprovalAction extends ApprovalBaseAction{

	private static final long serialVersionUID = 1L;

	private IBudgetCostApprovalService budgetCostApprovalService;
	
	private IBudgetApprovalService budgetApprovalService;

	@Autowired
	private IDepartmentService departmentService;
	
	@Autowired
	private IUserService userService;
	
	@Autowired
	private IMasterService masterService;
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	/**
	 * Used only by allApproval, and only when month is also set, to filter the listing to one
	 * calendar month.
	 */
	private Integer year;
	
	private Integer month;
	 
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	//当前用户的基本信息
	private TUser  currentUser;
	/**
	 * newIndex sets this to the current time in milliseconds, so each opened form gets its own
	 * session attachment list; a null key falls back to the bare "S_attachment" entry.
	 */
	private String key;  //附件
	/**
	 * Set in show to whether the session user's id equals the claim's submitter id.
	 */
	private Boolean createMan;   //用来判断创建人
	
	private String returnUrl = "/approval/budgetCost_index";   //定义返回链接的地址
	
	private BudgetCostApproval budgetCostApproval;
	
	private List<TBu> buList;
	
	private List<TDepartment> deptList;
	
	private List<Region> regionList;
	
	private List<TCurrency> currencyList;
	
	private List<BudgetCostDetail>  detailList;
	
	private List<BudgetApprovalDetail> budgetDetailList;
	
	private Integer budgetId;
	
	/**
	 * Serves as the search filter in budgetList; show overwrites it with the budget whose number
	 * matches the claim.
	 */
	private BudgetApproval budgetApproval;
	
	private List<BudgetCostApproval> costApprovalList;
	
	/**
	 * Amount already used against the budget number, as returned by findUseSumByBudNo; create adds
	 * the new claim to it before comparing with the budget sum.
	 */
	private BigDecimal costSum;
	
	/**
	 * Loaded by id in newIndex and by number in create; its charge person email picks the
	 * project-lead approver for the flow.
	 */
	private BudgetApproval budget;
	
	// 以下两个字段用于打印模板
	private String head;                  // 部门审批人
	private String checkPerson;           // 复核人
	private List<DailyCostType> dailyCostTypeList;  // 报销类型
	
	// 总合计
	private BigDecimal allCostSum;

	public BigDecimal getAllCostSum() {
		return allCostSum;
	}

	public void setAllCostSum(BigDecimal allCostSum) {
		this.allCostSum = allCostSum;
	}

	@Override
	public String execute() throws Exception {
		return allApproval();
	}
	
	/**
	 * A null filter is replaced by an empty BudgetApproval so the service always gets an object;
	 * the page comes back through the inherited pages field.
	 */
	public String budgetList() throws Exception{
		this.converCreateApprovalParameters();
		if(budgetApproval == null){
			budgetApproval = new BudgetApproval();
		}
		pages = budgetApprovalService.findAllPages(budgetApproval, "B", this.getSessionUser(),pageNo,pageSize);
		return "budget";
	}
	
	/**
	 * Lists claims in scope "A" and computes a grand total with the same filter, scope and user,
	 * so the total matches the listed rows.
	 */
	public String allApproval() throws Exception{
		this.converCreateApprovalParameters();

		if(budgetCostApproval == null){
			budgetCostApproval = new BudgetCostApproval();
		}
		if(year != null && month != null){
			// The text is built without padding, e.g. year 2 joined with month 4 gives "2-4". When
			// parsing, SimpleDateFormat accepts a one-digit value for MM, so the result is the
			// first instant of that month in the default time zone, stored as the filter's
			// updateTime.
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
			String date = year.toString() + "-" + month.toString();
			budgetCostApproval.setUpdateTime(f.parse(date));
		}
		pages = budgetCostApprovalService.findAllPages(budgetCostApproval, "A", this.getSessionUser(),pageNo,pageSize);
		this.allCostSum = budgetCostApprovalService.findAllCostSum(budgetCostApproval, "A", this.getSessionUser());
		return "all";
	}
	
	/**
	 * Scope "P" is queried with currentUser, which converCreateApprovalParameters loads, so that
	 * call has to come first.
	 */
	public String index() throws Exception{
		this.converCreateApprovalParameters();
		
		if(budgetCostApproval == null){
			budgetCostApproval = new BudgetCostApproval();
		}
		pages = budgetCostApprovalService.findAllPages(budgetCostApproval, "P", this.currentUser,pageNo,pageSize);
		
		return "index";
	}
	
	
	/**
	 * Needs budgetId. It copies the budget's number, name, sum and currency onto a new claim owned
	 * by the session user, and loads what has already been spent so the form can show what
	 * remains.
	 */
	public String newIndex() throws Exception{
		//实例申表
		this.budgetCostApproval = new BudgetCostApproval();
		this.budgetCostApproval.setSubmitPerson(this.getSessionUser().getId());
		//获取项目参数
		converCreateApprovalParameters();
		
		budget = budgetApprovalService.findById(budgetId);
		budgetCostApproval.setBudgetNo(budget.getBudgetNo());
		budgetCostApproval.setName(budget.getName());
		budgetCostApproval.setBudgetSum(budget.getBudgetSum());
		budgetCostApproval.setCurrencyId(budget.getCurrencyId());
		budgetCostApproval.setCurrencyName(budget.getCurrencyName());
		budgetCostApproval.setCurrencyCode(budget.getCurrencyCode());
		
		costSum = budgetCostApprovalService.findUseSumByBudNo(budget.getBudgetNo());
		
		
		// Expense types from the "daily" master list feed the form's type choices.
		this.dailyCostTypeList = masterService.findDailyCostTypeList("daily");
		
		this.key = System.currentTimeMillis()+"";
		
		return "create";
	}
	
	/**
	 * 显示邮件确认页面
	 * @throws Exception
	 */
	public String showConfirmMail() throws Exception
	{
		// Without a claim, a session user or a BU id there is nothing to route, so the view gets
		// the subCodeNotExisted flag.
		if(budgetCostApproval == null || getSessionUser() == null || budgetCostApproval.getBuId() == null)
		{
			subCodeNotExisted = true;
			return "mail";
		}
		
		// The candidate flow is built from the claim's region, the session user and the budget's
		// charge person email, plus a project-lead node. createApprovalNode throws when no user
		// has that email, and the catch below turns that into subCodeNotExisted. This reads the
		// budget field, so that field has to hold the claim's budget.
		try{
			//根据区域和项目负责人查找审批流
			List<FlowApprovalProcess> fapList =  flowApprovalService.findFap(
					budgetCostApprovalService
							.buildAN(budgetCostApproval.getRegionName(), null,
									this.getSessionUser(), budget.getChargePersonEmail()),
					this.createApprovalNode(userService.findByEmail(budget.getChargePersonEmail())));
			
			//通过查找返回的审批流在库里的审批流程为空，提示错误信息
			if(fapList == null || fapList.isEmpty()){
				nodeNoApprovalUser = true;
				return "mail";
			}
			flowProcess = flowApprovalProcessService
					.getFlowProcess(fapList);
			//节点没有审批人
			if(!flowProcess.nodeHaveUser()){
				nodeNoApprovalUser = true;
				return "mail";
			}
			// The view gets the mails of every node plus the default recipients.
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
		}catch(Exception e){
			e.printStackTrace();
			subCodeNotExisted = true;
			return  "mail";
		}
		
		return "mail";
	}

	
	
	/**
	 * 查看项目审批详情
	 * @throws Exception
	 */
	public String show() throws Exception
	{
		if(budgetCostApproval == null){
			throw new IllegalArgumentException("ID为null");
		}
		budgetCostApproval = budgetCostApprovalService.findById(budgetCostApproval.getId());
		// A posted id with no stored claim also fails here instead of rendering an empty page.
		if(budgetCostApproval == null){
			throw new IllegalArgumentException("对应审批流为null");
		}
		
		budgetApproval = budgetApprovalService.findByNo(budgetCostApproval.getBudgetNo());
		
		//查询项目对应使用总金额
		costSum = budgetCostApprovalService.findUseSumByBudNo(budgetApproval.getBudgetNo());
		
		//添加调用审批的通用流程
		flowProcess = flowApprovalProcessService
				.getFlowProcess(FlowApprovalConstants.AppType.BUDGETCOST.getParentName(),budgetCostApproval.getId());
		
		//判断是否有审批权限
		haveAuthority = flowProcess.canApproval(this.getSessionUser().getId());
		//判断审批流是否删除或者完成了
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(budgetCostApproval.getStatus());
		//是否是申请人
		createMan = budgetCostApproval.getSubmitPerson().equals(this.getSessionUser().getId());
		
		userMails = flowProcess.getUserMails();
		// Default recipients are offered only when the current node is the last approval step.
		if(flowProcess.nodeLastApproval()){
			defaultUsers = flowProcess.getDefaultMails();
		}
		
		return "show";
	}
	
	/**
	 * Returns the first failing message, or null when all checks pass. As a side effect it stamps
	 * every detail line with budgetId as its mainId, so create relies on calling this first.
	 */
	private String validateInputForCreate() throws Exception{
		if(budgetCostApproval == null){
			return "数据验证失败，请截屏并联系管理员";
		}
		
		if(StringUtil.isEmpty(budgetCostApproval.getBudgetNo())){
			return "请填写项目编号";
		}
		
		if(budgetCostApproval.getSubmitPerson() == null || StringUtil.isEmpty(budgetCostApproval.getSubmitPersonName())){
			return "用户状态异常，请重新登录";
		}
		
		// Pay type 0 is the company-account payout, per the messages below, and only that type
		// needs account number, bank and account name.
		if(budgetCostApproval.getPayType() == 0){
			if(StringUtil.isEmpty(budgetCostApproval.getBankaccount())){
				return "请填写对公报销的账号";
			}
			if(StringUtil.isEmpty(budgetCostApproval.getBankName())){
				return "请填写对公报销的开户行";
			}
			if(StringUtil.isEmpty(budgetCostApproval.getAccountName())){
				return "请填写对公报销的账户名称";
			}
		}
		
		if(budgetCostApproval.getDetailList() == null || budgetCostApproval.getDetailList().size() == 0){
			return "请填写报销明细";
		}
		
		//校验报销明细
		for(BudgetCostDetail detail:budgetCostApproval.getDetailList()){
			if(StringUtil.isEmpty(detail.getMemo())){
				return "请填写报销明细的使用说明";
			}
			if(detail.getUseMoney() == null){
				return "请填写报销明细的金额";
			}
			
			detail.setMainId(budgetId);
		}
		
		
		return null;
	}
	
	
	/**
	 * 新建审批单
	 * @throws Exception 
	 */
	public void create() throws Exception{
		
		String validStr = this.validateInputForCreate();
		
		if(!StringUtil.isEmpty(validStr)){
			this.response.getWriter().print(validStr);
			return ;
		}
		
		budget = budgetApprovalService.findByNo(budgetCostApproval.getBudgetNo());
		//查询项目对应使用总金额
		costSum = budgetCostApprovalService.findUseSumByBudNo(budgetCostApproval.getBudgetNo());
		
		//币种转换
	
		String tagetCurrencyCode = this.getCurrencyCode(budget.getCurrencyName());
		String currencyCode = this.getCurrencyCode(budgetCostApproval.getCurrencyName());
		// Both the budget currency and the claim currency must map to a code, otherwise the claim
		// is refused before any conversion.
		if(tagetCurrencyCode == null || currencyCode == null){
			this.response.getWriter().print("后台暂不支持该币种转换，请联系管理员");
			return;
		}
		//如果币种相同
		if(tagetCurrencyCode.equals(currencyCode)){
			budgetCostApproval.setUseRateSum(budgetCostApproval.getUseSum());   //如果币种相同那么总金额就是对应的总金额
		}else{
			BigDecimal useRateSum = budgetCostApprovalService.converter(currencyCode, tagetCurrencyCode, budgetCostApproval.getUseSum());
			if(useRateSum == null || useRateSum.intValue() == 0){
				this.response.getWriter().print("后台暂不支持该币种转换，请联系管理员");
				return;
			}
			budgetCostApproval.setUseRateSum(useRateSum);
		}
		
		// compareTo gives -1 when the budget sum is below used plus new. For example, a budget of
		// 1000 with 900 used rejects a new 150 (1050 exceeds 1000) but accepts exactly 100, since
		// 1000 equals the budget.
		if(budget.getBudgetSum().compareTo(costSum.add(budgetCostApproval.getUseRateSum())) == -1){
			this.response.getWriter().print("您的报销已经超过了该项目的预算！");
			return;
		}

		// Attachments uploaded for this form, stored under the same key that getApprovalAttachment
		// fills; this stays null when none were uploaded.
		List<Attachment> attachments = null;
		String attachKey = "S_attachment";
		if(key != null){
			attachKey += key;
		}
		if(session.get(attachKey) != null){
			attachments = (List<Attachment> )session.get(attachKey);
		}
	
		// Every new claim is saved with status "N".
		budgetCostApproval.setStatus("N");
		
		// The inherited mails list and a project-lead node built from the budget's charge person
		// are passed to the save. An unknown charge person email throws out of create instead of
		// printing a message.
		Integer id = budgetCostApprovalService.saveBudgetCostApproval(budgetCostApproval, getSessionUser(), mails, attachments
				, createApprovalNode(userService.findByEmail(budget.getChargePersonEmail())),budget.getChargePersonEmail());
		
		if(id != null){
			this.response.getWriter().print("success_"+id);
		}else{
			this.response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
		}
	}
	
	
	/**
	 * 项目报销导出
	 * @throws Exception 
	 */
	public void exportList() throws Exception{
		// LinkedHashMap keeps insertion order, so the sheet's columns follow these puts; each key
		// is a report property name and each value its header text.
		LinkedHashMap<String, String> fieldMap = new LinkedHashMap<String, String>();
		fieldMap.put("budgetSubmitDateStr", "申请日期");
		fieldMap.put("budgetNo", "项目编号");
		fieldMap.put("projectName", "项目名称");
		fieldMap.put("projectDescription", "项目描述");
		fieldMap.put("projectTypeName", "项目类型");
		fieldMap.put("projectSubmitPersonName", "项目预算提交人（中文）");
		fieldMap.put("projectSubmitPersonEnName", "项目预算提交人（英文）");
		fieldMap.put("projectRegionName", "预算区域");
		fieldMap.put("projectCurrencyName", "币种");
		fieldMap.put("budgetDescription", "预算用途");
		fieldMap.put("budgetSum", "预算金额");
		fieldMap.put("budgetBankName", "报销账户名称");
		fieldMap.put("budgetSubmitPersonName", "报销人（中文）");
		fieldMap.put("budgetRegionName", "报销区域");
		fieldMap.put("budgetCurrencyName", "报销币种");
		fieldMap.put("budgetTypes", "报销类型");
		fieldMap.put("budgetCostTypes", "报销用途");
		fieldMap.put("memo", "使用说明");
		fieldMap.put("useSum", "报销金额");
		fieldMap.put("status", "状态");
		fieldMap.put("payMonthStr", "付款月份");
		
		try{
			TUser user = this.getSessionUser();
			List<BudgetCostApprovalReportVo> list = new ArrayList<BudgetCostApprovalReportVo>();
			// With no session user or no user mail, the export still runs with an empty list and
			// yields a header-only sheet.
			if(user != null && user.getUserMail() != null){
				list = budgetCostApprovalService.findApprovalReportList(budgetCostApproval, user);

				// The formatters are created per request because SimpleDateFormat keeps mutable
				// state.
				SimpleDateFormat format_yyyyMMdd = new SimpleDateFormat("yyyy/MM/dd");
				SimpleDateFormat format_yyyyMM = new SimpleDateFormat("yyyy/MM");
				for(BudgetCostApprovalReportVo item : list)
				{
					// Account type 1 becomes the private label and 0 the company label; any other
					// value becomes blank.
					if(item.getAccountType() ==1){
						item.setAccountTypeName("对私");
					}else if(item.getAccountType() ==0){
						item.setAccountTypeName("对公");
					}else{
						item.setAccountTypeName("");
					}
					
					// Rows whose status type is "D" get a not-approved marker appended, and a null
					// status is treated as empty text first.
					if(item.getStatusType() != null && item.getStatusType().equals("D"))
					{
						String status =item.getStatus();
						status = (status == null) ? "" : status;
						item.setStatus(status+"(未通过)");
					}
					
					// The pay month is cleared for every status type other than "B", so the
					// pay-month column below is filled only for those rows. A null status type
					// keeps its month.
					if(item.getStatusType() != null && !item.getStatusType().equals("B"))
					{
						item.setPayMonth(null);
					}

					if(item.getBudgetSubmitDate()!=null){
						item.setBudgetSubmitDateStr(format_yyyyMMdd.format(item.getBudgetSubmitDate()).toString());
					}
					
					if(item.getProjectStartDate()!=null){
						item.setProjectStartDateStr(format_yyyyMMdd.format(item.getProjectStartDate()).toString());
					}
					
					if(item.getProjectSubmitDate()!=null){
						item.setProjectSubmitDateStr(format_yyyyMMdd.format(item.getProjectSubmitDate()).toString());
					}
					
					if(item.getPayMonth() != null){
						item.setPayMonthStr(format_yyyyMM.format(item.getPayMonth()).toString());
					}
				}
			}
			
			// Any failure is printed and logged but not rethrown, so the client may receive a
			// partial or empty response.
			POIExcelUtil.listToExcel(list, fieldMap, "项目报销", response);
		}catch(Exception e){
			e.printStackTrace();
			log.error(e.getMessage());
		}
	}
	

	/**
	 * The approval type name under which this action's claims are stored in the shared flow
	 * tables.
	 */
	public String getParentName(){
		return FlowApprovalConstants.AppType.BUDGETCOST.getParentName();
	}
	
	/**
	 * 获取附件
	 * @throws Exception 
	 */
	public void getApprovalAttachment(Set<Attachment> atts) throws Exception{
		if(atts != null && atts.size() > 0){
			List<Attachment> attachList = null;
			
			String attachKey = "S_attachment";
			if(key != null){
				attachKey += key;
			}
			if(session.get(attachKey)!= null){
				attachList = (List<Attachment>) session.get(attachKey);
			}
			
			if(attachList == null){
				attachList = new ArrayList<Attachment>();
			}
			
			for(Attachment att : atts){
				attachList.add(att);
			}
			session.put(attachKey, attachList);
		}
	}
	
	
	/**
	 * 打印
	 * @return
	 */
	public String print(){
		
		try{
			budgetCostApproval = budgetCostApprovalService.findById(budgetCostApproval.getId());
			
			//通过一个对象获取审批流
			flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.BUDGETCOST.getParentName(),budgetCostApproval.getId());
					
			int sort = 0;
			for(FlowApprovalProcess process : flowProcess.getFlowApprovalProcesss()){
				if("vp".equals(process.getApprovalStatus())){
					if(process.getApprovalUser() != null){
						this.setCheckPerson(process.getApprovalUser().getName());
						// approvalIndex is used below as a 1-based position in the process list.
						sort = process.getApprovalIndex();
					}
				}else if("depart_check".equals(process.getApprovalStatus())){
					if(process.getApprovalUser() != null){
						this.setHead(process.getApprovalUser().getName());
					}
				}
			}
			
			// 没有部门审批人时取复核人前一个节点的审批人
			if(StringUtil.isEmpty(this.head)){
				// Falls back to the node just before the reviewer. For a reviewer with index 3,
				// list position 1 is read, the node at index 2. The sort > 1 check keeps the
				// position from going negative, and sort stays 0 when no reviewer was found.
				if(sort > 1 && flowProcess.getFlowApprovalProcesss().get(sort - 2).getApprovalUser() != null){
					this.setHead(flowProcess.getFlowApprovalProcesss().get(sort - 2).getApprovalUser().getName());
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
			throw new IllegalArgumentException("数据库异常");
		}
			
		// Pay type 0 uses the company-account print template; every other value uses the private
		// one.
		if(budgetCostApproval.getPayType() == 0){
			return "publicPrint";
		}else{
			return "privatePrint";
		}
	}
	
	
	
	/**
	 * Reloads the session user from the database and loads the BU, department, region and currency
	 * lists that the list and form pages read through the getters.
	 */
	private void converCreateApprovalParameters() throws Exception {
		
		this.currentUser = userService.findUser((this.getSessionUser().getId()));
		this.buList = masterService.findBu();
		this.deptList = departmentService.findByBuIsNotNull();
		this.regionList = masterService.findRegionList();
		this.currencyList = masterService.findCurrencyList();
		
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

	public Boolean getCreateMan() {
		return createMan;
	}

	public void setCreateMan(Boolean createMan) {
		this.createMan = createMan;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public BudgetCostApproval getBudgetCostApproval() {
		return budgetCostApproval;
	}

	public void setBudgetCostApproval(BudgetCostApproval budgetCostApproval) {
		this.budgetCostApproval = budgetCostApproval;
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

	public List<BudgetCostDetail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<BudgetCostDetail> detailList) {
		this.detailList = detailList;
	}

	public Integer getBudgetId() {
		return budgetId;
	}

	public void setBudgetId(Integer budgetId) {
		this.budgetId = budgetId;
	}

	public BudgetApproval getBudgetApproval() {
		return budgetApproval;
	}

	public void setBudgetApproval(BudgetApproval budgetApproval) {
		this.budgetApproval = budgetApproval;
	}

	public void setBudgetCostApprovalService(
			IBudgetCostApprovalService budgetCostApprovalService) {
		this.budgetCostApprovalService = budgetCostApprovalService;
	}

	public void setBudgetApprovalService(
			IBudgetApprovalService budgetApprovalService) {
		this.budgetApprovalService = budgetApprovalService;
	}
	
	

	public void setDepartmentService(IDepartmentService departmentService) {
		this.departmentService = departmentService;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public List<BudgetApprovalDetail> getBudgetDetailList() {
		return budgetDetailList;
	}

	public void setBudgetDetailList(List<BudgetApprovalDetail> budgetDetailList) {
		this.budgetDetailList = budgetDetailList;
	}

	public List<BudgetCostApproval> getCostApprovalList() {
		return costApprovalList;
	}

	public void setCostApprovalList(List<BudgetCostApproval> costApprovalList) {
		this.costApprovalList = costApprovalList;
	}

	public BigDecimal getCostSum() {
		return costSum;
	}

	public void setCostSum(BigDecimal costSum) {
		this.costSum = costSum;
	}

	public BudgetApproval getBudget() {
		return budget;
	}

	public void setBudget(BudgetApproval budget) {
		this.budget = budget;
	}

	public List<DailyCostType> getDailyCostTypeList() {
		return dailyCostTypeList;
	}

	public void setDailyCostTypeList(List<DailyCostType> dailyCostTypeList) {
		this.dailyCostTypeList = dailyCostTypeList;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getCheckPerson() {
		return checkPerson;
	}

	public void setCheckPerson(String checkPerson) {
		this.checkPerson = checkPerson;
	}

	/**
	 * Maps a currency display name to the code that the converter receives. null and any name not
	 * listed give null, which create reports as an unsupported currency.
	 */
	private String getCurrencyCode(String currency){
		if("港币".equals(currency)){
			return "HKD";
		}
		if("人民币".equals(currency)){
			return "RMB";
		}
		if("日元".equals(currency)){
			return "JPY";
		}
		if("美元".equals(currency)){
			return "USD";
		}
		if("欧元".equals(currency)){
			return "EUR";
		}
		if("澳元".equals(currency)){
			return "AUD";
		}
		if("台币".equals(currency)){
			return "TWD";
		}
		if("泰铢".equals(currency)){
			return "THB";
		}
		if("马币".equals(currency)){
			return "MYR";
		}
		if("新加坡元".equals(currency)){
			return "SGD";
		}
		if("越南盾".equals(currency)){
			return "VND";
		}
		if("印尼盾".equals(currency)){
			return "IDR";
		}
		return null;
	}
	
	//创建项目负责人审批节点
	private ApprovalNode createApprovalNode(TUser nodeUser) throws Exception{
		if(nodeUser == null){
			throw new IllegalArgumentException("无负责人...");
		}
		ApprovalNode approvalNode = new ApprovalNode();
		approvalNode.setType("BUDGETPLAN");
		// The node shows the user's nick name, while the full user object is attached as well for
		// the flow to resolve.
		approvalNode.setNodeUser(nodeUser.getNickName());
		
		approvalNode.setNodeSort(0.1);
		approvalNode.setNodeName("项目负责人");
		approvalNode.setNodeCode("project_check");
		approvalNode.setUser(nodeUser);
		
		return approvalNode;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	/**
	 * The month is joined as text and parsed with the MM field in allApproval, so it is expected
	 * as the usual calendar number.
	 */
	public void setMonth(Integer month) {
		this.month = month;
	}

}
