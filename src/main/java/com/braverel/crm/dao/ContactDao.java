/*
 * Reads contact records through native SQL on the injected data source. Each method builds a query
 * string and a list of positional values and passes both to getSQLDataByDs or getSQLCountByDs.
 * findList and findCount share the same joins, visibility rule and filters: one returns a page
 * ordered by latest follow date, the other the total. The remaining methods look up contacts by
 * id, name, phone, customer, project, visit report or iid, and page or count a contact's short
 * messages.
 */
package com.braverel.crm.dao;

import com.braverel.crm.po.CRMConstants;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.ShortMes;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class ContactDao extends BaseDao {

	/**
	 * Every native query in this class passes this data source to the BaseDao helpers.
	 */
	private BasicDataSource cogobuyDs;
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-DD");
	
	/**
	 * Returns one page of contacts visible to user, newest follow date first; a null user returns
	 * null. Each filter taken from contact is optional: cid is matched exactly, condition1 as a
	 * substring of customer, contact or follower name, and condition2 as a substring of phone or
	 * tel. startDate and endDate are exclusive bounds on the follow date.
	 */
	public List<Contact> findList(Contact contact, TUser user, int pageNo, int pageSize) throws Exception {
		if (user == null)
			return null;

		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select * from ( ");
		// ROW_NUMBER numbers the rows only after every filter in the inner derived table T has
		// been applied, which is why the filters are appended inside T and the page cut is made
		// outside.
		sb.append("select ROW_NUMBER() OVER ( ORDER BY  R.followDate DESC) AS RowNumBer,* from ( ");
		sb.append("select * from ( ");
		// distinct covers all selected columns, so a contact followed by two users appears once
		// per follower, because followUser and followDate differ.
		sb.append(" select distinct  C.id,C.phone,C.chName,C.enName,C.tel,C.email,C.weixin,C.qq,C.createTime,C.cid,C.position,C.Iid,C.[role] as role,C.createUser,  ");
		sb.append(" u.name as followUser,A.createTime as followDate,Cus.chName as customerName, Cus.enName as customerEnName  from T_CRM_Contact C");
		sb.append(" left join T_CRM_ContactAccess A on  C.id=A.parentId  ");
		sb.append(" left join T_User u on a.userid=u.id ");
		sb.append(" left join T_CRM_Customer Cus on Cus.id=C.cid ");
		// This join pairs each access row's user with assign rows where that user is the child.
		// The where clause can then also admit contacts followed by users whose assign row names
		// the current user as parent.
		sb.append(" left join T_CRM_Assign Ass on   ass.ChildUserID = a.userId ");
		
		// The visibility filter is skipped only when the user is both a super manager and an
		// administrator of the data report module. Otherwise the user id is bound once for each of
		// the two placeholders.
		if(!user.isSuperManager() || !user.isModuleAdministrator(CRMConstants.CRM_DATA_REPORT)){
			sb.append(" where  (a.userid=? or ASS.ParentUserID =?) ");
			vList.add(user.getId());
			vList.add(user.getId());
		}
 		
		sb.append(" ) T  where 1=1 ");

		// Values go into vList in exactly the order their placeholders are appended, because
		// binding is positional. Moving a block without its values shifts every later parameter.
		if (contact != null && contact.getCid()!= null) {
			sb.append(" and  T.cid =?");
			vList.add(contact.getCid());
		}
		
		if (contact != null && !StringUtil.isEmpty(contact.getCondition1())) {
			sb.append(" and  (T.customerName like ? or T.chName like ? or T.followUser like ? )");
			// The same trimmed pattern is added once per placeholder; condition1 " abc " becomes
			// "%abc%" three times.
			vList.add(new StringBuilder("%").append(contact.getCondition1().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition1().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition1().trim()).append("%").toString());
		}
		
		if (contact != null && !StringUtil.isEmpty(contact.getCondition2())) {
			sb.append(" and  (T.phone like ? or T.tel like ?)");
			vList.add(new StringBuilder("%").append(contact.getCondition2().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition2().trim()).append("%").toString());
		}
		
		if (contact != null && !StringUtil.isEmpty(contact.getStartDate())) {
			sb.append(" and  T.followDate > ?");
			vList.add(contact.getStartDate());
		}
		
		if (contact != null && !StringUtil.isEmpty(contact.getEndDate())) {
			sb.append(" and  T.followDate < ?");
			vList.add(contact.getEndDate());
		}
		
		// pageNo is 1-based, with an exclusive lower and inclusive upper bound. pageNo 2 and
		// pageSize 10 give RowNumBer 11 to 20, while pageNo 0 gives -10 to 0 and so no rows.
		sb.append(")R )S where  S.RowNumBer > ? and S.RowNumBer <= ?");
		vList.add((pageNo - 1) * pageSize);
		vList.add(pageNo * pageSize);
		return (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
	}

	/**
	 * Uses the same joins, visibility rule and filters as findList without paging, so the two must
	 * change together for the total to match the pages. The count includes the per-follower
	 * duplicates that distinct keeps. A null user returns null.
	 */
	public Integer findCount(Contact contact, TUser user) throws Exception {
		if (user == null)
			return null;

		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select count(*) as count from ( ");
		sb.append(" select distinct  C.id,C.phone,C.chName,C.tel,C.email,C.createTime,C.cid,C.position,C.Iid,C.[role],C.createUser,  ");
		sb.append(" u.name as followUser,A.createTime as followDate,Cus.chName as customerName, Cus.enName as customerEnName  from T_CRM_Contact C");
		sb.append(" left join T_CRM_ContactAccess A on  C.id=A.parentId  ");
		sb.append(" left join T_User u on a.userid=u.id ");
		sb.append(" left join T_CRM_Customer Cus on Cus.id=C.cid ");
		sb.append(" left join T_CRM_Assign Ass on   ass.ChildUserID = a.userId ");
		
		if(!user.isSuperManager() || !user.isModuleAdministrator(CRMConstants.CRM_DATA_REPORT)){
			sb.append(" where  (a.userid=? or ASS.ParentUserID =?) ");
			vList.add(user.getId());
			vList.add(user.getId());
		}
 		
		sb.append(" ) T  where 1=1 ");

		if (contact != null && contact.getCid()!= null) {
			sb.append(" and  T.cid =?");
			vList.add(contact.getCid());
		}
		
		if (contact != null && !StringUtil.isEmpty(contact.getCondition1())) {
			sb.append(" and  (T.customerName like ? or T.chName like ? or T.followUser like ?)");
			vList.add(new StringBuilder("%").append(contact.getCondition1().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition1().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition1().trim()).append("%").toString());
		}
		
		if (contact != null && !StringUtil.isEmpty(contact.getCondition2())) {
			sb.append(" and  (T.phone like ? or T.tel like ? )");
			vList.add(new StringBuilder("%").append(contact.getCondition2().trim()).append("%").toString());
			vList.add(new StringBuilder("%").append(contact.getCondition2().trim()).append("%").toString());
		}
		
		if (contact != null && !StringUtil.isEmpty(contact.getStartDate())) {
			sb.append(" and  T.followDate > ?");
			vList.add(contact.getStartDate());
		}
		
		if (contact != null && !StringUtil.isEmpty(contact.getEndDate())) {
			sb.append(" and  T.followDate < ?");
			vList.add(contact.getEndDate());
		}
		
		return this.getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}

	/**
	 * Joins the customer only to read its Chinese name. If no row matches id, get(0) throws
	 * instead of returning null.
	 */
	public Contact findContactById(Integer id) throws Exception {
		
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select T.*,B.chName as customerName  ");
		sb.append(" from T_CRM_Contact T");
		sb.append(" left join T_CRM_Customer B");
		sb.append(" on T.cid=B.id ");
		sb.append(" where T.id = ?");
		
		vList.add(id);
		List<Contact> contacts = (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
		return contacts.get(0);
	}
	
	//按联系人名称模糊查询当前用户可访问的联系人
	public List<Contact> findContactTop8(Contact contact,TUser user) throws Exception {
		// A null user returns null. contact must be non-null because its name is read unchecked.
		// Only contacts with an access row for this user are returned, newest first, and an empty
		// name returns all of them.
		if (user == null)
			return null;

		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		
		sb.append("select ca.id,ca.chName,ca.phone from T_CRM_Contact ca ");
		sb.append(" inner join T_CRM_ContactAccess cas on ca.id=cas.parentId ");
		sb.append(" where cas.userId=? ");
		vList.add(user.getId());
		// This name is wrapped in wildcards without trimming, whereas findConByName trims first.
		if(!StringUtil.isEmpty(contact.getChName())){
			sb.append(" and ca.chName like ?");
			vList.add("%" + contact.getChName() + "%");
		}
		sb.append(" order by ca.createTime desc ");

		return (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
	}
	
	/**
	 * Selects only id and name of contacts linked to the project through the project-contact join
	 * table.
	 */
	public List<Contact> findContactByPro(Integer proId) throws Exception{
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		
		sb.append("select ca.id,ca.chName from T_CRM_Contact ca");
		sb.append(" inner join T_CRM_ProjectContact cp on ca.id=cp.conid ");
		sb.append(" where cp.pid=? ");
		
		vList.add(proId);
		return (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
	}
	
	public List<Contact> findContactByVis(Integer visId) throws Exception{
        List<Object> vList = new ArrayList<Object>();
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("select ca.id,ca.chName from T_CRM_Contact ca");
		sb.append(" inner join T_CRM_VisitReportContact vc on ca.id=vc.conid ");
		sb.append(" where vc.vid=? ");
		
		vList.add(visId);
		return (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
	}

	/**
	 * Matches the trimmed name exactly; a null chName throws NullPointerException at trim.
	 * Same-named contacts of different customers each come back with their own customer name.
	 */
	public List<Contact> findContactByName(String chName) throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		
		sb.append("select ca.id,ca.chName,ca.phone,cb.chName as customerName ");
		sb.append(" from T_CRM_Contact ca left join T_CRM_Customer cb on ca.cid=cb.id ");
		sb.append("  where ca.chName=? ");
		vList.add(chName.trim());
		return (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
	}
	
	/**
	 * Matches the trimmed name as a substring and skips contacts without a phone; "an" matches any
	 * name containing "an". A null chName throws at trim.
	 */
	public List<Contact> findConByName(String chName) throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select ca.id,ca.chName,ca.phone,cb.chName as customerName  ");
		sb.append(" from T_CRM_Contact ca left join T_CRM_Customer cb on ca.cid=cb.id ");
		sb.append("  where ca.phone is not null and ca.chName like ?");
		vList.add("%" + chName.trim() + "%");
		
		return (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
	}
	
	/**
	 * Pages a contact's short messages newest first, using the same bounds as findList: pageNo 3
	 * and pageSize 5 give rows 11 to 15. Only content, user name and creation time are filled.
	 */
	public List<ShortMes> findShortMesByConId(Integer conid,int pageNo,int pageSize) throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select T.content,T.userName,T.createTime from (");
		sb.append(" select userName,createTime,conId,content,ROW_NUMBER() OVER(Order by createTime DESC) AS ROWNUM from T_CRM_ShortMes");
		sb.append(" where conid=? ");
		sb.append(") T where ROWNUM>? and ROWNUM < = ?");
		
		vList.add(conid);
		vList.add((pageNo-1)*pageSize);
		vList.add(pageNo*pageSize);
		return (List<ShortMes>) this.getSQLDataByDs(sb.toString(), vList, ShortMes.class, cogobuyDs);
	}
	
	/**
	 * Counts every short message of the contact, giving the total that findShortMesByConId pages
	 * through.
	 */
	public Integer findShortMesCount(Integer conid) throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select COUNT(*) as count from T_CRM_ShortMes ");
		sb.append("where conid=? ");
		
		vList.add(conid);
		
		return this.getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}

	/**
	 * A null iid returns null; otherwise all columns of every contact with that iid.
	 * findContactByiotIdCount counts the same rows.
	 */
	public List<Contact> findContactByiotId(Integer iid) throws Exception {
		if(iid==null)
			return null;
		
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select * from T_CRM_Contact C ");
		sb.append(" where C.iid=?");
		
		vList.add(iid);
		return (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
	}
	
	public Integer findContactByiotIdCount(Integer iid) throws Exception {
		if(iid==null)
			return null;
		
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select Count(*) as count from T_CRM_Contact C ");
		sb.append(" where C.iid=?");
		
		vList.add(iid);
		return this.getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}
	
	/**
	 * Returns the first contact matching both name and cid exactly, or null when none match. With
	 * duplicates, which row comes first is up to the database, since there is no ordering. A null
	 * argument bound to "= ?" matches no row.
	 */
	public Contact findContactByNameAndCid(String chName, Integer cid) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select * from T_CRM_Contact ");
		sb.append(" where chName=? ");
		sb.append("and cid=?");
		
		vList.add(chName);
		vList.add(cid);
		List<Contact> contactList = (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
		if(contactList.size()<1)
			return null;
		return contactList.get(0);
	}
	
	/**
	 * Works like findContactByNameAndCid but matches on phone; null when no contact matches.
	 */
	public Contact findContactByPhoneAndCid(String phone, Integer cid) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select * from T_CRM_Contact ");
		sb.append(" where phone=? ");
		sb.append("and cid=?");
		
		vList.add(phone);
		vList.add(cid);
		List<Contact> contactList = (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
		if(contactList.size()<1)
			return null;
		return contactList.get(0);
	}

	/**
	 * top 1 with createTime descending picks the customer's newest contact. A null cid or a
	 * customer with no contacts gives null.
	 */
	public Contact findLatestContactByCid(Integer cid) throws Exception {
		if (cid == null)
			return null;

		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();

		sb.append(" select top 1 * from T_CRM_Contact where cid = ? order by createTime desc");
		vList.add(cid);

		List<Contact> list = (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
		if (list == null || list.size() == 0)
			return null;

		return list.get(0);
	}
	
	/**
	 * Returns null rather than an empty list when cid is null or the customer has no contacts, so
	 * callers must test for null.
	 */
	public List<Contact> findContactsByCid(Integer cid) throws Exception {
		if (cid == null)
			return null;

		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();

		sb.append(" select * from T_CRM_Contact where cid = ? order by createTime desc");
		vList.add(cid);

		List<Contact> list = (List<Contact>) this.getSQLDataByDs(sb.toString(), vList, Contact.class, cogobuyDs);
		if (list == null || list.size() == 0)
			return null;

		return list;
	}
}
