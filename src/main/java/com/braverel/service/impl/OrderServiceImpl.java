/*
 * Handles orders. It builds order numbers from today's date and the highest stored number, and
 * checks whether a sale order number is already in use. List, count and lookup queries pass
 * straight to the order DAO. It also fills an Excel order sheet from an order and its details,
 * builds order mails from Freemarker templates, turns a quotation into an unsaved order, and saves
 * orders or snapshot copies of them. The injected SimpleMailMessage is one object shared by both
 * mail methods, and each loop pass overwrites it field by field before sending.
 */
package com.braverel.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.core.mail.FreemarkerProcessor;
import com.braverel.core.mail.MailSender;
import com.braverel.db.dao.CustomerLedgerDao;
import com.braverel.db.dao.MasterDao;
import com.braverel.db.dao.OrderDao;
import com.braverel.db.dao.ReUserCustomerDao;
import com.braverel.db.dao.VipUserDao;
import com.braverel.db.po.TCustomerDetail;
import com.braverel.db.po.TInventory;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TOrderCopy;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.TOrderDetailCopy;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TQuotationDetail;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IMasterService;
import com.braverel.service.IOrderService;
import com.braverel.service.IReUserCustomerService;
import com.braverel.share.util.Currency;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.BaseCalculate;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.WebSiteDictionary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.mail.SimpleMailMessage;

public class OrderServiceImpl extends BaseServiceImpl implements IOrderService {

	private OrderDao orderDao;

	private MasterDao masterDao;

	private CustomerLedgerDao customerLedgerDao;

	private IMasterService masterService;

	private VipUserDao vipUserDao;

	private ReUserCustomerDao reUserCustomerDao;

	/**
	 * One message instance for every mail send. Recipients, cc, subject and text are all reset on
	 * it each loop pass, so no field carries over unless it is left unset.
	 */
	private SimpleMailMessage simpleMailMessage;

	private MailSender mailSender;
	
	private IReUserCustomerService reUserCustomerService;

	public OrderDao getOrderDao() {
		return orderDao;
	}

	public void setOrderDao(OrderDao orderDao) {
		this.orderDao = orderDao;
	}
	
	/**
	 * Builds an order number in this order: a prefix ('A' when firstType is "APP", otherwise 'P'),
	 * the last digit of the year, one character each for month and day, then a two-character
	 * serial that follows the last two characters of orderDao.findMaxCogoOrderNo(). firstType must
	 * not be null, since equals is called on it.
	 */
	@Override
	public String findCogoOrderNo(String firstType) throws Exception {
		String partNo ="P";
		if(firstType.equals("APP")) {
			partNo = "A";
		} 

        // 月、日: 1-9 用数字，10 及以上用 A 起的字母

		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(d);
		String year = date.split("-")[0];
        String month = date.split("-")[1];
        String day = date.split("-")[2];
        
        // Months and days of 10 or more become letters by adding 55 to the number. Month 10 gives
        // 65 'A' and month 12 gives 'C'; day 31 gives 86 'V'. Values 1-9 stay as single digits
        // without a leading zero.
        int iMonth = Integer.valueOf(month);
        if(iMonth >= 10) {
        	char c = (char)iMonth;
        	month = String.valueOf((char)(c+55));
        } else {
        	month = String.valueOf(iMonth);
        }
        
        int iDay = Integer.valueOf(day);
        if(iDay >= 10) {
        	char c = (char)iDay;
        	day = String.valueOf((char)(c+55));
        } else {
        	day = String.valueOf(iDay);
        }
		
		StringBuffer sb = new StringBuffer();
		sb.append(partNo);
		// Index 3 of the four-digit year string is its last digit.
		sb.append(year.substring(3, 4));
		sb.append(month);
		sb.append(day);
		
		// Falls back to "A1" when no stored number exists or the lookup throws a RuntimeException,
		// so the first number built ends in "A2".
		String serialNo = "A1";
		try {
			String tmpString = orderDao.findMaxCogoOrderNo();
			if(tmpString != null) {
				// Takes the last two characters of the highest stored number, which must be at
				// least two characters long.
				serialNo = tmpString.substring(tmpString.length()-2);
			}
		} catch (RuntimeException e) {		
		}
		char[] serial = serialNo.toCharArray();
		// The second character counts '1'-'9' then 'A'-'Z'. "A9" becomes "AA" and "AK" becomes
		// "AL", while "AZ" rolls to "B1" by raising the first character and restarting the second
		// at '1'.
		if(serial[1] == 'Z'){
			int temp = (serial[0]);
			serial[0] = (char)(temp+1);
			serial[1] = '1';
		}else{
			int temp = (serial[1]);
			if(temp == 57){
				serial[1] = 'A';
			}else{
				serial[1] = (char)(temp+1);
			}
		}
		
		serialNo = String.valueOf(serial);
		sb.append(serialNo);

		return sb.toString();
	}
	
	/**
	 * Returns false when the DAO counts one or more orders with this sale order number for the
	 * given id argument. Returns true when the count is null or zero.
	 */
	@Override
	public Boolean checkSaleOrderNo(String saleOrderNo, Integer id) throws Exception {
		Long count = orderDao.findOrderCountBySaleOrderNo(saleOrderNo, id);
		if(count != null && count > 0) {
			return false;		
		}
		return true;
	}

	@Override
	public Long findOrderCount(TOrder order, TUser user) {
		return orderDao.findOrderCount(order, user);
	}

	/**
	 * With checkAll false, or with a null or empty result, the DAO list is returned untouched.
	 * Otherwise each order is checked against its own details.
	 */
	@Override
	public List<TOrder> findOrderList(TOrder order, int pageNo,
			int pageSize, boolean checkAll, TUser user) {
		List<TOrder> orderList = orderDao.findOrderList(order, user, pageNo,
				pageSize);
		if (orderList == null || orderList.isEmpty() || !checkAll) {
			return orderList;
		}
		// 明细含税金额之和等于订单总额时标记为全部
		for (TOrder order2 : orderList) {
			// Null tax sums are skipped, and an order without details sums to 0.
			Double totalTaxSum = 0D;
			Set<TOrderDetail> orderDetailList = order2.getTOrderDetails();
			if (orderDetailList != null && !orderDetailList.isEmpty()) {
				for (TOrderDetail orderDetail : orderDetailList) {
					if (orderDetail.getTaxSum() != null) {
						totalTaxSum = BaseCalculate.add(totalTaxSum, orderDetail
								.getTaxSum());
					}
				}
			}
			// Double.equals compares exact values, so the flag is set only on an exact match; a
			// null order total never matches.
			if (totalTaxSum.equals(order2.getTotalTaxSum())) {
				order2.setAll(true);
			}
		}
		return orderList;
	}

	@Override
	public Long findOrderDetailCount(TOrder order, TUser user) {
		return orderDao.findOrderDetailCount(order, user);
	}

	@Override
	public TOrder findOrderInfo(TOrder order) {
		return orderDao.findOrderInfo(order);
	}

	/**
	 * 从库存列表中获得要找的商品库存信息
	 */
	@Override
	public TInventory getInventory(String partNo, List<TInventory> inventoryList) {
		if (inventoryList == null || inventoryList.isEmpty()) {
			return null;
		}
		for (TInventory inventory : inventoryList) {
			// Null entries are skipped, and a null or empty partNo matches nothing, so the method
			// returns null for it. Each non-null entry's getPartNo() must be non-null, because
			// equals is called on it.
			if (inventory == null || partNo == null || partNo.equals("")
					|| !inventory.getPartNo().equals(partNo)) {
				continue;
			}
			return inventory;
		}
		return null;
	}

	/**
	 * Writes into sheet 0 of a template workbook in place: header cells on fixed rows 2-18, one
	 * row per non-null detail from row 21, then a total row, remarks and a seller block. The
	 * template must already have rows 0, 2, 3, 5, 7-9, 11-14 and 16-18, plus row 20 cell 8 and row
	 * 21 cell 0, and order.getTVipUser() must be non-null.
	 */
	@Override
	public void createwb(TOrder order, Set<TOrderDetail> orderDetailList,
			HSSFWorkbook wb) {
		if (order == null) {
			return;
		}
		HSSFSheet sheet = wb.getSheetAt(0);
		// 单号、下单日期
		HSSFRow row = sheet.getRow(2);
		ExportExcelUtil.setCell(row, 3, order.getSaleOrderNo());
		row = sheet.getRow(3);
		ExportExcelUtil.setCell(row, 3, order.getInvoiceDate());
		// 客户名称
		row = sheet.getRow(5);
		ExportExcelUtil.setCell(row, 2, order.getTVipUser().getCompanyName());
		row = sheet.getRow(6);
		// 公司地址
		row = sheet.getRow(7);
		TCustomerDetail detail = null;
		if (detail != null && !StringUtil.isEmpty(detail.getAddress())) {
			ExportExcelUtil.setCell(row, 2, detail.getAddress());
		} else {
			ExportExcelUtil.setCell(row, 2, "");
		}
		// 联系人
		row = sheet.getRow(8);
		if (detail != null && !StringUtil.isEmpty(detail.getContactPerson())) {
			ExportExcelUtil.setCell(row, 2, detail.getContactPerson());
		} else {
			ExportExcelUtil.setCell(row, 2, "");
		}
		// 电话
		row = sheet.getRow(9);

		if (detail != null) {
			if (!StringUtil.isEmpty(detail.getPhone())) {
				ExportExcelUtil.setCell(row, 2, detail.getPhone());
			} else if (!StringUtil.isEmpty(detail.getMobile())) {
				ExportExcelUtil.setCell(row, 2, detail.getMobile());
			} else {
				ExportExcelUtil.setCell(row, 2, "");
			}
		}

		row = sheet.getRow(11);
		ExportExcelUtil.setCell(row, 2, "");
		row = sheet.getRow(12);
		ExportExcelUtil.setCell(row, 2, "");
		row = sheet.getRow(13);
		ExportExcelUtil.setCell(row, 2, "");
		row = sheet.getRow(14);
		ExportExcelUtil.setCell(row, 2, "");

		// 币种、运输方式
		row = sheet.getRow(16);
		if (!StringUtil.isEmpty(order.getCurrency())) {
			ExportExcelUtil.setCell(row, 2, order.getCurrency());
		} else {
			ExportExcelUtil.setCell(row, 2, "");
		}
		if (!StringUtil.isEmpty(order.getShippingType())) {
			ExportExcelUtil.setCell(row, 5, order.getShippingType());
		} else {
			ExportExcelUtil.setCell(row, 5, "");
		}
		// 付款方式
		row = sheet.getRow(17);
		if (!StringUtil.isEmpty(order.getPayType())) {
			ExportExcelUtil.setCell(row, 2, order.getPayType());
		} else {
			ExportExcelUtil.setCell(row, 2, "");
		}

		ExportExcelUtil.setCell(row, 5, "");

		row = sheet.getRow(18);
		ExportExcelUtil.setCell(row, 1, "0%");

		// 明细从第 21 行写起，每个明细一行
		int rowIndex = 21;
		// Both styles are read before createRow replaces row 21, so new detail rows take the
		// template's look. style1, taken from the date column, is used only for column 8.
		HSSFCellStyle style = sheet.getRow(21).getCell(0).getCellStyle();
		HSSFCellStyle style1 = sheet.getRow(20).getCell(8).getCellStyle();
		// With no null details, the total row directly follows the last detail row. For example, 3
		// details fill rows 21-23 and the total goes on row 24.
		int count = orderDetailList.size();
		int i = 0;
		for (TOrderDetail orderDetail : orderDetailList) {
			if (orderDetail != null) {
				row = sheet.createRow(rowIndex + i);
				// Item
				ExportExcelUtil.createCell(row, 0, i + 1, style);
				// part no
				ExportExcelUtil.createCell(row, 1, orderDetail.getPartNo(),
						style);
				// Customer P/N
				if (!StringUtil.isEmpty(orderDetail.getCustomerPartNo())) {
					ExportExcelUtil.createCell(row, 2, orderDetail
							.getCustomerPartNo(), style);
				} else {
					ExportExcelUtil.createCell(row, 2, "", style);
				}
				// description
				if (!StringUtil.isEmpty(orderDetail.getPartName())) {
					ExportExcelUtil.createCell(row, 3, orderDetail
							.getPartName(), style);
				} else {
					ExportExcelUtil.createCell(row, 3, "", style);
				}
				// quantity
				if (orderDetail.getQuantity() != null) {
					ExportExcelUtil.createCell(row, 4, orderDetail
							.getQuantity().doubleValue(), style);
				} else {
					ExportExcelUtil.createCell(row, 4, "", style);
				}
				ExportExcelUtil.createCell(row, 5, "", style);
				// Unit/price
				if (orderDetail.getUnitPrice() != null) {
					ExportExcelUtil.createCell(row, 6, orderDetail
							.getUnitPrice().doubleValue(), style);
				} else {
					ExportExcelUtil.createCell(row, 6, "", style);
				}
				if (orderDetail.getTaxSum() != null) {
					ExportExcelUtil.createCell(row, 7, orderDetail.getTaxSum()
							.doubleValue(), style);
				} else {
					ExportExcelUtil.createCell(row, 7, "", style);
				}
				if (orderDetail.getExpectDate() != null) {
					ExportExcelUtil.createCell(row, 8, orderDetail
							.getExpectDate(), style1);
				} else {
					ExportExcelUtil.createCell(row, 8, "", style1);
				}
				i++;
			}
		}
		// 合计行
		String cur = Currency.currencySign(order.getCurrency());
		row = sheet.createRow(rowIndex + count);
		ExportExcelUtil.createCell(row, 0, "", style);
		ExportExcelUtil.createCell(row, 1, "Total/合计", style);
		ExportExcelUtil.createCell(row, 2, "", style);
		ExportExcelUtil.createCell(row, 3, "", style);
		ExportExcelUtil.createCell(row, 4, "", style);
		ExportExcelUtil.createCell(row, 5, "", style);
		ExportExcelUtil.createCell(row, 6, "", style);
		// The total cell is skipped when totalTaxSum is null. Otherwise it holds the sign from
		// Currency.currencySign followed by the number's toString.
		if (order.getTotalTaxSum() != null) {
			ExportExcelUtil.createCell(row, 7, cur
					+ order.getTotalTaxSum().toString(), style);
		}
		ExportExcelUtil.createCell(row, 8, "", style);
		// 备注
		style = sheet.getRow(0).getCell(0).getCellStyle();
		// The remarks heading goes one row below the total and the remark text on the next row.
		// One blank row is left before the seller block at rowIndex + count + 4.
		row = sheet.createRow(rowIndex + count + 1);
		ExportExcelUtil.createCell(row, 0, "备注（Remarks)：", style);
		row = sheet.createRow(rowIndex + count + 2);
		if (!StringUtil.isEmpty(order.getRemarks())) {
			ExportExcelUtil.createCell(row, 0, order.getRemarks(), style);
		}
		style = sheet.getRow(2).getCell(0).getCellStyle();

		// For each of the seven rows starting at rowIndex + count + 4, columns 4-5 are merged for
		// labels and columns 6-8 for values. This matches the label written at column 4 and the
		// value at column 6 below.
		for (int j = 0; j <= 6; j++) {
			// 合并公司信息 合并 两列
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 4 + j, 4,
					rowIndex + count + 4 + j, 5);
			// 合并公司信息Value 合并 3列
			ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 4 + j, 6,
					rowIndex + count + 4 + j, 8);

		}

		row = sheet.createRow(rowIndex + count + 4);
		ExportExcelUtil.createCell(row, 4, "示例商城", style);

		row = sheet.createRow(rowIndex + count + 5);
		ExportExcelUtil.createCell(row, 4, "地址(Address)：", style);
		ExportExcelUtil.createCell(row, 6, "示例市示例区示例路1号",
				style);

		row = sheet.createRow(rowIndex + count + 6);
		ExportExcelUtil.createCell(row, 4, "联系人(Contact)：", style);
		ExportExcelUtil.createCell(row, 6, "张三", style);

		row = sheet.createRow(rowIndex + count + 7);
		ExportExcelUtil.createCell(row, 4, "电话(Phone):", style);
		ExportExcelUtil.createCell(row, 6, "0000－00000000", style);

		row = sheet.createRow(rowIndex + count + 8);
		ExportExcelUtil.createCell(row, 4, "传真(Fax):", style);
		ExportExcelUtil.createCell(row, 6, "0000－00000001", style);

		row = sheet.createRow(rowIndex + count + 9);
		ExportExcelUtil.createCell(row, 4, "邮箱(Mail)：", style);
		ExportExcelUtil.createCell(row, 6, "sales@shop.example", style);
	}

	@Override
	public List<Object[]> countOrder(TOrder order, TUser user) {
		return orderDao.countOrder(order, user);
	}

	public void setMasterDao(MasterDao masterDao) {
		this.masterDao = masterDao;
	}

	public void setCustomerLedgerDao(CustomerLedgerDao customerLedgerDao) {
		this.customerLedgerDao = customerLedgerDao;
	}

	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	/**
	 * Loads the order by id. For each VIP user it sets the recipient, the cc list, a subject
	 * carrying the sale order number and the invalidOrder.ftl body on the shared message, then
	 * sends it. It returns without sending when the user list is null or empty.
	 */
	@Override
	public void mail(Integer orderId) throws Exception {
		// 获取order 对象及相关联的OrderDetail对象
		TOrder order = new TOrder();
		order.setId(orderId);
		order = orderDao.findOrderInfo(order);

		// 获取采购单对应的VIP用户信息
		List<TVipUser> vipUserList = null;
		// 抄送地址
		String[] userMails = null;

		if (vipUserList == null || vipUserList.isEmpty()) {
			return;
		}

		for (TVipUser vipUser : vipUserList) {
			try {
				// 设置 收件人地址
				simpleMailMessage.setTo(vipUser.getEmail());
				// 设置 抄送收件人地址
				simpleMailMessage.setCc(userMails);

				// 设置邮件标题
				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append("示例商城-订单").append("(单号：").append(
						order.getSaleOrderNo());
				sBuffer.append("）作废");
				simpleMailMessage.setSubject(sBuffer.toString());

				// 设置邮件内容
				Map model = new HashMap();
				model.put("userName", vipUser.getName());
				model.put("order", order);
				StringBuffer url = new StringBuffer();
				url.append(PropertyConfigurer.getString("host.www.vip"));
				url.append("/vip/order_show?returnPage=detail&orderId=").append(
						order.getId());
				model.put("orderUrl", url.toString());
				String html = "";
				// If the template fails, the mail goes out with an empty body instead of stopping.
				// A RuntimeException for one recipient is caught, so the loop moves on to the next
				// one.
				try {
					html = FreemarkerProcessor.init("/mail/invalidOrder.ftl",
							model);
				} catch (Exception e) {
					html = "";
				}
				simpleMailMessage.setText(html);

				mailSender.sendMail(simpleMailMessage);
			} catch (RuntimeException e) {
			}
		}
	}

	/**
	 * Works like mail, but loops over TUser recipients, uses newOrder.ftl and adds the order's VIP
	 * user name to the template model.
	 */
	@Override
	public void mailToUser(Integer orderId) throws Exception {
		// 获取order 对象及相关联的OrderDetail对象
		TOrder order = new TOrder();
		order.setId(orderId);
		order = orderDao.findOrderInfo(order);

		// 收件用户列表
		List<TUser> userList = null;
		if (userList == null || userList.isEmpty()) {
			return;
		}

		for (TUser user : userList) {
			try {
				// 设置 收件人地址
				simpleMailMessage.setTo(user.getUserMail());
				// 设置 抄送收件人地址
				String[] cc = null;
				// Cc is set to null explicitly because the shared message may still hold an
				// earlier cc list.
				simpleMailMessage.setCc(cc);

				// 设置邮件标题
				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append("示例商城-订单").append("(单号：").append(
						order.getSaleOrderNo());
				sBuffer.append(")新增");
				simpleMailMessage.setSubject(sBuffer.toString());

				// 设置邮件内容
				Map model = new HashMap();
				model.put("userName", user.getName());
				// 设置vip 名字
				model.put("vipUserName", order.getTVipUser().getName());
				model.put("order", order);
				String html = "";
				try {
					html = FreemarkerProcessor
							.init("/mail/newOrder.ftl", model);
				} catch (Exception e) {
					html = "";
				}
				simpleMailMessage.setText(html);

				mailSender.sendMail(simpleMailMessage);
			} catch (RuntimeException e) {
			}
		}
	}

	public void setVipUserDao(VipUserDao vipUserDao) {
		this.vipUserDao = vipUserDao;
	}

	public void setSimpleMailMessage(SimpleMailMessage simpleMailMessage) {
		this.simpleMailMessage = simpleMailMessage;
	}

	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setReUserCustomerDao(ReUserCustomerDao reUserCustomerDao) {
		this.reUserCustomerDao = reUserCustomerDao;
	}

	public void setReUserCustomerService(
			IReUserCustomerService reUserCustomerService) {
		this.reUserCustomerService = reUserCustomerService;
	}

	/**
	 * Returns null for a null quotation. Otherwise it builds an unsaved order that copies the pay
	 * type, sets the invoice date to now and links the quotation. A quotation without details gets
	 * an empty detail set.
	 */
	public TOrder convertQuotationToOrder(TQuotation quotation) {
		if (quotation == null) {
			return null;
		}
		TOrder order = new TOrder();
		order.setPayType(quotation.getPayType());
		order.setInvoiceDate(new Date());
		order.setTQuotation(quotation);
		Set<TOrderDetail> orderDetails = new HashSet<TOrderDetail>();
		if (quotation.getTQuotationDetails() == null
				|| quotation.getTQuotationDetails().isEmpty()) {
			order.setTOrderDetails(orderDetails);
			return order;
		}
		for (TQuotationDetail detail : (Set<TQuotationDetail>) quotation.getTQuotationDetails()) {
			TOrderDetail orderDetail = new TOrderDetail();
			orderDetail.setCustomerPartNo(detail.getCustomerInventoryCode());
			// The expected date is today plus dispatchDay days, so 7 gives one week ahead. It is
			// left unset when dispatchDay is null.
			if (detail.getDispatchDay() != null) {
				orderDetail.setExpectDate(DateUtil.addDays(new Date(), detail
						.getDispatchDay()));
			}
			orderDetail.setPartName(detail.getInventoryName());
			orderDetail.setPartNo(detail.getInventoryCode());
			orderDetail.setQuantity(detail.getQuantity());
			orderDetail.setRowNo(detail.getRowNo());
			orderDetail.setUnitPrice(detail.getUnitPrice());
			// The tax unit price takes the same quotation unit price as unitPrice.
			orderDetail.setTaxUnitPrice(detail.getUnitPrice());
			orderDetails.add(orderDetail);
		}
		order.setTOrderDetails(orderDetails);
		return order;
	}

	@Override
	public Long findAllCount(TOrder order) {
		return orderDao.findAllCount(order);
	}

	@Override
	public TOrder findOrderById(TOrder order) {
		return orderDao.findOrderById(order);
	}

	/**
	 * Saves a snapshot as a TOrderCopy with one TOrderDetailCopy per non-null detail. Details come
	 * from the getTOrderDetails() set when it has entries, otherwise from getOrderDetailList().
	 * The copy is saved before the detail list that points to it.
	 */
	public void saveCopyOrder(TOrder order) {
		if (order == null) {
			return;
		}
		TOrderCopy copy = new TOrderCopy(order);
		List<TOrderDetailCopy> list = new ArrayList<TOrderDetailCopy>();
		if (order.getTOrderDetails() != null
				&& !order.getTOrderDetails().isEmpty()) {
			for (TOrderDetail orderDetail : (Set<TOrderDetail>) order.getTOrderDetails()) {
				if (orderDetail == null) {
					continue;
				}
				TOrderDetailCopy detailCopy = new TOrderDetailCopy(orderDetail);
				detailCopy.setOrderCopy(copy);
				list.add(detailCopy);
			}
		} else if (order.getOrderDetailList() != null
				&& !order.getOrderDetailList().isEmpty()) {
			for (TOrderDetail orderDetail : order.getOrderDetailList()) {
				if (orderDetail == null) {
					continue;
				}
				TOrderDetailCopy detailCopy = new TOrderDetailCopy(orderDetail);
				detailCopy.setOrderCopy(copy);
				list.add(detailCopy);
			}
		}
		orderDao.saveOrUpdate(copy);
		orderDao.saveOrUpdateList(list);
	}

	@Override
	public List<Object[]> findOrderList() {
		return orderDao.findOrderList();
	}

	@Override
	public TOrder findOrderInfo(String saleOrderNo) {
		return orderDao.findOrderInfo(saleOrderNo);
	}
	
	/**
	 * Synchronized on this service instance, so only one call at a time computes totals and saves.
	 * Create and invoice time share a single now, and the order starts unverified with zero
	 * shipped quantity.
	 */
	@Override
	public synchronized void insertTCustomerOrderDetail(TOrder order, List<TOrderDetail> orderDetailList) throws Exception {		
		Date date = new Date();
		order.setCreateTime(date);
		order.setInvoiceDate(date);
		order.setVerifyStatus(WebSiteDictionary.ORDER_UNVERIFIED);
		
		double totalQuantity = 0D;
		double totalTaxSum =  0D;
		for (TOrderDetail orderDetail : orderDetailList) {
			orderDetail.setTOrder(order);
			
			// Quantity, unitPrice and taxUnitPrice must all be non-null. Both products pass 2 as
			// BaseCalculate.multiply's scale argument, so quantity 3 with taxUnitPrice 2.5 gives
			// taxSum 7.5.
			orderDetail.setSum(BaseCalculate.multiply(orderDetail.getQuantity().doubleValue(), orderDetail.getUnitPrice().doubleValue(), 2));
			orderDetail.setTaxSum(BaseCalculate.multiply(orderDetail.getQuantity().doubleValue(), orderDetail.getTaxUnitPrice().doubleValue(), 2));
			
			// The order's totalTaxSum adds up each detail's getTaxSum(), the value set from quantity
			// × taxUnitPrice.
			totalTaxSum = BaseCalculate.add(totalTaxSum, orderDetail.getTaxSum());
			totalQuantity += orderDetail.getQuantity();
		}
		// 新增采购单总数
		order.setTotalQuantity(totalQuantity);
		// 设置已装运数量
		order.setTotalShipQuantity(0D);
		// 新增采购单订单总金额
		order.setTotalTaxSum(totalTaxSum);
		
		
		// The order is saved before the details that reference it through setTOrder.
		orderDao.saveOrUpdate(order);
		orderDao.saveOrUpdateList(orderDetailList);
		
	}

	@Override
	public void updateOrder(TOrder order) {
		orderDao.saveOrUpdate(order);
	}	
}
