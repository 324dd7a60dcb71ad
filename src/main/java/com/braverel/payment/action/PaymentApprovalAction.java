/*
 * Struts action behind the payment-approval screens: it creates, copies, shows, lists, voids,
 * closes and exports payment requests, and answers several AJAX lookups. Form and query values
 * arrive through the setters, service calls fill fields, and getters expose those fields to views
 * or to ajaxResultMap. create() puts together the payment, its product lines, session attachments
 * and the approval statuses before the manager saves it. Attachments live in the session under
 * "S_attachment" plus a per-form key, so showCreate or copy must issue that key before create()
 * can find them. Exports build an XLS from a template sheet, a PDF, or a FreeMarker spreadsheet.
 */
package com.braverel.payment.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.ApprovalProcess;
import com.braverel.approval.action.AbstractApprovalAction;
import com.braverel.approval.po.Approval;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.IFlowDefaultMailsService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TPayCompany;
import com.braverel.db.po.TPayRecord;
import com.braverel.db.po.TPaymentInventory;
import com.braverel.db.po.TProductLine;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVendor;
import com.braverel.db.po.TVendorBank;
import com.braverel.db.po.TVendorLedger;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.ApprovalProductLine;
import com.braverel.payment.po.Attachment;
import com.braverel.payment.po.Payment;
import com.braverel.payment.po.PaymentListPo;
import com.braverel.payment.po.VendorLedgerBank;
import com.braverel.payment.service.PaymentApprovalManager;
import com.braverel.payment.service.PaymentManager;
import com.braverel.service.ILedgerService;
import com.braverel.service.IMasterService;
import com.braverel.service.IProductLineService;
import com.braverel.service.ISerialService;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.service.IVendorService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.opensymphony.xwork2.ActionContext;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 付款审批 Action
 */
public class PaymentApprovalAction extends  AbstractApprovalAction {

	private static final long serialVersionUID = 4662019431222287725L;
	@Override
	public String getNavTag() {
		return "paymentApproval";
	}
	/**
	 * Navigation marker for the view: "create" after showCreate and copy, "list" after doShow and
	 * doList.
	 */
	private String paymentApprovalNavTag = "create";
	@Autowired
	private PaymentManager paymentManager;
	@Autowired
	private PaymentApprovalManager paymentApprovalManager;
	@Autowired
	private IVendorService vendorService;
	@Autowired
	private IProductLineService productLineService;
	@Autowired
	private IUserRoleService userRoleService;
	@Autowired
	private IUserService userService;
	@Autowired
	private ILedgerService ledgerService;
	@Autowired
	private IApprovalService approvalService;
	@Autowired
	private IMasterService masterService;
	@Autowired
	private ISerialService serialService;
	@Autowired
	private IFlowDefaultMailsService flowDefaultMailsService;
	private Payment payment;
	private Integer attachId;// 附件Id
	private Attachment attachment;// 附件
	private String vendorid;
	private TVendorBank vendorBank;
	private boolean canApproval=false;//能否审批
	private Date paidTime;
	private List<TBu> buList;//bu集合
	private List<String> ledgers;//账簿集合
	/**
	 * Per-form token taken from the current milliseconds; it is appended to "S_attachment" to name
	 * the session entry that holds this form's attachments.
	 */
	private String key;
	/**
	 * When equal to "add", create() first saves the payment's bank name as a payee of its vendor.
	 */
	private String addPayee;
	private String vendorName;
	private String productLine;
	private Date start;
	private Date end;
	private Integer buId;//bu
	private String buName;
	/**
	 * Set by downloadPaymentList with the finished workbook bytes and exposed through
	 * getFileStream.
	 */
	private InputStream fileStream = null;
	private Date paymentDate;

	private String downloadName = "paymentList.xls";
	/**
	 * Entries of the form "productLineId:productLineName", split on ':' in create().
	 */
	private List<String> pLines;
	private List<TVendorBank> vendorBanks;
	/**
	 * Product line ids of a copied payment, filled by copy() for the form.
	 */
	private List<Integer> plIds;
	/**
	 * 单据号
	 */
	private List<String> recordCodes;
	private PaymentApprovalStatuss[] paymentApprovalStatuss;
	private String statusName;
	private String statusCode;
	private Integer sortField;// 排序字段
	private Integer sortOrder;
	private List<TCurrency> currencyList;
	private List<TProductLine> productLines;
	private List<TPayCompany> payCompanies;
	private TPaymentInventory payInventory;
	private String ledger;
	private String startDate;
	private String endDate;
	private String vendorCode;
	private String inventoryClass;
	/**
	 * Computed in doList and passed on to findPaymentApproval; downloadPaymentList passes false
	 * instead.
	 */
	private boolean isFinacePendding;
	private String nowdate;
	private PaymentListPo listPo;
	/**
	 * Result holder for the AJAX lookups; each lookup replaces it with a fresh map.
	 */
	private Map<String, Object> ajaxResultMap;
	private Integer paymentId;
	/**
	 * Approval process loaded in show(); it supplies the abandon and approval rights and the mail
	 * lists.
	 */
	private ApprovalProcess process;

	/**
	 * Constant priority codes "U" and "N" exposed to views.
	 */
	public String getUrgent(){
		return "U";
	}
	/**
	 * parent "T_Payment" and typeCode "PMT" feed createCondition; show() uses the same literals.
	 */
	public PaymentApprovalAction() {
		super();
		this.parent = "T_Payment";
		this.typeCode = "PMT";
	}
	public String getNormal(){
		return "N";
	}
	
	/**
	 * Prepares an empty create form: it clears the "attachmentSession" entry, loads BUs,
	 * currencies and pay companies, and issues a new key.
	 */
	public String showCreate()throws Exception{
		this.paymentApprovalNavTag = "create";
		session.remove("attachmentSession");
		buList=masterService.findBu();//查询BU
		
		currencyList = masterService.findListByLedger(null, "TCurrency", null);
		payCompanies = masterService.findPayCompanyList();
		// A new key means attachments from an earlier form, stored under another session name, are
		// not picked up by this one.
		key = System.currentTimeMillis()+"";// 时间生成唯一key
		return "showCreate";
	}
	
	//根据账套获得供应商
	public String findAllVendor()throws Exception{
		// Vendor list for the ledger; it goes into ajaxResultMap under "vendorList".
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8"); 
		response.setCharacterEncoding("UTF-8");
		List<TVendorLedger> list=this.vendorService.findVendorByLedger(ledger);
		ajaxResultMap.put("vendorList", list);
		return SUCCESS;
	}
	
	
	//根据账套/供应商获单据号
	public String findRecordCodeList()throws Exception{
		// Pay records filtered by ledger, date range, vendor code and inventory class, returned
		// under "recordCodeList".
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8"); 
		response.setCharacterEncoding("UTF-8");
		List<TPayRecord> list=this.paymentManager.findRecordCodeList(ledger, startDate,endDate, vendorCode, inventoryClass);
		ajaxResultMap.put("recordCodeList", list);
		return SUCCESS;
	}
	
	/**
	 * 回写出货款项信息
	 * @throws Exception
	 */
	public void updateShipPlan()throws Exception{
		// The reply text is the outcome: "success_<id>" when saved, the
		// IllegalSqlParameterException message, a missing-data notice, or a generic database
		// error.
		try {
			if( payInventory == null || payInventory.getId() == null ){
				response.getWriter().print("出货计划不能为空，请截屏并联系管理员。");
					return;
			}
			paymentManager.updateShipPlan(payInventory);
			response.getWriter().print("success_"+payInventory.getId());
			
		}catch(IllegalSqlParameterException sqlE){
			sqlE.printStackTrace();
			response.getWriter().print(sqlE.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
		}
	}
	
	//根据供应商简码获取银行信息
	public String findVendorBack()throws Exception{
		// The "bank" entry is added only when a bank is found, so a client has to handle its
		// absence.
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8"); 
		response.setCharacterEncoding("UTF-8");
		VendorLedgerBank bank = this.vendorService.findBank(vendorCode,ledger);
		if(bank!=null){
			ajaxResultMap.put("bank", bank);
		}
		return SUCCESS;
	}
	
	//增加供应商账号
	public void addBank()throws Exception{
		// Prints "0" on success; any other text is an error message for the user.
		response.setContentType("text/html;charset=UTF-8"); 
		try {
			if(vendorBank == null){
				response.getWriter().print("供应商账号不能为空，请截屏并联系管理员。");
				return;
			}
			// A submitted id is dropped, so insertVendorBank always gets a bank without an id.
			vendorBank.setId(null);
			if(StringUtil.isEmpty(vendorBank.getAccount())){
				response.getWriter().print("供应商账号不能为空");
				return;
			}
			if(StringUtil.isEmpty(vendorBank.getBank())){
				response.getWriter().print("供应商银行不能为空");
				return;
			}
			if(vendorBank.getVendorId()==null){
				response.getWriter().print("供应商不能为空");
				return;
			}
			// A vendor stub holding only the id links the bank to its vendor.
			TVendor vendor = new TVendor();
			vendor.setId(vendorBank.getVendorId());
			vendorBank.setTVendor(vendor);
			vendorService.insertVendorBank(vendorBank);
			response.getWriter().print("0");
			return;
		}catch(IllegalSqlParameterException sqlE){
			sqlE.printStackTrace();
			response.getWriter().print(sqlE.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
		}
	}
	
	/**
	 * 创建付款审批
	 */
	public void create()throws Exception{
		// Replies with "success_<id>" or an error text instead of returning a view.
		response.setContentType("text/html;charset=UTF-8"); 
		try {
			if(payment == null){
				response.getWriter().print("数据表单验证失败，请截屏并联系管理员");
				return;
			}
				
			if(getSessionUser() == null){
				response.getWriter().print("用户不能为空，请截屏并联系管理员");
				return;
			}
			// The payee is saved before the payment, so it stays saved even if later steps fail.
			if("add".equals(addPayee)){
				// 保存收款人到供应商银行帐号
				vendorService.saveVendorPayee(payment.getVendorId(),payment.getVendorBankName());//添加收款人
			}
			// The creator's name is stored as checkUsers, and the serial number is drawn from the
			// approval-payment sequence.
			TUser user = getSessionUser();
			payment.setCreateUser(user.getId());// 设置创建人id
			payment.setCheckUsers(user.getName());// 审核人
			payment.setPaymentTime(new Date());
			payment.setSeriesNum(serialService.saveAndfindSerial(TSerialType.APPROVAL_PAYMENT.getType()));
			payment.setPaymentName(payment.getVendorName()+CommonUtil.getNowDate());
			//设置产品线------------------------------------------------  start
			if( payment.getBussinessUnitId() == 1 || payment.getBussinessUnitId() == 8 ){

			}else{
				//其他BU
				pLines=new ArrayList<String>();
				// BU ids 1 and 8 keep the pLines list bound from the request; every other BU gets
				// a single entry built from the payment's own inventory class.
				pLines.add(payment.getInventoryClassId()+":"+payment.getInventoryClass());//产品线Id:产品线
			}
			Set<ApprovalProductLine>pls=new HashSet<ApprovalProductLine>();
			// For example "12:Cables" gives product line id 12 and name "Cables", marked not yet
			// approved ("0"). A non-numeric id makes parseInt throw, which lands in the generic
			// error reply.
			for (String s : pLines) {
				String[] temp=s.split(":");//"产品线ID":"产品线"
				ApprovalProductLine pl=new ApprovalProductLine();
				pl.setProductLineId(Integer.parseInt(temp[0]));
				pl.setProductLine(temp[1]);
				pl.setApprovaled("0");
				pls.add(pl);

				// The payment's inventory class is overwritten on every pass, so the last entry in
				// pLines is the one kept.
				payment.setInventoryClass(temp[1]);
				payment.setInventoryClassId(Integer.parseInt(temp[0]));
			}
			//设置产品线------------------------------------------------ end
			payment.setProductLines(pls);
			// Attachments are read from the same session name that saveAttachmentToSession writes.
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			if (key != null) {
				attachKey+=key;
			}
			if (session.get(attachKey) != null) { // 如果session中有添加的附件
				attachments = (List<Attachment>) session.get(attachKey);
			}
			// Product lines have to be set on the payment before createCondition runs, because it
			// reads them. A non-empty supplyChainFinance value switches to the separate status
			// list built for the session user.
			List<ApprovalStatus> statuses=null;
			if(StringUtil.isEmpty(payment.getSupplyChainFinance())){
				statuses=approvalService.findStatus(createCondition(), user);
			}else {
				statuses=approvalService.buildAsListForScf(null, getSessionUser());
			}
			// The manager returns the saved payment; its id is then used to link record codes and
			// inventory.
			payment = paymentApprovalManager.create(statuses, payment, attachments, getUserRoles(), user,mails);
			if(recordCodes!=null&&recordCodes.size()>0){
				paymentManager.addRecord(payment.getId(), payment.getLedger(), recordCodes);
			}
			paymentManager.changePaymentInventory(payment.getId());
			// The attachment list is removed only after a successful save, so a failed attempt can
			// be sent again with the same key.
			session.remove(attachKey);// 清空Session里的附件列表
			response.getWriter().print("success_"+payment.getId());
			return;
		}catch(IllegalSqlParameterException sqlE){
			sqlE.printStackTrace();
			response.getWriter().print(sqlE.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
		}
	}

	/**
	 * Recomputes the payment's inventory and reloads it for the "inventory" view, but only when a
	 * paymentId and a session user are both present. Errors are printed and the view is still
	 * returned.
	 */
	public String updateInventory()throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		try {
			if( paymentId != null && getSessionUser() !=null ){
				paymentManager.changePaymentInventory ( paymentId );
				payment = paymentManager.getPayment( paymentId );
			}
		}catch( Exception e){
			e.printStackTrace();
		}
		return "inventory";
	}
	/**
	 * Builds the lookup for approval statuses from the payment's BU, ledger, product line, account
	 * type and the inherited parent, id and typeCode. It is only valid once payment is set.
	 */
	@Override
	protected ApprovalCondition createCondition() {
		ApprovalCondition condition = new ApprovalCondition();
		condition.setPaymentApproval(true);
		condition.setBuId(payment.getBussinessUnitId());
		condition.setLedger(payment.getLedger());
		condition.setParent(this.parent);
		condition.setParentId(id);
		condition.setProductLineId(payment.getInventoryClassId());//产品线
		condition.setTypeCode(typeCode);
		condition.setAccountType(payment.getAccountType());
		// The list covers every product line of the payment, not only the single inventoryClassId
		// above.
		if(payment.getProductLines()!=null){
			List<Integer>pls=new ArrayList<Integer>();
			for (ApprovalProductLine p : payment.getProductLines()) {
				pls.add(p.getProductLineId());
			}
			condition.setProductLineIdList(pls);
		}
		return condition;
	}
	
	/**
	 * Turns the service's '@'-separated role ids into a comma list, for example "3@7@" becomes
	 * "3@7" and then "3,7". If the lookup throws, the result is the empty string.
	 */
	private String getUserRoles() {
		TUser user=this.getSessionUser();
		String roles=""; 
		try{
			roles=userRoleService.findRoleIdByUser(user);
		}catch (Exception e) {
			e.printStackTrace();
		}
		if(roles.endsWith("@")){
			roles=roles.substring(0, roles.length()-1);
		}
		roles=roles.replaceAll("@",",");
		return roles;
	}
	
	/**
	 * copy付款审批
	 * @throws Exception
	 */
	public String copy()throws Exception{
		// Copies a payment into a new create form. It needs an id and throws NullPointerException
		// without one.
		session.remove("attachmentSession");
		if (id != null) {
			payment = paymentManager.copyPayment(id ,getSessionUser());
			 // plIds mirrors the copied payment's product lines so the form can preselect them.
			 if(payment.getProductLines()!=null&&payment.getProductLines().size()>0){
					plIds=new ArrayList<Integer>();
				for (ApprovalProductLine proPl : payment.getProductLines()) {
					plIds.add(proPl.getProductLineId());
				}
			 }  
			buList=masterService.findBu();//查询BU
			// Ledgers and product lines are restricted to the copied payment's BU and ledger.
			ledgers = ledgerService.findByBu(payment.getBussinessUnitId());//根据Bu获得账簿
			payCompanies = masterService.findPayCompanyList();
			List<Integer> buIds = new ArrayList<Integer>();
			buIds.add(payment.getBussinessUnitId());
			List<String> legs = new ArrayList<String>();
			legs.add(payment.getLedger());
			productLines = productLineService.findByBuAndLedger(buIds, legs);
			currencyList = masterService.findListByLedger(null, "TCurrency", null);
			//根据供应商ID显示对应供应商账号
			vendorBanks = this.vendorService.findVendorBankByVendor(payment.getVendorId());
			// The key has to be issued before the loop below, because saveAttachmentToSession
			// builds its session name from it.
			key = System.currentTimeMillis()+"";// 时间生成唯一key
			
			//copy并且把attach列表显示出来
			 if(payment!=null&&payment.getAttachments()!=null&&payment.getAttachments().size()>0){
					// Each copied attachment is put under the new key so create() stores it with
					// the new payment.
					for (Attachment attachment : payment.getAttachments()) {
						saveAttachmentToSession(attachment);
					}
			 }
			// The copy reuses the create view and nav tag.
			this.paymentApprovalNavTag = "create";
			return "showCreate";
		}
		throw new NullPointerException();
	}
	//维护附件列表
	private void saveAttachmentToSession(Attachment attachment) {
		// Appends to the list under "S_attachment"+key, creating the list on first use, and writes
		// it back into the session.
		List<Attachment> list = null;
		String attachKey = "S_attachment";
		if (key != null) {
			attachKey+=key;
		}
		if (session.get(attachKey) != null) {
			list = (List<Attachment>) session.get(attachKey);
		}
		if (list == null) {
			list = new ArrayList<Attachment>();
		}
		list.add(attachment);
		session.put(attachKey, list);
	}

	/**
	 * 查询所有归属人
	 * @throws Exception
	 */
	public String findAllUser()throws Exception{
		// Every user is returned under "userList".
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8"); 
		response.setCharacterEncoding("UTF-8");
		List<TUser> list =this.userService.findAll();
		ajaxResultMap.put("userList", list);
		return SUCCESS;
	}
	/**
	 * 查看附件列表
	 * @throws Exception
	 */
	public String showPaymentApFileList()throws Exception{
		// Reads the "attachmentSession" entry, not the keyed "S_attachment" list, and returns null
		// as "fileList" when it is absent.
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8"); 
		response.setCharacterEncoding("UTF-8");
		List<Attachment> list = null;
		if (session.get("attachmentSession") != null) { // 如果session中有添加的附件
			list = (List<Attachment>) session.get("attachmentSession");
		} 
		ajaxResultMap.put("fileList", list);
		return SUCCESS;
	}
	
	/**
	 * 付款申请作废
	 * @return
	 * @throws Exception
	 */
	public String invalidApproval()throws Exception{		
		// Voids the payment identified by the inherited id for the session user; mails is passed
		// on to the manager.
		paymentManager.invalidApproval(id, getSessionUser(),mails);
		return "invalid";
	}
	/**
	 * 打印付款审批单
	 * @return
	 * @throws Exception
	 */
	public String print()throws Exception{		
		// Loads by id for the "print" view.
		payment = paymentManager.get(id);
		return "print";
	}
	public String getPaymentApprovalNavTag() {
		return paymentApprovalNavTag;
	}
	public void setPaymentApprovalNavTag(String paymentApprovalNavTag) {
		this.paymentApprovalNavTag = paymentApprovalNavTag;
	}
	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}
	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}
	public Payment getPayment() {
		return payment;
	}

	public void setPayment(Payment payment) {
		this.payment = payment;
	}
	public String getVendorid() {
		return vendorid;
	}

	public void setVendorid(String vendorid) {
		this.vendorid = vendorid;
	}
	public TVendorBank getVendorBank() {
		return vendorBank;
	}

	public void setVendorBank(TVendorBank vendorBank) {
		this.vendorBank = vendorBank;
	}
	public Integer getAttachId() {
		return attachId;
	}

	public void setAttachId(Integer attachId) {
		this.attachId = attachId;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}
	public boolean isCanApproval() {
		return canApproval;
	}

	public void setCanApproval(boolean canApproval) {
		this.canApproval = canApproval;
	}
	public Date getPaidTime() {
		return paidTime;
	}

	public void setPaidTime(Date paidTime) {
		this.paidTime = paidTime;
	}
	
	/**
	 * 详请显示
	 * @return
	 */
	@Override
	public String show() throws Exception {
		// A payment already bound from the request is kept; otherwise it is loaded by id.
		if (payment == null) {
			payment = paymentManager.getPayment(id);
		}
		// The voiding right and the approving right each need the process's per-user permission
		// and a payment status of "N".
		process = approvalService.getApprovalProcess("T_Payment",payment.getId());
		this.abandon = process.canAbandon(getSessionUser().getId()); // 是否可作废
		abandon = payment.getStatus().equals("N")&&abandon;
		this.approval=process.canApproval(getSessionUser().getId());
		this.approval =approval&&payment.getStatus().equals("N");
		this.userMails = process.getUserMails();
		this.defaultUsers = process.getDefaultMails();

		// 归档状态只邮件通知采购员
		if ("payment_cw".equals(process.getCurrentStatus().getStatusKey())) {
			// At the "payment_cw" step the default recipients are replaced by the mail of the user
			// on the first approval in the process list.
			this.defaultUsers.clear();
			defaultUsers.add(((Approval) process.getApprovals().get(0)).getApprovalUser().getUserMail());
		}
		// The configured mails for this node are merged in after the process mails, so they add to
		// the defaults.
		addFixedUserMails("PMT", process.getCurrentStatus().getSubCode(), process.getCurrentStatus().getStatusKey());
		return "detail";
	}
	/**
	 * Looks up mails configured for this flow type, sub code and node. Shown mails are added to
	 * userMails, and entries with the same key overwrite existing ones. Default mails are appended
	 * to checkedUsers. Null or empty results change nothing.
	 */
	private void addFixedUserMails(final String flowTypeCode, final String flowSubCode, final String flowNode)
			throws Exception {
		Map<String, String> fixedUserMails = this.flowDefaultMailsService.findShowMail(flowTypeCode, flowSubCode,
				flowNode);
		if ((fixedUserMails != null) && (!fixedUserMails.isEmpty())) {
			this.userMails.putAll(fixedUserMails);
		}
		List<String> fixedDefaultMails = this.flowDefaultMailsService.findDefaultMail(flowTypeCode, flowSubCode,
				flowNode);
		if ((fixedDefaultMails != null) && (!fixedDefaultMails.isEmpty())) {
			this.checkedUsers.addAll(fixedDefaultMails);
		}
	}
	/**
	 * 关闭
	 * @throws Exception
	 */
	public void close() throws Exception {
		// Writes whatever the manager's close returns straight to the response.
		response.getWriter().print(paymentManager.close(id));
	}
	/**
	 * Loads the payment if it is not bound yet and limits abandon to status "N". Errors are
	 * printed and thrown again so the caller still sees them.
	 */
	@Override
	protected void doShow() throws Exception {
		try {
			this.paymentApprovalNavTag = "list";
			if (payment == null) {
				payment = paymentManager.getPayment(id);
			}
			
			// abandon is assumed to be set already by the caller; here it is only narrowed.
			abandon = payment.getStatus().equals("N")&&abandon;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Builds one page of payment approvals for the session user, using the inherited queryType,
	 * pageNo and pageSize and the filter fields.
	 */
	@Override
	protected Pages doList() throws Exception {
		this.paymentApprovalNavTag = "list";
		buList=masterService.findBu();//查询BU
		paymentApprovalStatuss = PaymentApprovalStatuss.values();//切换状态
		TUser user = getSessionUser();
		Date endTime = null;
		// The end bound is moved one day forward, for example midnight of day D becomes midnight
		// of D+1; the start is passed as given.
		if (end != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(end);
			calendar.add(Calendar.DATE, 1);
			endTime = calendar.getTime();
		}
		// Worked out before the query because findPaymentApproval takes it as a flag.
		this.isFinacePendding = paymentManager.isFinacePendding(queryType, user.getId());
		this.nowdate = CommonUtil.getNowDate("yyyyMMdd HH:mm:ss");
		QueryCondition condition = new QueryCondition(vendorName, productLine, start, endTime, buId,statusCode,sortField,sortOrder,user,paymentDate);// 给Manager添加按供应商和产品线名字进行查找功能的类
		return paymentManager.findPaymentApproval(queryType, user.getId(), condition, pageNo, pageSize,isFinacePendding);// 查询符合条件的付款审批
	}

	/**
	 * 返回所有的付款审批
	 */
	public String listAll() throws Exception {
		// queryType is set before delegating to the inherited list(); doList reads it.
		queryType = "all";
		return list();
	}

	/**
	 * 返回个人待审批的付款审批
	 */
	public String listPendding() throws Exception {
		queryType = "pendding";
		return list();
	}

	/**
	 * 导出付款审批列表
	 */
	public String exportList() throws Exception {// 导出列表
		// Headers are set before list() so the "export" result streams as an XLS attachment named
		// paymentList.xls.
		response.setHeader("Content-Disposition", "attachment; filename=paymentList.xls");
		response.setContentType("application/vnd.ms-excel;charset=UTF-8");
		queryType = "export";
		list();
		return "export";
	}
	
	/**
	 * Returns a single-element list holding the payment's inventoryClassId, loading the payment by
	 * id if needed.
	 */
	@Override
	protected List<Integer> createInventoryList() throws Exception {
		List<Integer> inventoryClassIdList = new ArrayList<Integer>();
		if (payment == null) {
			payment = paymentManager.getPayment(id);
		}
		inventoryClassIdList.add(payment.getInventoryClassId());
		return inventoryClassIdList;
	}
	
	/**
	 * Ids chosen for PDF export; exportTag "ALL", the value getExportAll returns, switches to a
	 * timestamped file name.
	 */
	private List<Integer> exportIds;
	private String exportTag;
	
	public String getExportAll(){
		return "ALL";
	}

	/**
	 * Streams a PDF built by the manager straight to the response and returns null, so no view is
	 * rendered.
	 */
	public String export() throws Exception {
		if( "ALL".equals( exportTag ) ){
			// 重写http报文头
			response.setHeader("Content-Transfer-Encoding", "binary");
			response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "public");
			response.setHeader("Content-Disposition", "attachment; filename=paymentlist_"+CommonUtil.getNowTime()+".pdf");
		} else {
		// 重写http报文头
		response.setHeader("Content-Transfer-Encoding", "binary");
		response.setHeader("Cache-Control",
				"must-revalidate, post-check=0, pre-check=0");
		response.setHeader("Pragma", "public");
		response.setHeader("Content-Disposition",
				"attachment; filename=payments.pdf");}
		
		// Both branches differ only in the file name; the content type is shared.
		response.setHeader("Content-Type", "application/pdf");
		OutputStream out = response.getOutputStream();// 得到输出流
		// exportTag is passed on as well, so the manager can tell an "ALL" export from a
		// selection.
		paymentManager.exportPdf( exportIds ,out, exportTag );// 调用导出方法
		out.flush();
		out.close();
		return null;
	}

	/**
	 * Same filter rules as doList with queryType "all", but page number and size are -1 and the
	 * finance-pending flag is false.
	 */
	public String downloadPaymentList() throws Exception {
		queryType = "all";
		TUser user = getSessionUser();
		Date endTime = null;
		// As in doList, the end bound becomes the start of the following day.
		if (end != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(end);
			calendar.add(Calendar.DATE, 1);
			endTime = calendar.getTime();
		}
		QueryCondition condition = new QueryCondition(vendorName, productLine, start, endTime, buId,
				statusCode, sortField, sortOrder, user,paymentDate);
		Pages pages = paymentManager.findPaymentApproval(queryType, user.getId(), condition, -1, -1, false);// 查询符合条件的付款审批
		// The result list is cast to payments and turned into workbook bytes held in fileStream.
		fileStream = createDownloadFile((List<Payment>) pages.getList());
		return SUCCESS;
	}

	/**
	 * @param list
	 * @return
	 * @throws Exception
	 */
	private InputStream createDownloadFile(List<Payment> list)
			throws Exception {
		// Fills a copy of the template's first sheet, then deletes the original so only the filled
		// copy is written.
		String templatePath = null;
		InputStream excelStream = null;
		if (list == null) {
			list = new ArrayList<Payment>();
		}
		// The template folder comes from the "template" property, relative to the web app root.
		templatePath = ServletActionContext.getServletContext()
					.getRealPath("")
					+ "/"
					+ PropertyConfigurer.getString("template");
		FileInputStream fis = new FileInputStream(templatePath
						+ "/paymentList.xls");
		HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
		fis.close();
		// Rows are written into the clone, so the original sheet stays untouched until it is
		// removed.
		HSSFSheet sheet = wb.cloneSheet(0);

		Payment payment = null;

		HSSFCellStyle[] style = new HSSFCellStyle[9];
		// Row 1 of the template carries one style per column for nine columns, captured before row
		// 1 is overwritten by data.
		for (int i = 0; i < 9; i++) {
			style[i] = sheet.getRow(1).getCell(i).getCellStyle();
		}

		// Payment i goes to row i+1, below the header row 0; null entries leave their row empty.
		for (int i = 0; i < (list.size()); i++) {
			// col starts at -1 and each ++col runs before style[col] is read, so cells go to
			// columns 0 through 8 with the matching styles. The amount is rounded up to two
			// places, so 10.001 becomes "10.01".
			int col = -1;
			HSSFRow row = sheet.createRow(i + 1);
			row.setHeight((short) 300);
			payment= list.get(i);
			// 如果改变列的顺序请 在Excel中 设计模板
			if (payment != null){
				//序列号,BU,供应商名,产品线,总金额,币种,审批时间,当前状态,状态人
				ExportExcelUtil.createCell(row, ++col,
							payment.getSeriesNum(), style[col]);
				ExportExcelUtil.createCell(row, ++col, payment
							.getBussinessUnit(), style[col]);
				ExportExcelUtil.createCell(row, ++col, payment
							.getVendorName(), style[col]);
				ExportExcelUtil.createCell(row, ++col,
						formatProductLineDisplay(payment.getProductLines()), style[col]);
				
				//金额要单独处理
				ExportExcelUtil.createCell(row, ++col, payment
						.getSumprice().setScale(2,RoundingMode.UP).toString(), style[col]);

				ExportExcelUtil.createCell(row, ++col, payment
						.getCurrency(), style[col]);
				
				ExportExcelUtil.createCell(row, ++col, DateUtil
							.getDate(payment.getCreateTime(), 9),
					style[col]);
				// A payment without a current approval gets an empty status, and status "D" adds
				// the "(已作废)" suffix.
				String status = payment.getCurrApproval()!=null?payment.getCurrApproval().getNotes():"";
				if ( "D".equals(payment.getStatus())) {
					status = status + "(已作废)";
				}
				ExportExcelUtil.createCell(row, ++col, status, style[col]);
				ExportExcelUtil.createCell(row, ++col, payment
						.getCheckUsers(), style[col]);
			}
		}
		// After removal the clone becomes the only sheet in the written file.
		wb.removeSheetAt(0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		excelStream = new ByteArrayInputStream(out.toByteArray());
		out.close();
		return excelStream;
	}
	
	/**
	 * Joins product line names with commas and then cuts the last character, the trailing comma,
	 * so two lines A and B give "A,B".
	 */
	private String formatProductLineDisplay(Set<ApprovalProductLine> productLineList){
		StringBuilder sb = new StringBuilder();
		for(ApprovalProductLine productLine:productLineList){
			sb.append(productLine.getProductLine());
			sb.append(",");
		}
		return sb.toString().substring(0, sb.length()-1);
	}
	
	/**
	 * Renders the payment list through the FreeMarker template "paymentList_template.ftl" and
	 * streams it as an XLS attachment.
	 */
	public String downloadPLP() throws Exception{
		List<PaymentListPo> list = this.paymentManager.findPaymentListPo(listPo);
		
		// Templates load from the web app folder; template errors are ignored rather than stopping
		// the output.
		Configuration configure = new Configuration();
		configure.setDefaultEncoding("utf-8");
		configure.setServletContextForTemplateLoading(ServletActionContext.getServletContext(), "/WEB-INF/template/admin/approval/payment/");// 模版路径

		configure.setObjectWrapper(new DefaultObjectWrapper());
		configure.setTemplateExceptionHandler(TemplateExceptionHandler.IGNORE_HANDLER);

		Template template = configure.getTemplate("paymentList_template.ftl");// 获得模版对象 

		// Struts will not run a result for the returned SUCCESS, because the response is written
		// here.
		ActionContext.getContext().getActionInvocation().getProxy().setExecuteResult(false) ;// 不返回视图
		 
		HttpServletResponse response= ServletActionContext.getResponse();
		response.setHeader("Content-Transfer-Encoding", "binary");
		response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
		response.setHeader("Pragma", "public");
		response.setHeader("Content-Disposition", "attachment; filename=paymentList.xls");
		
		response.setContentType("application/vnd.ms-excel");
		OutputStream os = response.getOutputStream();
		
		Map<String, Object> dataMap = new HashMap<String, Object>();// 要传入模版的数据
		dataMap.put("list", list);
			 
		// Failures while rendering or writing are printed and not thrown, so the action still
		// returns SUCCESS.
		try {
			Writer out = new BufferedWriter(new OutputStreamWriter(os,"utf-8"));// 设置输出流编码
			template.process(dataMap, out);
			out.close();
			os.flush();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}
	
	/**
	 * Always true for payment approvals; the base class reads it.
	 */
	@Override
	protected boolean isLinkUser() {
		return true;
	}

	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public Date getEnd() {
		return end;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<String> getLedgers() {
		return ledgers;
	}

	public void setLedgers(List<String> ledgers) {
		this.ledgers = ledgers;
	}

	public List<TProductLine> getProductLines() {
		return productLines;
	}

	public void setProductLines(List<TProductLine> productLines) {
		this.productLines = productLines;
	}

	public String getAddPayee() {
		return addPayee;
	}

	public void setAddPayee(String addPayee) {
		this.addPayee = addPayee;
	}

	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<TCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public List<TVendorBank> getVendorBanks() {
		return vendorBanks;
	}

	public void setVendorBanks(List<TVendorBank> vendorBanks) {
		this.vendorBanks = vendorBanks;
	}

	public List<Integer> getExportIds() {
		return exportIds;
	}

	public void setExportIds(List<Integer> exportIds) {
		this.exportIds = exportIds;
	}

	public List<String> getPLines() {
		return pLines;
	}

	public void setPLines(List<String> pLines) {
		this.pLines = pLines;
	}

	
	public List<Integer> getPlIds() {
		return plIds;
	}
	public void setPlIds(List<Integer> plIds) {
		this.plIds = plIds;
	}
	public ApprovalProcess getProcess() {
		return process;
	}
	public void setProcess(ApprovalProcess process) {
		this.process = process;
	}
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
	public String getProductLine() {
		return productLine;
	}
	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	public void setBuId(Integer buId) {
		this.buId = buId;
	}
	public Integer getBuId() {
		return buId;
	}
	public void setBuName(String buName) {
		this.buName = buName;
	}
	public String getBuName() {
		return buName;
	}
	public InputStream getFileStream() {
		return fileStream;
	}
	public String getDownloadName() {
		return downloadName;
	}
	public String getExportTag() {
		return exportTag;
	}
	public void setExportTag(String exportTag) {
		this.exportTag = exportTag;
	}
	public List<TPayCompany> getPayCompanies() {
		return payCompanies;
	}
	public void setPayCompanies(List<TPayCompany> payCompanies) {
		this.payCompanies = payCompanies;
	}
	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getVendorCode() {
		return vendorCode;
	}
	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}
	public String getInventoryClass() {
		return inventoryClass;
	}
	public void setInventoryClass(String inventoryClass) {
		this.inventoryClass = inventoryClass;
	}
	public List<String> getRecordCodes() {
		return recordCodes;
	}
	public void setRecordCodes(List<String> recordCodes) {
		this.recordCodes = recordCodes;
	}
	public PaymentApprovalStatuss[] getPaymentApprovalStatuss() {
		return paymentApprovalStatuss;
	}
	public void setPaymentApprovalStatuss(
			PaymentApprovalStatuss[] paymentApprovalStatuss) {
		this.paymentApprovalStatuss = paymentApprovalStatuss;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public Integer getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}
	public Integer getSortField() {
		return sortField;
	}
	public void setSortField(Integer sortField) {
		this.sortField = sortField;
	}
	public TPaymentInventory getPayInventory() {
		return payInventory;
	}
	public void setPayInventory(TPaymentInventory payInventory) {
		this.payInventory = payInventory;
	}
	/**
	 * Accessor names differ from the field, getIsFinacePendding and setFinacePendding, and views
	 * bind through these names.
	 */
	public boolean getIsFinacePendding() {
		return isFinacePendding;
	}
	public void setFinacePendding(boolean isFinacePendding) {
		this.isFinacePendding = isFinacePendding;
	}
	public String getNowdate() {
		return nowdate;
	}
	public void setNowdate(String nowdate) {
		this.nowdate = nowdate;
	}
	public Integer getPaymentId() {
		return paymentId;
	}
	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}
	public Date getPaymentDate() {
		return paymentDate;
	}
	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}
	public PaymentListPo getListPo() {
		return listPo;
	}
	public void setListPo(PaymentListPo listPo) {
		this.listPo = listPo;
	}
	
}
