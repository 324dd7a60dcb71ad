/*
 * Gives DeadlineConfig entities the generic get, save, exists and remove operations, with no
 * further queries.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.payment.dao.DeadlineConfigDao;
import com.braverel.payment.po.DeadlineConfig;

public class DeadlineConfigDaoHibernate extends GenericDaoHibernate<DeadlineConfig,Integer>
		implements DeadlineConfigDao {

	public DeadlineConfigDaoHibernate(){
		super(DeadlineConfig.class);
	}	
}
