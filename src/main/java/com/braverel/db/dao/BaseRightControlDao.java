/*
 * Adds customer-based access limits to an HQL query under construction. Both helpers append " and
 * ..." clauses on the alias t to the caller's StringBuffer and put their named parameters in the
 * same map. The caller's query must therefore already have a where clause and use t for the entity
 * filtered by customerId.
 */
package com.braverel.db.dao;

import com.braverel.db.po.BaseBean;

import java.util.HashMap;

public class BaseRightControlDao extends BaseDao
{
    /**
     * baseBean must not be null. A null or empty customer id list adds no limit, so every customer
     * stays visible.
     */
    public void addRightControl(BaseBean baseBean, StringBuffer sb, HashMap<String, Object> map) {
        //客户权限设置
        if(baseBean.getCustomerIdList()!=null && !baseBean.getCustomerIdList().isEmpty()){
            sb.append(" and t.customerId in (:customerIdList)");
            map.put("customerIdList", baseBean.getCustomerIdList());
        }
    }
    
    /**
     * The clause is added only for a non-null bean with an admin user id and isVerifyCusList true.
     * It keeps customers linked to that user in TReUserCustomer.
     */
    public void addRightControlEx(BaseBean baseBean, StringBuffer sb, HashMap<String, Object> map) {
        if(baseBean != null){
            if(baseBean.getAdminLoginUser() != null && baseBean.getAdminLoginUser().getId() != null){
                if(baseBean.isVerifyCusList()){//管理人员过滤添加
                    sb.append(" and t.customerId in (select reusercus.TCustomer.id from TReUserCustomer as reusercus where reusercus.TUser.id =:reusercusUID)");
                    map.put("reusercusUID", baseBean.getAdminLoginUser().getId());
                }
            }
        }
    }
}
