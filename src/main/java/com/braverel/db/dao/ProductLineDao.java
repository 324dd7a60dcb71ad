/*
 * Hibernate lookups for product lines and their links to users, business units, ledgers, inventory
 * classes and inventory items. Each method opens a session, runs one HQL query, releases the
 * session and returns the rows. Most methods that take a key return null for a null or empty key
 * without querying. Inventory items are tied to product lines through a chain: TInventory to
 * TInventoryClassLedger by inventory class id, then to TProductLineInventoryClass by ledger row
 * id, then to the product line.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TInventory;
import com.braverel.db.po.TProductLine;
import com.braverel.db.po.TProductLineInventoryClass;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserProductLine;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class ProductLineDao extends BaseDao {

	@SuppressWarnings("unchecked")
	public List<TProductLine> findAll() throws Exception{
		
		Session session = this.getSession();
		// Returns every product line, with no filter or ordering.
		Query query = session.createQuery("from TProductLine");
		List<TProductLine> list = query.list();
		this.releaseSession(session);
		return list;
		
	}


	/**
	 * 获取用户对应的产品线
	 * @param user
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> findProductLineIdByUser(TUser user) throws Exception{
		if(user != null && user.getId() != null){
			Session session = this.getSession();
			// Returns the product line ids linked to the user; a null user or user id gives null.
			Query query = session.createQuery("select upl.productLineId from TUserProductLine as upl where upl.userId =:userId");
			query.setParameter("userId", user.getId());
			List<Integer> productLineId = query.list();
			this.releaseSession(session);
			return productLineId;
		}
		return null;
	}
	/**
	 * 获取用户对应的产品线
	 * @param user
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<TUserProductLine> findUserProductLineByUser(TUser user) throws Exception{
		// Uses the same key check as findProductLineIdByUser but returns whole TUserProductLine
		// rows instead of ids.
		if(user != null && user.getId() != null){
			
			Session session = this.getSession();
			Query query = session.createQuery("from TUserProductLine as upl where upl.userId =:userId");
			query.setParameter("userId", user.getId());
			List<TUserProductLine> userProductLines = query.list();
			this.releaseSession(session);
			return userProductLines;
		}
		return null;
	}
	
	/**
	 * 根据产品线获取用户
	 * @param productLineId
	 * @throws Exception
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> findUserIdByProductLine(List<Integer> productLineId) throws Exception{
		if(productLineId != null && !productLineId.isEmpty()){
			
			Session session = this.getSession();
			// The empty-list guard above keeps in() from being bound with no values. A user linked
			// to several of the given lines appears once per link, because the select has no
			// distinct.
			Query query = session.createQuery("select upl.userId from TUserProductLine as upl where upl.productLineId in(:productLineIdList)");
			query.setParameterList("productLineIdList", productLineId);
			List<Integer> userIdList = query.list();
			this.releaseSession(session);
			return userIdList;
		}
		return null;
	}
	
	/**
	 * 查询产品线根据事业部和台头


	 * @param buId
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TProductLine> findByBuAndLedger(List<Integer> buId, List<String> ledger) throws Exception{
		// Returns null only when both lists are null or empty; otherwise each non-empty list adds
		// its own in() filter. For example, buId [1,2] with an empty ledger list gives "where 1<>2
		// and pl.buId in(:buId) order by pl.name".
		if((buId == null || buId.isEmpty()) && (ledger == null || ledger.isEmpty())){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TProductLine as pl where 1<>2 ");
		if(buId != null && !buId.isEmpty()){
			sb.append(" and pl.buId in(:buId)");
		}
		if(ledger != null && !ledger.isEmpty()){
			sb.append(" and pl.ledger in(:ledger)");
		}
		sb.append(" order by pl.name ");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		// Binding repeats the tests used to build the query text, so every named parameter in the
		// text gets a value and no parameter is bound that the text lacks.
		if(buId != null && !buId.isEmpty()){
			query.setParameterList("buId", buId);
		}
		if(ledger != null && !ledger.isEmpty()){
			query.setParameterList("ledger", ledger);
		}
		List<TProductLine> list = query.list();
		this.releaseSession(session);
		return list;
		
	}
	/**
	 * 查询产品线根据事业部和台头


	 * @param buId
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TProductLine> findByBuAndLedger(Integer buId, String ledger) throws Exception{
		// Single-value form of the method above: either argument may be missing but not both, and
		// unlike the list form the result is not ordered.
		if(buId == null && StringUtil.isEmpty(ledger)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TProductLine as pl where 1<>2 ");
		if(buId != null){
			sb.append(" and pl.buId =:buId");
		}
		if(!StringUtil.isEmpty(ledger)){
			sb.append(" and pl.ledger =:ledger");
		}
		
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if(buId != null){
			query.setParameter("buId", buId);
		}
		if(!StringUtil.isEmpty(ledger)){
			query.setParameter("ledger", ledger);
		}
		List<TProductLine> list = query.list();
		this.releaseSession(session);
		return list;
		
	}
	/**
	 * 查询产品线根据事业部


	 * @param buid
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TProductLine> findByBu(Integer buid) throws Exception{
		if(buid == null){
			return null;
		}
		
		Session session = this.getSession();
		// Exact match on business unit id, with no ordering.
		Query query = session.createQuery("from TProductLine as pl where pl.buId =:buId");
		query.setParameter("buId", buid);
		List<TProductLine> list = query.list();
		this.releaseSession(session);
		return list;
	}
	/**
	 * 查询产品线根据台头
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TProductLine> findByLedger(String ledger) throws Exception{
		if(StringUtil.isEmpty(ledger)){
			return null;
		}
		
		Session session = this.getSession();
		// The ledger value is matched exactly as passed, without trimming.
		Query query = session.createQuery("from TProductLine as pl where pl.ledger =:ledger");
		query.setParameter("ledger", ledger);
		List<TProductLine> list = query.list();
		this.releaseSession(session);
		return list;
	} 
	
	/**
	 * 根据inventoryClassLedgerId查询TProductLineInventoryClass


	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")

	public List<TProductLineInventoryClass> findProductLineInventoryClass(Integer inventoryClassLedgerId) throws Exception {

		if (inventoryClassLedgerId == null) {
			return null;
		}
		
		Session session = this.getSession();
		// Returns the product line links for one inventory class ledger row; a null id returns
		// null.
		Query query = session.createQuery("from TProductLineInventoryClass as pl where pl.inventoryClassLedgerId =:inventoryClassLedgerId");
		query.setParameter("inventoryClassLedgerId", inventoryClassLedgerId);
		List<TProductLineInventoryClass> list = query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * 根据产品线查询存货(根据inventoryClassLedgerId,TInventory,TProductLineInventoryClass查询)


	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<TInventory> findInventorysByProductLine(List<Integer> productLineIdList){
		if(productLineIdList == null || productLineIdList.size() == 0){
			return null;
		}
		Session session = this.getSession();
		StringBuffer sb = new StringBuffer();
		// distinct stops an item from repeating when it reaches the given lines through more than
		// one ledger row or product line.
		sb.append(" select distinct i from TInventory as i ")
			.append(" , TInventoryClassLedger icl ")
			.append(" , TProductLineInventoryClass plc  ")
			.append(" where i.inventoryClassId = icl.inventoryClassId and icl.id=plc.inventoryClassLedgerId and plc.productLineId in ( :productLineIdList)");
		Query query = session.createQuery(sb.toString());
		query.setParameterList("productLineIdList", productLineIdList);
		List<TInventory> list =  query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**

	 *根据组织id存货料号，查询产品线

	 */
	@SuppressWarnings("unchecked")
	public Integer findProductLineId(Integer buId,String inventoryCode) throws Exception{
		if(buId == null || StringUtil.isEmpty(inventoryCode)){
			return null;
		}
		Session session = this.getSession();
		StringBuffer sBuffer = new StringBuffer();
		// Walks the inventory chain in reverse, from the part number to the product lines of the
		// given business unit. inventoryCode is matched as given, without trimming, and the first
		// id found is returned, or null when nothing matches.
		sBuffer.append("select pl.id from TProductLine pl")
			   .append(",TProductLineInventoryClass plic,TInventoryClassLedger icl,TInventory i")
			   .append(" where pl.id = plic.productLineId and plic.inventoryClassLedgerId = icl.id")
			   .append(" and icl.inventoryClassId = i.inventoryClassId and pl.buId = :buId and i.partNo = :inventoryCode");
		Query query = session.createQuery(sBuffer.toString());
		query.setParameter("buId", buId);
		query.setParameter("inventoryCode", inventoryCode);
		List<Integer> list = query.list();
		this.releaseSession(session);
		return (list != null && !list.isEmpty()) ? list.get(0) : null;
	}
	
	/**

	 * 查询用户对应的所有ERP产品线根据roleId
	 * @param userId
	 * @param roleId
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<String> findErpPlNameByUserAndRole(Integer userId, Integer roleId) throws Exception{
		if(userId == null || roleId == null){
			return null;
		}
		Session session = this.getSession();
		// Both ids must be present. The result holds the plName values recorded for that user and
		// role pair, and is empty when there are none.
		Query query = session.createQuery("select plName from UserRoleErpProductLine where userId =:userId and roleId=:roleId");
		query.setParameter("userId", userId);
		query.setParameter("roleId", roleId);
		List<String> erpProductLine = query.list();
		this.releaseSession(session);
		return erpProductLine;
	}
}
