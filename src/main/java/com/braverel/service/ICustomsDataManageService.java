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
	 * @param broker
	 * @param pageNo
	 * @return
	 * @throws Exception
	 */
	Pages findByBroker(TCustomsBroker broker, int pageNo) throws Exception;

	/**
	 * 添加/修改报关公司
	 * 
	 * @param broker
	 * @throws Exception
	 */
	void update(TCustomsBroker broker) throws Exception;

	/**
	 * 通过产品类别查询产品
	 * 
	 * @param productLine
	 * @param pageNo
	 * @return
	 * @throws Exception
	 */
	Pages findByProductLine(TCustomsProductLine productLine, int pageNo)
			throws Exception;

	/**
	 * 添加/修改产品类别
	 * 
	 * @param productLine
	 * @throws Exception
	 */
	void update(TCustomsProductLine productLine) throws Exception;

	/**
	 * 通过商品名称查询商品
	 * 
	 * @param description
	 * @param pageNo
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	Pages findByDescription(TCustomsDescription description, int pageNo)
			throws Exception;

	/**
	 * 添加/修改产品商品
	 * 
	 * @param description
	 * @throws Exception
	 */
	void update(TCustomsDescription description) throws Exception;

	/**
	 * 通过ERP代码查询对应税务分类代码
	 * 
	 * @param impost
	 * @param pageNo
	 * @return
	 * @throws Exception
	 */
	Pages findByImpost(TCustomsImpost impost, int pageNo) throws Exception;

	/**
	 * 添加/修改ERP代码与报关行对应税务分类码
	 * 
	 * @param impost
	 * @throws Exception
	 */
	void update(TCustomsImpost impost) throws Exception;

	/**
	 * 查询汇率
	 * 
	 * @param exchange
	 * @param pageNo
	 * @return
	 * @throws Exception
	 */
	Pages findByExchange(TCustomsExchange exchange, int pageNo) throws Exception;

	/**
	 * 添加/修改汇率
	 * 
	 * @param exchange
	 * @throws Exception
	 */
	void update(TCustomsExchange exchange) throws Exception;

	/**
	 * 保存汇率
	 * 
	 * @param exchange
	 * @throws Exception
	 */
	boolean save(TCustomsExchange exchange) throws Exception;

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
	 * @param exchange
	 * @return
	 * @throws Exception
	 */
	TCustomsExchange findExchange(TCustomsExchange exchange) throws Exception;

	/**
	 * 按国家查询
	 * 
	 * @param country
	 * @param pageNo
	 * @return
	 * @throws Exception
	 */
	Pages findByCountry(TCustomsCountry country, int pageNo) throws Exception;

	/**
	 * 添加修改国家
	 * 
	 * @param country
	 * @return
	 * @throws Exception
	 */
	boolean saveOrUpdateCountry(TCustomsCountry country) throws Exception;

	/**
	 * 获取原产地
	 * 
	 * @param crno
	 * @return
	 */
	String findSourceArea(String crno);

	/**
	 * 查询客户PI编号
	 * 
	 * @param customsPrice
	 * @param pageNo
	 * @return
	 * @throws Exception
	 */
	Pages findCustomsPrice(TCustomsPrice customsPrice, int pageNo) throws Exception;

	/**
	 * 添加修改PI
	 * 
	 * @param customsPrice
	 * @throws Exception
	 */
	void addOrUpdate(TCustomsPrice customsPrice) throws Exception;

	/**
	 * 查询报关公司产品
	 * 
	 * @param productsInfo
	 * @param pageNo
	 * @return
	 * @throws Exception
	 */
	Pages findProductsInfo(TCustomsProductsInfo productsInfo, int pageNo)
			throws Exception;

	/**
	 * 更新报关公司产品信息
	 * 
	 * @param productsInfo
	 * @throws Exception
	 */
	void update(TCustomsProductsInfo productsInfo) throws Exception;

	/**
	 * 保存产品信息
	 * 
	 * @param productLine
	 * @throws Exception
	 */
	void save(TCustomsProductLine productLine) throws Exception;

	/**
	 * 保存商品信息
	 * 
	 * @param description
	 * @throws Exception
	 */
	void save(TCustomsDescription description) throws Exception;

	/**
	 * 保存ERP与对应报关信息
	 * 
	 * @param impost
	 * @throws Exception
	 */
	void save(TCustomsImpost impost) throws Exception;

	/**
	 * 保存报关公司产品信息
	 * 
	 * @param productsInfo
	 * @throws Exception
	 */
	void save(TCustomsProductsInfo productsInfo) throws Exception;

	/**
	 * 保存PI
	 * 
	 * @param customsPrice
	 * @throws Exception
	 */
	void save(TCustomsPrice customsPrice) throws Exception;

	/**
	 * 验证否有重复数据
	 * 
	 * @param productLine
	 * @return
	 */
	boolean exist(TCustomsProductLine productLine);

	/**
	 * 验证否有重复数据
	 * 
	 * @param description
	 * @return
	 */
	boolean exist(TCustomsDescription description);

	/**
	 * 验证否有重复数据
	 * 
	 * @param impost
	 * @return
	 */
	boolean exist(TCustomsImpost impost);

	/**
	 * 验证否有重复数据
	 * 
	 * @param productsInfo
	 * @return
	 */
	boolean exist(TCustomsProductsInfo productsInfo);

	/**
	 * 验证否有重复数据
	 * 
	 * @param customsPrice
	 * @return
	 */
	boolean exist(TCustomsPrice customsPrice);
}
