/*
 * Manages departments and the ledgers they are linked to. index and ledger page through
 * departments and department-ledger links, filtered by code, name and ledger, while show and edit
 * load the full link list for their views. create, update and destroy are ajax calls that answer
 * with a single digit. The answer is 0 for missing input, a failed service call or any exception,
 * 1 when findPreciseDepartment returns a department for the given code and name, and 2 on success.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TDepartmentLedger;
import com.braverel.service.IBaseDataService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAction extends BaseAction {

	private static final long serialVersionUID = 1766899484462268398L;

	private String code;

	private String name;

	private String ledger;

	private String departmentId;

	private String departmentLedgerId;

	private String[] departmentLedgerIds;

	/**
	 * Supplied through setBaseDataService rather than by annotation.
	 */
	private IBaseDataService baseDataService;

	@Override
	public String getNavTag() {
		return "basedata";
	}

	public String getBaseDataNavTag() {
		return "department";
	}

	public String index() throws Exception {
		Pages pages = new Pages();
		// The page size comes from a freshly created Pages object, so it is that class's default
		// value.
		pages.setList(baseDataService.findDepartment(code, name, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService
				.findDepartmentCount(code, name));
		pages.setPageNo(pageNo);
		setPages(pages);

		return "index";
	}

	public void destroy() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Both ids are parsed as integers. A non-numeric value throws NumberFormatException,
			// which is answered with 0 like any other failure.
			if (StringUtil.isEmpty(departmentId) || StringUtil.isEmpty(departmentLedgerId)) {
				response.getWriter().print("0");
				return;
			}
			
			if (baseDataService.delDepartment(Integer.parseInt(departmentId),
					Integer.parseInt(departmentLedgerId))) {
				response.getWriter().print("2");
				return;
			}else{
				response.getWriter().print("0");
				return;
			}
		} catch (Exception e) {
			response.getWriter().print("0");
			return;
		}
	}
	
	public String show()throws Exception{
		// Passes true and -1 page values to load the whole link list for the view, and edit issues
		// the same query.
		List<TDepartmentLedger> list = baseDataService.findDepartmentLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "show";
	}

	public void create() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			if (StringUtil.isEmpty(name) || StringUtil.isEmpty(code) 
					|| departmentLedgerIds == null || departmentLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			
			TDepartment department = baseDataService.findPreciseDepartment(
					code, name);
			if(department != null){
				response.getWriter().print("1");
				return;
			}
			
			department = new TDepartment();
			department.setDepartmentCode(code);
			department.setDepartmentName(name);
			
			// The new department and its ledger link ids are handed to the service in a single
			// call.
			baseDataService.saveOrUpdate(department, departmentLedgerIds);
			response.getWriter().print("2");
			
			return;
		} catch (Exception e) {
			response.getWriter().print("0");
			return;
		}
	}
	
	public String edit()throws Exception{
		List<TDepartmentLedger> list = baseDataService.findDepartmentLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "edit";
	}
	
	public void update()throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		try {
			if (StringUtil.isEmpty(departmentId) 
					|| departmentLedgerIds == null || departmentLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			
			// The department must already exist. Its code and name are not changed by this method.
			TDepartment department = baseDataService.findDepartment(Integer.valueOf(Integer.parseInt(departmentId)));
			if(department == null){
				response.getWriter().print("0");
				return;
			}
			List<TDepartmentLedger> departmentLedgerList = new ArrayList<TDepartmentLedger>();
			// Blank ids are skipped, and each remaining id becomes a link object that carries only
			// its id and the loaded department. For example, the ids "3", "" and "7" give two
			// links.
			for (String id : departmentLedgerIds) {
				if(StringUtil.isEmpty(id)){
					continue;
				}
				TDepartmentLedger departmentLedger = new TDepartmentLedger();
				departmentLedger.setId(Integer.parseInt(id));
				departmentLedger.setTDepartment(department);
				departmentLedgerList.add(departmentLedger);
			}
			baseDataService.updateDepartmentLedger(departmentLedgerList);
			response.getWriter().print("2");
			
			return;
		} catch (Exception e) {
			response.getWriter().print("0");
			return;
		}
	}
	
	public String ledger() throws Exception{
		Pages pages = new Pages();
		// Unlike show, this passes false with real paging values. The count query uses the same
		// filters, so the page total matches the list.
		pages.setList(baseDataService.findDepartmentLedger(ledger, code, name, false, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findDepartmentLedgerCount(ledger, code, name, false));
		pages.setPageNo(pageNo);
		setPages(pages);

		return "ledger";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		// The filter and new-department values are trimmed when bound, and null stays null.
		if (code != null) {
			code = code.trim();
		}
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		if (name != null) {
			name = name.trim();
		}
		this.name = name;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		if (ledger != null) {
			ledger = ledger.trim();
		}
		this.ledger = ledger;
	}

	public void setBaseDataService(IBaseDataService baseDataService) {
		this.baseDataService = baseDataService;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentLedgerId() {
		return departmentLedgerId;
	}

	public void setDepartmentLedgerId(String departmentLedgerId) {
		this.departmentLedgerId = departmentLedgerId;
	}

	public String[] getDepartmentLedgerIds() {
		return departmentLedgerIds;
	}

	public void setDepartmentLedgerIds(String[] departmentLedgerIds) {
		this.departmentLedgerIds = departmentLedgerIds;
	}
}
