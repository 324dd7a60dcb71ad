/*
 * Binds an email and weixin id to selected customer product lines. getCustomerReUserList loads the
 * product lines for the email and returns the showReUser view. addProductLineForCust saves one
 * buyer record per checked product-line code, all with the same check time, and prints "2" once
 * they are saved.
 */
package com.braverel.weixin.action;

import com.braverel.action.BaseAction;
import com.braverel.weixin.model.po.CustomerReProductLine;
import com.braverel.weixin.model.po.CustomerReUser;
import com.braverel.weixin.service.ICustomerReUserService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class CustomerReUserAction extends BaseAction {

	// 微信端认证登录

	private static final long serialVersionUID = 1L;

	@Autowired
	private ICustomerReUserService customerReUserService;

	private List<CustomerReProductLine> reProductLine;
	private String email;
	private String weixinId;
	private String[] check_prdl;

	public String getCustomerReUserList() {
		reProductLine = customerReUserService.getCustomerReUserList(email);
		return "showReUser";
	}

	public void addProductLineForCust() throws IOException {

		response.setContentType("text/html;charset=UTF-8");

		// With no codes checked nothing is saved and nothing is printed, so the response body
		// stays empty.
		if (check_prdl != null) {
			// The check time is computed once, 30 days after now, formatted as yyyy-MM-dd
			// HH:mm:ss. It is shared by every record saved in this call.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_MONTH, 30);
			String expireTimes = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(
					cal.getTime()).toString();
			for (String c : check_prdl) {
				System.out.println(weixinId + "===" + email + c);

				CustomerReUser reuser = new CustomerReUser();
				reuser.setADUserName(null);
				reuser.setADUserName(null);
				reuser.setEmail(email);
				reuser.setWeixinId(weixinId);
				// Every record gets the same type and status; only the product-line code differs
				// between records from one call.
				reuser.setReUserType("buyer");
				reuser.setStatus("Normal");
				reuser.setCustProductLineCode(c);
				reuser.setCheckTime(expireTimes);
				customerReUserService.save(reuser);
			}
			response.getWriter().print("2");
			return;
		}
	}

	public List<CustomerReProductLine> getReProductLine() {
		return reProductLine;
	}

	public void setReProductLine(List<CustomerReProductLine> reProductLine) {
		this.reProductLine = reProductLine;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String[] getCheck_prdl() {
		return check_prdl;
	}

	public void setCheck_prdl(String[] check_prdl) {
		this.check_prdl = check_prdl;
	}

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

}
