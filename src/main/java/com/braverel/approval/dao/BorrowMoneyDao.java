/*
 * Queries and updates borrowing records in T_BorrowMoney. findList and findCount build the same
 * HQL filter through converQuerySQL from the non-null fields of a criteria object, so a page and
 * its total agree. delOrRecover flips the soft-delete flag. The balance methods compute borrow
 * minus repayment over a user's non-deleted rows in native SQL; findUserBalance runs on the
 * cogobuyDs data source.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.TBorrowMoney;
import com.braverel.approval.po.TCostLimitConstants;
import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 借款
 *
 */
public class BorrowMoneyDao extends BaseDao{
	
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	/**
	 * 根据查询条件查询借款
	 * @param bm 查询参数
	 * @param pageSize 每页条数,-1:不分页
	 * @param pageNo 页码
	 * @return
	 */
	public List<TBorrowMoney> findList(TBorrowMoney bm, int pageNo, int pageSize)throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("from TBorrowMoney bm where bm.userId is not null and bm.date is not null");
		converQuerySQL(bm, sb, map);
		// Filters must be appended before this order by clause; the newest dates come first.
		sb.append(" order by bm.date desc");
		@SuppressWarnings("unchecked")
		List<TBorrowMoney> list = queryList(sb, map, pageNo, pageSize);
		return list;
	}
	
	/**
	 * 根据查询条件统计借款条数
	 * @param bm
	 * @return
	 */
	public Long findCount(TBorrowMoney bm)throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct bm.id) from TBorrowMoney bm where bm.userId is not null and bm.date is not null");
		converQuerySQL(bm, sb, map);
		Long count = queryCount(sb, map);
		return count;
	}
	
	/**
	 * Adds an " and" condition, and binds its named parameter, for each filled field. A null bm,
	 * buffer or map adds nothing, which leaves every row that has a user and a date.
	 */
	private void converQuerySQL(TBorrowMoney bm, StringBuffer sb, HashMap<String, Object> map){
		if(bm==null || sb==null || map==null)
			return;
		if(bm.getStartDate()!=null){
			sb.append(" and bm.date >= :beginTime");
			map.put("beginTime", bm.getStartDate());
		}
		if(bm.getEndDate()!=null){
			// The upper bound is exclusive. It compares against the date getDateByCon derives from
			// endDate with offset 1, not against endDate itself.
			sb.append(" and bm.date < :endTime");
			map.put("endTime", CommonUtil.getDateByCon(bm.getEndDate(), 1));
		}
		if(bm.getUserId()!=null){
			sb.append(" and bm.userId = :userId");
			map.put("userId", bm.getUserId());
		}
		if(!StringUtil.isEmpty(bm.getUserName())){
			// Contains match: the trimmed name, after replaceString, is wrapped in %, and the
			// pattern declares '@' as its escape character.
			sb.append(" and bm.userName like :userName escape '@'");
			map.put("userName", "%"+replaceString(bm.getUserName().trim())+"%");
		}
		if(bm.getBuId()!=null){
			sb.append(" and bm.buId = :buId");
			map.put("buId", bm.getBuId());
		}
		if(bm.getDeptId()!=null){
			sb.append(" and bm.deptId = :deptId");
			map.put("deptId", bm.getDeptId());
		}
	}
	
	/**
	 * 删除 或者 恢复借款记录(即非物理删除)
	 * @param bmId
	 * @param del
	 */
	public void delOrRecover(Integer bmId, Byte del)throws Exception{
		if(bmId==null || del==null)
			return;
		StringBuffer sb = new StringBuffer();
		// Native SQL, so table and column names are the database's own. The row is kept; only
		// isDelete and updateDate change, and the value of del decides whether it is deleted or
		// restored.
		sb.append("update T_BorrowMoney set isDelete =:isDel,updateDate =:updateDate where id =:bmId");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("bmId", bmId);
		query.setParameter("isDel", del);
		query.setParameter("updateDate", new Date());
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 更新借款表余额
	 * @param userId 
	 * @param bmId 借款ID
	 */
	public void updateBMBalance(Integer userId, Integer bmId)throws Exception{
		if(bmId==null || userId==null)
			return;
		//更新借款余额
		StringBuffer sb = new StringBuffer();
		// Row bmId gets the user's total over all non-deleted rows. For borrow 100 with repayment
		// 30, plus borrow 50 with a null repayment, ISNULL turns the null into 0 and the result is
		// 150 - 30 = 120.
		sb.append("update T_BorrowMoney set balance = (select convert(decimal(18,2),SUM(ISNULL(b.borrow,0)))-convert(decimal(18,2),SUM(ISNULL(b.repayment,0)))");
		sb.append(" from T_BorrowMoney b where b.userId =:userId and b.isDelete =:isDelete) where id =:bmId");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("bmId", bmId);
		query.setParameter("userId", userId);
		query.setParameter("isDelete", TCostLimitConstants.BYTE_NO);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 查询用户借款总的余额<br>
	 * 借款总金额  - 还款金额
	 * @param userId
	 * @return
	 */
	public BigDecimal findUserBalance(Integer userId)throws Exception{
		if(userId==null)
			return null;
		StringBuffer sb = new StringBuffer();
		List<Object>vList = new ArrayList<Object>();
		// Same formula as updateBMBalance, with positional parameters in the order userId,
		// isDelete. When no rows match, SUM yields NULL, so the balance column is NULL as well.
		sb.append("select (convert(decimal(18,2),SUM(ISNULL(b.borrow,0)))-convert(decimal(18,2),SUM(ISNULL(b.repayment,0)))) as balance");
		sb.append(" from T_BorrowMoney b where b.userId =? and b.isDelete =?");
		vList.add(userId);
		vList.add(TCostLimitConstants.BYTE_NO);
		@SuppressWarnings("unchecked")
		List<TBorrowMoney> list = (List<TBorrowMoney>)getSQLDataByDs(sb.toString(), vList, TBorrowMoney.class,cogobuyDs);
		// Only the first row's balance is used; a null or empty result gives null.
		if(list==null || list.isEmpty())
			return null;
		else
			return list.get(0).getBalance();
	}

}
