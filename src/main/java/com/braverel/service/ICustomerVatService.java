package com.braverel.service;

import com.braverel.db.po.TCustomerVat;

import java.util.List;

/**
 * 类名称:ICustomerVatService<br>
 * 类描述: 销售客户VAT接口<br>
 * 
 */
public interface ICustomerVatService {

	/**
	 * 功能描述:客户VAT更新,如果存在更新,不存在保存
	 * 
	 * 参数：
	 * 
	 * @param vat
	 *            ,传入范型参数TCustomerVat
	 * @throws:抛出异常
	 * 
	 */
	void addOrUpdate(TCustomerVat vat) throws Exception;

	/**
	 * 
	 * 功能描述:获取客户VAT列表
	 * 
	 * 参数：
	 * 
	 * @param vat
	 *            ,传入范型参数TCustomerVat
	 * @param pageNo
	 *            ,传入int将要
	 *            浏览的页面索引
	 * @param pageSize
	 *            ,传入int,分页尺寸
	 * @throws:抛出异常
	 * 
	 */
	List<TCustomerVat> findList(TCustomerVat vat, int pageNo,
			int pageSize) throws Exception;
}
