/*
 * Reads ledger (账套) data through Hibernate HQL: the full ledger list, the ledgers linked to a
 * user, the users linked to a set of ledgers, and the ledger names reached from a product line or
 * a business unit. Every method follows the same shape: take a session from getSession, run one
 * query, and pass the session to releaseSession in a finally block so it is handed back even when
 * the query throws. Methods that take a key return null, not an empty list, when that key is
 * missing, so callers must check for null before iterating.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TBuLedger;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserLedger;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 账套信息dao
 */
public class LedgerDao extends BaseDao
{
  /**
   * 查找所有账套信息
   */
  public List<TLedger> findAll() throws Exception
  {
    Session session = null;
    session = getSession();
    
    // The session is released in the finally block, whether or not the query succeeds.
    try
    {
      // Sorting by the ledger property gives callers a fixed order, so two calls over unchanged
      // data list the ledgers the same way.
      Query query = session.createQuery("from TLedger order by ledger");
      
      List<TLedger> list = query.list();
      
      return list;
    }
    finally
    {
      releaseSession(session);
    }
  }
  
  
  
  /**
   * @description 根据用户id查找多个账套的账套名
   */
  public List<String> findLedgerByUser(TUser user) throws Exception
  {
    // A missing user or user id ends the call with null before any session is opened, so a caller
    // cannot tell this case apart from a lookup that matched nothing unless it also checks for
    // null.
    if (user == null || user.getId() == null)
    {
      return null;
    }
    
    Session session = null;
    session = getSession();
    
    try
    {
      // Only the ledger column of TUserLedger is selected, so the list holds ledger names rather
      // than link entities. A user linked to three ledgers yields three names.
      Query query = session.createQuery("select ul.ledger from TUserLedger as ul where ul.userId =:userId");
      
      query.setParameter("userId", user.getId());
          
      List<String> list = query.list();
      
      return list;
    }
    finally
    {
      releaseSession(session);
    }
  }
  
  /**
   * @description 查询该用户下属帐套
   */
  @SuppressWarnings("unchecked")
  public List<TUserLedger> findUserLedgerByUser(TUser user) throws Exception
  {
    // Same null rule as findLedgerByUser, but this query returns the whole TUserLedger rows for
    // callers that need more than the ledger name.
    if (user== null || user.getId() == null)
    {
      return null;
    }
    
    Session session = null;
    session = getSession();
    
    try
    {
      Query query = session.createQuery("from TUserLedger as ul where ul.userId =:userId");
          
      query.setParameter("userId", user.getId());
          
      List<TUserLedger> list = query.list();
      
      return list;
    }
    finally
    {
      releaseSession(session);
    }
  }
  
  /**
   * @description 根据多个账套的账套名获取userId
   */
  public List<Integer> findUserIdByLedger(List<String> ledger) throws Exception
  {
    // An empty list is turned away here as well as null, because binding an empty collection into
    // the IN clause would not form a valid query.
    if (ledger == null || ledger.isEmpty())
    {
      return null;
    }
    
    Session session = null;
    session = getSession();
    
    try
    {
      Query query = session.createQuery("select ul.userId from TUserLedger as ul where ul.ledger in(:ledgerList)");
      
      // setParameterList expands the list into the IN clause. A user linked to two of the given
      // ledgers appears twice in the result, since the select has no distinct.
      query.setParameterList("ledgerList", ledger);
          
      List<Integer> list = query.list();
      
      return list;
    }
    finally
    {
      releaseSession(session);
    }
  }
  
  /**
   * @description 根据产品线id获取多个账套的账套名
   */
  public List<String> findByProductLine(Integer productLineId) throws Exception
  {
    if (productLineId == null)
    {
      return null;
    }
    
    Session session = null;
    session = getSession();
    
    try
    {
      // The ledger value is read from the TProductLine row whose id matches, so the result is
      // empty when no product line has that id.
      Query query = session.createQuery("select pl.ledger from TProductLine as pl where pl.id =:productLineId");
      
      query.setParameter("productLineId", productLineId);
          
      List<String> list = query.list();
      
      return list;
    }
    finally
    {
      releaseSession(session);
    }
  }
  
  /**
   * @description 根据bu_id获取多个账套的账套名
   */
  public List<String> findByBu(Integer buid) throws Exception
  {
    if (buid == null)
    {
      return null;
    }
    
    Session session = null;
    session = getSession();
    
    try
    {
      // Every TBuLedger row of the given business unit contributes its ledger name, so a unit
      // mapped to several ledgers returns several names.
      Query query = session.createQuery("select bl.ledger from TBuLedger as bl where bl.buId =:buId");
      
      query.setParameter("buId", buid);
          
      List<String> list = query.list();
      
      return list;
    }
    finally
    {
      releaseSession(session);
    }
  }
  
  /**
   * @description 从bu_ledger找业务单元不为空的记录
   */
  public List<TBuLedger> findByBuIsNotNull() throws Exception
  {
    Session session = null;
    session = getSession();
    
    try
    {
      // Rows whose buId is null are left out, so only ledgers assigned to some business unit are
      // returned, as whole TBuLedger entities.
      Query query = session.createQuery("from TBuLedger as bl where bl.buId is not null");
          
      List<TBuLedger> list = query.list();
      
      return list;
    }
    finally
    {
      releaseSession(session);
    }
  }
}
