package com.braverel.service;

import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TInquiryDetail;
import com.braverel.db.po.TInquiryHistory;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TVipUser;

import java.util.List;

/**
 * 询价单 service层接口
 */
public interface IInquiryService {

	/**
	 * 功能描述:询价单
	 * 
	 * 参数：
	 * 
	 * @param vipUser
	 *            ,传入用户
	 * @param inquiry
	 *            ,传入询价单
	 * @param inquiryDetailList
	 *            ,传入询价单详情list
	 */
	void insertInquiry(TVipUser vipUser, TInquiry inquiry,
			List<TInquiryDetail> inquiryDetailList);

	/**
	 * 获取询价单列表
	 * 
	 * @param inquiry
	 * @param pageNo
	 * @param pageSize
	 * @param isEmail
	 * @return
	 */
	List<TInquiry> findList(TInquiry inquiry, int pageNo, int pageSize,
			boolean isEmail) throws Exception;

	/**
	 * 获取数量
	 * 
	 * @param inquiry
	 * @return
	 */
	Long findCount(TInquiry inquiry);

	/**
	 * 添加询价单历史
	 * 
	 * @param inquiryHistory
	 */
	void addInquiryHistory(TInquiryHistory inquiryHistory);

	/**
	 * 更新询价单
	 * 
	 * @param inquiry
	 */
	void updateInquiry(TInquiry inquiry);

	/**
	 * 获取询价单列表
	 * 
	 * @param inquiryIdList
	 * @return
	 */
	List<TInquiry> findList(List<Integer> inquiryIdList);

	/**
	 * 生成询价单或报价单更新询价单详情
	 * 
	 * @param inquiryIdList
	 * @param quotation
	 */
	void updateInquiryList(List<Integer> inquiryIdList,
			TQuotation quotation);

	/**
	 * 根据ID或关键字获取询价单信息
	 * 
	 * @param inquiry
	 * @return
	 */
	TInquiry findInfo(TInquiry inquiry);
	
	/**
	 * 发送邮箱
	 * @param inquiry
	 * @throws Exception 
	 */
	void mail(TInquiry inquiry) throws Exception;
	
	/**
	 * 期望货期发送邮箱
	 * @param inquiry
	 * @throws Exception 
	 */
	void mailToUser(TInquiry inquiry) throws Exception;

}
