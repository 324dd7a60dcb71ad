/*
 * Manages supplier resource records: paging them, importing or refreshing them by ingdanId,
 * assigning them to a follow-up user, flagging them deleted, and logging calls, text messages and
 * phone remarks against them. Assignment creates a supplier-pool record from a resource on first
 * use, links the two through sourceId and supplierId, and replaces the access rows that record who
 * is responsible. addSupplierSource copies refreshed fields onto the linked supplier if one is
 * found, while updateRecommendCount throws when either record is missing. The four DAOs are
 * injected through setters and must be set before the methods that use them run.
 */
package com.braverel.srm.service.impl;

import com.braverel.db.dao.TelCnoDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TelCno;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.dao.PhoneRemarkDao;
import com.braverel.srm.dao.SupplierDao;
import com.braverel.srm.dao.SupplierSourceDao;
import com.braverel.srm.po.PhoneRemark;
import com.braverel.srm.po.SRMContact;
import com.braverel.srm.po.SRMMesRecord;
import com.braverel.srm.po.Supplier;
import com.braverel.srm.po.SupplierAccess;
import com.braverel.srm.po.SupplierSource;
import com.braverel.srm.service.SupplierSourceService;
import com.braverel.util.CallPhone;
import com.braverel.util.SendShortMes;
import com.braverel.util.WebSiteDictionary;

import java.util.Date;
import java.util.List;

public class SupplierSourceServiceImpl implements SupplierSourceService {
	
	private SupplierSourceDao supplierSourceDao;
	private SupplierDao srmSupplierDao;
	private TelCnoDao telCnoDao;
	private PhoneRemarkDao phoneRemarkDao;

	public void setSupplierSourceDao(SupplierSourceDao supplierSourceDao) {
		this.supplierSourceDao = supplierSourceDao;
	}

	/**
	 * 查找供应商资源列表
	 */
	@Override
	public Pages findPages(TUser currentUser,SupplierSource supplier,Integer pageSize,Integer pageNo)
			throws Exception {
		// Calls with no logged-in user are rejected before any query runs; the user is not
		// otherwise used for filtering.
		if(currentUser==null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		Pages p = new Pages();
		Integer count = new Integer(0);
		// The total is counted with the same filter first, and the page query is skipped when it
		// is zero, so an empty result never sets the list.
		count = supplierSourceDao.findAllCount(supplier).intValue();
		p.setCount(count);
		if(count.intValue()>0){
			List<SupplierSource> list = supplierSourceDao.findAll(supplier, pageNo, pageSize);
			p.setList(list);
		}
		// pageNo and pageSize are echoed back as given.
		p.setPageNo(pageNo);
		p.setPageSize(pageSize);
		return p;
	}

	@Override
	public SupplierSource findById(TUser currentUser,Integer id) {
		return null;
	}


	/**
	 * 分配供应商给跟进人，如果供应商不存在需要插入供应商表和供应商联系人表
	 */
	@Override
	public void allotSource(TUser currentUser, Integer followId,String followUser,List<Integer> sourceIds) throws Exception {
		if(currentUser==null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// 业务处理： 1.把供应商资源 插入供应商表 如果已经存在则update供应商表  2.分配供应商给跟进人
		for (Integer sid : sourceIds) {
			// Each id is handled on its own, in list order; an exception on one id stops the loop
			// after the earlier ids have already been processed.
			allot(currentUser,followId,followUser,sid);
			
		}
	}
	
	/**
	 * Assigns one resource. It looks up the supplier already built from it (by sid) and the
	 * resource itself, then either creates the supplier with its contact and access row, or
	 * updates the existing supplier and replaces its access rows. sid must name an existing
	 * resource, because both branches use source without a null check.
	 */
	private void allot(TUser currentUser, Integer followId,String followUser,Integer sid) throws Exception{
		Supplier s = srmSupplierDao.findBySid(sid);
		SupplierSource source = supplierSourceDao.findById(sid);
		if(s==null){//供应商表不存在这个供应商
			
			Supplier newS = new Supplier();
			newS.setAddress(source.getAddress());
			// allotUserId records who made the assignment, while followUser and the access row
			// record who receives it.
			newS.setAllotUserId(currentUser.getId());
			newS.setFollowUser(followUser);
			newS.setCity(source.getCity());
			newS.setContactEmail(source.getContactEmail());
			newS.setContactName(source.getContactName());
			newS.setContactPhone(source.getContactPhone());
			newS.setFollowUser(followUser);
			newS.setIsVip(source.getIsVip());
			newS.setWebsite(source.getWebsite());
			newS.setName(source.getName());
			newS.setProvince(source.getProvince());
			newS.setSourceId(source.getId());
			newS.setSupplierType(source.getSupplierType());
			newS.setRegistTime(source.getRegistTime());
			newS.setUpgradeTime(source.getUpgradeTime());
			newS.setPayType(source.getPayType());
			newS.setReferee(source.getReferee());
			newS.setSource(source.getSource());
			newS.setAllotTime(new Date());
			
			// The supplier is saved first so that newS.getId() is filled in for the resource link,
			// the contact and the access row that follow.
			supplierSourceDao.save(newS);
			source.setSupplierId(newS.getId());
			source.setFollowUser(followUser);
			// allotState 1 marks the resource as assigned; deleteSource skips resources in this
			// state.
			source.setAllotState(1);
			source.setAllotTime(new Date());
			supplierSourceDao.update(source);
			
			// One contact is built from the resource's contact fields and tied to the new supplier
			// through sid.
			SRMContact contact = new SRMContact();
			contact.setName(newS.getContactName());
			contact.setPhone(newS.getContactPhone());
			contact.setEmail(newS.getContactEmail());
			contact.setSid(newS.getId());
			supplierSourceDao.save(contact);
			
			SupplierAccess access = new SupplierAccess();
			access.setParentId(newS.getId());
			access.setUserId(followId);
			access.setCreateTime(new Date());
			supplierSourceDao.save(access);
			
		}else{//供应商表已经存在这个供应商，则更新跟进人，跟进人更新了，负责该供应商的用户也应该更新
			
			// Only the follow user and the assignment time change on the existing supplier; the
			// resource's allotState is not touched in this branch.
			s.setFollowUser(followUser);
			s.setAllotTime(new Date());
			srmSupplierDao.update(s);
			
			source.setFollowUser(followUser);
			source.setAllotTime(new Date());
			supplierSourceDao.update(source);
			
			// The old access rows are deleted before one new row is added, so after reassignment
			// only followId holds access through these rows.
			List<SupplierAccess> list = srmSupplierDao.findAccessByPid(s.getId());
			//先删除原来的负责人，再添加新的负责人
			if(list!=null&&!list.isEmpty()){
				srmSupplierDao.delete(list);
			}
			SupplierAccess access = new SupplierAccess();
			access.setParentId(s.getId());
			access.setUserId(followId);
			access.setCreateTime(new Date());
			supplierSourceDao.save(access);
			
		}
	}

	/**
	 * 增加一个供应商资源，如果存在同一ingdanId的资源，则修改，否则增加
	 */
	@Override
	public void addSupplierSource(SupplierSource supplier) throws Exception {
		
		if(supplier==null){
			return ;
		}
		
		// ingdanId serves as the matching key: no stored row means the resource is inserted as
		// given, otherwise the stored row is refreshed field by field.
		SupplierSource sourceDb = supplierSourceDao.findSourceByIngdanId(supplier.getIngdanId());
		if(sourceDb==null){//插入一个供应商的资源
			supplierSourceDao.save(supplier);
		}else{//更新一个资源，不仅更新供应商资源，也同步更新供应商池，可能供应商池已经不存在该供应商
			// A missing registTime in the input resets the stored value to now instead of keeping
			// the old one; for example, an update with registTime null on a row registered last
			// year ends up with today's time.
			if(supplier.getRegistTime()==null){
				sourceDb.setRegistTime(new Date());
			}else{
				sourceDb.setRegistTime(supplier.getRegistTime());
			}
			sourceDb.setIsVip(supplier.getIsVip());
			sourceDb.setProvince(supplier.getProvince());
			sourceDb.setName(supplier.getName());
			sourceDb.setCity(supplier.getCity());
			sourceDb.setContactPhone(supplier.getContactPhone());
			sourceDb.setWebsite(supplier.getWebsite());
			sourceDb.setSupplierType(supplier.getSupplierType());
			sourceDb.setContactEmail(supplier.getContactEmail());
			supplierSourceDao.update(sourceDb);
			
			// supplierId is set only once a resource has been assigned; the linked supplier may no
			// longer exist, hence the second null check.
			if(sourceDb.getSupplierId()!=null){
				Supplier s = (Supplier) supplierSourceDao.findById(Supplier.class, sourceDb.getSupplierId());
				if(s!=null){
					s.setRegistTime(sourceDb.getRegistTime());
					// The supplier takes registTime from sourceDb so that it gets the resolved
					// value, including the now-default, while the other fields come straight from
					// the input.
					s.setIsVip(supplier.getIsVip());
					s.setProvince(supplier.getProvince());
					s.setName(supplier.getName());
					s.setCity(supplier.getCity());
					s.setContactPhone(supplier.getContactPhone());
					s.setWebsite(supplier.getWebsite());
					s.setSupplierType(supplier.getSupplierType());
					s.setContactEmail(supplier.getContactEmail());
					supplierSourceDao.update(s);
				}
			}
			
		}
	}

	@Override
	public Integer call(SupplierSource s,String cno) throws Exception {
		// The stored row is loaded first, so an unknown id fails before any call is placed.
		SupplierSource dbS = (SupplierSource) supplierSourceDao.findById(SupplierSource.class, s.getId());
		if(dbS==null){
			throw new IllegalSqlParameterException("数据异常");
		}
		// The number dialed comes from the passed-in object, not from the stored row. State 0
		// counts as success; any other value is returned unchanged and leaves the row as it is.
		Integer state = CallPhone.call(s.getContactPhone(),cno);
		// hasCall is written only when it is not already 1, so repeated calls do not trigger an
		// update.
		if(state==0&&(dbS.getHasCall()==null||dbS.getHasCall().intValue()!=1)){//拨打成功
			dbS.setHasCall(1);
			supplierSourceDao.update(dbS);
		}
		return state;
	}
	
	/**
	 * 发送短信，source参数是页面传过来的，只用其id查询数据库，再修改
	 * @param source 
	 * @param u 发送人
	 * @return
	 */
	@Override
	public Boolean sendMes(SupplierSource source,TUser u,String cont) throws Exception {
		// The message goes to the phone number on the caller's object, and database work happens
		// only when sending returns true.
		Boolean m = SendShortMes.sendMes(source.getContactPhone(), cont, "sCogobuy_CRM");
		if(m){
			SupplierSource dbSource = (SupplierSource) supplierSourceDao.findById(SupplierSource.class, source.getId());
			if(dbSource.getHasSendMes()==null||dbSource.getHasSendMes().intValue()!=1){
				dbSource.setHasSendMes(1);
				supplierSourceDao.update(dbSource);
			}
			// Every successful send is logged with its content, number, sender name and time,
			// tagged with parent SupplierSource.
			SRMMesRecord record = new SRMMesRecord();
			record.setContent(cont);
			record.setPhoneNum(source.getContactPhone());
			record.setSendUser(u.getName());
			record.setParent("SupplierSource");
			record.setSendTime(new Date());
			supplierSourceDao.save(record);			
		}
		return m;
	}

	@Override
	public TelCno findCnoByUser(Integer userId) throws Exception {
		TelCno cno = telCnoDao.findTelCnoByUser(userId);
		return cno;
	}

	public TelCnoDao getTelCnoDao() {
		return telCnoDao;
	}

	public void setTelCnoDao(TelCnoDao telCnoDao) {
		this.telCnoDao = telCnoDao;
	}

	@Override
	public void addPhoneRemark(PhoneRemark r,TUser user) throws Exception {
		
		// A null remark or empty content is rejected; user name and creation time are always set
		// here, overwriting anything the caller supplied.
		if(r==null||StringUtil.isEmpty(r.getContent())){
			throw new IllegalSqlParameterException("数据异常");
		}
		r.setUserName(user.getName());
		r.setCreateTime(new Date());
		phoneRemarkDao.save(r);
	}

	@Override
	public List<PhoneRemark> findAllPhoneRemark(PhoneRemark r) throws Exception{
		
		// r is passed through as the filter for the DAO query.
		return phoneRemarkDao.findAllPhoneRemark(r);
		
	}

	public void setPhoneRemarkDao(PhoneRemarkDao phoneRemarkDao) {
		this.phoneRemarkDao = phoneRemarkDao;
	}

	public void setSrmSupplierDao(SupplierDao srmSupplierDao) {
		this.srmSupplierDao = srmSupplierDao;
	}

	/**
	 * 把供应商资源加入到回收站。 更新供应商资源的可删除字段
	 */
	@Override
	public void deleteSource(List<Integer> sources) throws Exception {
		
		int i = 0;
		for (Integer sourceId : sources) {
			SupplierSource newSource = (SupplierSource) srmSupplierDao.findById(SupplierSource.class, sourceId);
			// Unknown ids and assigned resources (allotState 1) are skipped without error; the
			// rest are flagged with isDelete instead of being removed.
			if (newSource != null && newSource.getAllotState().intValue() != 1) {
				newSource.setIsDelete(WebSiteDictionary.BYTE_YES);
				srmSupplierDao.update(newSource);
			}
			i++;
		}
		
	}

	/**
	 * 更新一个供应商的推荐件数
	 */
	@Override
	public void updateRecommendCount(SupplierSource source) throws Exception {
		
		// The resource must exist. It is updated before the supplier lookup, so when the supplier
		// is missing the exception is thrown after the resource's count has already been changed.
		SupplierSource supplierSource = supplierSourceDao.findSourceByIngdanId(source.getIngdanId());
		if(supplierSource==null){
			throw new Exception(String.format("初筛与分配模块的供应商资源列表中没有对应的信息！（ingdanId = %d）", source.getIngdanId()));
		}
		supplierSource.setRecommendCount(source.getRecommendCount());
		supplierSourceDao.update(supplierSource);
		
		
		// The supplier is found by the resource's id, the same link that allot uses through
		// findBySid.
		Supplier supplier = srmSupplierDao.findBySid(supplierSource.getId());
		if (supplier == null) {
			throw new Exception(String.format("电销操作模块的供应商资源列表中没有对应的信息！（sid = %d）", source.getIngdanId()));
		}

		supplier.setRecommendCount(source.getRecommendCount());
		srmSupplierDao.update(supplier);
		
	}
	
}
