/*
 * Basic create, read and delete contract, keyed by a serializable primary key, which the DAO
 * interfaces here extend.
 */
package com.braverel.payment.dao;

import java.io.Serializable;

public interface GenericDao<T, PK extends Serializable> {

	public T get(PK id);
	
	public T saveObj(T obj);

	public void remove(PK id);

	public boolean exists(PK id);

}
