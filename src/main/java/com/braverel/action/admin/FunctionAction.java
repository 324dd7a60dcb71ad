/*
 * Handles admin upkeep of system functions: index groups functions into a map for listing, show
 * and edit load the function list, system list and menu levels a form needs, and create, update
 * and destroy change records through functionService. create and update print a one-character code
 * straight to the response, while edit and destroy return "toIndex" and leave a code in status for
 * the next page. The bound fun object carries the form input into every write.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TFunctionMenuLevel;
import com.braverel.db.po.TSystem;
import com.braverel.service.IFunctionService;
import com.braverel.share.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 系统功能action
 * 
 */
public class FunctionAction extends BaseAction {

	private static final long serialVersionUID = -2729326468574806389L;

	/**
	 * Outcome code read after a "toIndex" return: "1" no id given to destroy, "2" deleted, "3"
	 * edit refused, "4" function still has children.
	 */
	private String status;

	// 系统功能
	private TFunction fun;

	// 系统功能列表
	private List<TFunction> funList;
	
	/**
	 * Grouping returned by findToMap for the index page; what each String key holds is decided by
	 * the service.
	 */
	private Map<String, List<TFunction>> map;

	// 系统列表
	private List<TSystem> systemList;

	// 系统功能级别 一级 二级 三级
	private TFunctionMenuLevel[] level;
	

	// 系统功能服务
	private IFunctionService functionService;

	/**
	 * Marks the active sub-tab: functionList from index, functionAdd from show, functionEdit from
	 * edit.
	 */
	private String functionNavTag;

	
	public String index()throws Exception{
		map = functionService.findToMap();
		
		functionNavTag = "functionList";
		
		return "index";
	}
	
	/**
	 * 进入创建页面
	 */
	public String show() throws Exception {
		// 获取系统功能列表
		funList = functionService.findAllOrderByName(null);
		// 获取系统列表
		systemList = functionService.findSystem();
		// 系统功能级别
		level = TFunctionMenuLevel.values();
		
		functionNavTag = "functionAdd";
		
		return "show";
	}

	/**
	 * 创建系统功能
	 */
	public void create() throws Exception {
		// Response codes: "0" for missing fields or any exception, "1" for a name already used
		// under the same parent, "2" once inserted.
		response.setContentType("text/html;charset=UTF-8");
		try {
			// 验证表单数据是否验证
			if (fun == null || StringUtil.isEmpty(fun.getName())
					|| StringUtil.isEmpty(fun.getUrl())
					|| fun.getParentId() == null || fun.getSystemId() == null
					|| StringUtil.isEmpty(fun.getLevel())) {
				response.getWriter().print("0");
				return;
			}
			// 判断系统功能的名称是否重复
			TFunction function_f = functionService.findByNameAndParentId(fun.getName(),fun.getParentId());
			// A match on name and parent id means a sibling already uses this name, so nothing is
			// inserted.
			if (function_f != null) {
				response.getWriter().print("1");
				return;
			}
			// 添加数据
			functionService.insert(fun);
			response.getWriter().print("2");

		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}

	/**
	 * 编辑系统功能
	 */
	public String edit() throws Exception {

		// 获取系统功能信息
		if (fun == null || fun.getId() == null) {
			return "toIndex";
		}
		fun = functionService.findById(fun.getId());

		// 判断系统功能是否可以编辑
		if ("F001".equals(fun.getCode())) {
			status = "3";
			return "toIndex";
		}

		// 查询系统功能列表
		funList = functionService.findAllOrderByName(fun);
		// 获取系统列表
		systemList = functionService.findSystem();
		// 系统功能级别
		level = TFunctionMenuLevel.values();
		
		functionNavTag = "functionEdit";
		
		return "edit";
	}

	/**
	 * 更新系统功能
	 */
	public void update() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// 验证表单数据是否验证
			if (fun == null || fun.getId() == null
					|| StringUtil.isEmpty(fun.getUrl())
					|| StringUtil.isEmpty(fun.getName())
					|| fun.getParentId() == null || fun.getSystemId() == null
					|| StringUtil.isEmpty(fun.getLevel())) {
				response.getWriter().print("0");
				return;
			}

			// 判断系统功能的名称是否重复
			TFunction function_f = functionService.findByNameAndParentId(fun.getName(), fun.getParentId());
			// Finding the record itself is not a clash; only a different id with the same name and
			// parent answers "1", so an unchanged name can still be saved.
			if (function_f != null && !function_f.getId().equals(fun.getId())) {
				response.getWriter().print("1");
				return;
			}
			// 更新数据
			functionService.update(fun);
			response.getWriter().print("2");

		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}

	/**
	 * 删除系统功能
	 */
	public String destroy() throws Exception {
		if (fun == null || fun.getId() == null) {
			status = "1";
			return "toIndex";
		}
		// 判断是否有子功能,如果有,则不能删除
		List<TFunction> list = functionService.findByParentId(fun.getId());
		// Any child found blocks the delete and sets status 4, so only leaf functions are removed.
		if (list != null && !list.isEmpty()) {
			status = "4";
			return "toIndex";
		}
		// 删除数据
		functionService.del(fun);
		status = "2";
		return "toIndex";
	}

	@Override
	public String getNavTag() {
		return "function";
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public TFunction getFun() {
		return fun;
	}

	public void setFun(TFunction fun) {
		this.fun = fun;
	}

	public List<TFunction> getFunList() {
		return funList;
	}

	public void setFunList(List<TFunction> funList) {
		this.funList = funList;
	}

	public void setFunctionService(IFunctionService functionService) {
		this.functionService = functionService;
	}

	public String getFunctionNavTag() {
		return functionNavTag;
	}

	public void setFunctionNavTag(String functionNavTag) {
		this.functionNavTag = functionNavTag;
	}

	public List<TSystem> getSystemList() {
		return systemList;
	}

	public void setSystemList(List<TSystem> systemList) {
		this.systemList = systemList;
	}

	public TFunctionMenuLevel[] getLevel() {
		return level;
	}

	public void setLevel(TFunctionMenuLevel[] level) {
		this.level = level;
	}

	public Map<String, List<TFunction>> getMap() {
		return map;
	}

	public void setMap(Map<String, List<TFunction>> map) {
		this.map = map;
	}

}
