package com.braverel.db.dao;

/**
 * DAO for the advice (suggestion) records; saving goes through BaseDao.saveOrUpdate.
 */
public class AdviceDao extends BaseDao {
}
