/*
 * Reads order-delivery scheduling data through Hibernate: customer backlog rows
 * (TBacklogForCustomer), latest-only product backlog rows (TBacklog), aggregate backlog groups,
 * stock, customers and manufacturers, plus two bulk deletes of edit records. Each lookup builds
 * its query text in a StringBuffer, binds named parameters, runs it on a session from BaseDao and
 * calls releaseSession before returning. Optional filters are appended and bound under the same
 * emptiness test. Several count methods mirror a paged list method with the same WHERE clause, so
 * a caller can get both the total and one page. Manufacturer and part-number listings use native
 * SQL over the T_ tables.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TAggregateBacklogGroup;
import com.braverel.db.po.TBacklog;
import com.braverel.db.po.TBacklogForCustomer;
import com.braverel.db.po.TCurrentStock;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TManufactoryInfo;
import com.braverel.db.po.TManufactoryPartRelation;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class OrderDeliverScheduleDao extends BaseDao {

	/**
	 * Loads every customer backlog row, with no filter and no ordering.
	 */
	public List findProductNos() {
		StringBuffer sb = new StringBuffer();
		sb.append("from TBacklogForCustomer");
		Query query = this.getSession().createQuery(sb.toString());
		List list = query.list();
		this.releaseSession(this.getSession());
		return list;
	}

	public List<TBacklogForCustomer> queryProNoByCustomerId(String cCusCode) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TBacklogForCustomer bfc ");
		sb.append(" where bfc.cusCode=:cCusCode ");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("cCusCode", cCusCode);
		List<TBacklogForCustomer> list = query.list();
		this.releaseSession(this.getSession());
		return list;
	}

	/**
	 * Exact match on the customer code; a null code becomes an SQL comparison with null, which
	 * matches no rows.
	 */
	public List<TAggregateBacklogGroup> querySchuleTable(String cusCode) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TAggregateBacklogGroup abg ");
		sb.append("where abg.cusCode=:cusCode");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("cusCode", cusCode);
		List<TAggregateBacklogGroup> list = query.list();
		this.releaseSession(this.getSession());
		return list;
	}

	/**
	 * Native SQL listing distinct part numbers linked to manufacturer manuId that still have
	 * demand. EXISTS accepts a part if it appears in a T_Backlog row with isLatest=1 or in any
	 * T_BacklogForCustomer row. Only existence is tested, so repeated rows in either table do not
	 * change the result.
	 */
	public List<String> findProduceNosByManuId(Integer manuId,String partNo) {
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t.partNo  from T_ManufactoryPartRelation t where exists ");
        sb.append(" (select distinct tbl.partNo from T_Backlog tbl where tbl.isLatest=1 and tbl.partNo=t.partNo ");
        sb.append(" union select distinct tbfc.partNo from T_BacklogForCustomer tbfc where tbfc.partNo=t.partNo)");
        sb.append(" and t.manuId=:manuId and t.partNo!=''");
        // The clause and its binding below use the same test. If one ran without the other,
        // Hibernate would reject the query for an unbound or unknown named parameter.
        if(!StringUtil.isEmpty(partNo)){
        	sb.append(" and t.partNo like :partNo");
        }
        SQLQuery query= (SQLQuery)this.getSession().createSQLQuery(sb.toString());
        query.setParameter("manuId", manuId);
        if(!StringUtil.isEmpty(partNo)){
        	// Wrapped in % on both sides, so "12" matches "A123" as well as "120".
        	query.setParameter("partNo", "%"+partNo+"%");
        }
        List<String> list=query.list();
        this.releaseSession(this.getSession());
		return list;
	}
	public List<TBacklogForCustomer> findOrderDeliverTableByOrderNo(String orderNo) {

		StringBuffer sb = new StringBuffer();
		sb.append("from TBacklogForCustomer bfc where bfc.sellOrderNo=:orderNo");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("orderNo", orderNo);
		List<TBacklogForCustomer> list = query.list();
		this.releaseSession(this.getSession());
		return list;
	}

	/**
	 * The fetch join loads each row's TBacklogForCustomerDetails in the same query. Without
	 * distinct, Hibernate returns the parent once per detail row, so an order with three details
	 * yields three references to the same entity.
	 */
	public List<TBacklogForCustomer> findRequestDeliverTableByOrderNo(String orderNo) {

		StringBuffer sb = new StringBuffer();
		sb.append("from  TBacklogForCustomer bfc left join fetch bfc.TBacklogForCustomerDetails bfd ");
		sb.append(" where bfc.sellOrderNo = :sellOrderNo");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("sellOrderNo", orderNo);
		List<TBacklogForCustomer> list = query.list();
		this.releaseSession(this.getSession());
		return list;
	}

	public List<TBacklogForCustomer> findOrderList(String orderNo) {
		StringBuffer sb = new StringBuffer();
		// 1<>2 is always true; it lets each optional filter begin with " and" however many filters
		// come before it.
		sb.append(" from TBacklogForCustomer a where 1<>2");
		if (!StringUtil.isEmpty(orderNo)) {
			sb.append(" and a.sellOrderNo like :orderNo");
		}
		sb.append(" order by a.cusCode");

		Query query = this.getSession().createQuery(sb.toString());
		if (!StringUtil.isEmpty(orderNo)) {
			// Prefix match only: "SO12" is bound as "SO12%", which matches "SO123" but not
			// "XSO12". A null or empty orderNo skips the filter and returns every row sorted by
			// customer code.
			query.setParameter("orderNo", orderNo + "%");
		}
		List<TBacklogForCustomer> list = query.list();
		this.releaseSession(this.getSession());

		return list;
	}

	/**
	 * Same shape as findOrderList: an optional filter bound with a trailing %, and results ordered
	 * by customer code.
	 */
	public List<TBacklogForCustomer> findCusCodeList(String cusCode) {
		StringBuffer sb = new StringBuffer();
		sb.append(" from TBacklogForCustomer a where 1<>2");
		if (!StringUtil.isEmpty(cusCode)) {
			sb.append(" and a.sellOrderNo like :cusCode");
		}
		sb.append(" order by a.cusCode");

		Query query = this.getSession().createQuery(sb.toString());
		if (!StringUtil.isEmpty(cusCode)) {
			query.setParameter("cusCode", cusCode + "%");
		}
		List<TBacklogForCustomer> list = query.list();
		this.releaseSession(this.getSession());

		return list;
	}

	/**
	 * Only rows with isLatest = 1 are returned, so older backlog rows for the part are left out.
	 */
	public List<TBacklog> queryOrderTableByPartNo(String partNo) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TBacklog bg where bg.partNo = :partNo and bg.isLatest = 1");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("partNo", partNo);
		List<TBacklog> list = query.list();
		this.releaseSession(this.getSession());

		return list;
	}

	/**
	 * Same as findRequestDeliverTableByOrderNo but keyed by part number; the fetch join again
	 * repeats a parent once per detail row.
	 */
	public List<TBacklogForCustomer> queryRequestTableByPartNo(String partNo) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TBacklogForCustomer bfc left join fetch ");
		sb.append(" bfc.TBacklogForCustomerDetails bfd where bfc.partNo=:partNo");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("partNo", partNo);
		List<TBacklogForCustomer> list = query.list();
		this.releaseSession(this.getSession());

		return list;
	}

	public List<TAggregateBacklogGroup> queryReadyTableByPartNo(String partNo) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TAggregateBacklogGroup abg  ");
		sb.append(" where abg.partNo=:partNo");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("partNo", partNo);
		List<TAggregateBacklogGroup> list = query.list();
		this.releaseSession(this.getSession());

		return list;
	}

	/**
	 * This is an inner fetch join, so stock rows without a TInventory are dropped. The part number
	 * is matched on the inventory, not on the stock row.
	 */
	public List<TCurrentStock> queryCurrentBlock(String partNo) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TCurrentStock cs join fetch cs.TInventory ti where ti.partNo=:partNo");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("partNo", partNo);
		List<TCurrentStock> list = query.list();
		this.releaseSession(this.getSession());

		return list;
	}

	/**
	 * Returns the matching rows rather than a boolean; an empty list means the part has no
	 * customer backlog.
	 */
	public List<TBacklogForCustomer> isExistPartNo(String partNo) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TBacklogForCustomer bfc where bfc.partNo=:partNo");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("partNo", partNo);
		List<TBacklogForCustomer> list = query.list();
		this.releaseSession(this.getSession());

		return list;
	}

	/**
	 * Both the part number and the sales order number must match exactly.
	 */
	public List<TBacklogForCustomer> queryTBlogForCusInfo(String orderNo, String partNo) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TBacklogForCustomer bfc where bfc.partNo=:partNo and bfc.sellOrderNo=:orderNo");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("partNo", partNo);
		query.setParameter("orderNo", orderNo);
		List<TBacklogForCustomer> list = query.list();
		this.releaseSession(this.getSession());

		return list;
	}

	/**
	 * 删除partNO对应的client的历史调序信息
	 * 
	 * @param backlogForCustomerId
	 *            清除当前实体表的ID
	 */
	public void delTBlogForCusEditRecordById(Integer backlogForCustomerId) {
		// bulkUpdate runs the HQL delete directly in the database, with the id bound to the
		// positional ?. The edit records are never loaded, so no entity-level cascades run and no
		// session copies are updated.
		this.getHibernateTemplate().bulkUpdate("delete from TBacklogForCustomerEditRecord c where c.TBacklogForCustomer.id=?", backlogForCustomerId);
	}

	public TCustomer findCustomerById(String cusCode) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomer tc where tc.customerCode=:cusCode");
		// The session is kept in a local so the instance that ran the query is the one passed to
		// releaseSession.
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("cusCode", cusCode);
		// uniqueResult throws if more than one customer shares the code, and returns null if none
		// does. The session is released before returning.
		TCustomer customer = (TCustomer) query.uniqueResult();
		this.releaseSession(session);
		return customer;
	}

	/**
	 * The left fetch join keeps groups that have no TAggregateBacklogs and loads the children
	 * along with each group; a group with several children comes back once per child.
	 */
	public List<TAggregateBacklogGroup> findTAgBacklogGroupInfo(String partNo, String cusCode) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TAggregateBacklogGroup tag  left join fetch tag.TAggregateBacklogs ta");
		sb.append(" where tag.partNo=:partNo and tag.cusCode=:cusCode");
		Query query = this.getSession().createQuery(sb.toString());
		query.setParameter("partNo", partNo);
		query.setParameter("cusCode", cusCode);

		List<TAggregateBacklogGroup> list = query.list();
		this.releaseSession(this.getSession());

		return list;
	}

	/**
	 * 删除partNO对应的产成品的待排表的
	 * 
	 * @param backlogGroupId
	 *            清除当前实体表的ID
	 */
	public void delTBacklogEditRecordById(Integer backlogGroupId) {

		// The same direct HQL delete as delTBlogForCusEditRecordById, here removing the
		// TAggregateEditRecord rows of one aggregate backlog group.
		this.getHibernateTemplate().bulkUpdate(
				"delete from TAggregateEditRecord ted where ted.TAggregateBacklogGroup.id=?", backlogGroupId);
	}

	/**
	 * Returns distinct customer codes from the customer backlog, using a contains match when
	 * cusCode is given.
	 */
	public List<String> getCusCodeList(String cusCode) {
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t.cusCode from TBacklogForCustomer t ");
		if(!StringUtil.isEmpty(cusCode)){
			sb.append(" where t.cusCode like :cusCode");
		}
        Query query=this.getSession().createQuery(sb.toString());
        if(!StringUtil.isEmpty(cusCode)){
        	query.setParameter("cusCode", "%"+cusCode+"%");
        }
        List<String> list=query.list();
        this.releaseSession(this.getSession());
		return list;
	}
	
	/**
	 * cusCodes must not be null, because toArray is called on it. setParameterList expands the
	 * array into the IN list, one bound value per element.
	 */
	public List<TBacklogForCustomer> queryBlgCustomer(List<String> cusCodes) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TBacklogForCustomer t where t.cusCode in (:cusCodes)");
		Query query=this.getSession().createQuery(sb.toString());
		query.setParameterList("cusCodes", cusCodes.toArray());
        
        List<TBacklogForCustomer> list=query.list();
        this.releaseSession(this.getSession());
		return list;
	}

	/**
	 * Returns the distinct customer codes that have customer backlog rows for any of the given
	 * part numbers; partNos must not be null.
	 */
	public List<String> getCusCode(List<String> partNos) {
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t.cusCode from TBacklogForCustomer t where t.partNo in (:partNos) ");
		Query query=this.getSession().createQuery(sb.toString());
		query.setParameterList("partNos", partNos.toArray());
        List<String> list=query.list();
        this.releaseSession(this.getSession());
		return list;
	}

	/**
	 * Total for findCusPageList: it uses the same optional contains filter and counts distinct
	 * codes, so it equals the number of rows that method returns without paging.
	 */
	public Long getCustomerCount(String cusCode) {
		
		StringBuffer sb=new StringBuffer();
    	sb.append("select count(distinct cusCode) from TBacklogForCustomer where 1<>2 ");
    	if(!StringUtil.isEmpty(cusCode)){
    		sb.append(" and cusCode like :cusCode");
    	}
    	Query query=this.getSession().createQuery(sb.toString());
    	if(!StringUtil.isEmpty(cusCode)){
    		query.setParameter("cusCode", "%"+cusCode+"%");
    	}
    	Long result=(Long)query.uniqueResult();
    	this.releaseSession(this.getSession());
		return result;
	}

	public List<String> findCusPageList(String cusCode, Integer pageNo,
			Integer pageSize) {
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t.cusCode from TBacklogForCustomer t where 1<>2");
		if(!StringUtil.isEmpty(cusCode)){
			sb.append(" and t.cusCode like :cusCode");
		}
        Query query=this.getSession().createQuery(sb.toString());
        if(!StringUtil.isEmpty(cusCode)){
        	query.setParameter("cusCode", "%"+cusCode+"%");
        }
        // A value of -1 in either argument turns paging off. Otherwise pages start at 1: pageNo 3
        // with pageSize 20 skips 40 rows and returns at most 20.
        if(pageNo!=-1&& pageSize!=-1){
        	query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);
        }
        List<String> list=query.list();
        this.releaseSession(this.getSession());
		return list;
	}

	/**
	 * Count matching findPartNosList, built from the same native SQL conditions. A null obj drops
	 * the manufacturer filter and counts parts across all manufacturers. A non-null obj always
	 * binds its manuId and adds a contains match when its partNo is set.
	 */
	public Integer getPartNoCount(TManufactoryPartRelation obj) {
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.partNo)  from T_ManufactoryPartRelation t where exists ");
		sb.append(" (select distinct tbl.partNo from T_Backlog tbl where tbl.isLatest=1 and tbl.partNo=t.partNo ");
		sb.append(" union select distinct tbfc.partNo from T_BacklogForCustomer tbfc where tbfc.partNo=t.partNo)");
		sb.append(" and t.partNo!='' ");
		if(obj!=null){
			sb.append(" and t.manuId=:manuId ");
			if(!StringUtil.isEmpty(obj.getPartNo())){
				sb.append(" and t.partNo like :partNo");
			}
		}
		SQLQuery query = (SQLQuery) this.getSession().createSQLQuery(
				sb.toString());
		if(obj!=null){
			query.setParameter("manuId", obj.getManuId());
			if(!StringUtil.isEmpty(obj.getPartNo())){
				query.setParameter("partNo", "%"
						+ obj.getPartNo() + "%");
			}
		}
		Integer result = (Integer) query.uniqueResult();
		this.releaseSession(this.getSession());
		return result;
	}
	
	/**
	 * Paged form of findProduceNosByManuId that takes its filters from obj; a null obj widens the
	 * search as described for getPartNoCount.
	 */
	public List<String> findPartNosList(TManufactoryPartRelation obj,
			Integer pageNo, Integer pageSize) {
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t.partNo  from T_ManufactoryPartRelation t where exists ");
		sb.append(" (select distinct tbl.partNo from T_Backlog tbl where tbl.isLatest=1 and tbl.partNo=t.partNo ");
		sb.append(" union select distinct tbfc.partNo from T_BacklogForCustomer tbfc where tbfc.partNo=t.partNo)");
		sb.append(" and t.partNo!='' ");
		if(obj!=null){
			sb.append(" and t.manuId=:manuId ");
			if(!StringUtil.isEmpty(obj.getPartNo())){
				sb.append(" and t.partNo like :partNo");
			}
		}
		SQLQuery query = (SQLQuery) this.getSession().createSQLQuery(
				sb.toString());
		if(obj!=null){
			query.setParameter("manuId", obj.getManuId());
			if(!StringUtil.isEmpty(obj.getPartNo())){
				query.setParameter("partNo", "%"
						+ obj.getPartNo() + "%");
			}
		}
		// Same paging as findCusPageList, starting at page 1; -1 returns all rows.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<String> list = query.list();
		this.releaseSession(this.getSession());
		return list;
	}

	/**
	 * Native SQL count of manufacturers that have at least one part still in demand. The derived
	 * table tm holds the distinct manuIds whose parts appear in a latest T_Backlog row or in
	 * T_BacklogForCustomer. EXISTS keeps each T_ManufactoryInfo row whose id is in tm. The
	 * optional name filter is a contains match on manuNameCH.
	 */
	public Integer getFactoryCount(String manuName) {
		StringBuffer sb=new StringBuffer();
    	sb.append("select count(*) from T_ManufactoryInfo tf where exists ");
    	sb.append(" (select tm.manuId from");
    	sb.append(" (select distinct t.manuId  from T_ManufactoryPartRelation t where exists ");
        sb.append(" (select distinct tbl.partNo from T_Backlog tbl where tbl.isLatest=1 and tbl.partNo=t.partNo ");
        sb.append(" union select distinct tbfc.partNo from T_BacklogForCustomer tbfc where tbfc.partNo=t.partNo))");
        // tm names the derived table so that its manuId can be compared with tf.id.
        sb.append("tm where tm.manuId=tf.id) ");
        if(!StringUtil.isEmpty(manuName)){
			sb.append(" and tf.manuNameCH like :manuName");
		}
		SQLQuery query = (SQLQuery) this.getSession().createSQLQuery(
				sb.toString());
		if(!StringUtil.isEmpty(manuName)){
			query.setParameter("manuName", "%"
					+ manuName+ "%");
		}
		Integer result = (Integer) query.uniqueResult();
		this.releaseSession(this.getSession());
		return result;
	}

	
	/**
	 * Returns one page of the manufacturers counted by getFactoryCount, using the same filters.
	 */
	public List<TManufactoryInfo> findFactoryInfos(String manuName, Integer pageNo,
			Integer pageSize) {
		StringBuffer sb=new StringBuffer();
		sb.append("select tf.* from T_ManufactoryInfo tf where exists ");
    	sb.append(" (select tm.manuId from");
    	sb.append(" (select distinct t.manuId  from T_ManufactoryPartRelation t where exists ");
        sb.append(" (select distinct tbl.partNo from T_Backlog tbl where tbl.isLatest=1 and tbl.partNo=t.partNo ");
        sb.append(" union select distinct tbfc.partNo from T_BacklogForCustomer tbfc where tbfc.partNo=t.partNo))");
        sb.append("tm where tm.manuId=tf.id) ");
        if(!StringUtil.isEmpty(manuName)){
			sb.append(" and tf.manuNameCH like :manuName");
		}
		SQLQuery query = (SQLQuery) this.getSession().createSQLQuery(
				sb.toString()).addEntity("tf",TManufactoryInfo.class);
		if(!StringUtil.isEmpty(manuName)){
			query.setParameter("manuName", "%"
					+ manuName+ "%");
		}
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TManufactoryInfo> list = query.list();
		this.releaseSession(this.getSession());
		return list;
	}

}
