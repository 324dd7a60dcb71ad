/*
 * Declares operations on a TCainfo record: saving it in four steps along with credit lines,
 * persons, forecast sales and attachments, checking names and customer codes, building approval
 * nodes, submitting it for approval, sending mail, setting codes and ledgers, ERP import, and
 * paging records by status and user.
 */
package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.TCacredit;
import com.braverel.approval.po.TCaforecastSale;
import com.braverel.approval.po.TCainfo;
import com.braverel.approval.po.TCaperson;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.io.File;
import java.util.List;

public interface ICAApprovalService {

	/**
	 * Both checks take the current FlowApprovalProcess and return a boolean, so a caller can
	 * branch on the step it has reached.
	 */
	public boolean checkIsCTApproval(FlowApprovalProcess currentStatus);
	
	public boolean checkIsPMApproval(FlowApprovalProcess currentStatus);
	
	public ApprovalNode buildAN(TCainfo info,TUser createUser) throws Exception;
	
	public TCainfo findSingleInfoById(Integer id) throws Exception;
	
    /**
     * Loads any entity class by the CA info id it belongs to (its caid).
     */
    public <T> T  findObj(Class<T> t,Integer infoId) throws Exception;
	
	/**
	 * The list form of findObj: it returns entities of clazz for the given id.
	 */
	public <E> List<E> findObjList(Class<E> clazz,Integer id) throws Exception;
	
	public ApprovalCondition findApprovalCondition(String subCode,TCainfo info) throws Exception;
	
	public TCainfo saveCAApproval(Integer infoId,String serial,TUser user) throws Exception;
	
	public void sendMail( List<String> mails,TCainfo info,TUser user) throws Exception;	
	
	public void updateCredit(TCainfo info,List<TCacredit> creditList,TUser user) throws Exception;
		
	/**
	 * A stored file is identified by infoId and fileTag, the same pair that saveOrUpdateAttachment
	 * takes.
	 */
	public void deleteFile(Integer infoId,Integer fileTag) throws Exception;
	
	/**
	 * This sets the code and the ledger together; saveInfoLedger below sets only the ledger. Both
	 * are keyed by infoId.
	 */
	public void saveInfoCodeAndLedger(final Integer infoId ,final String code,final String ledger) throws Exception;
	
	public void saveInfoLedger(final Integer infoId ,final String ledger) throws Exception;
	
	public void ImportERP(final Integer infoId) throws Exception;
	
	public void updateCogobuyCustomer(final Integer infoId) throws Exception;
	
	public Pages findPages(TCainfo info,String status,TUser user,int pageNo,int pageSize) throws Exception;
	
	public boolean checkNameAndLicenseNo(TCainfo info) throws Exception;
	
	public boolean checkCustomerCode(String code) throws Exception;
	
	
	/**
	 * 保存第一步的信息
	 * @param info
	 * @param creditList
	 * @param user
	 * @throws Exception
	 */
	public Integer saveOrUpdateBase(TCainfo info,List<TCacredit> creditList,TUser user) throws Exception;

	/**
	 * saveOrUpdateBase returns an Integer and the later steps each take an Integer infoId, so the
	 * returned id can be passed through steps two to four and to attachments.
	 */
	public void saveOrUpdateStepTwo(Integer infoId,TCainfo info,List<TCaperson> persons) throws Exception ;
	
	public void saveOrUpdateStepThree(Integer infoId,TCainfo info) throws Exception ;
	
	public void saveOrUpdateStepFour(final Integer infoId,TCainfo info, List<TCaforecastSale> forecastSales) throws Exception ;
	
	public void saveOrUpdateAttachment(Integer infoId,File file,final String fileName,final Integer fileTag) throws Exception;

	public boolean ownpaymentdays(Integer id);
	
	/**
	 * The counterpart of buildAsListForScf in IApprovalService, but it returns FlowApprovalProcess
	 * entries.
	 */
	public List<FlowApprovalProcess> buildFapListForScf(Integer mainId,TUser createUser) throws Exception;
	
	/**
	 * The returned user can be passed to createPMNode to build that user's node.
	 */
	public TUser findPMByInfoId(Integer infoId) throws Exception;
	/**
	 * Builds a PM node for the given PM user; use it with findPMByInfoId.
	 */
	public ApprovalNode createPMNode(TUser pm)throws Exception;
	
	/**
	 * 检测是否是登录到正本系统，并子对返回的xml进行解析(orgnameID,orgnameText)
	 * @param info
	 * @throws Exception
	 */
	public boolean isTerminal(TCainfo info)throws Exception;
	
	public void saveIsOriginalReg(final TCainfo info) throws Exception ;
}
