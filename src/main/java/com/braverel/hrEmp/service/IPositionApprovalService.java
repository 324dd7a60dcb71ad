package com.braverel.hrEmp.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.hrEmp.po.HrDept;
import com.braverel.hrEmp.po.PositionApproval;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service for staffing requests; an approved request can be turned into a recruit record through
 * createRecruit.
 */
public interface IPositionApprovalService {

    
    /**
     * 构建审批树
     * @param dept
     * @param type
     * @param level
     * @param user
     * @param parentId
     * @return
     * @throws Exception
     */
     ApprovalNode buildAN(String dept,String type,Integer level, TUser user,Integer parentId) throws Exception;

    /**
     * 构建cogobuy 流水号
     * @return
     * @throws Exception
     */
     String createCogobuyNo() throws Exception;

    
    /**
     * 人员招聘申请 提交审批
     * @param positionApproval
     * @param user
     * @param attachments
     * @return
     * @throws Exception
     */
     PositionApproval saveApproval(PositionApproval positionApproval, TUser user, List<Attachment> attachments)
            throws Exception;

    
    /**
     * 发邮件
     * @param toMails
     * @param positionApproval
     * @param user
     */
    void sendMail(List<String> toMails, PositionApproval positionApproval, TUser user);


    /**
     * 根据id 查找人员申请
     * @param id
     * @return
     * @throws Exception 
     */
    PositionApproval findById(Integer id) throws Exception;

    /**
     * 审批分页数据 
     * @param positionApproval
     * @param approvalStatus
     * @param user
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception 
     */
    Pages findPages(PositionApproval positionApproval, String approvalStatus, TUser user, int pageNo,
            int pageSize) throws Exception;
    
    

    /***
     * 更新职位
     * @param positionApproval
     * @throws Exception
     */
    void updatePosition(PositionApproval positionApproval)throws Exception;

    /***
     * 根据人员招聘申请创建招聘
     * @param positionId
     * @throws Exception
     */
    void createRecruit(Integer positionId)throws Exception;

    /***
     * 查找hr部门
     * @return
     */
    List<HrDept> findHrDept()throws Exception;
}
