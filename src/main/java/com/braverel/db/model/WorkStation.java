package com.braverel.db.model;

/**
 * 审批中心工作台 Bean类：存储过程 Pro_ApprovalCenter 按用户和流程名称返回的行，每个流程一行。
 * The procedure's columns are not named anywhere in the code; pname and peCount are the assumed
 * column labels (peCount as in ApprovalType).
 */
public class WorkStation {

	/**流程名称*/
	private String pname;
	/**待办数*/
	private Integer peCount;

	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public Integer getPeCount() {
		return peCount;
	}
	public void setPeCount(Integer peCount) {
		this.peCount = peCount;
	}
}
