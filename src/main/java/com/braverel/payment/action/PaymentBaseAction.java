/*
 * Reads the logged-in user for payment actions from the loginUser session entry; a missing entry
 * gives null.
 */
package com.braverel.payment.action;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TUser;

public class PaymentBaseAction extends BaseAction {

	
	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public TUser getSessionUser(){
		TUser user;
		user = (TUser)session.get("loginUser");
		return user;
	}
	
}
