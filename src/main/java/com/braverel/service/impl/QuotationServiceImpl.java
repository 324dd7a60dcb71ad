/*
 * Implements the quotation service: it stores new quotations under a freshly generated unique
 * code, fills Excel templates in an online and an offline layout, derives each quotation's display
 * status and the detail lines' expected dates, and mails a FreeMarker-rendered notice.
 * Collaborators arrive through setters and must all be set before use; most methods go through
 * quotationDao. findList and findQuotation pass loaded quotations through setQuotationStatus, so
 * the status they return is computed at read time. The export methods expect a template workbook
 * whose first sheet already has the header rows they read and a styled first cell in the detail
 * start row.
 */
package com.braverel.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.core.mail.FreemarkerProcessor;
import com.braverel.core.mail.MailSender;
import com.braverel.db.dao.CustomerLedgerDao;
import com.braverel.db.dao.InquiryDao;
import com.braverel.db.dao.MasterDao;
import com.braverel.db.dao.QuotationDao;
import com.braverel.db.dao.VipUserDao;
import com.braverel.db.po.TCustomerDetail;
import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TQuotationDetail;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IOrderService;
import com.braverel.service.IQuotationService;
import com.braverel.service.IReUserCustomerService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.mail.SimpleMailMessage;

/**
 * 报价单业务实现类
 */
public class QuotationServiceImpl extends BaseServiceImpl implements
		IQuotationService {
	/** 报价单Dao */
	QuotationDao quotationDao;
	private MasterDao masterDao;
	private IOrderService orderService;
	private MailSender mailSender;
	private InquiryDao inquiryDao;
	private VipUserDao vipUserDao;
	/**
	 * Injected base message; mail copies it for each send, so every outgoing message starts from
	 * its settings.
	 */
	SimpleMailMessage simpleMailMessage;
	private IReUserCustomerService reUserCustomerService;
	private CustomerLedgerDao customerLedgerDao;

	/**
	 * 追加报价单
	 * 
	 * @param quotation
	 * @param quotationDetailList
	 */
	@Override
	public synchronized void insertQuotation(TQuotation quotation,
			List<TQuotationDetail> quotationDetailList) {
		// One timestamp serves as creation time, update time and the source of the code's date
		// part, so all three agree. The method is synchronized so that two inserts on the same
		// instance cannot both pass the uniqueness check with the same code before either is
		// saved.
		Date nowTime = new Date();
		quotation.setCreateTime(nowTime);
		quotation.setUpdateTime(nowTime);
		// New quotations start as not deleted; setQuotationStatus would report isDelete 1 as
		// deleted.
		quotation.setIsDelete((byte) 0);
		StringBuffer codeBuffer = new StringBuffer();
		TQuotation quotation2 = new TQuotation();
		quotation2.setCreateTime(DateUtil.getDate(
				DateUtil.getDate(nowTime, 4), 4));
		quotation2.setStatus((byte) -1);
		String quotationCode = "";
		Integer exists_count = 1;
		// 生成编号直到与已有报价单不重复
		while (exists_count == 1) {
			codeBuffer = new StringBuffer("");
			codeBuffer.append("Q").append(
					DateUtil.getDate(nowTime, 4));
			String ramd = getRandomString(4);
			codeBuffer.append(ramd);
			quotationCode = codeBuffer.toString();

			// If the check throws, the failure is passed on to the caller instead of drawing
			// another code.
			try {
				exists_count = quotationDao.selectToCheck(quotationCode);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}

		}
		quotation.setCode(quotationCode);

		// count records the number of detail lines passed in, and each detail is pointed at this
		// quotation before anything is saved.
		quotation.setCount(quotationDetailList.size());
		for (TQuotationDetail quotationDetail : quotationDetailList) {
			quotationDetail.setTQuotation(quotation);
		}
		// The header is saved before the detail list that refers to it.
		quotationDao.save(quotation);
		quotationDao.saveOrUpdateList(quotationDetailList);
	}

	/**
	 * 随机生成指定长度的字符串（大写字母和数字）
	 * 
	 * @param length
	 * @return
	 */
	public static String getRandomString(int length) { // length表示生成字符串的长度
		// Each character is drawn uniformly from these 36 symbols, so length 4 gives a code such
		// as "A7K2"; a length of 0 or less returns an empty string.
		String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	/**
	 * 创建报价详情
	 * 
	 * @param quotation
	 * @param wb
	 */
	@Override
	public void createwb(TQuotation quotation, HSSFWorkbook wb) {
		// A null quotation leaves the workbook unchanged.
		if (quotation != null) {
			// Header values go into fixed rows of the first sheet; POI's getRow returns null for a
			// row the template lacks, so the template must already contain rows 2 to 12.
			HSSFSheet sheet = wb.getSheetAt(0);
			HSSFRow row = sheet.getRow(2);
			ExportExcelUtil.setCell(row, 3, quotation.getCode());
			row = sheet.getRow(3);
			// The quotation must carry a VIP user, whose company name fills row 3.
			ExportExcelUtil.setCell(row, 3, quotation.getTVipUser()
					.getCompanyName());
			row = sheet.getRow(4);
			row = sheet.getRow(5);
			TCustomerDetail detail = null;
			if (detail != null && !StringUtil.isEmpty(detail.getAddress())) {
				ExportExcelUtil.setCell(row, 3, detail.getAddress());
			} else {
				ExportExcelUtil.setCell(row, 3, "");
			}
			row = sheet.getRow(6);
			if (detail != null && !StringUtil.isEmpty(detail.getContactPerson())) {
				ExportExcelUtil.setCell(row, 3, detail.getContactPerson());
			} else {
				ExportExcelUtil.setCell(row, 3, "");
			}
			row = sheet.getRow(7);
			if (detail != null && !StringUtil.isEmpty(detail.getContactPerson())) {
				ExportExcelUtil.setCell(row, 3, detail.getPhone());
			} else {
				ExportExcelUtil.setCell(row, 3, "");
			}
			row = sheet.getRow(8);
			if (detail != null && !StringUtil.isEmpty(detail.getContactPerson())) {
				ExportExcelUtil.setCell(row, 3, detail.getFax());
			} else {
				ExportExcelUtil.setCell(row, 3, "");
			}

			// Row 10 holds the creation time in column 2 and the validity date in column 4; a
			// missing date is written as an empty string.
			row = sheet.getRow(10);
			if (quotation.getCreateTime() != null) {
				ExportExcelUtil.setCell(row, 2, quotation.getCreateTime());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}

			row = sheet.getRow(10);
			if (quotation.getValidDate() != null) {
				ExportExcelUtil.setCell(row, 4, quotation.getValidDate());
			} else {
				ExportExcelUtil.setCell(row, 4, "");
			}

			// Row 12 holds currency (column 2), shipping type (column 4) and payment type (column
			// 8), each blank when empty.
			row = sheet.getRow(12);
			if (!StringUtil.isEmpty(quotation.getCurrency())) {
				ExportExcelUtil.setCell(row, 2, quotation.getCurrency());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
			row = sheet.getRow(12);
			if (!StringUtil.isEmpty(quotation.getShippingType())) {
				ExportExcelUtil.setCell(row, 4, quotation.getShippingType());
			} else {
				ExportExcelUtil.setCell(row, 4, "");
			}
			row = sheet.getRow(12);
			if (!StringUtil.isEmpty(quotation.getPayType())) {
				ExportExcelUtil.setCell(row, 8, quotation.getPayType());
			} else {
				ExportExcelUtil.setCell(row, 8, "");
			}

			// Detail lines start at row 15. The style of that template row's first cell is read
			// before the loop's createRow replaces row 15, and it is reused for every detail cell.
			int rowIndex = 15;
			Set<TQuotationDetail> quotationDetailList = quotation
					.getTQuotationDetails();

			HSSFCellStyle style = sheet.getRow(15).getCell(0).getCellStyle();
			// count places the footer directly below the detail block.
			int count = quotationDetailList.size();
			int i = 0;
			for (TQuotationDetail quotationDetail : quotationDetailList) {
				if (quotationDetail != null) {
					row = sheet.createRow(rowIndex + i);
					ExportExcelUtil.createCell(row, 0, i + 1, style);
					ExportExcelUtil.createCell(row, 1,
							quotationDetail.getInventoryCode(), style);
					if (!StringUtil.isEmpty(quotationDetail
							.getCustomerInventoryCode())) {
						ExportExcelUtil.createCell(row, 2,
								quotationDetail.getCustomerInventoryCode(),
								style);
					} else {
						ExportExcelUtil.createCell(row, 2, "", style);
					}
					if (!StringUtil.isEmpty(quotationDetail.getInventoryName())) {
						ExportExcelUtil.createCell(row, 3,
								quotationDetail.getInventoryName(), style);
					} else {
						ExportExcelUtil.createCell(row, 3, "", style);
					}

					// Quantity is read without a null check, so every detail needs one.
					ExportExcelUtil.createCell(row, 4, quotationDetail
							.getQuantity().doubleValue(), style);
					if (!StringUtil.isEmpty(quotationDetail.getUnit())) {
						ExportExcelUtil.createCell(row, 5,
								quotationDetail.getUnit(), style);
					} else {
						ExportExcelUtil.createCell(row, 5, "", style);
					}
					if (quotationDetail.getUnitPrice() != null) {
						ExportExcelUtil.createCell(row, 6, quotationDetail
								.getUnitPrice().doubleValue(), style);
					} else {
						ExportExcelUtil.createCell(row, 6, "", style);
					}
					if (quotationDetail.getPackage_() != null) {
						ExportExcelUtil.createCell(row, 7, quotationDetail
								.getPackage_().intValue(), style);
					} else {
						ExportExcelUtil.createCell(row, 7, "", style);
					}

					// Dispatch days are written as text with the 天 suffix, so 3 becomes "3天".
					if (quotationDetail.getDispatchDay() != null) {
						ExportExcelUtil.createCell(row, 8,
								quotationDetail.getDispatchDay() + "天", style);
					} else {
						ExportExcelUtil.createCell(row, 8, "", style);
					}
					i++;
				}
			}

			// The footer uses the style of the sheet's top-left cell. With count 3, the remark
			// label is at row 18 and merged across columns 0-8, the remark text is at row 19, and
			// after blank row 20 the contact block fills rows 21 to 26.
			style = sheet.getRow(0).getCell(0).getCellStyle();
			row = sheet.createRow(rowIndex + count);
			ExportExcelUtil.createCell(row, 0, "备注（Remarks)：", style);
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count, 0, rowIndex
					+ count, 8);

			row = sheet.createRow(rowIndex + count + 1);
			if (!StringUtil.isEmpty(quotation.getRemarks())) {
				ExportExcelUtil.createCell(row, 0, quotation.getRemarks(),
						style);
			}
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 1, 0,
					rowIndex + count + 1, 8);

			// Each contact row is merged into a label area (columns 0-1) and a value area (columns
			// 2-8) and uses the style of template row 3's first cell.
			style = sheet.getRow(3).getCell(0).getCellStyle();
			for (int j = 0; j <= 6; j++) {
				ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 3 + j, 0,
						rowIndex + count + 3 + j, 1);
				ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 3 + j, 2,
						rowIndex + count + 3 + j, 8);
			}
			row = sheet.createRow(rowIndex + count + 3);
			ExportExcelUtil.createCell(row, 0, "示例网店", style);
			row = sheet.createRow(rowIndex + count + 4);
			ExportExcelUtil.createCell(row, 0, "地址(Address)：", style);
			ExportExcelUtil.createCell(row, 2, "示例市示例区示例路1号",
					style);
			row = sheet.createRow(rowIndex + count + 5);
			ExportExcelUtil.createCell(row, 0, "联系人(Contact)：", style);
			ExportExcelUtil.createCell(row, 2, "张三", style);
			row = sheet.createRow(rowIndex + count + 6);
			ExportExcelUtil.createCell(row, 0, "电话(Phone):", style);
			ExportExcelUtil.createCell(row, 2, "0000－00000001", style);
			row = sheet.createRow(rowIndex + count + 7);
			ExportExcelUtil.createCell(row, 0, "传真(Fax):", style);
			ExportExcelUtil.createCell(row, 2, "0000－00000002", style);
			row = sheet.createRow(rowIndex + count + 8);
			ExportExcelUtil.createCell(row, 0, "邮箱(Mail)：", style);
			ExportExcelUtil.createCell(row, 2, "quote@shop.example", style);
		}
	}

	/**
	 * 创建报价详情(线下)
	 * 
	 * @param quotation
	 * @param wb
	 */
	@Override
	public void createwbOffline(TQuotation quotation, HSSFWorkbook wb) {
		// A null quotation leaves the workbook unchanged; this layout writes header values into
		// column 2.
		if (quotation != null) {
			HSSFSheet sheet = wb.getSheetAt(0);
			HSSFRow row = sheet.getRow(2);
			ExportExcelUtil.setCell(row, 2, quotation.getCode());
			row = sheet.getRow(3);
			// Rows 3 to 5 of the template are blanked rather than filled with customer data.
			ExportExcelUtil.setCell(row, 2, "");
			row = sheet.getRow(4);
			ExportExcelUtil.setCell(row, 2, "");
			row = sheet.getRow(5);
			ExportExcelUtil.setCell(row, 2, "");

			// Detail lines start at row 8 and fill only columns 0-4 (number, codes, name,
			// quantity), so every merge below spans columns 0-4.
			int rowIndex = 8;
			Set<TQuotationDetail> quotationDetailList = quotation
					.getTQuotationDetails();

			HSSFCellStyle style = sheet.getRow(8).getCell(0).getCellStyle();
			int count = quotationDetailList.size();
			int i = 0;
			for (TQuotationDetail quotationDetail : quotationDetailList) {
				if (quotationDetail != null) {
					row = sheet.createRow(rowIndex + i);
					ExportExcelUtil.createCell(row, 0, i + 1, style);
					ExportExcelUtil.createCell(row, 1,
							quotationDetail.getInventoryCode(), style);
					if (!StringUtil.isEmpty(quotationDetail
							.getCustomerInventoryCode())) {
						ExportExcelUtil.createCell(row, 2,
								quotationDetail.getCustomerInventoryCode(),
								style);
					} else {
						ExportExcelUtil.createCell(row, 2, "", style);
					}
					if (!StringUtil.isEmpty(quotationDetail.getInventoryName())) {
						ExportExcelUtil.createCell(row, 3,
								quotationDetail.getInventoryName(), style);
					} else {
						ExportExcelUtil.createCell(row, 3, "", style);
					}

					ExportExcelUtil.createCell(row, 4, quotationDetail
							.getQuantity().doubleValue(), style);
					i++;
				}
			}

			// With count 2, the remark label is at row 10, the remark text at row 11, and the
			// contact block runs from row 13 to row 18.
			style = sheet.getRow(0).getCell(0).getCellStyle();
			row = sheet.createRow(rowIndex + count);
			ExportExcelUtil.createCell(row, 0, "备注（Remarks)：", style);
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count, 0, rowIndex
					+ count, 4);

			row = sheet.createRow(rowIndex + count + 1);
			if (!StringUtil.isEmpty(quotation.getRemarks())) {
				ExportExcelUtil.createCell(row, 0, quotation.getRemarks(),
						style);
			}
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 1, 0,
					rowIndex + count + 1, 4);

			style = sheet.getRow(3).getCell(0).getCellStyle();
			for (int j = 0; j <= 6; j++) {
				ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 3 + j, 0,
						rowIndex + count + 3 + j, 1);
				ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 3 + j, 2,
						rowIndex + count + 3 + j, 4);
			}
			row = sheet.createRow(rowIndex + count + 3);
			ExportExcelUtil.createCell(row, 0, "示例网店", style);
			row = sheet.createRow(rowIndex + count + 4);
			ExportExcelUtil.createCell(row, 0, "地址(Address)：", style);
			ExportExcelUtil.createCell(row, 2, "示例市示例区示例路1号",
					style);
			row = sheet.createRow(rowIndex + count + 5);
			ExportExcelUtil.createCell(row, 0, "联系人(Contact)：", style);
			ExportExcelUtil.createCell(row, 2, "张三", style);
			row = sheet.createRow(rowIndex + count + 6);
			ExportExcelUtil.createCell(row, 0, "电话(Phone):", style);
			ExportExcelUtil.createCell(row, 2, "0000－00000001", style);
			row = sheet.createRow(rowIndex + count + 7);
			ExportExcelUtil.createCell(row, 0, "传真(Fax):", style);
			ExportExcelUtil.createCell(row, 2, "0000－00000002", style);
			row = sheet.createRow(rowIndex + count + 8);
			ExportExcelUtil.createCell(row, 0, "邮箱(Mail)：", style);
			ExportExcelUtil.createCell(row, 2, "quote@shop.example", style);
		}
	}

	/**
	 * 报价单DAO设定
	 * 
	 * @param quotationDao
	 *            报价单DAO
	 */
	public void setQuotationDao(QuotationDao quotationDao) {
		this.quotationDao = quotationDao;
	}

	/**
	 * 取得报价单数据集合总数
	 * 
	 * @param quotation
	 *            报价单
	 * @return 报价单数据集合总数
	 */
	@Override
	public Long findCount(TQuotation quotation) {
		// Delegates to the DAO, which applies the quotation's fields as the filter.
		return quotationDao.findCount(quotation);
	}

	/**
	 * 取得报价单数据集合
	 * 
	 * @param quotation
	 *            报价单
	 * @param pageSize
	 *            每页的条数
	 * @param pageNo
	 *            当前页
	 * @return 报价单数据集合
	 * @throws Exception
	 */
	@Override
	public List<TQuotation> findList(TQuotation quotation, int pageSize,
			int pageNo) throws Exception {
		// Every quotation on the page gets its status computed before it is returned.
		List<TQuotation> quotationList = quotationDao.findList(quotation,
				pageSize, pageNo);
		for (TQuotation quotation2 : quotationList) {
			setQuotationStatus(quotation2);
		}
		return quotationList;
	}

	@Override
	public TQuotation findQuotation(TQuotation quotation) throws Exception {
		// The DAO may return null; setQuotationStatus skips null, so null is returned as is.
		quotation = quotationDao.findQuotation(quotation);

		setQuotationStatus(quotation);
		return quotation;
	}

	/**
	 * 设置报价单状态
	 * 
	 * @param quotation
	 */
	public void setQuotationStatus(TQuotation quotation) {
		// The comparison date is the current time after a DateUtil.getDate round trip, not the raw
		// instant.
		Date nowTime = new Date();
		nowTime = DateUtil.getDate(DateUtil.getDate(nowTime, 4), 4);
		if (quotation != null) {

			// Order of precedence: isDelete 1 means deleted; otherwise a non-empty sale order
			// number means complete; otherwise a validDate before the comparison date means
			// invalid, and a missing validDate counts as valid. isDelete must be non-null.
			if (quotation.getIsDelete().byteValue() == 1) {
				quotation.setStatus(WebSiteDictionary.QUOTATION_DELETE);
			} else {
				if (StringUtil.isEmpty(quotation.getSaleOrderNo())) {
					if (quotation.getValidDate() != null
							&& quotation.getValidDate().before(nowTime)) {
						quotation.setStatus(WebSiteDictionary.QUOTATION_INVALID);
					} else {
						quotation.setStatus(WebSiteDictionary.QUOTATION_VALID);
					}
				} else {
					quotation.setStatus(WebSiteDictionary.QUOTATION_COMPLETE);
				}
			}
		}
	}

	@Override
	public void getQuotationExpectDate(TQuotation quotation) {

		// Each detail with a dispatch day gets an expected date that many days from now, so
		// dispatchDay 5 gives now plus 5 days. Other details keep their expected date, and nothing
		// is persisted here.
		if (quotation != null && quotation.getTQuotationDetails() != null
				&& !quotation.getTQuotationDetails().isEmpty()) {
			Set<TQuotationDetail> quotationDetails = quotation
					.getTQuotationDetails();
			for (TQuotationDetail quotationDetail : quotationDetails) {
				if (quotationDetail.getDispatchDay() != null) {
					quotationDetail
							.setExpectDate(DateUtil.addDays(new Date(),
									quotationDetail.getDispatchDay()));
				}
			}
		}
	}

	@Override
	public void updateQuotation(TQuotation quotation) {
		// Only updateTime is refreshed; every other field is saved exactly as the caller set it.
		Date nowTime = new Date();
		quotation.setUpdateTime(nowTime);
		quotationDao.saveOrUpdate(quotation);
	}

	public void setMasterDao(MasterDao masterDao) {
		this.masterDao = masterDao;
	}

	public void setOrderService(IOrderService orderService) {
		this.orderService = orderService;
	}

	@Override
	public void mail(Integer quotationId, Integer inquiryId, String ftlName)
			throws Exception {

		// The quotation, and the inquiry when inquiryId is given, are reloaded so the mail
		// reflects stored data rather than what the caller holds.
		TQuotation quotation = new TQuotation();
		quotation.setId(quotationId);
		quotation = quotationDao.findQuotation(quotation);
		TInquiry inquiry = new TInquiry();
		if (inquiryId != null) {
			inquiry.setId(inquiryId);
			inquiry = inquiryDao.findInfo(inquiry);
		}

		// The recipient is the VIP user of the inquiry, or of the quotation when no inquiry id is
		// given, looked up again by id. No mail is sent when that user is not found.
		TVipUser vipUser = vipUserDao.findById(inquiryId != null ? inquiry
				.getTVipUser().getId() : quotation.getTVipUser().getId());
		String[] userMails = null;
		if (vipUser != null) {
			// Each call fills its own copy of the shared message object, so concurrent sends do
			// not mix recipients, subjects or bodies.
			SimpleMailMessage simpleMailMessage = new SimpleMailMessage(
					this.simpleMailMessage);
			simpleMailMessage.setTo(vipUser.getEmail());
			// 抄送人
			simpleMailMessage.setCc(userMails);
			StringBuffer sBuffer = new StringBuffer();
			// The subject ends in 作废 when isDelete is 1 and in 确认 otherwise, including when
			// isDelete is null.
			if (quotation.getIsDelete() != null
					&& quotation.getIsDelete().equals((byte) 1)) {
				sBuffer.append("示例网店-报价单（单号：")
						.append(quotation.getCode()).append("）作废");
			} else {
				sBuffer.append("示例网店-报价单（单号：")
						.append(quotation.getCode()).append("）确认");
			}
			simpleMailMessage.setSubject(sBuffer.toString());

			// The template model always has userName, quotation and quotationUrl; inquiryCode and
			// inquiryUrl are added only when an inquiry id is given.
			Map model = new HashMap();
			// 用户名
			model.put("userName", vipUser.getName());
			if (inquiryId != null) {
				model.put("inquiryCode", inquiry.getCode());
				StringBuffer inquiryUrl = new StringBuffer();
				inquiryUrl.append(
						PropertyConfigurer.getString("host.www.vip")).append(
						"/vip/inquiry_index");
				model.put("inquiryUrl", inquiryUrl.toString());
			}
			model.put("quotation", quotation);
			StringBuffer quotationUrl = new StringBuffer();
			// For quotation id 12 this gives the configured host followed by
			// "/vip/quotation_show?returnPage=detail&id=12".
			quotationUrl.append(PropertyConfigurer.getString("host.www.vip"))
					.append("/vip/quotation_show?returnPage=detail&id=")
					.append(quotation.getId());
			model.put("quotationUrl", quotationUrl.toString());
			String html = "";
			// A template failure is swallowed, and the mail is still sent with an empty body.
			try {
				html = FreemarkerProcessor.init(ftlName, model);
			} catch (Exception e) {
				html = "";
			}
			simpleMailMessage.setText(html);
			mailSender.sendMail(simpleMailMessage);
		}

	}

	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setInquiryDao(InquiryDao inquiryDao) {
		this.inquiryDao = inquiryDao;
	}

	public void setVipUserDao(VipUserDao vipUserDao) {
		this.vipUserDao = vipUserDao;
	}

	public void setSimpleMailMessage(SimpleMailMessage simpleMailMessage) {
		this.simpleMailMessage = simpleMailMessage;
	}

	@Override
	public List<TQuotationDetail> findDetailList(TQuotation quotation,
			int pageSize, int pageNo) {
		// Paging is passed straight to the DAO, with the quotation as the filter.
		return quotationDao.findDetailList(quotation, pageSize, pageNo);
	}

	public void setReUserCustomerService(
			IReUserCustomerService reUserCustomerService) {
		this.reUserCustomerService = reUserCustomerService;
	}

	public void setCustomerLedgerDao(CustomerLedgerDao customerLedgerDao) {
		this.customerLedgerDao = customerLedgerDao;
	}

}
