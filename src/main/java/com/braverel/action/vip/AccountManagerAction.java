/*
 * Drives the logged-in VIP user's account pages. index and edit read the user from the session key
 * "loginVipUser" and set the menu highlight. update applies the submitted contact fields and an
 * optional password change, then saves the user through vipUserService and puts it back into the
 * session. The result goes in managerStatus: "1" means no session user or only one valid password
 * field, "3" means the old password did not match, and "2" means the changes were saved.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IVipUserService;
import com.braverel.util.CommonUtil;
import com.braverel.util.EncodeUtil;

public class AccountManagerAction extends BaseAction {
    
	private static final long serialVersionUID = -8447011515211977675L;
	//菜单高亮
	private String managerNavTag;
	//跳转页面时需要显示的状态
	private String managerStatus;
	private TVipUser vipUser;
	//修改后的联系电话
	private String phone;
	//修改后的联系人
	private String linkMan;
	//修改后的手机
	private String mobile;
	//密码
	private String password;
	//旧密码
	private String oldPassword;
	private IVipUserService vipUserService;
	
	/**
	 * Always returns "account", whatever managerNavTag holds.
	 */
	public String getNavTag(){
		return "account";
	}
	
	public String index() throws Exception{
		vipUser = (TVipUser)session.get("loginVipUser");
		managerNavTag="account";
		return "index";
	}
	
	public String edit() throws Exception {
		vipUser = (TVipUser)session.get("loginVipUser");
		managerNavTag="account";
		return "edit";
	}
	
	public String update() throws Exception {
		vipUser = (TVipUser)session.get("loginVipUser");
		if(vipUser==null){
			managerStatus="1";
			return "toIndex";
		}
		// The password branch runs when either field passes checkPassword, but both must pass. If
		// neither passes, the password is left alone and the contact fields are still saved.
		if(CommonUtil.checkPassword(oldPassword) || CommonUtil.checkPassword(password)){
			if(!CommonUtil.checkPassword(oldPassword) || !CommonUtil.checkPassword(password)){
				managerStatus="1";
				return "toIndex";
			}else if(vipUserService.oldPasswordIsOk(vipUser, oldPassword)){
				vipUser.setPassword(EncodeUtil.MD5(password));
			}else{
				managerStatus="3";
				return "toIndex";
			}
		}
		// linkMan is assigned even when it is null. phone and mobile are assigned only when
		// non-null, so an omitted field keeps its current value.
		vipUser.setName(linkMan);
		if(phone!=null){
			vipUser.setOfficePhone(phone);
		}
		if(mobile!=null){
			vipUser.setMobile(mobile);
		}
		vipUserService.update(vipUser);
		// The updated user is written back to the session so the next index or edit call shows the
		// new values.
		session.put("loginVipUser", vipUser);
		managerStatus="2";
		return "toIndex";
	}
	
	public String getManagerNavTag() {
		return managerNavTag;
	}
	public void setManagerNavTag(String managerNavTag) {
		this.managerNavTag = managerNavTag;
	}

	public String getManagerStatus() {
		return managerStatus;
	}

	public void setManagerStatus(String managerStatus) {
		this.managerStatus = managerStatus;
	}

	public TVipUser getVipUser() {
		return vipUser;
	}

	public void setVipUser(TVipUser vipUser) {
		this.vipUser = vipUser;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setVipUserService(IVipUserService vipUserService) {
		this.vipUserService = vipUserService;
	}
	
}
