/*
 * Ajax-style action that saves a batch of stock questions for one payment and vendor, and answers
 * with the plain text "success" or "error". Every question bound from the request gets the same
 * timestamp, payment id, vendor id and logged-in user id. The service then saves the whole list in
 * one call.
 */
package com.braverel.payment.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.TStockQuestion;
import com.braverel.db.po.TUser;
import com.braverel.payment.service.IStockQuestionService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class StockQuestionAction extends AdminBaseAction {

	@Autowired
	private IStockQuestionService stockQuestionService;

	private List<TStockQuestion> stockQuestions;
	private Integer paymentId;
	private Integer vendorId;

	public void create() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		// Payment id, vendor id and at least one question are all required. Otherwise the method
		// writes "error" without touching the session or the service.
		if (paymentId != null && vendorId != null && stockQuestions != null
				&& !stockQuestions.isEmpty()) {
			// A missing "loginUser" session entry makes user.getId() throw inside the try, so the
			// client receives "error".
			TUser user = (TUser) session.get("loginUser");
			Date nowTime = new Date();
			try {
				for (TStockQuestion sq : stockQuestions) {
					sq.setCreateTime(nowTime);
					sq.setUpdateTime(nowTime);
					sq.setPaymentId(paymentId);
					sq.setVendorId(vendorId);
					sq.setUserId(user.getId());
				}
				stockQuestionService.saveOrUpdateList(stockQuestions);
				response.getWriter().print("success");
				// The early return keeps the trailing "error" from being appended after "success".
				return;
			} catch (Exception e) {
				// Failures are logged and swallowed, and the method falls through to print "error"
				// so the caller always gets a text answer.
				log.error(e.getMessage());
				e.printStackTrace();
			}
		}
		response.getWriter().print("error");
	}

	public List<TStockQuestion> getStockQuestions() {
		return stockQuestions;
	}

	public void setStockQuestions(List<TStockQuestion> stockQuestions) {
		this.stockQuestions = stockQuestions;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

}
