/*
 * Loads customer detail rows, with currency and pay condition fetched, either for one customer or
 * filtered by business license number with optional paging. Both lookups order newest id first and
 * release the session after listing.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerDetail;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 客户详情db操作类.
 * 
 */
public class CustomerDetailDao extends BaseDao {
	/**
	 * 根据客户查询客户详情
	 * 
	 * @param customer
	 * @return List
	 */
	public List<TCustomerDetail> findByCustomer(TCustomer customer) {
		// Without a customer or its id, the result is null rather than an empty list.
		if (customer == null || customer.getId() == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomerDetail as cd left join fetch cd.TCurrency");
		sb.append(" left join fetch cd.capitalCurrency");
		sb.append(" left join fetch cd.TPayCondition");
		sb.append(" where 1<>2");
		// The id is written into the query text as a quoted literal compared with the TCustomer
		// association, so no parameter is bound for it.
		sb.append(" and cd.TCustomer = '").append(customer.getId()).append("'");
		sb.append(" order by cd.id desc");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		List<TCustomerDetail> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 根据条件查询客户详情
	 * 
	 * @param customerDetail
	 * @param pageNo 页码，从1开始；与pageSize同为-1时不分页
	 * @param pageSize 每页条数
	 * @return List
	 */
	public List<TCustomerDetail> find(TCustomerDetail customerDetail, int pageNo, int pageSize) {

		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomerDetail as cd left join fetch cd.TCurrency");
		sb.append(" left join fetch cd.TPayCondition");
		sb.append(" where 1<>2");
		// Each placeholder name is stored beside its value as its clause is appended. With no
		// license number the map stays empty and all details are returned.
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (customerDetail != null) {
			if (!StringUtil.isEmpty(customerDetail.getBusinessLicenseNo())) {
				sb.append(" and cd.businessLicenseNo =:businessLicenseNo");
				map.put("businessLicenseNo", customerDetail.getBusinessLicenseNo());
			}
		}
		sb.append(" order by cd.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		// pageNo 2 with pageSize 10 starts at row 10 and returns up to 10 rows. -1 in either
		// argument disables paging.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TCustomerDetail> list = query.list();
		this.releaseSession(session);
		return list;
	}
}
