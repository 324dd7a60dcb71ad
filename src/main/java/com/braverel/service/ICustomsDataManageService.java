package com.braverel.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsCountry;
import com.braverel.db.po.TCustomsDescription;
import com.braverel.db.po.TCustomsExchange;
import com.braverel.db.po.TCustomsImpost;
import com.braverel.db.po.TCustomsPrice;
import com.braverel.db.po.TCustomsProductLine;
import com.braverel.db.po.TCustomsProductsInfo;

import java.util.List;

/**
 * 
 * 类描述：[报关资料] Service接口
 * 
 */
public interface ICustomsDataManageService {

	/**
	 * 报关公司
	 */
	public static final String PI = "PI";

	/**
	 * 产品类别
	 */
	public static final String CP = "CP";

	/**
	 * 报价资料
	 */
	public static final String CF = "CF";

	/**
	 * 产品
	 */
	public static final String PL = "PL";

	/**
	 * 国外商品名称
	 */
	public static final String PN = "PN";

	/**
	 * 进出口商品代码
	 */
	public static final String IMP = "IMP";

	/**
	 * 汇率
	 */
	public static final String RATE = "RATE";

	/**
	 * 国家
	 */
	public static final String COUNTRY = "COUNTRY";

	/**
	 * 通过报关公司查询报关公司
	 * 
	 * @param data
	 * @param pageNum
	 * @return
	 * @throws Exception
	 */
	Pages findByBroker(TCustomsBroker data, int pageNum) throws Exception;

	/**
	 * 添加/修改报关公司
	 * 
	 * @param data
	 * @throws Exception
	 */
	void update(TCustomsBroker data) throws Exception;

	/**
	 * 通过产品类别查询产品
	 * 
	 * @param data
	 * @param pageNum
	 * @return
	 * @throws Exception
	 */
	Pages findByProductLine(TCustomsProductLine data, int pageNum)
			throws Exception;

	/**
	 * 添加/修改产品类别
	 * 
	 * @param data
	 * @throws Exception
	 */
	void update(TCustomsProductLine data) throws Exception;

	/**
	 * 通过商品名称查询商品
	 * 
	 * @param data
	 * @param pageNum
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	Pages findByDescription(TCustomsDescription data, int pageNum)
			throws Exception;

	/**
	 * 添加/修改产品商品
	 * 
	 * @param data
	 * @throws Exception
	 */
	void update(TCustomsDescription data) throws Exception;

	/**
	 * 通过ERP代码查询对应税务分类代码
	 * 
	 * @param data
	 * @param pageNum
	 * @return
	 * @throws Exception
	 */
	Pages findByImpost(TCustomsImpost data, int pageNum) throws Exception;

	/**
	 * 添加/修改ERP代码与报关行对应税务分类码
	 * 
	 * @param data
	 * @throws Exception
	 */
	void update(TCustomsImpost data) throws Exception;

	/**
	 * 查询汇率
	 * 
	 * @param data
	 * @param pageNum
	 * @return
	 * @throws Exception
	 */
	Pages findByExchange(TCustomsExchange data, int pageNum) throws Exception;

	/**
	 * 添加/修改汇率
	 * 
	 * @param data
	 * @throws Exception
	 */
	void update(TCustomsExchange data) throws Exception;

	/**
	 * 保存汇率
	 * 
	 * @param data
	 * @throws Exception
	 */
	boolean save(TCustomsExchange data) throws Exception;

	/**
	 * 查询所有报关行
	 * 
	 * @return
	 * @throws Exception
	 */
	List<TCustomsBroker> findBrokerList() throws Exception;

	/**
	 * 获取特定的汇率
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	TCustomsExchange findExchange(TCustomsExchange data) throws Exception;

	/**
	 * 按国家查询
	 * 
	 * @param data
	 * @param pageNum
	 * @return
	 * @throws Exception
	 */
	Pages findByCountry(TCustomsCountry data, int pageNum) throws Exception;

	/**
	 * 添加修改国家
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	boolean saveOrUpdateCountry(TCustomsCountry data) throws Exception;

	/**
	 * 获取原产地
	 * 
	 * @param country
	 * @return
	 */
	String findSourceArea(String country);

	/**
	 * 查询客户PI编号
	 * 
	 * @param data
	 * @param pageNum
	 * @return
	 * @throws Exception
	 */
	Pages findCustomsPrice(TCustomsPrice data, int pageNum) throws Exception;

	/**
	 * 添加修改PI
	 * 
	 * @param data
	 * @throws Exception
	 */
	void addOrUpdate(TCustomsPrice data) throws Exception;

	/**
	 * 查询报关公司产品
	 * 
	 * @param data
	 * @param pageNum
	 * @return
	 * @throws Exception
	 */
	Pages findProductsInfo(TCustomsProductsInfo data, int pageNum)
			throws Exception;

	/**
	 * 更新报关公司产品信息
	 * 
	 * @param data
	 * @throws Exception
	 */
	void update(TCustomsProductsInfo data) throws Exception;

	/**
	 * 保存产品信息
	 * 
	 * @param data
	 * @throws Exception
	 */
	void save(TCustomsProductLine data) throws Exception;

	/**
	 * 保存商品信息
	 * 
	 * @param data
	 * @throws Exception
	 */
	void save(TCustomsDescription data) throws Exception;

	/**
	 * 保存ERP与对应报关信息
	 * 
	 * @param data
	 * @throws Exception
	 */
	void save(TCustomsImpost data) throws Exception;

	/**
	 * 保存报关公司产品信息
	 * 
	 * @param data
	 * @throws Exception
	 */
	void save(TCustomsProductsInfo data) throws Exception;

	/**
	 * 保存PI
	 * 
	 * @param data
	 * @throws Exception
	 */
	void save(TCustomsPrice data) throws Exception;

	/**
	 * 验证否有重复数据
	 * 
	 * @param data
	 * @return
	 */
	boolean exist(TCustomsProductLine data);

	/**
	 * 验证否有重复数据
	 * 
	 * @param data
	 * @return
	 */
	boolean exist(TCustomsDescription data);

	/**
	 * 验证否有重复数据
	 * 
	 * @param data
	 * @return
	 */
	boolean exist(TCustomsImpost data);

	/**
	 * 验证否有重复数据
	 * 
	 * @param data
	 * @return
	 */
	boolean exist(TCustomsProductsInfo data);

	/**
	 * 验证否有重复数据
	 * 
	 * @param data
	 * @return
	 */
	boolean exist(TCustomsPrice data);
}
