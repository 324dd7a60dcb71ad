/*
 * Generic Hibernate DAO whose entity class is injected rather than fixed in code.
 */
package com.braverel.approval.dao.hibernate;

import com.braverel.approval.dao.GenericDao;

/**
 * <p>
 * 通用DAO，领域类通过setter配置
 * </p>
 */
public class CommonDaoImpl extends GenericDaoImpl implements GenericDao {
	/**
	 * Null until setDomainClass is called. Inherited methods that build queries from it need it
	 * set first.
	 */
	private Class domainClass;

	public <T> void setDomainClass(Class domainClass) {
		this.domainClass = domainClass;
	}

	public Class getDomainClass() {
		return domainClass;
	}

}
