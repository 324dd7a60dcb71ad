package com.braverel.crm.service;

import com.braverel.crm.po.SpecialAccess;
import com.braverel.crm.po.SpecialAccessName;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * 特殊权限相关的供逻辑层调用的借口
 * 
 *
 */
public interface ISpecialAccessService {
	/**
	 * 根据用户所属的公司来查询公司特殊的配置
	 * 
	 * @param user
	 * @return List<SpecialAccess>
	 * @throws Exception
	 */
	public List<SpecialAccess> findSpecialAccess(TUser user) throws Exception;
	
	/**
	 * 检查当前用户所属的公司是否具有特殊的权限
	 * 
	 * @param user
	 * @param specialAccess
	 * @return boolean 有返回true
	 * @throws Exception
	 */
	public boolean haveSpcialAccess(TUser user, SpecialAccessName specialAccess) throws Exception;
}
