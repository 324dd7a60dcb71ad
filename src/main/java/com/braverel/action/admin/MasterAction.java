/*
 * Answers the admin pages' master-data searches: paged lists of customers, persons and inventory,
 * plus user lookups. Each search copies the bound criteria into a probe entity and queries
 * masterService within ledger. The list searches fill the inherited page with count, paging values
 * and the name of the paging script function, then return a named result. The user searches wrap
 * an inherited pages in a Message and return "success".
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.core.Message;
import com.braverel.db.po.Page;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TInventory;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TUser;
import com.braverel.service.IMasterService;

import java.util.List;

public class MasterAction extends BaseAction{
	
	private static final long serialVersionUID = 1L;
	
	private IMasterService masterService;
	
	/**
	 * Matched against both a customer's full name and its code.
	 */
	private String customerName;
	private String ledger;
	private String departmentName;
	private String branch;
	private String personName;
	private String partNo;
	
	@SuppressWarnings("rawtypes")
	public String findCustomerList()  throws Exception  {
		try {
			TCustomer customer = new TCustomer();
			customer.setFullName(customerName);
			customer.setCustomerCode(customerName);

			// If the count throws, the view still gets this fresh Page with nothing set.
			page = new Page();
			Long count = masterService.findCustomerCount(customer, ledger); 
			// The list query runs only when something matched; with zero matches the page carries
			// count 0 and no list.
			if (count > 0) {
				List<TCustomer> list = masterService.findCustomerList(customer, pageNo, pageSize, ledger);
				page.setList(list);
			} 
			page.setCount(count);
			page.setPageNo(pageNo);
			page.setPageSize(pageSize);
			page.setJsFunctionName("findCustomerPaging");
		} catch (RuntimeException e) {
			log.error(e.getMessage(), e);
		} 
		return "findCustomerList";
	}
	
	@SuppressWarnings("rawtypes")
	public String findPersonList() throws Exception{
		try {
			// One search text fills both the code and the name, for the department and for the
			// person alike.
			TDepartment department = new TDepartment();
			department.setDepartmentCode(departmentName);
			department.setDepartmentName(departmentName);
			
			TPerson person = new TPerson();
			person.setPersonCode(personName);
			person.setPersonName(personName);
			person.setTDepartment(department);
			page = new Page();
			Long count = masterService.findPersonCount(person,ledger);
			if(count > 0){
				List<TPerson> list = masterService.findPersonList(person, pageNo, pageSize,ledger);
				page.setList(list);
			}
			page.setCount(count);
			page.setJsFunctionName("queryPersonPaging");
			page.setPageNo(pageNo);
			page.setPageSize(pageSize);
		} catch (RuntimeException e) {
			// Only the message is logged here, without the stack trace.
			log.error(e.getMessage());
		}
		return "findPersonList";
	}
	
	@SuppressWarnings("rawtypes")
	public String findInventoryList() throws Exception{
		// There is no try/catch, so a service failure propagates instead of yielding an empty
		// page.
		TInventory inventory = new TInventory();
		inventory.setPartNo(partNo);
		page = new Page();
		Long count = masterService.findInventoryCount(inventory, ledger);
		if(count > 0){
			List<TInventory> list = masterService.findInventoryList(inventory, pageNo, pageSize,ledger);
			page.setList(list);
		}
		page.setCount(count);
		page.setJsFunctionName("findInventoryPaging");
		page.setPageNo(pageNo);
		page.setPageSize(pageSize);
		return "findInventoryList";
	}
	
	@SuppressWarnings("rawtypes")
	public String findUser() {
		try {
			pages = new Pages();
			// Overwrites the bound pageSize, so the client's page size is ignored and pages
			// reports 5.
			pageSize = 5;
			List<TUser> list = masterService.findUserList(keyword, branch, departmentName, pageNo, pageSize);
			pages.setList(list);
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
			message = Message.success("", pages);
		} catch (RuntimeException e) {
			log.error(e.getMessage(), e);
			// Both outcomes return "success"; the client tells them apart by the Message.
			message = Message.error(e.getMessage());
		}
		return "success";
	}
	
	public String findAllUser() {
		try {
			pages = new Pages();
			// Passes -1 for page number and size, as the other unpaged lookups do; the bound
			// pageNo and pageSize are still copied into the result although they were not applied.
			List<TUser> list = masterService.findUserList(keyword, branch, departmentName, -1, -1);
			pages.setList(list);
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
			message = Message.success("", pages);
		} catch (RuntimeException e) {
			log.error(e.getMessage(), e);
			message = Message.error(e.getMessage());
		}
		return "success";
	}
	
	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	
	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}
	
	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}



}
