/*
 * Handles the purchase requisition (PR) screens. It answers lookup requests for ERP reference
 * data, builds the create form (blank, copied from an existing PR, or prefilled from plan rows),
 * previews the approval route, and saves a new PR. It also lists and shows PRs and sends approved
 * details to the ERP, either one PR at a time or as a CSR batch spanning several PRs. Request
 * values reach the fields through the setters. Both ERP paths share vilidateImportInput, stamp the
 * details with a generated PO number, call importERP, and advance the workflow only when the
 * import did not throw.
 */
package com.braverel.approval.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.PrInventorysForBu;
import com.braverel.approval.po.TPrApprovalConstants;
import com.braverel.approval.po.TPrApprovalDetail;
import com.braverel.approval.po.TPrApprovalMain;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IPrApprovalService;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.model.CPRPurchaseRequisition;
import com.braverel.db.model.ErpBrandFactory;
import com.braverel.db.model.ErpCurrency;
import com.braverel.db.model.ErpInventory;
import com.braverel.db.model.ErpInventoryClassMain;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.model.ErpPerson;
import com.braverel.db.model.ErpShipType;
import com.braverel.db.model.ErpVendor;
import com.braverel.db.po.OutStandingSalesOrder;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IBuService;
import com.braverel.service.IErpDataService;
import com.braverel.service.ISerialService;
import com.braverel.service.IUserService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * @description PR管理相关Action
 *
 */
public class PrApprovalAction extends ApprovalBaseAction{
	
	private static final long serialVersionUID = 5020336528919894262L;

	@Autowired
	private IPrApprovalService prApprovalService;
	
	@Autowired
	private IBuService buService;
	
	@Autowired 
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	@Autowired 
	private IFlowApprovalService flowApprovalService;
	
	@Autowired
	private IErpDataService erpDataService;
	
	@Autowired
	private ISerialService serialService;
	
	private List<TBu> buList;
	
	private List<ErpCurrency> currencyList;
	
	//用于区分同一用户创建多个PR
	private String key;
	
	/**
	 * Holds the submitted form. It doubles as the search filter in allApproval, and copy and show
	 * replace it with the record loaded by its id.
	 */
	private TPrApprovalMain prMain;
	
	private List<TPrApprovalDetail> details;
	
	private String q;
	
	/**
	 * Each lookup action creates a new map and puts a single list under a fixed key, so a reply
	 * carries only the data of the current request.
	 */
	private Map<String,Object> ajaxResultMap;

	private String returnUrl = "/approval/pr_allApproval";
	
	/**
	 * Id of the PR being acted on by the stock, quantity/price, ERP import and CSR forwarding
	 * actions.
	 */
	private Integer prId; 
	/**
	 * Passed unchanged, together with totalChangeQuantity, to updateNumAndPrice.
	 */
	private BigDecimal totalSum;
	
	private Double totalChangeQuantity;
	
	private List<ErpInventoryClassMain> erpInventoryList;
	
	private String brandFactory;
	
	private String inventory;
	
	/**
	 * The plan filter. plan turns null into the OOS status, while exportPlan passes whatever value
	 * was bound.
	 */
	private Integer selectStatus;
	
	private List<CPRPurchaseRequisition> cprprList;
	
	/**
	 * Each entry is expected as "inventoryCode|@|productLineName|@|quantity" and is parsed by
	 * converMain into draft detail rows.
	 */
	private List<String> planString;
	
	private List<ErpLedger> ledgerList;
	
	private List<ErpLedger> buLedgerList;
	
	private String prNo;
	//ERP 账套
	private String ledger;
	//ERP 人员
	private String erpPersonName;
	private String erpPersonCode;
	//ERP 供应商
	private String erpVendorName;
	private String erpVendorCode;
	//ERP 发货方式
	private String shippingTypeName;
	private String shippingTypeCode;
	//ERP 备注
	private String remark;
	//ERP 制单人
	private String maker;
	//ERP 采购类型
	private String procurementType;
	
	/**
	 * Detail ids ticked on the CSR pending page. showCsrEdit loads them for one combined ERP
	 * import.
	 */
	private List<Integer> detailIdList;
	
	private List<TPrApprovalMain> prList;
	
	/**
	 * Set true only by show, when the current approval status equals the ctSelect value stored on
	 * the PR ("sct" for PRs saved by create).
	 */
	private boolean ctSelect = false;
	
	/**
	 * Set by showCsrEdit to tell the pending page why it was sent back: listIsEmpty, currencyIsDif
	 * or detailIsEmpty.
	 */
	private String errorCode;
	
	private String invCode;
	
	private String bu;
	
	private String customerCode;
	
	@Autowired
	private IUserService userService;

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	/**
	 * OOS筛选状态
	 * @return
	 */
	public Integer getOos(){
		// Exposes the status constants to the page so it can compare them with selectStatus
		// without hard-coding values.
		return TPrApprovalConstants.SELECT_SATATUS_OOS;
	}
	
	/**
	 * ALL筛选状态
	 * @return
	 */
	public Integer getAll(){
		return TPrApprovalConstants.SELECT_SATATUS_ALL;
	}
	
	public String findBrandFactoryList() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		// Content type and encoding are set to UTF-8 before the result is rendered, so Chinese
		// names in the lists come through intact. The other lookup actions repeat the same two
		// lines.
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<ErpBrandFactory> list = erpDataService.findErpBrandFactory();
		ajaxResultMap.put("brandFactoryList", list);
		return SUCCESS;
	}
	
	public String findAllBizADErpUser() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<BizADERPUser> list = erpDataService.findAllBizADErpUser();
		ajaxResultMap.put("personList", list);
		return SUCCESS;
	}
	
	/**
	 * @description erp料号查询
	 * @return
	 * @throws Exception
	 */
	public String findInventoryList() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// q is the text the user has typed so far in the part-number box.
		List<ErpInventory> list = erpDataService.findAllInventory(q);
		ajaxResultMap.put("inventoryList", list);
		return SUCCESS;
	}
	/**
	 * @description erp发货方式查询
	 * @return
	 * @throws Exception
	 */
	public String findShippingTypeList() throws Exception{//ERP发货方式
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Shipping types are scoped to the ERP ledger chosen on the page. An unset ledger goes
		// straight to the service.
		List<ErpShipType> shippingTypeList = erpDataService.findShipTypeList(ledger);
		ajaxResultMap.put("shippingTypeList", shippingTypeList);
		return SUCCESS;
	}
	/**
	 * @description erp供应商查询
	 * @return
	 * @throws Exception
	 */
	public String findVendorList() throws Exception{//ERP供应商
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Matches vendors against q within the chosen ledger. The service name suggests the list
		// is capped at ten entries.
		List<ErpVendor> list = erpDataService.findTop10Vendor(q, ledger);
		ajaxResultMap.put("vendorList", list);
		return SUCCESS;
	}
	/**
	 * @description erp业务员查询
	 * @return
	 * @throws Exception
	 */
	public String findPersonList() throws Exception{//ERP业务员
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Argument order here is ledger first and then q, the reverse of findVendorList.
		List<ErpPerson> list = erpDataService.findTop5PersonList(ledger, q);
		ajaxResultMap.put("personList", list);
		return SUCCESS;
	}

	public String plan() throws Exception {
		// The inventory class list is loaded on every call so the dropdown is filled even when no
		// search has been made yet.
		erpInventoryList = erpDataService.findAllInventoryClassMain();
		if(selectStatus == null){
			selectStatus = TPrApprovalConstants.SELECT_SATATUS_OOS;
		}
		// The requisition query runs only when both brandFactory and inventory are given.
		// Otherwise the page shows just the filters.
		if(StringUtil.isEmpty(brandFactory) || StringUtil.isEmpty(inventory)){
			return "plan";
		}
		cprprList = erpDataService.findCPRPurchaseRequisition(brandFactory, inventory, selectStatus);
		return "plan";
	}
	
	/**
	 * @description 导出PR计划
	 * @return
	 * @throws Exception
	 */
	public String exportPlan() throws Exception {
		cprprList = erpDataService.findCPRPurchaseRequisition(brandFactory, inventory, selectStatus);
		// The template folder comes from the "template" configuration property, resolved under the
		// web application's real path. The export fills prplan.xls from that folder.
		String whichPath =ServletActionContext.getServletContext().getRealPath("") +"/"+PropertyConfigurer.getString("template");
		HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath+"/prplan.xls");
		// The service writes the rows into the template workbook, which is then streamed to the
		// browser under a name carrying today's date.
		prApprovalService.createwbForPlan(cprprList, wb);
		String fileName = "PRPlan" + DateUtil.getDate(new Date(), 7) + ".xls";
		ExportExcelUtil.downloadExcel(wb, fileName);
		return SUCCESS;
	}
	
	public String copy() throws Exception {
		// initCommon also issues a new key, so a copied PR starts with its own attachment slot in
		// the session.
		initCommon();
		if(prMain==null || prMain.getId()==null){
			return "create";
		}
		// The loaded PR replaces the bound one, so the create form opens with the stored values of
		// the PR being copied.
		prMain = prApprovalService.findById(prMain.getId());
		return "create";
	}

	public String index() throws Exception {
		initCommon();
		// planString comes from rows selected on the plan page. With none selected, prMain becomes
		// null and the form opens empty.
		prMain = converMain(planString);
		return "create";
	}
	
	/**
	 * Loads the BU and currency dropdowns and issues a fresh key from the current millisecond
	 * time. create later uses the key to find this form's attachments in the session.
	 */
	private void initCommon() throws Exception{
		buList = buService.findAll();
		currencyList= erpDataService.findAllCurrency();//ERP币种
		key = String.valueOf(System.currentTimeMillis());
	}
	/**
	 * Builds an unsaved PR with one detail per usable plan row; other main fields are left empty.
	 * Rows that are blank or have fewer than three parts are skipped. If no row survives, it
	 * returns null.
	 */
	private TPrApprovalMain converMain(List<String> planString){
		if(planString==null || planString.isEmpty()){
			return null;
		}
		List<TPrApprovalDetail> details = new ArrayList<TPrApprovalDetail>();
		for(String pstr : planString){
			if(StringUtil.isEmpty(pstr)){
				continue;
			}
			// The separator "|@|" is escaped because split takes a regular expression and a bare
			// pipe would mean alternation.
			String[] strs = pstr.split("\\|@\\|");
			if(strs.length<3){
				continue;
			}
			TPrApprovalDetail detail = new TPrApprovalDetail();
			detail.setInventoryCode(strs[0]);
			detail.setProductLineName(strs[1]);
			if(!StringUtil.isEmpty(strs[2])){
				// If the quantity text contains a minus sign, its first character is dropped and
				// the rest parsed, so "-25" gives a quantity of 25. Text without a minus, such as
				// "10", gives 0. An empty third part leaves the quantity unset.
				if(strs[2].contains("-")){
					detail.setQuantity(Double.parseDouble(strs[2].substring(1)));
				}else{
					detail.setQuantity(Double.valueOf(0));
				}
			}
			details.add(detail);
		}
		if(details==null || details.isEmpty()){
			return null;
		}
		TPrApprovalMain main = new TPrApprovalMain();
		main.setDetails(details);
		return main;
	}
	
	/**
	 * @description 提交前显示审批流程
	 * @throws Exception
	 */
	public String showConfirmMail() throws Exception {
		// A BU and a product line are needed to build the route. Without them the mail page is
		// shown with subCodeNotExisted set.
		if(prMain==null || prMain.getBuId()==null || StringUtil.isEmpty(prMain.getProductLineName())){
			subCodeNotExisted = true;
			return "mail";
		}
		try{
			List<FlowApprovalProcess> fapList = null;
			// The service turns the PR's classification flags and the session user into the first
			// approval node, which findFap expands into the list of flow approvers.
			ApprovalNode approvalNode = prApprovalService.buildAN(prMain.getBuId(), prMain.getProductLineName(), prMain.getSample(), prMain.getByd(), prMain.getSalesTag(), prMain.getPersonEmail(), null, getSessionUser(),
					prMain.getCondition4(), prMain.getSupplyChainFinance(),prMain.getAgentPurchasing());
			// Agent purchasing orders ("Y1") add a project manager node, taken from the user
			// chosen on the form, to the route search.
			if("Y1".equals(prMain.getAgentPurchasing())){//代理采购下单
				//加入项目经理
				TUser projectManager = userService.findById(prMain.getProjectManagerId());
				// The project manager is read before the node is built. Any failure in this block,
				// such as a failed lookup, ends in the catch below and is reported as
				// subCodeNotExisted.
				ApprovalNode projectManagerNode = new ApprovalNode(AppType.PR.getTypeCode(),projectManager.getNickName(),projectManager,"project_check","项目经理审批",0.1); 
				fapList = flowApprovalService.findFap(approvalNode,projectManagerNode);
			}else{
				fapList = flowApprovalService.findFap(approvalNode);
			}
			if(fapList==null || fapList.isEmpty()){
				nodeNoApprovalUser = true;
				return "mail";
			}
			// With no office set, the ordinary flow is built from the approver list. With an
			// office, the list is first reshaped by buildInnerPurchase and a special flow is built
			// from the result.
			if(StringUtil.isEmpty(prMain.getOffice())){//非内销
				flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
			}else{//内销
				flowProcess = flowApprovalProcessService.getSpecialFlowProcess(prApprovalService.buildInnerPurchase(fapList,true));
			}
			if(flowProcess==null){
				nodeNoApprovalUser = true;
				return "mail";
			}
			// A route with any node lacking a user cannot be submitted, so the page is told that
			// no approver exists.
			if(!flowProcess.nodeHaveUser()){
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
		}catch(Exception e){
			e.printStackTrace();
			subCodeNotExisted = true;
			return "mail";
		}
		return "mail";
	}
	
	/**
	 * @description 提交
	 * @throws Exception
	 */
	public void create() throws Exception {
		// Replies are plain text. The page treats a reply starting with "success_" as success,
		// followed by the new PR id; any other text is an error message to show.
		if(prMain==null){
			response.getWriter().print("数据验证失败，请截屏并联系管理员");
			return;
		}
		if(prMain.getBuId()==null){
			response.getWriter().print("BU项不能为空");
			return;
		}
		if(prMain.getDetails()==null || prMain.getDetails().isEmpty()){
			response.getWriter().print("详情列表不能为空");
			return;
		}
		List<Attachment> attachments = null;
		// Attachments uploaded for this form are looked up under "S_attachment" plus the form key,
		// so two open create forms of the same user keep separate lists.
		String attachKey = "S_attachment";
		if(key!=null){
			attachKey += key;
		}
		if(session.get(attachKey)!=null){
			attachments = (List<Attachment>) session.get(attachKey);
		}
		// A PR without a sales order gets its ledger cleared before saving.
		if(prMain.getSaleOrderNo()==null || prMain.getSaleOrderNo().isEmpty()){
			prMain.setLedger("");
		}
		try{
			StringBuffer prNo = new StringBuffer("PR");
			// The PR number is "PR" followed by the value serialService returns for the PR serial
			// type, with the pattern "yyyyMM" and width 3.
			prNo.append(serialService.saveAndfindSerial(TSerialType.PR.getType(), "yyyyMM", 3));
			prMain.setPrNo(prNo.toString());
			// "sct" is the approval status at which show lets the current approver work with
			// ctSelect.
			prMain.setCtSelect("sct");
			TPrApprovalMain saveMain = prApprovalService.savePRApproval(prMain,getSessionUser(),attachments);
			if(saveMain==null || saveMain.getId()==null){
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
				return;
			}
			// CPR data is imported and mail is sent only after the save returned an id. If either
			// step throws, the PR stays saved but the reply is the generic database message.
			prApprovalService.ImportCPR(saveMain.getId());
			prApprovalService.sendMail(mails,saveMain,getSessionUser());
			response.getWriter().print("success_" + saveMain.getId());
		}catch (IllegalSqlParameterException  e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	public String penddingApproval() throws Exception {
		// "P" asks the service for the page of PRs pending for the session user, and "A" in
		// allApproval for all visible PRs.
		pages = prApprovalService.findPages(null, "P", getSessionUser(), pageNo, pageSize);
		return "pendding";
	}
	
	/**
	 * @description csr页面
	 * @return
	 * @throws Exception
	 */
	public String penddingCsrApproval() throws Exception {
		prList = prApprovalService.findCsrPenddingList(getSessionUser());
		return "penddingcsr";
	}

	public String allApproval() throws Exception {
		if(prMain==null){
			pages = prApprovalService.findPages(null, "A", getSessionUser(), pageNo, pageSize);
			return "all";
		}
		// A bound prMain acts as the search filter. Without one, the unfiltered list is shown.
		pages = prApprovalService.findPages(prMain, "A", getSessionUser(), pageNo, pageSize);
		return "all";
	}

	public String show() throws Exception {
		if(prMain==null || prMain.getId()==null){
			// A missing id or an unknown PR is thrown rather than answered as a page.
			throw new IllegalArgumentException("ID为null");
		}
		prMain = prApprovalService.findById(prMain.getId());
		if(prMain==null){
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		flowProcess = flowApprovalProcessService.getFlowProcess(AppType.PR.getParentName(),prMain.getId());
		// Whether the session user may act is decided by the current node of this PR's flow.
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(prMain.getStatus());
		userMails = flowProcess.getUserMails();
		// Default mail receivers are filled only at the last approval of a node. At the last
		// approval of the whole flow, the creator's mail is added as well.
		if(flowProcess.nodeLastApproval()){
			defaultUsers = flowProcess.getDefaultMails();
		}
		if(flowProcess.flowLastApproval()){
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		// A flow with no current status is shown without the CSR ledger list or the ctSelect
		// check.
		if(flowProcess.getCurrentStatus()==null){
			return "show";
		}
		// At the CSR node, the approver picks the ERP ledger, so the ledger list is loaded for the
		// page.
		if (flowProcess.getCurrentStatus().getApprovalStatus().endsWith(FlowApprovalSpecialNode.PR_CSR.getNodeCode())) {
			ledgerList = erpDataService.findLedgerList();
		}
		if (flowProcess.getCurrentStatus().getApprovalStatus().equals(prMain.getCtSelect())) {
			ctSelect = true;
		}
		return "show";
	}

	/**
	 * @description 按BU显示库存
	 * @return
	 * @throws Exception
	 */
	public String showStockByBu() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<PrInventorysForBu> list = prApprovalService.findPrInventorysForBuByPrId(prId,bu);
		ajaxResultMap.put("list", list);
		return SUCCESS;
	}
	
	/**
	 * @description 验证库存那些账套有数据，找到所有库存账套
	 * @return
	 * @throws Exception
	 */
	public String showStockBuByPrid() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<String> list = prApprovalService.findStockBuByPrid(prId);
		ajaxResultMap.put("list", list);
		return SUCCESS;
	}
	
	/**
	 * @description 根据BU查询账套
	 * @return
	 * @throws Exception
	 */
	public String findLedgerListByBU() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		buLedgerList = erpDataService.findLedgetListByBu(bu);
		ajaxResultMap.put("buLedgerList", buLedgerList);
		return SUCCESS;
	}
	
	public void updateNumAndPrice() throws Exception{
		try{
			// Only the case of no details with a PR id is refused here. Other input goes to the
			// service, and any exception is answered with "error".
			if(details==null && prId!=null){
				response.getWriter().print("error");
				return;
			}
			prApprovalService.updateNumAndPrice(details, getSessionUser(), prId, totalSum,totalChangeQuantity);
			response.getWriter().print("success");
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	/**
	 * @description 导入ERP
	 * @throws Exception
	 */
	public void erpApproval() throws Exception{
		try{
			if(prId==null){
				response.getWriter().print("主数据ID为空");
				return;
			}
			// Validation runs first, using the inventory codes of this PR's details, and returns
			// the first failing message to the page.
			String vilidateMsg = vilidateImportInput(prApprovalService.findDetailInvCode(prId));
			if(!StringUtil.isEmpty(vilidateMsg)){
				response.getWriter().print(vilidateMsg);
				return;
			}
			flowProcess = flowApprovalProcessService.getFlowProcess(AppType.PR.getParentName(), prId);
			haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			if(!haveAuthority){
				response.getWriter().print("用户权限不足");
				return;
			}
			// The PO number is "T", a timestamp in the pattern yyyyMMddhhmmssSSS, "U" and the user
			// id. For user 42 that is T followed by 17 digits and then U42.
			String cogobuyPoNo = new StringBuilder("T")
												.append(CommonUtil.getDateString(new Date(), "yyyyMMddhhmmssSSS"))
												.append("U")
												.append(getSessionUser().getId()).toString();
			log.info("primportERP***Begin0,cogobuyPoNo=" +cogobuyPoNo);
			// The ERP fields and PO number are written to the PR before the import. If the import
			// fails, those values stay but the flow is not advanced, and a retry stamps a new PO
			// number.
			prApprovalService.updatePrDetail(prId, ledger, erpPersonCode, erpPersonName, erpVendorCode, erpVendorName, shippingTypeCode, shippingTypeName,cogobuyPoNo,remark,maker,procurementType);
			try{
				log.info("primportERP***Begin,cogobuyPoNo=" +cogobuyPoNo);
				// importERP is given only the ledger and the PO number stamped in the step before.
				prApprovalService.importERP(ledger,cogobuyPoNo);
				log.info("primportERP***END,cogobuyPoNo=" +cogobuyPoNo);
			}catch(Exception  e) {
				log.error(e.getMessage(), e);
				response.getWriter().print("导入ERP失败，请联系管理员或稍后再试");
				return;
			}
			// The flow is closed only after a successful import, with the chosen mails as
			// receivers.
			flowApprovalService.approvalToDone(AppType.PR.getParentName(), prId, getSessionUser(),mails);
			response.getWriter().print("success");
		}catch(Exception e){
			log.info("erpApproval***error");
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * @description 重新导入CPR数据并刷新PR
	 * @return
	 * @throws Exception
	 */
	public String calculateAgain() throws Exception{
		try{
			if(prMain==null || prMain.getId()==null){
				return "inventory";
			}
			// Re-imports the CPR data of an existing PR and reloads it. Errors are only printed,
			// so the inventory page still renders with whatever prMain holds.
			prApprovalService.ImportCPR(prMain.getId());
			prMain = prApprovalService.findById(prMain.getId());
		}catch(Exception e){
			e.printStackTrace();
		}
		return "inventory";
	}
	
	/**
	 * @description csr编辑详情
	 * @return
	 * @throws Exception
	 */
	public String showCsrEdit() throws Exception{
		// Checks run in order: something selected, a single currency across the selection, then
		// that the details exist. Each failure sends the user back with its own errorCode.
		if(detailIdList==null || detailIdList.isEmpty()){
			errorCode = "listIsEmpty";
			return "toCsrPendding";
		}
		if(prApprovalService.currencyIsDif(detailIdList)){
			errorCode = "currencyIsDif";
			return "toCsrPendding";
		}
		details = prApprovalService.findDetailByIds(detailIdList);
		if(details==null || details.isEmpty()){
			errorCode = "detailIsEmpty";
			return "toCsrPendding";
		}
		ledgerList = erpDataService.findLedgerList();
		return "nextpenddingcsr";
	}
	
	/**
	 * @description csr导入erp
	 * @throws Exception
	 */
	public void csrImportErp() throws Exception{
		// Validation runs before the try, so an exception thrown while validating is not turned
		// into a text reply here.
		if(details==null || details.isEmpty()){
			response.getWriter().print("需要导入的详情为空");
			return;
		}
		String vilidateMsg = vilidateImportInput(prApprovalService.findDetailInvCode(details));
		if(!StringUtil.isEmpty(vilidateMsg)){
			response.getWriter().print(vilidateMsg);
			return;
		}
		try{
			String cogobuyPoNo = new StringBuilder("T")
										.append(CommonUtil.getDateString(new Date(), "yyyyMMddhhmmssSSS"))
										.append("U")
										.append(getSessionUser().getId()).toString();
			// Every selected detail gets the same ledger, person, vendor, shipping type and PO
			// number. The PRs they belong to are then updated once each, using the distinct ids
			// from converMainIds.
			prApprovalService.updateDetailMsg(details, ledger, erpPersonCode, erpPersonName, erpVendorCode, erpVendorName, shippingTypeCode, shippingTypeName,cogobuyPoNo,remark,maker,procurementType);
			Set<Integer> mainIds = converMainIds(details);
			prApprovalService.updateMainMsg(mainIds);
			try{
				log.info("primportERP***Begin,cogobuyPoNo=" +cogobuyPoNo);
				prApprovalService.importERP(ledger,cogobuyPoNo);
				log.info("primportERP***END,cogobuyPoNo=" +cogobuyPoNo);
			}catch(Exception  e) {
				log.error(e.getMessage(), e);
				response.getWriter().print("导入ERP失败，请联系管理员或稍后再试");
				return;
			}
			// Approval statuses of those PRs are moved on only after the import did not throw.
			prApprovalService.updateApprovalStatus(mainIds,getSessionUser(), null);
			response.getWriter().print("success");
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * Returns the first failing check as a message, or null when every check passes. Ledger,
	 * person, vendor, maker and procurement type are required, and person and vendor must exist in
	 * that ledger. The shipping type is checked only when given. Blank inventory codes are
	 * skipped, but every other code must exist in the ledger. The session user is checked last.
	 */
	private  String vilidateImportInput( List<String> inventoryCodeList) throws Exception{
		if(StringUtil.isEmpty(ledger)){
			return "账套为空";
		}
		if(StringUtil.isEmpty(erpPersonCode) || StringUtil.isEmpty(erpPersonName)){
			return "业务员为空";
		}
		if(!erpDataService.personIsExist(ledger, erpPersonCode, null)){
			return "业务员在对应账套中不存在";
		}
		if(StringUtil.isEmpty(erpVendorCode) || StringUtil.isEmpty(erpVendorName)){
			return "供应商为空";
		}
		if(!erpDataService.vendorIsExist(ledger, erpVendorCode)){
			return "供应商在对应账套中不存在";
		}
		if(StringUtil.isEmpty(maker)){
			return "制单人为空";
		}
		if(StringUtil.isEmpty(procurementType)){
			return "采购类型为空";
		}
		if(!StringUtil.isEmpty(shippingTypeCode)){
			if(!erpDataService.shipTypeIsExist(ledger, shippingTypeCode)){
				return "发货方式在对应账套中不存在";
			}
		}
		
		if(inventoryCodeList==null || inventoryCodeList.isEmpty()){
			return "需要导入的详情为空";
		}
		for(String inventoryCode : inventoryCodeList){
			if(StringUtil.isEmpty(inventoryCode)){
				continue;
			}
			if(!erpDataService.inventoryCodeIsExist(ledger, inventoryCode)){
				// The message names the first part number missing from the ledger, for example
				// "PartNo：[ABC]在目标帐套中不存在".
				return new StringBuilder("PartNo：[").append(inventoryCode).append("]在目标帐套中不存在").toString();
			}
		}
		if(getSessionUser()==null){
			return "登录用户信息错误，请重新登录再试";
		}
		return null;
	}
	
	/**
	 * Collects the distinct PR ids of the details by using them as map keys. For PR ids 5, 5 and 7
	 * it returns {5, 7}. A null or empty input gives null.
	 */
	private Set<Integer> converMainIds(List<TPrApprovalDetail> details){
		if(details==null || details.isEmpty()){
			return null;
		}
		Map<Integer, String> mainIdMap = new HashMap<Integer, String>();
		for(TPrApprovalDetail detail : details){
			mainIdMap.put(detail.getPrId(), null);
		}
		if(mainIdMap==null || mainIdMap.isEmpty()){
			return null;
		}
		return mainIdMap.keySet();
	}
	
	/**
	 * @description 提交CSR进行审批详情编辑
	 * @throws Exception
	 */
	public void approvalToCsr() throws Exception{
		try{
			if(prId==null){
				response.getWriter().print("主数据ID为空");
				return;
			}
			flowProcess = flowApprovalProcessService.getFlowProcess(AppType.PR.getParentName(), prId);
			haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			if(!haveAuthority){
				response.getWriter().print("用户权限不足");
				return;
			}
			// The chosen mails are extended with those of the users at the CSR node, so the CSR
			// staff are always told about the forwarded PR.
			if(mails==null){
				mails = new ArrayList<String>();
			}
			List<String> endUserMailList = flowApprovalService.findApprovalUserMailForPPA(FlowApprovalConstants.AppType.PR.getParentName(), prId, FlowApprovalSpecialNode.PR_CSR.getNodeCode());
			if(endUserMailList!=null && !endUserMailList.isEmpty()){
				mails.addAll(endUserMailList);
			}
			flowApprovalService.approvalPrToCsr(AppType.PR.getParentName(), prId, getSessionUser(), mails);
			response.getWriter().print("success");
			
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * @description 查找对应条件销售订单
	 * @return
	 * @throws Exception
	 */
	public String findOutStandingSalesOrderByCondition() throws Exception{
		// Without a ledger, the action returns at once and leaves ajaxResultMap unset, so no list
		// is sent.
		if(StringUtil.isEmpty(ledger)){
			return SUCCESS;
		}
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Open sales orders are filtered by ledger and, through customerCode, by customer.
		List<OutStandingSalesOrder> list = prApprovalService.findOutStandingSalesOrderByCondition(ledger, customerCode);
		ajaxResultMap.put("list", list);
		return SUCCESS;
	}
	
	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public List<ErpCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<ErpCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public TPrApprovalMain getPrMain() {
		return prMain;
	}

	public void setPrMain(TPrApprovalMain prMain) {
		this.prMain = prMain;
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	/**
	 * The PR application's parent name, which is also the key used to look up PR flows in show and
	 * the ERP actions.
	 */
	public String getParent(){
		return AppType.PR.getParentName();
	}

	public List<TPrApprovalDetail> getDetails() {
		return details;
	}

	public void setDetails(List<TPrApprovalDetail> details) {
		this.details = details;
	}

	public Integer getPrId() {
		return prId;
	}

	public void setPrId(Integer prId) {
		this.prId = prId;
	}

	public BigDecimal getTotalSum() {
		return totalSum;
	}

	public void setTotalSum(BigDecimal totalSum) {
		this.totalSum = totalSum;
	}

	public List<ErpInventoryClassMain> getErpInventoryList() {
		return erpInventoryList;
	}

	public void setErpInventoryList(List<ErpInventoryClassMain> erpInventoryList) {
		this.erpInventoryList = erpInventoryList;
	}

	public String getBrandFactory() {
		return brandFactory;
	}

	public void setBrandFactory(String brandFactory) {
		this.brandFactory = brandFactory;
	}

	public String getInventory() {
		return inventory;
	}

	public void setInventory(String inventory) {
		this.inventory = inventory;
	}

	public Integer getSelectStatus() {
		return selectStatus;
	}

	public void setSelectStatus(Integer selectStatus) {
		this.selectStatus = selectStatus;
	}

	public List<CPRPurchaseRequisition> getCprprList() {
		return cprprList;
	}

	public void setCprprList(List<CPRPurchaseRequisition> cprprList) {
		this.cprprList = cprprList;
	}

	public List<String> getPlanString() {
		return planString;
	}

	public void setPlanString(List<String> planString) {
		this.planString = planString;
	}

	public List<ErpLedger> getLedgerList() {
		return ledgerList;
	}

	public void setLedgerList(List<ErpLedger> ledgerList) {
		this.ledgerList = ledgerList;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}


	public String getErpVendorName() {
		return erpVendorName;
	}

	public void setErpVendorName(String erpVendorName) {
		this.erpVendorName = erpVendorName;
	}

	public String getErpVendorCode() {
		return erpVendorCode;
	}

	public void setErpVendorCode(String erpVendorCode) {
		this.erpVendorCode = erpVendorCode;
	}

	

	public String getShippingTypeName() {
		return shippingTypeName;
	}

	public void setShippingTypeName(String shippingTypeName) {
		this.shippingTypeName = shippingTypeName;
	}

	public String getShippingTypeCode() {
		return shippingTypeCode;
	}

	public void setShippingTypeCode(String shippingTypeCode) {
		this.shippingTypeCode = shippingTypeCode;
	}

	public String getPrNo() {
		return prNo;
	}

	public void setPrNo(String prNo) {
		this.prNo = prNo;
	}

	public Double getTotalChangeQuantity() {
		return totalChangeQuantity;
	}

	public void setTotalChangeQuantity(Double totalChangeQuantity) {
		this.totalChangeQuantity = totalChangeQuantity;
	}

	public String getErpPersonName() {
		return erpPersonName;
	}

	public void setErpPersonName(String erpPersonName) {
		this.erpPersonName = erpPersonName;
	}

	public String getErpPersonCode() {
		return erpPersonCode;
	}

	public void setErpPersonCode(String erpPersonCode) {
		this.erpPersonCode = erpPersonCode;
	}

	public List<Integer> getDetailIdList() {
		return detailIdList;
	}

	public void setDetailIdList(List<Integer> detailIdList) {
		this.detailIdList = detailIdList;
	}

	public List<TPrApprovalMain> getPrList() {
		return prList;
	}

	public void setPrList(List<TPrApprovalMain> prList) {
		this.prList = prList;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		
		// The remark is cut to 60 characters before it is stored. A 75-character remark keeps its
		// first 60, while one of 60 or fewer, or an empty one, is kept as given.
		if(StringUtil.isEmpty(remark)){
			this.remark = remark;
		}else if (remark.length()<61) {
			this.remark = remark;
		}else{
			this.remark = remark.substring(0, 60);
		}
		
	}

	public String getMaker() {
		return maker;
	}

	public void setMaker(String maker) {
		this.maker = maker;
	}

	public String getProcurementType() {
		return procurementType;
	}

	public void setProcurementType(String procurementType) {
		this.procurementType = procurementType;
	}

	public boolean isCtSelect() {
		return ctSelect;
	}

	public void setCtSelect(boolean ctSelect) {
		this.ctSelect = ctSelect;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getInvCode() {
		return invCode;
	}

	public void setInvCode(String invCode) {
		this.invCode = invCode;
	}

	public String getBu() {
		return bu;
	}

	public void setBu(String bu) {
		this.bu = bu;
	}

	public List<ErpLedger> getBuLedgerList() {
		return buLedgerList;
	}

	public void setBuLedgerList(List<ErpLedger> buLedgerList) {
		this.buLedgerList = buLedgerList;
	}
	
	
	
	
}
