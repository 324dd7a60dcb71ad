/*
 * Admin action for index sets. index lists a page of sets along with the level 1 departments.
 * save, update and delete pass the submitted set and the session user to the service and print a
 * status string. findIndexSet returns matching sets through ajaxResultMap. Department values may
 * arrive as comma-separated pairs, and checkDeptName reduces each one to its second part before a
 * save or lookup.
 */
package com.braverel.performance.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.performance.po.Dept;
import com.braverel.performance.po.IndexSet;
import com.braverel.performance.service.IDeptService;
import com.braverel.performance.service.IIndexSetService;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class IndexSetAction extends AdminBaseAction {

	private static final long serialVersionUID = 1229758674593197703L;
	@Autowired
	private IIndexSetService indexSetService;
	@Autowired
	private IDeptService deptService;
	
	private IndexSet indexSet;
	private List<Dept> firstDept;
	
	/**
	 * Filled only by findIndexSet, under "indexSets".
	 */
	private Map<String,Object> ajaxResultMap;

	


	public String index(){
		try {
			pages = indexSetService.findPages(indexSet, pageNo, pageSize);
			// Level 1 with a null parent gives the department list for the page.
			firstDept= deptService.findDeptByLev(1, null);
		} catch (Exception e) {
			e.printStackTrace();
			// Any query failure becomes an IllegalArgumentException with a database-query message.
			throw new IllegalArgumentException("数据库查询异常");
		}
		return "index";
	}
	
	public void save() throws IOException{
		// On failure validCreate runs twice, once to test and once to get the message to print.
		if (validCreate()!=null) {
			response.getWriter().print(validCreate());
			return;
		}
		try {
				// Department values are reduced before the insert, and the id printed afterwards
				// is read from indexSet after the service call.
				checkDeptName(indexSet);
				indexSetService.addIndexSet(getSessionUser(), indexSet);
		} catch (Exception e) {
			// Any failure, including one from checkDeptName, prints the add-failed message and
			// skips the success reply.
			response.getWriter().print("添加失败");
			return;
		}	
		response.getWriter().print("success_"+indexSet.getId());
	}
	public void update() throws IOException{
		try {
			indexSetService.updateIndexSet(getSessionUser(), indexSet);
		} catch (Exception e) {		
			response.getWriter().print("数据库异常，请联系管理员");
			e.printStackTrace();		
			return;
		}
		// Replies success_ plus the set's id, as save does.
		response.getWriter().print("success_"+indexSet.getId());
	}
	public void delete() throws IOException {
		try {
			indexSetService.deleteIndexSet(getSessionUser(), indexSet);
		} catch (Exception e) {		
			response.getWriter().print("数据库异常，请联系管理员");
			e.printStackTrace();
			return;
		}
		response.getWriter().print("success");
	}
	/**
	 * Returns the first failing message in this order: missing set, empty name, empty check way;
	 * null means the set passed.
	 */
	private String validCreate() {
		if (indexSet==null) {
			return "数据异常";
		}
		if (StringUtil.isEmpty(indexSet.getIndexName())) {
			return "请填写指标集名称";
		}
		if (StringUtil.isEmpty(indexSet.getCheckWay())) {
			return "请填写考核方式";
		}
		return null;
	}
	
	public String findIndexSet(){
		ajaxResultMap=new HashMap<String, Object>();
		// Without both a first department and a role, the reply is success with an empty map and
		// no query.
		if (StringUtil.isEmpty(indexSet.getFirstDep())|| StringUtil.isEmpty(indexSet.getRole())) {
			return "success";
		}
		try {
			// An empty user name defaults to the session user's name before the lookup.
			if (StringUtil.isEmpty(indexSet.getUserName())) {
				indexSet.setUserName(getSessionUser().getName());
				
			}
			checkDeptName(indexSet);
			List<IndexSet> list = indexSetService.findIndexSet(indexSet);
			ajaxResultMap.put("indexSets", list);
		} catch (Exception e) {
			// Errors are only logged, so the client still gets success but no "indexSets" entry.
			e.printStackTrace();
		}
		return "success";
		
	}
	/**
	 * 部门值含逗号时取逗号后的部门名称
	 */
	private void checkDeptName(IndexSet indexSet){
		if (!StringUtil.isEmpty(indexSet.getFirstDep())&&indexSet.getFirstDep().contains(",")) {
			// split keeps the second piece, so 3,Sales becomes Sales and a,b,c becomes b. A value
			// like 3, has no second piece because split drops trailing empty strings, and indexing
			// it throws.
			indexSet.setFirstDep(indexSet.getFirstDep().split(",")[1]);
		}
		if (!StringUtil.isEmpty(indexSet.getSecondDep())&&indexSet.getSecondDep().contains(",")) {
			indexSet.setSecondDep(indexSet.getSecondDep().split(",")[1]);
		}
		if (!StringUtil.isEmpty(indexSet.getThirdDep())&&indexSet.getThirdDep().contains(",")) {
			indexSet.setThirdDep(indexSet.getThirdDep().split(",")[1]);
		}
	}
	
	
	
	
	public IndexSet getIndexSet() {
		return indexSet;
	}
	public void setIndexSet(IndexSet indexSet) {
		this.indexSet = indexSet;
	}


	public void setIndexSetService(IIndexSetService indexSetService) {
		this.indexSetService = indexSetService;
	}


	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}


	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}


	public List<Dept> getFirstDept() {
		return firstDept;
	}


	public void setFirstDept(List<Dept> firstDept) {
		this.firstDept = firstDept;
	}
	
	
	
}
