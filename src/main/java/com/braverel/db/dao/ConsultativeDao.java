/*
 * Reads Consultative records by approval state, pending (isApproval 0) or approved (isApproval 1),
 * with optional fuzzy filters on model and company name. It can also mark one record approved.
 * Queries go through the inherited Hibernate template with positional parameters; the full result
 * is loaded and then cut to one page in memory by page. saveOrUpdateAll is overridden to save
 * elements one at a time through the template.
 */
package com.braverel.db.dao;

import com.braverel.db.po.Consultative;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConsultativeDao extends BaseDao{
	
	@Override
	public <E> void saveOrUpdateAll(Collection<E> collection){  
        // Elements are saved in the collection's iteration order; a null collection throws.
        for (E e : collection) {  
            this.getHibernateTemplate().saveOrUpdate(e);  
        }  
    } 
	
	/*
	 * 获取待审批的技术规范列表
	 */
	public List<Consultative> findConsultativeList(Consultative cons, int pageNo, int pageSize){
		StringBuffer sb = new StringBuffer();				
		List<Object> params = new ArrayList<Object>();
		sb.append("from Consultative c where 1<>2");
		
		if(cons!=null)
		{
			// Null and empty strings both skip the filter; a value such as "ab" becomes "%ab%",
			// which matches it anywhere in the field.
			if(cons.getManuModel()!=null&&!"".equals(cons.getManuModel()))
			{
				sb.append(" and c.manuModel like ?");
				params.add("%" + cons.getManuModel() + "%");
			}
			if(cons.getCompanyName()!=null&&!"".equals(cons.getCompanyName()))
			{
				sb.append(" and c.companyName like ?");
				params.add("%" + cons.getCompanyName() + "%");
			}
		}
		// Appended after the optional filters, so the order of params matches the order of the ?
		// placeholders.
		sb.append(" and c.isApproval = 0 order by c.id desc");
			
		// Every matching row is fetched first, then page picks the requested slice.
		return page(this.getHibernateTemplate().find(sb.toString(), params.toArray()), pageNo, pageSize);
	}
	/*
	 * 获取技术规范审批的历史记录
	 */
	public List<Consultative> findConsultativeHistoryList(Consultative cons, int pageNo, int pageSize){
		StringBuffer sb = new StringBuffer();				
		List<Object> params = new ArrayList<Object>();
		sb.append("from Consultative c where 1<>2");
		
		if(cons!=null)
		{
			if(cons.getManuModel()!=null&&!"".equals(cons.getManuModel()))
			{
				sb.append(" and c.manuModel like ?");
				params.add("%" + cons.getManuModel() + "%");
			}
			if(cons.getCompanyName()!=null&&!"".equals(cons.getCompanyName()))
			{
				sb.append(" and c.companyName like ?");
				params.add("%" + cons.getCompanyName() + "%");
			}
		}
		sb.append(" and c.isApproval = 1 order by c.id desc");
			
		return page(this.getHibernateTemplate().find(sb.toString(), params.toArray()), pageNo, pageSize);
	}
	
	private List<Consultative> page(List<Consultative> list, int pageNo, int pageSize){
		// A pageNo or pageSize below 1 returns the whole list, so -1 means no paging.
		if (pageNo < 1 || pageSize < 1) {
			return list;
		}
		// Bounds are clamped to the list size: with 25 rows and pageSize 10, pageNo 3 gives rows
		// 20 to 25, and pageNo 4 gives 25 to 25, an empty page. The slice is copied into a new
		// list.
		int from = Math.min(Math.max(pageNo - 1, 0) * pageSize, list.size());
		int to = Math.min(from + pageSize, list.size());
		return new ArrayList<Consultative>(list.subList(from, to));
	}
	/**
	 * @param cons
	 * @return
	 * @功能描述：更新审批状态
	 */
	public boolean updateApproval(Consultative cons)
	{
		String hql = "update Consultative t set t.isApproval = 1 where t.id="+cons.getId();
		// bulkUpdate returns the number of rows changed, so the result is true only when exactly
		// one row was updated; an unknown id gives false.
		int flag = this.getHibernateTemplate().bulkUpdate(hql);
		if (flag == 1) {
			System.out.println("Update Consultative:" + cons.getId());
		}
		return flag == 1 ? true : false;
	}
	
}
