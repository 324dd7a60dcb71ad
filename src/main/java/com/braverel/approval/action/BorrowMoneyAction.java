/*
 * Handles borrow-money records for the admin side: it lists a page of records for the session
 * user, returns every user in a map, and deletes, recovers, adds or changes one record. Request
 * data reaches bm through its setter before an action method runs. The void methods answer with a
 * single status word written to the response: inputIllegal, success or error.
 */
package com.braverel.approval.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.TBorrowMoney;
import com.braverel.approval.po.TCostLimitConstants;
import com.braverel.approval.service.IBorrowMoneyService;
import com.braverel.db.po.TUser;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class BorrowMoneyAction extends AdminBaseAction {

	private static final long serialVersionUID = -6695683905626955727L;

	@Autowired
	private IBorrowMoneyService borrowMoneyService;

	@Autowired
	private IUserService userService;

	private List<TUser> userList;

	private TBorrowMoney bm;
	private List<TBorrowMoney> bmList;

	/**
	 * Filled only by findAllUser, which builds a new map on each call.
	 */
	private Map<String, Object> ajaxResultMap;

	public Byte getByteYes() {
		return TCostLimitConstants.BYTE_YES;
	}

	public String index() throws Exception {
		// An empty bm makes sure findPages always gets a filter object, even when the request sent
		// no fields.
		if (bm == null) {
			bm = new TBorrowMoney();
		}
		pages = borrowMoneyService.findPages(bm, getSessionUser(), pageNo, pageSize);
		return "index";
	}

	public String findAllUser() throws Exception {
		ajaxResultMap = new HashMap<>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// This list goes only into ajaxResultMap; the local variable shadows the userList field,
		// which is left unchanged.
		List<TUser> userList = userService.findAll();
		ajaxResultMap.put("userList", userList);
		return "success";
	}

	public void delete() throws Exception {
		try {
			if (bm == null || bm.getId() == null) {
				response.getWriter().print("inputIllegal");
				return;
			}
			// recover uses this same service call but passes BYTE_NO instead.
			borrowMoneyService.deleteOrRecover(bm.getId(), TCostLimitConstants.BYTE_YES);
			response.getWriter().print("success");
		} catch (Exception e) {
			// Any failure is logged and reported as error, so the client only ever sees one of the
			// three status words.
			log.info(e);
			response.getWriter().print("error");
		}
	}

	public void recover() throws Exception {
		try {
			if (bm == null || bm.getId() == null) {
				response.getWriter().print("inputIllegal");
				return;
			}
			borrowMoneyService.deleteOrRecover(bm.getId(), TCostLimitConstants.BYTE_NO);
			response.getWriter().print("success");
		} catch (Exception e) {
			log.info(e);
			response.getWriter().print("error");
		}
	}

	public void change() throws Exception {
		try {
			// Unlike add, change also requires an id. isIllegalInput returning false already
			// guarantees that bm is not null here.
			if (isIllegalInput() || bm.getId() == null) {
				response.getWriter().print("inputIllegal");
				return;
			}
			Integer id = borrowMoneyService.saveOrUpdate(bm, getSessionUser());
			// A null id from the save is reported as bad input, not as an error.
			if (id == null) {
				response.getWriter().print("inputIllegal");
				return;
			}
			// The balance is updated only after the save succeeds, using the record's user and the
			// returned id.
			borrowMoneyService.updateBMBalance(bm.getUserId(), id);
			response.getWriter().print("success");
		} catch (Exception e) {
			log.info(e);
			response.getWriter().print("error");
		}
	}

	public void add() throws Exception {
		try {
			if (isIllegalInput()) {
				response.getWriter().print("inputIllegal");
				return;
			}
			Integer id = borrowMoneyService.saveOrUpdate(bm, getSessionUser());
			if (id == null) {
				response.getWriter().print("inputIllegal");
				return;
			}
			borrowMoneyService.updateBMBalance(bm.getUserId(), id);
			response.getWriter().print("success");
		} catch (Exception e) {
			log.info(e);
			response.getWriter().print("error");
		}
	}

	/**
	 * True when bm is missing or lacks a date, a user id or a non-empty user name.
	 */
	private boolean isIllegalInput() {
		if (bm == null || bm.getDate() == null || bm.getUserId() == null || StringUtil.isEmpty(bm.getUserName())) {
			return true;
		}
		return false;
	}

	public TBorrowMoney getBm() {
		return bm;
	}

	public void setBm(TBorrowMoney bm) {
		this.bm = bm;
	}

	public List<TBorrowMoney> getBmList() {
		return bmList;
	}

	public void setBmList(List<TBorrowMoney> bmList) {
		this.bmList = bmList;
	}

	public List<TUser> getUserList() {
		return userList;
	}

	public void setUserList(List<TUser> userList) {
		this.userList = userList;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

}
