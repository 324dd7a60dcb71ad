package com.braverel.service;

import com.braverel.db.po.TFunction;
import com.braverel.db.po.TSystem;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类名称：功能 操作service层接口 ， 包括 对 功能表的操作,另外 还附加其他表中关联功能的操作
 */

public interface IFunctionService {

	/**
	 * 功能描述:添加一个功能
	 * 
	 * 参数：
	 * 
	 * @param t
	 *            ，传入范型参数TFunction
	 * @throws:抛出异常
	 * 
	 */
	void insert(TFunction t) throws Exception;

	/**
	 * 功能描述:更新一个功能
	 * 
	 * 参数：
	 * 
	 * @param t
	 *            ，传入范型参数TFunction
	 * @throws:抛出异常
	 * 
	 */
	void update(TFunction t) throws Exception;

	/**
	 * 功能描述:删除一个功能
	 * 
	 * 参数：
	 * 
	 * @param t
	 *            ，传入范型参数TFunction
	 * @throws:抛出异常
	 * 
	 */
	void del(TFunction t) throws Exception;

	/**
	 * 功能描述:以id查询
	 * 
	 * 参数：
	 * 
	 * @param id
	 *            ,传入功能id,查询该id的功能
	 * @return 返回function
	 * @throws:抛出异常
	 * 
	 */
	TFunction findById(Integer id) throws Exception;

	/**
	 * 功能描述:以parentId查询
	 * 
	 * 参数：
	 * 
	 * @param parentId
	 *            ,传入父id,查询该parentId的所有子功能
	 * @return 将查询结果返回list中
	 * @throws:抛出异常
	 * 
	 */
	List<TFunction> findByParentId(Integer parentId) throws Exception;

	/**
	 * 
	 * 功能描述:以功能名称查询
	 * 
	 * 
	 * @param name
	 *            , 功能名称
	 * 
	 * @throws:抛出异常
	 */
	TFunction findByName(String name) throws Exception;

	/**
	 * 
	 * 功能描述:查找某父功能下的某子功能
	 * 
	 * 参数：
	 * 
	 * @param name
	 *            子功能名称
	 * @param parentId
	 *            父功能id
	 * @return 该父功能下的子功能
	 * @throws:抛出异常
	 */
	TFunction findByNameAndParentId(String name, Integer parentId)
			throws Exception;

	/**
	 * 功能描述:查找所有功能
	 * 
	 * 参数：
	 * 
	 * @param t
	 *            ， 传入范型参数TFunction
	 * @return 返回list
	 * @throws:抛出异常
	 * 
	 */
	List<TFunction> findAll(TFunction t) throws Exception;

	/**
	 * 功能描述:查找所有功能
	 * 
	 * 参数：
	 * 
	 * @param t
	 *            ， 传入范型参数TFunction
	 * @return 返回list
	 * @throws:抛出异常
	 * 
	 */
	List<TFunction> findAllOrderByName(TFunction t) throws Exception;

	/**
	 * 功能描述：查找所有功能url
	 * 
	 * @return 返回set(不允许重复值)
	 * @throws Exception
	 */
	Set<String> findAllFunctionUrl() throws Exception;

	/**
	 * 功能描述：按用户查找拥有的功能
	 * 
	 * @return 返回表明系统类型与功能list的map
	 * @throws Exception
	 */
	Map<TSystem, List<TFunction>> findByUserId(Integer userId) throws Exception;

	/**
	 * 功能描述：查找所有系统
	 * 
	 * @return 返回系统list
	 * @throws Exception
	 */
	List<TSystem> findSystem() throws Exception;

	/**
	 * 功能描述：查找所有功能到Map
	 * 
	 * @return 返回map<功能url, 功能lsit>
	 * @throws Exception
	 */
	Map<String, List<TFunction>> findToMap() throws Exception;

	/**
	 * 功能描述：按url查找功能
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	TFunction findByUrl(String url) throws Exception;

	/**
	 * 功能描述：按url以及用户id查找
	 * 
	 * @param url
	 * @param userId
	 * @return 返回function list
	 * @throws Exception
	 */
	List<TFunction> findByUserAndUrl(String url, Integer userId)
			throws Exception;
}
