/*
 * Serves the admin pages for persons and their per-ledger rows through the injected
 * IBaseDataService. index and ledger build paged lists, show and edit put a full ledger-row list
 * into the request, and findDepartment fills ajaxResultMap with all departments and returns
 * "success". create, update and destroy print a status code: "0" for missing input, an unknown
 * department or person, a false service result or any exception, "1" for an existing code and name
 * pair, and "2" on success. The setters for code, name and ledger trim their input.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TPersonLedger;
import com.braverel.service.IBaseDataService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonAction extends BaseAction {
	private static final long serialVersionUID = -2682331996805974967L;
	private String code;
	private String name;
	private String ledger;
	private String departmentId;
	
	private String personId;
	private String personLedgerId;
	private String[] personLedgerIds;
	
	private Map<String, Object> ajaxResultMap;
	
	private IBaseDataService baseDataService;//:基础数据service接口

	@Override
	public String getNavTag() {
		return "basedata";
	}
	
	public String getBaseDataNavTag(){
		return "person";
	}

	/**
	 * @desc 列表
	 */
	public String index() throws Exception {
		Pages pages = new Pages();
		// The page size comes from a fresh Pages object, and the count uses the same code and name
		// filters, so the list and total match.
		pages.setList(baseDataService.findPerson(code, name, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findPersonCount(code, name));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "index";
	}

	/**
	 * @desc 删除表体
	 */
	public void destroy() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Both the person id and the ledger-row id must be present, because delPerson takes
			// them as a pair.
			if (StringUtil.isEmpty(personId) || StringUtil.isEmpty(personLedgerId)) {
				response.getWriter().print("0");
				return;
			}
			// Non-numeric ids throw in Integer.parseInt and end in the catch's "0"; a false result
			// falls through to "0".
			if (baseDataService.delPerson(Integer.parseInt(personId), Integer.parseInt(personLedgerId))) {
				response.getWriter().print("2");
				return;
			}
			response.getWriter().print("0");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
		
	}

	/**
	 * @desc 详细页面
	 */
	public String show() throws Exception {
		// This matches edit()'s query: flag true and -1, -1, where ledger() passes false and real
		// paging.
		List<TPersonLedger> list = baseDataService.findPersonLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "show";
	}
	
	/**
	 * @desc 查询科室
	 */
	public String findDepartment() throws Exception {
		// A new map on each call keeps a previous call's department list out of the result.
		ajaxResultMap=new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Null code and name filters with -1, -1 ask for departments without narrowing by code or
		// name.
		List<TDepartment> deptlist=baseDataService.findDepartment(null, null, -1, -1);
		ajaxResultMap.put("deptList", deptlist);
		return "success";
	}

	/**
	 * @desc 创建人员
	 */
	public void create() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// A new person needs name, code, department id and at least one selected ledger id.
			if (StringUtil.isEmpty(name) || StringUtil.isEmpty(code) || StringUtil.isEmpty(departmentId) || personLedgerIds == null 
					|| personLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			// An exact match on code and name prints "1" and saves nothing.
			TPerson person = baseDataService.findPrecisePerson(code, name);
			if (person != null) {
				response.getWriter().print("1");
				return;
			}
			
			// departmentId is not trimmed by its setter, so " 7" makes parseInt throw and the
			// response is "0".
			TDepartment dept=baseDataService.findDepartment(Integer.valueOf(Integer
					.parseInt(departmentId)));
			// An unknown department reports "0", the same code as bad input.
			if(dept == null){
				response.getWriter().print("0");
				return;
			}
			person = new TPerson();
			person.setPersonCode(code);
			person.setPersonName(name);
			person.setTDepartment(dept);
			// The person goes to the service together with the raw ledger id strings.
			baseDataService.saveOrUpdate(person, personLedgerIds);
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
		
	}

	/**
	 * @desc 修改页面
	 */
	public String edit() throws Exception {
		List<TPersonLedger> list = baseDataService.findPersonLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "edit";
	}

	/**
	 * @desc 修改人员
	 */
	public void update() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Update changes only the ledger rows linked to an existing person; code, name and
			// department are not read here.
			if (StringUtil.isEmpty(personId) || personLedgerIds == null || personLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			TPerson person = baseDataService.findPerson(Integer.valueOf(Integer.parseInt(personId)));
			if(person==null){
				response.getWriter().print("0");
				return;
			}
			// Builds rows holding only an id and the owning person. Blank ids are skipped, so
			// ["4","","9"] gives rows 4 and 9. A non-numeric id aborts the whole update with "0"
			// before any service call.
			List<TPersonLedger> personLedgerList = new ArrayList<TPersonLedger>();
			for (String id : personLedgerIds) {
				if(!StringUtil.isEmpty(id)){
					TPersonLedger personLedger = new TPersonLedger();
					personLedger.setId(Integer.parseInt(id));
					personLedger.setTPerson(person);
					personLedgerList.add(personLedger);
				}
			}
			// An all-blank id array still reaches the service as an empty list and reports "2".
			baseDataService.updatePersonLedger(personLedgerList);
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
		
	}
	
	/**
	 * @desc 账套页面
	 */
	public String ledger() throws Exception {
		Pages pages = new Pages();
		// Passes false and the current page, and the count call repeats the same filters and flag.
		pages.setList(baseDataService.findPersonLedger(ledger, code, name, false, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findPersonLedgerCount(ledger, code, name, false));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "ledger";
	}
	
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		// Trimming here means "  P01 " is stored as "P01" for the checks and the lookups in
		// create.
		if (code != null) {
			code = code.trim();
		}
		this.code = code;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		if(name != null){
			name = name.trim();
		}
		this.name = name;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		if(ledger != null){
			ledger = ledger.trim();
		}
		this.ledger = ledger;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		// The department id is stored untrimmed, unlike code, name and ledger.
		this.departmentId = departmentId;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getPersonLedgerId() {
		return personLedgerId;
	}

	public void setPersonLedgerId(String personLedgerId) {
		this.personLedgerId = personLedgerId;
	}

	public String[] getPersonLedgerIds() {
		return personLedgerIds;
	}

	public void setPersonLedgerIds(String[] personLedgerIds) {
		this.personLedgerIds = personLedgerIds;
	}

	/**
	 * @param baseDataService the baseDataService to set
	 */
	public void setBaseDataService(IBaseDataService baseDataService) {
		this.baseDataService = baseDataService;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}
	
}
