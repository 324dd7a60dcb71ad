/*
 * A Struts action that drives the payment approval flow, from the entry page through creation,
 * approval and export. AJAX lookups (ledgers, departments, product lines, vendors, receipt
 * records, banks) fill ajaxResultMap for the front end, or print a plain status text to the
 * response. create() builds the request from the bound payment and productLines fields, saves it
 * with the session attachments keyed by key, mails the approvers and adds receipt records. The
 * approval handlers load the flow for payment.getId(), check the session user's right to approve,
 * then update the row before approving. Export methods stream a PDF, a POI-built workbook or a
 * FreeMarker-rendered sheet.
 */
package com.braverel.approval.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.NewPaymentApproval;
import com.braverel.approval.po.NewPaymentApprovalInventory;
import com.braverel.approval.po.NewPaymentApprovalPayRecord;
import com.braverel.approval.po.NewPaymentApprovalProductLine;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IFlowDefaultMailsService;
import com.braverel.approval.service.INewPaymentApprovalService;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TPayCompany;
import com.braverel.db.po.TProductLine;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVendor;
import com.braverel.db.po.TVendorBank;
import com.braverel.db.po.TVendorLedger;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.payment.po.VendorLedgerBank;
import com.braverel.service.ILedgerService;
import com.braverel.service.IMasterService;
import com.braverel.service.IProductLineService;
import com.braverel.service.ISerialService;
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
 * 新的付款审批流程。
 */
public class NewPaymentApprovalAction extends ApprovalBaseAction {

	/**
	 * Listed because the class takes part in Java serialization.
	 */
	private static final long serialVersionUID = -3182500563965925525L;
	
	// =====================================================================
	// 需要注入的变量
	@Autowired
	private IMasterService masterService;
	@Autowired
	private ILedgerService ledgerService;
	@Autowired
	private IProductLineService productLineService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private INewPaymentApprovalService newPaymentApprovalService;
	@Autowired
	private IVendorService vendorService;
	@Autowired
	private ISerialService serialService;
	@Autowired
	private IFlowDefaultMailsService flowDefaultMailsService;
	@Autowired
	private IUserService userService;

	// ========================================================================
	// 返回html界面类型跳转或ajax所需变量
	private Map<String, Object> ajaxResultMap;

	// ========================================================================
	// 表单控件所需变量
	private Integer buId;
	private Integer vendorid;
	private String ledger;
	private String startDate;
	private String endDate;
	private String vendorCode;
	private String inventoryClass;
	private TVendorBank vendorBank;

	// ========================================================================
	// 查询条件所需参数
	private List<TBu> buList;
	private List<TCurrency> currencyList;
	private List<TPayCompany> payCompanies;

	// =========================================================================
	// 附件在session中存放时使用的key
	private String key;

	/**
	 * Entries in the form "id:name", for example "12:Laptop". create() splits each one on the
	 * colon into a product line id and a name.
	 */
	private List<String> productLines;

	/**
	 * Receipt record codes tied to the new request after it is saved; see create().
	 */
	private List<String> recordCodes;

	// 付款审批表单
	private NewPaymentApproval payment;
	private NewPaymentApprovalInventory inventory;
	/**
	 * When this holds "add", create() first saves the vendor's payee from the form.
	 */
	private String addPayee;

	// ============================================================================
	// 显示所需参数
	private Integer id;

	// =============================================================================
	// 导出所用的变量
	private String exportTag;

	// ============================================================================
	// 待审批界面显示的当前时间

	private String nowdate;
	// =============================================================================
	// 导出excel所用的变量
	private InputStream fileStream = null;
	private String downloadName = "paymentList.xls";

	private List<Integer> exportIds;
	
	/**
	 * Default target path, exposed through getReturnUrl().
	 */
	private String returnUrl = "/approval/payment_allApproval";

	/**
	 * 考虑到使用的公共jsp界面的通用性，需要父级分类名称
	 */
	public String getParent() {
		return AppType.NEWPAYMENT.getParentName();
	}
	
	
	
	/**
	 * 导出所有
	 */
	public String getExportAll() {
		return "ALL";
	}
	
	/**
	 * 紧急程度：急件
	 * */
	public String getUrgent(){
		return "U";
	}
	
	/**
	 * 普通件
	 * */
	public String getNormal(){
		return "N";
	}

	/**
	 * @desc : 到首页，准备BU、币种、付款公司列表，并生成附件所用的key
	 */
	public String index() throws Exception {
		buList = masterService.findBu();
		currencyList = masterService.findCurrencyList();
		payCompanies = masterService.findPayCompanyList();
		
		this.key=System.currentTimeMillis()+"";

		return "index";
	}

	/**
	 * 配置邮件
	 * */
	public String showConfirmMail() throws Exception {
		// With no product lines, no payment or no BU, the approval route cannot be built, so the
		// page is flagged at once.
		if (productLines == null || productLines.isEmpty() || payment == null
				|| payment.getBussinessUnitId() == null) {
			subCodeNotExisted = true;
			return "mail";
		}
		try {
			List<FlowApprovalProcess> fapList = null;
			// 是否需要SCF付款
			if (StringUtil.isEmpty(payment.getSupplyChainFinance())) {
				ApprovalNode approvalNode = newPaymentApprovalService.buildAN(
						payment.getBussinessUnitId(),
						payment.getAccountType(), productLines, null,
						getSessionUser(), payment.getAgentPurchasing());
				// For agent purchasing "Y1", a project manager node, built from the user looked up
				// by projectManagerId, is passed to findFap together with the route node.
				if("Y1".equals(payment.getAgentPurchasing())){
					TUser projectManager = userService.findById(payment.getProjectManagerId());
					ApprovalNode projectManagerNode = new ApprovalNode(
							AppType.NEWPAYMENT.getTypeCode(),
							projectManager.getNickName(), projectManager, "project_check", "项目经理审批",
							0.1d);
					fapList = flowApprovalService
							.findFap(approvalNode, projectManagerNode);
				}
				else
					fapList = flowApprovalService.findFap(approvalNode);
			} else {
				fapList = newPaymentApprovalService.buildFapListForScf(null,
						getSessionUser());
			}
			if (fapList == null || fapList.isEmpty()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			// The process is built from the matched approval list. The request is only accepted
			// when every node has someone to approve it, which nodeHaveUser() checks.
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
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
	 * @desc : 根据buId获取该bu下的总账号
	 */
	public String findLedgerByBu() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		if (buId == null) {
			return SUCCESS;
		}
		// Looks up the ledgers of a single BU; the ledger list goes into the map only when it has
		// entries.
		List<String> _ledgerList = ledgerService.findByBu(buId);
		if (_ledgerList != null && !_ledgerList.isEmpty()) {
			ajaxResultMap.put("ledgerList", _ledgerList);
		}
		return SUCCESS;
	}

	/**
	 * @desc : 获取BU关联的部门
	 */
	public String findDepartmentListByBu() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		if (buId == null) {
			return SUCCESS;
		}
		// The service takes a list of BU ids, so the single buId is wrapped in a one-element list.
		List<Integer> buIdList = new ArrayList<Integer>();
		buIdList.add(buId);

		List<TDepartment> departmentList = masterService
				.findDepartmentListByBu(buIdList);
		if (departmentList != null && !departmentList.isEmpty()) {
			ajaxResultMap.put("departmentList", departmentList);
		}
		return SUCCESS;
	}

	/**
	 * @desc : 获取BU关联的产品线
	 */
	public String findProductLineByBu() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		if (buId == null) {
			return SUCCESS;
		}
		List<Integer> buIdList = new ArrayList<Integer>();
		buIdList.add(buId);

		// A null ledger is passed, so product lines are looked up by BU alone.
		List<TProductLine> productLineList = productLineService.findByBuAndLedger(buIdList,null);
		if (productLineList != null && !productLineList.isEmpty()) {
			ajaxResultMap.put("productLineList", productLineList);
		}
		return SUCCESS;
	}

	/**
	 * @Desc : 所有关联的供应商,只要关联了总账号就行
	 * @return String
	 */
	public String findAllVendor() throws Exception {
		ajaxResultMap = new HashMap<>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<TVendorLedger> list = vendorService.findVendorByLedger(ledger);
		// Unlike the BU lookups, the vendor list is put into the map even when it is empty or
		// null.
		ajaxResultMap.put("vendorList", list);
		return SUCCESS;
	}

	/**
	 * 查询供应商对应的入库单记录
	 */
	public String findRecordCodeList() throws Exception {
		ajaxResultMap = new HashMap<>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// The ledger, the date range, the vendor code and the inventory class bound from the
		// request are passed straight through as filters.
		List<NewPaymentApprovalPayRecord> list = newPaymentApprovalService
				.findRecordCodeList(ledger, startDate, endDate, vendorCode,
						inventoryClass);
		ajaxResultMap.put("recordCodeList", list);
		return SUCCESS;
	}

	/**
	 * 回显供应商的银行。
	 */
	public String findVendorBack() throws Exception {
		ajaxResultMap = new HashMap<>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		VendorLedgerBank bank = vendorService.findBank(vendorCode, ledger);
		// With no bank on record, the map stays empty and the page keeps its own fields.
		if (bank != null) {
			ajaxResultMap.put("bank", bank);
		}
		return SUCCESS;
	}

	/**
	 * 在新建申请时增加供应商银行信息
	 */
	public void addBank() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			if (vendorBank == null) {
				response
						.getWriter()
						.print("供应商账号不能为空，请截屏并联系管理员。");
				return;
			}
			// 清空id，作为新记录保存
			vendorBank.setId(null);
			// 校验是否为空,null或空字符串为空
			if (StringUtil.isEmpty(vendorBank.getAccount())) {
				response.getWriter().print("供应商账号不能为空");
				return;
			}
			if (StringUtil.isEmpty(vendorBank.getBank())) {
				response.getWriter().print("供应商银行不能为空");
				return;
			}
			if (vendorBank.getVendorId() == null) {
				response.getWriter().print("供应商不能为空");
				return;
			}
			// A TVendor holding only the id is enough to link the bank row to its vendor.
			TVendor vendor = new TVendor();
			vendor.setId(vendorBank.getVendorId());
			vendorBank.setTVendor(vendor);
			vendorService.insertVendorBank(vendorBank);
			response.getWriter().print("0");
			return;
		} catch (IllegalSqlParameterException sqlE) {
			sqlE.printStackTrace();
			response.getWriter().print(sqlE.getMessage());
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
			return;
		}
	}

	/**
	 * 创建新的审批
	 */
	public void create() throws Exception {
		try {
			if (payment == null) {
				response.getWriter()
						.print("数据表单验证失败，请截屏并联系管理员");
				return;
			}
			TUser userForLoginSession = getSessionUser();
			if (userForLoginSession == null) {
				response.getWriter()
						.print("用户不能为空，请截屏并联系管理员");
				return;
			}
			
			//保存供应商收款人
			if("add".equals(addPayee)){
				vendorService.saveVendorPayee(payment.getVendorId(),payment.getVendorBankName());
			}
			
			// 表单信息处理。
			payment.setCreateUserId(userForLoginSession.getId());
			payment.setCreateUserName(userForLoginSession.getName());
			payment.setCheckUsers(userForLoginSession.getName());

			// Takes the next serial for payment approvals and stores it as the request number.
			payment.setSeriesNum(serialService
					.saveAndfindSerial(TSerialType.APPROVAL_PAYMENT.getType()));

			// 付款名称为供应商名称加当前日期
			payment.setPaymentName(payment.getVendorName()+CommonUtil.getNowDate());
			// 产品大类,产品大类名称
			// BU为1和8以外时，产品线取表单中的存货大类
			if (!payment.getBussinessUnitId().equals(1)
					&& !payment.getBussinessUnitId().equals(8)) {
				productLines = new ArrayList<String>();
				productLines.add(payment.getInventoryClassId() + ":"
						+ payment.getInventoryClass());
			}
			// 组装产品线
			Set<NewPaymentApprovalProductLine> pls = new HashSet<NewPaymentApprovalProductLine>();
			// Each "id:name" entry becomes a product line row with approvaled set to "0". The
			// payment's inventory class id and name are overwritten on every pass, so they end up
			// holding the last entry. For example ["3:A","7:B"] leaves 7 and "B". A non-numeric id
			// throws and ends in the generic catch.
			for (String s : productLines) {
				String[] temp = s.split(":");
				NewPaymentApprovalProductLine pl = new NewPaymentApprovalProductLine();
				pl.setProductLineId(Integer.parseInt(temp[0]));
				pl.setProductLine(temp[1]);
				// 默认0
				pl.setApprovaled("0");
				pls.add(pl);
				payment.setInventoryClass(temp[1]);
				payment.setInventoryClassId(Integer.parseInt(temp[0]));
			}
			payment.setProductLines(pls);

			// 补充附件信息
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			// With no key, the plain "S_attachment" entry is used.
			if (key != null) {
				attachKey += key;
			}
			if (session.get(attachKey) != null) {
				attachments = (List<Attachment>) session.get(attachKey);
			}

			NewPaymentApproval saveNpa = newPaymentApprovalService.saveNPA(
					payment, attachments, userForLoginSession);
			// Mails, receipts and inventory are only handled once the save returns a row with an
			// id.
			if (saveNpa != null && saveNpa.getId() != null) {
				// 发送审批邮件
				newPaymentApprovalService.sendMail(mails, saveNpa,
						userForLoginSession);
				// 新增对应的入库单记录
				if (recordCodes != null && recordCodes.size() > 0) {
					// Failures here and in the stored procedure call below are only logged, so the
					// request still counts as created and the page still gets "success_".
					try {
						newPaymentApprovalService.addRecord(saveNpa.getId(),
								saveNpa.getLedger(), recordCodes);
					} catch (Exception e) {
						log.info("增加付款审批对应入库单记录失败。id为" + saveNpa.getId());
					}
				}
				//调用存储过程，更新保存产品库存
				try{
				newPaymentApprovalService.changePaymentInventory(saveNpa.getId());
				}catch(Exception e){
					log.info("调存储过程，保存应付产品库存列表失败。id为" + saveNpa.getId());
				}
				// 注意，这里要remove这个附件列表
				session.remove(attachKey);
				response.getWriter()
						.print("success_" + saveNpa.getId());
				return;
			} else {
				response.getWriter()
						.print("数据库插入异常，请联系管理员或稍后再试");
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
	 * 跳转到待我审批界面。
	 */
	public String penddingApproval() throws Exception {
		// "P" selects the requests waiting on the session user. Here no payment filter is used.
		pages = newPaymentApprovalService.findPages(null, "P",
				getSessionUser(), pageNo, pageSize);
		
		// Time text shown on the pending page, for example "20240101 08:30:00".
		nowdate= CommonUtil.getNowDate("yyyyMMdd HH:mm:ss");
		return "pendding";
	}


	/**
	 * 跳转到付款审批的所有列表
	 */
	public String allApproval() throws Exception {
		// The BU list is loaded first so the filter drop-down is filled on both paths.
		buList = masterService.findBu();
		
		// A null payment means no filter was submitted; otherwise the bound payment carries the
		// search conditions. "A" selects the full list.
		if (payment == null) {
			pages = newPaymentApprovalService.findPages(null, "A",
					getSessionUser(), pageNo, pageSize);
			return "all";
		}
		pages = newPaymentApprovalService.findPages(payment, "A",
				getSessionUser(), pageNo, pageSize);
		return "all";
	}

	/**
	 * 导出付款明细单PDF，根据exportTag区分导出全部或导出选中的单据。
	 */
	public String export() throws Exception {
		// "ALL" gives a time-stamped file name; selected ids give the fixed name payments.pdf.
		// Both paths send the same caching headers.
		if ("ALL".equals(exportTag)) {
			response.setHeader("Content-Transfer-Encoding", "binary");
			response.setHeader("Cache-Control",
					"must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "public");
			response
					.setHeader(
							"Content-Disposition",
							"attachment; filename=paymentlist_"
									+ CommonUtil.getNowTime() + ".pdf");
		} else {
			response.setHeader("Content-Transfer-Encoding", "binary");
			response.setHeader("Cache-Control",
					"must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "public");
			response.setHeader("Content-Disposition",
					"attachment; filename=payments.pdf");
		}

		response.setHeader("Content-Type", "application/pdf");

		OutputStream out = response.getOutputStream();

		// The service writes the PDF straight into the servlet stream. The method then returns
		// null so that Struts renders no view over it.
		newPaymentApprovalService.exportPdf(exportIds, out, exportTag);

		out.flush();
		out.close();
		return null;
	}

	/**
	 * 按查询条件导出当前页的付款列表。
	 * 这里是直接下载文件
	 */
	public String downloadPaymentList() throws Exception {
		if (payment == null) {
			pages = newPaymentApprovalService.findPages(null, "A",
					getSessionUser(), pageNo, pageSize);
			return "all";
		}
		pages = newPaymentApprovalService.findPages(payment, "A",
				getSessionUser(), pageNo, pageSize);
		fileStream = createDownloadFile((List<NewPaymentApproval>) pages.getList());
		return SUCCESS;
	}

	/**
	 * Copies the first sheet of the paymentList.xls template, whose folder is set by the
	 * "template" property under the web root. It fills the copy from row 1 down and drops the
	 * original sheet. The whole workbook is built in memory and handed back as a byte stream.
	 */
	private InputStream createDownloadFile(List<NewPaymentApproval> list)
			throws Exception {
		InputStream excelStream = null;
		if (list == null) {
			list = new ArrayList<NewPaymentApproval>();
		}
		String templatePath = ServletActionContext.getServletContext()
				.getRealPath("")
				+ "/"
				+ PropertyConfigurer.getString("template");
		FileInputStream fis = new FileInputStream(templatePath
				+ "/paymentList.xls");
		HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
		fis.close();

		// 作为模板的Sheet
		HSSFSheet sheet = wb.cloneSheet(0);

		NewPaymentApproval payment = null;

		// 预先定义9个cell的style
		HSSFCellStyle[] style = new HSSFCellStyle[9];
		for (int i = 0; i < style.length; i++) {
			style[i] = sheet.getRow(1).getCell(i).getCellStyle();
		}

		for (int i = 0; i < list.size(); i++) {
			// col starts at -1 and is raised before each cell, so the nine cells land in columns 0
			// to 8 with style[col] matching.
			int col = -1;
			HSSFRow row = sheet.createRow(i + 1);
			// Height is given in twips, 1/20 of a point, so 15 * 20 sets a 15-point row.
			row.setHeight((short) (15 * 20));
			payment = list.get(i);
			// A null entry leaves a blank row in its place, so later rows keep their index.
			if (payment != null) {
				col++;
				ExportExcelUtil.createCell(row, col, payment.getSeriesNum(), style[col]);// 申请编号

				col++;
				ExportExcelUtil.createCell(row, col, payment.getBussinessUnit(), style[col]);// BU

				col++;
				ExportExcelUtil.createCell(row, col, payment.getVendorName(), style[col]);// 供应商名称

				col++;
				ExportExcelUtil.createCell(row, col,
						formatProductLineDisplay(payment.getProductLines()),
						style[col]);// 产品大类

				col++;
				// The amount is rounded up to two places before output, for example 12.341 becomes
				// "12.35".
				ExportExcelUtil.createCell(row, col, payment.getSumprice()
						.setScale(2, RoundingMode.UP).toString(),
						style[col]);// 付款金额

				col++;
				ExportExcelUtil.createCell(row, col, payment.getCurrency(), style[col]);// 币种

				col++;
				ExportExcelUtil.createCell(row, col,
						DateUtil.getDate(payment.getCreateTime(), 9),
						style[col]);// 创建时间

				// The status text comes from the current node's notes and is empty when there is
				// none. Status "D" appends the voided mark, for example "财务审批(已作废)".
				String status = payment.getCurrentStatus() != null ? payment
						.getCurrentStatus().getNotes() : "";
				if ("D".equals(payment.getStatus())) {
					status += "(已作废)";
				}
				col++;
				ExportExcelUtil.createCell(row, col, status, style[col]);// 状态

				col++;
				ExportExcelUtil.createCell(row, col, payment.getCheckUsers(), style[col]);// 签核人
			}
		}
		wb.removeSheetAt(0);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);

		excelStream = new ByteArrayInputStream(out.toByteArray());
		out.close();

		return excelStream;
	}

	/**
	 * Joins product line names with commas and cuts the trailing comma. Two lines A and B give
	 * "A,B". The order follows the set's iteration.
	 */
	private String formatProductLineDisplay(
			Set<NewPaymentApprovalProductLine> productLineList) {
		if (productLineList == null || productLineList.isEmpty()) {
			return "";
		}

		StringBuilder sb = new StringBuilder();

		for (NewPaymentApprovalProductLine productLine : productLineList) {
			sb.append(productLine.getProductLine());
			sb.append(",");
		}

		return sb.toString().substring(0, sb.length() - 1);
	}

	/**
	 * 显示一个付款审批的详细信息
	 */
	public String show() throws Exception {
		// Missing ids and unknown ids throw rather than return a view.
		if (id == null) {
			throw new IllegalArgumentException("ID为null");
		}

		payment = newPaymentApprovalService.findById(id);

		if (payment == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}

		// 判断当前登陆人能否审批
		flowProcess = flowApprovalProcessService.getFlowProcess(
				AppType.NEWPAYMENT.getParentName(), payment.getId());
		// Sets the page flags: whether the session user may approve now, and whether the flow is
		// voided or finished, judged from the payment status.
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(payment.getStatus());

		userMails = flowProcess.getUserMails();
		// 默认邮箱只有节点最后一个审批人才有
		if (flowProcess.nodeLastApproval()) {
			defaultUsers = flowProcess.getDefaultMails();
		}
		// 流程最后一次审批时，默认邮件加上申请人
		if (flowProcess.flowLastApproval()) {
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		// Fixed mails are matched on the payment type code, the BU id as text and the current
		// node's approval status.
		addFixedUserMails(AppType.NEWPAYMENT.getTypeCode(), payment
				.getBussinessUnitId() + "", flowProcess.getCurrentStatus()
				.getApprovalStatus());
		return "show";
	}

	/**
	 * Merges the configured fixed addresses into the lists already built. The service's map
	 * results are put into userMails with putAll, so an entry with the same key replaces the
	 * earlier one. The default mails are appended to defaultUsers.
	 */
	private void addFixedUserMails(String flowTypeCode, String flowSubCode,
			String flowNode) throws Exception {
		Map<String, String> fixedUserMails = flowDefaultMailsService
				.findShowMail(flowTypeCode, flowSubCode, flowNode);
		if (fixedUserMails != null && !fixedUserMails.isEmpty()) {
			userMails.putAll(fixedUserMails);
		}
		List<String> fixedDefaultMails = flowDefaultMailsService
				.findDefaultMail(flowTypeCode, flowSubCode, flowNode);
		if (fixedDefaultMails != null && !fixedDefaultMails.isEmpty()) {
			defaultUsers.addAll(fixedDefaultMails);
		}
	}

	/**
	 * AJAX提交，填报出货计划
	 */
	public void updateShipPlan() throws Exception {
		try {
			// The inventory row must carry an id, because the update targets an existing row.
			if (inventory == null || inventory.getId() == null) {
				response.getWriter()
						.print("出货计划不能为空，请截屏并联系管理员。");
				return;
			}
			//update
			newPaymentApprovalService.updateShipPlan(inventory);
			response.getWriter().print("success");
		} catch (IllegalSqlParameterException sqlE) {
			sqlE.printStackTrace();
			response.getWriter().print(sqlE.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
		}
	}

	/**
	 * Reruns the inventory stored procedure for the request and reloads it. Nothing happens
	 * without an id or a logged-in user, and any error is only printed. The "inventory" view is
	 * returned in every case.
	 */
	public String updateInventory() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {

			if (id != null && getSessionUser() != null) {
				newPaymentApprovalService.changePaymentInventory(id);
				payment = newPaymentApprovalService.findById(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "inventory";
	}

	/**
	 * 打印付款审批单
	 */
	public String print() throws Exception {

		payment = newPaymentApprovalService.findSingleById(id);
		return "print";
	}

	/**
	 * 如果立即审批，提交
	 */
	public void cwApproval() throws Exception {
		// 校验： 1.必须写付款时间 2.当前用户有流程审批权限

		if (payment == null || payment.getId() == null) {
			response.getWriter().print("数据不完整");
			return;
		}

		if (payment.getPaidTime() == null) {
			response.getWriter().print("付款时间不能为空");
			return;
		}

		try {
			// The flow is loaded by the payment type's parent name and the request id. The right
			// to approve is judged against the current node.
			flowProcess = flowApprovalProcessService.getFlowProcess(
					AppType.NEWPAYMENT.getParentName(), payment.getId());
			haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			if (haveAuthority) {
				// The row is updated before the approval step, so the paid time is stored before
				// the flow moves on.
				newPaymentApprovalService.updateNpa(payment);
				// 审批
				flowApprovalService.approval(
						AppType.NEWPAYMENT.getParentName(), payment.getId(),
						getSessionUser(), mails);

				response.getWriter().print("success");
			} else {
				response.getWriter().print("用户没有审批权限");
			}

		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");

		}
	}

	/**
	 * 财务批量签核
	 */
	public void cwAllApproval() throws Exception {
		// 付款时间取当前时间，只审批当前用户有流程审批权限的单据

		if (exportIds == null || exportIds.isEmpty()) {
			response.getWriter().print("需要付款单据为空");
			return;
		}

		Date nowDate = new Date();
		try {

			for (Integer id : exportIds) {
				// A new object holding only the id and paid time is passed to updateNpa for each
				// id, not the bound payment.
				NewPaymentApproval paymentByAll = new NewPaymentApproval();
				paymentByAll.setId(id);
				paymentByAll.setPaidTime(nowDate);

				flowProcess = flowApprovalProcessService.getFlowProcess(
						AppType.NEWPAYMENT.getParentName(),
						paymentByAll.getId());
				haveAuthority = flowProcess.canApproval(getSessionUser()
						.getId());
				if (haveAuthority) {

					// 更新数据
					newPaymentApprovalService.updateNpa(paymentByAll);
					// 审批
					flowApprovalService.approval(
							AppType.NEWPAYMENT.getParentName(),
							paymentByAll.getId(), getSessionUser(), mails);
				}
			}

			response.getWriter().print("success");

		} catch (Exception e) {
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");

		}
	}

	/**
	 * 应付确认
	 */
	public void apApproval() throws Exception {
		// 校验： 1.必须写预付款时间 2.当前用户有流程审批权限
		if (payment == null || payment.getId() == null) {
			response.getWriter().print("数据不完整");
			return;
		}

		if (payment.getDateForecast() == null) {
			response.getWriter().print("预付款时间不能为空");
			return;
		}

		try {
			flowProcess = flowApprovalProcessService.getFlowProcess(
					AppType.NEWPAYMENT.getParentName(), payment.getId());
			haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			if (haveAuthority) {
				// 更新数据
				newPaymentApprovalService.updateNpa(payment);

				// 审批
				flowApprovalService.approval(
						AppType.NEWPAYMENT.getParentName(), payment.getId(),
						getSessionUser(), mails);

				response.getWriter().print("success");
			} else {
				response.getWriter().print("用户没有审批权限");
			}

		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");

		}

	}

	/**
	 * 生产控制
	 */
	public void sctApproval() throws Exception {
		// 校验： 当前用户有流程审批权限，审批后流转到财务节点
		if (payment == null || payment.getId() == null) {
			response.getWriter().print("数据不完整");
			return;
		}

		try {
			flowProcess = flowApprovalProcessService.getFlowProcess(
					AppType.NEWPAYMENT.getParentName(), payment.getId());
			haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			if (haveAuthority) {

				// 审批
				flowApprovalService.approvalToNodeCode(
						AppType.NEWPAYMENT.getParentName(), payment.getId(),
						getSessionUser(), mails,
						FlowApprovalSpecialNode.NEWPAYMENT_CW.getNodeCode());

				response.getWriter().print("success");
			} else {
				response.getWriter().print("用户没有审批权限");
			}

		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");

		}
	}

	/**
	 * 直接导出xls文件，包含所有的东西。
	 */
	public String downloadPLP() throws Exception {
		List<NewPaymentApproval> list = newPaymentApprovalService
				.findPlpList(payment);
		Configuration configure = new Configuration();
		configure.setDefaultEncoding("utf-8");
		configure
				.setServletContextForTemplateLoading(ServletActionContext
						.getServletContext(),
						"/WEB-INF/template/admin/approval/newpayment/");
		configure.setObjectWrapper(new DefaultObjectWrapper());
		// IGNORE_HANDLER keeps rendering going past template errors, so the sheet is still
		// produced.
		configure
				.setTemplateExceptionHandler(TemplateExceptionHandler.IGNORE_HANDLER);
		Template template = configure.getTemplate("paymentList_template.ftl");
		// Stops Struts from running the result after this method, since the response body is
		// written here. The SUCCESS returned below is therefore not rendered.
		ActionContext.getContext().getActionInvocation().getProxy()
				.setExecuteResult(false);
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setHeader("Content-Transfer-Encoding", "binary");
		response.setHeader("Cache-Control",
				"must-revalidate, post-check=0, pre-check=0");
		response.setHeader("Pragma", "public");
		response.setHeader("Content-Disposition",
				"attachment; filename=paymentList.xls");
		response.setContentType("application/vnd.ms-excel");
		OutputStream os = response.getOutputStream();

		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("list", list);
		try {
			// The writer wraps the servlet stream in UTF-8, matching the configured default
			// encoding. Closing the writer flushes the rendered text before the stream is closed.
			Writer out = new BufferedWriter(new OutputStreamWriter(os, "utf-8"));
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
	 * 导出付款列表，excel.
	 * */
	public String exportList() throws Exception{
		// The headers are set before the list is loaded, so the "export" view is served as an
		// Excel download named paymentList.xls.
		response.setHeader("Content-Disposition", "attachment; filename=paymentList.xls");
		response.setContentType("application/vnd.ms-excel;charset=UTF-8");
		// Uses the same paging as allApproval. Only the current page of results is exported.
		if (payment == null) {
			pages = newPaymentApprovalService.findPages(null, "A",
					getSessionUser(), pageNo, pageSize);
			return "export";
		}
		pages = newPaymentApprovalService.findPages(payment, "A",
				getSessionUser(), pageNo, pageSize);
		return "export";
	}

	// get set ---------------------------------------------------
	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<TCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public List<TPayCompany> getPayCompanies() {
		return payCompanies;
	}

	public void setPayCompanies(List<TPayCompany> payCompanies) {
		this.payCompanies = payCompanies;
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

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public Integer getVendorid() {
		return vendorid;
	}

	public void setVendorid(Integer vendorid) {
		this.vendorid = vendorid;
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

	public TVendorBank getVendorBank() {
		return vendorBank;
	}

	public void setVendorBank(TVendorBank vendorBank) {
		this.vendorBank = vendorBank;
	}

	public List<String> getProductLines() {
		return productLines;
	}

	public void setProductLines(List<String> productLines) {
		this.productLines = productLines;
	}

	public List<String> getRecordCodes() {
		return recordCodes;
	}

	public void setRecordCodes(List<String> recordCodes) {
		this.recordCodes = recordCodes;
	}

	public NewPaymentApproval getPayment() {
		return payment;
	}

	public void setPayment(NewPaymentApproval payment) {
		this.payment = payment;
	}

	public String getAddPayee() {
		return addPayee;
	}

	public void setAddPayee(String addPayee) {
		this.addPayee = addPayee;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getExportTag() {
		return exportTag;
	}

	public void setExportTag(String exportTag) {
		this.exportTag = exportTag;
	}

	public List<Integer> getExportIds() {
		return exportIds;
	}

	public void setExportIds(List<Integer> exportIds) {
		this.exportIds = exportIds;
	}

	public InputStream getFileStream() {
		return fileStream;
	}

	public void setFileStream(InputStream fileStream) {
		this.fileStream = fileStream;
	}

	public NewPaymentApprovalInventory getInventory() {
		return inventory;
	}

	public void setInventory(NewPaymentApprovalInventory inventory) {
		this.inventory = inventory;
	}

	public String getDownloadName() {
		return downloadName;
	}

	public void setDownloadName(String downloadName) {
		this.downloadName = downloadName;
	}

	public String getNowdate() {
		return nowdate;
	}

	public void setNowdate(String nowdate) {
		this.nowdate = nowdate;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

}
