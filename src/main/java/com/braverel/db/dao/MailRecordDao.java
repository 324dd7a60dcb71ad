/*
 * Declares a mail-record DAO that adds nothing beyond what BaseDao provides.
 */
package com.braverel.db.dao;

public class MailRecordDao extends BaseDao
{

}
