/*
 * Declares the operations for employment approvals: building the root node of the approval flow,
 * generating serial numbers, submitting with notification mail, lookup by id, and paged listing by
 * approval status and user role.
 */
package com.braverel.hrEmp.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.hrEmp.po.EmployeeApproval;

import java.util.List;

public interface IEmployeeApprovalService {

    ApprovalNode buildAN(String dept,Integer level, TUser user,Integer parentId) throws Exception;

    String createCogobuyNo() throws Exception;

    EmployeeApproval saveApproval(EmployeeApproval employeeApproval, TUser user) throws Exception;

    void sendMail(List<String> toMails, EmployeeApproval employeeApproval, TUser user);

    EmployeeApproval findById(Integer id) throws Exception;

    /**
     * An empty approvalStatus or "P" selects the items pending for the given user.
     */
    Pages findPages(EmployeeApproval positionApproval, String approvalStatus, TUser user, int pageNo, int pageSize)
            throws Exception;

}
