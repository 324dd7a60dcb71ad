/*
 * Handles contact requests for the logged-in session user: create, update, view, list, share, name
 * and company lookups, and sending short messages. Request values reach the action through the
 * setters into fields such as contact, conid, shortMeses and content before a handler runs. Some
 * handlers write a plain-text reply straight to the response, such as "success_<id>",
 * "error_<id>_<message>" or a message. The others fill pages or ajaxResultMap and return a result
 * name for the view. save and update both run validCreate first and stop with its message if it
 * returns one.
 */
package com.braverel.crm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.ShortMes;
import com.braverel.crm.service.IContactService;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * 联系人操作类
 *
 */
@SuppressWarnings("deprecation")
public class ContactAction extends AdminBaseAction {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2255161243395365042L;

	/**
	 * Injected by Spring. It can also be replaced through either setcontactService or
	 * setContactService, which assign the same field.
	 */
	@Autowired
	private IContactService contactService;
	
	/**
	 * Holds the request-bound contact for save, update, show and index. show replaces it with the
	 * loaded record, and the lookup handlers overwrite it with a new Contact.
	 */
	private Contact contact;
	
	private Customer customer;
	
	/**
	 * Rebuilt by each lookup handler with a single key, "contacts" or "contact".
	 */
	private Map<String, Object> ajaxResultMap;	
	
	private List<Contact> contacts;
	
	/**
	 * Starts as an empty list so that sendShortMes can call isEmpty when no messages were bound.
	 */
	private List<ShortMes> shortMeses = new ArrayList<ShortMes>();	
	
	private String conid;
	
	private String content;
	
	private TUser user;
		
	/**
	 * 1.进入联系人添加页面
	 * 
	 * @return
	 */
	public String addIndex() {
		// Stored in the field as well as used for the log line.
		user = getSessionUser();
		log.info(user.getName() + "进入联系人添加页面");
		return "add";
	}
	
	/**
	 * 2.根据前台传过来的对像进行添加
	 * 
	 * @throws Exception 
	 */
	@SuppressWarnings("static-access")
	public void save() throws Exception {
		try {
			// A non-empty result is sent as the whole reply, and nothing is saved.
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			// Checks for duplicates by phone plus cid. On a match nothing is saved; instead the
			// current user is given CREATE access to the existing contact. For example, an
			// existing id of 15 with language "en" gives the reply "error_15_already
			// existed(phone)!".
			Contact newCon = contactService.findContactByPhoneAndCid(contact.getPhone(), contact.getCid());
			if (newCon == null) {
				contactService.saveContact(contact, getSessionUser());
				// The id is read from contact after saveContact returns, so the reply carries
				// whatever id the save left on the object.
				response.getWriter().print("success_" + contact.getId());
			} else {
				contactService.addConAccess(getSessionUser().getId(), newCon.getId(), AccessType.CREATE);
				if("en".equals(this.getRequest_language())){
					response.getWriter().print("error_" + newCon.getId() + "_already existed(phone)!");
				}else{
					response.getWriter().print("error_" + newCon.getId() + "_该联系人已经存在!");
				}
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one from the duplicate lookup or the access grant, produces
			// this same message.
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}
	}	
	
	/**
	 * 3.保存修改后的数据
	 * 
	 * @throws Exception
	 */
	@SuppressWarnings("static-access")
	public void update() throws Exception {
		try {
			//数据验证
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			// Update runs only the shared validation; unlike save, it has no phone and cid
			// duplicate check.
			contactService.updateContact(contact, getSessionUser());
			response.getWriter().print("success_" + contact.getId());
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}		
	}	
	
	/**
	 * 4.根据ID获取到联系人的数据以及关联的信息
	 * 
	 * @return
	 */
	public String show() {		
		// A contact id must have been bound from the request before this runs.
		if (null == contact || null == contact.getId()) {			
			throw new IllegalArgumentException("ID为null");
		}
		try {
			contact = contactService.findContactById(contact.getId(), getSessionUser());
			// Loads one page of short messages for this contact into pages, using pageNo and
			// pageSize.
			this.pages = contactService.findShortMesPages(contact.getId(), pageNo, pageSize);
			if (null == contact) {
				throw new IllegalArgumentException("该id对应的联系人为空");
			} 
		} catch(Exception e) {
			// Any exception in the block, including the not-found one thrown just above, comes out
			// with this single message.
			throw new IllegalArgumentException("数据库查询异常");
		}
		return "show";
	}
	
	/**
	 * 5.数据验证
	 * 
	 * @return
	 */
	public String validCreate() {	
		if (null == contact) {
			return "数据验证失败，请截屏并联系管理员";
		}
		// The name and email checks apply only when the request language is not "en". For "en",
		// only a null contact fails.
		if(!"en".equals(this.getRequest_language())){
			if (StringUtil.isEmpty(contact.getChName())) {
				return "联系人名字不能为空";
			}			
			if (StringUtil.isEmpty(contact.getEmail())) {
				return "联系人邮箱不能为空";
			}
		}
		return null;
	}
	
	/**
	 * 6.查询页面显示联系人列表
	 * 
	 * @return
	 */
	public String index() {		
		try {
			// contact is passed as it was bound, so it is null when no filter fields were sent.
			this.pages = contactService.findPages(contact, getSessionUser(), pageNo, pageSize);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("数据库查询异常");
		}				
		return "index";
	}	
	
	/**
	 * 7.选择联系人进行共享
	 * 
	 * @throws IOException 
	 */
	@SuppressWarnings("static-access")
	public void addAccess() throws IOException {
		// An empty or non-numeric conid skips the block, so no reply text is written.
		if (!StringUtil.isEmpty(conid) && StringUtil.isNum(conid)) {
			try {				
				contactService.addConAccess(getSessionUser().getId(), Integer.parseInt(conid), AccessType.CREATE);
				response.getWriter().print("success_" + conid);
			} catch (Exception e) {
				response.getWriter().print("数据库异常，请稍后再试");
			}
		}
	}
	
	/** 
	 * 8.查询出前八位联系人
	 * 
	 * @return
	 */
	public String findConTop8() {
		try {
			// Builds a filter Contact whose only field is chName, taken from the "q" parameter.
			contact = new Contact();
			String contactName = this.request.getParameter("q");
			contact.setChName(contactName);
			ajaxResultMap = new HashMap<String, Object>();
			ajaxResultMap.put("contacts", contactService.findContactTop8(contact, getSessionUser()));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return "success";
	}
	
	/**
	 * 7.根据公司CID获取联系人信息
	 * 
	 */
	public String findLatestContactByCid() throws Exception {
		try
		{
			contact = new Contact();
			this.request.getParameter("q");
			String cid = this.request.getParameter("cid");
			// A missing or non-numeric "cid" makes Integer.valueOf throw. The catch logs it and
			// still returns "success", without this call filling ajaxResultMap.
			contact.setCid(Integer.valueOf(cid));			
			ajaxResultMap = new HashMap<String, Object>();
			ajaxResultMap.put("contact", contactService.findLatestContactByCid(contact.getCid()));
		}
		catch(Exception e) {
			log.error(e.getMessage(), e);
		}
		return "success";
	}	
	
	/**
	 * 8.根据联系人名字获取联系人信息
	 * 
	 * @return
	 */
	@SuppressWarnings("static-access")
	public String findContactByName() {
		try {					
			String chName = this.request.getParameter("q");			
			ajaxResultMap = new HashMap<String, Object>();
			// Takes the name from the "q" parameter, the same as findContact, but calls a
			// different service query.
			ajaxResultMap.put("contacts", contactService.findContactByName(chName));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return "success";
	}
	
	/**
	 * 查询联系人
	 * @return
	 */
	public String findContact(){
		try {					
			String chName = this.request.getParameter("q");			
			ajaxResultMap = new HashMap<String, Object>();
			ajaxResultMap.put("contacts", contactService.finSerConByName(chName));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return "success";
	}	
	
	/** 
	 * 9.发送手机短信
	 * 
	 * @throws IOException
	 */
	public void sendShortMes() throws IOException {
		// No service call is made when no messages were bound.
		if (shortMeses.isEmpty()) {
			response.getWriter().print("请选择至少一位存在正确手机号的联系人！");
			return;
		}
		TUser user = getSessionUser();
		try {
			contactService.sendMes(user, shortMeses, content);
			// On success the reply is "success_" with no id after it.
			response.getWriter().print("success_");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("发送失败，请稍后再试");
		}
	}
	
	public IContactService getcontactService() {
		return contactService;
	}

	public void setcontactService(IContactService contactService) {
		this.contactService = contactService;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public void setContactService(IContactService contactService) {
		this.contactService = contactService;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public List<Contact> getContacts() {
		return contacts;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}

	public String getConid() {
		return conid;
	}

	public void setConid(String conid) {
		this.conid = conid;
	}

	public List<ShortMes> getShortMeses() {
		return shortMeses;
	}

	public void setShortMeses(List<ShortMes> shortMeses) {
		this.shortMeses = shortMeses;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
