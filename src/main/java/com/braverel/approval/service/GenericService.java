/*
 * Declares generic create, read, update, delete, list and count operations; T and PK are type
 * parameters on each method, not on the interface, so every call picks its own entity and key
 * type.
 */
package com.braverel.approval.service;

import java.io.Serializable;
import java.util.List;

public interface GenericService {

	public <T, PK extends Serializable> T get(PK id);

	public <T, PK extends Serializable> T load(PK id);

	public <T> void update(T t);

	public <T> T save(T t);

	public <T> void delete(T t);

	public <T> List<T> getAll();

	public <PK extends Serializable> void deleteById(PK id);

	public void deleteAll();

	public int count();
}
