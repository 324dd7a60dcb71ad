package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.CustomerAccountAddition;
import com.braverel.approval.po.CustomerAccountBank;
import com.braverel.approval.po.CustomerAccountCompanyEstate;
import com.braverel.approval.po.CustomerAccountCompanyProperty;
import com.braverel.approval.po.CustomerAccountCompanyType;
import com.braverel.approval.po.CustomerAccountCredit;
import com.braverel.approval.po.CustomerAccountForecastSale;
import com.braverel.approval.po.CustomerAccountHistorySell;
import com.braverel.approval.po.CustomerAccountInfo;
import com.braverel.approval.po.CustomerAccountPayment;
import com.braverel.approval.po.CustomerAccountPerson;
import com.braverel.approval.po.CustomerAccountSupplier;
import com.braverel.approval.po.CustomerAccountTrading;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.io.File;
import java.util.List;

/**
 * Service contract for the multi-step customer account form. Steps two to four are keyed by the
 * infoId that saveStepOne returns, so step one must run first.
 */
public interface ICustomerAccountService {
	/**
	 * Type code for customer account forms. Anything that matches records by this type code
	 * depends on the exact value.
	 */
	public static final String TYYPE_CODE="CA";
	/**
	 * Fixed key string passed through this service. Callers compare against it by value, so a
	 * change must be made everywhere it is used.
	 */
	public static final String OFFICE = "office";
	
	/**
	 * Returns customer account records; every method here declares a checked Exception that
	 * callers must handle.
	 */
	public List<CustomerAccountInfo> findNormal() throws Exception;
	
	/**
	 * Generic lookup of one related record of the given class for an info id. The return type is
	 * fixed by the class argument, so no cast is needed.
	 */
	public <T> T findObj(Class<T> t,Integer customerAccountId)throws Exception;
	
	/**
	 * Like findObj, but also takes a primary key and a fetch property naming what to load with the
	 * record. Both id and customerAccountId identify the target.
	 */
	public <T> T findObjectFetch(Class<T> t,String fectchName,Integer id, Integer customerAccountId)throws Exception;
	
	/**
	 * Generic list lookup of records of the given class for one info id. Unlike the five-argument
	 * findList, this one is not paged.
	 */
	public <T> List<T> findList(Class<T> t,Integer customerAccountId)throws Exception;
	
	/**
	 * 保存第一步
	 * @param customerAccountInfo
	 * @param customerAccountPersons
	 * @param customerAccountAddition
	 * @return infoId
	 * @throws Exception
	 */
	public Integer saveStepOne(CustomerAccountInfo customerAccountInfo,List<CustomerAccountPerson> customerAccountPersons,CustomerAccountAddition customerAccountAddition)throws Exception;
	
	/**
	 * 保存第二步
	 * @param customerAccountId
	 * @param customerAccountCompanyProperty
	 * @param customerAccountCompanyType
	 * @param customerAccountCompanyEstate
	 * @throws Exception
	 */
	public void saveStepTwo(Integer customerAccountId,CustomerAccountCompanyProperty customerAccountCompanyProperty,CustomerAccountCompanyType customerAccountCompanyType,CustomerAccountCompanyEstate customerAccountCompanyEstate)throws Exception;
	
	/**
	 * 保存第三步
	 * @param customerAccountId
	 * @param customerAccountHistorySells
	 * @param customerAccountBank
	 * @param customerAccountAddition
	 * @throws Exception
	 */
	public void saveStepThree(Integer customerAccountId,List<CustomerAccountHistorySell> customerAccountHistorySells,CustomerAccountBank customerAccountBank,CustomerAccountAddition customerAccountAddition)throws Exception;

	/**
	 * 保存第四步
	 * @throws Exception
	 */
	public void saveStepFour(Integer customerAccountId, CustomerAccountInfo info, List<Integer> poList, List<Integer> invoiceList, 
			CustomerAccountTrading customerAccountTrading, List<CustomerAccountForecastSale> customerAccountForecastSales, CustomerAccountCredit customerAccountCredit, 
			CustomerAccountPayment payment, Integer paymentDate, List<Integer> dayNum, Integer accountDay)throws Exception;
	
	/**
	 * 更新附件有关信息
	 * @param infoId
	 * @param file
	 * @param fileName
	 * @param fileTag
	 * @throws Exception
	 */
	public void saveOrUpdateAttachment(Integer infoId,File file,String fileName,Integer fileTag)throws Exception;
	/**
	 * 通过客户账户创建填写的信息,相应的选择相应的流程小类
	 * @param info
	 * @return
	 * @throws Exception
	 */
	public String findFlowSubCod(CustomerAccountInfo info)throws Exception;
	
	/**
	 * 通过信息ID，确定供应商信息
	 * @return
	 * @throws Exception
	 */
	public List<CustomerAccountSupplier> findSupplier(Integer infoId) throws Exception;
	
	/**
	 * 更新POJO信息
	 * @param obj
	 * @throws Exception
	 */
	public void saveOrUpdateObject(Object obj)throws Exception;
	
	/**
	 * 更新CustomerAccountCredit信息
	 * @param user
	 * @param customerAccountCredit
	 * @return
	 * @throws Exception
	 */
	public CustomerAccountCredit updateCredit(CustomerAccountCredit customerAccountCredit,TUser user)throws Exception;
	
	/**
	 * 通过审批单ID
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public CustomerAccountInfo findInfo(Integer id)throws Exception;
	
	/**
	 * 通过信息返回审批条件
	 * @param info
	 * @return
	 * @throws Exception
	 */
	public ApprovalCondition findApprovalConditionByInfo(CustomerAccountInfo info)throws Exception;
	
	/**
	 * 通过信息ID，找到单一的信息
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public CustomerAccountInfo findSingleInfo(Integer id)throws Exception;
	
	/**
	 * Sends a create or update notice about the given form to the listed addresses, with the
	 * supplied text as the action named in the body.
	 */
	public void sendMailForCreateOrUpdate(List<String> mails, TUser user,CustomerAccountInfo info,String action)throws Exception;
	
	/**
	 * 通过审批中心Page中的方式，确定符合条件的审批单列表Page
	 * @param info
	 * @param status
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(CustomerAccountInfo info,String status,TUser user,int pageNo,int pageSize)throws Exception;
	
	/**
	 * Counts the forms that findPages and findList would return for the same info filter, status and
	 * user. Keep the three filters in step so totals match pages.
	 */
	public Long findCount(CustomerAccountInfo customerAccountInfo,String status,TUser user)throws Exception;
	
	/**
	 * Returns one page of matching forms as a plain list, with the same filter arguments as
	 * findPages and findCount.
	 */
	public List<CustomerAccountInfo> findList(CustomerAccountInfo customerAccountInfo,String status,TUser user,int pageNo,int pageSize)throws Exception;
}
