/*
 * Reads and updates T_WeixinQRCode rows with plain SQL. The finders collect positional parameters
 * in a list and pass the SQL, that list, WeixinQRCode.class and weixinDs to getSQLDataByDs from
 * BaseDao. The updates instead bind named parameters on a session from getSession. Each finder
 * lists rows that have a URL but no stored QR code path, and its matching update writes the path
 * back, after which the row drops out of that finder.
 */
package com.braverel.db.dao;

import com.braverel.db.po.WeixinQRCode;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class WeixinQRCodeDao extends BaseDao{

	/**
	 * Pool used by every finder. It is null until setWeixinDs runs, so it must be injected before
	 * any finder is called; the updates do not use it.
	 */
	private BasicDataSource weixinDs;
	
	public List<WeixinQRCode> findAllByCogocloudQRCodePathIsNull()throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// There are no placeholders, so vList stays empty. Only id, sceneId and the URL column are
		// read into the results.
		sb.append("select id,sceneId,cogocloudUrl from T_WeixinQRCode where cogocloudQRCodePath is null and cogocloudUrl is not null");
		List<WeixinQRCode> list = (List) getSQLDataByDs(sb.toString(), vList
	        		, WeixinQRCode.class, weixinDs);
		return list;
	}
	
	public List<WeixinQRCode> findAllByIngdanQRCodePathIsNull()throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select id,sceneId,ingdanUrl from T_WeixinQRCode where ingdanUrl is not null and ingdanQRCodePath is null");
		List<WeixinQRCode> list = (List) getSQLDataByDs(sb.toString(), vList
	        		, WeixinQRCode.class, weixinDs);
		return list;
	}
	
	public void updateCogocloudQRCodePathById(Integer id,String cogocloudQRCodePath)throws Exception{
		// A null id or an empty path returns with no write, so the row stays in the finder's
		// results.
		if(id == null || StringUtil.isEmpty(cogocloudQRCodePath)){
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("update T_WeixinQRCode set cogocloudQRCodePath=:cogocloudQRCodePath where id =:id");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("cogocloudQRCodePath", cogocloudQRCodePath);
		query.setParameter("id", id);
		query.executeUpdate();
	    releaseSession(session);
	}
	
	public void updateIngdanQRCodePathById(Integer id,String ingdanQRCodePath)throws Exception{
		if(id == null || StringUtil.isEmpty(ingdanQRCodePath)){
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("update T_WeixinQRCode set ingdanQRCodePath=:ingdanQRCodePath where id =:id");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("ingdanQRCodePath", ingdanQRCodePath);
		query.setParameter("id", id);
		query.executeUpdate();
	    releaseSession(session);
	}
	
	
	/**
	 * Each non-empty filter adds one like clause and, in the same order, one trimmed value wrapped
	 * in % signs, which keeps the placeholders and vList aligned; for example empCode " E7 "
	 * becomes "%E7%". With every filter empty it returns rows whose empCode is not null.
	 */
	public List<WeixinQRCode> findAll(String empCode,String empCnName,String empEnName,String empEmail)throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// top 20 combined with order by id keeps the 20 rows with the lowest ids.
		sb.append("select top 20 id,empCode,sceneId,empCnName,empEnName,empEmail,cogocloudUrl,ingdanUrl,createTime,cogocloudQRCodePath,ingdanQRCodePath");
		sb.append(" from T_WeixinQRCode where empCode is not null");
		if(!StringUtil.isEmpty(empCode)){
			sb.append(" and empCode like ?");
			vList.add(new StringBuilder("%").append(empCode.trim()).append("%").toString());
		}
		if(!StringUtil.isEmpty(empCnName)){
			sb.append(" and empCnName like ?");
			vList.add(new StringBuilder("%").append(empCnName.trim()).append("%").toString());
		}
		if(!StringUtil.isEmpty(empEnName)){
			sb.append(" and empEnName like ?");
			vList.add(new StringBuilder("%").append(empEnName.trim()).append("%").toString());
		}
		if(!StringUtil.isEmpty(empEmail)){
			sb.append(" and empEmail like ?");
			vList.add(new StringBuilder("%").append(empEmail.trim()).append("%").toString());
		}
		sb.append(" order by id");
		List<WeixinQRCode> list = (List) getSQLDataByDs(sb.toString(), vList
	        		, WeixinQRCode.class, weixinDs);
		return list;
	}


	public void setWeixinDs(BasicDataSource weixinDs) {
		this.weixinDs = weixinDs;
	}
	
}
