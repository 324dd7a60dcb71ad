/*
 * Web action for supplier records: lookups, paging, edits, sharing suppliers with another user,
 * and contacting a supplier by phone call or text message. Handlers either return a view name or
 * write a plain-text reply to the response. The AJAX-style handlers fill message or ajaxResultMap
 * and return "success". supplier is the shared request object: posted fields arrive in it, and
 * most handlers replace it with what the service returns. Placing a call depends on a TelCno
 * looked up for the session user through supplierSourceService.
 */
package com.braverel.srm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.Province;
import com.braverel.core.Message;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TelCno;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.SRMMesRecord;
import com.braverel.srm.po.Supplier;
import com.braverel.srm.service.SupplierService;
import com.braverel.srm.service.SupplierSourceService;
import com.braverel.util.GetCallRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.springframework.beans.factory.annotation.Autowired;

public class SupplierAction extends AdminBaseAction {

	private static final long serialVersionUID = -4052073739802212524L;

	@Autowired
	private SupplierService supplierService;
	
	@Autowired
	private SupplierSourceService supplierSourceService;
	
	private Supplier supplier;
	
	/**
	 * Timestamp string generated by add and exposed to the form.
	 */
	private String key ;
	
	private List<Province> provinces ;
	
	/**
	 * Built fresh by autoSupplierInfo, findMesRecord and findCallRecord. If the lookup throws
	 * first, no new map is built, yet the handler still returns "success".
	 */
	private Map<String,Object> ajaxResultMap;
	
	private String content ;
	
	private String phoneNum ;
	
	private SRMMesRecord record;
	
	/**
	 * Both a missing user and a missing id end up in message as an error, and the view is always
	 * "success".
	 */
	public String findById(){
		try {
			TUser user =(TUser) session.get("loginUser");
			if(user == null) {
				throw new Exception("用户为空！");
			}
			if(supplier == null || supplier.getId() == null) {
				throw new Exception("供应商ID为空");
			}
			supplier = supplierService.findById(supplier.getId());
			message = Message.success("",supplier);
		} catch (Exception e) {
			message = Message.error(e.getMessage());
		}
		return "success";
	}
	
	public String updateSupplier(){
		
		try {
			TUser user =(TUser) session.get("loginUser");
			if(user == null) {
				throw new Exception("用户为空！");
			}
			if(supplier == null || supplier.getId() == null) {
				throw new Exception("供应商ID为空");
			}
			// The logged-in user from the session goes to the service along with the posted
			// supplier fields.
			supplierService.updateSupplierByVisitReport(supplier,user);
			message = Message.success("更新供应商信息成功！");
		} catch (Exception e) {
			// The exception text is appended to the fixed failure prefix.
			message = Message.error("更新供应商信息失败！" + e.getMessage());
		}
		return "success";
	}
	
	public String add() throws Exception{
		provinces = supplierService.findAllProvince() ;
		this.key=String.valueOf(System.currentTimeMillis());
		return "add";
	}
	public String index() throws IllegalSqlParameterException {
		try {
			pages = supplierService.findPages(supplier, getSessionUser(), pageNo, pageSize);
			// findPages has already received the original, possibly null, filter; the empty
			// Supplier is created only afterwards so the view has an object to bind.
			if(supplier == null ){
				supplier = new Supplier();
			}
			
			return "index";
		} catch (Exception e) {
			e.printStackTrace() ;
			throw new IllegalSqlParameterException("数据库异常") ;
		}
	}
	
	public void shareSupplier() throws IllegalSqlParameterException, IOException{
		String sid = request.getParameter("sid") ;
		Integer shareUserId = Integer.parseInt(request.getParameter("userId").trim()) ;
		if(StringUtil.isEmpty(sid)||shareUserId == null){
			response.getWriter().print("分享失败，数据异常");
			return;
		}
		try {
			List<Integer> sidList = new ArrayList<Integer>();
			// sid is a comma-separated id list, e.g. "3,7,12" becomes [3, 7, 12]; a non-numeric
			// entry throws and produces the database error text.
			String[] sids = sid.split(",");
			for(String id:sids){
				sidList.add(Integer.parseInt(id));
			}
			supplierService.shareSupplier(shareUserId,sidList);
		} catch (Exception e) {
			response.getWriter().print("数据库异常");	
			return;
		}
		response.getWriter().print("success");	
	}
	
	public void update() throws IOException{
		try {
			// validCreate here checks only that a supplier id was posted.
			String validStr = validCreate() ;
			if(!StringUtil.isEmpty(validStr)){
				response.getWriter().print(validStr) ;
				return ;
			}
			
			
			supplierService.updateSupplier(supplier, getSessionUser());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试") ;
			return ;
		}
		// Reply carries the id, e.g. "success_15", and is written only when the update did not
		// throw.
		response.getWriter().print("success_"+supplier.getId());
	}
	
	public void saveSupplier() throws IOException {
		// Adding suppliers is switched off: every call answers with this notice and touches no
		// service.
		response.getWriter().print("暂时已关闭添加供应商功能") ;
	}
	
	public String show() throws IOException, IllegalSqlParameterException{
		try {
			provinces = supplierService.findAllProvince();
			// A null supplier makes supplier.getId() throw here, which surfaces as the same
			// database exception.
			supplier = supplierService.findSupplierById(getSessionUser(), supplier.getId());
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalSqlParameterException("数据库异常!");
		}
		return "show" ;
	}
	
	public void updateCallstatus() throws IOException {
		try {
			// Replies "修改失败" on any exception and "success" otherwise.
			supplierService.updateCallStatus(supplier);
		} catch (Exception e) {
			response.getWriter().print("修改失败");
			return;
		}
			response.getWriter().print("success");
			return;
	}
	
	
	/**
	 * 验证
	 */
	public String validCreate(){
		// Returns an error text when no supplier or id was posted, and null when the supplier may
		// be updated.
		if(supplier == null || supplier.getId() == null){
			return "数据异常,Id 为空" ;
		}
		return null ;
	}
	
	public String autoSupplierInfo() {
		try {
			String supplierName = request.getParameter("q");
			supplier = new Supplier();
			supplier.setName(supplierName);
			// Autocomplete lookup: the "q" parameter becomes the name filter, and only the first
			// page of 10 suppliers is returned.
			pages = supplierService.findPages(supplier, getSessionUser(), 1, 10);
			ajaxResultMap = new HashMap<String, Object>();
			ajaxResultMap.put("supplierList", pages.getList());
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
		}
		return "success";
	}
	
	public String findMesRecord() {
		try {
			List<SRMMesRecord> list = supplierService.findMesRecords(record);
			ajaxResultMap = new HashMap<String, Object>();
			ajaxResultMap.put("records", list);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
		}
		return "success";
	}
	
	public String findCallRecord() {
		try {
			// Call history comes from GetCallRecord for the posted phoneNum and is passed back
			// unchanged as a JSON array.
			JSONArray records = GetCallRecord.getRecord(phoneNum);
			ajaxResultMap = new HashMap<String, Object>();
			ajaxResultMap.put("records", records);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
		}
		return "success";
	}
	
	public void call() throws IOException {
		try {
			// The user's seat number is checked first, then the phone, then the supplier id; each
			// failure stops with its own message. The phone must be digits only and exactly 11
			// characters long, e.g. "12345678901" passes while a 10-digit number fails.
			TelCno cno = supplierSourceService.findCnoByUser(getSessionUser().getId());
			if(cno == null || cno.getCno() == null ) {
				response.getWriter().print("您的座机暂时没有开通该功能，请联系管理员开通!");
				return ;
			}
			if(supplier == null || supplier.getContactPhone() == null ||
					!StringUtil.isNum(supplier.getContactPhone()) || supplier.getContactPhone().length()!=11) {
				response.getWriter().print("无电话号码 或电话格式不正确");
				return ;
			}
			if(supplier.getId() == null) {
				response.getWriter().print("没有指定供应商!");
				return ;
			}
			
			// 0 means success and 7 a wrong number; any other code is echoed, e.g. 3 gives
			// "电话拨打失败！错误代号3".
			Integer stateCode = supplierService.call(supplier,cno.getCno().toString());
			if(stateCode == 0){
				response.getWriter().print("success") ;
				return ;
			}
			if(stateCode == 7) {
				response.getWriter().print("电话拨打失败！电话号码不正确") ;
				return ;
			}
			response.getWriter().print("电话拨打失败！错误代号"+stateCode) ;
			return ;
		} catch (Exception e) {
			response.getWriter().print("电话拨打失败！请稍后重试或者联系管理员") ;
			e.printStackTrace();
			return; 
		}
		
	}
	public void SendMes() throws IOException{
		try {
			// A null result from sendMes would throw on unboxing and end in the same failure text
			// as false.
			Boolean b = supplierService.sendMes(supplier,getSessionUser(),content);
			if(b){
				response.getWriter().print("success");
			} else {
				response.getWriter().print("短信发送失败！请稍后重试或者联系管理员") ;
			}
			
		} catch (Exception e) {
			response.getWriter().print("短信发送失败！请稍后重试或者联系管理员") ;
		}
	}
	
	@Override
	public String getParent() {
		// Places this action under the parent of the supplier application type.
		return FlowApprovalConstants.AppType.SRMSUPPLIER.getParentName();
	}

	public Supplier getSupplier() {
		return supplier;
	}

	public void setSupplier(Supplier supplier) {
		this.supplier = supplier;
	}

	public SupplierService getSupplierService() {
		return supplierService;
	}

	public void setSupplierService(SupplierService supplierService) {
		this.supplierService = supplierService;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<Province> getProvinces() {
		return provinces;
	}

	public void setProvinces(List<Province> provinces) {
		this.provinces = provinces;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public SupplierSourceService getSupplierSourceService() {
		return supplierSourceService;
	}

	public void setSupplierSourceService(SupplierSourceService supplierSourceService) {
		this.supplierSourceService = supplierSourceService;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public SRMMesRecord getRecord() {
		return record;
	}

	public void setRecord(SRMMesRecord record) {
		this.record = record;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
}
