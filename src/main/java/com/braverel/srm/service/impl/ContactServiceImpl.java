/*
 * Manages supplier contacts. It creates and edits contact records, runs paged searches scoped by
 * the user's role, loads a contact together with its supplier, and calls or texts a contact by
 * phone. Every lookup and write in this class goes through the one injected ContactDao, so
 * setSrmContactDao must run before any other method. A call or message changes stored data only
 * when it succeeds: the contact's hasCall or hasSendMes flag is set to 1, and a sent message is
 * also saved as an SRMMesRecord with parent "Contact".
 */
package com.braverel.srm.service.impl;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.srm.dao.ContactDao;
import com.braverel.srm.po.SRMContact;
import com.braverel.srm.po.SRMMesRecord;
import com.braverel.srm.po.Supplier;
import com.braverel.srm.service.ContactService;
import com.braverel.util.CallPhone;
import com.braverel.util.SendShortMes;

import java.util.Date;

public class ContactServiceImpl implements ContactService {
	/**
	 * Injected through setSrmContactDao. It serves SRMContact and Supplier lookups and also saves
	 * SRMMesRecord rows.
	 */
	private ContactDao srmContactDao;

	@Override
	public void saveContact(SRMContact srmContact,TUser user) throws Exception {
		if(user == null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}else{
			// createTime and createUser come from the server clock and the session user, which
			// overrides any values the caller put in these fields.
			srmContact.setCreateTime(new Date());
			srmContact.setCreateUser(user.getName());
			srmContactDao.save(srmContact);
		}
		
	}

	@Override
	public void updateContact(SRMContact srmContact, TUser user)
			throws Exception {
		if(user == null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}else{
			// Only name, phone, email, weixin and position are copied onto the stored row, so sid,
			// createTime and the hasCall/hasSendMes flags keep their stored values.
			SRMContact srmContact2 = (SRMContact) srmContactDao.findById(SRMContact.class, srmContact.getId());
			srmContact2.setName(srmContact.getName());
			srmContact2.setPhone(srmContact.getPhone());
			srmContact2.setEmail(srmContact.getEmail());
			srmContact2.setWeixin(srmContact.getWeixin());
			srmContact2.setPosition(srmContact.getPosition());
			srmContactDao.update(srmContact2);
		}
	}

	@Override
	public Pages findPages(SRMContact srmContact, TUser user,Integer pageNo,Integer pageSize) throws Exception {
		Pages pages = new Pages();
		Integer count = new Integer(0);
		// Super managers and SRM supplier module administrators count and list over all contacts,
		// while other users go through the user-scoped DAO overloads. The list is fetched only
		// when the count is positive, so with no matches Pages carries no list and no count.
		if(user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.SRMSUPPLIER.getTypeCode()))
		{
			count = srmContactDao.findSupCount(srmContact);
			if(count > 0){
				pages.setList(srmContactDao.findList(srmContact, pageNo, pageSize));
				pages.setCount(count);
			}
		}
		else
		{
			count = srmContactDao.findCount(user,srmContact);
			if(count > 0){
				pages.setList(srmContactDao.findList(user,srmContact, pageNo, pageSize));
				pages.setCount(count);
			}
		}
		
		// pageNo and pageSize are echoed back even when nothing matched.
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public SRMContact findContactById(Integer cid) throws Exception {
		SRMContact con = (SRMContact) srmContactDao.findById(SRMContact.class, cid);
		// A contact that has no sid is rejected just like a missing one, so a returned contact
		// always has its Supplier attached.
		if(con != null && con.getSid() != null){
			Supplier sup = (Supplier) srmContactDao.findById(Supplier.class, con.getSid());
			con.setSupplier(sup);
			return con;
		}else{
			throw new IllegalSqlParameterException("数据异常");
		}
		
	}

	@Override
	public Integer call(SRMContact srmContact, String cno) throws Exception {
		SRMContact srmContact2 = (SRMContact) srmContactDao.findById(SRMContact.class, srmContact.getId());
		if(srmContact2 == null){
			throw new IllegalSqlParameterException("数据异常");
		}else {
			
			// The number dialed is the phone on the argument, not the stored one. A state of 0
			// counts as success; any other state is returned without touching the record.
			Integer state = CallPhone.call(srmContact.getPhone(), cno);
			
			if(state == 0){
			// The flag is written only when it is not already 1, so repeat calls cause no update.
			if(srmContact2 != null && srmContact2.getHasCall() != null && srmContact2.getHasCall() == 1){
				
			}else{
				srmContact2.setHasCall(1);
				srmContactDao.update(srmContact2);
			}
			
			}
			return state;
		}

	}

	@Override
	public Boolean sendMes(SRMContact srmContact,TUser user, String content)
			throws Exception {
		SRMContact srmContact2 = (SRMContact) srmContactDao.findById(SRMContact.class, srmContact.getId());
		if(srmContact2 == null){
			throw new IllegalSqlParameterException("数据异常");
		}else{
			// The text goes to the phone on the argument, and the fixed third argument is passed
			// through to SendShortMes unchanged.
			Boolean b = SendShortMes.sendMes(srmContact.getPhone(), content,"sExampleCo_CRM");
			if(b){
				// The flag is updated only when it changes, but a message record is saved for
				// every successful send, repeats included. user is read only on this success path.
				if(srmContact2.getHasSendMes() == null || srmContact2.getHasSendMes() != 1){
					srmContact2.setHasSendMes(1);
					srmContactDao.update(srmContact2);
				}
				SRMMesRecord mes = new SRMMesRecord();
				mes.setContent(content);
				mes.setPhoneNum(srmContact.getPhone());
				mes.setSendUser(user.getName());
				mes.setParent("Contact");
				mes.setSendTime(new Date());
				srmContactDao.save(mes);
			}
			return b;
		}
	}

	public ContactDao getSrmContactDao() {
		return srmContactDao;
	}

	public void setSrmContactDao(ContactDao srmContactDao) {
		this.srmContactDao = srmContactDao;
	}
	

}
