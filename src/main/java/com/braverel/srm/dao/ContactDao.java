/*
 * Queries supplier contacts from the data source set through setCogobuyDs. Each paged list query
 * has a count query with the same filters, so a caller can show one page and the total. Every
 * method builds SQL text and a positional parameter list side by side, so each placeholder must
 * get a value added in the same order. Two variants limit results to suppliers the user can reach
 * through T_SRM_SupplierAccess; the others search every contact. The last method lists contacts
 * linked to one visit report.
 */
package com.braverel.srm.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.SRMContact;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class ContactDao extends BaseDao{
	/**
	 * Data source passed to every query in this class; injected through setCogobuyDs.
	 */
	private BasicDataSource cogobuyDs;
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	/**
	 * Returns one page of contacts the user can access, newest first by createTime and then by id,
	 * with the supplier's name joined in as supplierName. The inner query numbers the filtered
	 * rows with ROW_NUMBER and the outer query keeps one window of them. The user's id is read
	 * unconditionally, so user must be non-null.
	 */
	public List<SRMContact> findList(TUser user, SRMContact contact, int pageNo,int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append(" select * from (  ");
		sb.append(" select A.*,B.name as supplierName,ROW_NUMBER() OVER ( ORDER BY A.createTime desc, A.id desc) as rowNum  from T_SRM_Contact A  ");
		sb.append(" left join T_SRM_Supplier B on A.sid=B.id  ");
		// With the left join, a contact without a supplier has a null B.id, so the exists test
		// cannot match it and such contacts never appear here.
		sb.append(" where exists ( select 1  from  T_SRM_SupplierAccess where userId=? and parentId=B.id)  ");
		vList.add(user.getId());
		// The free-text condition is trimmed, wrapped in percent signs and bound once for each of
		// the six LIKE placeholders. It matches any contact whose name, email, phone, weixin,
		// creator or supplier name contains it.
		if (contact != null && !StringUtil.isEmpty(contact.getCondition())) {
			sb.append(" and ( A.name like ? or A.email like ? or A.phone like ? or A.weixin like ? or B.name like ? or A.createUser like ?)");
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
		}
		if (contact != null && contact.getSid() != null ) {
			sb.append(" and A.sid = ? ");
			vList.add(contact.getSid());
		}
		if (contact != null && !StringUtil.isEmpty(contact.getName()) ) {
			sb.append(" and A.name like ? ");
			vList.add(new StringBuilder("%").append(contact.getName().trim()).append("%").toString());
		}
		// Page numbers start at 1: for pageNo 2 and pageSize 10 the bounds are 10 and 20, which
		// keeps rows 11 through 20.
		sb.append("  ) T where T.rowNum > ? AND T.rowNum <= ?  ");
		vList.add((pageNo - 1) * pageSize);
		vList.add(pageNo * pageSize);
			
		List<SRMContact> list = (List<SRMContact>) getSQLDataByDs(sb.toString(), vList, SRMContact.class, cogobuyDs);
		
    	return list;
	}
	

	/**
	 * Same paged search and ordering as the user-scoped variant but without the access check, so
	 * contacts without a supplier are included.
	 */
	public List<SRMContact> findList(SRMContact contact, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append(" select * from ( ");
		sb.append(" select A.*,B.name as supplierName,ROW_NUMBER() OVER (ORDER BY A.createTime desc, A.id desc) as rowNum from T_SRM_Contact A   ");
		sb.append(" left join T_SRM_Supplier B on A.sid=B.id where 1=1  ");
		if (contact != null && !StringUtil.isEmpty(contact.getCondition())) {
			sb.append(" and ( A.name like ? or A.email like ? or A.phone like ? or A.weixin like ? or B.name like ? or A.createUser like ? ) ");
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
		}
		if (contact != null && contact.getSid() != null ) {
			sb.append(" and A.sid = ? ");
			vList.add(contact.getSid());
		}
		if (contact != null && !StringUtil.isEmpty(contact.getName()) ) {
			sb.append(" and A.name like ? ");
			vList.add(new StringBuilder("%").append(contact.getName().trim()).append("%").toString());
		}
		sb.append(") T where T.rowNum > ? AND T.rowNum <= ? ");
		vList.add((pageNo - 1) * pageSize);
		vList.add(pageNo * pageSize);
		
		List<SRMContact> list = (List<SRMContact>)getSQLDataByDs(sb.toString(), vList, SRMContact.class, cogobuyDs);
		
    	return list;
	}

	/**
	 * Counts contacts for the page total of the unscoped findList, using the same filters. The
	 * name and sid filters are appended in the opposite order, which still works because each
	 * value is added right after its own placeholder.
	 */
	public Integer findSupCount(SRMContact contact)  throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append(" select count(*) as count from T_SRM_Contact A  ");
		sb.append(" left join T_SRM_Supplier B on A.sid=B.id where 1=1 ");
		if (contact != null && !StringUtil.isEmpty(contact.getCondition())) {
			// The columns are listed in a different order than in findList, but all six bound
			// values are identical, so the result is the same.
			sb.append(" and ( A.name like ? or B.name like ? or A.email like ? or A.phone like ? or A.weixin like ? or A.createUser like ?)");
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
		}
		if (contact != null && !StringUtil.isEmpty(contact.getName()) ) {
			sb.append(" and A.name like ? ");
			vList.add(new StringBuilder("%").append(contact.getName().trim()).append("%").toString());
		}
		if (contact != null && contact.getSid() != null ) {
			sb.append(" and A.sid = ? ");
			vList.add(contact.getSid());
		}
		return getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}
	
	/**
	 * Gives the total for the user-scoped findList, with the same access check and filters; user
	 * must be non-null.
	 */
	public Integer findCount(TUser user, SRMContact contact)  throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append(" select count(*) as count  from T_SRM_Contact A   ");
		sb.append(" left join T_SRM_Supplier B on A.sid=B.id ");
		sb.append(" where exists ( select 1  from  T_SRM_SupplierAccess where userId=? and parentId=B.id)");
		vList.add(user.getId());
		if (contact != null && !StringUtil.isEmpty(contact.getCondition())) {
			sb.append(" and ( A.name like ? or A.email like ? or A.phone like ? or A.weixin like ? or B.name like ? or A.createUser like ?)");
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition().trim()).append("%").toString());
		}
		if (contact != null && !StringUtil.isEmpty(contact.getName()) ) {
			sb.append(" and A.name like ? ");
			vList.add(new StringBuilder("%").append(contact.getName().trim()).append("%").toString());
		}
		if (contact != null && contact.getSid() != null ) {
			sb.append(" and A.sid = ? ");
			vList.add(contact.getSid());
		}
		return getSQLCountByDs(sb.toString(), vList, cogobuyDs);
   }


	/**
	 * Lists contacts attached to one visit report through the link table T_SRM_VisitReportContact,
	 * selecting only id and name.
	 */
	public List<SRMContact> findContactByVis(Integer visId) throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select ca.id,ca.name from T_SRM_Contact ca");
		sb.append(" inner join T_SRM_VisitReportContact vc on ca.id=vc.conid ");
		sb.append(" where vc.vid=? ");
		vList.add(visId);
		List<SRMContact> list = (List<SRMContact>)getSQLDataByDs(sb.toString(), vList, SRMContact.class, cogobuyDs);
		return list;
	}
	
}
