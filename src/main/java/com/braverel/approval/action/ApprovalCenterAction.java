/*
 * Prepares the approval center page. It loads the approval centers for the session user, then the
 * work stations for the user's mail address, optionally limited by a comma-separated list of names
 * in pnames. It returns "index" on success. Any exception is printed and replaced by an
 * IllegalArgumentException whose message reports a database query failure.
 */
package com.braverel.approval.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.ApprovalCenter;
import com.braverel.approval.service.IApprovalCenterService;
import com.braverel.db.model.WorkStation;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ApprovalCenterAction extends AdminBaseAction {

	private static final long serialVersionUID = -802144358135728338L;
	
	@Autowired
	private IApprovalCenterService approvalCenterService;
	
	private List<ApprovalCenter> approvalCenters;
	
	private List<WorkStation> workStations;
	
	private String pnames;
	
	public String index(){
		try {
			this.approvalCenters = approvalCenterService.findApprovalCenterByUser(this.getSessionUser());
			List<String> pnameList = new ArrayList<String>();
			// A null or empty pnames gives an empty list, not null. Pieces are not trimmed, so "a,
			// b" gives [a, " b"].
			if(!StringUtil.isEmpty(pnames)){
				String [] pnameArray = pnames.split(",");
				for(String pname : pnameArray){
					pnameList.add(pname);
				}
			}
			workStations = approvalCenterService.findWorkStation(this.getSessionUser().getUserMail(), pnameList);
			return "index";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the try block threw, because success returns inside it. The original
		// exception is not attached as the cause.
		throw new IllegalArgumentException("数据库查询异常"); 
	}

	public List<ApprovalCenter> getApprovalCenters() {
		return approvalCenters;
	}

	public void setApprovalCenters(List<ApprovalCenter> approvalCenters) {
		this.approvalCenters = approvalCenters;
	}

	public IApprovalCenterService getApprovalCenterService() {
		return approvalCenterService;
	}

	public void setApprovalCenterService(IApprovalCenterService approvalCenterService) {
		this.approvalCenterService = approvalCenterService;
	}

	public List<WorkStation> getWorkStations() {
		return workStations;
	}

	public void setWorkStations(List<WorkStation> workStations) {
		this.workStations = workStations;
	}

	public String getPnames() {
		return pnames;
	}

	public void setPnames(String pnames) {
		this.pnames = pnames;
	}
}
