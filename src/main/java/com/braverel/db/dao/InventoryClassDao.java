/*
 * Reads inventory class records through HQL, either as a list filtered by ledger with each
 * record's plIcSet collection fetched, or as one record by id.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TInventoryClassLedger;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class InventoryClassDao extends BaseDao {
    /**
     * 获取所有内容，可按账套过滤
     * 
     * @return
     * @throws Exception 
     */
    @SuppressWarnings("unchecked")
    public List<TInventoryClassLedger> find(String ledger) throws Exception {
        StringBuffer sb = new StringBuffer();
        // distinct is needed because the fetch join of plIcSet returns one row per set element;
        // 1<>2 lets the ledger filter begin with " and ".
        sb.append("select distinct c from TInventoryClassLedger as c left join fetch c.plIcSet where 1<>2");
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (!StringUtil.isEmpty(ledger)) {
            sb.append(" and c.ledger like :ledger");
            // This is a substring match, so a value that is part of a longer ledger string also
            // matches; a null or empty ledger lists every class, sorted by name.
            map.put("ledger", "%" + ledger + "%");
        }
        sb.append(" order by c.name asc");
        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        List<TInventoryClassLedger> list = query.list();
        releaseSession(session);
        return list;
    }

    /**
     * 根据Id获取内容
     * 
     * @return
     * @throws Exception 
     */
    public TInventoryClassLedger find(Integer id) throws Exception {
        return (TInventoryClassLedger) getHibernateTemplate().get(TInventoryClassLedger.class, id);
    }
}
