/*
 * Contact service built on two injected DAOs: ContactDao for contacts and sent short messages, and
 * AccessDao for per-user access rows. Saving stamps creator and company details from the current
 * user, persists the contact, then grants the creator an access row unless one already exists. The
 * paging methods fill a Pages object with the count first and query the list only when the count
 * is positive. sendMes filters recipients, sends one batch, and stores message records only if
 * that send succeeds.
 */
package com.braverel.crm.service.impl;

import com.braverel.crm.dao.AccessDao;
import com.braverel.crm.dao.ContactDao;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.ContactAccess;
import com.braverel.crm.po.ShortMes;
import com.braverel.crm.service.IContactService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.share.util.StringUtil;
import com.braverel.util.SendShortMes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.jetty.util.log.Log;

public class ContactServiceImpl implements IContactService {
	private ContactDao contactDao;
	private AccessDao accessDao;

	@Override
	public void saveContact(Contact contact, TUser user) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");

		contact.setCreateTime(new Date());
		contact.setCreateUserId(user.getId());
		// Reuses the create time, so a new contact starts with identical create and update times.
		contact.setUpdateTime(contact.getCreateTime());
		contact.setCompanyName(user.getCompanyName());
		contact.setCompanyCode(user.getCompanyCode());
		contact.setCreateUser(user.getName());
		contactDao.saveOrUpdate(contact);
		// Called after saveOrUpdate, so the access row uses the contact id as it stands once the
		// contact is persisted.
		addConAccess(user.getId(), contact.getId(), AccessType.CREATE);
		Log.info(user.getName() + "添加了联系人" + contact.getChName() + "id为" + contact.getId());
	}

	@Override
	public Contact findContactById(Integer id, TUser user) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		return contactDao.findContactById(id);
	}

	@Override
	public Pages findShortMesPages(Integer conid, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		// The pageSize argument is not used here: the list query and the returned Pages both use
		// four items per page.
		pages.setPageSize(4);
		pages.setCount(contactDao.findShortMesCount(conid));
		// No list query when the count is zero, so the Pages list keeps whatever value Pages
		// starts with.
		if(pages.getCount()>0){
			pages.setList(contactDao.findShortMesByConId(conid, pageNo, 4));
		}
		pages.setPageNo(pageNo);
		return pages;
	}

	@Override
	public Pages findPages(Contact contact, TUser user, int pageNo, int pageSize) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");

		Pages pages = new Pages();
		Integer count = new Integer(0);
		// An iot id takes priority over all other filters and paging: every contact for that id
		// goes into the list. For example, with 12 matches and pageSize 5, all 12 are returned,
		// while pageNo and pageSize are only recorded.
		if(contact!=null&&contact.getIid()!=null){
			count=contactDao.findContactByiotIdCount(contact.getIid());
			pages.setCount(count);
			if (count > 0) {
				List<Contact> customerList = contactDao.findContactByiotId(contact.getIid());
				pages.setList(customerList);
			}
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
			return pages;
		}

		count = contactDao.findCount(contact, user);
		pages.setCount(count);

		if (count > 0) {
			List<Contact> customerList = contactDao.findList(contact, user, pageNo, pageSize);
			pages.setList(customerList);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public void updateContact(Contact contact, TUser user) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");

		// Loads the stored contact and copies only the editable fields listed below. Creator,
		// company and create time keep their stored values.
		Contact newCon = (Contact) contactDao.get(Contact.class, contact.getId());

		if (newCon == null)
			throw new IllegalSqlParameterException("该联系人Id为空！");

		newCon.setEndUpdateUserId(user.getId());

		newCon.setChName(contact.getChName());
		newCon.setEnName(contact.getEnName());
		newCon.setPhone(contact.getPhone());
		newCon.setEmail(contact.getEmail());
		newCon.setWeixin(contact.getWeixin());
		newCon.setCustomerName(contact.getCustomerName());
		newCon.setCid(contact.getCid());
		newCon.setOrg(contact.getOrg());
		newCon.setPosition(contact.getPosition());
		newCon.setQq(contact.getQq());
		newCon.setTel(contact.getTel());
		newCon.setRole(contact.getRole());
		newCon.setSex(contact.getSex());

		contactDao.saveOrUpdate(newCon);
		Log.info(user.getName() + "修改联系人信息id为" + contact.getId());
	}

	@Override
	public void addConAccess(Integer userId, Integer conid, AccessType accessType) throws Exception {
		// Returns early when the user already has an access row for this contact, so repeated
		// saves don't add duplicate rows.
		if (accessDao.havaAceess(userId, conid, ContactAccess.class, null)){
			//如果有权限返回
			return;
		}
		//如果没有权限，保存
		ContactAccess access=new ContactAccess();
		access.setAccessType(AccessType.CREATE);
		access.setCreateTime(new Date());
		access.setParentId(conid);
		access.setUserId(userId);
		accessDao.saveOrUpdate(access);
	}

	@Override
	public List<Contact> finSerConByName(String chName) throws Exception {
		return contactDao.findConByName(chName);
	}

	@Override
	public List<Contact> findContactByName(String chName) throws Exception {
		return contactDao.findContactByName(chName);
	}

	@Override
	public List<Contact> findContactTop8(Contact contact, TUser user) throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		return contactDao.findContactTop8(contact, user);
	}

	public ContactDao getContactDao() {
		return contactDao;
	}

	public void setContactDao(ContactDao contactDao) {
		this.contactDao = contactDao;
	}

	public AccessDao getAccessDao() {
		return accessDao;
	}

	public void setAccessDao(AccessDao accessDao) {
		this.accessDao = accessDao;
	}

	@Override
	public void sendMes(TUser user, List<ShortMes> shortMeses, String content) throws Exception {
		StringBuffer sbPhone = new StringBuffer();
		List<ShortMes> shortMesList = new ArrayList<ShortMes>();
		int i = 0;
		for (ShortMes shortMes : shortMeses) {
			// 只发送给11位数字的手机号
			if (shortMes.getPhoneNum() == null||!StringUtil.isNum(shortMes.getPhoneNum())||shortMes.getPhoneNum().length()!=11)
				continue;
			ShortMes mes = new ShortMes();
			mes.setCreateTime(new Date());
			mes.setUserName(user.getName());
			mes.setUserId(user.getId());
			mes.setConid(shortMes.getConid());
			mes.setContent(shortMes.getContent());
			mes.setConName(shortMes.getConName());
			mes.setPhoneNum(shortMes.getPhoneNum());
			// Overwrites the content copied on the line above, so every stored record holds the
			// shared content argument.
			mes.setContent(content);
			shortMesList.add(mes);
			sbPhone.append(shortMes.getPhoneNum());
			sbPhone.append(",");
			// Counts only the accepted recipients; the count is used in the success log.
			i++;
		}
		String strPhone = sbPhone.toString();
		// Removes the trailing comma, so "A,B," becomes "A,B". If nothing passed the filter, the
		// string stays empty and is still sent.
		if(strPhone.length()!=0)
			strPhone = strPhone.substring(0, strPhone.length() - 1);
		// All numbers go out in a single comma-separated call under a fixed sender tag.
		Boolean isSucess = SendShortMes.sendMes(strPhone, content, "sDemoMall_CRM");
		// Records are saved only when the send reports true; otherwise an exception is thrown and
		// nothing is stored.
		if (isSucess) {
			contactDao.save(shortMesList);
			Log.info(user + "成功的在CRM" + "发送了" + i + "条信息给他的联系人");
		}else {
			throw new IllegalSqlParameterException("发送失败");
		}
	}
	
	/**
	 * Like the lookups below, passes straight through to the DAO with no user check.
	 */
	@Override
	public Contact findContactByNameAndCid(String chName, Integer cid) throws Exception {
		return contactDao.findContactByNameAndCid(chName, cid);
	}
	
	@Override
	public Contact findLatestContactByCid(Integer cid) throws Exception {
		return contactDao.findLatestContactByCid(cid);
	}
	
	@Override
	public List<Contact> findContactsByCid(Integer cid) throws Exception {
		return contactDao.findContactsByCid(cid);
	}
	@Override
	public Contact findContactByPhoneAndCid(String phone, Integer cid) throws Exception {
		return contactDao.findContactByPhoneAndCid(phone, cid);
	}

}
