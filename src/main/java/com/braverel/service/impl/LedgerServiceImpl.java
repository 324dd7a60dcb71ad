/*
 * Service for ledgers and users' ledger assignments, mostly passing queries to LedgerDao.
 * convertor marks which ledgers of a full list are already chosen, and update makes a user's
 * stored ledger assignments match a given list of ledger names.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.LedgerDao;
import com.braverel.db.po.TBuLedger;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserLedger;
import com.braverel.service.ILedgerService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LedgerServiceImpl implements ILedgerService {

	private LedgerDao ledgerDao;

	/**
	 * Setter injection; ledgerDao must be set before any method is called.
	 */
	public void setLedgerDao(LedgerDao ledgerDao) {
		this.ledgerDao = ledgerDao;
	}


	@Override
	public List<TLedger> findAll() throws Exception {
		return ledgerDao.findAll();
	}


	@Override
	public List<TLedger> convertor(List<TLedger> srcList,List<String> ledgerList) throws Exception {

		// Returns null for a null or empty source list and the source unchanged when nothing is
		// chosen; otherwise it flags matching ledgers on the same objects it returns.
		if (srcList == null || srcList.isEmpty()) {
			return null;
		}
		
		if (ledgerList == null || ledgerList.isEmpty()) {
			return srcList;
		}

		for (TLedger ledger : srcList) {
			if (ledgerList.contains(ledger.getLedger())) {
				ledger.setChecked(true);
			}
		}
		return srcList;
	}


	@Override
	public List<String> findLedgerByUser(TUser user) throws Exception {
		return ledgerDao.findLedgerByUser(user);
	}


	@Override
	public void update(TUser user, List<String> userLedger) throws Exception {
		
		if (user == null || user.getId() == null) {
			throw new Exception("用户为空");
		}

		// Stored rows whose ledger is wanted are kept and that name is removed from userLedger,
		// other stored rows are deleted, and the names left are saved as new rows. For stored A
		// and B with wanted B and C, A is deleted, B kept and C added; the caller's list is
		// changed by this.
		List<TUserLedger> list = ledgerDao.findUserLedgerByUser(user);
		if (list != null && !list.isEmpty()) {

			if (userLedger != null && !userLedger.isEmpty()) {
				for (TUserLedger ul : list) {
					if (userLedger.contains(ul.getLedger())){
						userLedger.remove(ul.getLedger());
					}else {
						//删除不属于该用户的账本信息
						ledgerDao.delete(ul);
					}
				}
				
			} else {
				for (TUserLedger ul : list) {
					ledgerDao.delete(ul);
				}
			}

		}
		
		if (userLedger != null && !userLedger.isEmpty()) {
			List<TUserLedger> _list = new ArrayList<TUserLedger>();
			for (String ledger : userLedger) {
				// Empty names create no row.
				if (StringUtil.isEmpty(ledger)) {
					continue;
				}
				TUserLedger ul = new TUserLedger();
				ul.setLedger(ledger);
				ul.setUserId(user.getId());
				_list.add(ul);
			}

			if (_list != null && !_list.isEmpty()) {
				ledgerDao.saveOrUpdateAll(_list);
			}
		}

	}


	/**
	 * 
	 * 根据账本查找相应的用户id
	 * 
	 * @param ledger 账本
	 */
	@Override
	public List<Integer> findUserIdByLedger(List<String> ledger) throws Exception {
		return ledgerDao.findUserIdByLedger(ledger);
	}


	@Override
	public List<String> findByProductLine(Integer productLineId) throws Exception {
		return ledgerDao.findByProductLine(productLineId);
	}


	@Override
	public List<String> findByBu(Integer buid) throws Exception {
		return ledgerDao.findByBu(buid);
	}

	
	@Override
	public List<TBuLedger> findByBuIsNotNull() throws Exception{
		return ledgerDao.findByBuIsNotNull();
	}
	

}
