/*
 * Web action for supplier contacts: it lists and shows contacts through ContactService, saves or
 * updates them, feeds an autocomplete lookup, places a phone call and sends a text message. The
 * contact field carries the input for most operations and, after show, holds the loaded record.
 * Page methods return a result name, while save, update, call and SendMes write a plain-text reply
 * straight to the response. In those replies "success" (plus "_" and the contact id after a save
 * or update) marks success, and any other text is an error message. save and update run
 * validCreate first and reach the service only when it returns an empty result.
 */
package com.braverel.srm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.TelCno;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.SRMContact;
import com.braverel.srm.service.ContactService;
import com.braverel.srm.service.SupplierSourceService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ContactAction extends AdminBaseAction {
	
	private static final long serialVersionUID = -4052073739802212524L;
	
	@Autowired
    private ContactService srmContactService;	
    @Autowired
    private SupplierSourceService supplierSourceService;
	private SRMContact contact;
	private String content;
	private Map<String,Object> ajaxResultMap;
	
	/**
	 * 联系人打开新增联系人dig
	 * @return
	 */
	public String add()
	{
		return "add";
	}
    
	/**
	 * 查找联系人
	 * @return
	 */
    public String index() throws IllegalSqlParameterException
    {
    	try {
    		// Any exception from the lookup is printed and rethrown as
    		// IllegalSqlParameterException, without passing the original exception along.
    		pages = srmContactService.findPages(contact, getSessionUser(),pageNo,pageSize);
    		return "index";
    	} catch (Exception e) {
    		e.printStackTrace();
    		throw new IllegalSqlParameterException("数据库异常");
    	}
    }
    
    /**
     * 编辑联系人修改联系人
     */
    public void update() throws IOException
    {
    	try {
    		String validStr=validCreate();
    		if(!StringUtil.isEmpty(validStr))
    		{
    			// A non-empty validation message is written as the whole reply, and the service is
    			// not called.
    			response.getWriter().print(validStr);
    			return;
    		}
    		srmContactService.updateContact(contact, getSessionUser());
		} catch (Exception e) {
			e.printStackTrace();
    		response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
    		return;
		}
    	// The id is read from contact after the service call, so the reply carries whatever id the
    	// object holds at that point.
    	response.getWriter().print("success_"+contact.getId());
    }
    
    /**
     * 联系人编辑状态保存
     */
    public void save() throws IOException
    {
    	try {
    		
    		String validStr = validCreate();
    		if(!StringUtil.isEmpty(validStr))
    		{
    			response.getWriter().print(validStr);
    			return;
    		}
    		// For a new contact the reply's id is read afterwards from the same object, so it
    		// shows an id only if saveContact left one there; otherwise the text ends in "null".
    		srmContactService.saveContact(contact, getSessionUser());
		} catch (Exception e) {
			e.printStackTrace();
    		response.getWriter().print("数据库异常");
    		return;
		}   
    	response.getWriter().print("success_"+contact.getId());
    }
    
    /**
     * 显示联系人
     * @return
     * @throws IllegalSqlParameterException
     */
    public String show() throws IllegalSqlParameterException
    {
    	try {
    		
    		// Replaces the bound contact, which only needs its id set, with the full record. A
    		// null contact throws here and surfaces as IllegalSqlParameterException.
    		contact = srmContactService.findContactById(contact.getId());
    		
    		return "show";
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalSqlParameterException("数据库异常!");
		}
    }
    
    
    //ajax自动完成联系人
    public String autoContact(){
    	try {
    		// The "q" request parameter becomes a name filter, and only the first page of at most
    		// 10 matches is returned under the "contacts" key.
    		String contactName = request.getParameter("q");
    		contact = new SRMContact();
    		contact.setName(contactName);
    		
    		pages=srmContactService.findPages(contact, getSessionUser(), 1, 10);
    		ajaxResultMap = new HashMap<String, Object>();
    		ajaxResultMap.put("contacts", pages.getList());
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
		}
		// "success" is returned on both paths; when the lookup throws, ajaxResultMap is not
		// assigned here.
		return "success";
    }
    
    /**
     * 新增，编辑联系人处
     * 供应商,名称,手机不为空验证
     */
    public String validCreate() {
        
        // Checks run in order and the first failure's message is returned. null means the contact
        // is valid, which callers test with StringUtil.isEmpty.
        if(contact==null)
        {
        	return "数据异常";
        }
        if(contact.getSid()==null)
        {
        	return "供应商名不能为空";
        }
        if(StringUtil.isEmpty(contact.getName()))
        {
        	return "客户名称不能为";
        }
        if(StringUtil.isEmpty(contact.getPhone()))
        {
        	return "手机不能为空";
        }
        return null;
    }
    
    /**
     * 拨打联系人电话
     * @throws IOException
     */
    public void call() throws IOException{
        try {
    		// Guards run in order: the session user must have a cno, the phone must be numeric and
    		// exactly 11 characters long, and the contact must have an id. A 10-digit phone, for
    		// example, is rejected before any call is placed.
    		TelCno cno=  supplierSourceService.findCnoByUser(getSessionUser().getId());
    		if(cno==null||cno.getCno()==null)
    		{
        		response.getWriter().print("您的座机暂时没有开通该功能，请联系管理员开通!");
        		return;
    		}else if (contact==null||contact.getPhone()==null||!StringUtil.isNum(contact.getPhone())||contact.getPhone().length()!=11)
    		{
        		response.getWriter().print("无电话号码 或电话格式不正确");
        		return ;	
    		}else if(contact.getId()==null){
    			//没有指定联系人
    			response.getWriter().print("没有指定联系人!");
        		return ;
    		}
    		Integer stateCode=srmContactService.call(contact, cno.getCno().toString());
            // State code 0 means the call was placed, 7 is reported as a wrong number, and any
            // other code is shown with its value. A null code fails on intValue() and ends in the
            // catch's generic message.
            if(stateCode.intValue()==0)
            {
        		response.getWriter().print("success");
        		return ;
            }else if(stateCode.intValue()==7){
        		response.getWriter().print("电话拨打失败！电话号码不正确");
        		return ;
            }else{
        		response.getWriter().print("电话拨打失败！错误代号"+stateCode);
        		return ;
            }
		} catch (Exception e) {
    		response.getWriter().print("电话拨打失败！请稍后重试或者联系管理员");
    		e.printStackTrace();
    		return ;
		}
    }
    
    /**
     * 发送短信
     * @throws IOException
     */
    public void SendMes() throws IOException{
        try {
        	// The Boolean is unboxed by the if, so a null result throws and gets the same failure
        	// text as false.
        	Boolean b = srmContactService.sendMes(contact, getSessionUser(), content);
        	if(b){
        		response.getWriter().print("success");
        	}else{
        		response.getWriter().print("短信发送失败！请稍后重试或者联系管理员");
        	}
		} catch (Exception e) {
			response.getWriter().print("短信发送失败！请稍后重试或者联系管理员");
		}
    }

	public ContactService getSrmContactService() {
		return srmContactService;
	}

	public void setSrmContactService(ContactService srmContactService) {
		this.srmContactService = srmContactService;
	}

	public SRMContact getContact() {
		return contact;
	}

	public void setContact(SRMContact contact) {
		this.contact = contact;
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

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}
	
	
}
