/*
 * Reads suppliers and their ledger links through Hibernate HQL. List queries fetch-join related
 * collections so callers get them already loaded, and `distinct` folds the repeated parent rows a
 * collection join produces back into one entity each. findSupplierList pairs a count query with a
 * paged query built from the same filters and one shared parameter list. The ledger lookups return
 * only link rows whose isDelete is 0.
 */
package com.braverel.db.dao;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TReSupplierLedger;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class SupplierDao extends BaseDao {
  
    /**
     * 按条件查询供应商，并且加载相关的其他表
     * @param supplierInfo 查询条件
     * @param pageNo 当前页码
     * @param pageSize 每页显示记录数
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<TSupplierInfo> findList(TSupplierInfo supplierInfo, int pageNo, int pageSize) throws Exception {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("select distinct t from TSupplierInfo t");
        sBuffer.append(" left join fetch t.TReSupplierLedgers r");      
        sBuffer.append(" left join fetch r.ledger").append(" where 1 <> 2");

        Session session = getSession();
        Query query = session.createQuery(sBuffer.toString());

        // 返回多行，加分页信息
        if (pageSize != -1 && pageNo != -1) {
            query.setFirstResult(pageSize * (pageNo - 1));
            query.setMaxResults(pageSize);
        }
        List<TSupplierInfo> list = query.list();
        releaseSession(session);
        return list;
    }
    
    /**
     * 按条件分页查询供应商（包含供应商明细）
     * @param supplierInfo
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Pages findSupplierList(TSupplierInfo supplierInfo,int pageNo, int pageSize) {
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer(" from TSupplierInfo t left join fetch t.TSupplierDetails ");
        // The always-true `1<>2` lets every optional filter below start with ' and' whether or not
        // it is the first.
        sb.append(" where 1<>2 ");
        StringBuffer countBuffer = new StringBuffer(" select count(*) from TSupplierInfo t where 1<>2  ");

        // Both query strings gain the same placeholders in the same order, so the one vList array
        // binds either query.
        if (supplierInfo != null) {
            if (supplierInfo.getId() != null) {
                sb.append(" and t.id=?");
                countBuffer.append(" and t.id=?");
                vList.add(supplierInfo.getId());
            }

            if (!StringUtil.isEmpty(supplierInfo.getFullName())) {
                sb.append(" and (t.fullName like ? or t.shortName like ? )");
                countBuffer.append(" and (t.fullName like ? or t.shortName like ? )");
                // The single fullName value is matched against both fullName and shortName, so it
                // is bound twice: 'abc' becomes '%abc%' for each placeholder.
                vList.add("%" + supplierInfo.getFullName() + "%");
                vList.add("%" + supplierInfo.getFullName() + "%");
            }
        }

        int count = findInt(countBuffer.toString(), vList.toArray(new Object[vList.size()]));
        Pages page = new Pages();
        // When nothing matches, the paged query is skipped and an empty Pages with no count set is
        // returned.
        if (count != 0) {
            page = findByPage(pageNo, pageSize, sb.toString(), vList.toArray(new Object[vList.size()]));
            page.setCount(count);
        }
        return page;
    }
    
   /**
    * 根据供应商ID，查询供应商详细信息（包含供应商明细）
    * @param id
    * @return
    */
    @SuppressWarnings("unchecked")
    public TSupplierInfo findSupplierById(Integer id) {
        StringBuffer hql = new StringBuffer(" from TSupplierInfo t ");
        hql.append(" left join fetch t.TSupplierDetails  ");
        hql.append(" where  t.id=" + id);
        return (TSupplierInfo)findUnique(hql.toString());
    }
  
    
    /**
     * 查询供应商关联分类〈有效〉
     * @param supplierInfo
     * @param pageNo
     * @param pageSize
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<TReSupplierLedger> findLedgerList(TSupplierInfo supplierInfo,int pageNo, int pageSize)throws Exception{
        StringBuffer hql = new StringBuffer(" from TReSupplierLedger t ");
        hql.append(" left join fetch t.ledger  ");
        // Only links whose isDelete is 0 are returned. supplierInfo must not be null, since its id
        // is read directly into the query.
        hql.append(" where t.isDelete=0 and t.supplierId=" + supplierInfo.getId());
        return find(hql.toString());
    }
    
    public List<TReSupplierLedger> findLedgerList(Integer supplierId,Integer ledgerId) throws Exception{
        // Returns null, not an empty list, when either id is missing. Otherwise it returns the
        // live links between that supplier and that ledger.
        if(supplierId==null || ledgerId==null) return null;
        StringBuffer hql = new StringBuffer(" from TReSupplierLedger t ");      
        hql.append(" where t.isDelete=0 and t.supplierId=" + supplierId);      
        hql.append(" and t.ledger.id=" + ledgerId);
        return find(hql.toString());
    }
}
