/*
 * Gives TimeLimitConfig entities the generic get, save, exists and remove operations and nothing
 * more.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.payment.dao.TimeLimitConfigDao;
import com.braverel.payment.po.TimeLimitConfig;

public class TimeLimitConfigDaoHibernate extends GenericDaoHibernate<TimeLimitConfig,Integer>
		implements TimeLimitConfigDao {

	public TimeLimitConfigDaoHibernate(){
		super(TimeLimitConfig.class);
	}

	
}
