/*
 * Works with uploaded order files kept per vendor and with the rows tied to them through a fileId
 * property. Callers can find a vendor's highest file id or list its files newest first, list or
 * bulk-delete a file's rows per entity class, and delete the file record. A stored procedure over
 * an old and a new file id runs through a separately injected connection pool. Two search methods
 * build HQL from optional text and date filters and bind them from a map with setQueryParaments;
 * every HQL method releases its session before returning.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TUploadOrder;
import com.braverel.db.po.TUploadOrderFile;
import com.braverel.db.po.TUploadOrderNewShipment;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class UploadOrderDao extends BaseDao {
	/**
	 * This second DBCP pool is set through the setter. Here only calculateNONS uses it, for the
	 * stored procedure call.
	 */
	private BasicDataSource cogobuyDs;
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * 根据供应商编号查询该供应商最大的上传文件id
	 * 
	 * @param vendorTag
	 * @return
	 */
	public Integer findMaxFileIdByVendor(String vendorTag) throws Exception {
		// An empty vendor returns null. Otherwise the trimmed vendor is matched exactly, and max()
		// yields null when the vendor has no files.
		if (StringUtil.isEmpty(vendorTag)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select max(uof.id) from TUploadOrderFile uof");
		sb.append(" where uof.vendor =:vendor");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("vendor", vendorTag.trim());
		Integer count = (Integer) query.uniqueResult();
		releaseSession(session);
		return count;
	}

	/**
	 * 根据文件id查询指定类型的对象集合
	 * 
	 * @param t
	 *            实体类
	 * @param fileId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> findObjList(Class<T> t, Integer fileId) throws Exception {
		if (t == null || fileId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// t.getName() is the fully qualified class name, which HQL accepts as an entity name. The
		// class must be mapped and have fileId and id properties, and rows come back in ascending
		// id order.
		sb.append("from ").append(t.getName()).append(" where fileId =:fileId");
		sb.append(" order by id asc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("fileId", fileId);
		List<T> object = (List<T>) query.list();
		releaseSession(session);
		return object;
	}

	/**
	 * 删除该文件
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void deleteFileById(Integer id) throws Exception {
		if (id == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// A bulk HQL delete runs straight in the database and does not cascade. Rows that point at
		// this file by fileId are not removed here; deleteObjByFileId handles them per entity
		// class.
		sb.append("delete TUploadOrderFile where id =:id");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		query.executeUpdate();
		releaseSession(session);
	}

	/**
	 * 删除该文件id对应的指定类型的对象
	 * 
	 * @param t
	 * @param fileId
	 * @throws Exception
	 */
	public <T> void deleteObjByFileId(Class<T> t, Integer fileId) throws Exception {
		if (t == null || fileId == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// Removes every row of the given entity class tied to fileId with one bulk statement,
		// without loading anything into the session first.
		sb.append("delete ").append(t.getName()).append(" where fileId =:fileId");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("fileId", fileId);
		query.executeUpdate();
		releaseSession(session);
	}

	/**
	 * 根据供应商标示查询相应的文件
	 * 
	 * @param vendor
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<TUploadOrderFile> findFileByVendor(String vendor) throws Exception {
		// Lists files newest first, by descending id. The vendor is not trimmed here, unlike in
		// findMaxFileIdByVendor.
		if (StringUtil.isEmpty(vendor)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TUploadOrderFile");
		sb.append(" where vendor =:vendor");
		sb.append(" order by id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("vendor", vendor);
		List<TUploadOrderFile> object = (List<TUploadOrderFile>) query.list();
		releaseSession(session);
		return object;
	}

	/**
	 * 计算新订单、新发货
	 * 
	 * @param oldFileId
	 * @param fileId
	 * @throws Exception
	 */
	public void calculateNONS(Integer oldFileId, Integer fileId) throws Exception {
		// Only fileId is checked; oldFileId may be null and is still passed on.
		if (fileId == null) {
			return;
		}
		List<Object> parList = new ArrayList<Object>();
		// List order is argument order for executeProcedure: the old file id first, then the new
		// one.
		parList.add(oldFileId);
		parList.add(fileId);
		log.info("****************计算新订单、新发货、oldFileId=：" + oldFileId + "、fileId=：" + fileId
		        + "*******************************");
		executeProcedure("calculateNewOrderNewShipment", parList,this.cogobuyDs );
	}

	/**
	 * 根据文件id、产品物料码、采购凭证、销售单号、日期查询上传订单的数据
	 * 
	 * @param fileId
	 * @param matnr
	 * @param bstnk
	 * @param vbeln
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TUploadOrder> findUploadOrder(Integer fileId, String matnr, String bstnk, String vbeln,
	        Date startDate, Date endDate) throws Exception {
		if (fileId == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from TUploadOrder t");
		sb.append(" where t.fileId =:fileId");
		map.put("fileId", fileId);

		// Each text filter is trimmed, passed through replaceString and wrapped in % for a
		// contains match. escape '@' makes '@' the LIKE escape character in these patterns. Blank
		// filters add no condition.
		if (!StringUtil.isEmpty(matnr)) {
			sb.append(" and t.matnr like :matnr escape '@'");
			map.put("matnr", "%" + replaceString(matnr.trim()) + "%");
		}
		if (!StringUtil.isEmpty(bstnk)) {
			sb.append(" and t.bstnk like :bstnk escape '@'");
			map.put("bstnk", "%" + replaceString(bstnk.trim()) + "%");
		}
		if (!StringUtil.isEmpty(vbeln)) {
			sb.append(" and t.vbeln like :vbeln escape '@'");
			map.put("vbeln", "%" + replaceString(vbeln.trim()) + "%");
		}
		if (startDate != null) {
			// Dates are bound as strings from CommonUtil.getDateString, so ddat is compared
			// against that text form rather than against a Date.
			sb.append(" and t.ddat >= :startDate");
			map.put("startDate", CommonUtil.getDateString(startDate));
		}
		if (endDate != null) {
			// The upper bound comes from getDateByCon(endDate, 1) and is exclusive.
			sb.append(" and t.ddat < :endDate");
			map.put("endDate", CommonUtil.getDateString(CommonUtil.getDateByCon(endDate, 1)));
		}
		sb.append(" order by t.id");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<TUploadOrder> list = (List<TUploadOrder>) query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 根据产品物料码、采购凭证、销售单号、查询新发货的数据
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<TUploadOrderNewShipment> findNewShipment(String matnr, String bstnk, String vbeln, Date startDate,
	        Date endDate) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from TUploadOrderNewShipment t");
		// `fileId is not null` is always applied, so results span every file, unlike
		// findUploadOrder, which is limited to one.
		sb.append(" where t.fileId is not null");
		if (!StringUtil.isEmpty(matnr)) {
			sb.append(" and t.matnr like :matnr escape '@'");
			map.put("matnr", "%" + replaceString(matnr.trim()) + "%");
		}
		if (!StringUtil.isEmpty(bstnk)) {
			sb.append(" and t.bstnk like :bstnk escape '@'");
			map.put("bstnk", "%" + replaceString(bstnk.trim()) + "%");
		}
		if (!StringUtil.isEmpty(vbeln)) {
			sb.append(" and t.vbeln like :vbeln escape '@'");
			map.put("vbeln", "%" + replaceString(vbeln.trim()) + "%");
		}
		// Here the bounds are bound as Date objects against maintDate, not as formatted strings.
		if (startDate != null) {
			sb.append(" and t.maintDate >= :startDate");
			map.put("startDate", startDate);
		}
		if (endDate != null) {
			sb.append(" and t.maintDate < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(endDate, 1));
		}

		sb.append(" order by t.id");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<TUploadOrderNewShipment> list = (List<TUploadOrderNewShipment>) query.list();
		releaseSession(session);
		return list;
	}
}
