/*
 * Basic get, save, remove and exists operations for one entity type keyed by PK.
 */
package com.braverel.payment.service;

import java.io.Serializable;

public interface GenericManager<T, PK extends Serializable> {

	public T get(PK id);
	
	public T save(T object);

	public void remove(PK id);

	public boolean exists(PK id);
}
