/*
 * Stores and searches SunShine records and the users linked to them through TSunShineReUser.
 * create and updateSunShine save the record, split its comma-separated reUserReportID into user
 * ids, build one link per id, and grant each user the role coded 'sunshine' through addUserRole.
 * findCount and findList apply the same filters, so totals and pages agree. When a user is given,
 * they keep only records that user created or is linked to. queryTSunShine loads one record
 * together with its remarks and linked users.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TSunShine;
import com.braverel.db.po.TSunShineReUser;
import com.braverel.db.po.TSunShineType;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class SunShineDao extends BaseDao {
	@SuppressWarnings("unchecked")
	public List<TSunShineType> findSunShineTypes() throws Exception {
		StringBuffer sb = new StringBuffer(" from TSunShineType");
		return (List<TSunShineType>) find(sb.toString());
	}

	/**
	 * 新增SunShine
	 * 
	 * @param sunShine
	 *            SunShine信息
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public void create(TSunShine sunShine) throws Exception {
		// 插入SunShine信息
		save(sunShine);
		// The links are built after save(sunShine), so getId returns the saved record's id.
		List<TSunShineReUser> addList = new ArrayList<TSunShineReUser>();
		
		if (!StringUtil.isEmpty(sunShine.getReUserReportID())) {
			// Ids are split on commas, blank pieces are skipped and each piece is trimmed, so "5,
			// 7,,9" yields 5, 7 and 9. A non-numeric piece makes parseInt throw
			// NumberFormatException.
			String[] userReportIds = sunShine.getReUserReportID().split(",");
			for (String string : userReportIds) {
				if (!StringUtil.isEmpty(string)) {
					TSunShineReUser sru = new TSunShineReUser();
					sru.setSunShineId(sunShine.getId());
					sru.setUserId(Integer.parseInt(string.trim()));
					// Each listed user also receives the sunshine role. addUserRole skips users
					// who already hold it.
					this.addUserRole(Integer.parseInt(string.trim()));
					addList.add(sru);
				}
			}
		}
		
		
	
		// 插入维护SunShine与用户关系的信息
		this.save(addList);
	}

	/**
	 * 对用户添加角色
	 * 
	 * @param userId
	 * @throws Exception
	 */
	public void addUserRole(int userId) throws Exception {
		Session session = getSession();


		// This T-SQL inserts the user-to-role link only when it is missing, so repeated calls add
		// no duplicate. If no role has code 'sunshine', the select returns nothing and no row is
		// inserted.
		StringBuffer sb = new StringBuffer("if not exists(select 1 from T_ReUserRole where userId=").append(userId)
				.append(" and roleId=(select id from dbo.T_Role where code='sunshine'))")
				.append("begin ")
				.append(" insert into T_ReUserRole (userId,roleId) select ").append(userId).append(",id from dbo.T_Role where code='sunshine'")
				.append(" end");

		Query query = session.createSQLQuery(sb.toString());

		query.executeUpdate();

		releaseSession(session);

	}
	
	public TSunShine queryTSunShine(int id,Integer operatorId){
		// An id of 0 returns null with no query.
		if (id == 0)
			return null;
		
		List<String> list = new ArrayList<String>();

		StringBuffer sb = new StringBuffer(" from TSunShine t left join fetch t.remarks " +
				" left join fetch t.sunShineReUsers ru left join fetch ru.user ");
		// Deleted records are excluded. With an operatorId, the record matches only if the
		// operator is one of its linked users or its creator.
		sb.append(" where t.isDelete=0 and t.id=" + id);
		if(operatorId!=null){
			sb.append(" and ( ru.userId="+operatorId+"  or t.createUserId=" + operatorId+")");
		}
		return (TSunShine) findUnique(sb.toString(),null);
	}

	/**
	 * 获取sunShine信息总数
	 * 
	 * @param sunShine
	 * @param user
	 * @return 总数
	 */
	public Long findCount(TSunShine sunShine, TUser user) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from TSunShine t where t.isDelete =0");
		if(user!=null){
			// EXISTS keeps one row per record, so the count is not inflated by multiple links. The
			// single userId parameter fills both references.
			sb.append(" and (EXISTS (select 1 from TSunShineReUser sru where sru.sunShineId=t.id and sru.userId=:userId ) or t.createUserId = :userId)");
			map.put("userId", user.getId());
		}
		// startDate is inclusive. endDate is passed through CommonUtil.getDateByCon with 1 and
		// compared with a strict <.
		if (sunShine.getStartDate() != null) {
			sb.append(" and t.occurDate >= :startDate");
			map.put("startDate", sunShine.getStartDate());
		}
		if (sunShine.getEndDate() != null) {
			sb.append(" and t.occurDate < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(sunShine.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(sunShine.getCreateUserName())) {
			// The trimmed name goes through replaceString before it is wrapped in %, and the
			// clause declares '@' as the LIKE escape character.
			sb.append(" and t.createUserName like :createUserName  escape '@'");
			map.put("createUserName", new StringBuilder("%").append(replaceString(sunShine.getCreateUserName().trim())).append("%").toString());
		}

		return queryCount(sb, map);
	}

	/**
	 * 获取SunShine列表
	 * 
	 * @param sunShine
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return 检索后的List
	 */
	public List<TSunShine> findList( TSunShine sunShine,TUser user, int pageNo, int pageSize) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The fetch joins load linked users along with each record, and distinct removes the
		// repeats caused by the collection join. The filters below copy findCount so that totals
		// match.
		sb.append("select distinct t from TSunShine t  left join fetch t.sunShineReUsers ru left join fetch ru.user  where t.isDelete =0");
		if(user!=null){
			sb.append(" and (EXISTS (select 1 from TSunShineReUser sru where sru.sunShineId=t.id and sru.userId=:userId ) or t.createUserId = :userId)");
			map.put("userId", user.getId());
		}

		if (sunShine.getStartDate() != null) {
			sb.append(" and t.occurDate >= :startDate");
			map.put("startDate", sunShine.getStartDate());
		}
		if (sunShine.getEndDate() != null) {
			sb.append(" and t.occurDate < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(sunShine.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(sunShine.getCreateUserName())) {
			sb.append(" and t.createUserName like :createUserName  escape '@'");
			map.put("createUserName", new StringBuilder("%").append(replaceString(sunShine.getCreateUserName().trim())).append("%").toString());
		}
		// The newest added records come first.
		sb.append(" order by t.addTime desc");

		return (List<TSunShine>) queryList(sb, map, pageNo, pageSize);
	}

	@SuppressWarnings("deprecation")
	public void updateSunShine(TSunShine oldSunShine) throws Exception {
		
		// Existing links are deleted first, so after the update the links exactly mirror the new
		// reUserReportID. Roles granted earlier are not revoked.
		List<TSunShineReUser> list = find("from TSunShineReUser where  sunShineId="+ oldSunShine.getId());
		if(list!=null&& list.size()>0)
			delete(list);
		
		saveOrUpdate(oldSunShine);
		List<TSunShineReUser> addList = new ArrayList<TSunShineReUser>();
		if (!StringUtil.isEmpty(oldSunShine.getReUserReportID())) {
			String[] userReportIds = oldSunShine.getReUserReportID().split(",");
			for (String string : userReportIds) {
				if (!StringUtil.isEmpty(string)) {
					TSunShineReUser sru = new TSunShineReUser();
					sru.setSunShineId(oldSunShine.getId());
					sru.setUserId(Integer.parseInt(string.trim()));
					this.addUserRole(Integer.parseInt(string.trim()));
					addList.add(sru);
				}
			}
		}
		this.save(addList);
	}
}
