/*
 * Manages credit hold approvals. It creates them from dispatch data, lists them a page at a time,
 * pauses and resumes them, and reports a customer's order and dispatch money over a six-month
 * window. Creating an approval runs in a fixed order: fill the fields, save, then attach files,
 * open the status row and write the first log entry, because the last three all need the saved id.
 * Pausing and resuming change the status letter and log the change against the current status row.
 * Every money figure uses the window from getStartDate, and resolveCount turns the monthly rows
 * into exactly six values.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.action.CustomerDispatch;
import com.braverel.approval.dao.ApprovalDao;
import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.CreditHoldDao;
import com.braverel.approval.dao.DispatchDao;
import com.braverel.approval.dao.OrderDao;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ApprovalLog;
import com.braverel.approval.po.CreditHoldApproval;
import com.braverel.approval.po.ReturnPurchaseApproval;
import com.braverel.approval.service.ICreditHoldService;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.dao.ApprovalLogDao;
import com.braverel.payment.po.Attachment;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CreditHoldServiceImpl extends GenericServiceImpl implements
		ICreditHoldService {

	private ApprovalDao approvalDao;
	private CreditHoldDao creditHoldDao;
	private AttachmentDao attachmentDao;
	private ApprovalLogDao approvalLogDao;
	private OrderDao orderJdbcDao;
	private DispatchDao dispatchJdbcDao;

	private MailUtils mailUtil;
	/**
	 * A second credit hold DAO, used only by getCreditHoldApprovals to read raw row maps through
	 * queryHold.
	 */
	private CreditHoldDao creditHoldJdbcDao;

	/**
	 * Returns creditHoldDao, not the JDBC-based creditHoldJdbcDao.
	 */
	@Override
	protected CreditHoldDao getDao() {
		return creditHoldDao;
	}

	public void setCreditHoldDao(CreditHoldDao creditHoldDao) {
		this.creditHoldDao = creditHoldDao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setApprovalDao(ApprovalDao approvalDao) {
		this.approvalDao = approvalDao;
	}

	public void setApprovalLogDao(ApprovalLogDao approvalLogDao) {
		this.approvalLogDao = approvalLogDao;
	}

	public void setCreditHoldJdbcDao(CreditHoldDao creditHoldJdbcDao) {
		this.creditHoldJdbcDao = creditHoldJdbcDao;
	}

	public void setOrderJdbcDao(OrderDao orderJdbcDao) {
		this.orderJdbcDao = orderJdbcDao;
	}

	public void setDispatchJdbcDao(DispatchDao dispatchJdbcDao) {
		this.dispatchJdbcDao = dispatchJdbcDao;
	}

	@Override
	public Pages findCreditHolds(String queryType, List<TReUserRole> roleList,
			Integer userId, int pageNo, int pageSize) {
		List<CreditHoldApproval> apps = null;
		int count = 0;
		// Only the exact text "pendding" selects pending approvals; any other value, null
		// included, lists all approvals the user and roles can see.
		if ("pendding".equals(queryType)) {
			apps = (List<CreditHoldApproval>) approvalDao.findPenddingApproval(
					CreditHoldApproval.class, "CH", "T_CreditHoldApproval",
					roleList, userId, pageNo, pageSize);
			count = approvalDao.findPenddingApprovalCount(
					ReturnPurchaseApproval.class, userId, "CH",
					"T_CreditHoldApproval", roleList).intValue();
		} else {
			apps = (List<CreditHoldApproval>) approvalDao.findAllApproval(
					CreditHoldApproval.class, "CH", "T_CreditHoldApproval",
					roleList, userId, pageNo, pageSize);
			count = approvalDao.findAllApprovalCount(
					ReturnPurchaseApproval.class, userId, "CH",
					"T_CreditHoldApproval", roleList).intValue();
		}

		// The page holds this page's rows, while count is the total across all pages.
		return new Pages(pageNo, pageSize, count, apps);
	}

	@Override
	public void add(CreditHoldApproval creditHold, TDispatch dispatch,
			List<Attachment> attachments) {
		// One Date object is used for both timestamps so they are exactly equal. Status "N" is
		// also the value unStopApproval restores.
		Date nowDate = new Date();
		creditHold.setCreateTime(nowDate);
		creditHold.setUpdateTime(nowDate);
		creditHold.setStatus("N");
		// With no dispatch, only the timestamps, status and sub code are filled in; price,
		// customer, person and dates stay as the caller set them.
		if (dispatch != null) {
			creditHold.setSumprice(dispatch.getSum());
			creditHold.setCurrencyId(dispatch.getTCurrency().getId());
			creditHold.setCurrencyName(dispatch.getTCurrency()
					.getCurrencyName());
			creditHold.setCustomerId(dispatch.getTCustomer().getId());
			creditHold.setCustomerName(dispatch.getTCustomer().getFullName());
			creditHold.setDispatchDate(dispatch.getDispatchDate());
			creditHold.setPerson(dispatch.getTPerson().getPersonName());
			creditHold.setPersonId(dispatch.getTPerson().getId());

			// 设定账期
			if (dispatch.getTCustomer() != null
					&& dispatch.getTCustomer()
							.getTCustomerDetail() != null
					&& dispatch.getTCustomer()
							.getTCustomerDetail().getTPayCondition() != null
					&& dispatch.getDispatchDate() != null
					&& dispatch.getTCustomer()
							.getTCustomerDetail().getTPayCondition()
							.getCreditPeriod() != null) {
				// The account time is only set when the customer, detail, pay condition, dispatch
				// date and credit period are all present. It is computed from the dispatch date
				// and the credit period narrowed to a short.
				Date date = CommonUtil.getDateByCon(
						dispatch.getDispatchDate(),
						dispatch.getTCustomer()
						.getTCustomerDetail().getTPayCondition()
								.getCreditPeriod()
								.shortValue());
				creditHold.setAccountTime(date);
			}

			// The vouch date lookup uses the dispatch number already on creditHold, which the
			// caller supplies; it is not copied from dispatch here.
			creditHold.setVouchDate(dispatchJdbcDao.getVouchDate(
					creditHold.getCustomerId(), creditHold.getDispachNo()));

		}

		// The sub code is found from the business unit and type "CH", then reused for the current
		// status row below.
		String subCode = approvalDao.findSubCode(null,
				creditHold.getBussinessUnitId(), "CH");
		creditHold.setSubCode(subCode);

		// The saved instance is reassigned so the generated id is available to the three steps
		// that follow.
		creditHold = creditHoldDao.save(creditHold);

		attachmentDao.addAll(attachments, creditHold.getUser(),
				"T_CreditHoldApproval", creditHold.getId());

		// The log entry's status id comes from this new status row, so the row must be created
		// first.
		ApprovalCurrentStatus current = approvalDao.addCurrentStatus(
				"CH", subCode, "T_CreditHoldApproval",
				creditHold.getId(), creditHold.getUserId());

		approvalDao.addApprovalLog("T_CreditHoldApproval", creditHold.getId(),
				"done", "创建", creditHold.getUserId(), current
						.getApprovalStatus().getId());

	}

	@Override
	public boolean stopApproval(Integer id, TUser user) {
		// Sets status "S" and logs a "stop" entry under the current status row's next status id.
		// It returns true in every case where no exception is thrown.
		CreditHoldApproval app = (CreditHoldApproval) creditHoldDao.get(id);
		app.setStatus("S");
		app.setUpdateTime(new Date());
		creditHoldDao.save(app);

		ApprovalCurrentStatus currentStatus = approvalDao.getCurrentStatus(
				"T_CreditHoldApproval", id);
		ApprovalLog log = new ApprovalLog();
		log.setAction("stop");
		log.setApprovalUserId(user.getId());
		log.setApprovalTime(new Date());
		log.setParent("T_CreditHoldApproval");
		log.setParentId(id);
		log.setNotes("审核暂停");
		log.setStatusId(currentStatus.getNextStatusId());

		approvalDao.save(log);
		return true;
	}

	@Override
	public boolean unStopApproval(Integer id, TUser user) {
		// Reverses stopApproval by setting status "N" and logging an "unstop" entry in the same
		// way.
		CreditHoldApproval app = (CreditHoldApproval) creditHoldDao.get(id);
		app.setStatus("N");
		app.setUpdateTime(new Date());
		creditHoldDao.save(app);

		ApprovalCurrentStatus currentStatus = approvalDao.getCurrentStatus(
				"T_CreditHoldApproval", id);
		ApprovalLog log = new ApprovalLog();
		log.setAction("unstop");
		log.setApprovalUserId(user.getId());
		log.setApprovalTime(new Date());
		log.setParent("T_CreditHoldApproval");
		log.setParentId(id);
		log.setNotes("开启审核");
		log.setStatusId(currentStatus.getNextStatusId());

		approvalDao.save(log);
		return true;
	}

	@Override
	public List<Double> orderTotalMoneyCount(Integer customId) {
		Date current = new Date();
		Date start = getStartDate(current);
		List<Map<String, Object>> counts = orderJdbcDao.orderTotalMoneyCount(
				customId, start, current);
		return resolveCount(counts, start);
	}

	// Builds six monthly sums starting at the start month, filling months without data with 0
	private List<Double> resolveCount(List<Map<String, Object>> counts,
			Date start) {
		List<Double> result = new ArrayList<Double>();
		// temp is the 1-based month that is filled next, and end is six past the start. Example:
		// with a June start, temp is 6 and end is 12. Rows for months 7 and 9 give 0, s7, 0, s9,
		// 0, 0. Rows must arrive in month order, with at most one per month.
		int temp = start.getMonth() + 1;
		int end = temp + 6;
		for (Map<String, Object> count : counts) {
			// The sum is parsed from its text form, so a null value becomes "null" and throws
			// NumberFormatException.
			Double sum = new Double(count.get("sum") + "");
			// Month is compared as an int counted on from the start month, so when the window
			// crosses a year end the later months are moved up by 12. For example, with a
			// November start, January's 1 becomes 13.
			int month = (Integer) count.get("month");
			if (month < start.getMonth() + 1) {
				month += 12;
			}
			if (temp < month) {
				for (int i = temp; i < month; i++) {
					result.add(0.0);
					temp++;
				}
			}
			result.add(sum);
			temp++;
		}

		// Pads the months after the last row with zeros so the list always has six entries.
		if (temp < end) {
			for (int i = temp; i < end; i++) {
				result.add(0.0);
			}
		}

		return result;
	}

	@Override
	public Date getStartDate(Date current) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(current);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.add(Calendar.MONTH, -5);
		System.out.println(calendar.getTime());
		Date start = calendar.getTime();
		return start;
	}

	@Override
	public List<Double> dispatchTotalMoneyCount(Integer customId) {
		Date current = new Date();
		Date start = getStartDate(current);
		List<Map<String, Object>> counts = dispatchJdbcDao
				.dispatchTotalMoneyCount(customId, start, current);
		return resolveCount(counts, start);
	}

	@Override
	public CustomerDispatch getCustomerDispatch(Integer customId) {
		Date current = new Date();
		Date start = getStartDate(current);
		CustomerDispatch customerDispatch = new CustomerDispatch();
		customerDispatch.setDispatchCount(dispatchJdbcDao.dispatchCount(
				customId, start, current));
		customerDispatch.setTotalMoney(dispatchJdbcDao.dispatchTotalMoney(
				customId, start, current));
		return customerDispatch;
	}

	@Override
	public List<CreditHoldApproval> getCreditHoldApprovals(Integer customerId) {
		// Turns each row map into a partly filled approval; only the dispatch number, create time,
		// sum price, account time and vouch date are set. A missing dispatch number becomes "". A
		// null or empty result gives an empty list.
		List<Map<String, Object>> approvals = creditHoldJdbcDao
				.queryHold(customerId);
		List<CreditHoldApproval> result = new ArrayList<CreditHoldApproval>();
		if (approvals != null && approvals.size() > 0) {
			for (Map<String, Object> map : approvals) {
				CreditHoldApproval temp = new CreditHoldApproval();
				if (map.get("dispachNo") != null) {
					temp.setDispachNo(map.get("dispachNo").toString());
				} else {
					temp.setDispachNo("");
				}
				temp.setCreateTime((Date) map.get("createTime"));
				// sumprice must be present, because toString on a null value throws.
				temp.setSumprice(new Double(map.get("sumprice").toString()));
				temp.setAccountTime((Date) map.get("accountTime"));
				temp.setVouchDate((Date) map.get("vouchDate"));
				result.add(temp);
			}

			return result;
		}
		return result;
	}

}
