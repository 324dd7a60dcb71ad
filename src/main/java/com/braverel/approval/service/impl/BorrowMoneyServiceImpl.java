/*
 * Manages borrow-money records: paged search, delete or recover, save with defaulted creation
 * fields, and balance updates and lookups. saveOrUpdate fills in the creation date and creator
 * before saving. For an existing record, these come first from the stored row, then from the
 * current time and the logged-in user's name. It always saves the record as not deleted and
 * returns its id. Paging and balance work are passed on to BorrowMoneyDao.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.BorrowMoneyDao;
import com.braverel.approval.po.TBorrowMoney;
import com.braverel.approval.po.TCostLimitConstants;
import com.braverel.approval.service.IBorrowMoneyService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 借款管理功能
 *
 */
public class BorrowMoneyServiceImpl implements IBorrowMoneyService {

	private BorrowMoneyDao borrowMoneyDao;
	
	public void setBorrowMoneyDao(BorrowMoneyDao borrowMoneyDao) {
		this.borrowMoneyDao = borrowMoneyDao;
	}

	@Override
	public Pages findPages(TBorrowMoney bm, TUser blamUser, int pageNo,int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		count = borrowMoneyDao.findCount(bm);
		// The page list is fetched only when the count for the filter is positive. The count, page
		// number and page size are set in every case.
		if(count > 0){
			pages.setList(borrowMoneyDao.findList(bm, pageNo, pageSize));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * 删除或恢复借款单
	 */
	@Override
	public void deleteOrRecover(Integer bmId, Byte delOrRecover)
			throws Exception {
		// A missing id or action flag returns without touching the DAO.
		if(bmId == null || delOrRecover == null){
			return;
		}
		
		borrowMoneyDao.delOrRecover(bmId,delOrRecover);
	}

	/**
	 * 获取所有必要信息后，保存或更新借款信息
	 * @param bm 借款信息
	 * @param u 登录用户
	 * @return 	   -- 保存成功时，返回主键id，参数为空时，返回null
	 */
	@Override
	public Integer saveOrUpdate(TBorrowMoney bm,TUser u) throws Exception {
		// 对象为空判断
		if(bm == null || u == null){
			return null;
		}
		// 修改时沿用原记录的创建日期和创建者（表单不提交这两项）
		if(bm.getId() != null && (bm.getCreateDate() == null || bm.getCreateUser() == null)){
			Object[] created = (Object[]) borrowMoneyDao.findUnique("select b.createDate, b.createUser from TBorrowMoney b where b.id = ?", bm.getId());
			// If no stored row matches the id, the defaults below fill the fields instead.
			if(created != null){
				if(bm.getCreateDate() == null){
					bm.setCreateDate((Date) created[0]);
				}
				if(bm.getCreateUser() == null){
					bm.setCreateUser((String) created[1]);
				}
			}
		}
		// 设置创建日期
		if(bm.getCreateDate() == null){
			bm.setCreateDate(new Date());
		}
		// 设置创建者姓名
		if(bm.getCreateUser() == null){
			bm.setCreateUser(u.getName());
		}
		// 设置未删除标识
		bm.setIsDelete(TCostLimitConstants.BYTE_NO);
		// 保存或更新
		borrowMoneyDao.saveOrUpdate(bm);
		// The id is read after the save, so a new record returns the id it was given on saving.
		return bm.getId();
	}

	/**
	 * 该方法用于更新借款余额
	 * @param userId 用户id
	 * @param bmId 借款单id
	 */
	@Override
	public void updateBMBalance(Integer userId, Integer bmId)
			throws Exception {
		borrowMoneyDao.updateBMBalance(userId,bmId);
	}

	/**
	 * 该方法用于返回用户的借款余额
	 * @param userId 用户id
	 */
	@Override
	public BigDecimal findUserBalance(Integer userId) throws Exception {
		return borrowMoneyDao.findUserBalance(userId);
	}



}
