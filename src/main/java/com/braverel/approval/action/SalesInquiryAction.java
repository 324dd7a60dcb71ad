/*
 * Struts2 action behind the sales inquiry, quotation and price list pages. Request parameters are
 * bound into the fields through the setters. Each action method reads those fields, calls the
 * services, and leaves its results in fields that the view reads back through the getters, then
 * returns a result name. The create, save and approval methods return nothing and write a
 * plain-text status to the response instead. Queries are scoped by role: sales users see only
 * their own rows, and pm users see only their inventory classes. Price lists are imported from
 * uploaded Excel sheets, and quotations are exported into an Excel template.
 */
package com.braverel.approval.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.po.Constants;
import com.braverel.approval.po.PriceList;
import com.braverel.approval.po.SalesInquiry;
import com.braverel.approval.po.SalesInquiryDetail;
import com.braverel.approval.po.SalesQuotation;
import com.braverel.approval.po.SalesQuotationDetail;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.ISalesInquiryService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TPayType;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.db.po.TUser;
import com.braverel.service.ICustomerService;
import com.braverel.service.IMasterService;
import com.braverel.service.ISupplierService;
import com.braverel.service.IUserRightService;
import com.braverel.service.IUserRoleService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExcelUtils;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class SalesInquiryAction extends ApprovalBaseAction {
	
	private static final long serialVersionUID = -2873439290006291024L;
	
	/**
	 * Marks the active tab for the view. The action methods set it to "add", "list" or
	 * "priceList".
	 */
	private String salesInquiryNavTag;
	
	@Autowired
	private IMasterService masterService;
	
	@Autowired
	private ISalesInquiryService salesInquiryService;
	
	@Autowired
	private IUserRoleService userRoleService;
	
	@Autowired
	private ISupplierService supplierService;
	
	@Autowired
	private IApprovalService approvalService;
	
	@Autowired
	private IUserRightService userRightService;
	
	@Autowired
	private ICustomerService customerService;
	
	/**
	 * Filled only by add(), together with shippingTypeList, for the form's drop-downs.
	 */
	List<TCurrency> currencyList;

	List<TShippingType> shippingTypeList;
	
	/**
	 * Used both ways. create() reads it as bound request input, while index(), show() and
	 * createQuotation() overwrite it with a query filter and then the loaded result.
	 */
	SalesInquiry salesInquiry;
	
	List<SalesInquiryDetail> salesInquiryDetails;
	
	private String inventoryCode;
	
	public String getNavTag() {
		return "salesInquiry";
	}

	/**
	 * Defaults to -1 when the request omits it; index() copies it as is into the list filter.
	 */
	private Byte replyStatus = -1;

	private String customerName;
	
	private String inventoryClassName;
	
	private Date createTime;
	
	private Date createTimeEnd;
	
	/**
	 * When non-empty, show() returns it as the result name instead of "show" and also loads the
	 * customer and approval data.
	 */
	private String returnPage;
	
	private Integer id;
	
	/**
	 * Set by index() and show() to "sales" or "pm". It stays null for users holding neither role,
	 * so the view can tell the three cases apart.
	 */
	private String roleCode;
	
	private Integer salesQuotationId;
	
	private SalesQuotation salesQuotation;
	
	private List<SalesQuotationDetail> salesQuotationDetails;
	
	List<TSupplierInfo> supplierList;
	
	List<TPayType> payTypeList;

	private TCustomer customer;
	
	
	/**
	 * Rebuilt on every export from the webapp root plus the configured "template" folder.
	 */
	private String whichPath;
	
	private File excel;
	
	private String fileName;
	
	private String msg;
	
	/**
	 * Rows parsed by uploadPriceList(). It is null when parsing fails or when no header is
	 * recognised, and empty when the sheet has headers but no data.
	 */
	List<String[]> dList;
	
	private List<PriceList> priceLists;
	
	private PriceList priceList;
	/**
	 * Maps each recognised header title to its zero-based column index. If a title appears twice,
	 * the later column wins.
	 */
	private Map<String, Integer> titleMap;
	
	/**
	 * Loads only the lookup lists the add form needs; nothing is saved here.
	 */
	public String add() throws Exception {
		salesInquiryNavTag = "add";
		shippingTypeList = masterService.findListByLedger(null, "TShippingType", null);
		currencyList = masterService.findListByLedger(null, "TCurrency", null);
		return "add";
	}
	
	/**
	 * Replies "error" when the header or the detail list is missing or empty. Otherwise it saves
	 * both and replies "success", or "error" if the save throws.
	 */
	public void create() throws Exception {
		if(salesInquiry == null || salesInquiryDetails == null || salesInquiryDetails.isEmpty()) {
			response.getWriter().print("error");
		} else {
			TUser user = (TUser) session.get("loginUser");
			// The owner always comes from the session login, overwriting any userId bound from the
			// request.
			salesInquiry.setUserId(user.getId());
			try {
				salesInquiryService.save(salesInquiry, salesInquiryDetails);
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("error");
			}
		}
	}
	
	/**
	 * Builds the list filter from the search fields, then narrows it by role. The sales check runs
	 * first, so a user with both roles is treated as sales. Users with neither role get no userId
	 * or class restriction.
	 */
	public String index() throws Exception  {
		salesInquiryNavTag = "list";
		TUser user = (TUser) session.get("loginUser");
		salesInquiry = new SalesInquiry();
		salesInquiry.setCustomerName(customerName);
		salesInquiry.setInventoryClassName(inventoryClassName);
		salesInquiry.setInventoryCode(inventoryCode);
		salesInquiry.setCreateTime(createTime);
		salesInquiry.setReplyStatus(replyStatus);
		salesInquiry.setCreateTimeEnd(createTimeEnd);
		if(userRoleService.findRoleCountByUser(user.getId(), "sales") > 0) {
			salesInquiry.setUserId(user.getId());
			roleCode = "sales";
		} else if(userRoleService.findRoleCountByUser(user.getId(), "pm") > 0) {
			roleCode = "pm";
			//没有对应的产品分类负责人
			if(user.getInventoryClassList() == null || user.getInventoryClassList().isEmpty()) {
				pages = new Pages();
				return "index";
			}
			salesInquiry.setInventoryClassIdList(user.getInventoryClassList());
		}
		pages = new Pages();
		// Counts first and runs the page query only when rows exist. The count is still copied
		// into Pages, so an empty result shows zero.
		Long count = salesInquiryService.findCount(salesInquiry);
		if(count > 0) {
			List<SalesInquiry> list = salesInquiryService.findList(salesInquiry, pageNo, pageSize);
			// Only pm lists go through disposePMReplyStatusList before display; sales lists are
			// shown as returned.
			if("pm".equals(roleCode))
				salesInquiryService.disposePMReplyStatusList(list);
			pages.setList(list);
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return "index";
	}
	
	/**
	 * Loads one inquiry by id, carrying the same userId or inventory-class restrictions that
	 * index() adds. A pm user without classes gets a null salesInquiry and returns early.
	 */
	public String show() throws Exception  {
		salesInquiryNavTag = "list";
		TUser user = (TUser) session.get("loginUser");
		salesInquiry = new SalesInquiry();
		salesInquiry.setId(id);
		if(userRoleService.findRoleCountByUser(user.getId(), "sales") > 0) {
			salesInquiry.setUserId(user.getId());
			roleCode = "sales";
		} else if(userRoleService.findRoleCountByUser(user.getId(), "pm") > 0) {
			roleCode = "pm";
			//没有对应的产品分类负责人
			if(user.getInventoryClassList() == null || user.getInventoryClassList().isEmpty()) {
				salesInquiry = null;
				if(!StringUtil.isEmpty(returnPage))
					return returnPage;
				return "show";
			}
			salesInquiry.setInventoryClassIdList(user.getInventoryClassList());
		}
		salesInquiry = salesInquiryService.findInfo(salesInquiry);
		if("pm".equals(roleCode))
			salesInquiryService.disposePMReplyStatus(salesInquiry);
		// The approval data below is loaded only for returnPage requests whose lookup found an
		// inquiry. The plain "show" page gets just the inquiry.
		if(!StringUtil.isEmpty(returnPage)) {
			if(salesInquiry != null) {
				customer = customerService.findById(salesInquiry.getCustomerId());
				approvalCurrentStatus = approvalService.getCurrentStatus("T_SalesInquiry", salesInquiry.getId());
				// Collects the distinct inventory classes of the details; for example, details in
				// classes 3, 5, 3 give [3, 5]. The users responsible for those classes decide the
				// approval authority.
				List<Integer> inventoryClassIdList = new ArrayList<Integer>();
				for (SalesInquiryDetail salesInquiryDetail : salesInquiry.getSalesInquiryDetails()) {
					if(!inventoryClassIdList.contains(salesInquiryDetail.getInventoryClassId()))
						inventoryClassIdList.add(salesInquiryDetail.getInventoryClassId());
				}
				List<Integer> userIdList = userRightService.findUserByInventoryClassId(inventoryClassIdList);
				// haveAuthority is computed only when a current approval status exists; otherwise
				// it keeps its prior value.
				if(approvalCurrentStatus != null)
					haveAuthority = approvalService.getUserApprovalAuthority(this.getSessionUser(), approvalCurrentStatus.getNextApprovalStatus(), userIdList);
				//审批状态列表
				approvalStatusList = approvalService.findAllApprovalStatus("inquiry", userIdList, 
						"T_SalesInquiry", salesInquiry.getId(), true, approvalCurrentStatus);
			}
			return returnPage;
		}
		return "show";
	}
	
	/**
	 * Prepares the quotation form. An inquiry id takes precedence, starting a quotation from that
	 * inquiry; otherwise salesQuotationId loads an existing quotation. Suppliers are fetched with
	 * -1 for both paging arguments.
	 */
	public String addQuotation() throws Exception {
		salesInquiryNavTag = "list";
		payTypeList = masterService.findPayTypeList(null);
		supplierList = supplierService.findList(null, -1, -1);
		if(id != null) {
			salesInquiry = new SalesInquiry();
			salesInquiry.setId(id);
			salesInquiry = salesInquiryService.findInfo(salesInquiry);
		} else if(salesQuotationId != null) {
			salesQuotation = new SalesQuotation();
			salesQuotation.setId(salesQuotationId);
			salesQuotation = salesInquiryService.findSalesQuotationInfo(salesQuotation);
		}
		return "addQuotation";
	}
	
	public String quotationDetail() throws Exception {
		salesInquiryNavTag = "list";
		if(salesQuotationId != null) {
			salesQuotation = new SalesQuotation();
			salesQuotation.setId(salesQuotationId);
			salesQuotation = salesInquiryService.findSalesQuotationInfo(salesQuotation);
		}
		return "quotationDetail";
	}
	
	/**
	 * Returns null so Struts renders no result page. The Excel download written by
	 * exportQuotationExcel is the whole response. Nothing is written when the id is missing or not
	 * found.
	 */
	public String exportQuotation() throws Exception {
		if(salesQuotationId != null) {
			salesQuotation = new SalesQuotation();
			salesQuotation.setId(salesQuotationId);
			salesQuotation = salesInquiryService.findSalesQuotationInfo(salesQuotation);
			if(salesQuotation != null)
				exportQuotationExcel(salesQuotation);
		}
		return null;
	}
	
	
	private void exportQuotationExcel(SalesQuotation salesQuotation) throws Exception {
		if(salesQuotation != null) {
			// The template folder is the webapp root path plus the "template" property, and
			// salesQuotation.xls is read from there.
			whichPath = ServletActionContext.getServletContext().getRealPath("") + "/" + PropertyConfigurer.getString("template");
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/salesQuotation.xls");
			// The service fills the loaded template workbook in place before it is streamed.
			salesInquiryService.createwb(salesQuotation, wb);
			// This local name shadows the upload fileName field. Code "Q001" downloads as
			// "QuotationQ001.xls".
			String fileName =  "Quotation" + salesQuotation.getCode() + ".xls";
			ExportExcelUtil.downloadExcel(wb,fileName);
		}
	}
	
	/**
	 * Replies "null" when the quotation or its details are missing, "error" on any exception or on
	 * a foreign quotation, and "success" otherwise. The content type is set before the first write
	 * so every reply is UTF-8.
	 */
	public void createQuotation() throws Exception {
		TUser user = (TUser) session.get("loginUser");
		response.setContentType("text/html;charset=UTF-8");
		try {
			if(salesQuotation == null || salesQuotationDetails == null || salesQuotationDetails.isEmpty()) {
				response.getWriter().print("null");
			} else {
				salesQuotation.setUserId(user.getId());
				// No id means insert. The linked inquiry is loaded when inquiryId is present;
				// otherwise whatever salesInquiry holds from binding is passed to the insert.
				if(salesQuotation.getId() == null) {
					if(salesQuotation.getInquiryId() != null) {
						salesInquiry = new SalesInquiry();
						salesInquiry.setId(salesQuotation.getInquiryId());
						salesInquiry = salesInquiryService.findInfo(salesInquiry);
					}
					salesInquiryService.insertSalesQuotation(salesQuotation, salesQuotationDetails, salesInquiry);
				} else {
					// 只能修改自己的报价单
					if(!user.getId().equals(salesInquiryService.findSalesQuotationInfo(salesQuotation).getUserId())) {
						response.getWriter().print("error");
						return;
					}
					salesInquiryService.updateSalesQuotation(salesQuotation, salesQuotationDetails);
				}
				response.getWriter().print("success");
			}
		} catch (Exception e) {
			response.getWriter().print("error");
		}
	}
	
	
	/**
	 * Both the inquiry id and a non-empty detail list are required. The session user is passed to
	 * the service along with them.
	 */
	public void approval() throws Exception {
		if(id == null || salesInquiryDetails == null || salesInquiryDetails.isEmpty()) {
			response.getWriter().print("error");
		} else {
			TUser user = (TUser) session.get("loginUser");
			try {
				salesInquiryService.approval(id, salesInquiryDetails, user);
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("error");
			}
		}
	}
	
	
	/**
	 * Lists only the session user's own price rows, optionally narrowed by inventoryCode. The
	 * local priceList shadows the field of the same name.
	 */
	public String priceList() throws Exception {
		salesInquiryNavTag = "priceList";
		TUser user = (TUser) session.get("loginUser");
		PriceList priceList = new PriceList();
		priceList.setUserId(user.getId());
		priceList.setInventoryCode(inventoryCode);
		pages = new Pages();
		Long count = salesInquiryService.findCount(priceList);
		if(count > 0) {
			List<PriceList> list = salesInquiryService.findList(priceList, pageNo, pageSize);
			pages.setList(list);
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return "priceList";
	}
	
	/**
	 * Parses the first sheet of the uploaded file into dList for a preview page; nothing is saved.
	 * It always returns "uploadPriceList" and signals failure through msg or a null dList.
	 */
	public String uploadPriceList() throws IOException {
		salesInquiryNavTag = "priceList";
		if (!ImportExcelUtil.isExcelType(fileName)) {
			msg = "error";
		} else {
			try {
				dList = new ArrayList<String[]>();
				// Tries the .xls reader first. POI's HSSF reader throws OfficeXmlFileException on
				// an .xlsx file, which sends it to the XSSF branch below.
				HSSFWorkbook wb = ImportExcelUtil.getWorkbook(excel);
				HSSFSheet sheet = wb.getSheetAt(0);
				// getLastRowNum() is zero-based, so one is added to get the row count. Sparse rows
				// come back null and are skipped.
				int rowCount = sheet.getLastRowNum() + 1;
				HSSFRow firstRow = sheet.getRow(0);
				// Every row array is sized by the header's last cell number. For example, headers
				// in A to E give arrays of length 5.
				int columnCount = firstRow.getLastCellNum();
				titleMap = new HashMap<String, Integer>();
				for (int i = 0; i < rowCount; i++) {
					String[] objects = new String[columnCount];
					HSSFRow row = sheet.getRow(i);
					if(row == null)
						continue;
					// The header row only fills titleMap; its own array stays all null, so it is
					// never added to dList.
					if(i == 0) {
						for (int j = 0; j < columnCount; j++) {
							HSSFCell cell = row.getCell(j);
							String title = ExcelUtils.getString(cell);
							if(Constants.PRICE_COLUMN_MAP.containsKey(title))
								titleMap.put(title, j);
						}
						if(titleMap.size() == 0) {
							dList = null;
							return "uploadPriceList";
						}
					} else {
						// Only recognised columns are copied. With headers mapped at columns 0 and
						// 3, a row fills objects[0] and objects[3] and leaves the rest null.
						for (Integer j : titleMap.values()) {
							HSSFCell cell = row.getCell(j);
							objects[j] = ExcelUtils.getString(cell);
						}
					}
					// Keeps a row only if at least one mapped cell is non-empty, so blank lines
					// are dropped.
					for (int k = 0; k < objects.length; k++) {
						if(!StringUtil.isEmpty(objects[k])) {
							dList.add(objects);
							break;
						}
					}
				}
				return "uploadPriceList";
			} catch (OfficeXmlFileException e) {
				try {
					dList = new ArrayList<String[]>();
					XSSFWorkbook wb = ImportExcelUtil.getWorkbook2007(excel.getAbsolutePath());
					XSSFSheet sheet = wb.getSheetAt(0);
					int rowCount = sheet.getLastRowNum() + 1;
					XSSFRow firstRow = sheet.getRow(0);
					int columnCount = firstRow.getLastCellNum();
					titleMap = new HashMap<String, Integer>();
					for (int i = 0; i < rowCount; i++) {
						String[] objects = new String[columnCount];
						XSSFRow row = sheet.getRow(i);
						if(row == null)
							continue;
						if(i == 0) {
							for (int j = 0; j < columnCount; j++) {
								XSSFCell cell = row.getCell(j);
								String title = ExcelUtils.getString(cell);
								if(Constants.PRICE_COLUMN_MAP.containsKey(title))
									titleMap.put(title, j);
							}
							if(titleMap.size() == 0) {
								dList = null;
								return "uploadPriceList";
							}
						} else {
							for (Integer j : titleMap.values()) {
								XSSFCell cell = row.getCell(j);
								objects[j] = ExcelUtils.getString(cell);
							}
						}
						for (int k = 0; k < objects.length; k++) {
							if(!StringUtil.isEmpty(objects[k])) {
								dList.add(objects);
								break;
							}
						}
					}
					return "uploadPriceList";
				} catch (Exception e1) {
					dList = null;
				}
			} catch (Exception e) {
				dList = null;
			}
		}
		return "uploadPriceList";
	}


	
	/**
	 * Saves every row under the session user's id. It replies "error" on an empty list or a failed
	 * save.
	 */
	public void savePriceList() throws Exception {
		if(priceLists == null || priceLists.isEmpty()) {
			response.getWriter().print("error");
		} else {
			TUser user = (TUser) session.get("loginUser");
			try {
				salesInquiryService.save(priceLists, user.getId());
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("error");
			}
		}
	}
	
	/**
	 * 报价是否当前用户自己的（同列表按userId过滤）
	 */
	private boolean isOwnPriceList() throws Exception {
		// Counting with both the id and the session userId set gives a nonzero count only when
		// that row belongs to the current user.
		PriceList own = new PriceList();
		own.setId(priceList.getId());
		own.setUserId(((TUser) session.get("loginUser")).getId());
		return salesInquiryService.findCount(own) > 0;
	}
	
	/**
	 * Both outcomes redirect back to the list with msg set. A null priceList redirects without
	 * changing msg.
	 */
	public String updatePriceList() throws Exception {
		if(priceList != null) {
			// 只能修改自己的报价
			if(!isOwnPriceList()) {
				msg = "error";
				return "redirectPriceList";
			}
			try {
				salesInquiryService.update(priceList);
				msg = "success";
			} catch (Exception e) {
				e.printStackTrace();
				msg = "error";
			}
		}
		return "redirectPriceList";
	}
	
	/**
	 * Follows the same ownership check and msg rules as updatePriceList(), but deletes the row.
	 */
	public String deletePriceList() throws Exception {
		if(priceList != null) {
			// 只能删除自己的报价
			if(!isOwnPriceList()) {
				msg = "error";
				return "redirectPriceList";
			}
			try {
				salesInquiryService.delete(priceList);
				msg = "success";
			} catch (Exception e) {
				e.printStackTrace();
				msg = "error";
			}
		}
		return "redirectPriceList";
	}
	

	public String getSalesInquiryNavTag() {
		return salesInquiryNavTag;
	}

	public void setSalesInquiryNavTag(String salesInquiryNavTag) {
		this.salesInquiryNavTag = salesInquiryNavTag;
	}

	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}

	public List<TShippingType> getShippingTypeList() {
		return shippingTypeList;
	}

	public SalesInquiry getSalesInquiry() {
		return salesInquiry;
	}

	public void setSalesInquiry(SalesInquiry salesInquiry) {
		this.salesInquiry = salesInquiry;
	}

	public List<SalesInquiryDetail> getSalesInquiryDetails() {
		return salesInquiryDetails;
	}

	public void setSalesInquiryDetails(List<SalesInquiryDetail> salesInquiryDetails) {
		this.salesInquiryDetails = salesInquiryDetails;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public Byte getReplyStatus() {
		return replyStatus;
	}

	public void setReplyStatus(Byte replyStatus) {
		this.replyStatus = replyStatus;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getInventoryClassName() {
		return inventoryClassName;
	}

	public void setInventoryClassName(String inventoryClassName) {
		this.inventoryClassName = inventoryClassName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getCreateTimeEnd() {
		return createTimeEnd;
	}

	public void setCreateTimeEnd(Date createTimeEnd) {
		this.createTimeEnd = createTimeEnd;
	}

	/**
	 * Only a setter exists; the value is read inside show() and never exposed to the view.
	 */
	public void setReturnPage(String returnPage) {
		this.returnPage = returnPage;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public Integer getSalesQuotationId() {
		return salesQuotationId;
	}

	public void setSalesQuotationId(Integer salesQuotationId) {
		this.salesQuotationId = salesQuotationId;
	}

	public SalesQuotation getSalesQuotation() {
		return salesQuotation;
	}

	public List<TSupplierInfo> getSupplierList() {
		return supplierList;
	}

	public List<TPayType> getPayTypeList() {
		return payTypeList;
	}

	public List<SalesQuotationDetail> getSalesQuotationDetails() {
		return salesQuotationDetails;
	}

	public void setSalesQuotationDetails(List<SalesQuotationDetail> salesQuotationDetails) {
		this.salesQuotationDetails = salesQuotationDetails;
	}

	public void setSalesQuotation(SalesQuotation salesQuotation) {
		this.salesQuotation = salesQuotation;
	}

	public TCustomer getCustomer() {
		return customer;
	}

	public String getWhichPath() {
		return whichPath;
	}

	public void setWhichPath(String whichPath) {
		this.whichPath = whichPath;
	}

	/**
	 * Receives the temporary upload file that uploadPriceList() parses.
	 */
	public void setExcel(File excel) {
		this.excel = excel;
	}

	/**
	 * Struts binds the uploaded file's name through the "excelFileName" property. It is stored in
	 * fileName, which the extension check reads.
	 */
	public void setExcelFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<String[]> getDList() {
		return dList;
	}
	
	/**
	 * Gives the view the recognised column titles so preview columns can be labelled and matched
	 * against titleMap.
	 */
	public Map<String, String> getColumnMap() {
		return Constants.PRICE_COLUMN_MAP;
	}

	public List<PriceList> getPriceLists() {
		return priceLists;
	}

	public void setPriceLists(List<PriceList> priceLists) {
		this.priceLists = priceLists;
	}

	public PriceList getPriceList() {
		return priceList;
	}

	public void setPriceList(PriceList priceList) {
		this.priceList = priceList;
	}

	public Map<String, Integer> getTitleMap() {
		return titleMap;
	}

	
	
	
}
