/*
 * Struts2 action returning result names: "adminIndex" for the start page, "error" with navTag set,
 * and an empty name for error500.
 */
package com.braverel.action;

public class IndexAction extends BaseAction {
	
	private static final long serialVersionUID = 1L;
	
	private String navTag;
	
	public String execute() {
		
		// 跳转到管理员首页
		return "adminIndex";
	}
	
	public String error() {
		
		navTag = "error";
		return "error";
	}

	@Override
	public String getNavTag() {
		return navTag;
	}

	@Override
	public void setNavTag(String navTag) {
		this.navTag = navTag;
	}
	
	
	
	public String error500() {
		return "";
	}

}
