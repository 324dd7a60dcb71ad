/*
 * Runs a four-step password reset: findpwd shows the email form, submitEMail stores a fresh UUID
 * on the matching user and mails a link, changepwd checks that link and replaces the UUID again,
 * and updatepwd sets the new password. The link carries the UUID as pk, plus the email and a
 * deadline, both encrypted with the same DesUtils key that changepwd uses to decrypt them. Between
 * calls, state travels in request parameters bound to email, password and uuid, and
 * lossPasswordStatus tells the view which outcome to show.
 */
package com.braverel.action.vip;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.BaseAction;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IVipUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.DesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找回密码
 */
public class LostPasswordAction extends BaseAction {
	private static final long serialVersionUID = -7591474856632626814L;
	private String email;
	private String password;
	private String uuid;

	// 状态: 0 准备向email发送邮件 1:修改密码成功 2:邮件发送成功 3:链接超时或无效
	private String lossPasswordStatus;

	private IVipUserService vipUserService;

	private MailUtils mailUtil;

	/**
	 * 第一步 显示用户邮箱输入框
	 * 
	 * @return String
	 */
	public String findpwd() throws Exception {
		return "showLostPwdOne";
	}

	/**
	 * 第二步 验证邮箱 并发送邮件
	 * 
	 * @return String
	 */
	public String submitEMail() throws Exception {
		// Stays 0 when the email is empty or no user has it; only a found user moves it to 2.
		lossPasswordStatus = "0";
		if (!StringUtil.isEmpty(email)) {
			TVipUser vipUser = vipUserService.findByEmail(email);
			if (vipUser != null) {
				// The new UUID is saved before the mail goes out, because changepwd looks the user
				// up by this value together with the email.
				vipUser.setAuthStr(StringUtil.generatorUUID());
				vipUserService.update(vipUser);
				List<String> mails = new ArrayList<String>();
				mails.add(vipUser.getEmail());
				Map<Object, Object> map = new HashMap<Object, Object>();
				map.put("username", vipUser.getName());
				DesUtils des = new DesUtils("CHANGE_ME_DES_KEY");
				SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
				// The deadline is the current time shifted by 30 * 60 = 1800 seconds through
				// CommonUtil.getDateBySecond. It is formatted as twelve digits, yyMMddHHmmss, and
				// encrypted, so changepwd can compare it as text.
				String url = PropertyConfigurer.getString("host.www.vip")
						+ "/vip/findpwd_changepwd?pk="
						+ vipUser.getAuthStr()
						+ "&email="
						+ des.encrypt(vipUser.getEmail())
						+ "&date="
						+ des.encrypt(sdf.format(CommonUtil.getDateBySecond(new Date(), 30 * 60)));
				map.put("url", url);
				CogoBuyMail cogoBuyMail = new CogoBuyMail();
				cogoBuyMail.setTitle(PropertyConfigurer.getString("web.name.cn") + "-密码重置");
				cogoBuyMail.setToMails(mails.toArray(new String[] {}));
				cogoBuyMail.setTemplate("losstPassword.ftl");
				cogoBuyMail.setModel(map);
				// A failed send is only printed; the status still becomes 2 because the UUID is
				// already stored.
				try {
					mailUtil.sendMail(cogoBuyMail);
				} catch (Exception e) {
					e.printStackTrace();
				}
				lossPasswordStatus = "2";
			}
		}
		return "showLostPwdTwo";
	}

	/**
	 * 第三步 修改密码页面
	 * 
	 * @return String
	 */
	public String changepwd() throws Exception {
		DesUtils des = new DesUtils("CHANGE_ME_DES_KEY");
		String date = des.decrypt(request.getParameter("date"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
		String dateNow = sdf.format(new Date());
		// Both strings are fixed-width yyMMddHHmmss digits, so text order matches time order. For
		// example, if they share the first eight digits and the deadline ends in 1030 while now
		// ends in 1045, compareTo is positive and the link counts as expired.
		int number = dateNow.compareTo(date);
		if (number > 0) {
			lossPasswordStatus = "3";
			return "showLostPwdTwo";
		}
		uuid = request.getParameter("pk");
		email = des.decrypt(request.getParameter("email"));

		TVipUser vipUser = vipUserService.findByUUIDAndEmail(uuid, email);
		if (vipUser == null) {// 再次验证邮箱地址
			lossPasswordStatus = "3";
			return "showLostPwdTwo";
		}
		// After the UUID is replaced, the emailed pk no longer matches, so the link works once.
		// The new value stays in the uuid field so the step-three page can send it back to
		// updatepwd along with the email.
		uuid = StringUtil.generatorUUID();
		vipUser.setAuthStr(uuid);// 修改密码只能使用一次
		vipUserService.update(vipUser);

		return "showLostPwdThree";
	}

	/**
	 * 第四步 修改密码
	 * 
	 * @return String
	 */
	public String updatepwd() throws Exception {
		// Every branch returns showLostPwdFour; lossPasswordStatus becomes 1 only when all checks
		// pass and updatePassword returns true.
		if (StringUtil.isEmpty(email) || !CommonUtil.checkPassword(password)
				|| StringUtil.isEmpty(uuid)) {
			return "showLostPwdFour";
		}
		TVipUser vipUser = vipUserService.findByUUIDAndEmail(uuid, email);
		if (vipUser == null) {
			return "showLostPwdFour";
		}
		if (vipUserService.updatePassword(vipUser, password)) {
			lossPasswordStatus = "1";
		}
		return "showLostPwdFour";
	}

	public void setVipUserService(IVipUserService vipUserService) {
		this.vipUserService = vipUserService;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLossPasswordStatus() {
		return lossPasswordStatus;
	}

	public void setLossPasswordStatus(String lossPasswordStatus) {
		this.lossPasswordStatus = lossPasswordStatus;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

}
