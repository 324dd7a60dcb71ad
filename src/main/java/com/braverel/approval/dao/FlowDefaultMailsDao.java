/*
 * Looks up configured mail entries for a flow type, optionally narrowed by sub-flow code and node.
 * findDefaultMail returns only the mail strings of rows with isDefault = 1. findShowMail returns
 * whole FlowDefaultMails entities with no isDefault filter. Each method returns null for an empty
 * flowTypeCode.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.FlowDefaultMails;
import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class FlowDefaultMailsDao extends BaseDao {


	@SuppressWarnings("unchecked")
	public List<String> findDefaultMail(String flowTypeCode, String flowSubCode, String flowNode) throws Exception{
		if(StringUtil.isEmpty(flowTypeCode)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object> map = new HashMap<String,Object>();
		// The query is built up clause by clause, and each named parameter goes into the map
		// alongside its clause, so the query text and its bindings stay in step for
		// setQueryParaments.
		sb.append("select fdm.mail from FlowDefaultMails as fdm where fdm.flowTypeCode =:flowTypeCode and fdm.isDefault = 1");
		map.put("flowTypeCode", flowTypeCode.trim());
		//若子流程码不为空则必须保证与配置表一致
		if(!StringUtil.isEmpty(flowSubCode)){
			sb.append(" and fdm.flowSubCode = :flowSubCode");
			map.put("flowSubCode", flowSubCode.trim());
		}
		// An empty node, like an empty sub-code, adds no condition at all, so rows for every node
		// match rather than only rows with an empty node value.
		if(!StringUtil.isEmpty(flowNode)){
			sb.append(" and fdm.flowNode = :flowNode");
			map.put("flowNode", flowNode.trim());
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		// Binds every entry in the map to its named parameter. All values are trimmed before
		// binding, so surrounding spaces in the arguments do not affect matching.
		this.setQueryParaments(query, map);
		List<String> list = query.list();
		this.releaseSession(session);
		return list;
	}

	@SuppressWarnings("unchecked")
	public List<FlowDefaultMails> findShowMail(String flowTypeCode, String flowSubCode, String flowNode) throws Exception{
		if(StringUtil.isEmpty(flowTypeCode)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object> map = new HashMap<String,Object>();
		// Same filters as findDefaultMail, but without the isDefault condition, and it selects the
		// entity rather than only its mail column.
		sb.append(" from FlowDefaultMails as fdm where fdm.flowTypeCode =:flowTypeCode");
		map.put("flowTypeCode", flowTypeCode.trim());
		//若子流程码不为空则必须保证与配置表一致
		if(!StringUtil.isEmpty(flowSubCode)){
			sb.append(" and fdm.flowSubCode = :flowSubCode");
			map.put("flowSubCode", flowSubCode.trim());
		}
		if(!StringUtil.isEmpty(flowNode)){
			sb.append(" and fdm.flowNode = :flowNode");
			map.put("flowNode", flowNode.trim());
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		List<FlowDefaultMails> list = query.list();
		this.releaseSession(session);
		return list;
	}


}
