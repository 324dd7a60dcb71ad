/*
 * Manages which customers, inventory classes, offices and regions a user may reach, reading and
 * writing link rows through UserRightDao and passing role, ledger, BU, department and product-line
 * changes to other services. Customer and inventory-class links are edited from id strings:
 * removals run first, then additions that skip ids the user already holds. Office and region links
 * are synced against a full list of wanted ids, so rows missing from it are deleted and leftover
 * ids are inserted. Read methods mark the user's offices or regions as checked in the full list,
 * or join the user's ids with "@". Every collaborator is set by a setter and must be injected
 * before the methods that use it run.
 */
package com.braverel.service.impl;

import com.braverel.approval.po.Region;
import com.braverel.db.dao.UserRightDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TOffice;
import com.braverel.db.po.TReUserCustomer;
import com.braverel.db.po.TReUserInventoryClass;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserOffice;
import com.braverel.db.po.TUserRegion;
import com.braverel.service.IBuService;
import com.braverel.service.ICustomerService;
import com.braverel.service.IDepartmentService;
import com.braverel.service.ILedgerService;
import com.braverel.service.IMasterService;
import com.braverel.service.IProductLineService;
import com.braverel.service.IUserRightService;
import com.braverel.service.IUserRoleService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserRightServiceImpl implements IUserRightService {

	/**
	 * Source of every link-row query, save and delete here; none of the fields are null-checked
	 * before use.
	 */
	private UserRightDao userRightDao;
	private ICustomerService customerService;
	private IMasterService masterService;
	private IUserRoleService userRoleService;
	private ILedgerService ledgerService;
	private IBuService buService;
	private IDepartmentService departmentService;
	private IProductLineService productLineService;
	
	
	public void setBuService(IBuService buService) {
		this.buService = buService;
	}

	public void setDepartmentService(IDepartmentService departmentService) {
		this.departmentService = departmentService;
	}

	public void setProductLineService(IProductLineService productLineService) {
		this.productLineService = productLineService;
	}

	public void setLedgerService(ILedgerService ledgerService) {
		this.ledgerService = ledgerService;
	}
	
	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public void setCustomerService(ICustomerService customerService) {
		this.customerService = customerService;
	}

	public void setUserRightDao(UserRightDao userRightDao) {
		this.userRightDao = userRightDao;
	}
	
	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}
	
	/**
	 * Every assignment list is a full replacement set handed to its own service; the order matters
	 * only in that office and region syncing come last, and they throw when the user or its id is
	 * null after the five service updates have already been issued.
	 */
	public void update(TUser user, List<String> userLedger,
			List<Integer> userRoleId, List<Integer> userProductLineId,
			List<Integer> userBuId, List<Integer> userDeptId,
			List<Integer> userPersonId, List<Integer> userOfficeId, List<Integer> userRegionId) throws Exception {
		
		userRoleService.update(user, userRoleId);// 修改用户角色
		
		ledgerService.update(user, userLedger);// 修改用户账套
		
		buService.update(user, userBuId);// 修改用户BU
		departmentService.update(user, userDeptId);// 修改用户部门
		productLineService.update(user, userProductLineId);// 修改产品线
		
		// 修改用户办事处
		updateUserOffice(user, userOfficeId);
		
		// 修改用户区域
		updateUserRegion(user, userRegionId);
		
	}
	
	public List<TCustomer> findCustomerByUser(TUser user, String name, String code, String ledger) throws Exception {
		return userRightDao.findCustomerByUser(user,name,code,ledger);
	}
	
	public Pages findPages(boolean status, TUser user, String name,
			String code, String ledger, int pageNo, int pageSize)
			throws Exception {
		// The list is filled only when the count is positive, so for a count of 0 the caller gets
		// a Pages with count 0, the requested page number and size, and whatever list a new Pages
		// starts with.
		Pages pages = new Pages();
		Long count = userRightDao.findCount(status, user, name, code, ledger);
		if(count>0) pages.setList(userRightDao.findList(status, user, name, code, ledger, pageNo, pageSize));
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	public List<Integer> findCustomerIdList(TUser user) throws Exception {
		return userRightDao.findCustomerIdList(user);
	}

	/**
	 * Joins customer ids with a trailing "@" after each, e.g. ids 3 and 7 give "3@7@"; a user with
	 * no customers gives an empty string, while a null user gives null.
	 */
	public String findCustomerIdByUser(TUser user) throws Exception {
		if(user==null) return null;
		List<TCustomer> list = findCustomerByUser(user, null, null, null);
		StringBuffer sb = new StringBuffer("");
		if(list!=null&&!list.isEmpty()){
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i).getId()).append("@");
			}
		}
		return sb.toString();
	}

	/**
	 * Passes the list straight to saveOrUpdateAll, even when it is empty.
	 */
	public void insertUserCustomer(List<TReUserCustomer> userCustomer) throws Exception {
		userRightDao.saveOrUpdateAll(userCustomer);
		
	}

	/**
	 * Deletion runs before insertion, so an id present in both delids and addids ends up linked:
	 * its row is removed and then re-added.
	 */
	public void updateUserCustomer(TUser user, String[] addids, String[] delids)
			throws Exception {
		if(user==null||user.getId()==null)
			return ;
		// 删除
		if(delids!=null&&delids.length>0)
			this.delUserCustomer(user, delids);
		// 新增
		if(addids==null||addids.length<1)
			return;
		List<TReUserCustomer> ucList = new ArrayList<TReUserCustomer>();
		List<Integer> customerIdList = new ArrayList<Integer>();
		for (String id : addids) {
			// Blank entries are skipped; any other non-numeric entry makes Integer.parseInt throw
			// NumberFormatException and stops the update.
			if(StringUtil.isEmpty(id)) continue;
			customerIdList.add(Integer.parseInt(id));
		}
		// Only customers the customer service actually returns get a link, so ids with no matching
		// customer are dropped without error.
		List<TCustomer> customerList = customerService.findByIds(customerIdList);
		// Existing links for the requested ids are loaded once so each customer below can be
		// checked against them without another query.
		List<TReUserCustomer> list = userRightDao.findUserCustomer(user, customerIdList);
		TReUserCustomer uc ;
		for (TCustomer customer : customerList) {
			if(customer==null) continue;
			// A non-null result means the user already holds this customer, so no duplicate row is
			// created.
			uc = converterReUserCustomer(customer.getId(), list);
			if(uc==null){
				uc = new TReUserCustomer();
				uc.setTUser(user);
				uc.setTCustomer(customer);
				ucList.add(uc);
			}
		}
		this.insertUserCustomer(ucList);
	}
	
	/**
	 * Looks up the user's existing link rows for the given customer ids and deletes them one by
	 * one; ids the user is not linked to simply yield no row.
	 */
	private void delUserCustomer(TUser user, String[] delids) throws Exception{
		if(user==null||user.getId()==null||delids==null||delids.length<1)
			return;
		List<Integer> customerIdList = new ArrayList<Integer>();
		for (String id : delids) {
			if(StringUtil.isEmpty(id)) continue;
			customerIdList.add(Integer.parseInt(id));
		}
		List<TReUserCustomer> list = userRightDao.findUserCustomer(user, customerIdList);
		if(list!=null&&!list.isEmpty()){
			for (int i = 0; i < list.size(); i++) {
				userRightDao.delete(list.get(i));
			}
		}
	}
	
	/**
	 * Linear search for the link row whose customer id equals customerId; rows with a null
	 * customer or id are ignored, and null is returned when nothing matches.
	 */
	private TReUserCustomer converterReUserCustomer(Integer customerId, List<TReUserCustomer> list){
		if(customerId==null||list==null||list.isEmpty())// 参数校验
			return null;
		for (TReUserCustomer uc : list) {// 遍历List
			if(uc==null||uc.getTCustomer()==null||uc.getTCustomer().getId()==null)
				continue;
			if(customerId.equals(uc.getTCustomer().getId()))// 比较客户ID
				return uc;
		}
		return null;
	}

	public List<TInventoryClass> findInventoryClassByUser(TUser user, String name,
			String code) throws Exception {
		return userRightDao.findInventoryClassByUser(user, name,
				code);
	}

	public List<Integer> findInventoryClassIdList(TUser user) throws Exception {
		return userRightDao.findInventoryClassIdList(user);
	}

	/**
	 * Same "@"-joined format as the customer id string, e.g. classes 5 and 9 give "5@9@".
	 */
	public String findInventoryClassIdByUser(TUser user) throws Exception {
		if (user == null)
			return null;
		List<TInventoryClass> list = findInventoryClassByUser(user, null, null);
		StringBuffer sb = new StringBuffer("");
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i).getId()).append("@");
			}
		}
		return sb.toString();
	}

	public void insertUserInventoryClass(List<TReUserInventoryClass> userInventoryClass) throws Exception {
		userRightDao.saveOrUpdateAll(userInventoryClass);
	}

	/**
	 * Mirrors updateUserCustomer for inventory classes: delete first, then add only classes the
	 * master service returns and the user is not already linked to.
	 */
	public void updateUserInventoryClass(TUser user, String[] addids, String[] delids) throws Exception {
		if (user == null || user.getId() == null)
			return;
		// 删除
		if (delids != null && delids.length > 0)
			this.delUserInventoryClass(user, delids);
		// 新增
		if (addids == null || addids.length < 1)
			return;
		List<TReUserInventoryClass> uiList = new ArrayList<TReUserInventoryClass>();
		List<Integer> inventoryClassIdList = new ArrayList<Integer>();
		for (String id : addids) {
			if (StringUtil.isEmpty(id))
				continue;
			inventoryClassIdList.add(Integer.parseInt(id));
		}
		List<TInventoryClass> inventoryClassList = masterService.findInventoryClassList(inventoryClassIdList);
		List<TReUserInventoryClass> list = userRightDao.findUserInventoryClass(user, inventoryClassIdList);
		TReUserInventoryClass ui;
		for (TInventoryClass inventoryClass : inventoryClassList) {
			if (inventoryClass == null)
				continue;
			ui = converterReUserInventoryClass(inventoryClass.getId(), list);
			if (ui == null) {
				ui = new TReUserInventoryClass();
				ui.setTUser(user);
				ui.setTInventoryClass(inventoryClass);
				uiList.add(ui);
			}
		}
		this.insertUserInventoryClass(uiList);
	}
	
	/**
	 * Parses the ids the same way as the add path and deletes every existing link row found for
	 * them.
	 */
	private void delUserInventoryClass(TUser user, String[] delids) throws Exception{
		if (user == null || user.getId() == null || delids == null || delids.length < 1)
			return;
		List<Integer> inventoryClassIdList = new ArrayList<Integer>();
		for (String id : delids) {
			if (StringUtil.isEmpty(id))
				continue;
			inventoryClassIdList.add(Integer.parseInt(id));
		}
		List<TReUserInventoryClass> list = userRightDao.findUserInventoryClass(user, inventoryClassIdList);
		if (list!=null&&!list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				userRightDao.delete(list.get(i));
			}
		}
	}

	/**
	 * Returns the first row whose inventory class id equals inventoryClassId, skipping rows with a
	 * null class or id.
	 */
	private TReUserInventoryClass converterReUserInventoryClass(Integer inventoryClassId,
			List<TReUserInventoryClass> list) {
		if (inventoryClassId == null || list == null || list.isEmpty())
			return null;
		for (TReUserInventoryClass ui : list) {
			if (ui == null || ui.getTInventoryClass() == null
					|| ui.getTInventoryClass().getId() == null)
				continue;
			if (inventoryClassId.equals(ui.getTInventoryClass().getId()))
				return ui;
		}
		return null;
	}

	public List<Integer> findUserByInventoryClassId(List<Integer> inventoryClassIdList) throws Exception {
		return userRightDao.findUserByInventoryClassId(inventoryClassIdList);
	}

	/**
	 * Loads every office and sets checked on those the user is linked to; with a null user or no
	 * links the full list comes back with no offices newly marked.
	 */
	public List<TOffice> findOffice(TUser user) throws Exception {
		List<TOffice> list = userRightDao.findOffice();
		if(list==null||list.isEmpty()) return list;
		if(user==null||user.getId()==null) return list;
		
		List<Integer> ufId = userRightDao.findOfficeIdByUser(user.getId());
		if(ufId==null||ufId.isEmpty()) return list;
		for (TOffice of : list) {
			if(of==null||!ufId.contains(of.getId())) continue;
			of.setChecked(true);
		}
		
		return list;
	}
	public List<Integer> findOfficeIdByUserAndRole(Integer userId, Integer roleId) throws Exception{
		return userRightDao.findOfficeIdByUserAndRole(userId, roleId);
	}
	/**
	 * Unlike findOffice, an empty source list yields null rather than the list itself; offices are
	 * marked in place and the same list object is returned.
	 */
	public List<TOffice> converterOffice(List<TOffice> srcList, List<Integer> ofIds) throws Exception {
		if(srcList==null||srcList.isEmpty()) return null;
		if(ofIds==null||ofIds.isEmpty()) return srcList;
		for (TOffice of : srcList) {
			if(ofIds.contains(of.getId())) of.setChecked(true);
		}
		return srcList;
	}

	/**
	 * Syncs the user's office rows to exactly userOfficeId, which is edited in place by the remove
	 * call, so callers should not rely on its contents afterwards.
	 */
	public void updateUserOffice(TUser user, List<Integer> userOfficeId) throws Exception {
		if(user==null||user.getId()==null) throw new Exception("用户为空");
		
		List<TUserOffice> list = userRightDao.findUserOfficeByUser(user);
		if(list!=null&&!list.isEmpty()){
			// An empty or null wanted list means every existing office row is deleted.
			if(userOfficeId==null||userOfficeId.isEmpty())
				for (TUserOffice uf : list) {
					userRightDao.delete(uf);
				}
			else
			for (TUserOffice uf : list) {
				// A kept row's id is taken out of the wanted list so the insert step below sees
				// only ids that had no row, e.g. existing {1,2} and wanted {2,3} delete office 1
				// and insert office 3.
				if(userOfficeId.contains(uf.getOfficeId()))
					userOfficeId.remove(uf.getOfficeId());
				else{
					userRightDao.delete(uf);
				}
			}
		}
		if(userOfficeId!=null&&!userOfficeId.isEmpty()){
			List<TUserOffice> _list = new ArrayList<TUserOffice>();
			for (Integer id : userOfficeId) {
				// Null ids are skipped rather than saved as rows.
				if(id==null) continue;
				TUserOffice uf = new TUserOffice();
				uf.setOfficeId(id);
				uf.setUserId(user.getId());
				_list.add(uf);
			}
			if(_list!=null&&!_list.isEmpty()) userRightDao.saveOrUpdateAll(_list);
		}
		
	}

	/**
	 * Same marking as findOffice but for regions; unlike findOffice, the user is not checked for
	 * null before user.getId() is read.
	 */
	public List<Region> findRegion(TUser user) throws Exception {
		List<Region> list = userRightDao.findRegion();
		if(list==null||list.isEmpty()) return list;
		
		List<Integer> urId = userRightDao.findRegionIdByUser(user.getId());
		if(urId==null||urId.isEmpty()) return list;
		for (Region of : list) {
			if(of==null||!urId.contains(of.getId())) continue;
			of.setChecked(true);
		}
		
		return list;
	}

	/**
	 * Same sync as updateUserOffice applied to region rows: unwanted rows are deleted, already
	 * linked ids are removed from userRegionId, and the rest are inserted, e.g. existing {4} and
	 * wanted {4,6} insert only region 6.
	 */
	public void updateUserRegion(TUser user, List<Integer> userRegionId) throws Exception {
		if(user==null||user.getId()==null) throw new Exception("用户为空");
		
		List<TUserRegion> list = userRightDao.findUserRegionByUser(user);
		if(list!=null&&!list.isEmpty()){
			if(userRegionId==null||userRegionId.isEmpty())
				for (TUserRegion uf : list) {
					userRightDao.delete(uf);
				}
			else
			for (TUserRegion uf : list) {
				if(userRegionId.contains(uf.getRegionId()))
					userRegionId.remove(uf.getRegionId());
				else{
					userRightDao.delete(uf);
				}
			}
		}
		if(userRegionId!=null&&!userRegionId.isEmpty()){
			List<TUserRegion> _list = new ArrayList<TUserRegion>();
			for (Integer id : userRegionId) {
				if(id==null) continue;
				TUserRegion uf = new TUserRegion();
				uf.setRegionId(id);
				uf.setUserId(user.getId());
				_list.add(uf);
			}
			if(_list!=null&&!_list.isEmpty()) userRightDao.saveOrUpdateAll(_list);
		}
	}
	public List<Region> findRegion() throws Exception {
		return userRightDao.findRegion();
	}
	
	/**
	 * Marks the regions whose ids appear in ids as checked, in place; an empty source gives null
	 * and an empty id list returns the source list unchanged.
	 */
	public List<Region> converter(List<Region> srcList, List<Integer> ids)
			throws Exception {
		if(srcList==null||srcList.isEmpty()) return null;
		if(ids==null||ids.isEmpty()) return srcList;
		for (Region region : srcList) {
			if(ids.contains(region.getId())) region.setChecked(true);
		}
		return srcList;
	}
	
}
