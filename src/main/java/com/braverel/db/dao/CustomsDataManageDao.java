/*
 * Reads and updates customs reference data through Hibernate sessions taken from BaseDao. For
 * product lines, descriptions, imposts, prices and product info, a count method and a paged list
 * method share an overloaded name and a private converSqlBy helper, so both apply the same filter
 * and only the list adds an order by. Brokers, exchange rates and countries get the same count and
 * list pair with no filter. Exact lookups by trimmed code return one row or null. The update
 * methods run native SQL that copies reference values into T_CustomsApplyDetail rows with
 * isDelete=0 and isCustoms=0.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsCountry;
import com.braverel.db.po.TCustomsDescription;
import com.braverel.db.po.TCustomsExchange;
import com.braverel.db.po.TCustomsImpost;
import com.braverel.db.po.TCustomsPrice;
import com.braverel.db.po.TCustomsProductLine;
import com.braverel.db.po.TCustomsProductsInfo;
import com.braverel.share.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class CustomsDataManageDao extends BaseDao{

	/**
	 * Loads one entity of any mapped class by its id property. calssName is spliced into the HQL
	 * as the entity name, while id is bound as a parameter. Returns null without querying when
	 * either argument is missing, and null when no row matches.
	 */
	public Object findById(String calssName,Integer id) throws Exception{
		if(id==null || StringUtil.isEmpty(calssName))return null;
		StringBuffer sb= new StringBuffer();
		HashMap<String ,Object> map = new HashMap<String, Object>();
		sb.append(" from ").append(calssName).append(" ca where ca.id = :id");
		map.put("id", id);
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		Object object = query.uniqueResult();
		releaseSession(session);
		return object;
	}
	
	public Long findByBroker(TCustomsBroker broker) throws Exception{
		StringBuffer sb= new StringBuffer();
		// Counts every TCustomsBroker row, matching the paged list below, which applies no
		// condition either.
		sb.append("select count(*) from TCustomsBroker");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		Long size=(Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}
	
	public List<TCustomsBroker> findByBroker(TCustomsBroker broker, int pageNo, int pageSize) throws Exception{
		StringBuffer sb= new StringBuffer();
		sb.append("from TCustomsBroker as cb order by cb.name");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		// Passing -1 for either value returns every row; otherwise pageNo is 1-based, so pageNo=3
		// and pageSize=20 give firstResult 40 and at most 20 rows.
		if(pageNo!=-1&&pageSize!=-1){
			query.setFirstResult((pageSize)*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TCustomsBroker> list = query.list();
		releaseSession(session);
		return list;
	}
	
	public Long findByProductLine(TCustomsProductLine productLine) throws Exception{
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The always-true 1<>2 lets the helper append each condition with a leading " and" whether
		// or not an earlier condition was added.
		sb.append("select count(*) from TCustomsProductLine as cpl where 1<>2");
		// false keeps the order by off the count query; the paged list passes true and so counts
		// and lists the same rows.
		converSqlByProductLine(productLine, sb, map, false);
		
		Session session = getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size=(Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}
	
	@SuppressWarnings("unchecked")
	public List<TCustomsProductLine> findByProductLine(TCustomsProductLine productLine, int pageNo, int pageSize) throws Exception{
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsProductLine as cpl where 1<>2");
		converSqlByProductLine(productLine, sb, map, true);
		
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if(pageNo!=-1&&pageSize!=-1){
			query.setFirstResult((pageSize)*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TCustomsProductLine> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Appends the optional filter and binds its parameter into the caller's map, and appends the
	 * order by only when searchList is true. The caller must then pass the map to
	 * setQueryParaments so that the :pln placeholder is bound.
	 */
	private void converSqlByProductLine(TCustomsProductLine productLine,StringBuffer sb ,HashMap<String ,Object> map,boolean searchList){
		if(productLine!=null && !StringUtil.isEmpty(productLine.getProductLine())){
			// Substring match: the trimmed value is passed through replaceString and wrapped in %,
			// and the LIKE treats '@' as its escape character. For an input of " ab ", the bound
			// value is the result of replaceString("ab") between two %.
			sb.append(" and cpl.productLine like :pln  escape '@'");
			map.put("pln", new StringBuilder("%").append(replaceString(productLine.getProductLine().trim())).append("%").toString());
		}
		
		if(searchList){
			sb.append(" order by cpl.productLine");
		}
	}
	public Long findByDescription(TCustomsDescription description) throws Exception{
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(*) from TCustomsDescription as cd where 1<>2");
		converSqlByDescription(description, sb, map, false);
		
		Session session = getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size=(Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}
	
	@SuppressWarnings("unchecked")
	public List<TCustomsDescription> findByDescription(TCustomsDescription description, int pageNo, int pageSize) throws Exception{
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsDescription as cd where 1<>2");
		converSqlByDescription(description, sb, map, true);
		
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if(pageNo!=-1&&pageSize!=-1){
			query.setFirstResult((pageSize)*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TCustomsDescription> list = query.list();
		releaseSession(session);
		return list;
	}
	
	private void converSqlByDescription(TCustomsDescription description,StringBuffer sb ,HashMap<String ,Object> map,boolean searchList){
		// The filter is on invertoryCode, while the list order below is by invertoryName.
		if(description!=null && !StringUtil.isEmpty(description.getInvertoryCode())){
			sb.append(" and cd.invertoryCode like :invertoryCode  escape '@'");
			map.put("invertoryCode", new StringBuilder("%").append(replaceString(description.getInvertoryCode().trim())).append("%").toString());
		}
		
		if(searchList){
			sb.append(" order by cd.invertoryName");
		}
	}
	public Long findByImpost(TCustomsImpost impost) throws Exception{
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(*) from TCustomsImpost as ci where 1<>2");
		converSqlByImpost(impost, sb, map, false);
		
		Session session = getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size=(Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}
	
	@SuppressWarnings("unchecked")
	public List<TCustomsImpost> findByImpost(TCustomsImpost impost, int pageNo, int pageSize) throws Exception{
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsImpost as ci where 1<>2");
		converSqlByImpost(impost, sb, map, true);
		
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if(pageNo!=-1&&pageSize!=-1){
			query.setFirstResult((pageSize)*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TCustomsImpost> list = query.list();
		releaseSession(session);
		return list;
	}
	
	private void converSqlByImpost(TCustomsImpost impost,StringBuffer sb ,HashMap<String ,Object> map,boolean searchList){
		// Same contains-match scheme as the product line filter, applied here to impost inventory
		// codes.
		if(impost!=null && !StringUtil.isEmpty(impost.getInvertoryCode())){
			sb.append(" and ci.invertoryCode like :invertoryCode  escape '@'");
			map.put("invertoryCode", new StringBuilder("%").append(replaceString(impost.getInvertoryCode().trim())).append("%").toString());
		}
		
		if(searchList){
			sb.append(" order by ci.invertoryCode");
		}
	}
	
	public Long findByExchangeRate(TCustomsExchange exchange) throws Exception{
		StringBuffer sb= new StringBuffer();
		sb.append("select count(*) from TCustomsExchange");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		Long size=(Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}	
	
	public List<TCustomsExchange> findByExchangeRate(TCustomsExchange exchange, int pageNo, int pageSize) throws Exception{
		StringBuffer sb= new StringBuffer();
		// Sorted by exchangeDate ascending, so the oldest rates come first.
		sb.append("from TCustomsExchange as ce order by ce.exchangeDate");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		if(pageNo!=-1&&pageSize!=-1){
			query.setFirstResult((pageSize)*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TCustomsExchange> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * Returns the rates whose exchangeDate equals month exactly, with no range. A null month
	 * returns null rather than an empty list.
	 */
	public List<TCustomsExchange> findByExchangeRate(Date month)throws Exception{
		if(month == null)return null;
		StringBuffer sb= new StringBuffer();
		sb.append("from TCustomsExchange as ce where ce.exchangeDate = :month");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		query.setParameter("month", month);
		List<TCustomsExchange> list = query.list();
		releaseSession(session);
		return list;
	}
	public Long findByCountry(TCustomsCountry country) throws Exception{
		StringBuffer sb= new StringBuffer();
		sb.append("select count(*) from TCustomsCountry");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		Long size=(Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}	
	
	public List<TCustomsCountry> findByCountry(TCustomsCountry country, int pageNo, int pageSize) throws Exception{
		StringBuffer sb= new StringBuffer();
		sb.append("from TCustomsCountry as cc order by cc.custom");
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		if(pageNo!=-1&&pageSize!=-1){
			query.setFirstResult((pageSize)*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TCustomsCountry> list = query.list();
		releaseSession(session);
		return list;
	}
	
	public List<TCustomsCountry> findByCountry(String custom, String code, String crno) throws Exception{
		// With all three criteria empty the method returns null instead of running a query that
		// could match nothing.
		if(StringUtil.isEmpty(custom) && StringUtil.isEmpty(code) && StringUtil.isEmpty(crno)){
			return null;
		}
		StringBuffer sb= new StringBuffer();
		// The always-false 1 = 2 is the base for OR clauses, so a row matches if any supplied
		// field is equal. For example, with only code given, the query becomes "where 1 = 2 or
		// cc.code =:code".
		sb.append("from TCustomsCountry as cc where 1 = 2");
		if(!StringUtil.isEmpty(custom)){
			sb.append(" or cc.custom =:custom");
		}
		if(!StringUtil.isEmpty(code)){
			sb.append(" or cc.code =:code");
		}
		if(!StringUtil.isEmpty(crno)){
			sb.append(" or cc.crno =:crno");
		}
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		// Parameters are bound under exactly the conditions that added their placeholders. These
		// checks must stay in step with those above, or Hibernate rejects the query for an unbound
		// or unknown parameter.
		if(!StringUtil.isEmpty(custom)){
			query.setParameter("custom", custom);
		}
		if(!StringUtil.isEmpty(code)){
			query.setParameter("code", code);
		}
		if(!StringUtil.isEmpty(crno)){
			query.setParameter("crno", crno);
		}
		List<TCustomsCountry> list = query.list();
		releaseSession(session);
		return list;
	}
	
	public String findSourceArea(String crno){
		String code = null;
		// Requires at least two characters, because only the last two are used.
		if(!StringUtil.isEmpty(crno) && crno.length()>1){
			Session session = getSession();
			// Takes the final two characters and upper-cases them, so "x12cn" looks up crno "CN".
			String shortSourceString = crno.substring(crno.length()-2,crno.length()).toUpperCase();
			StringBuffer sb= new StringBuffer();
			sb.append("select cc.code from TCustomsCountry as cc where cc.crno =:crno");
			Query query=session.createQuery(sb.toString());
			query.setParameter("crno", shortSourceString);
			// uniqueResult returns null when no country matches and throws when more than one row
			// has that crno.
			code =  (String) query.uniqueResult();
			releaseSession(session);
		}
		
		return code;
	}
	
	/**
	 * Exact match on the trimmed product line name; returns null for a null or empty input, or
	 * when nothing matches.
	 */
	public TCustomsProductLine findProductLine(TCustomsProductLine productLine){
		if(productLine!=null && !StringUtil.isEmpty(productLine.getProductLine())){
			Session session = getSession();
			StringBuffer sb= new StringBuffer();
			sb.append("from TCustomsProductLine where productLine = :productLine");
			Query query=session.createQuery(sb.toString());
			query.setParameter("productLine", productLine.getProductLine().trim());
			TCustomsProductLine pl = (TCustomsProductLine) query.uniqueResult();
			releaseSession(session);
			return pl;
		}
		return null;
	}
	
	/**
	 * Exact lookup on the trimmed invertoryCode. Hibernate's uniqueResult throws if the code
	 * occurs in more than one row.
	 */
	public TCustomsDescription findDescription(TCustomsDescription description){
		if(description!=null && !StringUtil.isEmpty(description.getInvertoryCode())){
			Session session = getSession();
			StringBuffer sb= new StringBuffer();
			sb.append("from TCustomsDescription where invertoryCode = :invertoryCode");
			Query query=session.createQuery(sb.toString());
			query.setParameter("invertoryCode", description.getInvertoryCode().trim());
			TCustomsDescription old = (TCustomsDescription) query.uniqueResult();
			releaseSession(session);
			return old;
		}
		return null;
	}
	
	public TCustomsImpost findImpost(TCustomsImpost impost){
		if(impost!=null && !StringUtil.isEmpty(impost.getInvertoryCode())){
			Session session = getSession();
			StringBuffer sb= new StringBuffer();
			sb.append("from TCustomsImpost where invertoryCode = :invertoryCode");
			Query query=session.createQuery(sb.toString());
			query.setParameter("invertoryCode", impost.getInvertoryCode().trim());
			TCustomsImpost old = (TCustomsImpost) query.uniqueResult();
			releaseSession(session);
			return old;
		}
		return null;
	}
	public TCustomsBroker findByBrokerById(Integer id){		
		StringBuffer sb= new StringBuffer();
		// The id is appended to the HQL as text instead of bound as a parameter.
		sb.append(new StringBuilder("from TCustomsBroker as cb where cb.id=").append(id).toString());
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		TCustomsBroker b = (TCustomsBroker) query.uniqueResult();
		releaseSession(session);
		return b;
	}

	/**
	 * Counts prices whose inventoryCode contains the search value, using the same helper as the
	 * paged list so both give the same total.
	 */
	public Long findByCustomsPrice(TCustomsPrice customsPrice) throws Exception {
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(*) from TCustomsPrice as cp where 1<>2");
		converSqlByCustomsPrice(customsPrice, sb, map, false);
		
		Session session = getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size=(Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	@SuppressWarnings("unchecked")
	public List<TCustomsPrice> findByCustomsPrice(TCustomsPrice customsPrice, int pageNo, int pageSize) throws Exception {
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsPrice as cp where 1<>2");
		converSqlByCustomsPrice(customsPrice, sb, map, true);
		
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if(pageNo!=-1&&pageSize!=-1){
			query.setFirstResult((pageSize)*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TCustomsPrice> list = query.list();
		releaseSession(session);
		return list;
	}

	private void converSqlByCustomsPrice(TCustomsPrice customsPrice, StringBuffer sb ,HashMap<String ,Object> map,boolean searchList){
		if(customsPrice!=null && !StringUtil.isEmpty(customsPrice.getInventoryCode())){
			sb.append(" and cp.inventoryCode like :inventoryCode  escape '@'");
			map.put("inventoryCode", new StringBuilder("%").append(replaceString(customsPrice.getInventoryCode().trim())).append("%").toString());
		}
		
		if(searchList){
			sb.append(" order by cp.inventoryCode");
		}
	}

	/**
	 * Exact lookup on the trimmed inventoryCode; returns null for an empty code or when no row
	 * matches.
	 */
	public TCustomsPrice findCustomsPrice(TCustomsPrice customsPrice) {
		if(customsPrice!=null && !StringUtil.isEmpty(customsPrice.getInventoryCode())){
			Session session = getSession();
			StringBuffer sb= new StringBuffer();
			sb.append("from TCustomsPrice where inventoryCode = :inventoryCode");
			Query query=session.createQuery(sb.toString());
			query.setParameter("inventoryCode", customsPrice.getInventoryCode().trim());
			TCustomsPrice old = (TCustomsPrice) query.uniqueResult();
			releaseSession(session);
			return old;
		}
		return null;
	}
	
	public Long findByProductsInfo(TCustomsProductsInfo productsInfo) throws Exception {
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(*) from TCustomsProductsInfo  as cpi where 1<>2");
		converSqlByProductsInfo(productsInfo, sb, map, false);
		
		Session session = getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size=(Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}
	
	@SuppressWarnings("unchecked")
	public List<TCustomsProductsInfo> findByProductsInfo(TCustomsProductsInfo productsInfo, int pageNo, int pageSize) throws Exception {
		StringBuffer sb= new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsProductsInfo  as cpi where 1<>2");
		converSqlByProductsInfo(productsInfo, sb, map, true);
		
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if(pageNo!=-1&&pageSize!=-1){
			query.setFirstResult((pageSize)*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TCustomsProductsInfo> list = query.list();
		releaseSession(session);
		return list;
	}
	
	private void converSqlByProductsInfo(TCustomsProductsInfo productsInfo, StringBuffer sb ,HashMap<String ,Object> map,boolean searchList){
		if(productsInfo!=null && !StringUtil.isEmpty(productsInfo.getInventoryCode())){
			sb.append(" and cpi.inventoryCode like :inventoryCode  escape '@'");
			map.put("inventoryCode", new StringBuilder("%").append(replaceString(productsInfo.getInventoryCode().trim())).append("%").toString());
		}
		
		if(searchList){
			sb.append(" order by cpi.inventoryCode");
		}
	}
	
	/**
	 * Exact lookup on the trimmed inventoryCode of product info; returns null when the code is
	 * empty or unmatched.
	 */
	public TCustomsProductsInfo findProductsInfo(TCustomsProductsInfo productsInfo) {
		if(productsInfo!=null && !StringUtil.isEmpty(productsInfo.getInventoryCode())){
			Session session = getSession();
			StringBuffer sb= new StringBuffer();
			sb.append("from TCustomsProductsInfo  where inventoryCode = :inventoryCode");
			Query query=session.createQuery(sb.toString());
			query.setParameter("inventoryCode", productsInfo.getInventoryCode().trim());
			TCustomsProductsInfo old = (TCustomsProductsInfo) query.uniqueResult();
			releaseSession(session);
			return old;
		}
		return null;
	}
	
	@Deprecated
	public void updateApplyDetails(String inventoryCode,BigDecimal price) {
		Session session = getSession();
		StringBuffer sb = new StringBuffer();
		// Native update-with-FROM statement. The price is written into the SQL as its BigDecimal
		// text, amount is recomputed as quantity times that price, and only rows with
		// isPriceConfirm 0 or null are touched.
		sb.append(new StringBuilder("update tt set tt.unitPrice= ")
				.append(price).append(" ,tt.amount=tt.quantity*").append(price)
				.append(" from T_CustomsApplyDetail tt")
				.append(" where tt.isDelete=0 and tt.isCustoms = 0 and (tt.isPriceConfirm =0 or tt.isPriceConfirm is null)  and tt.inventoryCode= :inventoryCode").toString());
		SQLQuery query = session.createSQLQuery(sb.toString());
		// inventoryCode must be non-null, because it is trimmed here.
		query.setParameter("inventoryCode", inventoryCode.trim());
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * Copies product info onto matching open apply-detail rows; a null productsInfo does nothing.
	 */
	public void updateApplyDetailsByProductsInfo(TCustomsProductsInfo productsInfo) {
		if(productsInfo!=null){
			HashMap<String, Object> map = new HashMap<String, Object>();
			Session session = getSession();
			StringBuffer sb = new StringBuffer();
			// The no-op assignment tt.inventoryCode=tt.inventoryCode gives the SET list a first
			// item, so every optional clause below can start with a comma.
			sb.append("update tt set tt.inventoryCode=tt.inventoryCode");
			if(!StringUtil.isEmpty(productsInfo.getInventoryName())){
				sb.append(" ,tt.customsName= :customsName");
				map.put("customsName", productsInfo.getInventoryName());
			}else{
				// An empty inventory name falls back to each row's own inventoryName column rather
				// than clearing customsName.
				sb.append(" ,tt.customsName= tt.inventoryName");
			}
			if(!StringUtil.isEmpty(productsInfo.getProductLine())){
				sb.append(" ,tt.customsProductLine= :customsProductLine");
				map.put("customsProductLine", productsInfo.getProductLine());
			}else{
				// An empty product line falls back to the row's brand column.
				sb.append(" ,tt.customsProductLine= tt.brand");
			}
			if(!StringUtil.isEmpty(productsInfo.getTariffline())){
				sb.append(" ,tt.tariffline= :tariffline");
				map.put("tariffline", productsInfo.getTariffline());
			}else{
				// Unlike name and product line, an empty tariffline clears the column to NULL;
				// customsParams below is handled the same way.
				sb.append(" ,tt.tariffline=NULL");
			}
			if(!StringUtil.isEmpty(productsInfo.getCustomsParams())){
				sb.append(" ,tt.customsParams= :customsParams");
				map.put("customsParams", productsInfo.getCustomsParams());
			}else{
				sb.append(" ,tt.customsParams=NULL");
			}
			// Rates are changed only when present. The report rate is bound once and written to
			// both reportRate and cess.
			if(productsInfo.getReportRate() != null){
				sb.append(" ,tt.reportRate= :reportRate");
				sb.append(" ,tt.cess= :reportRate");
				map.put("reportRate", productsInfo.getReportRate());
			}
			if(productsInfo.getCustomsRate() != null){
				sb.append(" ,tt.customsRate= :customsRate");
				map.put("customsRate", productsInfo.getCustomsRate());
			}
			if(productsInfo.getAddedTaxRate() != null){
				sb.append(" ,tt.addedTaxRate= :addedTaxRate");
				map.put("addedTaxRate", productsInfo.getAddedTaxRate());
			}
			sb.append(" from T_CustomsApplyDetail tt  where tt.isDelete=0 and tt.isCustoms = 0 and tt.inventoryCode= :inventoryCode");
			// Unlike the lookup methods, this code is bound without trimming, so surrounding
			// spaces must match the stored value.
			map.put("inventoryCode", productsInfo.getInventoryCode());
			SQLQuery query = session.createSQLQuery(sb.toString());
			this.setQueryParaments(query, map);
			query.executeUpdate();
			releaseSession(session);
		}
	}

	/**
	 * productLine must be non-null. Sets customsProductLine on every open detail row whose
	 * productLine equals the given one, with both values bound as given without trimming.
	 */
	public void updateApplyDetailsByProductLine(TCustomsProductLine productLine) {
		Session session = getSession();
		StringBuffer sb = new StringBuffer();
		sb.append("update tt set tt.customsProductLine= :customsProductLine" +
				" from T_CustomsApplyDetail tt" +
				" where tt.isDelete=0 and tt.isCustoms = 0 and tt.productLine= :productLine");
		SQLQuery query = session.createSQLQuery(sb.toString());
		query.setParameter("customsProductLine", productLine.getCustomsProductLine());
		query.setParameter("productLine", productLine.getProductLine());
		query.executeUpdate();
		releaseSession(session);
	}
	
}
