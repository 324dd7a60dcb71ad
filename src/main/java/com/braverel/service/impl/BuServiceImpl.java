/*
 * Manages which business units a user belongs to, and looks units up by product line, ledger or
 * role, passing those queries straight to the DAO. update reconciles a user's stored links with a
 * new id list. converter flags units as checked.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.BuDao;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserBu;
import com.braverel.service.IBuService;

import java.util.ArrayList;
import java.util.List;

public class BuServiceImpl implements IBuService {

	private BuDao buDao;
	
	public void setBuDao(BuDao buDao) {
		this.buDao = buDao;
	}

	@Override
	public List<Integer> findBuIdByUser(TUser user) throws Exception {
		return buDao.findBuIdByUser(user);
	}

	/**
	 * Links whose unit is in userBuId are kept and their id is removed from the caller's list; all
	 * other links are deleted. The ids left over are then inserted as new links. With links {1,2}
	 * and a request of [2,3], link 1 is deleted, 2 is kept and 3 is added. A null or empty list
	 * deletes every link.
	 */
	@Override
	public void update(TUser user, List<Integer> userBuId) throws Exception {
		if (user == null || user.getId() == null) {
			throw new Exception("用户为空");
		}
		List<TUserBu> list = buDao.findUserBuByUser(user);
		if (list != null && !list.isEmpty()) {
			if (userBuId != null && !userBuId.isEmpty()) {
				for (TUserBu ub:list) {
					if (userBuId.contains(ub.getBuId())) {
						userBuId.remove(ub.getBuId());
					} else {
						buDao.delete(ub);
					}
				}
			} else {
				for (TUserBu ub: list) {
					buDao.delete(ub);
				}
			}
		} 
		
		if (userBuId != null && !userBuId.isEmpty()) {
			List<TUserBu> _list = new ArrayList<TUserBu>();
			for (Integer buId : userBuId) {
				// Null ids are skipped, so a list holding only nulls inserts nothing.
				if (buId == null) {
					continue;
				}
				TUserBu ub = new TUserBu();
				ub.setBuId(buId);
				ub.setUserId(user.getId());
				_list.add(ub);
			}
			if (_list != null && !_list.isEmpty()) {
				buDao.saveOrUpdateAll(_list);
			}
		}
	}

	@Override
	public List<Integer> findUserIdByBu(List<Integer> userBuId) throws Exception {
		return buDao.findUserIdByBu(userBuId);
	}

	@Override
	public TBu findByProductLine(Integer productLineId) throws Exception {
		return buDao.findByProductLine(productLineId);
	}

	@Override
	public List<TBu> findByLedger(String ledger) throws Exception {
		return buDao.findByLedger(ledger);
	}

	@Override
	public List<TBu> findAll() throws Exception {
		return buDao.findAll();
	}

	@Override
	public List<TBu> converter(List<TBu> srcList, List<Integer> ids)
			throws Exception {
		// A null or empty source gives null; otherwise the same objects are flagged in place and
		// returned.
		if (srcList == null || srcList.isEmpty()) {
			return null;
		}
		if (ids != null && !ids.isEmpty()) {
			for (TBu bu: srcList) {
				if (ids.contains(bu.getId())) {
					bu.setChecked(true);
				}
			}
		}
		return srcList;
	}

	@Override
	public List<Integer> findBuIdByUserAndRole(Integer userId, Integer roleId)
			throws Exception {
		return buDao.findBuIdByUserAndRole(userId, roleId);
	}

	@Override
	public List<TUserBu> findUBByUser(Integer userId) throws Exception {
		return buDao.findUBByUser(userId);
	}

	@Override
	public void updateUBDefById(Integer ubId, Integer userId) throws Exception {
		if (ubId == null || userId == null)
			return;
		// The user-wide update runs before the single-row one, so the row named by ubId gets the
		// last write. Nothing runs if either id is null.
		buDao.updateUBDefByUserId(userId);
		buDao.updateUBDefById(ubId);
	}

}
