package com.braverel.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TCogoBuyCusBaseInfo;
import com.braverel.db.po.TCogoBuyLiZhangInfo;
import com.braverel.db.po.TCogoBuyPaymentBeginType;
import com.braverel.db.po.TCogoBuyRealityPayment;
import com.braverel.db.po.TCompany;
import com.braverel.db.po.TCustomerCompanyLedger;

import java.util.List;
import java.util.Map;

/**
 * @title 客户档案service
 */
public interface ICustomerCompanyService {
	
	/**
	 * 查询单个公司
	 * 
	 * @param ledger
	 *            账套名称（支持逗号拼接）
	 * @param licensecode
	 *            客户营业执照号
	 * @return
	 * @throws Exception
	 */
	public TCustomerCompanyLedger findCompany(String ledger, String licensecode) throws Exception;
	
	/**
	 * 查询客户向api接口所需数据
	 * 
	 * @return
	 * @throws Exception
	 */
	public Map<String, TCustomerCompanyLedger> findAllForCustomer() throws Exception;
	
	/**
	 * 多条件查询客户档案
	 *
	 * @param ledger 账套名称（支持逗号拼接）
	 * @param customerName
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public Pages find(
		String ledger,
		String customerName,
		int pageNo,
		int pageSize) throws Exception;
	
	
	/**
	 * 更新
	 *
	 * @param cuscomled
	 * @param cusBaseInfo
	 * @throws Exception
	 */
	public void updateCompany(
		TCustomerCompanyLedger       cuscomled,
		TCogoBuyCusBaseInfo          cusBaseInfo) throws Exception;
	
	/**
	 * 根据不同账套名称中的信息，转换所需要的数据结构。
	 *
	 * @param companyList
	 * @param realityPaymentList
	 * @param beginTypeList
	 * @param liZhangInfoList
	 * @throws Exception
	 */
	void converNeedList(
		List<TCompany>                 companyList,
		List<TCogoBuyRealityPayment>   realityPaymentList,
		List<TCogoBuyPaymentBeginType> beginTypeList,
		List<TCogoBuyLiZhangInfo>      liZhangInfoList) throws Exception;
}
