/*
 * Handles admin requests for inventory classes and their ledger links through the base data
 * service. View methods load data, set baseDataNavTag and return a result name; the other handlers
 * write a bare status code or JSON text straight to the response. Request values reach the
 * handlers through the setters, which trim code, name and ledger. findInventoryClass and
 * updateLevel both reply with tree nodes built by convertorList. Status replies are "0" for
 * rejected input or any failure, "1" when create finds an existing class, and "2" for success.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TInventoryClassLedger;
import com.braverel.service.IBaseDataService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class InventoryClassAction extends BaseAction {

	private static final long serialVersionUID = -6988349511170865087L;
	private String code;
	private String name;
	private String ledger;
	private String inventoryClassId;
	/**
	 * Carries a single parent id in create, but a JSON array of {id, pId, level} objects in
	 * updateLevel.
	 */
	private String parentId;
	private String inventoryClassLedgerId;
	/**
	 * Ledger ids from the request; create and update both reject a null or empty array.
	 */
	private String[] inventoryClassLedgerIds;
	/**
	 * Set to a view-specific tag by each view method before it returns.
	 */
	private String baseDataNavTag;
	private IBaseDataService baseDataService;

	@Override
	public String getNavTag() {
		// Also writes the tag into the inherited navTag field, so calling this getter has a side
		// effect.
		super.navTag = "basedata";
		return "basedata";
	}
	
	public String list() throws Exception{
		this.baseDataNavTag = "inventoryClassList";
		return "list";
	}
	
	public void findInventoryClass() throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		// Null code and name filters with -1 for both paging arguments; updateLevel repeats the
		// same call so both replies share one format.
		List<TInventoryClass> iclist = baseDataService.findInventoryClass(null, null, -1, -1);
		response.getWriter().print(JSONArray.fromObject(convertorList(iclist)).toString());
	}
	
	private List<String> convertorList(List<TInventoryClass> iclist){
		List<String> list = new ArrayList<String>();
		for (TInventoryClass ic : iclist) {
			// Null entries are skipped, so they produce no node in the array.
			if (ic == null) {
				continue;
			}
			JSONObject node = new JSONObject();
			node.put("id", ic.getId());
			// A class with no parent gets pId 0, e.g. id 7 with a null parentId becomes
			// {"id":7,"pId":0,...}.
			node.put("pId", ic.getParentId() == null ? 0 : ic.getParentId().intValue());
			// A name that StringUtil.isEmpty reports as empty is sent as a single space.
			node.put("name", StringUtil.isEmpty(ic.getName()) ? " " : ic.getName());
			node.put("open", true);
			list.add(node.toString());
		}
		return list;
	}
	
	public void updateLevel() throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		
		try {
			
			// An empty parentId is rejected before any JSON parsing.
			if (StringUtil.isEmpty(parentId)) {
				response.getWriter().print("0");
				return;
			}
			
			JSONArray jsonArray = JSONArray.fromObject(parentId);
			JSONObject jsonObject;
			List<TInventoryClass> list = new ArrayList<TInventoryClass>();
			for (Iterator it = jsonArray.iterator(); it.hasNext();) {
				// For example, [{"id":3,"pId":1,"level":2}] yields one class with id 3, parent 1
				// and level 2. A missing or non-numeric key makes getInt throw, and the catch
				// below answers "0".
				jsonObject = JSONObject.fromObject(it.next());
				TInventoryClass ic = new TInventoryClass();
				ic.setId(jsonObject.getInt("id"));
				ic.setParentId(jsonObject.getInt("pId"));
				ic.setLevel(jsonObject.getInt("level"));
				list.add(ic);
			}
			
			// On success the reply is the refreshed tree in the same format as findInventoryClass.
			if (baseDataService.updateInventoryClassLevel(list)) {
				List<TInventoryClass> iclist = baseDataService.findInventoryClass(null, null, -1, -1);
				response.getWriter().print(JSONArray.fromObject(convertorList(iclist)).toString());
			}else{
				response.getWriter().print("0");
			}
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	public String index() throws Exception{
		this.baseDataNavTag = "inventoryClassM";
		
		Pages pages = new Pages();
		// The page size comes from a new Pages object's default, and the count uses the same code
		// and name filters.
		pages.setList(baseDataService.findInventoryClass(code,
						name, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findInventoryClassCount(code,
						name));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "index";
	}

	public void destroy() throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		
		try {
			
			// Both ids must be present. A non-numeric id throws NumberFormatException, which is
			// caught and answered with "0".
			if (StringUtil.isEmpty(inventoryClassId) || StringUtil.isEmpty(inventoryClassLedgerId)) {
				response.getWriter().print("0");
				return;
			}
			
			if (baseDataService.delInventoryClass(Integer.parseInt(inventoryClassId), Integer.parseInt(inventoryClassLedgerId))) {
				response.getWriter().print("2");
			}else {
				response.getWriter().print("0");
			}
			
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	public String show() throws Exception{
		this.baseDataNavTag = "inventoryClassM";
		
		// show and edit pass true with no paging (-1, -1), while ledger passes false with paging.
		List<TInventoryClassLedger> list = baseDataService.findInventoryClassLedger(ledger,
				code, name, true, -1, -1);
		request.setAttribute("list", list);
		
		return "show";
	}
	
	public void create() throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		
		try {
			
			// Name, code and at least one ledger id are required.
			if (StringUtil.isEmpty(name) || StringUtil.isEmpty(code)
					|| inventoryClassLedgerIds == null
					|| inventoryClassLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			
			// A class matching this code and name already exists: reply "1" and save nothing.
			TInventoryClass inventoryClass = baseDataService.findPreciseInventoryClass(code, name);
			
			if (inventoryClass != null) {
				response.getWriter().print("1");
				return;
			}
			
			inventoryClass = new TInventoryClass();
			// A blank parentId leaves the parent null, which convertorList later sends as pId 0.
			if (!StringUtil.isEmpty(parentId)) {
				inventoryClass.setParentId(Integer.parseInt(parentId));
			}
			inventoryClass.setCode(code);
			inventoryClass.setName(name);
			
			// The new class is saved together with the raw ledger id strings.
			baseDataService.saveOrUpdate(inventoryClass, inventoryClassLedgerIds);
			
			response.getWriter().print("2");
			
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	public String edit() throws Exception{
		this.baseDataNavTag = "inventoryClassM";
		
		List<TInventoryClassLedger> list = baseDataService.findInventoryClassLedger(ledger,
				code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "edit";
	}
	
	public void update() throws Exception{
		response.setContentType("text/html;charset=UTF-8");
		
		try {
			
			if (StringUtil.isEmpty(inventoryClassId) || inventoryClassLedgerIds == null
					|| inventoryClassLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			
			// The class is loaded first so each ledger row below can point to it. A missing class
			// is answered with "0".
			TInventoryClass inventoryClass = baseDataService.findInventoryClass(Integer.valueOf(Integer.parseInt(inventoryClassId)));
			
			if (inventoryClass == null) {
				response.getWriter().print("0");
				return;
			}
			
			List<TInventoryClassLedger> inventoryClassLedgerList = new ArrayList<TInventoryClassLedger>();
			TInventoryClassLedger inventoryClassLedger;
			// Blank entries are skipped, so ["4","","9"] yields two ledgers, ids 4 and 9. If every
			// entry is blank, an empty list is passed on.
			for(String id : this.inventoryClassLedgerIds){
				if (!StringUtil.isEmpty(id)) {
					inventoryClassLedger = new TInventoryClassLedger();
					inventoryClassLedger.setId(Integer.parseInt(id));
					inventoryClassLedger.setTInventoryClass(inventoryClass);
					inventoryClassLedgerList.add(inventoryClassLedger);
				}
			}
			
			baseDataService.updateInventoryClassLedger(inventoryClassLedgerList);
			
			response.getWriter().print("2");
			
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	public String ledger() throws Exception{
		this.baseDataNavTag = "inventoryClassM";
		
		Pages pages = new Pages();
		pages.setList(baseDataService.findInventoryClassLedger(ledger,
						code, name, false, pageNo, pages.getPageSize()));
		// The count uses the same filters and false flag as the list query, so the total matches
		// the pages.
		pages.setCount(baseDataService.findInventoryClassLedgerCount(ledger,
						code, name, false));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "ledger";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		// Trimming means " A01 " is stored as "A01". A null value stays null.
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

	public String getInventoryClassId() {
		return inventoryClassId;
	}

	public void setInventoryClassId(String inventoryClassId) {
		this.inventoryClassId = inventoryClassId;
	}

	public String getInventoryClassLedgerId() {
		return inventoryClassLedgerId;
	}

	public void setInventoryClassLedgerId(String inventoryClassLedgerId) {
		this.inventoryClassLedgerId = inventoryClassLedgerId;
	}

	public String[] getInventoryClassLedgerIds() {
		return inventoryClassLedgerIds;
	}

	public void setInventoryClassLedgerIds(String[] inventoryClassLedgerIds) {
		this.inventoryClassLedgerIds = inventoryClassLedgerIds;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getBaseDataNavTag() {
		return baseDataNavTag;
	}

	public void setBaseDataNavTag(String baseDataNavTag) {
		this.baseDataNavTag = baseDataNavTag;
	}

}
