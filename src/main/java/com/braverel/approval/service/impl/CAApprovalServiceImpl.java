/*
 * Stores customer account-opening applications and submits them for approval. The form is saved in
 * steps onto one TCainfo record: base data with credit lines, then contacts and persons, business
 * nature, sales forecast and attachments. Submission builds an ApprovalNode from the info and its
 * credits and asks the flow service for a process list, retrying once without the all-CBD
 * condition when none matches. It then saves the process, credit history records and a
 * weixinApprovalService entry. Paging, duplicate checks, ledger links and mail all read the same
 * record by id, and every collaborator arrives through a setter that must run before use.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.CAApprovalDao;
import com.braverel.approval.dao.FlowApprovalDao;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.CAApprovalStatuss;
import com.braverel.approval.po.Constants;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalConstants.AppDefNodes;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.TCaConstants;
import com.braverel.approval.po.TCaattachment;
import com.braverel.approval.po.TCacredit;
import com.braverel.approval.po.TCacreditRecord;
import com.braverel.approval.po.TCaforecastSale;
import com.braverel.approval.po.TCainfo;
import com.braverel.approval.po.TCaledger;
import com.braverel.approval.po.TCaperson;
import com.braverel.approval.service.ICAApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.IPersonService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CAApprovalServiceImpl implements ICAApprovalService{

	/**
	 * Read only by buildAN to load credits; every other read and write goes through
	 * custAApprovalDao.
	 */
	private FlowApprovalDao flowApprovalDao;
	private CAApprovalDao custAApprovalDao;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private MailUtils mailUtil;
	private IPersonService personService;
	private IWeixinApprovalService weixinApprovalService;
	/**
	 * Used only by buildFapListForScf to resolve its three fixed approvers by email.
	 */
	private IUserService userService;
	
	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}
	public void setPersonService(IPersonService personService) {
		this.personService = personService;
	}
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}
	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}
	public void setCustAApprovalDao(CAApprovalDao custAApprovalDao) {
		this.custAApprovalDao = custAApprovalDao;
	}

	@Override
	public boolean checkIsCTApproval(FlowApprovalProcess currentStatus) {
		if (currentStatus==null||StringUtil.isEmpty(currentStatus.getApprovalStatus()))
			return false;
		else{
			if (
					CAApprovalStatuss.APPROVAL_CT.getCode().equals(currentStatus.getApprovalStatus())
					||
					CAApprovalStatuss.APPROVAL_CTVP.getCode().equals(currentStatus.getApprovalStatus())
				) 
				return true;
			else 
				return false;
		}
	}
	
	@Override
	public boolean checkIsPMApproval(FlowApprovalProcess currentStatus) {
		if (currentStatus==null||StringUtil.isEmpty(currentStatus.getApprovalStatus()))
			return false;
		else{
			if (
					CAApprovalStatuss.APPROVAL_PM.getCode().equals(currentStatus.getApprovalStatus())
				) 
				return true;
			else 
				return false;
		}
	}

	@Override
	public TCainfo findSingleInfoById(Integer id) throws Exception {
		return custAApprovalDao.findSingleInfoById(id);
	}
	@Override
	public <T>T findObj(Class<T> t,Integer infoId)throws Exception {
		return custAApprovalDao.findObject(t,infoId);
	}
	@Override
	public <T>List<T> findObjList(Class<T> t,Integer infoId)throws Exception {
		return custAApprovalDao.findObjList(t,infoId);
	}

	@Override
	public ApprovalCondition findApprovalCondition(String subCode, TCainfo info)
			throws Exception {
		
		Integer officeId=personService.findOfficeByPerson(info.getPersonId());
		List<String> pls=custAApprovalDao.findCACreditProductLine(info.getId());
		
		ApprovalCondition condition = new ApprovalCondition();
		condition.setSubCode(subCode);
		condition.setTypeCode(AppType.CA.getTypeCode());
		condition.setParent(AppType.CA.getParentName());
		condition.setParentId(info.getId());
		condition.setBuId(info.getBuId());
		condition.setOfficeId(officeId);
		condition.setProductLineNameList(pls);
		condition.setNewAuthority(true);
		condition.setCaApproval(true);
		
		return condition;
	}
	
	@Override
	public TCainfo saveCAApproval(Integer infoId, String serial, TUser user)
			throws Exception {
		
		TCainfo info=custAApprovalDao.findSingleInfoById(infoId);
		if (info == null) {
			throw new IllegalSqlParameterException("基本信息不存在，请联系管理员");
		}

		List<FlowApprovalProcess> fapList = null;
		// findPMByInfoId can return null, an empty TUser with no id, or a real PM, so both checks
		// are needed to take the PM branch.
		TUser pm = this.findPMByInfoId(infoId);
		ApprovalNode an = buildAN(info, user);
		// Only terminal customers with a known PM get the extra PM node passed to the two-argument
		// findFap; all others use the plain flow lookup.
		if(pm != null && pm.getId() != null && isTerminal(info)){
			//特殊选人
			ApprovalNode pmNode = this.createPMNode(pm);
			fapList = flowApprovalService.findFap(an, pmNode);
			// When an all-CBD flow (condition1 Y) has no match, the lookup is retried once with
			// condition1 cleared, falling back to the general flow for the same node.
			if((fapList == null || fapList.isEmpty()) && "Y".equals(an.getCondition1())){
				an.setCondition1(null);
				fapList = flowApprovalService.findFap(an, pmNode);
			}
		}else{
			//原始选人
			fapList = flowApprovalService.findFap(an);
			if((fapList == null || fapList.isEmpty()) && "Y".equals(an.getCondition1())){
				an.setCondition1(null);
				fapList = flowApprovalService.findFap(an);
			}
		}
		
		if (fapList == null || fapList.isEmpty()) {
			throw new IllegalSqlParameterException("流程不存在，请联系管理员！");
		} else {
			// Marks the info submitted and typed as an add; saveOrUpdateBase sets caStatus back to
			// no on any later step-one edit.
			info.setCaStatus(TCaConstants.BYTE_YES);
			info.setUpdateTime(new Date());
			info.setType(TCaConstants.TYPE_ADD);
			info.setSerial(serial);
			custAApprovalDao.saveOrUpdate(info);
			List<TCacredit> creditList=custAApprovalDao.findObjList(TCacredit.class, infoId);
			// Credits are snapshotted as ADD history before the process rows and the weixin entry
			// are saved.
			addCacreditRecord(info, creditList, TCaConstants.ADD, user);
			flowApprovalProcessService.save(fapList);
			weixinApprovalService.saveOrUpdate(AppType.CA.getParentName(), infoId);
		}
		return info;
	}
	
	private void addCacreditRecord(TCainfo info,List<TCacredit> creditList,Integer done,TUser user) throws Exception{
		// Null info, credits or user, or an empty credit list, writes nothing.
		if (info==null||creditList==null||creditList.isEmpty()||user==null) {
			return;
		}
		List<TCacreditRecord> recordList=new ArrayList<TCacreditRecord>();
		for (TCacredit credit : creditList) {
			TCacreditRecord record= new TCacreditRecord(credit, done, user);
			// Each record takes the currency name and overall credit from the info, not from its
			// own credit row, so all records of one call share those two values.
			record.setCurrencyName(info.getCurrencyName());
			record.setCredit(info.getCredit());
			recordList.add(record);
		}
		if (recordList==null||recordList.isEmpty()) {
			return;
		}
		custAApprovalDao.saveOrUpdateAll(recordList);
	}

	@Override
	public void sendMail(List<String> mails, TCainfo info, TUser user)
			throws Exception {
		if (mails == null || mails.isEmpty() || info == null)
			return;
		
		Map<Object,Object> map =new HashMap<Object, Object>();
		map.put("info",info);
		map.put("creditList", this.findObjList(TCacredit.class, info.getId()));
		map.put("title", info.getCreateUserName()+"的客户开户申请需要您处理");
		
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setTitle("客户开户审批申请");
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTemplate("defaultCA.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the acting user only when that user has a non-empty mail address.
		if(user != null && !StringUtil.isEmpty(user.getUserMail())){
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		
		// Send failures are printed and swallowed, so callers never see a mail error.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateCredit(TCainfo info,List<TCacredit> creditList,TUser user)
			throws Exception {
		if (info == null||info.getId()==null) {
			throw new IllegalSqlParameterException("数据验证失败，请截屏并联系管理员");
		}
		TCainfo infoFind=custAApprovalDao.findSingleInfoById(info.getId());
		if (infoFind == null) {
			throw new IllegalSqlParameterException("基本信息不存在，请联系管理员");
		}
		infoFind.setCredit(info.getCredit());
		infoFind.setCurrencyCode(info.getCurrencyCode());
		infoFind.setCurrencyName(info.getCurrencyName());
		infoFind.setUpdateTime(new Date());
		custAApprovalDao.saveOrUpdate(infoFind);
		
		// Delete comes before save so the given list becomes the full credit set; an empty list
		// leaves the info with no credits and writes no history.
		custAApprovalDao.delObj(TCacredit.class, info.getId());
		for (TCacredit credit : creditList) {
			// Null entries are skipped here but still passed to saveOrUpdateAll and
			// addCacreditRecord.
			if(credit != null) credit.setCaid(info.getId());
		}
		custAApprovalDao.saveOrUpdateAll(creditList);
		addCacreditRecord(infoFind, creditList, TCaConstants.CHANGE, user);
	}

	@Override
	public void deleteFile(Integer infoId, Integer fileTag) throws Exception {
		TCaattachment attachment=this.findObj(TCaattachment.class, infoId);
		// No attachment row means there is no slot to clear.
		if (attachment==null) {
			return;
		}
		// Each tag clears one file slot and its display name. Tag 9 clears the proxy slot; tags 3
		// and any unlisted value clear the roc slot. The stored file on disk is not removed here. A null fileTag throws
		// on unboxing.
		switch (fileTag) {
		case 1:
			attachment.setBrc(null);
			attachment.setBrcName(null);
			break;
		case 2:
			attachment.setRoc(null);
			attachment.setRocName(null);
			break;
		case 4:
			attachment.setBusinessLicense(null);
			attachment.setBusinessLicenseName(null);
			break;
		case 5:
			attachment.setTaxLicense(null);
			attachment.setTaxLicenseName(null);
			break;
		case 6:
			attachment.setOcc(null);
			attachment.setOccName(null);
			break;
		case 7:
			attachment.setBankInfo(null);
			attachment.setBankInfoName(null);
			break;
		case 8:
			attachment.setCp(null);
			attachment.setCpName(null);
			break;
		case 9:
			attachment.setProxy(null);
			attachment.setProxyName(null);
			break;
		default:
			attachment.setRoc(null);
			attachment.setRocName(null);
			break;
		}
		custAApprovalDao.saveOrUpdate(attachment);
	}

	@Override
	public void saveInfoCodeAndLedger(Integer infoId, String code,String ledger) throws Exception {
		custAApprovalDao.updateInfoCodeAndLedger(infoId, code);
		List<TCaledger> caLedgerList = this.findObjList(TCaledger.class, infoId);
		if (caLedgerList!=null&&!caLedgerList.isEmpty()) {
			for(TCaledger cl : caLedgerList){
				// equals is called on ledger, so ledger must be non-null whenever rows exist.
				if(ledger.equals(cl.getLedger())){
					return;
				}
			}
		}
		TCaledger caLedger=new TCaledger();
		caLedger.setCaid(infoId);
		caLedger.setLedger(ledger);
		custAApprovalDao.saveOrUpdate(caLedger);
		
	}
	
	@Override
	public void saveInfoLedger(Integer infoId,String ledger) throws Exception {

		List<TCaledger> caLedgerList = this.findObjList(TCaledger.class, infoId);
		if (caLedgerList!=null&&!caLedgerList.isEmpty()) {
			for(TCaledger cl : caLedgerList){
				if(ledger.equals(cl.getLedger())){
					return;
				}
			}
		}
		TCaledger caLedger=new TCaledger();
		caLedger.setCaid(infoId);
		caLedger.setLedger(ledger);
		custAApprovalDao.saveOrUpdate(caLedger);
		
	}

	@Override
	public void ImportERP(Integer infoId) throws Exception {
		System.out.println("****************客户开户调用导入ERP存储过程、ID："+infoId+"*******************************");
	}

	@Override
	public Pages findPages(TCainfo info,String status, TUser user, int pageNo,
			int pageSize) throws Exception {
		Pages pages=new Pages();
		Long count=new Long(0);
		if (StringUtil.isEmpty(status)||status.equals("P")) {
			count=custAApprovalDao.findPendingCount(info, user);
			// The list is fetched only for a positive count, so with a count of 0 the Pages keeps
			// count 0 and no list.
			if (count>0L) {
				pages.setList(custAApprovalDao.findPendingList(info, user,pageNo,pageSize));
			}
		}
		else{
			if (user.isSuperManager()||user.isModuleAdministrator(AppType.CA.getTypeCode())) {
				count=custAApprovalDao.findSupCount(info);
				if (count>0L) {
					pages.setList(custAApprovalDao.findSupList(info,pageNo,pageSize));
				}
			} else {
				count=custAApprovalDao.findAllCount(info, user);
				if (count>0L) {
					pages.setList(custAApprovalDao.findAllList(info, user,pageNo,pageSize));
				}
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public boolean checkNameAndLicenseNo(TCainfo info) throws Exception {
		List<TCainfo> list=custAApprovalDao.checkNameAndLicenseNo(info);
		if (list!=null&&!list.isEmpty()) {
			return true;
		}
		return false;
	}
	@Override
	public boolean checkCustomerCode(String  code) throws Exception {
		List<TCainfo> list=custAApprovalDao.checkCustomerCode(code);
		if (list!=null&&!list.isEmpty()) {
			return true;
		}
		return false;
	}
	@Override
	public Integer saveOrUpdateBase(TCainfo info,
			List<TCacredit> creditList, TUser user) throws Exception {
		if (user==null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		TCainfo updateInfo=custAApprovalDao.findSingleInfoById(info.getId());
		Date nowDate = new Date();
		if (updateInfo==null) {
			info.setCreateTime(nowDate);
			info.setUpdateTime(nowDate);
			info.setCreateUserId(user.getId());
			info.setCreateUserName(user.getName());
			info.setCaStatus(TCaConstants.BYTE_NO);
			info.setIsDelete(TCaConstants.BYTE_NO);
			custAApprovalDao.saveOrUpdate(info);
		}
		else{
			updateInfo.setUpdateTime(nowDate);
			updateInfo.setCaStatus(TCaConstants.BYTE_NO);
			updateInfo.setIsDelete(TCaConstants.BYTE_NO);
			updateInfo.setCompanyType(info.getCompanyType());
			updateInfo.setCompanyEnName(info.getCompanyEnName());
			updateInfo.setCompanyName(info.getCompanyName());
			updateInfo.setLicenseNo(info.getLicenseNo());
			updateInfo.setLicenseValidity(info.getLicenseValidity());
			updateInfo.setLastRhpj(info.getLastRhpj());
			updateInfo.setRegisteredCapital(info.getRegisteredCapital());
			updateInfo.setRcCurrencyCode(info.getRcCurrencyCode());
			updateInfo.setRcCurrencyName(info.getRcCurrencyName());
			updateInfo.setPaidUpCapital(info.getPaidUpCapital());
			updateInfo.setRegistration(info.getRegistration());
			updateInfo.setCurrencyCode(info.getCurrencyCode());
			updateInfo.setCurrencyName(info.getCurrencyName());
			updateInfo.setCredit(info.getCredit());
			updateInfo.setBondingCompanyName(info.getBondingCompanyName());
			updateInfo.setBondingCompanyEnName(info.getBondingCompanyEnName());
			updateInfo.setBcLicenseNo(info.getBcLicenseNo());
			updateInfo.setBcLicenseValidity(info.getBcLicenseValidity());
			updateInfo.setBcLastRhpj(info.getBcLastRhpj());
			updateInfo.setBcRegisteredCapital(info.getBcRegisteredCapital());
			updateInfo.setBcRcCurrencyCode(info.getBcRcCurrencyCode());
			updateInfo.setBcRcCurrencyName(info.getBcRcCurrencyName());
			updateInfo.setBcPaidUpCapital(info.getBcPaidUpCapital());
			
			updateInfo.setCustomerPaymentTime(info.getCustomerPaymentTime());
			updateInfo.setPaymentForDay(info.getPaymentForDay());
			updateInfo.setCustomerLiZhang(info.getCustomerLiZhang());
			updateInfo.setPaymentBegin(info.getPaymentBegin());
			updateInfo.setPaymentMethod(info.getPaymentMethod());
			updateInfo.setNeedVat(info.getNeedVat());
			updateInfo.setBankName(info.getBankName());
			updateInfo.setBankAddress(info.getBankAddress());
			updateInfo.setBankAccountName(info.getBankAccountName());
			updateInfo.setBankAccount(info.getBankAccount());
			updateInfo.setBankTin(info.getBankTin());
			updateInfo.setBankVatNumber(info.getBankVatNumber());
			updateInfo.setBankTel(info.getBankTel());
			
			custAApprovalDao.saveOrUpdate(updateInfo);
		}
		// Credits are replaced wholesale and keyed by info.getId() in both branches; the same id
		// is returned to the caller.
		custAApprovalDao.delObj(TCacredit.class, info.getId());
		for (TCacredit credit : creditList) {
			// Each credit also inherits the business company and clearing currency from the
			// submitted info.
			credit.setCaid(info.getId());
			credit.setBusinessCompany(info.getBusinessCompany());
			credit.setClearingCurrency(info.getClearingCurrency());
		}
		custAApprovalDao.saveOrUpdateAll(creditList);
		return info.getId();
	}
	@Override
	public void saveOrUpdateStepTwo(Integer infoId, TCainfo info,
			List<TCaperson> persons) throws Exception {
		TCainfo updateInfo=custAApprovalDao.findSingleInfoById(infoId);
		if (updateInfo==null) {
			throw new IllegalSqlParameterException("基本信息不存在，请联系管理员");
		}
		updateInfo.setContactsName(info.getContactsName());
		updateInfo.setContactsTel(info.getContactsTel());
		updateInfo.setProvinceId(info.getProvinceId());
		updateInfo.setProvinceName(info.getProvinceName());
		updateInfo.setCityId(info.getCityId());
		updateInfo.setCityName(info.getCityName());
		updateInfo.setCompanyAddress(info.getCompanyAddress());
		updateInfo.setFoundedTime(info.getFoundedTime());
		updateInfo.setEmployeeNum(info.getEmployeeNum());
		updateInfo.setInvestor(info.getInvestor());
		updateInfo.setFieldScale(info.getFieldScale());
		updateInfo.setAnnualSales(info.getAnnualSales());
		updateInfo.setMajorProduct(info.getMajorProduct());
		updateInfo.setMajorCus(info.getMajorCus());
		updateInfo.setIndustryPosition(info.getIndustryPosition());
		updateInfo.setChance(info.getChance());
		custAApprovalDao.saveOrUpdate(updateInfo);
		custAApprovalDao.delObj(TCaperson.class, infoId);
		for (TCaperson person : persons) {
			// Null persons are skipped when setting caid but stay in the list that is saved.
			if(person != null) person.setCaid(infoId);
		}
		custAApprovalDao.saveOrUpdateAll(persons);
	}
	@Override
	public void saveOrUpdateStepThree(Integer infoId, TCainfo info)
			throws Exception {
		TCainfo updateInfo=custAApprovalDao.findSingleInfoById(infoId);
		if (updateInfo==null) {
			throw new IllegalSqlParameterException("基本信息不存在，请联系管理员");
		}
		updateInfo.setNatureOfBusiness(info.getNatureOfBusiness());
		updateInfo.setNobCounry(info.getNobCounry());
		updateInfo.setNobRatio(info.getNobRatio());
		updateInfo.setNobOther(info.getNobOther());
		updateInfo.setTypeOfCompany(info.getTypeOfCompany());
		updateInfo.setTocOther(info.getTocOther());
		updateInfo.setTocPlace(info.getTocPlace());
		updateInfo.setTocMum(info.getTocMum());
		custAApprovalDao.saveOrUpdate(updateInfo);
	}
	@Override
	public void saveOrUpdateStepFour(Integer infoId, TCainfo info,
			List<TCaforecastSale> forecastSales) throws Exception {
		TCainfo updateInfo=custAApprovalDao.findSingleInfoById(infoId);
		if (updateInfo==null) {
			throw new IllegalSqlParameterException("基本信息不存在，请联系管理员");
		}
		updateInfo.setPersonId(info.getPersonId());
		updateInfo.setPersonName(info.getPersonName());
		updateInfo.setBuId(info.getBuId());
		updateInfo.setBuName(info.getBuName());
		updateInfo.setRemark(info.getRemark());
		updateInfo.setSupplyChainFinance(info.getSupplyChainFinance());
		updateInfo.setAgentPurchasing(info.getAgentPurchasing());
	
		updateInfo.setDeliveryPoints(info.getDeliveryPoints());
		updateInfo.setDeliveryType(info.getDeliveryType());
		updateInfo.setDeliveryCompany(info.getDeliveryCompany());
		custAApprovalDao.saveOrUpdate(updateInfo);
		custAApprovalDao.delObj(TCaforecastSale.class, infoId);
		for (TCaforecastSale forecastSale : forecastSales) {
			if(forecastSale != null) forecastSale.setCaid(infoId);
		}
		custAApprovalDao.saveOrUpdateAll(forecastSales);
	}
	@Override
	public void saveOrUpdateAttachment(Integer infoId, File file,
			String fileName, Integer fileTag) throws Exception {
		TCaattachment attachment=this.findObj(TCaattachment.class, infoId);
		if (attachment==null) {
			attachment=new TCaattachment();
			attachment.setCaid(infoId);
		}
		// The stored name is "approval_" plus a random number plus the original extension.
		// A fileName with no dot gets no extension.
		String saveName ="approval_"+CommonUtil.getRandomNumber()+(fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf(".")));
		// The file is written to disk before the slot is set, so a write failure throws before the
		// row is saved.
		FileUtil.saveFile(file, Constants.getFileRootDir()+"/"+saveName);
		// Tags map to the same slots here as in deleteFile. Tag 9 sets the
		// proxy, while 3 and unknown tags fall back to the roc slot.
		switch (fileTag) {
			case 1:
				attachment.setBrc(saveName);
				attachment.setBrcName(fileName);
				break;
			case 2:
				attachment.setRoc(saveName);
				attachment.setRocName(fileName);
				break;
			case 4:
				attachment.setBusinessLicense(saveName);
				attachment.setBusinessLicenseName(fileName);
				break;
			case 5:
				attachment.setTaxLicense(saveName);
				attachment.setTaxLicenseName(fileName);
				break;
			case 6:
				attachment.setOcc(saveName);
				attachment.setOccName(fileName);
				break;
			case 7:
				attachment.setBankInfo(saveName);
				attachment.setBankInfoName(fileName);
				break;
			case 8:
				attachment.setCp(saveName);
				attachment.setCpName(fileName);
				break;
			case 9:
				attachment.setProxy(saveName);
				attachment.setProxyName(fileName);
				break;
			default:
				attachment.setRoc(saveName);
				attachment.setRocName(fileName);
				break;
		}
		custAApprovalDao.saveOrUpdate(attachment);
	}
	@Override
	public void updateCogobuyCustomer(Integer infoId) throws Exception {
		if (infoId==null) {
			return;
		}
		TCainfo info=this.findSingleInfoById(infoId);
		if (info!=null&&info.getCusTempId()!=null) {
			custAApprovalDao.updateCusTemp(info.getCusTempId(),3);
		}
	}
	
	@Override
	public boolean ownpaymentdays(Integer id) {
		if (id==null) {
			return false;
		}
		try {
			List<TCacredit> cacreditlist=custAApprovalDao.findObjList(TCacredit.class,id);
			if(cacreditlist != null && !cacreditlist.isEmpty()){
				// true as soon as one credit is not CBD
				for (TCacredit credit : cacreditlist) {
					if(!"CBD".equals(credit.getPeriodType())){
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	@Override
	public List<FlowApprovalProcess> buildFapListForScf(Integer mainId, TUser createUser) throws Exception {
		
		if(createUser == null) return null;

		TUser vp = userService.findByEmail("vp.approver@corp.example");
		TUser sct = userService.findByEmail("sct.approver@corp.example");
		TUser erp = userService.findByEmail("erp.approver@corp.example");
		
		if(vp == null || sct == null || erp == null){
			return null;
		}
		
		List<FlowApprovalProcess> list = new ArrayList<>();		
		Date now = new Date();
		//提交
		FlowApprovalProcess flowSub = new FlowApprovalProcess(AppType.CA.getParentName(), mainId, AppType.CA.getTypeCode(), "def", 1, now, createUser, 
							            AppDefNodes.START.getNodeCode(), AppDefNodes.START.getNodeName(), "S", null, null);
		list.add(flowSub);
		
		//SVP审批
		FlowApprovalProcess flowSVP = new FlowApprovalProcess(AppType.CA.getParentName(), mainId, AppType.CA.getTypeCode(), "def", 2, now, vp, 
								CAApprovalStatuss.APPROVAL_SVP.getCode(), CAApprovalStatuss.APPROVAL_SVP.getFlowStatusName(), "N", null, null);
		list.add(flowSVP);
		
		//CTVP审批
		FlowApprovalProcess flowSCT = new FlowApprovalProcess(AppType.CA.getParentName(), mainId, AppType.CA.getTypeCode(), "def", 3, now, sct, 
								CAApprovalStatuss.APPROVAL_CTVP.getCode(), CAApprovalStatuss.APPROVAL_CTVP.getFlowStatusName(), "N", null, null);
		list.add(flowSCT);
		
		//ERP审批
		FlowApprovalProcess flowERP = new FlowApprovalProcess(AppType.CA.getParentName(), mainId, AppType.CA.getTypeCode(), "def", 4, now, erp, 
								CAApprovalStatuss.APPROVAL_ERP.getCode(), CAApprovalStatuss.APPROVAL_ERP.getFlowStatusName(), "N", null, null);
		list.add(flowERP);
		
		
		//完结
		FlowApprovalProcess flowDone = new FlowApprovalProcess(AppType.CA.getParentName(), mainId, AppType.CA.getTypeCode(), "def", 5, now, null, 
								AppDefNodes.DONE.getNodeCode(), AppDefNodes.DONE.getNodeName(), "E", null, null);
		list.add(flowDone);
		
		if(list == null || list.isEmpty()){
			return null;
		}
		
		return list;
	}
	
	public void setUserService(IUserService userService) {
		this.userService = userService;
	}
	public void setFlowApprovalDao(FlowApprovalDao flowApprovalDao) {
		this.flowApprovalDao = flowApprovalDao;
	}
	@Override
	public ApprovalNode buildAN(TCainfo info,TUser createUser) throws Exception {
		if(createUser.getId() == null || StringUtil.isEmpty(createUser.getNickName())){
			return null;
		}
		if(info==null||info.getId()==null){
			return null;
		}
		
		if(info.getId() == null){
			return null;
		}
		
		ApprovalNode an=new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(info.getId());
		an.setParentName(AppType.CA.getParentName());
		an.setType(AppType.CA.getTypeCode());
		
		// IsAllCBD becomes Y only when credits exist and every period type is CBD. An empty list
		// leaves flag false, giving N. For example, [CBD, CBD] gives Y, while [CBD, anything else]
		// gives N.
		String IsAllCBD="N";
		List<TCacredit> Cacreditlist = flowApprovalDao.findObjList(TCacredit.class, info.getId());
		if(Cacreditlist != null){
			boolean flag = false;
			for (TCacredit credit : Cacreditlist) {
				if( !credit.getPeriodType().equals("CBD") ) {
					flag = false;
					break;
				}
				flag = true;
			}
			if(flag) IsAllCBD="Y";
		}
		if("Y".equals(IsAllCBD)) an.setCondition1("Y");
		// Supply-chain finance or agent purchasing overrides the CBD condition by clearing
		// condition1. Finance sets condition5 and wins when both are Y; otherwise purchasing sets
		// condition6.
		if("Y".equals(info.getSupplyChainFinance()) || "Y".equals(info.getAgentPurchasing())){
			an.setCondition1(null);
			if("Y".equals(info.getSupplyChainFinance())){
				an.setCondition5("Y");
			}else if("Y".equals(info.getAgentPurchasing())){
				an.setCondition6("Y");
			}
		}else{
			// Only when neither flag is Y does the applicant person become the node's employee.
			an.setEmployee(info.getPersonId());
		}
		return an;
	}
	@Override
	public TUser findPMByInfoId(Integer infoId) throws Exception {
		List<TCacredit> cacredits = this.findObjList(TCacredit.class, infoId);
		TUser pm = new TUser();
		if(cacredits != null && !cacredits.isEmpty()){
			for (TCacredit tCacredit : cacredits) {
				if(!StringUtil.isEmpty(tCacredit.getProductLine())){
					pm = custAApprovalDao.findPMByProductLine(tCacredit.getProductLine());
					if(pm != null) return pm;
				}
			}
			
		}
		return pm;
	}
	@Override
	public ApprovalNode createPMNode(TUser pm) throws Exception {
		// Returns null when pm or its nickname is missing. Otherwise it returns a CA node with a
		// fixed code and name, sort value 0.1, and the PM as both user and node user nickname.
		if(pm == null || pm.getNickName() == null) return null;
		ApprovalNode approvalNode = new ApprovalNode();
		approvalNode.setType(AppType.CA.getTypeCode());
		approvalNode.setNodeUser(pm.getNickName());
		approvalNode.setNodeSort(0.1);
		approvalNode.setNodeName("PM审批");
		approvalNode.setNodeCode("newCa_pm");
		approvalNode.setUser(pm);
		return approvalNode;
	}
	@Override
	public boolean isTerminal(TCainfo info) throws Exception {
		// True when typeOfCompany contains the marker text as a substring anywhere in the value;
		// null or empty gives false.
		if(info != null && !StringUtil.isEmpty(info.getTypeOfCompany()) && info.getTypeOfCompany().contains("终端客户")) return true;
		return false;
	}
	@Override
	public void saveIsOriginalReg(TCainfo info) throws Exception {
		// Rejects a missing info, id or flag, then loads the stored row by id and updates only
		// isOriginalReg.
		if(info == null||info.getId()==null||info.getIsOriginalReg() ==null){
			throw new IllegalSqlParameterException("参数有误");
		}
		TCainfo newInfo = (TCainfo) custAApprovalDao.findById(TCainfo.class, info.getId());
		newInfo.setIsOriginalReg(info.getIsOriginalReg());
		custAApprovalDao.update(newInfo);
	}
}
