/*
 * Serves payment approvals: it loads payments and scales their inventory figures for display,
 * records approve, void and give-up actions as log rows plus payment updates, and mails a template
 * after each of these actions. Creation looks up a sub code, stores the payment, its attachments,
 * a current approval status and a first log, then passes the mail step to a handler registered for
 * "T_Payment". List and count queries choose among pending, all and done DAO methods by query
 * status. exportPdf draws an eight-column notice table for each payment with iText and flags the
 * payment as exported. The approver list on a payment is one string joined by a two-space
 * separator, which approval appends to and giveupApproval trims.
 */
package com.braverel.payment.service.impl;

import com.braverel.approval.dao.ApprovalDao;
import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.CommentDao;
import com.braverel.approval.handler.ApprovalHandler;
import com.braverel.approval.handler.ApprovalHandlerFactory;
import com.braverel.approval.po.Approval;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ApprovalLog;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.service.IApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.PaymentApprovalDao;
import com.braverel.db.dao.UserRoleDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TPayRecord;
import com.braverel.db.po.TPaymentInventory;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TStockQuestion;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.action.QueryCondition;
import com.braverel.payment.dao.ApprovalLogDao;
import com.braverel.payment.dao.ApprovalUserConfigDao;
import com.braverel.payment.dao.PaymentDao;
import com.braverel.payment.dao.PaymentInventoryDao;
import com.braverel.payment.dao.RdrecordDao;
import com.braverel.payment.dao.StockQuestionDao;
import com.braverel.payment.po.ApprovalProductLine;
import com.braverel.payment.po.ApprovalUserConfig;
import com.braverel.payment.po.Attachment;
import com.braverel.payment.po.Constants;
import com.braverel.payment.po.Payment;
import com.braverel.payment.po.PaymentListPo;
import com.braverel.payment.service.PaymentManager;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.BaseCalculate;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;
import com.braverel.util.WebSiteDictionary;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public class PaymentManagerImpl extends GenericManagerImpl<Payment, Integer>
		implements PaymentManager {

	/**
	 * Placed between approver names in Payment.approvalUsers. approval appends it followed by the
	 * new name, and giveupApproval cuts at its last occurrence, so both depend on this one value.
	 */
	private static final String USER_SEPERATOR = "  ";
	/**
	 * Holds the same instance that is passed to the superclass; the constructor and setDao assign
	 * both, so the typed PaymentDao calls here and the superclass use one DAO.
	 */
	private PaymentDao dao;
	private CommentDao commentDao;
	private AttachmentDao attachmentDao;
	private ApprovalLogDao approvalLogDao;
	private ApprovalDao approvalDao;
	private StockQuestionDao stockDao;
	private ApprovalUserConfigDao userConfigDao;
	private UserRoleDao userRoleDao;
	private RdrecordDao rdrecordDao;
	private PaymentInventoryDao paymentInventoryDao;

	private PaymentApprovalDao paymentApprovalDao;

	private MailUtils mailUtil;
	
	/**
	 * Injected by annotation instead of by a setter like the other collaborators; only
	 * updateOldData uses it, to look up the approval statuses of a payment.
	 */
	@Autowired
	private IApprovalService approvalService;
	

	public PaymentManagerImpl() {
		super();
	}

	public PaymentManagerImpl(PaymentDao dao) {
		super(dao);
		this.dao = dao;
	}

	/**
	 * Also keeps the typed reference; without both assignments the superclass and this class would
	 * hold different DAOs.
	 */
	public void setDao(PaymentDao dao) {
		super.setDao(dao);
		this.dao = dao;
	}

	public void setUserRoleDao(UserRoleDao userRoleDao) {
		this.userRoleDao = userRoleDao;
	}

	public void setCommentDao(CommentDao commentDao) {
		this.commentDao = commentDao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public void setApprovalLogDao(ApprovalLogDao approvalLogDao) {
		this.approvalLogDao = approvalLogDao;
	}

	public void setRdrecordDao(RdrecordDao rdrecordDao) {
		this.rdrecordDao = rdrecordDao;
	}

	public void setStockDao(StockQuestionDao stockDao) {
		this.stockDao = stockDao;
	}

	public void setUserConfigDao(ApprovalUserConfigDao userConfigDao) {
		this.userConfigDao = userConfigDao;
	}

	public void setPaymentApprovalDao(PaymentApprovalDao paymentApprovalDao) {
		this.paymentApprovalDao = paymentApprovalDao;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setApprovalDao(ApprovalDao approvalDao) {
		this.approvalDao = approvalDao;
	}

	/**
	 * Joins the vendor ids of the configs and the role ids into comma lists (see
	 * parseAppConfigToString) and queries pending payments of type code "PMT"; a null list throws
	 * in the parsers.
	 */
	public List<Payment> getPendingPayment(
			List<ApprovalUserConfig> configs, List<TRole> roles) {
		String vendors = parseAppConfigToString(configs);
		String rolesString = parseRolesToString(roles);
		return dao.queryPendingPayments("PMT", vendors,
				rolesString);
	}

	/**
	 * Builds the same comma lists as getPendingPayment, but queries payments that are already
	 * approved.
	 */
	public List<Payment> getApprovaledPayment(
			List<ApprovalUserConfig> configs, List<TRole> roles) {
		String vendors = parseAppConfigToString(configs);
		String rolesString = parseRolesToString(roles);
		return dao.queryApprovaledPayments("PMT", vendors,
				rolesString);
	}

	@Override
	public Payment getPayment(int id) {
		// Loads through the generic get, then fills relativeStock by querying stock questions with
		// a probe whose only set field is paymentId, and finally scales the inventory figures.
		Payment payment = get(id);
		TStockQuestion stock = new TStockQuestion();
		stock.setPaymentId(id);
		payment.setRelativeStock(stockDao.findList(stock));

		calculateInventory(payment);
		return payment;
	}

	/**
	 * Divides the stored inventory values by 1000, rounding to two places, and writes them back
	 * onto the payment's own inventory objects, then sums the scaled values into six totals on the
	 * payment. Because fields are overwritten, a second run on the same objects divides by 1000
	 * again. paymentNum and paymentSum are divided without a null check, so they must be present.
	 * With no inventories every total is 0.0.
	 */
	private void calculateInventory(Payment payment) {
		Double paymentNumTotal = new Double(0);
		Double paymentSumTotal = new Double(0);
		Double stockNumTotal = new Double(0);
		Double priceInTotal = new Double(0);
		Double sellNumTotal = new Double(0);
		Double priceOutTotal = new Double(0);

		Set<TPaymentInventory> inventories = payment.getInventories();
		if (inventories != null && inventories.size() > 0)
			for (TPaymentInventory inventory : inventories) {
				// For example, a stored priceIn of 123456 becomes 123.46. A null price or
				// quantity is left null and counts as zero in the totals.
				if (inventory.getPriceIn() != null)
					inventory.setPriceIn(BaseCalculate.divide(inventory
						.getPriceIn().doubleValue(), 1000.0, 2));
				if (inventory.getPriceOut() != null)
					inventory.setPriceOut(BaseCalculate.divide(inventory
						.getPriceOut().doubleValue(), 1000.0, 2));
				if (inventory.getSellNum() != null)
					inventory.setSellNum(BaseCalculate.divide(inventory
						.getSellNum().doubleValue(), 1000.0, 2));
				if (inventory.getStockNum() != null)
					inventory.setStockNum(BaseCalculate.divide(inventory
						.getStockNum().doubleValue(), 1000.0, 2));
				inventory.setPaymentNum(BaseCalculate.divide(inventory
						.getPaymentNum().doubleValue(), 1000.0, 2));
				inventory.setPaymentSum(BaseCalculate.divide(inventory
						.getPaymentSum().doubleValue(), 1000.0, 2));
				// Totals add values that are already scaled: two rows with stored paymentSum
				// 1500000 and 2500000 give 1500.0 + 2500.0 = 4000.0.
				paymentNumTotal += inventory.getPaymentNum();
				paymentSumTotal += inventory.getPaymentSum();
				stockNumTotal += inventory.getStockNum() != null ? inventory.getStockNum() : 0D;
				priceInTotal += inventory.getPriceIn() != null ? inventory.getPriceIn() : 0D;
				sellNumTotal += inventory.getSellNum() != null ? inventory.getSellNum() : 0D;
				priceOutTotal += inventory.getPriceOut() != null ? inventory.getPriceOut() : 0D;
			}
		payment.setPaymentNumTotal(paymentNumTotal);
		payment.setPaymentSumTotal(paymentSumTotal);
		payment.setStockNumTotal(stockNumTotal);
		payment.setPriceInTotal(priceInTotal);
		payment.setSellNumTotal(sellNumTotal);
		payment.setPriceOutTotal(priceOutTotal);
	}

	public List<TUser> getAllApprovalUsers(Integer vendorId) {
		return userConfigDao.getUsers(vendorId);
	}

	/**
	 * 审核通过
	 */
	@Override
	public boolean approval(int paymentId, TUser user, Date paidTime,
			List<String> mails) {
		// 审批通过日志
		Date date = new Date();
		Payment payment = dao.get(paymentId);
		// A non-null paidTime marks this call as the payment confirmation step. It is stored here
		// and later selects the paid-notice template instead of the next-approver one.
		if (paidTime != null) {
			payment.setPaidTime(paidTime);
		}
		String appUsers = payment.getApprovalUsers();
		// Example: an existing list "A" and user "B" give "A  B"; a null list starts with the name
		// alone.
		appUsers = (appUsers == null) ? user.getName() : appUsers
				+ USER_SEPERATOR + user.getName();
		payment.setApprovalUsers(appUsers);
		payment.setUpdateTime(date);
		dao.saveObj(payment);
		// This row records action "done" for this user and payment. canGiveupApproval later reads
		// the latest such row to decide whether the same user may undo the approval.
		ApprovalLog appLog = new ApprovalLog();
		appLog.setAction("done");
		appLog.setApprovalTime(date);
		appLog.setApprovalUserId(user.getId());
		appLog.setNotes("审核通过");
		appLog.setPaymentId(payment.getId());
		approvalLogDao.saveObj(appLog);

		// Product line names are joined with commas for the mail model: lines X and Y give "X,Y",
		// and no lines give "".
		String productLines = "";
		if (payment.getProductLines() != null
				&& payment.getProductLines().size() > 0) {
			int i = 0;
			for (ApprovalProductLine productLine : payment.getProductLines()) {
				if (i == 0) {
					productLines += productLine.getProductLine();
				} else {
					productLines += "," + productLine.getProductLine();
				}
				i++;
			}
		}
		// 发邮件通知给下一个节点
		Map<Object, Object> map = new HashMap<>();
		// Attachments are looked up by table name "T_Payment" and payment id, the same key create
		// uses when storing them.
		map.put("attachmentList", attachmentDao.getAttachments(
				"T_Payment", paymentId));
		map.put("user", user);
		map.put("payment", payment);
		map.put("date", date);
		map.put("productLines", productLines);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		if (paidTime != null) {
			cogoBuyMail.setTitle("[付款审批] - 有一份付款申请已经付款");
			cogoBuyMail.setTemplate("confirmPayment1.ftl");
		} else {
			map.put("action", "审核通过");
			cogoBuyMail.setTitle("[付款审批] - 有一份新付款单需要您处理");
			cogoBuyMail.setTemplate("createPayment1.ftl");
		}
		cogoBuyMail.setModel(map);
		// A mail failure is printed and swallowed, so the approval already saved stays in place
		// and the method still returns true.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public List<Payment> findList(Payment payment, int pageNo, int pageSize) {

		// The query status picks the DAO query, and null counts as pending. findCount branches the
		// same way, so a page and its total come from matching queries. Any other status returns
		// null.
		if (payment.getQueryStatus() == null
				|| payment.getQueryStatus() == WebSiteDictionary.PAYMENT_STATUS_PENDING) {
			return paymentApprovalDao.findPendingList(payment, pageNo, pageSize);
		} else if (payment.getQueryStatus() == WebSiteDictionary.PAYMENT_STATUS_ALL) {
			return paymentApprovalDao.findAllList(payment, pageNo, pageSize);
		} else if (payment.getQueryStatus() == WebSiteDictionary.PAYMENT_STATUS_APPROVAL) {
			return paymentApprovalDao.findDoneList(payment, pageNo, pageSize);
		}
		return null;
	}

	@Override
	public Long findCount(Payment payment) {
		// Must stay in step with the branching in findList; an unrecognised status yields null,
		// not zero.
		if (payment.getQueryStatus() == null
				|| payment.getQueryStatus() == WebSiteDictionary.PAYMENT_STATUS_PENDING) {
			return paymentApprovalDao.findPendingCount(payment);
		} else if (payment.getQueryStatus() == WebSiteDictionary.PAYMENT_STATUS_ALL) {
			return paymentApprovalDao.findAllCount(payment);
		} else if (payment.getQueryStatus() == WebSiteDictionary.PAYMENT_STATUS_APPROVAL) {
			return paymentApprovalDao.findDoneCount(payment);
		}
		return null;
	}

	/**
	 * 创建付款单
	 */
	@Override
	public Payment create(Payment payment, List<Attachment> attachments,
			String roles, TUser user, List<String> mails) {
		// Each new payment starts with status "N", which canGiveupApproval requires, and with
		// equal create and update times.
		Date date = new Date();
		payment.setCreateTime(date);
		payment.setStatus("N");
		payment.setUpdateTime(date);
		// 计算子类型
		String subCode = approvalDao.findSubCode(payment.getInventoryClassId(),
				payment.getBussinessUnitId(), "PMT");
		payment.setSubCode(subCode);
		// Reassigned to the saved instance so its id is available; the attachments, the current
		// status and the log all key on "T_Payment" plus that id.
		payment = dao.create(payment);
		attachmentDao.addAll(attachments, user, "T_Payment",
				payment.getId());

		// Opens the current approval status for this payment. Its approval status id goes into the
		// creation log, so this call must come before the log.
		ApprovalCurrentStatus current = approvalDao.addCurrentStatus(
				"PMT", subCode, "T_Payment",
				payment.getId(), user.getId());

		approvalDao.addApprovalLog("T_Payment", payment.getId(),
				"done", "创建付款审批",
				user.getId(), current.getApprovalStatus().getId());

		// ----------------- 发邮件通知 -------------------
		ApprovalHandler handler = ApprovalHandlerFactory
				.get("T_Payment");
		// Mail goes through whatever handler the factory holds for "T_Payment"; if none is
		// registered, no mail is sent and the payment is still returned.
		if (handler != null) {
			handler.createHandle(mails, "T_Payment",
					payment.getId(), user, attachments);
		}
		return payment;
	}

	@Override
	public Payment copyPayment(Integer parentId, TUser user) throws Exception {

		// A null parentId returns null without any lookup.
		if (parentId != null) {
			// The loaded source payment is returned with parentId set to its own id and its
			// attachments replaced by the copies built below.
			Payment payment = dao.get(parentId);
			payment.setParentId(parentId);

			Set<Attachment> attachs = payment.getAttachments();
			Set<Attachment> copyAttach = new HashSet<>();
			if (attachs != null && attachs.size() > 0) {
				for (Attachment attach : attachs) {
					Attachment temp = new Attachment();
					temp.setFileName(attach.getFileName());
					temp.setUploadUserId(user.getId());

					// Each file under the file root is copied to a new root-level name made of
					// "payment_", a random number and the original extension, so "docs/a.pdf"
					// becomes "payment_<n>.pdf". The path must contain a dot, or substring(-1)
					// throws. Each copy records the current user as uploader.
					File file = new File(
							Constants.getFileRootDir()
									+ "/"
									+ attach.getPath());
					String saveName = "payment_"
							+ CommonUtil.getRandomNumber()
							+ attach.getPath().substring(
									attach.getPath().lastIndexOf("."));
					FileUtil.saveFile(file, Constants.getFileRootDir() + "/"
							+ saveName);
					temp.setPath(saveName);
					copyAttach.add(temp);
				}
			}
			payment.setAttachments(copyAttach);
			return payment;
		}
		return null;
	}

	/**
	 * 改变附件类型
	 */
	@Override
	public boolean changeAttachType(Integer attachId) {
		// Toggles between "M" and "O". Any other value becomes "M", and a null type throws on
		// equals.
		Attachment attach = (Attachment) attachmentDao.load(attachId);
		attach.setUpdateTime(new Date());
		if (attach.getType().equals("M")) {
			attach.setType("O");
		} else {
			attach.setType("M");
		}

		attachmentDao.save(attach);
		return true;
	}

	/**
	 * 删除附件
	 */
	@Override
	public boolean deleteAttachment(Integer attachmentId) {
		attachmentDao.delete(attachmentId);
		return true;
	}

	/**
	 * 添加附件
	 */
	@Override
	public Attachment addAttachment(Attachment attachment) {
		// New attachments get status "N" and matching create and update times; the saved instance
		// is returned.
		Date date = new Date();
		attachment.setCreateTime(date);
		attachment.setUpdateTime(date);
		attachment.setStatus("N");
		return attachmentDao.save(attachment);
	}

	/**
	 * 作废付款审批
	 */
	@Override
	public boolean invalidApproval(Integer paymentId, TUser user,
			List<String> mails) {
		// Writes an "invalid" log, then sets the payment to status "D". Because canGiveupApproval
		// requires "N", a voided payment can no longer be given up.
		Date date = new Date();
		ApprovalLog appLog = new ApprovalLog();
		appLog.setAction("invalid");
		appLog.setApprovalTime(date);
		appLog.setApprovalUserId(user.getId());
		appLog.setNotes("作废付款审批");
		appLog.setPaymentId(paymentId);
		approvalLogDao.saveObj(appLog);
		Payment payment = dao.get(paymentId);
		String productLines = "";
		if (payment.getProductLines() != null
				&& payment.getProductLines().size() > 0) {
			int i = 0;
			for (ApprovalProductLine productLine : payment.getProductLines()) {
				if (i == 0) {
					productLines += productLine.getProductLine();
				} else {
					productLines += "," + productLine.getProductLine();
				}
				i++;
			}
		}
		payment.setUpdateTime(date);
		payment.setStatus("D");
		dao.saveObj(payment);
		// 发邮件通知
		Map<Object, Object> map = new HashMap<>();
		map.put("comment", "");
		map.put("user", user);
		map.put("payment", payment);
		map.put("date", date);
		map.put("productLines", productLines);
		// Building and sending the mail share one try block, so an error while converting the
		// recipients is also printed and ignored, and true is returned.
		try {
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle("[付款审批] - " + user.getName() + "作废了付款单。");
			cogoBuyMail.setTemplate("repealPayment1.ftl");
			cogoBuyMail.setModel(map);
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 放弃审批
	 */
	@Override
	public boolean giveupApproval(Payment payment, TUser user, List<String> mails) {
		// The latest log is read once and passed to the private check. That same row is then
		// rewritten with action "giveup" and the current time; no new row is added.
		ApprovalLog approvalLog = approvalLogDao.getLastApproval(payment
				.getId().intValue());
		boolean canGiveup = canGiveupApproval(approvalLog, payment,
				user.getId());
		if (canGiveup) {
			Date date = new Date();
			approvalLog.setApprovalTime(date);
			approvalLog.setAction("giveup");
			approvalLogDao.saveObj(approvalLog);

			// Drops the last name from the approver list: "A  B" has offset 1 and becomes "A",
			// while a single name "A" gives offset -1 and the list becomes null.
			int offset = payment.getApprovalUsers().lastIndexOf(USER_SEPERATOR);
			// 只有一个审批人时清空
			String appUsers = offset < 0 ? null : payment.getApprovalUsers().substring(0, offset);
			payment.setApprovalUsers(appUsers);
			payment.setUpdateTime(date);
			dao.saveObj(payment);

			String productLines = "";
			if (payment.getProductLines() != null
					&& payment.getProductLines().size() > 0) {
				int i = 0;
				for (ApprovalProductLine productLine : payment
						.getProductLines()) {
					if (i == 0) {
						productLines += productLine.getProductLine();
					} else {
						productLines += "," + productLine.getProductLine();
					}
					i++;
				}
			}
			// 发邮件通知
			Map<Object, Object> map = new HashMap<>();
			map.put("comment", "");
			map.put("user", user);
			map.put("payment", payment);
			map.put("date", date);
			map.put("productLines", productLines);
			CogoBuyMail cogoBuyMail = new CogoBuyMail();
			cogoBuyMail.setToMails(mails.toArray(new String[0]));
			cogoBuyMail.setTitle("[付款审批] - " + user.getName() + "弃审了付款单");
			cogoBuyMail.setTemplate("abandonPayment1.ftl");
			cogoBuyMail.setModel(map);
			try {
				mailUtil.sendMail(cogoBuyMail);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否可弃审
	 */
	@Override
	public boolean canGiveupApproval(Payment payment, Integer userId) {
		// Public form of the check: it fetches the latest log itself and delegates to the private
		// overload.
		ApprovalLog lastApproval = approvalLogDao.getLastApproval(payment
				.getId().intValue());
		return canGiveupApproval(lastApproval, payment, userId);
	}

	/**
	 * True only when a latest log exists, this user wrote it, its action is "done" and the payment
	 * status is "N". Every other case gives false, including a voided "D" payment. A second
	 * give-up in a row is refused, because the first one changes the log's action to "giveup".
	 */
	private boolean canGiveupApproval(ApprovalLog lastApproval,
			Payment payment, Integer userId) {
		if (lastApproval != null) {
			Integer logUserId = lastApproval.getApprovalUserId();
			// 且需要是最后一次审批人
			if (logUserId.equals(userId)
					&& lastApproval.getAction().equals("done")
					&& payment.getStatus().equals("N"))
				return true;
			else
				return false;
		}
		return false;
	}
	
	/**
	 * 获得审批时间差
	 */
	private List<String> getApprovalTimeCost(Integer paymentId) {
		List<ApprovalLog> logs = approvalLogDao.getLogs(paymentId);
		List<String> result = new ArrayList<String>();
		if (logs.size() > 1) {
			for (int i = 0; i < logs.size(); i++) {
				long start;
				if (i == logs.size() - 1) {
					start = (new Date()).getTime();
				} else {
					start = logs.get(i + 1).getApprovalTime().getTime();
				}
				long time = start - logs.get(i).getApprovalTime().getTime();
				long day = time / (24 * 3600 * 1000);
				long hour = time / (3600 * 1000) - day * 24;
				long min = time / (60 * 1000) - day * 24 * 60 - hour * 60;
				result.add(day + "天" + hour + "小时" + min + "分");
			}
		} else {
			return result;
		}
		return result;
	}

	/**
	 * 过滤用户
	 * 
	 * @param allUser
	 *            所有用户
	 * @param inUser
	 *            需要包含的用户
	 */
	private List<TUser> filterUsers(List<TUser> allUser, List<Integer> inUser) {
		if (allUser != null && !allUser.isEmpty() && inUser != null
				&& !inUser.isEmpty()) {
			List<TUser> result = new ArrayList<>();
			for (TUser user : allUser) {
				if (inUser.contains(user.getId())) {
					result.add(user);
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * Example: configs with vendor ids 3 and 7 give "3,7". The trailing comma is trimmed, and an
	 * empty list gives "".
	 */
	private String parseAppConfigToString(
			List<ApprovalUserConfig> configs) {
		String vendors = "";
		for (ApprovalUserConfig config : configs) {
			vendors += config.getVendorId() + ",";
		}
		if (vendors.endsWith(",")) {
			vendors = vendors.substring(0, vendors.length() - 1);
		}
		return vendors;
	}

	/**
	 * Uses the same joining and trimming for role ids, so roles 2 and 5 give "2,5".
	 */
	private String parseRolesToString(List<TRole> roles) {
		String rolesString = "";
		for (TRole role : roles) {
			rolesString += role.getId() + ",";
		}
		if (rolesString.endsWith(",")) {
			rolesString = rolesString.substring(0, rolesString.length() - 1);
		}
		return rolesString;
	}

	@Override
	public Pages findPenddingApproval(List<Integer> inventoryClassIdList,
			List<Integer> roleIdList, int pageNo, int pageSize) {
		return null;
	}

	@Override
	public Pages findAllApproval(List<Integer> inventoryClassIdList,
			int pageNo, int pageSize) {
		return null;
	}

	@Override
	@Deprecated
	public Pages findPaymentApproval(String queryType, Integer userId,
			List<TReUserRole> roleList, int pageNo, int pageSize, Date start,
			Date end) {
		// The list and the count are separate queries with the same filter arguments, wrapped with
		// the page number and size into Pages.
		List<Payment> apps = dao.findPayments(queryType, userId, roleList,
				pageNo, pageSize);
		int count = dao.findPaymentCount(queryType, userId, roleList).intValue();
		return new Pages(pageNo, pageSize, count, apps);
	}

	@Override
	public Pages findPaymentApproval(String queryType, Integer userId,
			QueryCondition condition, int pageNo, int pageSize, boolean tag) {

		// tag goes only to the list query; the count query does not receive it.
		List<Payment> apps = dao.findPayments(queryType, userId, condition,
				pageNo, pageSize, tag);
		int count = dao.findPaymentCount(queryType, userId, condition).intValue();
		return new Pages(pageNo, pageSize, count, apps);
	}

	@Override
	public boolean isFinacePendding(String type, Integer userId) {
		return dao.isFinacePendding(type, userId);
	}

	@Override
	public List<Payment> getPenddings() {
		return dao.getPenddings();
	}

	@Override
	public void exportPdf(List<Integer> ids, OutputStream out, String exportTag)
			throws Exception {
		// With null or empty ids nothing is written to out, not even an empty document. Otherwise
		// one document is opened and a table is added per payment, in id order. Each payment is
		// saved straight after its table, flagged "E" on exportedForAll when exportTag is "ALL"
		// and on exported otherwise. The document is closed in finally even when an exception is
		// rethrown.
		if (ids != null && ids.size() > 0) {
			Document document = null;
			try {
				document = new Document();
				PdfWriter.getInstance(document, out);
				document.open();
				PdfUtil.addMetaData(document, "付款通知书", "付款通知书");
				document.setPageSize(PageSize.A4);
				for (Integer id : ids) {
					Payment payment = dao.get(id);
					addPaymentTable(document, payment, exportTag);

					if ("ALL".equals(exportTag)) {
						payment.setExportedForAll("E");
					} else {
						payment.setExported("E");
					}
					dao.saveObj(payment);
				}
			} catch (Exception e) {
				throw e;
			} finally {
				document.close();
			}
		}
	}

	private void addPaymentTable(Document document, Payment payment,
			String exportTag) throws DocumentException {
		// The column spans of each row add up to eight, e.g. the date row is 2 + 4 + 2 and the
		// account row 1 + 2 + 2 + 3. Changing one span needs a matching change in the same row, or
		// later cells move into the next row.
		PdfPTable table = PdfUtil.createTable(8, 550f);
		Font font = PdfUtil.getTextFont();
		// 表头
		table.addCell(PdfUtil.createCellNoBorder("付     款     通     知     书",
				font, 8, Rectangle.TOP, Element.ALIGN_CENTER));
		table.addCell(PdfUtil.createCellNoBorder("====================================",
				font, 8, Rectangle.TOP, Element.ALIGN_CENTER));
		table.addCell(PdfUtil.createCellNoBorder("", font, 2,
				Rectangle.TOP, Element.ALIGN_CENTER));
		Date createTime = payment.getCreateTime();
		table.addCell(PdfUtil.createCellNoBorder(DateUtil.getYear(createTime)
				+ "   年      " + DateUtil.getDate(createTime, 73)
				+ "   月   " + DateUtil.getDate(createTime, 72)
				+ "   日   ", font, 4, Rectangle.TOP, Element.ALIGN_CENTER));
		table.addCell(PdfUtil.createCellNoBorder("", font, 2,
				Rectangle.TOP, Element.ALIGN_LEFT));
		// 收款单位
		table.addCell(PdfUtil.createCell("收款单位", font, 1, Rectangle.TOP));
		table.addCell(PdfUtil.createCellLeft(getBlankIfNull(payment
				.getVendorBankName()), font, 7, Rectangle.TOP));
		// 表格第二行
		table.addCell(PdfUtil.createCell("账号", font, 1, Rectangle.TOP));
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getBankAccount()), font, 2,
				Rectangle.TOP));
		table.addCell(PdfUtil.createCell("开户行", font, 2, Rectangle.TOP));
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getBankName()), font, 3,
				Rectangle.TOP));
		// 表格第三行
		table.addCell(PdfUtil.createCell("付款方式", font, 1, Rectangle.TOP));
		table.addCell(PdfUtil.createCell(getPayTypeString(payment
				.getPaymentType()), font, 7, Rectangle.TOP));

		// 表格第四行
		table.addCell(PdfUtil.createCell("品种", font, 1, Rectangle.TOP));
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getProductName()), font, 2,
				Rectangle.TOP));
		table.addCell(PdfUtil.createCell("数量", font, 1, Rectangle.TOP));
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getQuantity()), font, 2,
				Rectangle.TOP));
		table.addCell(PdfUtil.createCell("单价", font, 1, Rectangle.TOP));
		table.addCell(PdfUtil.createCellLeft(MoneyParser.getCurrencySign(payment
				.getCurrency())
				+ "  "
				+ getBlankIfNull(payment.getUnitprice()), font, 1,
				Rectangle.TOP));
		// 表格第五行
		table.addCell(PdfUtil.createCell("金额", font, 1, Rectangle.TOP));
		// sumprice must be non-null, because doubleValue is called on it.
		table.addCell(PdfUtil.createCell(
				getSumpriceCN(payment.getSumprice().doubleValue(),
						payment.getCurrency()), font, 7, Rectangle.TOP));

		// 备注
		PdfPCell cell = PdfUtil.createCell("备注", font, 1, Rectangle.TOP);
		cell.setFixedHeight(60);
		table.addCell(cell);
		table.addCell(PdfUtil.createCellLeft(
				getBlankIfNull(payment.getNotes()) + "\n 付款公司："
						+ payment.getPayCompanyName(), font, 7, Rectangle.TOP));

		table.addCell(PdfUtil.createCellNoBorder("单位主管     "
				+ getBlankIfNull(payment.getDepartMaster()), font, 2,
				Rectangle.TOP, Element.ALIGN_LEFT));
		// Only the "ALL" export prints approver and handler names after the labels; other exports
		// show the bare labels. The approver text is the two-space list kept by approval and
		// giveupApproval.
		if ("ALL".equals(exportTag)) {
			table.addCell(PdfUtil.createCellNoBorder(
					"审核　　"
							+ ((StringUtil.isEmpty(payment.getApprovalUsers())) ? ""
									: payment.getApprovalUsers()), font, 4,
					Rectangle.TOP, Element.ALIGN_LEFT));
			table.addCell(PdfUtil.createCellNoBorder("经办　　"
					+ ((StringUtil.isEmpty(payment.getCheckUsers())) ? ""
							: payment.getCheckUsers()), font, 2,
					Rectangle.TOP, Element.ALIGN_LEFT));
		} else {
			table.addCell(PdfUtil.createCellNoBorder("审核", font, 4,
					Rectangle.TOP, Element.ALIGN_LEFT));
			table.addCell(PdfUtil.createCellNoBorder("经办", font, 2,
					Rectangle.TOP, Element.ALIGN_LEFT));
		}

		table.addCell(PdfUtil.createCellNoBorder("预计付款时间："
				+ CommonUtil.getDateString(payment.getDateForecast()), font, 3,
				Rectangle.TOP, Element.ALIGN_LEFT));
		String shuidan = "";
		// The value "0" prints "不需要水单" and any other value prints "需要水单"; a null needBankBill
		// throws here.
		if (payment.getNeedBankBill().equals("0")) {
			shuidan = "不";
		}
		table.addCell(PdfUtil.createCellNoBorder(shuidan + "需要水单", font, 5,
				Rectangle.TOP, Element.ALIGN_LEFT));

		table.setSpacingBefore(10f);
		table.setSpacingAfter(10f);
		document.add(table);
	}

	private String getPaymentType(String type) {
		StringBuilder builder = new StringBuilder();
		builder.append(type.equals("N") ? "●" : "○").append("正常").append("     ");
		builder.append(type.equals("N") ? "○" : "●").append("紧急")
				.append("    ");
		return builder.toString();
	}

	/**
	 * Builds a fixed row of five payment methods, each followed by a filled box when it equals
	 * payType and an empty box otherwise. An unrecognised method leaves all five empty, and null
	 * throws.
	 */
	private String getPayTypeString(String payType) {
		StringBuilder builder = new StringBuilder();
		builder.append("支票 ").append(payType.equals("支票") ? "■" : "□")
				.append("          ");
		builder.append("电汇 ").append(payType.equals("电汇") ? "■" : "□")
				.append("          ");
		builder.append("信汇 ").append(payType.equals("信汇") ? "■" : "□")
				.append("          ");
		builder.append("票汇 ").append(payType.equals("票汇") ? "■" : "□")
				.append("          ");
		builder.append("现金 ").append(payType.equals("现金") ? "■" : "□")
				.append("          ");
		return builder.toString();
	}

	/**
	 * The uppercase text comes from MoneyParser.parse2Big, followed by the currency sign, two
	 * spaces and the figure: 1234.5 ends in "1234.50", and 0.5 keeps its leading zero as "0.50".
	 */
	private String getSumpriceCN(Double sumprice, String curName) {
		StringBuilder builder = new StringBuilder();
		builder.append("(大写) ").append(MoneyParser.parse2Big(sumprice))
				.append(MoneyParser.getCurrencySign(curName)).append("  ")
				.append(new DecimalFormat("##0.00").format(sumprice));
		return builder.toString();
	}

	/**
	 * Keeps PDF cells from showing "null" when an optional field is missing.
	 */
	private String getBlankIfNull(Object o) {
		if (o == null) {
			return "";
		}
		return o.toString();
	}

	@Override
	public void updateOldData() {
		// For each payment with a current status and a non-empty list of matching approval
		// statuses, writes one Approval row per user of each status, or one row without a user
		// when a status has none. approvaled stays true until it reaches the status whose id
		// equals the current status's nextStatusId; that status and every one after it are false.
		// Example: statuses A, B, C with next = B give A approved, B and C not approved, and B
		// marked current.
		List<Payment> all = dao.getAll();
		for (Payment p : all) {
			ApprovalCurrentStatus currStatus = approvalDao.getCurrentStatus("T_Payment", p.getId());
			List<ApprovalStatus> statuses = approvalService.findStatus(createConditon(p), null);
			List<ApprovalLog> logs = approvalLogDao.getAllLogs("T_Payment", p.getId());
			if (currStatus != null && statuses != null && statuses.size() > 0) {
				boolean approvaled = true;
				int j = 0;
				for (int i = 0; i < statuses.size(); i++) {
					ApprovalStatus status = statuses.get(i);
					if (status.getId().equals(currStatus.getNextStatusId())) {
						approvaled = false;
					}
					if (status.getUsers() != null && status.getUsers().size() > 0) {
						for (TUser user : status.getUsers()) {
							Approval ap = createApproval(status, user, currStatus.getNextStatusId(), approvaled, i + 1, p.getId());
							// Existing logs are handed out in order across all rows through the
							// shared counter j, one log per row: the first row takes log 0, the
							// second takes log 1. Rows beyond the number of logs get no approval
							// time or user from a log.
							if (j < logs.size()) {
								ap.setApprovalTime(logs.get(j).getApprovalTime());
								ap.setApprovalUserId(logs.get(j).getApprovalUserId());
								j++;
							}
							approvalDao.save(ap);
						}
					} else {
						Approval ap = createApproval(status, null, currStatus.getNextStatusId(), approvaled, i + 1, p.getId());
						if (j < logs.size()) {
							ap.setApprovalTime(logs.get(j).getApprovalTime());
							ap.setApprovalUserId(logs.get(j).getApprovalUserId());
							j++;
						}
						approvalDao.save(ap);
					}
				}
			}
		}
	}
	
	/**
	 * isCurrent is "1" only for the status matching currStatusId, which updateOldData passes as
	 * the next status id; index is the 1-based position of the status in the list.
	 */
	private Approval createApproval(ApprovalStatus status, TUser user, Integer currStatusId, boolean approvaled, int index, Integer parentId) {
		Approval ap = new Approval();
		if (status.getId().equals(currStatusId)) {
			ap.setIsCurrent("1");
		} else {
			ap.setIsCurrent("0");
		}
		ap.setApprIndex(index);
		ap.setApprovaled(approvaled ? "1" : "0");
		ap.setApprovalStatusId(status.getId());
		if (user != null) {
			ap.setApprovalUserId(user.getId());
		}
		ap.setCreateTime(new Date());
		ap.setFlag(status.getFlag());
		ap.setNotes(status.getNotes());
		ap.setParent("T_Payment");
		ap.setParentId(parentId);
		ap.setStatus(com.braverel.approval.Constants.DataStatus.NORMAL.getKey());
		ap.setStatusKey(status.getApprovalStatus());
		ap.setSubCode(status.getSubCode());
		ap.setTypeCode(status.getTypeCode());
		ap.setUserRoleId(status.getRoleId());
		return ap;
	}
	
	/**
	 * Builds the lookup condition from the payment's business unit, ledger, account type and
	 * inventory class, with type "PMT" under "T_Payment". The product line id list is set only
	 * when the payment has product lines.
	 */
	private ApprovalCondition createConditon(Payment payment) {
		ApprovalCondition condition = new ApprovalCondition();
		condition.setBuId(payment.getBussinessUnitId());
		condition.setLedger(payment.getLedger());
		condition.setParent("T_Payment");
		condition.setParentId(payment.getId());
		condition.setProductLineId(payment.getInventoryClassId());
		condition.setTypeCode("PMT");
		condition.setAccountType(payment.getAccountType());
		if (payment.getProductLines() != null) {
			List<Integer> pls = new ArrayList<>();
			for (ApprovalProductLine pl : payment.getProductLines()) {
				pls.add(pl.getProductLineId());
			}
			condition.setProductLineIdList(pls);
		}
		return condition;
	}

	@Override
	public String close(Integer id) throws Exception {
		// Returns "failure" for a null id, a missing payment or an exception during the update,
		// and "success" only after the flagged payment is written.
		String defaultStatus = "failure";
		if (id == null) {
			return defaultStatus;
		}
		Payment payment = this.get(id);
		if (payment == null)
			return defaultStatus;
		payment.setIsDelete(WebSiteDictionary.BYTE_YES);
		try {
			userRoleDao.update(payment);
			defaultStatus = "success";
		} catch (Exception e) {
			return defaultStatus;
		}
		return defaultStatus;
	}

	@Override
	public List<TPayRecord> findRecordCodeList(String ledger, String startDate,
			String endDate, String vendorCode, String inventoryClass)
			throws Exception {
		return this.rdrecordDao.findRecordCodeList(ledger, startDate, endDate,
				vendorCode, inventoryClass);
	}

	@Override
	public void addRecord(Integer paymentId, String ledger,
			List<String> recordCodes) throws Exception {
		// Creates one record per code, each with the same payment and ledger; an empty code list
		// saves an empty list.
		List<TPayRecord> records = new ArrayList<TPayRecord>();
		for (int i = 0; i < recordCodes.size(); i++) {
			TPayRecord record = new TPayRecord();
			record.setPaymentId(paymentId);
			record.setLedger(ledger);
			record.setRecordCode(recordCodes.get(i));
			records.add(record);
		}
		approvalDao.save(records);
	}

	@Override
	public void updateShipPlan(TPaymentInventory payInventory) throws Exception {
		// A null argument is rejected before any lookup. Only shipPlan is copied from the argument
		// onto the stored row; its other fields are ignored.
		if (payInventory == null) {
			throw new IllegalSqlParameterException("数据表单验证失败，请截屏并联系管理员");
		}
		TPaymentInventory newPayInventory = (TPaymentInventory) this.paymentInventoryDao.findById(
				TPaymentInventory.class, payInventory.getId());
		newPayInventory.setShipPlan(payInventory.getShipPlan());
		this.paymentInventoryDao.saveOrUpdate(newPayInventory);
	}

	public void setPaymentInventoryDao(PaymentInventoryDao paymentInventoryDao) {
		this.paymentInventoryDao = paymentInventoryDao;
	}

	@Override
	public void deleteRecordAndInventory(Integer paymentId) throws Exception {
		// Removes pay records before inventories, both for the same payment id.
		this.paymentInventoryDao.deleteByPaymentId(TPayRecord.class, paymentId);
		this.paymentInventoryDao.deleteByPaymentId(TPaymentInventory.class,
				paymentId);
	}

	@Override
	public void changePaymentInventory(Integer paymentId) throws Exception {
		this.paymentInventoryDao.changePaymentInventory(paymentId);
	}

	@Override
	public List<PaymentListPo> findPaymentListPo(PaymentListPo listPo)
			throws Exception {
		return dao.findPaymentListPo(listPo);
		
	}
}
