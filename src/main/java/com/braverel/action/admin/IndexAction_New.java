/*
 * Prepares the newer admin home page: execute reads the logged-in user from the session, asks
 * functionService for that user's functions grouped by system, and sets an empty Pages object
 * before returning "index".
 */
package com.braverel.action.admin;

import com.braverel.db.model.WorkStation;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TSystem;
import com.braverel.db.po.TUser;
import com.braverel.log.po.PathMap;
import com.braverel.log.service.VisitLogService;
import com.braverel.service.IFunctionService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class IndexAction_New extends AdminBaseAction {

	private static final long serialVersionUID = -3796041167479022281L;
	
	@Autowired
	private VisitLogService visitLogService;	
	@Autowired
	private IFunctionService functionService;	
	//用户最常访问
	private List<PathMap> popularVisits;
	/**
	 * Keyed by system, each value holding the functions listed under it for the current user.
	 */
	private Map<TSystem, List<TFunction>> functions;
	private List<WorkStation> workSations;
	
	@Override
	public String getNavTag() {
		return "adminIndex";
	}
	
	@Override
	public String execute()throws Exception{
		TUser loginUser = (TUser) session.get("loginUser");
		// Needs a TUser under loginUser in the session; that user's id selects which functions
		// appear.
		functions = functionService.findByUserId(loginUser.getId());
		// A fresh empty Pages replaces any inherited value so the page always receives a non-null
		// pages.
		pages = new Pages();
		return "index";
	}

	public List<PathMap> getPopularVisits() {
		return popularVisits;
	}

	public void setPopularVisits(List<PathMap> popularVisits) {
		this.popularVisits = popularVisits;
	}

	public Map<TSystem, List<TFunction>> getFunctions() {
		return functions;
	}

	public void setFunctions(Map<TSystem, List<TFunction>> functions) {
		this.functions = functions;
	}

	public List<WorkStation> getWorkSations() {
		return workSations;
	}

	public void setWorkSations(List<WorkStation> workSations) {
		this.workSations = workSations;
	}

}
