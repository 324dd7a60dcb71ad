/*
 * Runs a multi-step CA application, from a base form through steps two to five, then a confirm
 * page, submission for approval, and the approval actions. The base save creates or updates the
 * record and replies "success_" plus its id. Every later step needs that id in infoId: the view
 * methods call checkInfo to reload info, and the save methods send the submitted info and lists to
 * the CA service under that id. Before saving, the build helpers join the multi-select lists into
 * delimited strings. They also clear detail fields whose option was not chosen. The approval
 * actions look up the CA flow for the record, check that the session user may approve, and advance
 * it.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.City;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.Province;
import com.braverel.approval.po.TCaConstants;
import com.braverel.approval.po.TCaattachment;
import com.braverel.approval.po.TCacredit;
import com.braverel.approval.po.TCacreditRecord;
import com.braverel.approval.po.TCaforecastSale;
import com.braverel.approval.po.TCainfo;
import com.braverel.approval.po.TCaledger;
import com.braverel.approval.po.TCaperson;
import com.braverel.approval.service.IAreaService;
import com.braverel.approval.service.ICAApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.model.CompayRegisterPlace;
import com.braverel.db.model.ErpCurrency;
import com.braverel.db.model.ErpCusCreditLimitPeriod;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.model.ErpProductLine;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.IBuService;
import com.braverel.service.ICustomerTempService;
import com.braverel.service.IErpDataService;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Each public method returning a String picks a view by that name after filling fields that the
 * getters expose. Each void method writes a plain-text reply to the response instead. Most of the
 * save methods reply "success_" plus the record id on success, and otherwise print a message that
 * is shown as written.
 */
public class CAApprovalAction extends ApprovalBaseAction {

	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 551584298613487225L;

	/**
	 * Loads and saves the CA record and its child lists, keyed by the info id, and builds approval
	 * nodes; most actions go through it.
	 */
	@Autowired
	private ICAApprovalService custAApprovalService;

	@Autowired
	private IErpDataService erpDataService;

	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;

	@Autowired
	private IFlowApprovalService flowApprovalService;

	@Autowired
	private IBuService buService;

	@Autowired
	private IAreaService areaService;

	@Autowired
	private ISerialService serialService;

	@Autowired
	private ICustomerTempService customerTempService;

	/**
	 * Key of the CA record that every step after the base page needs; checkInfo rejects a null
	 * key.
	 */
	private Integer infoId;
	
	/**
	 * In save actions this holds the submitted values; in view actions checkInfo replaces it with
	 * the stored record.
	 */
	private TCainfo info;
	
	/**
	 * Free text that buildBaseInput appends after '|' to paymentBegin when the chosen option
	 * contains 其它 (other).
	 */
	private String paymentBeginValue;
	
	/**
	 * Selected payment methods, which buildBaseInput joins with ';' into info's payment method.
	 */
	private List<String> paymentMethods;
	
	/**
	 * Detail text that buildBaseInput appends after '|' to needVat whenever needVat is non-empty.
	 */
	private String needVatValue;
	
	/**
	 * Nature-of-business selections, joined with ';' by buildThreeInput; tocs below is handled the
	 * same way for company type.
	 */
	private List<String> nobs;
	
	private List<String> tocs;
	
	/**
	 * Delivery points, types and companies (dps, dts, dcs), each joined with ';' into its own info
	 * field by buildFourInput.
	 */
	private List<String> dps;
	
	private List<String> dts;
	
	private List<String> dcs;

	private List<TCacredit> creditList;

	private List<TCaledger> caLedgerList;
	
	private List<TCacreditRecord> recordList;
	
	private List<TCaperson> persons;

	private List<Province> provinceList;

	private List<City> cityList;
	
	private List<TCaforecastSale> forecastSales;

	private TCaattachment attachment;
	
	/**
	 * Starts as "F"; no action method here changes it, only its setter.
	 */
	private String isTerminal = "F";
	
	/**
	 * Starts as "F"; stepFive sets it to "Y" when the company type contains 客户委托下单.
	 */
	private String isPorxy = "F";

	private File file;

	private Integer fileTag;

	private String fileName;

	private List<TBu> buList;

	private List<ErpLedger> ledgerList;

	private List<ErpCusCreditLimitPeriod> cusCLPList;

	/**
	 * Replaced with a new map on each findAllErp* call, so it holds only that call's list.
	 */
	private Map<String, Object> ajaxResultMap;

	private List<ErpCurrency> currencyList;

	private List<CompayRegisterPlace> crpList;

	/**
	 * Days of the month chosen for a monthly payment time; buildBaseInput joins them with ',' into
	 * paymentForDay.
	 */
	private List<Integer> dayNum;

	/**
	 * Set by show from the flow's current status; pmApproval below is set the same way.
	 */
	private boolean ctApproval = false;

	private boolean pmApproval = false;

	private String returnUrl = "/approval/caApproval_allList";
	
	/**
	 * Temporary customer record id; baseForCogobuy uses it to prefill a new base form.
	 */
	private Integer cusTempId;
	
	/**
	 * Comes from the service for the current record; when true, saveStepTwo requires nine extra
	 * company-profile fields.
	 */
	private boolean ownpaymentdays = false;

	@Override
	public short getIsSelected() {
		return TCaConstants.SHORT_YES;
	}

	/**
	 * Name of the CA flow type, the same key that show and the approval actions pass when they
	 * look up the flow.
	 */
	@Override
	public String getParent() {
		return FlowApprovalConstants.AppType.CA.getParentName();
	}
	
	/**
	 * These four getters expose period-type codes to the views; buildCreditInput compares a row's
	 * period type against "AMS" and "NET".
	 */
	public String getAms(){
		return "AMS";
	}
	
	public String getNet(){
		return "NET";
	}
	
	public String getCbd(){
		return "CBD";
	}
	
	public String getCod(){
		return "COD";
	}
	
	/**
	 * 从ERP获取所有产品线
	 * 
	 * @return
	 * @throws Exception
	 */
	public String findAllErpPL() throws Exception {

		// A fresh map per call, so the result holds only the product-line list under "erppl".
		ajaxResultMap = new HashMap<String, Object>();

		// Sets the reply to UTF-8 before the "success" result is produced; findAllErpPerson does
		// the same.
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		List<ErpProductLine> list = erpDataService.findProductList();
		ajaxResultMap.put("erppl", list);

		return "success";
	}
	
	/**
	 * 从ERP获取所有人员
	 * 
	 * @return
	 * @throws Exception
	 */
	public String findAllErpPerson() throws Exception {

		ajaxResultMap = new HashMap<String, Object>();

		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		List<BizADERPUser> list = erpDataService.findAllBizADErpUser();
		ajaxResultMap.put("erpperson", list);

		return "success";
	}

	/**
	 * 基本信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String base() throws Exception {

		// Currency and registration-place lists load even for a new record, because the form needs
		// them in both cases.
		currencyList = erpDataService.findAllCurrency();

		crpList = erpDataService.findCompayRegisterPlace();

		// Without an id the page opens empty for a new record.
		if (infoId != null) {
			info = custAApprovalService.findSingleInfoById(infoId);

			// A record whose CA status equals BYTE_YES counts as already created, so it is dropped
			// and the form opens blank instead of editable.
			if (checkIsCreate(info)) {
				info = null;
				infoId = null;
				return "base";
			}

			// Clearing currency and business company are stored on the credit rows; the first
			// row's values are copied onto info so the form shows them.
			creditList = custAApprovalService.findObjList(TCacredit.class,
					infoId);

			if (creditList != null && !creditList.isEmpty()) {
				info.setClearingCurrency(creditList.get(0).getClearingCurrency());
				info.setBusinessCompany(creditList.get(0).getBusinessCompany());
			}
		}

		return "base";
	}
	
	public String baseForCogobuy() throws Exception {
		
		// This throws rather than printing a message because the method returns a view.
		if (null == cusTempId) {
			throw new IllegalArgumentException("ID为空");
		}
		
		currencyList = erpDataService.findAllCurrency();

		crpList = erpDataService.findCompayRegisterPlace();
		
		// Builds info from the temporary customer record instead of the CA table; infoId stays as
		// it was.
		info = customerTempService.converCainfoById(cusTempId);
		
		return "base";
	}

	public void saveBase() throws Exception {

		try {
			// Validation runs on the raw input before buildBaseInput appends its '|' and ';'
			// separators.
			String validStr = checkInputForBase();

			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}

			buildBaseInput();

			// The credit rows are saved with info; a null id from the service is reported as an
			// insert failure.
			Integer id = custAApprovalService.saveOrUpdateBase(info, creditList,
					getSessionUser());

			if (id != null) {
				response.getWriter().print("success_" + id);
			} else {
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
			}
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	public String stepTwo() throws Exception {
		
		// checkInfo throws when infoId is null or unknown, so this view never renders without a
		// stored record.
		checkInfo();
		// Loaded so the page can show the extra fields that saveStepTwo will require.
		ownpaymentdays = custAApprovalService.ownpaymentdays(infoId);
		
		// For a record that came from a temporary customer, only a blank company name, address,
		// contact name or phone is filled from that record; values already saved are kept.
		if (null != info.getCusTempId()) {
			TCainfo infoByCogobuy = customerTempService.converCainfoById(info.getCusTempId());
			
			if (StringUtil.isEmpty(info.getCompanyName()))
				info.setCompanyName(infoByCogobuy.getCompanyName());
			
			if (StringUtil.isEmpty(info.getCompanyAddress()))
				info.setCompanyAddress(infoByCogobuy.getCompanyAddress());
			
			if (StringUtil.isEmpty(info.getContactsName()))
				info.setContactsName(infoByCogobuy.getContactsName());
			
			if (StringUtil.isEmpty(info.getContactsTel()))
				info.setContactsTel(infoByCogobuy.getContactsTel());
		}
		
		persons = custAApprovalService.findObjList(TCaperson.class, infoId);
		
		// Cities load only once a province is set; provinces always load, with null passed as the
		// nation id.
		if (info.getProvinceId() != null)
			cityList = areaService.findCityByProvinceId(info.getProvinceId());
		
		provinceList = areaService.findProvinceByNationId(null);

		return "stepTwo";
	}

	public void saveStepTwo() throws Exception {
		try {
			// Both the id and the submitted info are required, since the save uses both.
			if (infoId == null || info == null) {
				response.getWriter().print("数据验证失败，请截屏并联系管理员");
				return;
			}
			
			if (null == persons) {
				response.getWriter().print("公司人员信息为空");
				return;
			}
			
			// The entry at index 2 is the purchasing contact, and both the entry and its WeChat id
			// are required.
			if (null == persons.get(2)) {
				response.getWriter().print("采购为空");
				return;
			}
			
			if (StringUtil.isEmpty(persons.get(2).getWeixinId())) {
				response.getWriter().print("采购微信号为空");
				return;
			}
			
			// Recomputed through the service rather than taken from the request, so a submitted
			// value for this flag does not change which checks run.
			ownpaymentdays = custAApprovalService.ownpaymentdays(infoId);
			
			// Nine profile fields become mandatory; the first blank one, in this order, is
			// reported and nothing is saved.
			if (ownpaymentdays) {
				if (null == info.getFoundedTime()) {
					response.getWriter().print("成立时间为空");
					return;
				}
				
				if (StringUtil.isEmpty(info.getEmployeeNum())) {
					response.getWriter().print("员工人数为空");
					return;
				}
				
				if (StringUtil.isEmpty(info.getInvestor())) {
					response.getWriter().print("客户的投资人为空");
					return;
				}
				
				if (StringUtil.isEmpty(info.getFieldScale())) {
					response.getWriter().print("客户的场地规模为空");
					return;
				}
				
				if (StringUtil.isEmpty(info.getAnnualSales())) {
					response.getWriter().print("客户的年销售额为空");
					return;
				}
				
				if (StringUtil.isEmpty(info.getMajorProduct())) {
					response.getWriter().print("客户的主要产品为空");
					return;
				}
				
				if (StringUtil.isEmpty(info.getMajorCus())) {
					response.getWriter().print("客户的主要客户为空");
					return;
				}
				
				if (StringUtil.isEmpty(info.getIndustryPosition())) {
					response.getWriter().print("客户的行业地位为空");
					return;
				}
				
				if (StringUtil.isEmpty(info.getChance())) {
					response.getWriter().print("我们产品线的机会为空");
					return;
				}
			}
			
			// Saves under infoId, not info's own id, together with the persons list.
			custAApprovalService.saveOrUpdateStepTwo(infoId, info, persons);

			response.getWriter().print("success_" + infoId);
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	public String stepThree() throws Exception {
		
		checkInfo();

		return "stepThree";
	}

	public void saveStepThree() throws Exception {
		try {
			// Only infoId is checked here; buildThreeInput creates an empty info if selections
			// arrive without one.
			if (infoId == null) {
				response.getWriter().print("数据验证失败，请截屏并联系管理员");
				return;
			}
			
			buildThreeInput();

			custAApprovalService.saveOrUpdateStepThree(infoId, info);

			response.getWriter().print("success_" + infoId);
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	public String stepFour() throws Exception {
		
		checkInfo();
		
		// Loads the saved forecast rows and all business units for the step-four form.
		forecastSales = custAApprovalService.findObjList(TCaforecastSale.class, infoId);
		
		buList = buService.findAll();
		
		return "stepFour";
	}

	public void saveStepFour() throws Exception {
		try {
			if (infoId == null || info == null) {
				response.getWriter().print("数据验证失败，请截屏并联系管理员");
				return;
			}
			
			// Joins the delivery selections into info before it is saved with the forecast rows.
			buildFourInput();

			custAApprovalService.saveOrUpdateStepFour(infoId, info, forecastSales);

			response.getWriter().print("success_" + infoId);
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	public String stepFive() throws Exception {
		
		checkInfo();
		
		// The flag stays "F" unless the stored company type contains 客户委托下单.
		if (this.isPorxy(info)) this.isPorxy = "Y";
		
		return "stepFive";
	}
	
	/**
	 * Replies "1" when the attachment is stored, and "0" on missing input or any exception; unlike
	 * the other actions, the exception is not printed.
	 */
	public void fileUpload() throws Exception {

		response.setContentType("text/html;charset=UTF-8");

		try {
			if (file == null || StringUtil.isEmpty(fileName) || infoId == null
					|| fileTag == null) {
				response.getWriter().print("0");
				return;
			}

			// fileTag, which deleteFile also takes, selects which attachment of the record is
			// stored.
			custAApprovalService.saveOrUpdateAttachment(infoId, file, fileName,
					fileTag);

			response.getWriter().print("1");

		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	/**
	 * True only when caStatus is non-null and equals BYTE_YES; a null record or a null status
	 * counts as not created.
	 */
	private boolean checkIsCreate(TCainfo info) {
		if (info != null && info.getCaStatus() != null) {
			if (info.getCaStatus().equals(TCaConstants.BYTE_YES))
				return true;
			else
				return false;
		} else
			return false;
	}
	
	/**
	 * Returns the first failed rule's message, or null when all pass; saveBase prints any
	 * non-empty result.
	 */
	private String checkInputForBase() {
		if (info == null) {
			return "数据验证失败，请截屏并联系管理员";
		}
		
		// The language comes from the session key request_language. English requires the English
		// name; Chinese requires the Chinese name unless the company type is 1.
		if ("en".equals(session.get("request_language").toString()) && StringUtil.isEmpty(info.getCompanyEnName())) {
			return "英文名不能为空";
		}
		
		if ("cn".equals(session.get("request_language").toString()) && info.getCompanyType() != 1 && StringUtil.isEmpty(info.getCompanyName())) {
			return "中文名不能为空";
		}
		
		// A license number is required unless the company type is 2.
		if (StringUtil.isEmpty(info.getLicenseNo()) && info.getCompanyType() != 2) {
			return "营业执照号不能空";
		}

		if (StringUtil.isEmpty(info.getPaymentBegin())) {
			return "账期计算日不能空";
		}

		// At least one credit row must be submitted.
		if (creditList == null || creditList.isEmpty()) {
			return "信用额度不能为空";
		}

		return null;
	}
	
	private void buildBaseInput() {
		/*格式化基本信息*/
		info.setId(infoId);
		// For a payment time containing 每月 (monthly), the chosen days are joined with a trailing
		// comma, e.g. days 5 and 20 give "5,20,". If no days are chosen, the old value is kept.
		// Any other payment time clears the field, and a blank payment time leaves it unchanged.
		if (!StringUtil.isEmpty(info.getCustomerPaymentTime())){
			if (info.getCustomerPaymentTime().contains("每月")) {
				if (dayNum != null && !dayNum.isEmpty()) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < dayNum.size(); i++) {
						sb.append(dayNum.get(i));
						sb.append(",");
					}
					info.setPaymentForDay(sb.toString());
				}
			} else {
				info.setPaymentForDay(null);
			}
		}
		
		// For an option containing 其它, a '|' and the free text are appended, e.g. option X with
		// text Z gives "X|Z". Without free text the value ends in '|'.
		if (!StringUtil.isEmpty(info.getPaymentBegin()) && info.getPaymentBegin().contains("其它")) {
			info.setPaymentBegin(info.getPaymentBegin() + "|");
			if (!StringUtil.isEmpty(paymentBeginValue)) {
				info.setPaymentBegin(info.getPaymentBegin() + paymentBeginValue);
			}
		}

		// The selections are joined with a trailing ';', e.g. [A, B] gives "A;B;". An empty or
		// missing list keeps the old value.
		if (paymentMethods != null && !paymentMethods.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < paymentMethods.size(); i++) {
				sb.append(paymentMethods.get(i));
				sb.append(";");
			}
			info.setPaymentMethod(sb.toString());
		}

		// Any non-empty needVat gets '|' appended and then the detail text if given, e.g. X with Z
		// gives "X|Z".
		if (!StringUtil.isEmpty(info.getNeedVat())) {
			info.setNeedVat(info.getNeedVat() + "|");
			if (!StringUtil.isEmpty(needVatValue)) {
				info.setNeedVat(info.getNeedVat() + needVatValue);
			}
		}
		
		/*格式化信用额度*/
		buildCreditInput();
	}
	
	/**
	 * periodDays comes from amsValue for AMS rows and from netValue for NET rows, and is cleared
	 * for any other type, including null. Both buildBaseInput and updateCredit call this, so both
	 * save paths store the same derived days.
	 */
	private void buildCreditInput() {
		if (creditList != null && !creditList.isEmpty()) {
			for (TCacredit credit : creditList) {
				if ("AMS".equals(credit.getPeriodType())) {
					credit.setPeriodDays(credit.getAmsValue());
				} else if ("NET".equals(credit.getPeriodType())) {
					credit.setPeriodDays(credit.getNetValue());
				} else {
					credit.setPeriodDays(null);
				}
			}
		}
	}
	
	private void buildThreeInput() {
		// The nature of business is joined with ';'. Detail fields for options not chosen are then
		// cleared: the country unless 外商独资 is chosen, the ratio unless 中外合作, and the other-text
		// unless 其它. With no selections, all three fields are kept.
		if (nobs != null && !nobs.isEmpty()) {
			if (info == null)
				info = new TCainfo();
			
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nobs.size(); i++) {
				sb.append(nobs.get(i));
				sb.append(";");
			}
			
			info.setNatureOfBusiness(sb.toString());
			
			if (!StringUtil.isEmpty(info.getNatureOfBusiness())) {
				if (!info.getNatureOfBusiness().contains("外商独资"))
					info.setNobCounry(null);
				if (!info.getNatureOfBusiness().contains("中外合作"))
					info.setNobRatio(null);
				if (!info.getNatureOfBusiness().contains("其它"))
					info.setNobOther(null);
			}
		}
		
		// Company type works the same way: the other-text is cleared unless 其它 is chosen, the
		// place unless 上市公司, and the parent field unless 母公司.
		if (tocs != null && !tocs.isEmpty()) {
			if (info == null)
				info = new TCainfo();
			
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < tocs.size(); i++) {
				sb.append(tocs.get(i));
				sb.append(";");
			}
			
			info.setTypeOfCompany(sb.toString());
			
			if (!StringUtil.isEmpty(info.getTypeOfCompany())) {
				if (!info.getTypeOfCompany().contains("其它"))
					info.setTocOther(null);
				if (!info.getTypeOfCompany().contains("上市公司"))
					info.setTocPlace(null);
				if (!info.getTypeOfCompany().contains("母公司"))
					info.setTocMum(null);
			}
		}
		
	}
	
	private void buildFourInput() {
		// Each non-empty selection list replaces its field with a ';'-joined string, e.g. [A, B]
		// gives "A;B;"; an absent list keeps the field.
		if (dps != null && !dps.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < dps.size(); i++) {
				sb.append(dps.get(i));
				sb.append(";");
			}
			info.setDeliveryPoints(sb.toString());
		}
		
		if (dts != null && !dts.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < dts.size(); i++) {
				sb.append(dts.get(i));
				sb.append(";");
			}
			info.setDeliveryType(sb.toString());
		}
		
		if (dcs != null && !dcs.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < dcs.size(); i++) {
				sb.append(dcs.get(i));
				sb.append(";");
			}
			info.setDeliveryCompany(sb.toString());
		}
		
	}
	
	/**
	 * 检验客户开户ID是否有效，并加载对应记录
	 * @throws Exception
	 */
	private void checkInfo() throws Exception {
		
		// Throwing here stops every view action that calls this before it reads info. Loading also
		// overwrites any info bound from the request with the stored record.
		if (infoId == null) {
			throw new IllegalArgumentException("客户开户ID为null");
		}

		info = custAApprovalService.findSingleInfoById(infoId);
		
		if (info == null) {
			throw new IllegalArgumentException("客户开户ID对应记录为null");
		}
	}
	
	public void deleteFile() throws Exception {
		// A missing id or tag replies "error" without calling the service.
		if (infoId == null || fileTag == null) {
			response.getWriter().print("error");
			return;
		}
		
		try {
			custAApprovalService.deleteFile(infoId, fileTag);

			response.getWriter().print("success_" + infoId);
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}

	/**
	 * 确认页面
	 * 
	 * @return
	 * @throws Exception
	 */
	public String confirm() throws Exception {
		// Any exception below, including a checkInfo failure, sets subCodeNotExisted and still
		// renders the confirm view.
		try {
			checkInfo();
			ownpaymentdays = custAApprovalService.ownpaymentdays(infoId);
			
			buildConfirmOrDetail(infoId);
			
			List<FlowApprovalProcess> fapList = null;
			
			// pm may be null; the PM route needs a PM with an id and a record the service reports
			// as terminal.
			TUser pm = custAApprovalService.findPMByInfoId(infoId);
			
			ApprovalNode an = custAApprovalService.buildAN(info, getSessionUser());
			
			// With a PM node, the route is looked up for both nodes; otherwise it is looked up for
			// the applicant node alone. In either branch, an empty result while condition1 is "Y"
			// triggers a second lookup with condition1 cleared.
			if (pm != null && pm.getId() != null && custAApprovalService.isTerminal(info)) {
				
				ApprovalNode pmNode = custAApprovalService.createPMNode(pm);
				fapList = flowApprovalService.findFap(an, pmNode);
				
				if ((fapList == null || fapList.isEmpty()) && "Y".equals(an.getCondition1())) {
					an.setCondition1(null);
					fapList = flowApprovalService.findFap(an, pmNode);
				}
			} else {
				fapList = flowApprovalService.findFap(an);
				
				if ((fapList == null || fapList.isEmpty()) && "Y".equals(an.getCondition1())) {
					an.setCondition1(null);
					fapList = flowApprovalService.findFap(an);
				}
			}

			// No route, or a route whose nodes have no users, sets nodeNoApprovalUser and returns
			// before the mail lists are filled.
			if (fapList == null || fapList.isEmpty()) {
				nodeNoApprovalUser = true;
				return "confirm";
			}

			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);

			if (!flowProcess.nodeHaveUser()) {
				nodeNoApprovalUser = true;
				return "confirm";
			}

			// Mail choices and default recipients offered on the confirm page.
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();

			return "confirm";
		} catch (Exception e) {
			e.printStackTrace();
			subCodeNotExisted = true;
			return "confirm";
		}
	}

	/**
	 * 详情页面
	 * @return
	 * @throws Exception
	 */
	public String detail() throws Exception{
		
		// Loads the same data as confirm but skips the route lookup.
		checkInfo();
		buildConfirmOrDetail(infoId);
		
		return "detail";
	}
	
	/**
	 * info must already be loaded by checkInfo, because this copies the first credit row's
	 * currency and company onto it and reads its province.
	 */
	private void buildConfirmOrDetail(Integer infoId) throws Exception {
		currencyList = erpDataService.findAllCurrency();

		crpList = erpDataService.findCompayRegisterPlace();

		creditList = custAApprovalService.findObjList(TCacredit.class, infoId);

		if (creditList != null && !creditList.isEmpty()) {
			info.setClearingCurrency(creditList.get(0).getClearingCurrency());
			info.setBusinessCompany(creditList.get(0).getBusinessCompany());
		}
		
		persons = custAApprovalService.findObjList(TCaperson.class, infoId);
		
		if (info.getProvinceId() != null)
			cityList = areaService.findCityByProvinceId(info.getProvinceId());
		
		provinceList = areaService.findProvinceByNationId(null);
		
		forecastSales = custAApprovalService.findObjList(TCaforecastSale.class, infoId);
		
		buList = buService.findAll();
		
		attachment = custAApprovalService.findObj(TCaattachment.class, infoId);
		
	}

	public void create() throws Exception {

		try {
			if (infoId == null) {
				response.getWriter().print("数据验证失败，请截屏并联系管理员");
				return;
			}
			// Reloads the record; if it is missing, the action replies with an error before a
			// serial number is taken.
			info = custAApprovalService.findSingleInfoById(infoId);
			if(info==null){
				response.getWriter().print("基本信息不存在，请联系管理员");
				return;
			}

			// A new CUSTOMER_ACCOUNT serial is generated and saved first, because it is an
			// argument to saveCAApproval; the record that call returns is used for the mail.
			TCainfo info_find = custAApprovalService.saveCAApproval(infoId,
					serialService.saveAndfindSerial(
							TSerialType.CUSTOMER_ACCOUNT.getType(), true),
					getSessionUser());

			// Mail goes out only after the save returns without an exception.
			custAApprovalService.sendMail(mails, info_find, getSessionUser());

			response.getWriter().print("success_" + infoId);
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	
	public String show() throws Exception {
		
		checkInfo();
		creditList = custAApprovalService.findObjList(TCacredit.class, infoId);
		caLedgerList = custAApprovalService.findObjList(TCaledger.class, infoId);
		recordList = custAApprovalService.findObjList(TCacreditRecord.class, infoId);
		forecastSales = custAApprovalService.findObjList(TCaforecastSale.class, infoId);
		attachment = custAApprovalService.findObj(TCaattachment.class, infoId);
		
		// The flow is looked up by the CA flow name and the record id; the flags set below are
		// read by the page.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.CA.getParentName(), infoId);

		haveAuthority = flowProcess.canApproval(getSessionUser().getId());

		// Whether the flow is deleted or done is judged from the stored record's status.
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(info.getStatus());

		userMails = flowProcess.getUserMails();

		// Default recipients are filled only when the current node is at its last approval.
		if (flowProcess.nodeLastApproval()) {
			defaultUsers = flowProcess.getDefaultMails();
		}
		
		ctApproval = custAApprovalService.checkIsCTApproval(flowProcess
				.getCurrentStatus());

		// The currency list is needed only at the CT approval step.
		if (ctApproval) {
			currencyList = erpDataService.findAllCurrency();
		}
		
		pmApproval = custAApprovalService.checkIsPMApproval(flowProcess
				.getCurrentStatus());
		
		// ERP credit-limit rows are matched by the record's license number.
		cusCLPList = erpDataService.findCusCreditLimitPeriod(info.getLicenseNo());
		
		// At the flow's last approval, the creator's mail joins the defaults and the ERP ledgers
		// load, for the ledger choice that caLastApproval requires.
		if (flowProcess.flowLastApproval()) {
			defaultUsers.add(flowProcess.getCreateUserMail());
			ledgerList = erpDataService.findLedgerList();
		}
		
		return "show";
	}
	
	public void updateCredit() throws Exception{
		try {
			// Uses info's own id instead of infoId; the credit rows are derived by
			// buildCreditInput first, as in saveBase.
			if (info == null || info.getId() == null) {
				response.getWriter().print("数据验证失败，请截屏并联系管理员");
				return;
			}
			
			buildCreditInput();

			custAApprovalService.updateCredit(info, creditList,
					getSessionUser());

			response.getWriter().print("success_" + info.getId());
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	public void caLastApproval() throws Exception {

		// Id, customer code and ledger are all required; a missing one replies "error".
		if (info == null || info.getId() == null || StringUtil.isEmpty(info.getCustomerCode()) || StringUtil.isEmpty(info.getLedger())) {
			response.getWriter().print("error");
			return;
		}

		try {

			flowProcess = flowApprovalProcessService.getFlowProcess(
					FlowApprovalConstants.AppType.CA.getParentName(),
					info.getId());

			haveAuthority = flowProcess.canApproval(getSessionUser().getId());

			// The code and ledger are saved only when the user may approve and the flow is at its
			// last approval; otherwise the action falls through to "error".
			if (haveAuthority && flowProcess.flowLastApproval()) {
				
				custAApprovalService.saveInfoCodeAndLedger(info.getId(), info.getCustomerCode(),
						info.getLedger());

				// approval returns true when the flow has ended; only then is the record imported
				// into ERP and updateCogobuyCustomer run.
				boolean isEnd = flowApprovalService.approval(
						FlowApprovalConstants.AppType.CA.getParentName(),
						info.getId(), getSessionUser(), mails);
				
				if (isEnd) {
					custAApprovalService.ImportERP(info.getId());
					custAApprovalService.updateCogobuyCustomer(info.getId());
				}
				
				response.getWriter().print("success");
				return;
			}

		} catch (Exception e) {
			// Any exception is printed and the reply becomes "error".
			e.printStackTrace();
		}

		response.getWriter().print("error");
	}
	
	public void caChangeLastApproval() throws Exception {

		// Unlike caLastApproval, no customer code is required; only the ledger is saved, and an
		// ended flow triggers only the ERP import.
		if (info == null || info.getId() == null || StringUtil.isEmpty(info.getLedger())) {
			response.getWriter().print("error");
			return;
		}

		try {

			flowProcess = flowApprovalProcessService.getFlowProcess(
					FlowApprovalConstants.AppType.CA.getParentName(),
					info.getId());

			haveAuthority = flowProcess.canApproval(getSessionUser().getId());

			if (haveAuthority && flowProcess.flowLastApproval()) {
				
				custAApprovalService.saveInfoLedger(info.getId(), info.getLedger());

				boolean isEnd = flowApprovalService.approval(
						FlowApprovalConstants.AppType.CA.getParentName(),
						info.getId(), getSessionUser(), mails);
				
				if (isEnd) {
					custAApprovalService.ImportERP(info.getId());
				}
				
				response.getWriter().print("success");
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		response.getWriter().print("error");
	}

	public String penddingList() throws Exception {

		// Pending list in scope "P", with an empty record as the filter.
		pages = custAApprovalService.findPages(new TCainfo(),
				"P", getSessionUser(), pageNo,
				pageSize);

		return "listPend";
	}

	public String allList() throws Exception {
		
		// Scope "A": the submitted info is the filter when present, otherwise an empty record;
		// both branches render the same view.
		if (info == null) {
			pages = custAApprovalService.findPages(new TCainfo(),
					"A", getSessionUser(), pageNo,
					pageSize);
			return "listAll";
		} else {
			pages = custAApprovalService.findPages(info,
					"A", getSessionUser(),
					pageNo, pageSize);
			return "listAll";
		}
	}
	
	public void pmApproval() throws IOException {
		
		// isOriginalReg is required alongside the id, because it is what this step saves.
		if (info == null || info.getId() == null || info.getIsOriginalReg() == null) {
			response.getWriter().print("参数错误");
			return;
		}

		try {

			flowProcess = flowApprovalProcessService.getFlowProcess(
					FlowApprovalConstants.AppType.CA.getParentName(),
					info.getId());

			haveAuthority = flowProcess.canApproval(getSessionUser().getId());

			// Unlike the last-approval actions, this checks only the user's authority and does not
			// read the result of approval.
			if (haveAuthority) {
				
				custAApprovalService.saveIsOriginalReg(info);

				flowApprovalService.approval(
						FlowApprovalConstants.AppType.CA.getParentName(),
						info.getId(), getSessionUser(), mails);
				
				response.getWriter().print("success");
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		response.getWriter().print("error");
	}
	
	/**
	 * 是否是客户委托下单
	 * @param info
	 * @return
	 */
	private boolean isPorxy(TCainfo info) throws Exception {
		// A null record or blank company type gives false; otherwise this is a substring test on
		// the ';'-joined type that buildThreeInput stores.
		if (info == null || StringUtil.isEmpty(info.getTypeOfCompany())) {
			return false;
		}
		
		if (info.getTypeOfCompany().contains("客户委托下单"))
			return true;
		else
			return false;
	}

	public Integer getInfoId() {
		return infoId;
	}

	public void setInfoId(Integer infoId) {
		this.infoId = infoId;
	}

	public TCainfo getInfo() {
		return info;
	}

	/**
	 * Bound from the request in save actions; view actions replace it through checkInfo.
	 */
	public void setInfo(TCainfo info) {
		this.info = info;
	}

	/**
	 * @return the creditList
	 */
	public List<TCacredit> getCreditList() {
		return creditList;
	}

	/**
	 * @param creditList
	 *            the creditList to set
	 */
	public void setCreditList(List<TCacredit> creditList) {
		this.creditList = creditList;
	}

	/**
	 * @return the currencyList
	 */
	public List<ErpCurrency> getCurrencyList() {
		return currencyList;
	}

	/**
	 * @param currencyList
	 *            the currencyList to set
	 */
	public void setCurrencyList(List<ErpCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	/**
	 * findAllErpPL and findAllErpPerson replace whatever map is set here.
	 */
	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public List<TCaperson> getPersons() {
		return persons;
	}

	public void setPersons(List<TCaperson> persons) {
		this.persons = persons;
	}

	public List<Province> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<Province> provinceList) {
		this.provinceList = provinceList;
	}

	public List<City> getCityList() {
		return cityList;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}

	public List<Integer> getDayNum() {
		return dayNum;
	}

	/**
	 * The list order is kept in the ','-joined paymentForDay string.
	 */
	public void setDayNum(List<Integer> dayNum) {
		this.dayNum = dayNum;
	}

	public List<CompayRegisterPlace> getCrpList() {
		return crpList;
	}

	public void setCrpList(List<CompayRegisterPlace> crpList) {
		this.crpList = crpList;
	}

	public List<TCaforecastSale> getForecastSales() {
		return forecastSales;
	}

	public void setForecastSales(List<TCaforecastSale> forecastSales) {
		this.forecastSales = forecastSales;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public Integer getFileTag() {
		return fileTag;
	}

	public void setFileTag(Integer fileTag) {
		this.fileTag = fileTag;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * fileUpload treats a blank name as missing input and replies "0".
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public List<ErpLedger> getLedgerList() {
		return ledgerList;
	}

	public void setLedgerList(List<ErpLedger> ledgerList) {
		this.ledgerList = ledgerList;
	}

	public TCaattachment getAttachment() {
		return attachment;
	}

	public void setAttachment(TCaattachment attachment) {
		this.attachment = attachment;
	}

	/**
	 * @return the cusCLPList
	 */
	public List<ErpCusCreditLimitPeriod> getCusCLPList() {
		return cusCLPList;
	}

	/**
	 * @param cusCLPList
	 *            the cusCLPList to set
	 */
	public void setCusCLPList(List<ErpCusCreditLimitPeriod> cusCLPList) {
		this.cusCLPList = cusCLPList;
	}

	/**
	 * @return the ctApproval
	 */
	public boolean isCtApproval() {
		return ctApproval;
	}

	/**
	 * @param ctApproval
	 *            the ctApproval to set
	 */
	public void setCtApproval(boolean ctApproval) {
		this.ctApproval = ctApproval;
	}

	public List<TCacreditRecord> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<TCacreditRecord> recordList) {
		this.recordList = recordList;
	}

	public List<TCaledger> getCaLedgerList() {
		return caLedgerList;
	}

	public void setCaLedgerList(List<TCaledger> caLedgerList) {
		this.caLedgerList = caLedgerList;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getPaymentBeginValue() {
		return paymentBeginValue;
	}

	public void setPaymentBeginValue(String paymentBeginValue) {
		this.paymentBeginValue = paymentBeginValue;
	}

	public List<String> getPaymentMethods() {
		return paymentMethods;
	}

	public void setPaymentMethods(List<String> paymentMethods) {
		this.paymentMethods = paymentMethods;
	}

	public String getNeedVatValue() {
		return needVatValue;
	}

	public void setNeedVatValue(String needVatValue) {
		this.needVatValue = needVatValue;
	}

	public List<String> getNobs() {
		return nobs;
	}

	public void setNobs(List<String> nobs) {
		this.nobs = nobs;
	}

	public List<String> getTocs() {
		return tocs;
	}

	public void setTocs(List<String> tocs) {
		this.tocs = tocs;
	}

	public List<String> getDps() {
		return dps;
	}

	public void setDps(List<String> dps) {
		this.dps = dps;
	}

	public List<String> getDts() {
		return dts;
	}

	public void setDts(List<String> dts) {
		this.dts = dts;
	}

	public List<String> getDcs() {
		return dcs;
	}

	public void setDcs(List<String> dcs) {
		this.dcs = dcs;
	}

	public Integer getCusTempId() {
		return cusTempId;
	}

	public void setCusTempId(Integer cusTempId) {
		this.cusTempId = cusTempId;
	}

	public boolean isOwnpaymentdays() {
		return ownpaymentdays;
	}

	/**
	 * stepTwo, saveStepTwo and confirm recompute this, so a value set here does not reach their
	 * checks.
	 */
	public void setOwnpaymentdays(boolean ownpaymentdays) {
		this.ownpaymentdays = ownpaymentdays;
	}

	public String getIsTerminal() {
		return isTerminal;
	}

	public void setIsTerminal(String isTerminal) {
		this.isTerminal = isTerminal;
	}

	public boolean isPmApproval() {
		return pmApproval;
	}

	public void setPmApproval(boolean pmApproval) {
		this.pmApproval = pmApproval;
	}

	public String getIsPorxy() {
		return isPorxy;
	}

	/**
	 * stepFive only sets "Y" and never resets to "F".
	 */
	public void setIsPorxy(String isPorxy) {
		this.isPorxy = isPorxy;
	}

}
