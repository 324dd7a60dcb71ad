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
	public void update(TUser user,List<String> selectedLedgerNames,List<Integer> selectedCustomerIds,List<Integer> selectedinventoryClassIds,
			List<Integer> selectedOfficeIds, List<Integer> selectedRegionIds, List<Integer> selectedProductLineIds,
			List<Integer> selectedBuIds, List<Integer> selectedDepartmentIds)
			throws Exception;

	/**
	 * 根据用户查找客户
	 */
	public List<TCustomer> findCustomerByUser(TUser user, String code,
			String name, String keyword) throws Exception;

	/**
	 * isModify switches the paging mode; the results come back as Pages.
	 */
	public Pages findPages(boolean isModify,TUser user, String code, String name,
			String ledger, int start, int limit) throws Exception;

	public List<Integer> findCustomerIdList(TUser user) throws Exception;

	/**
	 * Returns the ids as one string rather than a list.
	 */
	public String findCustomerIdByUser(TUser user) throws Exception;

	public void insertUserCustomer(List<TReUserCustomer> reUserCustomerList)
			throws Exception;

	/**
	 * Takes string arrays of ids to add and ids to remove, rather than a full replacement.
	 */
	public void updateUserCustomer(TUser user, String[] insertIds,
			String[] deleteIds) throws Exception;

	public List<TInventoryClass> findInventoryClassByUser(TUser user,
			String code, String name) throws Exception;

	public List<Integer> findInventoryClassIdList(TUser user) throws Exception;

	public String findInventoryClassIdByUser(TUser user) throws Exception;

	public void insertUserInventoryClass(
			List<TReUserInventoryClass> reUserInventoryClassList) throws Exception;

	/**
	 * Same add and remove id arrays as updateUserCustomer.
	 */
	public void updateUserInventoryClass(TUser user, String[] insertIds,
			String[] deleteIds) throws Exception;

	/**
	 * Reverse lookup, from class ids to the ids of users.
	 */
	public List<Integer> findUserByInventoryClassId(List<Integer> classIdList)
			throws Exception;

	/**
	 * 根据用户查找允许的office列表
	 * @param tUser 选则的用户
	 * @return
	 */
	List<TOffice> findOffice(TUser tUser) throws Exception;
	/**
	 * 根据用户id和角色id查找已关联的h1办事处
	 * @param userId
	 * @param roleId
	 * @return
	 */
	public List<Integer> findOfficeIdByUserAndRole(Integer userId,Integer roleId) throws Exception;

	/**
	 * 比照后将选中的office置为选中状态
	 * @param offices
	 * @param selectedIds
	 * @return
	 * @throws Exception
	 */
	public List<TOffice> converterOffice(List<TOffice> offices,	List<Integer> selectedIds) throws Exception;

	/**
	 * 更新用户关联办事处
	 * @param user
	 * @param selectedIds
	 * @throws Exception
	 */
	public void updateUserOffice(TUser user, List<Integer> selectedIds) throws Exception;

	/**
	 * 根据用户查找区域
	 * @param tUser
	 * @return
	 * @throws Exception
	 */
	public List<Region> findRegion(TUser tUser) throws Exception;

	/**
	 * 保存用户关联区域
	 * @param tUser
	 * @param selectedIds
	 */
	public void updateUserRegion(TUser tUser, List<Integer> selectedIds) throws Exception;

	/**
	 * Overload with no user, which lists all regions.
	 */
	public List<Region> findRegion() throws Exception;

	/**
	 * Marks the regions whose ids are in selectedIds and returns that list.
	 */
	public List<Region> converter(List<Region> regions,	List<Integer> selectedIds) throws Exception;
}
