/*
 * Manages supplier records. It creates suppliers with an initial access grant and attachments,
 * edits them either from the full form or from a visit report, runs role-scoped paging, and builds
 * a detail view that attaches the first contact and first visit report with their counts. It also
 * shares suppliers with another user and calls or texts a supplier's contact phone. Access is kept
 * as SupplierAccess rows that pair a user id with a supplier id: saveSupplier adds one for the
 * creator, and shareSupplier adds them for other users. Comma-separated province values are
 * reduced to their second element before storage, and every DAO is injected through a setter that
 * must run before use.
 */
package com.braverel.srm.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.Province;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.dao.ContactDao;
import com.braverel.srm.dao.SRMMesRecordDao;
import com.braverel.srm.dao.SupplierDao;
import com.braverel.srm.dao.VisitReportDao;
import com.braverel.srm.po.SRMContact;
import com.braverel.srm.po.SRMMesRecord;
import com.braverel.srm.po.SRMVisitReport;
import com.braverel.srm.po.Supplier;
import com.braverel.srm.po.SupplierAccess;
import com.braverel.srm.service.SupplierService;
import com.braverel.util.CallPhone;
import com.braverel.util.SendShortMes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SupplierServiceImpl implements SupplierService {
	/**
	 * Note that call and sendMes load and update Supplier rows through srmContactDao, not through
	 * this DAO.
	 */
	private SupplierDao srmSupplierDao;
	private AttachmentDao attachmentDao;
	private ContactDao srmContactDao;
	private SRMMesRecordDao srmMesRecordDao;
	private VisitReportDao srmVisitReportDao;

	@Override
	public void saveSupplier(Supplier supplier,TUser user,List<Attachment> atts) throws Exception {
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		} else {
			// A value such as "a,b" is stored as "b", and a value without a comma is kept as it
			// is.
			if (!StringUtil.isEmpty(supplier.getProvince())) {
				if (supplier.getProvince().contains(",")) {
					supplier.setProvince(supplier.getProvince().split(",")[1]);
				}
			}
			supplier.setCreateTime(new Date());
			supplier.setCreateUserName(user.getName());
			// The creator also becomes the initial follow user.
			supplier.setFollowUser(user.getName());
			// supplier.getId() is read after this call, for the access row and for attaching
			// files, so the save has to come first.
			srmSupplierDao.saveOrUpdate(supplier);
			// 保存排他信息
			SupplierAccess access = new SupplierAccess();
			// Grants the creating user access to the new supplier.
			access.setUserId(user.getId());
			access.setParentId(supplier.getId());
			access.setCreateTime(new Date());
			srmSupplierDao.saveOrUpdate(access);
			// 保存附件
			attachmentDao.addAll(atts,user,FlowApprovalConstants.AppType.SRMSUPPLIER.getParentName(), supplier.getId());
		}

	}

	@Override
	public void updateSupplierByVisitReport(Supplier supplier, TUser user)
			throws Exception {
		// A missing user and a missing id both raise the same login-state exception.
		if (user != null && supplier.getId()!=null) {
			Supplier newsup = (Supplier) srmSupplierDao.findById(Supplier.class, supplier.getId());
			if(newsup != null){
				
				newsup.setRealSupplierType(supplier.getRealSupplierType());
				newsup.setTargetMarket(supplier.getTargetMarket());
				newsup.setTellNum(supplier.getTellNum());
				newsup.setStuffNumber(supplier.getStuffNumber());
				// realProvince must contain a comma here, because pro[1] is read without the
				// contains check that the other methods make.
				String[] pro = supplier.getRealProvince().split(",");
				newsup.setRealProvince(pro[1]);
				newsup.setRealCity(supplier.getRealCity());
				newsup.setAddress(supplier.getAddress());
				srmSupplierDao.update(newsup);
			}else{
				throw new IllegalSqlParameterException("数据异常！查不到该供应商的数据");
			}
			
		}else{
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}

	}

	@Override
	public void updateSupplier(Supplier supplier, TUser user) throws Exception {
		if (user == null || supplier.getId()==null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		} else {
			// The same province reduction as in saveSupplier, applied here to realProvince.
			if (!StringUtil.isEmpty(supplier.getRealProvince())) {
				if (supplier.getRealProvince().contains(",")) {
					supplier.setRealProvince(supplier.getRealProvince().split(",")[1]);
				}
			}
			Supplier newsup = (Supplier) srmSupplierDao.findById(Supplier.class, supplier.getId());
			if(newsup != null){
				newsup.setAddress(supplier.getAddress());
				newsup.setLegalPerson(supplier.getLegalPerson());
				newsup.setLicenseCode(supplier.getLicenseCode());
				newsup.setCapital(supplier.getCapital());
				newsup.setTargetMarket(supplier.getTargetMarket());
				newsup.setSetUpTime(supplier.getSetUpTime());
				newsup.setAdvantage(supplier.getAdvantage());
				newsup.setRealName(supplier.getRealName());
				newsup.setRealProvince(supplier.getRealProvince());
				newsup.setRealCity(supplier.getRealCity());
				newsup.setRealSupplierType(supplier.getRealSupplierType());
				newsup.setWebsite(supplier.getWebsite());
				newsup.setTellNum(supplier.getTellNum());
				// State 0 also copies invalidResult, while state 1 sets only the state. Any other
				// value leaves the stored state and invalidResult as they were.
				if(supplier.getSupplierState() == 0){
					newsup.setSupplierState(0);
					newsup.setInvalidResult(supplier.getInvalidResult());
				}else if(supplier.getSupplierState() == 1){
					newsup.setSupplierState(1);
				}
				
				srmSupplierDao.update(newsup);
			}else{
				throw new IllegalSqlParameterException("数据异常");
			}
		}

	}

	@Override
	public Pages findPages(Supplier supplier, TUser user, Integer pageNo,
			Integer pageSize) throws Exception {
		Pages pages = new Pages();
		Integer count = new Integer(0);
		// Uses the same role split as contact paging: admins see everything, and other users get
		// the user-scoped count and list. The list is fetched only when the count is positive.
		if (user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.SRMSUPPLIER.getTypeCode())) {
			count = srmSupplierDao.findSupCount(supplier);
			if (count > 0) {
				pages.setList(srmSupplierDao.findList(supplier, pageNo, pageSize));
				pages.setCount(count);
			}
		} else {
			count = srmSupplierDao.findCount(user, supplier);
			if (count > 0) {
				pages.setList(srmSupplierDao.findList(user, supplier, pageNo, pageSize));
				pages.setCount(count);
			}
		}

		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public Supplier findSupplierById(TUser user, Integer sid) throws Exception {
		if(user == null || sid == null){
			throw new IllegalSqlParameterException("空ID");
		}else{
			Supplier sup = srmSupplierDao.findById(sid);
			SRMContact sc = new SRMContact();
			sc.setSid(sid);
			// Page 1 with size 1 fetches a single contact as a preview, and findSupCount then
			// supplies the full total. Both fields stay unset when the supplier has no contacts.
			List<SRMContact> cons = srmContactDao.findList(sc, 1, 1);
			if(cons != null && !cons.isEmpty()){
				sup.setContact(cons.get(0));
				sup.setContactCount(srmContactDao.findSupCount(sc));
			}
			SRMVisitReport svr = new SRMVisitReport();
			svr.setSid(sid);
			// The visit report preview is scoped to the user and works the same way, taking the
			// first row and then the full count.
			List<SRMVisitReport> srs = srmVisitReportDao.findList(svr, user, 1, 1,false);
			if(srs != null && !srs.isEmpty()){
				sup.setReport(srs.get(0));
				sup.setReportCount(srmVisitReportDao.findCount(svr, user,false));
			}
			return sup;
		}
		
	}

	@Override
	public void shareSupplier(Integer shareUserId, List<Integer> sids)
			throws Exception {
		List<SupplierAccess> accesss = new ArrayList<SupplierAccess>();
		// An id the user can already access is skipped, so sharing the same supplier again adds no
		// new row. The access object is still built for every id.
		for (Integer id : sids) {
			SupplierAccess access = new SupplierAccess();
			access.setUserId(shareUserId);
			access.setParentId(id);
			access.setCreateTime(new Date());
			if(!srmSupplierDao.haveAccess(shareUserId, id)){
				accesss.add(access);
			}
		}
		// All new grants are saved in a single call, even when the list is empty.
		srmSupplierDao.save(accesss);

	}

	@Override
	public List<Province> findAllProvince() throws Exception {
		return srmSupplierDao.findAll(Province.class);
	}

	@Override
	public Integer call(Supplier srmSupplier, String cno) throws Exception {
		// Looks the supplier up through srmContactDao and dials the contact phone on the argument.
		// State 0 counts as success.
		Supplier srmSupplier2 = (Supplier) srmContactDao.findById(Supplier.class, srmSupplier.getId());
		if(srmSupplier2 == null){
			throw new IllegalSqlParameterException("数据异常");
		}else {
			
			Integer state = CallPhone.call(srmSupplier.getContactPhone(), cno);
			
			if(state == 0){
			// hasCall is written only when it is not already 1.
			if(srmSupplier2 != null && srmSupplier2.getHasCall() != null && srmSupplier2.getHasCall() == 1){
				
			}else{
				srmSupplier2.setHasCall(1);
				srmContactDao.update(srmSupplier2);
			}
			
			}
			return state;
		}
	}

	@Override
	public Boolean sendMes(Supplier srmSupplier, TUser user, String content)
			throws Exception {
		Supplier srmSupplier2 = (Supplier) srmContactDao.findById(Supplier.class, srmSupplier.getId());
		if(srmSupplier2 == null){
			throw new IllegalSqlParameterException("数据异常");
		}else{
			// Works like the contact version, except that here the message record is saved before
			// the flag update. Both happen only when sending succeeds.
			Boolean b = SendShortMes.sendMes(srmSupplier.getContactPhone(), content,"sExampleCo_SRM");
			if(b){
				SRMMesRecord smr = new SRMMesRecord();
				smr.setContent(content);
				smr.setPhoneNum(srmSupplier.getContactPhone());
				smr.setSendUser(user.getName());
				smr.setParent("Supplier");
				smr.setSendTime(new Date());
				srmSupplierDao.save(smr);
				if(srmSupplier2.getHasSendMes() == null || srmSupplier2.getHasSendMes() != 1){
					srmSupplier2.setHasSendMes(1);
					srmSupplierDao.update(srmSupplier2);
				}
			}
			return b;
		}
	}

	@Override
	public List<SRMMesRecord> findMesRecords(SRMMesRecord mes) throws Exception {
		return srmMesRecordDao.findAll(mes);
	}

	public SupplierDao getSrmSupplierDao() {
		return srmSupplierDao;
	}

	public void setSrmSupplierDao(SupplierDao srmSupplierDao) {
		this.srmSupplierDao = srmSupplierDao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public ContactDao getSrmContactDao() {
		return srmContactDao;
	}

	public void setSrmContactDao(ContactDao srmContactDao) {
		this.srmContactDao = srmContactDao;
	}

	public SRMMesRecordDao getSrmMesRecordDao() {
		return srmMesRecordDao;
	}

	public void setSrmMesRecordDao(SRMMesRecordDao srmMesRecordDao) {
		this.srmMesRecordDao = srmMesRecordDao;
	}
	

	
	public void setSrmVisitReportDao(VisitReportDao srmVisitReportDao) {
		this.srmVisitReportDao = srmVisitReportDao;
	}

	@Override
	public void updateCallStatus(Supplier supplier) throws Exception {
		// Only callStatus is copied onto the stored supplier.
		Supplier srmSupplier2 = (Supplier) srmSupplierDao.findById(Supplier.class, supplier.getId());
		if(srmSupplier2 == null){
			throw new IllegalSqlParameterException("数据异常");
		}else {
			srmSupplier2.setCallStatus(supplier.getCallStatus());
			srmSupplierDao.update(srmSupplier2);
		}

	}

	@Override
	public Supplier findById(Integer cid) {
		// Returns whatever the DAO's Integer-id lookup yields, with no check of its own.
		return srmSupplierDao.findById(cid);
	}

}
