package com.braverel.crm.service.impl;

import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.dao.AccessDao;
import com.braverel.crm.dao.ContactDao;
import com.braverel.crm.dao.IotDao;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.Iot;
import com.braverel.crm.po.IotAccess;
import com.braverel.crm.po.IotClassify;
import com.braverel.crm.service.IContactService;
import com.braverel.crm.service.ICustomerService;
import com.braverel.crm.service.IIotService;
import com.braverel.crm.service.IServiceOpportunityService;
import com.braverel.crm.vo.IotProjectReportVo;
import com.braverel.crm.vo.IotProjectSearchVo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.eclipse.jetty.util.log.Log;

public class IotServiceImpl implements IIotService {

	/**
	 * The first two collaborators are injected by annotation; the rest are set through the setters
	 * near the end of the class.
	 */
	@Resource
	private ICustomerService crmCustomerService;
	@Resource
	private IServiceOpportunityService serviceOpportunityService;
	private IContactService contactService;
	private ContactDao contactDao;
	private AccessDao accessDao;
	private IotDao iotDao;
	private MailUtils mailUtil;
	private IUserService userService;

	/**
	 * Each returned project gets its service opportunities, as visible to the given user, through
	 * one extra call per project. The list query runs only when the count is above zero.
	 */
	@Override
	public Pages findPages(Iot iot, TUser user, int pageNo, int pageSize) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		Pages pages = new Pages();
		Integer count = new Integer(0);
		count = iotDao.findCount(iot, user);
		pages.setCount(count);
		if (count > 0) {
			List<Iot> iotList = iotDao.findList(iot, pageNo, pageSize, user);
			for (Iot iot2 : iotList) {
				iot2.setServiceOpportunitys(serviceOpportunityService.findServiceOpportunityByProject(iot2.getId(), user));
			}
			pages.setList(iotList);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * Contacts are attached only when the project has any: the first becomes the main contact, the
	 * whole list becomes the contacts, and the count becomes the contact count. The customer is
	 * then looked up by the project's cid.
	 */
	@Override
	public Iot findIotById(Integer id, TUser user) throws Exception {
		Iot iot = iotDao.findIotbyId(id);
		Contact contact = new Contact();
		contact.setIid(id);
		// 查询联系人信息
		int i = contactDao.findContactByiotIdCount(id);
		if (i != 0) {
			List<Contact> list = contactDao.findContactByiotId(id);
			iot.setContact(list.get(0));
			iot.setContacts(list);
			iot.setContactCount(i);
		}
		// 查询客户
		iot.setCustomer(iotDao.findCustomerByCid(iot.getCid()));
		return iot;
	}

	/**
	 * Expects the customer to already have an id; that id is used for the customer access record,
	 * the project's cid and the new contact.
	 */
	@Override
	public void saveIot(TUser user, Iot iot, Customer customer, Contact contact) throws Exception {
		// Records a CREATE access entry on the customer for this user before the project itself is
		// saved.
		crmCustomerService.createAccess(customer.getId(), null, user, AccessType.CREATE);
		iot.setCid(customer.getId());
		iot.setCreateTime(new Date());
		iot.setCreateUserName(user.getName());
		// New projects start with the initial not-followed-up state, allot state 0 and empty main
		// contact info.
		iot.setState("未跟进");
		iot.setAllotState(0);
		iot.setMainConInfo("");
		iot.setIsDelete(WebSiteDictionary.BYTE_NO);
		//设置iot项目编号
		String iotId = getIotId(iot);
    	iot.setIotId(iotId);
    	if (!iot.getLink().startsWith("http://") && !iot.getLink().startsWith("https://")) {
    		iot.setLink("http://"+iot.getLink());
		}
		
		iotDao.saveOrUpdate(iot);
		// Access is granted both to the creating user and to user id 0, each as CREATE.
		List<Integer> iids = new ArrayList<>();
		iids.add(iot.getId());
		saveIotAccess(iids, user.getId(), AccessType.CREATE);
		saveIotAccess(iids, 0, AccessType.CREATE);
		// Only a contact without an id is saved, linked to the new project and to the customer; a
		// contact that already has an id is left as it is.
		if (contact != null && contact.getId() == null) {
			contact.setIid(iot.getId());
			contact.setCid(customer.getId());
			contactService.saveContact(contact, user);
		}
		Log.info(user.getName() + "添加了iot项目 id====" + iot.getId());
	}
	
	 /**
	  * Builds IOT plus the classify's number, or 00 when the classify is null or isn't the name of
	  * an IotClassify constant after trimming. It then takes the last six characters of the
	  * highest stored number with that prefix, adds one and left-pads the result with zeros to six
	  * digits. Example: a stored maximum ending in 000041 yields 000042, which is appended to the
	  * prefix.
	  */
	 private String getIotId(Iot iot) throws Exception{
		StringBuffer iotId = new StringBuffer("IOT");
		try {
			String no = IotClassify.valueOf(iot.getClassify().trim()).getNo();
	    		iotId.append(no);
		} catch (Exception e) {
			iotId.append("00");
		}
    	// The dao's value must be at least six characters long and end in six digits for the parse
    	// below to succeed.
    	String maxIot = iotDao.getMaxIotNo(iotId.toString());
    	String nowIotId = new StringBuilder().append(Integer.parseInt(maxIot.substring(maxIot.length()-6,maxIot.length()))+1).toString();
    	StringBuffer sb = new StringBuffer(nowIotId);
    	// Zeros are inserted at the front until the number has six digits; a number above 999999
    	// keeps all of its digits.
    	if (nowIotId.length()<6) {
    		int zero = 6-nowIotId.length();
    		for (int i = 0; i < zero; i++) {
    			sb.insert(0, "0");
			} 		
    	}
		return iotId.toString()+sb.toString();
	}

	/**
	 * Copies the editable fields onto the stored record instead of saving the incoming object, so
	 * the fields not copied here, such as creator, customer, allot data and project number, keep
	 * their stored values.
	 */
	@Override
	public void updateIot(TUser user, Iot iot) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		Iot newIot = iotDao.findIotbyId(iot.getId());
		newIot.setProjectName(iot.getProjectName());
		newIot.setClassify(iot.getClassify());
		newIot.setInActivity(iot.getInActivity());
		newIot.setIsAlliance(iot.getIsAlliance());
		newIot.setDiscription(iot.getDiscription());
		newIot.setMainConInfo(iot.getMainConInfo());
		newIot.setProgress(iot.getProgress());
		newIot.setRemark(iot.getRemark());
		newIot.setMarket(iot.getMarket());
		newIot.setSaleType(iot.getSaleType());
		newIot.setIngDanSaleSer(iot.getIngDanSaleSer());
		newIot.setIsIngdanFound(iot.getIsIngdanFound());
		newIot.setErpCusCode(iot.getErpCusCode());
		newIot.setErpCusName(iot.getErpCusName());
		newIot.setErpUser(iot.getErpUser());
		// The invalid reason is kept only when the state is the "other" value; any other state
		// clears it.
		if ("其他".equals(iot.getState())) {
			newIot.setState("其他");
			newIot.setIncalidReason(iot.getIncalidReason());
		}else{
			newIot.setState(iot.getState());
			newIot.setIncalidReason(null);
		}
		if (!iot.getLink().startsWith("http://") && !iot.getLink().startsWith("https://")) {
			newIot.setLink("http://"+iot.getLink());
		}else {
			newIot.setLink(iot.getLink());
		}
		iotDao.saveOrUpdate(newIot);
		Log.info(user.getName() + "修改了iot项目 id====" + iot.getId());
	}

	/**
	 * 当前只逻辑删除iot项目
	 */
	@Override
	public void deleteIot(TUser user, Iot iot) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		// Returns silently when the id matches no record; otherwise the stored row gets delete
		// flag 1 and is saved.
		Iot newIot = iotDao.findIotbyId(iot.getId());
		if (newIot == null)
			return;
		newIot.setIsDelete((byte) 1);
		iotDao.saveOrUpdate(newIot);
		Log.info(user.getName() + "删除了iot项目 id====" + iot.getId());
	}

	/**
	 * For each project id, adds an access row for the user with the given type, unless accessDao
	 * already reports access for that user and project.
	 */
	@Override
	public void saveIotAccess(List<Integer> iids, Integer uid, AccessType accessType) throws Exception {
		for (Integer iid : iids) {
			if (!accessDao.havaAceess(uid, iid, IotAccess.class, null)) {
				IotAccess access = new IotAccess();
				access.setUserId(uid);
				access.setParentId(iid);
				access.setCreateTime(new Date());
				access.setAccessType(accessType);
				accessDao.saveOrUpdate(access);
			}
		}
	}

	/**
	 * For each id whose project exists and has a customer, every project that findSIotById returns
	 * for it has its ALLOT access rows removed. Each of those projects is then marked as allotted
	 * by the acting user to the follow user, undeleted, updated and given ALLOT access for
	 * followUserId. i counts the projects reassigned, so two selected ids that each yield three
	 * projects give 6.
	 */
	@Override
	public void AllotIot(TUser user, Integer followUserId, String followUserName, List<Integer> iIds) throws Exception {
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// One access probe is reused across the loop: only its parent id changes, so each lookup
		// finds the ALLOT rows of the current project.
		IotAccess access = new IotAccess();
		access.setAccessType(AccessType.ALLOT);
		Integer i = 0;
		for (Integer iId : iIds) {
			Iot iot = iotDao.findIotbyId(iId);
			if (iot == null || iot.getCid() == null) {
				continue;
			}
			List<Iot> iots = iotDao.findSIotById(iot.getId());
			for (Iot iot2 : iots) {
				access.setParentId(iot2.getId());
				List<IotAccess> iotAccess = accessDao.findAceess(access);
				if (iotAccess != null && !iotAccess.isEmpty()) {
					accessDao.delete(iotAccess);
				}
				iot2.setAllotUserId(user.getId());
				iot2.setAllotState(1);
				iot2.setFollowUser(followUserName);
				iot2.setIsDelete(WebSiteDictionary.BYTE_NO);
				iotDao.update(iot2);
				List<Integer> ids = new ArrayList<>();
				ids.add(iot2.getId());
				saveIotAccess(ids, followUserId, AccessType.ALLOT);
				i=i + 1;
			}
		}
		// No mail is sent when the follow user isn't found, and sendMail also skips when the count
		// is zero.
		TUser userMail = userService.findUser(followUserId);
		if(userMail== null){
			return ;
		}
		List<String> mails = new ArrayList<>();
		mails.add(userMail.getUserMail());
		sendMail(mails,i,user);
	}

	/**
	 * The template model carries the count, the acting user's name and a message containing the
	 * count. The reply-to is the acting user's address when one is set, and send failures are
	 * printed and swallowed.
	 */
	@Override
	public void sendMail(List<String> mails, Integer count,TUser user)  {
		if(mails == null || mails.isEmpty() || count==0) return;
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("count", count);
		map.put("userName", user.getName());
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg", new StringBuilder("分了").append(count).append("个硬蛋项目给您,请登录s.crm.example查看").toString());
		cogoBuyMail.setToMails(mails.toArray(new String[]{}));
		cogoBuyMail.setTitle("[CRM] - 硬蛋项目分配通知");
		cogoBuyMail.setTemplate("iotMes.ftl");
		cogoBuyMail.setModel(map);
		if(user != null && !StringUtil.isEmpty(user.getUserMail()))
			cogoBuyMail.setReplyTo(user.getUserMail());

		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<Iot> getIotListByIotNo(String iotNo) throws Exception {
		List<Iot> iotList = iotDao.findListByIotNo(iotNo);
		return iotList;
	}

	@Override
	public List<CrmCity> findCity() throws Exception {
		return iotDao.findCity();
	}

	@Override
	public String getErpCusNameById(int id) throws Exception {
		return iotDao.getErpCusNameById(id);
	}

	public void setContactService(IContactService contactService) {
		this.contactService = contactService;
	}

	public IotDao getIotDao() {
		return iotDao;
	}

	public void setIotDao(IotDao iotDao) {
		this.iotDao = iotDao;
	}

	public void setContactDao(ContactDao contactDao) {
		this.contactDao = contactDao;
	}

	public void setAccessDao(AccessDao accessDao) {
		this.accessDao = accessDao;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	/**
	 * Uses the same count-then-page pattern with no user check: the list query runs only when the
	 * count is above zero, and an empty result leaves the page list unset.
	 */
	@Override
	public Pages findIotProjectReport(IotProjectSearchVo search, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Integer count = new Integer(0);
		count = iotDao.findIotProjectReportCount(search);
		pages.setCount(count);
		if (count > 0) {
			List<IotProjectReportVo> iotProjectList = iotDao.findIotProjectReportList(search, pageNo, pageSize);
			pages.setList(iotProjectList);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}
}
