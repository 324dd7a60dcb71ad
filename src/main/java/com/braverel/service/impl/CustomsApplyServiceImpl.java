/*
 * Records customs applications and their line details, groups details into customs orders with
 * computed fees, taxes and an order number, and fills Excel sheets from templates or reads them
 * back. An application is saved first, then its details are stamped with its id, company and
 * ledger and enriched from the per-ledger customs inventory record by putCustomsInventoryInfo.
 * addCustomsOrder reloads the chosen details, prices them with the broker rate and the order's
 * exchange rate, and updates a per-company, per-broker monthly counter. Withdrawing a detail from
 * an order or deleting it reverses those links by clearing ids and setting flags rather than
 * removing rows.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CompanyDao;
import com.braverel.db.dao.CustomsApplyDao;
import com.braverel.db.dao.CustomsDataManageDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCompany;
import com.braverel.db.po.TCustomsApply;
import com.braverel.db.po.TCustomsApplyDetail;
import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsCount;
import com.braverel.db.po.TCustomsExchange;
import com.braverel.db.po.TCustomsImportExport;
import com.braverel.db.po.TCustomsOrder;
import com.braverel.db.po.TInventoryCustoms;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.service.ICustomsApplyService;
import com.braverel.service.ICustomsDataManageService;
import com.braverel.service.ISerialService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.BaseCalculate;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Persistence goes through CustomsApplyDao for nearly every call; CompanyDao and
 * CustomsDataManageDao arrive through setters, while the two services are field-injected.
 */
public class CustomsApplyServiceImpl implements ICustomsApplyService {
	private CustomsApplyDao customsApplyDao;
	private CompanyDao companyDao;
	@Autowired
	private ISerialService serialService;
	
	@Autowired
	private ICustomsDataManageService customsDataManageService;

	/**
	 * Used only to load the broker whose rate and names drive addCustomsOrder.
	 */
	private CustomsDataManageDao customsDataManageDao;
	public void setCustomsDataManageDao(CustomsDataManageDao customsDataManageDao) {
		this.customsDataManageDao = customsDataManageDao;
	}
	@Override
	public List<TCompany> findCompanyListForCustoms(Byte flag) throws Exception {
		return companyDao.findCompanyListForCustoms(flag);
	}
	
	/**
	 * Saves a new application with isStock 0 and then its details; the header must be saved before
	 * the loop so that the id stamped on each detail is the one the save leaves on the header.
	 */
	@Override
	public void addCustomsApply(TCustomsApply customsApply,
			List<TCustomsApplyDetail> customsApplyDetails, TUser user) throws Exception {
		
		// One timestamp is shared by the header and every detail, so their create times match
		// exactly.
		Date createTime = new Date();
		customsApply.setCreateTime(createTime);
		customsApply.setCreateUser(user);
		customsApply.setCreateUserName(user.getName());
		customsApply.setIsStock((byte)0);
		
		//单号
		String serial = serialService.saveAndfindSerial(TSerialType.CUSTOMS_APPLY.getType());
		// The number comes from the serial service under the customs-apply serial type before the
		// first save, so the header is never stored without it.
		customsApply.setSerialNumber(serial);
		
		customsApplyDao.saveOrUpdate(customsApply);
		
		// putCustomsInventoryInfo changes and returns the same detail object, so reassigning the
		// loop variable still updates the element held in the list that is saved below.
		for (TCustomsApplyDetail detail : customsApplyDetails) {
			detail.setCreateTime(createTime);
			detail.setUpdateTime(createTime);
			detail.setCreateUser(user);
			detail.setCreateUserName(user.getName());
			detail.setCustomsApplyId(customsApply.getId());
			detail.setLedger(customsApply.getLedger());
			// Company, ledger and names are copied from the header, so a detail always carries its
			// application's values, whatever the caller sent.
			detail.setImportCompany(customsApply.getImportCompany());
			detail.setExportCompany(customsApply.getExportCompany());
			detail.setImportCompanyName(customsApply.getImportCompanyName());
			detail.setExportCompanyName(customsApply.getExportCompanyName());
			detail.setIsCustoms((byte)0);
			detail.setIsStock((byte)0);
			detail.setIsDelete((byte)0);
			// The model code is trimmed before the last-price and inventory lookups, so trailing
			// spaces from the form do not make either lookup miss; a null code fails here.
			detail.setInventoryCode(detail.getInventoryCode().trim());
			
			//登记上一次采购价格
			BigDecimal lastPrice = customsApplyDao.findLastPrice(detail.getInventoryCode());
			// The last purchase price is looked up by model code and may be null when the DAO
			// finds none.
			detail.setLastPrice(lastPrice);
			//根据型号自动将相关属性，放入报关明细中
			detail = putCustomsInventoryInfo(detail.getInventoryCode(), detail.getLedger(), detail);
		}
		
		// All details are saved in one call after the loop, so none is written before all are
		// enriched.
		customsApplyDao.saveOrUpdateList(customsApplyDetails);
	}
	
	/**
	 * Like addCustomsApply, but for goods already in stock: header and details get isStock 1, the
	 * amount is computed here, and the inventory lookup uses the official code.
	 */
	@Override
	public void addCustomsHas(TCustomsApply customsApply,
			List<TCustomsApplyDetail> customsApplyDetails, TUser user)
			throws Exception {
		Date createTime = new Date();
		customsApply.setCreateTime(createTime);
		customsApply.setCreateUser(user);
		customsApply.setCreateUserName(user.getName());
		customsApply.setIsStock((byte)1);
		
		//单号
		String serial = serialService.saveAndfindSerial(TSerialType.CUSTOMS_APPLY.getType());
		customsApply.setSerialNumber(serial);
		
		// When no transfer number is given but a document number is, the document number doubles
		// as the transfer number; for example transferNo null and docNo "D1" stores "D1" in both.
		if(StringUtil.isEmpty(customsApply.getTransferNo()) 
				&& !StringUtil.isEmpty(customsApply.getDocNo())){
			customsApply.setTransferNo(customsApply.getDocNo());
		}
			
		customsApplyDao.saveOrUpdate(customsApply);
		
		for (TCustomsApplyDetail detail : customsApplyDetails) {
			detail.setCreateTime(createTime);
			detail.setUpdateTime(createTime);
			detail.setCreateUser(user);
			detail.setCreateUserName(user.getName());
			detail.setCustomsApplyId(customsApply.getId());
			detail.setLedger(customsApply.getLedger());
			detail.setImportCompany(customsApply.getImportCompany());
			detail.setExportCompany(customsApply.getExportCompany());
			detail.setImportCompanyName(customsApply.getImportCompanyName());
			detail.setExportCompanyName(customsApply.getExportCompanyName());
			detail.setIsCustoms((byte)0);
			detail.setIsStock((byte)1);
			detail.setIsDelete((byte)0);
			// Amount is cost times quantity; for example cost 2.50 and quantity 40 give 100.00.
			// Both must be set or this throws.
			detail.setAmount(detail.getCost().multiply(detail.getQuantity()) );
			
			//根据型号自动将相关属性，放入报关明细中
			//登记上一次采购价格
			BigDecimal lastPrice = customsApplyDao.findLastPrice(detail.getInventoryCode());
			detail.setLastPrice(lastPrice);
			// The customs inventory lookup uses the official code rather than the model code,
			// while the last-price lookup above still uses the model code.
			detail = putCustomsInventoryInfo(detail.getOffcialcInvCode(), detail.getLedger(), detail);
		}
		
		customsApplyDao.saveOrUpdateList(customsApplyDetails);
		
	}
	
	/**
	 * Overlays customs data from the inventory record for this code and ledger onto the detail;
	 * with no record, or an empty field on it, the detail keeps its own value except for the
	 * fallbacks below.
	 */
	public TCustomsApplyDetail putCustomsInventoryInfo(String inventoryCode, String ledger, TCustomsApplyDetail detail) throws Exception{
		TInventoryCustoms inventoryCustoms = customsApplyDao.findInventoryCustoms(inventoryCode, ledger);
		if(inventoryCustoms!=null && !StringUtil.isEmpty(inventoryCustoms.getBrand())){
			detail.setBrand(inventoryCustoms.getBrand());
		}
		
		// The control flag is normalised to 0 or 1: a stored 3 becomes 1, 0 or a negative value
		// becomes 0, and a null leaves the detail's own flag.
		if(inventoryCustoms!=null && inventoryCustoms.getIsControl() != null){
			if(inventoryCustoms.getIsControl() > 0)
				detail.setIsControl((byte)1);
			else
				detail.setIsControl((byte)0);
		}
		
		// Runs before the customs-name step, so a missing customs name falls back to the inventory
		// name already replaced here.
		if(inventoryCustoms!=null && !StringUtil.isEmpty(inventoryCustoms.getInventoryName())){
			detail.setInventoryName(inventoryCustoms.getInventoryName());
		}
		
		// Customs code falls back to the detail's own model code, so it is set in every case,
		// record or not.
		if(inventoryCustoms!=null && !StringUtil.isEmpty(inventoryCustoms.getCustomsCode()))
			detail.setCustomsCode(inventoryCustoms.getCustomsCode());
		else
			detail.setCustomsCode(detail.getInventoryCode());

		if(inventoryCustoms!=null && !StringUtil.isEmpty(inventoryCustoms.getCustomsName()))
			detail.setCustomsName(inventoryCustoms.getCustomsName());
		else
			detail.setCustomsName(detail.getInventoryName());
		
		if(inventoryCustoms!=null && inventoryCustoms.getCess() != null)
			detail.setCess(inventoryCustoms.getCess());
		
		if(inventoryCustoms!=null && !StringUtil.isEmpty(inventoryCustoms.getProductLine()))
			detail.setProductLine(inventoryCustoms.getProductLine());
		
		// Customs product line falls back to the product line set just above, so the order of
		// these two steps decides which value is copied.
		if(inventoryCustoms!=null && !StringUtil.isEmpty(inventoryCustoms.getCustomsProductLine()))
			detail.setCustomsProductLine(inventoryCustoms.getCustomsProductLine());
		else
			detail.setCustomsProductLine(detail.getProductLine());
		
		if(inventoryCustoms!=null && inventoryCustoms.getReportRate() != null)
			detail.setReportRate(inventoryCustoms.getReportRate());
		
		if(inventoryCustoms!=null && inventoryCustoms.getAddedTaxRate() != null)
			detail.setAddedTaxRate(inventoryCustoms.getAddedTaxRate());
		
		if(inventoryCustoms!=null && !StringUtil.isEmpty(inventoryCustoms.getProductLine()))
			detail.setProductLine(inventoryCustoms.getProductLine());
						
		if(inventoryCustoms!=null && !StringUtil.isEmpty(inventoryCustoms.getTariffline()))
			detail.setTariffline(inventoryCustoms.getTariffline());
		
		if(inventoryCustoms!=null && !StringUtil.isEmpty(inventoryCustoms.getCustomsParams()))
			detail.setCustomsParams(inventoryCustoms.getCustomsParams());
		
		if(inventoryCustoms!=null && inventoryCustoms.getUnitPrice() != null)
			detail.setUnitPrice(inventoryCustoms.getUnitPrice());
		
		// Returns the same instance it was given, after changing it in place.
		return detail;
	}

	/**
	 * Takes one detail back out of its order: the detail is unlinked and marked not declared, then
	 * its agency fee, customs amount and gross weight are subtracted from the order totals that
	 * addCustomsOrder summed.
	 */
	@Override
	public void delCancel(Integer customsApplyDetailId, Integer customsOrderId)
			throws Exception {
		
		// The detail is read before its order id is cleared, and its own fee and amount stay on
		// it, so they are still there for the subtraction below.
		TCustomsApplyDetail oldDetail = customsApplyDao.findCustomsApplyDetail(customsApplyDetailId);
		oldDetail.setCustomsOrderId(null);
		oldDetail.setIsCustoms((byte)0);
		customsApplyDao.saveOrUpdate(oldDetail);
		
		//更新报关订单金额
		TCustomsOrder customsOrder = new TCustomsOrder();
		customsOrder.setId(customsOrderId);
		// The order is looked up by a probe object carrying only the id.
		TCustomsOrder oldCustomsOrder = customsApplyDao.findCustomsOrder(customsOrder);
		
		// For example an order with agency fee 20 and sum 500 and a detail with fee 6.5 and
		// customs amount 120 ends with fee 13.5 and sum 380. Gross weight goes through
		// BaseCalculate.substract because it is a Double, not a BigDecimal.
		oldCustomsOrder.setAgencyFee(oldCustomsOrder.getAgencyFee().subtract(oldDetail.getAgencyFee()));
		oldCustomsOrder.setSum(oldCustomsOrder.getSum().subtract(oldDetail.getCustomsAmount()));
		oldCustomsOrder.setTotalWeight(BaseCalculate.substract(oldCustomsOrder.getTotalWeight(), oldDetail.getGrossWeight()));
		customsApplyDao.saveOrUpdate(oldCustomsOrder);
		
	}

	@Override
	public List<TCustomsApplyDetail> customApplyPriceComfirmList(
			String productLine, String service) throws Exception {
		// The two trailing nulls leave the extra filters off; updateIsPriceConfirm uses the last
		// one to fetch a single detail by id.
		return customsApplyDao.customApplyPriceComfirmList(productLine, service, null, null);
	}
	
	@Override
	public List<TCustomsApplyDetail> customApplyCollectList(
			TCustomsApply customsApply , TCustomsApplyDetail customsApplyDetail)
			throws Exception {
		return customsApplyDao.customApplyCollectList(customsApply, customsApplyDetail);
	}
	
	@Override
	public List<TCustomsApplyDetail> customOrderDetailList(
			Integer customsOrderId) throws Exception {
		return customsApplyDao.customOrderDetailList(customsOrderId);
	}

	@Override
	public List<TCustomsApplyDetail> customApplyDetailList(
			Integer customsApplyId) throws Exception {
		return customsApplyDao.customApplyDetailList(customsApplyId);
	}

	/**
	 * Builds one customs order from the chosen details: each is reloaded, priced and taxed, totals
	 * are summed, the monthly counter is advanced, a customs number is composed from the broker's
	 * name, and the order is saved before the details are linked to its id. At least one detail is
	 * needed, because the import company is read from the first.
	 */
	@Override
	public Integer addCustomsOrder(TCustomsOrder customsOrder,
			List<TCustomsApplyDetail> customsApplyDetails, TUser user) {
		
		List<TCustomsApplyDetail> customsApplyOldDetails = new ArrayList<TCustomsApplyDetail>();
		//查询报关行
		TCustomsBroker broker = customsDataManageDao.findByBrokerById(customsOrder.getCustomsBroker().getId());
		
		// These three running totals become the order's sum, agency fee and total weight.
		BigDecimal sumAmountBigDecimal = new BigDecimal(0);  //报关单总金额
		Double sumWeightDouble = 0.0; //报关单毛重
		BigDecimal sumAgencyFeeBigDecimal = new BigDecimal(0);  //报关单代理费
		for (TCustomsApplyDetail detail : customsApplyDetails) {
			TCustomsApplyDetail oldDetail = customsApplyDao.findCustomsApplyDetail(detail.getId());
			oldDetail.setUnitPrice(detail.getUnitPrice());
			// Agency fee is the stored amount times broker rate times exchange rate; for example
			// amount 100, rate 0.01 and exchange 6.5 give 6.5. Only the unit price is taken from
			// the caller's detail; every other input comes from the stored row.
			oldDetail.setAgencyFee(oldDetail.getAmount().multiply(broker.getRate().multiply(customsOrder.getExchange())));

			BigDecimal quantityBigDec = oldDetail.getQuantity();
			// Customs amount is stored quantity times the new unit price; for example 10 times 12
			// gives 120, and the RMB amount at exchange 6.5 is 780.
			oldDetail.setCustomsAmount(quantityBigDec.multiply(oldDetail.getUnitPrice()));
			
			//报关总价，人民币
			oldDetail.setCustomsAmountRMB(oldDetail.getCustomsAmount().multiply(
					customsOrder.getExchange()));			
			
			BigDecimal defCess = new BigDecimal(0);
			// Impost is the RMB amount times cess, with a missing cess counting as zero; for
			// example 780 times 0.05 gives 39.
			oldDetail.setImpost(oldDetail.getCustomsAmountRMB().multiply((oldDetail.getCess()!=null?oldDetail.getCess():defCess)));
			BigDecimal addedTaxcess = new BigDecimal("0.17");  //目前只用这一种
			// Added tax uses the fixed 0.17 rate on RMB amount plus impost: (780 + 39) times 0.17
			// gives 139.23.
			BigDecimal addedTax = oldDetail.getCustomsAmountRMB().add(oldDetail.getImpost()).multiply(addedTaxcess);
			oldDetail.setAddedTax(addedTax);
			// Total dues add added tax, impost and agency fee: 139.23 + 39 + 6.5 gives 184.73.
			BigDecimal taxDuesTotal = addedTax.add(oldDetail.getImpost()).add(oldDetail.getAgencyFee());
			oldDetail.setTaxDuesTotal(taxDuesTotal);
			
			customsApplyOldDetails.add(oldDetail);
			sumAmountBigDecimal = sumAmountBigDecimal.add(oldDetail.getCustomsAmount());
			// A missing gross weight counts as zero.
			sumWeightDouble = sumWeightDouble + (oldDetail.getGrossWeight()!=null?oldDetail.getGrossWeight():0.0);
			sumAgencyFeeBigDecimal = sumAgencyFeeBigDecimal.add(oldDetail.getAgencyFee());
			
		}
		
		//根据本月报关次数，生成海关单号
		Integer year = Integer.valueOf(CommonUtil.getNowDate("yyyy"));
		Integer month = Integer.valueOf(CommonUtil.getNowDate("MM"));				
		// Company id and short name come from the first reloaded detail, so all details are taken
		// to share one import company.
		Integer companyId = customsApplyOldDetails.get(0).getImportCompany().getId(); 
		String companyShortName = customsApplyOldDetails.get(0).getImportCompany().getShortName();
		Integer brokerId = customsOrder.getCustomsBroker().getId();
		// One counter row per company, broker, year and month; the current year and month come
		// from the system clock.
		TCustomsCount history = customsApplyDao.findCustomsCount(companyId, brokerId, year, month);	
		Integer count = 1;
		
		// An existing row is bumped in the database by id and the local count is the stored value
		// plus one; otherwise a new row starting at 1 is saved, so the first order of a month gets
		// count 1.
		if(history != null){
			customsApplyDao.updateTCustomsCount(history.getId());
			count = history.getCount()+1;
		}else{
			TCustomsCount newhistory = new TCustomsCount();
			newhistory.setCompanyId(companyId);
			newhistory.setCompanyName(companyShortName);
			newhistory.setBrokerId(brokerId);
			newhistory.setYear(year);
			newhistory.setMonth(month);
			newhistory.setCount(1);
			customsApplyDao.saveOrUpdate(newhistory);
		}
		
		String customsNo = null;
		// The yearly count is read only after the monthly row has been bumped or created.
		Long yearCount = customsApplyDao.findCustomsCount(companyId, brokerId, year);
		Long monthCount = count.longValue();   //当月报关次数

		String brokerName = broker.getName();
		String brokerShortName = broker.getEnShortName()==null ? "":broker.getEnShortName()  ;
		// The number format depends on which of the three recognised broker names matches exactly;
		// any other name leaves customsNo null. The first form is company short name, two-digit
		// year, two-digit month and two-digit monthly count, so month 3 and count 7 end in "0307".
		// The second is the broker's English short name (empty if null), company short name,
		// four-digit year and three-digit yearly count, so count 5 ends in "005". The third is
		// four-digit year, company short name and that same three-digit count.
		if("自主报关".equals(brokerName))
			customsNo = companyShortName + year.toString().substring(2,4) + String.format("%02d", month)+ String.format("%02d", monthCount);
		else if("华富洋报关".equals(brokerName)){
			customsNo = brokerShortName + companyShortName + year.toString() + String.format("%03d", yearCount);
		}else if("九立报关".equals(brokerName)){
			customsNo = year.toString() + companyShortName + String.format("%03d", yearCount);
		}

		//设置值
		customsOrder.setCustomsBrokerName(brokerName);
		customsOrder.setCustomsNo(customsNo);
		customsOrder.setSum(sumAmountBigDecimal);
		customsOrder.setAgencyFee(sumAgencyFeeBigDecimal);
		customsOrder.setTotalWeight(sumWeightDouble);
		
		// The create time is read from the order as the caller set it; it is not assigned here and
		// becomes each detail's customs time below.
		Date createTime = customsOrder.getCreateTime();
		customsOrder.setCreateUser(user);
		customsOrder.setCreateUserName(user.getName());
		customsOrder.setCustomsNo(customsNo);
		
		customsOrder.setYearCount(yearCount.intValue());
		customsOrder.setMonthCount(monthCount.intValue());
		
		customsApplyDao.saveOrUpdate(customsOrder);
		
		// Linking happens after the order is saved so that its id is available to stamp on each
		// detail.
		for (TCustomsApplyDetail detail : customsApplyOldDetails) {
			detail.setCustomsOrderId(customsOrder.getId());
			detail.setIsCustoms((byte)1);
			detail.setCustomsTime(createTime);
		}
		
		customsApplyDao.saveOrUpdateList(customsApplyOldDetails);
		return customsOrder.getId();		
	}

	/**
	 * Counts first and loads rows only when there are any; an empty result still returns a Pages
	 * with count 0 and a null list.
	 */
	@Override
	public Pages findCustomsApplyList(TCustomsApply customsApply,
			List<TRole> roleList, TUser user, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		
		Long count = customsApplyDao.findCustomsApplyListCount(customsApply, roleList, user);
		pages = new Pages();
		
		// With fewer matches than one page, for example 8 against a page size of 10, the list
		// query gets -1 for both page arguments instead of the requested page.
		if (count > 0) {
			if(count < pageSize){
				pages.setList(customsApplyDao.findCustomsApplyList(customsApply, roleList, user, -1, -1));
			}else
				pages.setList(customsApplyDao.findCustomsApplyList(customsApply, roleList, user, pageNo, pageSize));
		}
		
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public Long findCustomsOrderListCount(String customsNo, Date startDate,
			Date endDate) throws Exception {
		return customsApplyDao.findCustomsOrderListCount(customsNo, startDate, endDate);
	}

	@Override
	public List<TCustomsOrder> findCustomsOrderList(String customsNo,
			Date startDate, Date endDate, int pageNo, int pageSize) throws Exception {
		return customsApplyDao.findCustomsOrderList(customsNo, startDate, endDate, pageNo, pageSize);
	}

	@Override
	public TCustomsApply findCustomsApply(TCustomsApply customsApply) throws Exception{
		return customsApplyDao.findCustomsApply(customsApply);
	}

	@Override
	public TCustomsOrder findCustomsOrder(TCustomsOrder customsOrder)
			throws Exception {
		return customsApplyDao.findCustomsOrder(customsOrder);
	}

	public void setCustomsApplyDao(CustomsApplyDao customsApplyDao) {
		this.customsApplyDao = customsApplyDao;
	}

	public void setCompanyDao(CompanyDao companyDao) {
		this.companyDao = companyDao;
	}

	/**
	 * True when the text parses as a BigDecimal, so "1.5", "-2" and "1E3" pass, unlike
	 * StringUtils.isNumeric, which accepts digits only; null must be screened out by the caller
	 * first.
	 */
	private static boolean isDecimal(String value) {
		try {
			new BigDecimal(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Fills the first sheet of an order template: date and customs number in column 5 of rows 1
	 * and 2, detail rows from row index 6, then the order sum in the row after the last detail.
	 */
	@Override
	public void createwb(TCustomsOrder customsOrder, HSSFWorkbook wb)
			throws Exception {
		
		HSSFSheet sheet = wb.getSheetAt(0);
		// The template must already have rows 1, 2 and 6 with the cells read here, or getRow or
		// getCell returns null and the next call fails.
		HSSFRow row = sheet.getRow(1);
		ExportExcelUtil.setCell(row, 5, CommonUtil.getDateString(customsOrder.getCreateTime()));
		
		row = sheet.getRow(2);
		ExportExcelUtil.setCell(row, 5, customsOrder.getCustomsNo());
		
		Set<TCustomsApplyDetail> details = customsOrder.getTCustomsApplyDetails();
		
		// Styles are taken from template row 6 before createRow replaces that row with the first
		// detail, so reading them afterwards would lose them.
		int i = 6;  //从7行开始
		HSSFCellStyle styleString = sheet.getRow(6).getCell(0).getCellStyle();
		HSSFCellStyle quantityStyle = sheet.getRow(6).getCell(3).getCellStyle();
		HSSFCellStyle unitPriceStyle = sheet.getRow(6).getCell(4).getCellStyle();
		HSSFCellStyle amountStyleNum = sheet.getRow(6).getCell(5).getCellStyle();
		
		if(details!=null && !details.isEmpty()){
			for (TCustomsApplyDetail detail : details) {
				
				// Each detail gets a fresh row; column 1 is always written empty, and other
				// columns are left out when their value is missing.
				row = sheet.createRow(i);             
				if(!StringUtil.isEmpty(detail.getCustomsCode()))
					ExportExcelUtil.createCell(row, 0, detail.getCustomsCode(), styleString);
				ExportExcelUtil.createCell(row, 1, "", styleString);
				if(!StringUtil.isEmpty(detail.getCustomsName()))
					ExportExcelUtil.createCell(row, 2, detail.getCustomsName(), styleString);
				if(detail.getQuantity()!=null)
					ExportExcelUtil.createCell(row, 3, detail.getQuantity().intValue(), quantityStyle);
				if(detail.getUnitPrice()!=null)
					ExportExcelUtil.createCell(row, 4, detail.getUnitPrice().setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue(), unitPriceStyle);
				if(detail.getCustomsAmount()!=null)
					ExportExcelUtil.createCell(row, 5, detail.getCustomsAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), amountStyleNum);
				
				i++;
			}
		}
		
		//合计
		row = sheet.createRow(i);
		// The total row reuses the style of row 2, column 0; with no details it lands on row 6
		// itself, and getSum must not be null.
		HSSFCellStyle style = sheet.getRow(2).getCell(0).getCellStyle();
		ExportExcelUtil.createCell(row, 5, customsOrder.getSum().doubleValue(), style);

	}

	/**
	 * Writes one stock-report row per detail from row index 1, with styles taken from the header
	 * row's cells 0, 1 and 5 of the template.
	 */
	@Override
	public void createStockwb(List<TCustomsApplyDetail> customsApplyDetails, HSSFWorkbook wb) throws Exception{

		HSSFSheet sheet = wb.getSheetAt(0);
		HSSFCellStyle styleString = sheet.getRow(0).getCell(1).getCellStyle();
		HSSFCellStyle styleNum = sheet.getRow(0).getCell(0).getCellStyle();
		HSSFCellStyle quantityStyle = sheet.getRow(0).getCell(5).getCellStyle();
		
		int i = 1;  //从2行开始
		for (TCustomsApplyDetail detail : customsApplyDetails) {
			
			HSSFRow row = sheet.createRow(i);    
			
			if(detail.getLedger()!=null)      
				ExportExcelUtil.createCell(row, 0, detail.getLedger(), styleNum );
			// Each detail must carry a loaded customs order, since its broker name is read without
			// a null check.
			if(!StringUtil.isEmpty(detail.getCustomsOrder().getCustomsBrokerName()))
				ExportExcelUtil.createCell(row, 1, detail.getCustomsOrder().getCustomsBrokerName(), styleString );
			if(!StringUtil.isEmpty(detail.getBrand()))
				ExportExcelUtil.createCell(row, 2, detail.getBrand(), styleString );
			if(!StringUtil.isEmpty(detail.getImportCompanyName()))
				ExportExcelUtil.createCell(row, 3, detail.getImportCompanyName(), styleString);
			if(!StringUtil.isEmpty(detail.getCustomsCode()))
				ExportExcelUtil.createCell(row, 4, detail.getCustomsCode(), styleNum );
			if(detail.getQuantity()!=null)
				ExportExcelUtil.createCell(row, 5, detail.getQuantity().intValue(), quantityStyle);
			if(!StringUtil.isEmpty(detail.getSourceArea()))
				ExportExcelUtil.createCell(row, 6, detail.getSourceArea(), styleString);
			if(detail.getPackageNum()!=null) //箱数
				ExportExcelUtil.createCell(row, 7, detail.getPackageNum().doubleValue(), quantityStyle);
			// Column 8 shows the warehouse number when in stock, a fixed waiting-for-arrival label
			// when not, and stays empty when the stock flag is null or any other value.
			if(detail.getIsStock()!=null){
				if(detail.getIsStock() == 1){
					if(!StringUtil.isEmpty(detail.getCrno()))
						ExportExcelUtil.createCell(row, 8, detail.getCrno(), styleString);
				}else if(detail.getIsStock() == 0){
					ExportExcelUtil.createCell(row, 8, "等待到货", styleString);
				}
			}
			if(!StringUtil.isEmpty(detail.getCustomsName()))
				ExportExcelUtil.createCell(row, 9, detail.getCustomsName(), styleString );
			if(!StringUtil.isEmpty(detail.getPersonName()))
				ExportExcelUtil.createCell(row, 10, detail.getPersonName(), styleString);
			if(!StringUtil.isEmpty(detail.getElno()))
				ExportExcelUtil.createCell(row, 11, detail.getElno(), styleString);
			
			i++;
		}
	}

	/**
	 * Writes the controlled-goods report from row index 1, with styles taken from header-row cells
	 * 0, 1, 6, 7 and 8 of the template; like createStockwb, each detail must have a customs order.
	 */
	@Override
	public void createControlwb(List<TCustomsApplyDetail> customsApplyDetails,
			HSSFWorkbook wb) throws Exception {
		HSSFSheet sheet = wb.getSheetAt(0);
						
		HSSFCellStyle styleString= sheet.getRow(0).getCell(0).getCellStyle();
		HSSFCellStyle styleNum = sheet.getRow(0).getCell(1).getCellStyle();
		HSSFCellStyle quantityStyle = sheet.getRow(0).getCell(6).getCellStyle();
		HSSFCellStyle unitPriceStyle = sheet.getRow(0).getCell(7).getCellStyle();
		HSSFCellStyle amountStyleNum = sheet.getRow(0).getCell(8).getCellStyle();
		
		int i = 1;  //从2行开始
		for (TCustomsApplyDetail detail : customsApplyDetails) {
			
			HSSFRow row = sheet.createRow(i);             
			if(!StringUtil.isEmpty(detail.getBrand()))
				ExportExcelUtil.createCell(row, 0, detail.getBrand(), styleString);
			if(!StringUtil.isEmpty(detail.getCustomsOrder().getCustomsBrokerName()))
				ExportExcelUtil.createCell(row, 1, detail.getCustomsOrder().getCustomsBrokerName(), styleString);
			if(detail.getCustomsTime()!=null)
				ExportExcelUtil.createCell(row, 2, CommonUtil.getDateString(detail.getCustomsTime()), styleNum );
			if(!StringUtil.isEmpty(detail.getImportCompanyName()))
				ExportExcelUtil.createCell(row, 3, detail.getImportCompanyName(), styleString);
			if(!StringUtil.isEmpty(detail.getCustomsCode()))
				ExportExcelUtil.createCell(row, 4, detail.getCustomsCode(), styleNum );
			if(!StringUtil.isEmpty(detail.getEccn()))
				ExportExcelUtil.createCell(row, 5, detail.getEccn(), styleString);
			if(detail.getQuantity()!=null)
				ExportExcelUtil.createCell(row, 6, detail.getQuantity().intValue(), quantityStyle);
			if(detail.getUnitPrice()!=null)
				ExportExcelUtil.createCell(row, 7, detail.getUnitPrice().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), unitPriceStyle);
			if(detail.getCustomsAmount()!=null)
				ExportExcelUtil.createCell(row, 8, detail.getCustomsAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), amountStyleNum);
			if(!StringUtil.isEmpty(detail.getSourceArea()))
				ExportExcelUtil.createCell(row, 9, detail.getSourceArea(), styleString);
			// Column 10 is always created, as an empty cell when there is no customer name, so the
			// styled cell exists in every row.
			if(!StringUtil.isEmpty(detail.getCustomerName()))
				ExportExcelUtil.createCell(row, 10, detail.getCustomerName(), styleString);
			else
				ExportExcelUtil.createCell(row, 10, "",styleString); //客户、厂商
			if(detail.getLedger()!=null)
				ExportExcelUtil.createCell(row, 11, detail.getLedger(), styleNum);
			if(!StringUtil.isEmpty(detail.getElno()))
				ExportExcelUtil.createCell(row, 12, detail.getElno(), styleString);
			
			i++;
		}
		
	}

	@Override
	public List<TCustomsImportExport> findImportExport(String ledger)
			throws Exception {
		return customsApplyDao.findImportExport(ledger);
	}

	/**
	 * Copies the editable fields onto the stored detail, then reruns the last-price and inventory
	 * enrichment so derived customs fields follow a changed model code.
	 */
	@Override
	public void updateApplyDetail(TCustomsApplyDetail customsApplyDetail)
			throws Exception {
		
		TCustomsApplyDetail oldDetail = customsApplyDao.findCustomsApplyDetail(customsApplyDetail.getId());  
		oldDetail.setIsControl(customsApplyDetail.getIsControl()); //管控
		oldDetail.setInventoryCode(customsApplyDetail.getInventoryCode()); //型号
		oldDetail.setInventoryName(customsApplyDetail.getInventoryName()); //产品名称
		// Person name is trimmed, so a null person name from the form throws here before anything
		// is saved.
		oldDetail.setPersonName(customsApplyDetail.getPersonName().trim()); //业务员
		oldDetail.setDepartmentName(customsApplyDetail.getDepartmentName()); //部门
		oldDetail.setQuantity(customsApplyDetail.getQuantity()); //数量
		oldDetail.setCost(customsApplyDetail.getCost());   //价格
		oldDetail.setAmount(customsApplyDetail.getAmount()); //总计
		oldDetail.setSourceArea(customsApplyDetail.getSourceArea()==null ? null : customsApplyDetail.getSourceArea()); //产地
		oldDetail.setPackageNum(customsApplyDetail.getPackageNum()); //多少箱
		oldDetail.setGrossWeight(customsApplyDetail.getGrossWeight());
		oldDetail.setNetWeight(customsApplyDetail.getNetWeight());
		oldDetail.setCustomerName(customsApplyDetail.getCustomerName()==null ? null :customsApplyDetail.getCustomerName());
		oldDetail.setElno(customsApplyDetail.getElno());
		oldDetail.setRemark(customsApplyDetail.getRemark() == null ? null :customsApplyDetail.getRemark());
		oldDetail.setUpdateTime(new Date());
		
		//插入相关属性并登记上次采购价格
		BigDecimal lastPrice = customsApplyDao.findLastPrice(customsApplyDetail.getInventoryCode());
		// The last price is looked up with the incoming model code, which is the value just copied
		// onto the stored detail.
		oldDetail.setLastPrice(lastPrice);
		// Enrichment runs after the copies, so inventory data overwrites matching fields just
		// taken from the form, such as inventory name and brand.
		oldDetail = putCustomsInventoryInfo(oldDetail.getInventoryCode(), oldDetail.getLedger(), oldDetail);
				
		customsApplyDao.saveOrUpdate(oldDetail);  //更新报关申请
		
	}

	/**
	 * Soft-deletes an application and all its details: the header gets isDelete 1 and each detail
	 * is unlinked from both application and order and flagged deleted.
	 */
	@Override
	public void deleteApply(Integer customsApplyId)
			throws Exception {
		
		TCustomsApply customsApply = new TCustomsApply();
		customsApply.setId(customsApplyId);
		TCustomsApply oldApply = customsApplyDao.findCustomsApply(customsApply);
		oldApply.setIsDelete((byte)1);
		customsApplyDao.saveOrUpdate(oldApply); //报关申请标为 "已删除"
		// The detail set is copied into a list before the loop, which clears the application id on
		// those same detail objects.
		List<TCustomsApplyDetail> list = new ArrayList<TCustomsApplyDetail>(oldApply.getTCustomsApplyDetails()); //把明细全部取消
		
		for (TCustomsApplyDetail oldDetail : list) {
				oldDetail.setCustomsApplyId(null);
				oldDetail.setCustomsOrderId(null);
				oldDetail.setIsDelete((byte)1);
				oldDetail.setUpdateTime(new Date());
				customsApplyDao.saveOrUpdate(oldDetail);	
		}
	}

	/**
	 * Soft-deletes one detail, and also the whole application when no other detail of it is still
	 * active.
	 */
	@Override
	public void deleteApplyDetail(Integer customsApplyDetailId) throws Exception {
		
		TCustomsApplyDetail oldDetail = customsApplyDao.findCustomsApplyDetail(customsApplyDetailId);
		
		TCustomsApply customsApply = new TCustomsApply();
		customsApply.setId(oldDetail.getCustomsApplyId());
		TCustomsApply oldApply = customsApplyDao.findCustomsApply(customsApply);
		List<TCustomsApplyDetail> list = new ArrayList<TCustomsApplyDetail>(oldApply.getTCustomsApplyDetails());
		
		boolean flag = true;
		
		for (TCustomsApplyDetail detail : list) {
			//剩下的明细项中如果存在未删除的明细，则不删除报关申请
			if(detail.getIsDelete()==0 && detail.getId().intValue()!=customsApplyDetailId.intValue()){
				flag = false;
			}
		}
		if(flag){
			oldApply.setIsDelete((byte)1);  //报关申请标为 "已删除"
			customsApplyDao.saveOrUpdate(oldApply);
		}
		
		// The detail is unlinked and flagged after the application check, whichever way that check
		// went.
		oldDetail.setCustomsApplyId(null);
		oldDetail.setCustomsOrderId(null);
		oldDetail.setIsDelete((byte)1);
		oldDetail.setUpdateTime(new Date());
		customsApplyDao.saveOrUpdate(oldDetail);	
		
	}

	/**
	 * Stores a new cost and recomputes the amount from it and the stored quantity; for example
	 * cost 3 and quantity 20 give 60.
	 */
	@Override
	public void updateCustomPrice(TCustomsApplyDetail customsApplyDetail) {
		TCustomsApplyDetail oldDetail = customsApplyDao.findCustomsApplyDetail(customsApplyDetail.getId());
		oldDetail.setCost(customsApplyDetail.getCost());
		oldDetail.setAmount(oldDetail.getCost().multiply(oldDetail.getQuantity()));
		customsApplyDao.update(oldDetail);
	}

	@Override
	public void updateIsPriceConfirm(Integer customsApplyDetailId) throws Exception {
		TCustomsApplyDetail oldDetail = new TCustomsApplyDetail();
		// The detail is fetched through the price-confirmation query filtered by id alone, so any
		// row that query excludes counts as not found.
		List<TCustomsApplyDetail> list = customsApplyDao.customApplyPriceComfirmList(null, null, null, customsApplyDetailId);
		// Exactly one row is required; none or several leads to the exception below and nothing is
		// updated.
		if(list!=null && list.size() == 1){
			oldDetail = list.get(0); 
			// The confirmed price is the linked customs price's unit price when there is one,
			// otherwise the detail's own cost.
			if(oldDetail.getCustomsPrice()!=null && oldDetail.getCustomsPrice().getUnitPrice()!=null ){
				oldDetail.setConfirmPrice(oldDetail.getCustomsPrice().getUnitPrice());
			}else
				oldDetail.setConfirmPrice(oldDetail.getCost());
			
			oldDetail.setIsPriceConfirm((byte)1);
			customsApplyDao.update(oldDetail);
		}else{
			Exception e = new Exception("数据异常");
			throw e;
		}
		
	}

	/**
	 * Pages of in-stock applications; the page size is whatever a new Pages holds by default, and
	 * a null list from the DAO leaves an empty Pages.
	 */
	@Override
	public Pages findCustomsHasList(int pageNo, String transferNo,
			String erpLedger, Date startDate, Date endDate) throws Exception {
		Pages pages = new Pages();
		
		List<TCustomsApply> applyList = customsApplyDao
				.findCustomsHasList(pageNo, pages.getPageSize(),transferNo, erpLedger, startDate, endDate);
		
		if (applyList != null){
			pages.setList(applyList); 
			// The total is read from the DAO right after the list query, not by a separate count
			// query with the same filters.
			pages.setCount(customsApplyDao.getCount()); 
			pages.setPageNo(pageNo);
		}
		
		return pages;
	}
	
	/**
	 * Loads stock details for an application's ledger, transfer number and warehouse, fills each
	 * source area by warehouse number, and stamps the application's person name on every row.
	 */
	@Override
	public List<TCustomsApplyDetail> customsHasIndex(TCustomsApply customsApply) throws Exception {
		List<TCustomsApplyDetail> details = customsApplyDao.findHasDetails(customsApply.getLedger(), 
				customsApply.getTransferNo(), customsApply.getWarehouse());
		for (TCustomsApplyDetail detail : details) {
			String crno = detail.getCrno();
			// Only rows with a non-empty warehouse number get a source-area lookup, and the number
			// is trimmed first; the others keep what the DAO returned.
			if(!StringUtil.isEmpty(crno)){
				String sourceArea = customsDataManageService.findSourceArea(crno.trim());
				detail.setSourceArea(sourceArea);
			}
			detail.setPersonName(customsApply.getPersonName());
		}
		return details;
	}

	@Override
	public List<TCustomsApply> findCustomsHasListForCTB(int pageNo,
			String docNo, String docType, Date startDate, Date endDate) throws Exception {
		
		List<TCustomsApply> applyList = customsApplyDao
				.findCustomsHasListForCTB(pageNo, docNo, docType, startDate, endDate);

		return applyList;
	}

	/**
	 * Same enrichment as customsHasIndex, but selected by document number and person name.
	 */
	@Override
	public List<TCustomsApplyDetail> customsHasIndexForCTB(
			TCustomsApply customsApply) throws Exception {
		List<TCustomsApplyDetail> details = customsApplyDao.findHasDetailsForCTB(customsApply.getDocNo(), customsApply.getPersonName());
		for (TCustomsApplyDetail detail : details) {
			String crno = detail.getCrno();
			if(!StringUtil.isEmpty(crno)){
				String sourceArea = customsDataManageService.findSourceArea(crno.trim());
				detail.setSourceArea(sourceArea);
			}
			detail.setPersonName(customsApply.getPersonName());
			// A missing amount is replaced with zero, so callers can do arithmetic on every row.
			if(detail.getAmount()==null){
				detail.setAmount(new BigDecimal(0));
			}
		}
		return details;
	}

	/**
	 * Pages of collected orders; each order's count field is overwritten with the number of
	 * controlled items for its collect date.
	 */
	@Override
	public Pages findCollect(int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Integer count = customsApplyDao.findCollectCount();
		if(count>0) {
			List<TCustomsOrder> orderlist = customsApplyDao.findCollectList(pageNo, pageSize);
			for(TCustomsOrder order:orderlist){
				String date = order.getCollectDate();
				// One extra query per order on the page, keyed by the order's collect-date string.
				Integer countControl = customsApplyDao.findHasControl(date);   //查询是否有需管控的产品
				order.setCount(countControl);
			}
			pages.setList(orderlist);
		}
		pages.setCount(count);
		pages.setPageNo(pageNo);
		return pages;
	}

	@Override
	public List<TCustomsApplyDetail> customCollectList(String date)
			throws Exception {
		// Null as the second argument leaves the control filter off, while
		// customCollectControlList passes 1 to keep controlled items only.
		return customsApplyDao.customCollectList(date, null);
	}

	@Override
	public List<TCustomsApplyDetail> customCollectControlList(String date)
			throws Exception {
		return customsApplyDao.customCollectList(date, (byte)1);
	}

	@Override
	public void updateCustomsPrice(TCustomsApplyDetail customsApplyDetail) {
		customsApplyDao.updateCustomsPrice(customsApplyDetail);
	}

	/**
	 * Fills a sheet with the broker table from row index 1 and detail rows from row index 6; every
	 * broker row repeats the same exchange rate.
	 */
	public void export1(List<TCustomsApplyDetail> customsApplyDetails,
			List<TCustomsBroker> customsBrokerList,TCustomsExchange exchange, HSSFWorkbook wb) throws Exception {
		HSSFSheet sheet = wb.getSheetAt(0);
						
		// Styles come from template row 6 and are read before the detail loop recreates that row.
		HSSFCellStyle sright = sheet.getRow(6).getCell(1).getCellStyle();
		HSSFCellStyle snum = sheet.getRow(6).getCell(3).getCellStyle();
		
		for (int i=0; i<customsBrokerList.size(); i++) {
			TCustomsBroker b = customsBrokerList.get(i);
			HSSFRow row = sheet.createRow(i+1);             
			ExportExcelUtil.createCell(row, 0, b.getName(), sright);
			// Coefficient, rate and the exchange value must all be non-null, or doubleValue
			// throws.
			ExportExcelUtil.createCell(row, 1, b.getCoefficient().doubleValue(), snum);
			ExportExcelUtil.createCell(row, 2, b.getRate().doubleValue(), snum);
			ExportExcelUtil.createCell(row, 3, exchange.getExchange().doubleValue(), snum);			
		}
		
		for (int i=0; i<customsApplyDetails.size(); i++) {
			TCustomsApplyDetail detail = customsApplyDetails.get(i);
			
			HSSFRow row = sheet.createRow(i+6);             
			ExportExcelUtil.createCell(row, 0, detail.getCustomsCode(), sright);
			ExportExcelUtil.createCell(row, 1, detail.getCustomsName(), sright);
			// Quantity, confirmed price and net weight are read without null checks, so each
			// detail needs all three.
			ExportExcelUtil.createCell(row, 2, detail.getQuantity().doubleValue(), sright);
			ExportExcelUtil.createCell(row, 3, detail.getConfirmPrice().doubleValue(), sright);
			ExportExcelUtil.createCell(row, 4, "", snum);
			ExportExcelUtil.createCell(row, 5, "", snum);
			ExportExcelUtil.createCell(row, 6, "", snum);
			ExportExcelUtil.createCell(row, 7, detail.getProductLine(), sright);
			ExportExcelUtil.createCell(row, 8, "", snum);
			ExportExcelUtil.createCell(row, 9, "", snum);
			ExportExcelUtil.createCell(row, 10, "", snum);
			ExportExcelUtil.createCell(row, 11, detail.getLedger(), sright);
			ExportExcelUtil.createCell(row, 12, detail.getPersonName(), sright);
			ExportExcelUtil.createCell(row, 13, detail.getCreateUserName(), sright);
			ExportExcelUtil.createCell(row, 14, detail.getNetWeight().doubleValue(), snum);
			if(detail.getGrossWeight()!=null)
				ExportExcelUtil.createCell(row, 15, detail.getGrossWeight().doubleValue(), snum);			
			ExportExcelUtil.createCell(row, 16, detail.getSourceArea(), sright);
			// The stock flag is compared as a byte, so it must not be null; any value other than 1
			// writes the no-stock label.
			if(detail.getIsStock()==(byte)1){
				ExportExcelUtil.createCell(row, 17, "有库存", sright);
			}else{
				ExportExcelUtil.createCell(row, 17, "无库存", sright);
			}
			ExportExcelUtil.createCell(row, 18, detail.getRemark(), sright);
			ExportExcelUtil.createCell(row, 19, detail.getCustomsParams(), sright);
			
		}
	}
	
	/**
	 * Writes the main export sheet, one row per detail from row index 1, taking five styles from
	 * template row 1 before that row is replaced.
	 */
	@Override
	public void export(List<TCustomsApplyDetail> customsApplyDetails,List<TCustomsBroker> customsBrokerList,
			TCustomsExchange exchange, HSSFWorkbook wb) throws Exception {
		HSSFSheet sheet = wb.getSheetAt(0);
						
		HSSFCellStyle sright = sheet.getRow(1).getCell(1).getCellStyle();
		HSSFCellStyle scenter = sheet.getRow(1).getCell(9).getCellStyle();
		HSSFCellStyle sint = sheet.getRow(1).getCell(10).getCellStyle();
		HSSFCellStyle snum4 = sheet.getRow(1).getCell(11).getCellStyle();
		HSSFCellStyle snum = sheet.getRow(1).getCell(12).getCellStyle();
		
		for (int i=0; i<customsApplyDetails.size(); i++) {
			TCustomsApplyDetail detail = customsApplyDetails.get(i);
			
			HSSFRow row = sheet.createRow(i+1);             
			// Column 0 is today's date formatted by DateUtil format 6, the same format readExcel
			// parses back from column 0.
			ExportExcelUtil.createCell(row, 0, DateUtil.getDate(new Date(), 6), sright);
			ExportExcelUtil.createCell(row, 1, "", sright);
			ExportExcelUtil.createCell(row, 2, detail.getImportCompanyName(), sright);
			ExportExcelUtil.createCell(row, 3, "", sint);
			ExportExcelUtil.createCell(row, 4, "", sint);
			ExportExcelUtil.createCell(row, 5, "", sright);
			ExportExcelUtil.createCell(row, 6, "", sright);
			ExportExcelUtil.createCell(row, 7, detail.getCustomsCode(), sright);
			ExportExcelUtil.createCell(row, 8, detail.getCustomsName(), sright);
			ExportExcelUtil.createCell(row, 9, detail.getPersonName(), scenter);
			ExportExcelUtil.createCell(row, 10, detail.getQuantity().doubleValue(), sint);
			// Cost is written first; when a confirmed price and exchange rate are both present it
			// is overwritten with the confirmed price.
			ExportExcelUtil.createCell(row, 11, detail.getCost().doubleValue(), snum4); 
			if(detail.getConfirmPrice()!=null && exchange!=null && exchange.getExchange()!=null){
				ExportExcelUtil.createCell(row, 11, detail.getConfirmPrice().doubleValue(), snum4);
				// USD total is quantity times confirmed price and the RMB total multiplies that by
				// the exchange rate; for example 10, 2.5 and 6.5 give 25 and 162.5.
				ExportExcelUtil.createCell(row, 12, detail.getQuantity().multiply(detail.getConfirmPrice()).doubleValue(), snum);
				ExportExcelUtil.createCell(row, 13, detail.getQuantity().multiply(detail.getConfirmPrice()).multiply(exchange.getExchange()).doubleValue(), snum);
			}
			if(detail.getCess()!=null)
				ExportExcelUtil.createCell(row, 14, detail.getCess().doubleValue(), snum);	
			// Column 15 is never written, while readExcel reads it as the tax total.
			ExportExcelUtil.createCell(row, 16, detail.getSourceArea(), scenter);
			ExportExcelUtil.createCell(row, 17, detail.getPackageNum().doubleValue(), sint);
			if(detail.getGrossWeight()!=null)
				ExportExcelUtil.createCell(row, 18, detail.getGrossWeight().doubleValue(), snum4);
			ExportExcelUtil.createCell(row, 19, detail.getNetWeight().doubleValue(), snum4);
			// The stock column holds the same two labels readExcel maps back to isStock 1 and 0.
			if(detail.getIsStock()==(byte)1){
				ExportExcelUtil.createCell(row, 20, "库存", scenter);
			}else{
				ExportExcelUtil.createCell(row, 20, "无库存", scenter);
			}
			ExportExcelUtil.createCell(row, 21, detail.getBrand(), sright);
			ExportExcelUtil.createCell(row, 22, detail.getCustomerName(), sright);
			ExportExcelUtil.createCell(row, 23, detail.getLedger(), scenter);
			ExportExcelUtil.createCell(row, 24, detail.getElno(), sright);
			ExportExcelUtil.createCell(row, 25, detail.getRemark(), sright);
			ExportExcelUtil.createCell(row, 26, "", snum);
			ExportExcelUtil.createCell(row, 27, "", snum);
			ExportExcelUtil.createCell(row, 28, "", snum);
			ExportExcelUtil.createCell(row, 29, detail.getTariffline(), sright);
			
			// Every detail must have its application loaded, because the transfer number is read
			// from it.
			ExportExcelUtil.createCell(row, 30, detail.getCustomsApply().getTransferNo(), sright);
			ExportExcelUtil.createCell(row, 31, detail.getCrno(), sright);
		}
	}

	/**
	 * Parses an uploaded sheet into detail rows, each paired with an unsaved order holding broker
	 * name, counts and number, and puts them under "list" in the map; only the .xls path checks
	 * values and adds "msgList". Row 0 is skipped as the header.
	 */
	@Override
	public void readExcel(File excel, Map<String, Object> ajaxResultMap) throws Exception{
		// Broker and import-company lists are loaded before parsing so every row's names can be
		// checked against them.
		List<TCustomsBroker> customsBrokerList = customsDataManageService.findBrokerList();
		List<TCompany> importCompanyList = findCompanyListForCustoms((byte)0);
		
		// The .xls reader runs first; POI throws OfficeXmlFileException when handed an .xlsx file,
		// which switches to the second reader in the catch below.
		try {
			List<TCustomsApplyDetail> dList = new ArrayList<TCustomsApplyDetail>();
			HSSFWorkbook wb = ImportExcelUtil.getWorkbook(excel);
			HSSFSheet sheet = wb.getSheetAt(0); //获取第一页
			// getLastRowNum is zero-based, so adding one gives the loop bound; missing rows are
			// skipped.
			int rowCount = sheet.getLastRowNum()+1;
			
			List<String> msgList = new ArrayList<String>();
			// The row index i goes into the messages as it stands, so data row 1 is the first row
			// under the header.
			for (int i = 1; i < rowCount; i++) {
				HSSFRow row = sheet.getRow(i);
				HSSFCell cell = null;
				if (row == null) continue;
					
					TCustomsApplyDetail detail = new TCustomsApplyDetail();
					TCustomsOrder customsOrder = new TCustomsOrder();
					//日期
					cell = row.getCell(0);
					detail.setCustomsTime(DateUtil.getDate(ImportExcelUtil.getCellValueStrTrim(cell), 6));
					// Problems are recorded and parsing goes on, so one row can produce several
					// messages and is still kept if it has a code.
					if(detail.getCustomsTime()==null)
						msgList.add("第"+i+"行日期格式不对 ");
					//报关行
					cell = row.getCell(1);
					customsOrder.setCustomsBrokerName(ImportExcelUtil.getCellValueStrTrim(cell));
					boolean flag = false;
					// The name must equal, case for case, one of the system's broker names; the
					// match check for import companies below works the same way.
					for(TCustomsBroker b:customsBrokerList){
						if(b.getName().equals(customsOrder.getCustomsBrokerName())){
							flag = true;
						}
					}
					if(!flag)
						msgList.add("第"+i+"行报关行的名字与系统的名字不同,系统无法识别");
						
					//进口企业
					cell = row.getCell(2);
					detail.setImportCompanyName(ImportExcelUtil.getCellValueStrTrim(cell));
					flag = false;
					for(TCompany c:importCompanyList){
						if(c.getName().equals(detail.getImportCompanyName())){
							flag = true;
						}
					}
					if(!flag)
						msgList.add("第"+i+"行进口公司的名字与系统的名字不同,系统无法识别");
					
					//年度次数
					cell = row.getCell(3);
					// Commas are removed before the check, so "1,200" is read as 1200, but "1.5"
					// or "-3" fails StringUtils.isNumeric and is reported.
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && StringUtils.isNumeric(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						customsOrder.setYearCount(Integer.parseInt(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行年度次数不是数字");
					
					//月度次数
					cell = row.getCell(4);
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && StringUtils.isNumeric(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						customsOrder.setMonthCount(Integer.parseInt(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行月度次数不是数字");

					//合同号
					cell = row.getCell(5);
					customsOrder.setCustomsNo(ImportExcelUtil.getCellValueStrTrim(cell));
					if(customsOrder.getCustomsNo()==null||customsOrder.getCustomsNo().length()==0)
						msgList.add("第"+i+"行合同号未填写");
					
					//物料编号
					cell = row.getCell(6);
					cell = row.getCell(7);
					detail.setCustomsCode(ImportExcelUtil.getCellValueStrTrim(cell));
					if(detail.getCustomsCode()==null||detail.getCustomsCode().length()==0)
						msgList.add("第"+i+"行型号未填写");
										
					//物料描述
					cell = row.getCell(8);
					detail.setCustomsName(ImportExcelUtil.getCellValueStrTrim(cell));
					
					//业务员
					cell = row.getCell(9);
					detail.setPersonName(ImportExcelUtil.getCellValueStrTrim(cell));
					
					//数量
					cell = row.getCell(10);
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && StringUtils.isNumeric(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						detail.setQuantity(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行数量不是数字或为空");
					
	
					//美金单价
					cell = row.getCell(11);
					// Price and amount fields use isDecimal instead, so fractions such as "12.75"
					// are accepted.
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && isDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						detail.setUnitPrice(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行单价不是数字或为空");
					
					
					//美金总价
					cell = row.getCell(12);
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && isDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						detail.setAmount(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
						// The USD total fills both the amount and the customs amount.
						detail.setCustomsAmount(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行美金总额不是数字或为空");
					
					//人民币总价
					cell = row.getCell(13);
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && isDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						detail.setCustomsAmountRMB(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行人民币总额不是数字或为空");
					
					//关税
					cell = row.getCell(14);
					// A missing or non-digit tax rate adds no message and leaves the cess unset.
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && StringUtils.isNumeric(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						detail.setCess(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}
					
					
					//关税+增值税 
					cell = row.getCell(15);
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && isDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						detail.setTaxDuesTotal(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行关税+增值税不是数字或为空");
					
					//产地
					cell = row.getCell(16);
					detail.setSourceArea(ImportExcelUtil.getCellValueStrTrim(cell));

					//CTN
					cell = row.getCell(17);
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && StringUtils.isNumeric(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						detail.setPackageNum(new Double(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行CTN不是数字或为空");
					
					//G.W.
					cell = row.getCell(18);
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && isDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						detail.setGrossWeight(new Double (ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行 G.W.不是数字或为空");
					
					//N.W.
					cell = row.getCell(19);
					if(ImportExcelUtil.getCellValueStrTrim(cell) != null && isDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", ""))){
						detail.setNetWeight(new BigDecimal (ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					}else
						msgList.add("第"+i+"行N.W.不是数字或为空");
					
					//是否库存
					cell = row.getCell(20);
					// Only the exact stock and no-stock labels set the flag; any other text leaves
					// it null.
					String IsStock = ImportExcelUtil.getCellValueStrTrim(cell);
					if("库存".equals(IsStock))
						detail.setIsStock((byte)1);
					if("无库存".equals(IsStock))
						detail.setIsStock((byte)0);
					
					//品牌
					cell = row.getCell(21);
					detail.setBrand(ImportExcelUtil.getCellValueStrTrim(cell));

					//厂商
					cell = row.getCell(22);
					detail.setCustomerName(ImportExcelUtil.getCellValueStrTrim(cell));
					
					//LEDGER
					cell = row.getCell(23);
					detail.setLedger(ImportExcelUtil.getCellValueStrTrim(cell));
					
					//ELNO
					cell = row.getCell(24);
					detail.setElno(ImportExcelUtil.getCellValueStrTrim(cell));
					
					//备注
					cell = row.getCell(25);
					detail.setRemark(ImportExcelUtil.getCellValueStrTrim(cell));
					
					//类别
					cell = row.getCell(26);
					
					//料号
					cell = row.getCell(27);
					
					//管控品
					cell = row.getCell(28);

					//税则
					cell = row.getCell(29);
					detail.setTariffline(ImportExcelUtil.getCellValueStrTrim(cell));
					
					// The order object stays unsaved and only travels with its detail.
					detail.setCustomsOrder(customsOrder);
					// Rows with no customs code are left out of the list, whatever messages they
					// produced.
					if(!StringUtil.isEmpty(detail.getCustomsCode()))
						dList.add(detail);
				}
			// "msgList" is put even when empty, so callers can tell the .xls path ran and
			// finished.
			ajaxResultMap.put("list", dList);
			ajaxResultMap.put("msgList", msgList); 
		}catch (OfficeXmlFileException e) {
		// The .xlsx path reads the same columns with no checks, so an empty or malformed number
		// throws and the whole file ends up as a null list.
		try {
			List<TCustomsApplyDetail> dList = new ArrayList<TCustomsApplyDetail>();
			// This reader opens the file again from its absolute path.
			XSSFWorkbook wb = ImportExcelUtil.getWorkbook2007(excel.getAbsolutePath());
			XSSFSheet sheet = wb.getSheetAt(0); //获取第一页
			int rowCount = sheet.getLastRowNum()+1;
			
			for (int i = 1; i < rowCount; i++) {
				XSSFRow row = sheet.getRow(i);
				XSSFCell cell = null;
				if (row == null) continue;
					
					TCustomsApplyDetail detail = new TCustomsApplyDetail();
					TCustomsOrder customsOrder = new TCustomsOrder();
					//日期
					cell = row.getCell(0);
					detail.setCustomsTime(DateUtil.getDate(ImportExcelUtil.getCellValueStrTrim(cell), 6));
					//报关行
					cell = row.getCell(1);
					customsOrder.setCustomsBrokerName(ImportExcelUtil.getCellValueStrTrim(cell));
					//进口企业
					cell = row.getCell(2);
					detail.setImportCompanyName(ImportExcelUtil.getCellValueStrTrim(cell));
					//年度次数
					cell = row.getCell(3);
					// Counts are parsed directly, so a value with commas or decimals fails here.
					customsOrder.setYearCount(Integer.parseInt(ImportExcelUtil.getCellValueStrTrim(cell)));
					//月度次数
					cell = row.getCell(4);
					customsOrder.setMonthCount(Integer.parseInt(ImportExcelUtil.getCellValueStrTrim(cell)));
					//合同号
					cell = row.getCell(5);
					customsOrder.setCustomsNo(ImportExcelUtil.getCellValueStrTrim(cell));
					//物料编号
					cell = row.getCell(6);
					cell = row.getCell(7);
					detail.setCustomsCode(ImportExcelUtil.getCellValueStrTrim(cell));					
					//物料描述
					cell = row.getCell(8);
					detail.setCustomsName(ImportExcelUtil.getCellValueStrTrim(cell));
					//业务员
					cell = row.getCell(9);
					detail.setPersonName(ImportExcelUtil.getCellValueStrTrim(cell));
					//数量
					cell = row.getCell(10);
					detail.setQuantity(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					//美金单价
					cell = row.getCell(11);
					detail.setUnitPrice(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					//美金总价
					cell = row.getCell(12);
					detail.setAmount(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					detail.setCustomsAmount(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					//人民币总价
					cell = row.getCell(13);
					detail.setCustomsAmountRMB(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					//关税
					cell = row.getCell(14);
					detail.setCess(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					//关税+增值税
					cell = row.getCell(15);
					detail.setTaxDuesTotal(new BigDecimal(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					//产地
					cell = row.getCell(16);
					detail.setSourceArea(ImportExcelUtil.getCellValueStrTrim(cell));
					//CTN
					cell = row.getCell(17);
					detail.setPackageNum(new Double(ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					//G.W.
					cell = row.getCell(18);
					detail.setGrossWeight(new Double (ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					//N.W.
					cell = row.getCell(19);
					detail.setNetWeight(new BigDecimal (ImportExcelUtil.getCellValueStrTrim(cell).replace(",", "")));
					//是否库存
					cell = row.getCell(20);
					String IsStock = ImportExcelUtil.getCellValueStrTrim(cell);
					if("库存".equals(IsStock))
						detail.setIsStock((byte)1);
					if("无库存".equals(IsStock))
						detail.setIsStock((byte)0);
					//品牌
					cell = row.getCell(21);
					detail.setBrand(ImportExcelUtil.getCellValueStrTrim(cell));
					//厂商
					cell = row.getCell(22);
					detail.setCustomerName(ImportExcelUtil.getCellValueStrTrim(cell));
					//LEDGER
					cell = row.getCell(23);
					detail.setLedger(ImportExcelUtil.getCellValueStrTrim(cell));
					//ELNO
					cell = row.getCell(24);
					detail.setElno(ImportExcelUtil.getCellValueStrTrim(cell));
					//备注
					cell = row.getCell(25);
					detail.setRemark(ImportExcelUtil.getCellValueStrTrim(cell));
					//类别
					cell = row.getCell(26);
					//料号
					cell = row.getCell(27);
					//管控品
					cell = row.getCell(28);
					//税则
					cell = row.getCell(29);
					detail.setTariffline(ImportExcelUtil.getCellValueStrTrim(cell));
					
					detail.setCustomsOrder(customsOrder);
					if(!StringUtil.isEmpty(detail.getCustomsCode()))
						dList.add(detail);
				}
			// No "msgList" is put on this path, so callers receive only the list.
			ajaxResultMap.put("list", dList); 
		} catch (Exception e1) {
			e1.printStackTrace();
			ajaxResultMap.put("list", null);
		}
		} catch (Exception e) {
			// Any other failure on the .xls path also ends with a null list, and messages gathered
			// so far are not returned.
			e.printStackTrace();
			ajaxResultMap.put("list", null);
			
		}
		
	}
}
