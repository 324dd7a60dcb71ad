package com.braverel.service;

import com.braverel.approval.po.Region;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TOffice;
import com.braverel.db.po.TReUserCustomer;
import com.braverel.db.po.TReUserInventoryClass;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * Maintains a user's rights over ledgers, customers, inventory classes, offices, regions, product
 * lines, BUs and departments.
 */
public interface IUserRightService {
	
	/**
	 * Replaces all right groups for the user in one call; each list holds the selected ids or
	 * names.
	 */
	public void update(TUser user,List<String> userLedger,List<Integer> userRoleId,List<Integer> userProductLineId,
			List<Integer> userBuId, List<Integer> userDeptId, List<Integer> userPersonId,
			List<Integer> userOfficeId, List<Integer> userRegionId)
			throws Exception;

	/**
	 * 根据用户查找客户
	 */
	public List<TCustomer> findCustomerByUser(TUser user, String name,
			String code, String ledger) throws Exception;

	/**
	 * status switches between the user's linked customers (true) and the unlinked ones (false);
	 * the results come back as Pages.
	 */
	public Pages findPages(boolean status,TUser user, String name, String code,
			String ledger, int pageNo, int pageSize) throws Exception;

	public List<Integer> findCustomerIdList(TUser user) throws Exception;

	/**
	 * Returns the ids as one string rather than a list.
	 */
	public String findCustomerIdByUser(TUser user) throws Exception;

	public void insertUserCustomer(List<TReUserCustomer> userCustomer)
			throws Exception;

	/**
	 * Takes string arrays of ids to add and ids to remove, rather than a full replacement.
	 */
	public void updateUserCustomer(TUser user, String[] addids,
			String[] delids) throws Exception;

	public List<TInventoryClass> findInventoryClassByUser(TUser user,
			String name, String code) throws Exception;

	public List<Integer> findInventoryClassIdList(TUser user) throws Exception;

	public String findInventoryClassIdByUser(TUser user) throws Exception;

	public void insertUserInventoryClass(
			List<TReUserInventoryClass> userInventoryClass) throws Exception;

	/**
	 * Same add and remove id arrays as updateUserCustomer.
	 */
	public void updateUserInventoryClass(TUser user, String[] addids,
			String[] delids) throws Exception;

	/**
	 * Reverse lookup, from class ids to the ids of users.
	 */
	public List<Integer> findUserByInventoryClassId(List<Integer> inventoryClassIdList)
			throws Exception;

	/**
	 * 根据用户查找允许的office列表
	 * @param user 选则的用户
	 * @return
	 */
	List<TOffice> findOffice(TUser user) throws Exception;
	/**
	 * 根据用户id和角色id查找已关联的h1办事处
	 * @param userId
	 * @param roleId
	 * @return
	 */
	public List<Integer> findOfficeIdByUserAndRole(Integer userId,Integer roleId) throws Exception;

	/**
	 * 比照后将选中的office置为选中状态
	 * @param srcList
	 * @param ofIds
	 * @return
	 * @throws Exception
	 */
	public List<TOffice> converterOffice(List<TOffice> srcList,	List<Integer> ofIds) throws Exception;

	/**
	 * 更新用户关联办事处
	 * @param user
	 * @param userOfficeId
	 * @throws Exception
	 */
	public void updateUserOffice(TUser user, List<Integer> userOfficeId) throws Exception;

	/**
	 * 根据用户查找区域
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public List<Region> findRegion(TUser user) throws Exception;

	/**
	 * 保存用户关联区域
	 * @param user
	 * @param userRegionId
	 */
	public void updateUserRegion(TUser user, List<Integer> userRegionId) throws Exception;

	/**
	 * Overload with no user, which lists all regions.
	 */
	public List<Region> findRegion() throws Exception;

	/**
	 * Marks the regions whose ids are in the ids list and returns that list.
	 */
	public List<Region> converter(List<Region> srcList,	List<Integer> ids) throws Exception;
}
