/*
 * Service for customer comments that passes lists and adds to CustomerCommentDao and soft-deletes
 * one comment at a time. countList returns 0 without querying, whatever the argument is.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerCommentDao;
import com.braverel.db.po.TCustomerComment;
import com.braverel.service.ICustomerCommentService;

import java.util.List;

public class CustomerCommentServiceImpl implements ICustomerCommentService {

    private CustomerCommentDao customerCommentDao;

    @Override
    public int countList(TCustomerComment comment) {
        return 0;
    }

    @Override
    public List<TCustomerComment> findList(TCustomerComment comment, int pageNo, int pageSize) throws Exception {
        // Paging arguments go to the DAO unchanged.
        return this.customerCommentDao.findList(comment, pageNo, pageSize);
    }

    @Override
    public void add(TCustomerComment comment) {
        this.customerCommentDao.save(comment);
    }

    @Override
    public void delete(TCustomerComment comment) {
        // The comment is loaded by the argument's id, and an unknown id makes the next line throw.
        TCustomerComment commentForUpdate = (TCustomerComment) this.customerCommentDao.findById(TCustomerComment.class, comment.getId());
        // Deletion sets the loaded comment's isDelete flag to 1 and does not remove it.
        commentForUpdate.setIsDelete((byte) 1);
    }

    public CustomerCommentDao getCustomerCommentDao() {
        return customerCommentDao;
    }

    public void setCustomerCommentDao(CustomerCommentDao customerCommentDao) {
        this.customerCommentDao = customerCommentDao;
    }

}
