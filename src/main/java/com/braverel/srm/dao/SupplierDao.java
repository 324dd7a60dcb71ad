/*
 * Reads supplier records for list pages, page totals and access checks. The four list and count
 * methods build native SQL text and a positional parameter list side by side. For each filter the
 * Supplier criteria object sets, they append the clause and its values together, then run the
 * query through BaseDao helpers on cogobuyDs, so its setter must be called before any of them. The
 * list variants page with ROW_NUMBER in an inner query, and each count variant repeats the filters
 * of its list without paging so a page and its total line up. The lookups by id, source id and
 * parentId use HQL on a BaseDao session that is released after the query.
 */
package com.braverel.srm.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.Supplier;
import com.braverel.srm.po.SupplierAccess;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class SupplierDao extends BaseDao {
	
	/**
	 * Data source for every native SQL query in this class; it is null until the setter runs, and
	 * the HQL methods do not use it.
	 */
	private BasicDataSource cogobuyDs;
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	
	/**
	 * 按跟进人或来源查询列表
	 * @param user
	 * @param supplier
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<Supplier> findList(TUser user, Supplier supplier, int pageNo,
			int pageSize) throws Exception{
		// sb and vList grow in lockstep: every ? appended to sb gets exactly one value added to
		// vList, in the same order, so moving a clause without moving its values binds values to
		// the wrong placeholders.
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<>();
		
		
		sb.append(" select * from ( ");
		if (supplier != null && !StringUtil.isEmpty(supplier.getPhoneRemark())) {  //备注查询
			// The remark subquery's ? comes before the followUser and source placeholders in the
			// SQL text, which is why its value goes into vList here, ahead of the user name added
			// below.
			sb.append(" select A.*,ROW_NUMBER() OVER (ORDER BY A.registTime desc) as rowNum from T_SRM_Supplier A,(SELECT DISTINCT telNum FROM T_SRM_PhoneRemark WHERE content LIKE ?) AS re ");
			sb.append(" where (A.followUser=? or A.source=?) AND A.contactPhone = re.telNum ");
			vList.add(new StringBuilder("%").append(supplier.getPhoneRemark().trim()).append("%").toString());
		} else {
			sb.append(" select A.*,ROW_NUMBER() OVER (ORDER BY A.registTime desc) as rowNum from T_SRM_Supplier A  ");
			sb.append(" where (A.followUser=? or A.source=?)");
		}
		// The user's name is bound twice, once for followUser and once for source, so a row is
		// listed if the user follows it or is its source.
		vList.add(user.getName());
		vList.add(user.getName());
		if (supplier != null && !StringUtil.isEmpty(supplier.getName())) {
			// One keyword is matched as a substring against seven columns, so the same %keyword%
			// value is added seven times, one per placeholder; for a name of "  acme " each value
			// is %acme%.
			sb.append(" and ( A.name like ? or A.contactName like ? or A.contactPhone like ? or A.realName like ?  or A.followUser like ? or A.province like ? or A.source like ?)");
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			
		}
		
		// 供应商类型
		if (supplier != null && !StringUtil.isEmpty(supplier.getSupplierType())) {
			List<String> types = new ArrayList<>();
			// Only the last piece closes the parenthesis: "A,B" yields ( A.supplierType like ? or
			// A.supplierType like ? ) with %A% and %B%. Pieces are not trimmed, so "A, B" binds "%
			// B%". A value made only of commas splits into an empty array and adds no clause.
			String[] type= supplier.getSupplierType().split(",");  
			Collections.addAll( types, type );
			if (types != null && !types.isEmpty()) {
				sb.append(" and ( ");
				for (int i=0; i<types.size(); i++) {
					if (i != types.size()-1) {
						sb.append(" A.supplierType like ? or");
						vList.add(new StringBuilder("%").append(types.get(i)).append("%").toString());
					} else {
						sb.append(" A.supplierType like ? )");
						vList.add(new StringBuilder("%").append(types.get(i)).append("%").toString());
					}
				}
			}
		}
		
		//登记开始时间
		if (supplier != null && supplier.getStartDate() != null) {
			sb.append(" and A.registTime >= ?");
			// Dates are bound as strings formatted by CommonUtil.getDateString, not as date
			// objects.
			vList.add(CommonUtil.getDateString(supplier.getStartDate()));
		}
		//登记结束时间
		if (supplier != null && supplier.getEndDate() != null) {
			sb.append(" and A.registTime < ?");
			// The upper bound is strict, and its value comes from CommonUtil.getDateByCon(endDate,
			// 1) rather than from the end date itself.
			vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(supplier.getEndDate(), 1)));
		}
		//是否已转会员
		if (supplier != null && supplier.getIsVip() != null) {
			sb.append(" and A.isVip = ?");
			vList.add(supplier.getIsVip());
		}
		//回访状态
		if (supplier != null && !StringUtil.isEmpty(supplier.getCallStatus())) {
			sb.append(" and A.callStatus = ?");
			vList.add(supplier.getCallStatus().trim());
		}
		//展开
		if (supplier != null && supplier.getSupplierState() != null) {
			// States 1 and 0 filter on that value; any other non-null state, for example 2,
			// selects rows whose supplierState is null.
			if (supplier.getSupplierState() == 1) {
				sb.append(" and A.supplierState = ?");
				vList.add(1);
			} else if (supplier.getSupplierState() == 0) { //收起
				sb.append(" and A.supplierState = ?");
				vList.add(0);
			} else {
				sb.append(" and A.supplierState is null ");
			}
		}			
		// The outer query keeps row numbers in the range (start, end]: pageNo 3 with pageSize 20
		// binds 40 and 60, giving rows 41 to 60, and pageNo 1 gives rows 1 to 20. The outer order
		// by is needed because a derived table's order is not kept.
		sb.append(" ) T where T.rowNum > ? AND T.rowNum <= ?  order by T.registTime desc  ");
		vList.add((pageNo - 1) * pageSize);
		vList.add(pageNo * pageSize);
		// BaseDao's getSQLDataByDs maps the rows to Supplier, and the raw List it returns is cast
		// to the declared type.
		return (List)getSQLDataByDs(sb.toString(), vList, Supplier.class, cogobuyDs);
	}

	/**
	 * 供应商管理查询列表
	 * @param supplier
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<Supplier> findList(Supplier supplier,int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<>();
		
		// Same filters as the per-user list but without the followUser or source restriction;
		// where 1=1 lets every later filter begin with "and".
		if (supplier != null && !StringUtil.isEmpty(supplier.getPhoneRemark())) {  //备注查询
			sb.append("select * from ( ");	
			// In this branch select * also returns the subquery's telNum column alongside the
			// supplier columns and rowNum.
			sb.append("select *,ROW_NUMBER() OVER (ORDER BY registTime desc) as rowNum from T_SRM_Supplier A,(SELECT DISTINCT telNum FROM T_SRM_PhoneRemark WHERE content LIKE ?) AS re where 1=1 AND A.contactPhone = re.telNum ");
			vList.add(new StringBuilder("%").append(supplier.getPhoneRemark().trim()).append("%").toString());
		} else {
			sb.append("select * from ( ");	
			sb.append("select *,ROW_NUMBER() OVER (ORDER BY registTime desc) as rowNum from T_SRM_Supplier A  where 1=1 ");
		}
		
		if (supplier != null && !StringUtil.isEmpty(supplier.getName())) {
			sb.append(" and ( A.name like ? or A.contactName like  ? or A.contactPhone like ? or A.realName like ?  or A.followUser like ? or A.province like ? or A.source like ? )");
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
		}
		
		// 供应商类型
		if (supplier != null && !StringUtil.isEmpty(supplier.getSupplierType())) {
			List<String> types = new ArrayList<>();
			String[] type= supplier.getSupplierType().split(",");  
			Collections.addAll( types, type );
			if (types != null && !types.isEmpty()) {
				sb.append(" and ( ");
				for (int i=0; i<types.size(); i++) {
					if (i != types.size()-1) {
						sb.append(" A.supplierType like ? or");
						vList.add(new StringBuilder("%").append(types.get(i)).append("%").toString());
					} else {
						sb.append(" A.supplierType like ? )");
						vList.add(new StringBuilder("%").append(types.get(i)).append("%").toString());
					}
				}
			}
		}
				
		//登记开始时间
		if (supplier != null && supplier.getStartDate() != null) {
			sb.append(" and A.registTime >= ?");
			vList.add(CommonUtil.getDateString(supplier.getStartDate()));
		}
		//登记结束时间
		if (supplier != null && supplier.getEndDate() != null) {
			sb.append(" and A.registTime < ?");
			vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(supplier.getEndDate(), 1)));
		}
		//是否已转会员
		if (supplier != null && supplier.getIsVip() != null) {
			sb.append(" and A.isVip = ?");
			vList.add(supplier.getIsVip());
		}
		//回访状态
		if (supplier != null && !StringUtil.isEmpty(supplier.getCallStatus())) {
			sb.append(" and A.callStatus = ?");
			vList.add(supplier.getCallStatus().trim());
		}
		//展开
		if (supplier != null && supplier.getSupplierState() != null) {
			if (supplier.getSupplierState() == 1) {
				sb.append(" and A.supplierState = ?");
				vList.add(1);
			} else if (supplier.getSupplierState() == 0) { //收起
				sb.append(" and A.supplierState = ?");
				vList.add(0);
			} else {
				sb.append(" and A.supplierState is null ");
			}
		}	

		// Same (start, end] row window as the per-user list, so pageNo must start at 1.
		sb.append(" )T where T.rowNum > ? AND T.rowNum <= ? order by T.registTime desc ");	
		vList.add((pageNo - 1) * pageSize);
		vList.add(pageNo * pageSize);
		return (List)getSQLDataByDs(sb.toString(), vList, Supplier.class, cogobuyDs);
	}
	
	/**
	 * 供应商管理查询数量
	 * @param supplier
	 * @return
	 * @throws Exception
	 */
	public Integer findSupCount(Supplier supplier) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<>();
		// Repeats the filters of findList(Supplier, int, int) so the total matches what paging
		// walks through. Bare column names still resolve to A in the join branch because the
		// remark subquery exposes only telNum.
		if (supplier != null && !StringUtil.isEmpty(supplier.getPhoneRemark())) {
			sb.append("select count(*) as count from T_SRM_Supplier A,(SELECT DISTINCT telNum FROM T_SRM_PhoneRemark WHERE content LIKE ?) AS re where 1=1 AND A.contactPhone = re.telNum ");
			vList.add(new StringBuilder("%").append(supplier.getPhoneRemark().trim()).append("%").toString());
		} else {
			// Without a remark filter the table has no alias, which is why the clauses below use
			// bare column names.
			sb.append("select count(*) as count from T_SRM_Supplier where 1=1 ");
		}
		if (supplier != null && !StringUtil.isEmpty(supplier.getName())) {
			sb.append(" and ( name like ? or contactName like ? or contactPhone like ? or realName like ?  or followUser like ? or province like ? or source like ? )");
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
		}
		// 供应商类型
		if (supplier != null && !StringUtil.isEmpty(supplier.getSupplierType())) {
			List<String> types = new ArrayList<>();
			String[] type= supplier.getSupplierType().split(",");  
			Collections.addAll( types, type );
			if (types != null && !types.isEmpty()) {
				sb.append(" and ( ");
				for (int i=0; i<types.size(); i++) {
					if (i != types.size()-1) {
						sb.append(" supplierType like ? or");
						vList.add(new StringBuilder("%").append(types.get(i)).append("%").toString());
					} else {
						sb.append(" supplierType like ? )");
						vList.add(new StringBuilder("%").append(types.get(i)).append("%").toString());
					}
				}
			}
		}
				
		//登记开始时间
		if (supplier != null && supplier.getStartDate() != null) {
			sb.append(" and registTime >= ?");
			vList.add(CommonUtil.getDateString(supplier.getStartDate()));
		}
		//登记结束时间
		if (supplier != null && supplier.getEndDate() != null) {
			sb.append(" and registTime < ?");
			vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(supplier.getEndDate(), 1)));
		}
		//是否已转会员
		if (supplier != null && supplier.getIsVip() != null) {
			sb.append(" and isVip = ?");
			vList.add(supplier.getIsVip());
		}
		//回访状态
		if (supplier != null && !StringUtil.isEmpty(supplier.getCallStatus())) {
			sb.append(" and callStatus = ?");
			vList.add(supplier.getCallStatus().trim());
		}
		//展开
		if (supplier != null && supplier.getSupplierState() != null) {
			if (supplier.getSupplierState() == 1) {
				sb.append(" and supplierState = ?");
				vList.add(1);
			} else if (supplier.getSupplierState() == 0) { //收起
				sb.append(" and supplierState = ?");
				vList.add(0);
			} else {
				sb.append(" and supplierState is null ");
			}
		}
		// The count runs on the same data source as the list it totals.
		return getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}

	
	/**
	 * 查询数量
	 * @param user
	 * @param supplier
	 * @return
	 * @throws Exception
	 */
	public Integer findCount(TUser user, Supplier supplier) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<>();
		
		// Parameter order follows placeholder order: the remark value first, then the user name
		// for followUser and for source.
		if (supplier != null && !StringUtil.isEmpty(supplier.getPhoneRemark())) {  //备注查询
			sb.append("select count(*) as count from T_SRM_Supplier A,(SELECT DISTINCT telNum FROM T_SRM_PhoneRemark WHERE content LIKE ?) AS re where (A.followUser=? or A.source=?) AND A.contactPhone = re.telNum ");
			vList.add(new StringBuilder("%").append(supplier.getPhoneRemark().trim()).append("%").toString());
			vList.add(user.getName());
			vList.add(user.getName());
		} else {
			// Like the user's list query, this count honours the phone-remark filter, so the
			// count and the list agree for the same criteria.
			sb.append(" select count(*) as count from T_SRM_Supplier A ");
			sb.append(" where (A.followUser=? or A.source=?)");
			vList.add(user.getName());
			vList.add(user.getName());
		}
		
		if (supplier != null && !StringUtil.isEmpty(supplier.getName())) {
			sb.append(" and ( A.name like ? or A.contactName like ? or A.contactPhone like ? or A.realName like ?  or A.followUser like ? or A.province like ? or A.source like ? )");
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(supplier.getName().trim()).append("%").toString());
		}
		// 供应商类型
		if (supplier != null && !StringUtil.isEmpty(supplier.getSupplierType())) {
			List<String> types = new ArrayList<>();
			String[] type= supplier.getSupplierType().split(",");  
			Collections.addAll( types, type );
			if (types != null && !types.isEmpty()) {
				sb.append(" and ( ");
				for (int i=0; i<types.size(); i++) {
					if (i != types.size()-1) {
						sb.append(" A.supplierType like ? or");
						vList.add(new StringBuilder("%").append(types.get(i)).append("%").toString());
					} else {
						sb.append(" A.supplierType like ? )");
						vList.add(new StringBuilder("%").append(types.get(i)).append("%").toString());
					}
				}
			}
		}
				
		//登记开始时间
		if (supplier != null && supplier.getStartDate() != null) {
			// These bare column names resolve to A in both branches, since the remark subquery
			// exposes only telNum.
			sb.append(" and registTime >= ?");
			vList.add(CommonUtil.getDateString(supplier.getStartDate()));
		}
		//登记结束时间
		if (supplier != null && supplier.getEndDate() != null) {
			sb.append(" and registTime < ?");
			vList.add(CommonUtil.getDateString(CommonUtil.getDateByCon(supplier.getEndDate(), 1)));
		}
		//是否已转会员
		if (supplier != null && supplier.getIsVip() != null) {
			sb.append(" and isVip = ?");
			vList.add(supplier.getIsVip());
		}
		//回访状态
		if (supplier != null && !StringUtil.isEmpty(supplier.getCallStatus())) {
			sb.append(" and callStatus = ?");
			vList.add(supplier.getCallStatus().trim());
		}
		//展开
		if (supplier != null && supplier.getSupplierState() != null) {
			if (supplier.getSupplierState() == 1) {
				sb.append(" and supplierState = ?");
				vList.add(1);
			} else if (supplier.getSupplierState() == 0) { //收起
				sb.append(" and supplierState = ?");
				vList.add(0);
			} else {
				sb.append(" and supplierState is null ");
			}
		}
		return getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}

	/**
	 * 判断是否有权限
	 * @param userId
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	public boolean haveAccess(Integer userId, Integer parentId) throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<>();
		// Counts the T_SRM_SupplierAccess rows that link this userId to this parentId; any count
		// above zero, duplicates included, gives true.
		sb.append(" select count(*) as count from T_SRM_SupplierAccess  ");
		sb.append(" where userId=?  ");
		sb.append(" and  parentId=?  ");
		vList.add(userId);
		vList.add(parentId);
		
		Integer count = getSQLCountByDs(sb.toString(), vList, cogobuyDs);
		if (count > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 按parentId查询权限列表
	 * @param parentId
	 * @return
	 */
	public List<SupplierAccess> findAccessByPid(Integer parentId) throws Exception{
		StringBuffer sb = new StringBuffer();
		// HQL on the mapped SupplierAccess entity through a BaseDao session rather than cogobuyDs;
		// it returns every row with that parentId.
		sb.append("select ca from SupplierAccess ca ");
		sb.append(" where  parentId=:parentId  ");
		// The session is released once the list is loaded, like the other lookups.
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("parentId", parentId);
		@SuppressWarnings("unchecked")
		List<SupplierAccess> list = query.list();
		this.releaseSession(session);
		return list;
	}


	/**
	 * Loads one Supplier by id and fetches its attachments collection in the same query, so the
	 * attachments are filled in before the session is released; returns null when no row matches.
	 */
	public Supplier findById(Integer id) {
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from Supplier ca ");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		Supplier object = (Supplier) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}


	/**
	 * Looks up the Supplier whose sourceId matches, or null if none; Hibernate's uniqueResult
	 * throws if more than one row matches.
	 */
	public Supplier findBySid(Integer sid) {
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from Supplier ca ");
		sb.append(" where ca.sourceId = :sourceId");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("sourceId", sid);
		Supplier object = (Supplier) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}

}
