/*
 * Admin action for looking up and clearing ERP voucher lock records. findLockvouch runs the lookup
 * only when a ledger was submitted. deleteLockvouch attaches the session's login user, asks the
 * service to delete the lock, and records a success or failure text in msg. It then re-runs
 * findLockvouch, so the same view shows the refreshed list.
 */
package com.braverel.erpsupport.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.po.Lockvouch;
import com.braverel.erpsupport.service.IErpToolService;
import com.braverel.share.util.StringUtil;

import java.util.List;

public class ErpToolAction extends AdminBaseAction {

	private static final long serialVersionUID = 1L;

	// 注入ErpTool的Service
	public IErpToolService erpToolService;

	// 解锁用到的VO
	public Lockvouch lockvouch;

	// 返回的提示信息
	public String msg;

	/**
	 * *不明信息解锁的查询
	 * 
	 */
	public String findLockvouch() throws Exception {

		// pages is replaced on every call, so without a ledger the view gets an empty Pages
		// instead of an earlier list.
		pages = new Pages();

		if (lockvouch != null && !StringUtil.isEmpty(lockvouch.getLedger())) {

			//调用ERPTOOL的信息解锁的查询
			List<Lockvouch> list = erpToolService.findLockvouch(lockvouch);

			pages.setList(list);

		}
		return "findLockvouch";

	}

	/**
	 * 不明信息解锁的删除（清理锁表的信息）
	 *
	 * @return String 返回的标志字符串
	 * @throws Exception
	 */
	public String deleteLockvouch() throws Exception {

		// 从会话中取得登录用户
		TUser user = (TUser) session.get("loginUser");

		// lockvouch must already be bound from the request, because the user is set on it before
		// the null check; a null user is stored but the delete is skipped.
		lockvouch.setUser(user);

		if (user != null) {

			try {

				//调用ERPTOOL的信息解锁的删除
				erpToolService.deleteLockvouch(lockvouch);

				msg = "删除成功";

			} catch (Exception e) {

				e.printStackTrace();

				// The failure text is the fixed prefix followed by the exception's message.
				msg = new StringBuilder("删除失败，请联系开发人员。").append(e.getMessage()).toString();

			}

		} else {
			msg = "您没有登入cogobuy。不允许执行。";
		}

		// The same lockvouch criteria are queried again, so the page lists the locks that remain
		// after the delete.
		return this.findLockvouch();

	}

	public IErpToolService getErpToolService() {
		return erpToolService;
	}

	public void setErpToolService(IErpToolService erpToolService) {
		this.erpToolService = erpToolService;
	}

	public Lockvouch getLockvouch() {
		return lockvouch;
	}

	public void setLockvouch(Lockvouch lockvouch) {
		this.lockvouch = lockvouch;
	}

}
