/*
 * Builds and runs HQL queries over orders (TOrder) and their detail lines (TOrderDetail): paged
 * lists, matching counts, per-currency totals, single-order lookups, and a stored-procedure call
 * on a separate data source. The filtered methods share one pattern: append conditions to a
 * StringBuffer while putting each named value into a map, let addRightControlEx add user-scoped
 * conditions for a non-super user, then open a session, bind the map through setQueryParaments and
 * run the query. findOrderList and findOrderDetailList each have a count method built from the
 * same kind of filters, so the totals shown beside a page come from matching criteria. The
 * filter-driven methods return null (lists, lookup) or 0 (counts) when the criteria order is null
 * or not authorized, before any session is opened.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TOrder;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.TUser;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;

/**
 * 订单dao
 */
public class OrderDao extends BaseRightControlDao
{
  /**
   * 执行存储过程所用的数据源
   */
  private BasicDataSource cogobuyDs;
  
  /**
   * @param cogobuyDs the cogobuyDs to set
   */
  public void setCogobuyDs(BasicDataSource cogobuyDs)
  {
    // showImport passes this data source to executeProcedure, so it has to be set before that
    // method runs.
    this.cogobuyDs = cogobuyDs;
  }
  
  /**
   * 查找订单表COGOORDERNO最大值
   */
  @SuppressWarnings("deprecation")
  public String findMaxCogoOrderNo()
  {
    Session session = null;
    StringBuffer sb = new StringBuffer();
    // The subquery finds the highest id among orders that carry a cogoOrderNo, and the outer query
    // reads that row's number. The result is the number on the last such order by id, not the
    // largest number by value.
    sb.append(" select a.cogoOrderNo from TOrder a where a.id= ")
      .append("(SELECT MAX(b.id) FROM TOrder b where b.cogoOrderNo is not null)");

    session = getSession();
    Query query = session.createQuery(sb.toString());
    Object o = query.uniqueResult();
    releaseSession(session);
    // No order with a cogoOrderNo means the subquery gives null, nothing matches, and the method
    // returns null.
    if (o == null)
    {
      return null;
    }
    
    return o.toString();
  }
  
  /**
   * 查找销售单号已存在的次数
   */
  @SuppressWarnings({ "deprecation", "rawtypes" })
  public Long findOrderCountBySaleOrderNo(String saleOrderNo, Integer id) throws Exception
  {
    Session session = null;
    StringBuffer sb = new StringBuffer();
    sb.append("select count(*) from TOrder a where a.saleOrderNo = :saleOrderNo");
    if (id != null)
    {
      // When an id is given, that order is left out of the count, so an existing order being saved
      // again does not count against its own sale order number. For example, id 7 with an
      // unchanged number gives 0 if no other order uses it.
      sb.append(" and a.id != :id");
    }

    session = getSession();
    Query query = session.createQuery(sb.toString());
    // saleOrderNo must not be null, because it is trimmed before binding; surrounding spaces are
    // dropped before the exact match.
    query.setParameter("saleOrderNo", saleOrderNo.trim());
    if (id != null)
    {
      query.setParameter("id", id);
    }
    
    Long count = (Long) query.uniqueResult();
    releaseSession(session);
    return count;
  }
  
  /**
   * 分页查询订单，排序方式订单日期倒序
   */
  @SuppressWarnings({ "unchecked" })
  public List<TOrder> findOrderList(TOrder order, TUser user, int pageNo, int pageSize)
  {
    Session session = null;

    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> map = new HashMap<String, Object>();
    // The fetch joins load each order's details and VIP user in the same query. The base condition
    // keeps orders whose verifyStatus is null and drops only those marked ORDER_UNPASSED.
    sb.append(" from TOrder t")
      .append(" left join fetch t.TOrderDetails v")
      .append(" left join fetch t.TVipUser u")
      .append(" where (t.verifyStatus is null or t.verifyStatus != :verifyStatus)");
    map.put("verifyStatus", WebSiteDictionary.ORDER_UNPASSED);
   
    // 未授权时不查询
    if (order == null || !order.isAuthorize())
    {
      // This check runs after the base query text is built but before any session is taken, so an
      // unauthorized search costs no database access.
      return null;
    }
    
    if(!StringUtil.isEmpty(order.getSaleOrderNo()))
    {
      sb.append(" and t.saleOrderNo like :saleOrderNo");
      // The trimmed number is wrapped in % signs for a contains match, so " SO12 " becomes
      // "%SO12%" and matches any order number containing SO12.
      map.put("saleOrderNo", new StringBuilder("%").append(order.getSaleOrderNo().trim()).append("%").toString());
    }
    
    if(!StringUtil.isEmpty(order.getCompanyName()))
    {
      sb.append(" and t.companyName like :companyName escape '@'");
      // The company name goes through replaceString before the % signs are added, and the LIKE
      // clause declares '@' as its escape character for that value.
      map.put("companyName", new StringBuilder("%").append(replaceString(order.getCompanyName().trim())).append("%").toString());
    }
    
    if(!StringUtil.isEmpty(order.getInventoryCode()))
    {
      // This and the expectDate conditions test the detail alias v, so an order matches when at
      // least one of its detail lines satisfies them.
      sb.append(" and v.partNo = :partNo");
      map.put("partNo", order.getInventoryCode().trim());
    }
    
    if(order.getExpectDate() != null)
    {
      sb.append(" and v.expectDate >=:expectDate");
      map.put("expectDate", order.getExpectDate());
    }
    
    if(order.getExpectDateEnd() != null)
    {
      sb.append(" and v.expectDate <=:expectDateEnd");
      map.put("expectDateEnd", order.getExpectDateEnd());
    }
    
    if(!StringUtil.isEmpty(order.getCurrency()))
    {
      sb.append(" and t.currency = :currency");
      map.put("currency", order.getCurrency().trim());
    }
    
    if(order.getInvoiceDate() != null)
    {
      sb.append(" and t.invoiceDate >=:invoiceDate");
      map.put("invoiceDate", order.getInvoiceDate());
    }
    
    if(order.getInvoiceDateEnd() != null)
    {
      sb.append(" and t.invoiceDate < :invoiceDateEnd");
      // The end date is bound after DateUtil.addDays(..., 1) and compared with a strict <, so
      // orders invoiced at any time on the end day itself still match.
      map.put("invoiceDateEnd", DateUtil.addDays(order.getInvoiceDateEnd(), 1));
    }
    
    // 是否通过验证
    if (order.getVerifyStatus() != null 
        && order.getVerifyStatus() != -1)
    {
      // A separate key, verifyStatus1, is used because the base condition already binds
      // verifyStatus; reusing that key would overwrite the ORDER_UNPASSED value in the map. A
      // value of -1 means no status filter.
      sb.append(" and t.verifyStatus = :verifyStatus1");
      map.put("verifyStatus1", order.getVerifyStatus());
    }
    
    // 对用户权限数据做检测         
    if (user == null 
        || user.isSuperManager())
    {
      
    }
    else
    {
      // Super managers and calls without a user see everything. For others, addRightControlEx
      // receives the builder and map so it can add its own conditions and values; this must happen
      // before the order by clause is appended.
      addRightControlEx(order, sb, map);
    }
    
    // 排序方式：销售订单日期倒序
    sb.append(" order by t.invoiceDate desc");
    
    session = getSession();
    Query query = session.createQuery(sb.toString());
    // The detail fetch join returns one row per detail line, so an order with three details would
    // come back three times; DISTINCT_ROOT_ENTITY folds these into one TOrder each.
    query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
    
    // 设置值
    setQueryParaments(query, map);
    
    // 分页处理        
    if(pageNo != -1 && pageSize != -1)
    {
      // pageNo is 1-based: pageNo 3 with pageSize 20 starts at row 40 and returns up to 20 rows.
      // Passing -1 for either value returns every matching row.
      query.setFirstResult(pageSize * (pageNo - 1));
      query.setMaxResults(pageSize);
    }
    
    List<TOrder> orderList = (List<TOrder>) query.list();
    releaseSession(session);
    return orderList;
  }
  
  /**
   * 查询订单总数
   */
  @SuppressWarnings("rawtypes")
  public Long findOrderCount(TOrder order, TUser user)
  {
    Session session = null;
    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> map = new HashMap<String, Object>();
    // count(distinct t) keeps the count from growing when an order has several details matching
    // the partNo or expectDate filters. As in findOrderList, the right-control restriction is
    // added for a restricted user.
    sb.append("select count(distinct t) from TOrder  t")
      .append(" left join t.TOrderDetails v")
      .append(" where  (t.verifyStatus is null or t.verifyStatus != :verifyStatus)");
    
    map.put("verifyStatus", WebSiteDictionary.ORDER_UNPASSED);
    
    if (order == null 
        || !order.isAuthorize())
    {
      // A count of 0, not null, is returned here, so callers can use the result directly as a
      // total.
      return new Long(0);
    }

            
    if(!StringUtil.isEmpty(order.getSaleOrderNo()))
    {
      sb.append(" and t.saleOrderNo like :saleOrderNo");
      map.put("saleOrderNo", new StringBuilder("%").append(order.getSaleOrderNo().trim()).append("%").toString());
    }
    
    if(!StringUtil.isEmpty(order.getCompanyName()))
    {
      sb.append(" and t.companyName like :companyName escape '@'");
      map.put("companyName", new StringBuilder("%").append(replaceString(order.getCompanyName().trim())).append("%").toString());
    }
    
    if(!StringUtil.isEmpty(order.getInventoryCode()))
    {
      sb.append(" and v.partNo = :partNo");
      map.put("partNo", order.getInventoryCode().trim());
    }
    
    if(order.getExpectDate() != null)
    {
      sb.append(" and v.expectDate >=:expectDate");
      map.put("expectDate", order.getExpectDate());
    }
    
    if(order.getExpectDateEnd() != null)
    {
      sb.append(" and v.expectDate <=:expectDateEnd");
      map.put("expectDateEnd", order.getExpectDateEnd());
    }
    
    if(!StringUtil.isEmpty(order.getCurrency()))
    {
      sb.append(" and t.currency = :currency");
      map.put("currency", order.getCurrency().trim());
    }
    
    if(order.getInvoiceDate() != null)
    {
      sb.append(" and t.invoiceDate >=:invoiceDate");
      map.put("invoiceDate", order.getInvoiceDate());
    }
    
    if(order.getInvoiceDateEnd() != null)
    {
      sb.append(" and t.invoiceDate < :invoiceDateEnd");
      map.put("invoiceDateEnd", DateUtil.addDays(order.getInvoiceDateEnd(), 1));
    }
    
    // 是否通过验证
    if (order.getVerifyStatus() != null 
        && order.getVerifyStatus() != -1)
    {
      sb.append(" and t.verifyStatus = :verifyStatus1");
      map.put("verifyStatus1", order.getVerifyStatus());
    }
    
    // 对用户权限数据做检测         
    if (user == null 
        || user.isSuperManager())
    {
      
    }
    else
    {
      addRightControlEx(order, sb, map);
    }
        
    session = getSession();
    // No result transformer is needed here, because the count(distinct t) query returns a single
    // number.
    Query query = session.createQuery(sb.toString());
    
    // 设置值
    setQueryParaments(query, map);

    Long count = (Long) query.uniqueResult();
    releaseSession(session);
    return count;
  }
  
  /**
   * 分页查询订单详情
   */
  @SuppressWarnings("unchecked")
  public List<TOrderDetail> findOrderDetailList(TOrder order, TUser user, int pageNo, int pageSize)
  {
    Session session = null;

    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> map = new HashMap<String, Object>();
    sb.append(" from TOrderDetail v")
      .append(" left join fetch v.TOrder t")
      .append(" where 1<>2 ");
    
    if (order == null || !order.isAuthorize())
    {
      // Returns before a session is taken, as in the order list.
      return null;
    }
               
    if(!StringUtil.isEmpty(order.getInventoryCode()))
    {
      sb.append(" and v.partNo = :partNo");
      map.put("partNo", order.getInventoryCode().trim());
    }
    
    if(order.getExpectDate() != null)
    {
      sb.append(" and v.expectDate >=:expectDate");
      map.put("expectDate", order.getExpectDate());
    }
    
    if(order.getExpectDateEnd() != null)
    {
      sb.append(" and v.expectDate <=:expectDateEnd");
      map.put("expectDateEnd", order.getExpectDateEnd());
    }
    
    if(!StringUtil.isEmpty(order.getSaleOrderNo()))
    {
      sb.append(" and t.saleOrderNo like :saleOrderNo");
      map.put("saleOrderNo", new StringBuilder("%").append(order.getSaleOrderNo().trim()).append("%").toString());
    }
        
    if(order.getInvoiceDate() != null)
    {
      sb.append(" and t.invoiceDate >=:invoiceDate");
      map.put("invoiceDate", order.getInvoiceDate());
    }
    
    if(order.getInvoiceDateEnd() != null)
    {
      sb.append(" and t.invoiceDate < :invoiceDateEnd");
      map.put("invoiceDateEnd", DateUtil.addDays(order.getInvoiceDateEnd(), 1));
    }
    
    // 对用户权限数据做检测         
    if (user == null 
        || user.isSuperManager())
    {
      
    }
    else
    {
      addRightControlEx(order, sb, map);
    }
    
    // 排序方式：
    sb.append(" order by t.invoiceDate desc, t.id");
    
    session = getSession();
    Query query = session.createQuery(sb.toString());
    
    // 设置值
    setQueryParaments(query, map);
    
    // 分页处理        
    if(pageNo != -1 && pageSize != -1)
    {
      // Same 1-based paging as findOrderList: pageNo 2 with pageSize 10 starts at row 10. Because
      // the root here is the detail line, the page counts detail rows, not orders.
      query.setFirstResult(pageSize * (pageNo - 1));
      query.setMaxResults(pageSize);
    }
    
    // Each detail comes back with its TOrder already loaded by the fetch join, so the order fields
    // can be read without further queries.
    List<TOrderDetail> orderDetaiList = (List<TOrderDetail>) query.list();
    releaseSession(session);
    return orderDetaiList;
  }
  
  /**
   * 查询订单详细总数
   */
  @SuppressWarnings("rawtypes")
  public Long findOrderDetailCount(TOrder order, TUser user)
  {
    Session session = null;
    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> map = new HashMap<String, Object>();
    // count(*) needs no distinct here, because each detail line links to at most one order and so
    // appears once in the join.
    sb.append("select count(*) from TOrderDetail v")
      .append(" left join v.TOrder t")
      .append(" where 1<>2 ");
    
    if (order == null || !order.isAuthorize())
    {
      // A 0 count matches the 0 that findOrderCount gives for the same unauthorized case.
      return new Long(0);
    }
               
    if(!StringUtil.isEmpty(order.getInventoryCode()))
    {
      sb.append(" and v.partNo = :partNo");
      map.put("partNo", order.getInventoryCode().trim());
    }
    
    if(order.getExpectDate() != null)
    {
      sb.append(" and v.expectDate >=:expectDate");
      map.put("expectDate", order.getExpectDate());
    }
    
    if(order.getExpectDateEnd() != null)
    {
      sb.append(" and v.expectDate <=:expectDateEnd");
      map.put("expectDateEnd", order.getExpectDateEnd());
    }
    
    if(!StringUtil.isEmpty(order.getSaleOrderNo()))
    {
      sb.append(" and t.saleOrderNo like :saleOrderNo");
      map.put("saleOrderNo", new StringBuilder("%").append(order.getSaleOrderNo().trim()).append("%").toString());
    }
    
    if(order.getInvoiceDate() != null)
    {
      sb.append(" and t.invoiceDate >=:invoiceDate");
      map.put("invoiceDate", order.getInvoiceDate());
    }
    
    if(order.getInvoiceDateEnd() != null)
    {
      sb.append(" and t.invoiceDate <=:invoiceDateEnd");
      map.put("invoiceDateEnd", order.getInvoiceDateEnd());
    }
    
    // 对用户权限数据做检测         
    if (user == null 
        || user.isSuperManager())
    {
      
    }
    else
    {
      addRightControlEx(order, sb, map);
    }
        
    session = getSession();
    Query query = session.createQuery(sb.toString());
    
    // 设置值
    setQueryParaments(query, map);

    Long count = (Long) query.uniqueResult();
    releaseSession(session);
    return count;
  }
  
  /**
   * 查询订单信息
   */
  public TOrder findOrderInfo(TOrder order)
  {
    Session session = null;

    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> map = new HashMap<String, Object>();
    sb.append(" from TOrder  t")
      .append(" left join fetch t.TOrderDetails v")
      .append(" where 1<>2");
    
    if (order == null || !order.isAuthorize())
    {
      return null;
    }
    
    // The sale order number is matched exactly after trimming here, unlike the contains match used
    // by the list searches.
    if(order.getSaleOrderNo() != null && !order.getSaleOrderNo().equals(""))
    {
    	sb.append(" and t.saleOrderNo = :saleOrderNo");
    	map.put("saleOrderNo", order.getSaleOrderNo().trim());
    }
    
    if(order.getId() != null)
    {
      sb.append(" and t.id = :id");
      map.put("id", order.getId());
    }
        
    // 对用户权限数据做检测         
    if (order != null 
        && order.getAdminLoginUser() != null 
        && !order.getAdminLoginUser().isSuperManager())
    {
      // Access is checked against the order's own admin login user rather than a separate user
      // argument. When that user is absent or is a super manager, no right-control condition is
      // added.
      addRightControlEx(order, sb, map);
    }
    
    session = getSession();
    Query query = session.createQuery(sb.toString());
    
    // 设置值
    setQueryParaments(query, map);

    // uniqueResult gives null when no order matches the id, number and access conditions.
    TOrder foundOrder = (TOrder) query.uniqueResult();
    releaseSession(session);
    return foundOrder;
  }
  
  /**
   * 查询计算订单总量、总发货量、总金额、币种
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<Object[]> countOrder(TOrder order, TUser user)
  {
    Session session = null;
    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> map = new HashMap<String, Object>();
    // Each returned Object[] holds, in order: total quantity, total shipped quantity, total
    // taxSum, and the currency name.
    sb.append("select sum(v.quantity), sum(v.shipQuantity), sum(v.taxSum), max(t.TCurrency.currencyName) ")
    .append("from TOrderDetail v left join v.TOrder t")
    .append(" where t.isCogobuy=1 and (t.verifyStatus is null or t.verifyStatus != :verifyStatus)");
    // Only isCogobuy orders count, and both the order and the detail line must be unclosed, so
    // closing a single line removes it from the totals.
    sb.append(" and t.closer is null and v.closer is null");
    map.put("verifyStatus", WebSiteDictionary.ORDER_UNPASSED);
    
    if (order == null || !order.isAuthorize())
    {
      return null;
    }
    
    if(!StringUtil.isEmpty(order.getInventoryCode()))
    {
      sb.append(" and v.partNo = :partNo");
      map.put("partNo", order.getInventoryCode().trim());
    }
    if(order.getExpectDate() != null)
    {
      sb.append(" and v.expectDate >=:expectDate");
      map.put("expectDate", order.getExpectDate());
    }
    if(order.getExpectDateEnd() != null)
    {
      sb.append(" and v.expectDate <=:expectDateEnd");
      map.put("expectDateEnd", order.getExpectDateEnd());
    }
    if(order.getInvoiceDate() != null)
    {
      sb.append(" and t.invoiceDate >=:invoiceDate");
      map.put("invoiceDate", order.getInvoiceDate());
    }
    if(order.getInvoiceDateEnd() != null)
    {
      sb.append(" and t.invoiceDate <=:invoiceDateEnd");
      map.put("invoiceDateEnd", order.getInvoiceDateEnd());
    }
    
    // 对用户权限数据做检测         
    if (user == null 
        || user.isSuperManager())
    {
      
    }
    else
    {
      addRightControlEx(order, sb, map);
    }
    
    // Grouping by currency id gives one row per currency. The name is wrapped in max() because it
    // is not in the group by clause, and all rows of one currency share the same name.
    sb.append(" group by t.TCurrency.id");
    
    session = getSession();
    Query query = session.createQuery(sb.toString());
    setQueryParaments(query, map);
    List<Object[]> countOrderList = (List<Object[]>)query.list();
    releaseSession(session);
    return countOrderList;
  }
  
  /**
   * 查询订单条目
   */
  @SuppressWarnings("rawtypes")
  public Long findAllCount(TOrder order)
  {
    Session session = null;
    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> map = new HashMap<String, Object>();
    // No condition is added to 1<>2, so this counts every TOrder row; the map stays empty and
    // setQueryParaments binds nothing.
    sb.append("select count(distinct t) from TOrder  t")
      .append(" where 1<>2");
    
    session = getSession();
    Query query = session.createQuery(sb.toString());
    
    // 设置值
    setQueryParaments(query, map);

    Long count = (Long) query.uniqueResult();
    releaseSession(session);
    return count;
  }
  
  /**
   * 根据订单id查询订单信息
   */
  public TOrder findOrderById(TOrder order)
  {
    Session session = null;

    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> map = new HashMap<String, Object>();
    sb.append(" from TOrder  t")
      .append(" left join fetch t.TOrderDetails v")
      .append(" where 1<>2");

    if (order == null || order.getId() == null)
    {
      // Without an id the method returns null at once; no authorization or right-control check is
      // made on this path.
      return null;
    }

    if(order.getId() != null)
    {
      sb.append(" and t.id = :id");
      map.put("id", order.getId());
    }
        
    session = getSession();
    Query query = session.createQuery(sb.toString());
    
    // 设置值
    setQueryParaments(query, map);

    // Returns null when no order has that id; the order comes back with its details already
    // fetched.
    TOrder foundOrder = (TOrder) query.uniqueResult();
    releaseSession(session);
    return foundOrder;
  }
   
  /**
   * 查询订单列表
   */
  @SuppressWarnings({ "unchecked" })
  public List<Object[]> findOrderList()
  {
    Session session = null;

    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> map = new HashMap<String, Object>();
    // Each Object[] holds the order id and its sale order number. Orders marked ORDER_UNPASSED are
    // dropped, as are closed orders (closer set), and the newest invoice date comes first.
    sb.append("select t.id, t.saleOrderNo from TOrder t")
      .append(" where (t.verifyStatus is null or t.verifyStatus != :verifyStatus)");
    sb.append(" and t.closer is null");
    map.put("verifyStatus", WebSiteDictionary.ORDER_UNPASSED);
            
    // 排序方式：销售订单日期倒序
    sb.append(" order by t.invoiceDate desc");
    
    session = getSession();
    Query query = session.createQuery(sb.toString());
    // 设置值
    setQueryParaments(query, map);

    List<Object[]> orderList = query.list();
    releaseSession(session);
    return orderList;
  }
  
  
  /**
   * 查询订单信息
   */
  public TOrder findOrderInfo(String saleOrderNo)
  {
    Session session = null;

    StringBuffer sb = new StringBuffer();
    sb.append(" from TOrder  t")
      .append(" left join fetch t.TOrderDetails v")
      .append(" where t.saleOrderNo = :saleOrderNo");
    
    // A null or empty number ends the call with null. The value is then bound as given, without
    // the trim the other lookups apply, so surrounding spaces must already be removed.
    if (StringUtil.isEmpty(saleOrderNo))
    {
      return null;
    }
        
    session = getSession();
    Query query = session.createQuery(sb.toString());
    
    query.setParameter("saleOrderNo", saleOrderNo);

    TOrder foundOrder = (TOrder) query.uniqueResult();
    releaseSession(session);
    return foundOrder;
  }
    
  /**
   * 调用存储过程SMSDOneCopy显示预订记录
   */
  @SuppressWarnings("unchecked")
  public void showImport(Integer orderId) throws Exception
  {
    List<Object> parList = new ArrayList<Object>();
    parList.add(orderId);
    // The order id is the only parameter passed to the SMSDOneCopy procedure, which runs on
    // cogobuyDs rather than on the Hibernate session's connection.
    executeProcedure("SMSDOneCopy", parList, cogobuyDs);
  }
}
