/*
 * Handles business-card printing requests: saveApproval stamps the creator, time and department on
 * a request, saves it, starts its approval flow, registers a WeChat reminder and files its
 * attachments. buildAN builds the flow node used in that save, under the HrCard app type. Mailing
 * the handlers is a separate public call, sendMail, so the caller decides whether and when to send
 * it. findPages picks a pending, admin or personal query pair from the status and the user's
 * rights.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.HrCardApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.HrCardApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IhrCardApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名片打印审批service实现类
 */
public class HrCardApprovalServiceImpl implements IhrCardApprovalService {
    /**
     * hr名片打印dao
     */
    private HrCardApprovalDao hrCardApprovalDao;
    /**
     * 流水号服务
     */
    private ISerialService serialService;
    /**
     * 审批流程节点服务接口
     */
    private IFlowApprovalProcessService flowApprovalProcessService;
    /**
     * 审批流程服务
     */
    private IFlowApprovalService flowApprovalService;
    /**
     * 文件操作dao
     */
    private AttachmentDao attachmentDao;
    /**
     * 邮件发送
     */
    private MailUtils mailUtil;
    /**
     * 发微信
     */
    private IWeixinApprovalService weixinApprovalService;

    /*
     * @see com.braverel.approval.service.IhrCardApprovalService#buildAN(java.lang.Integer, com.braverel.db.po.TUser)
     */
    @Override
    public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception {
        // The node is built only for a user with a non-empty nick name; any other user gets null.
        if (createUser != null && !StringUtil.isEmpty(createUser.getNickName())) {
            ApprovalNode an = new ApprovalNode();
            an.setCreateUser(createUser);
            an.setParentId(parentId);
            an.setParentName(FlowApprovalConstants.AppType.HrCard.getParentName());
            an.setType(FlowApprovalConstants.AppType.HrCard.getTypeCode());
            an.setEmployee(createUser.getNickName());
            return an;
        } else {
            return null;
        }
    }

    /*
     * @see com.braverel.approval.service.IhrCardApprovalService#createCogobuyNo()
     */
    @Override
    public String createCogobuyNo() throws Exception {
        // The number is "HR" followed by the serial service's value for the HR_CARD serial type
        // with the "yyyyMM" pattern and width 3.
        StringBuffer so = new StringBuffer("HR");
        so.append(serialService.saveAndfindSerial(TSerialType.HR_CARD.getType(), "yyyyMM", 3));
        return so.toString();
    }

    /*
     * @see com.braverel.approval.service.IhrCardApprovalService#saveApproval(com.braverel.approval.po.HrCardApproval, com.braverel.db.po.TUser, java.util.List)
     */
    @Override
    public HrCardApproval saveApproval(HrCardApproval hrCardApproval, TUser user, List<Attachment> attachments)
            throws Exception {
        if (user == null) {
            // A missing user fails before any write, since creator, department and flow node all
            // depend on it.
            throw new IllegalSqlParameterException("用户状态异常，请重新登录");
        }
        hrCardApproval.setCreateUserId(user.getId());
        hrCardApproval.setCreateUserName(user.getName());
        hrCardApproval.setCreateTime(new Date());
        hrCardApproval.setUpdateTime(hrCardApproval.getCreateTime());
        hrCardApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
        // Department id and name are copied only when the user has a department; otherwise they
        // keep whatever the passed object held.
        if (user.getTDepartment() != null) {
            hrCardApproval.setDeptId(user.getTDepartment().getId());
            hrCardApproval.setDeptName(user.getTDepartment().getDepartmentName());
        }
        // Saving first matters: the flow node, the WeChat reminder and the attachments below all
        // use the id read after this save.
        hrCardApprovalDao.saveOrUpdate(hrCardApproval);
        // findFap turns the node built from the saved id into the flow record that
        // flowApprovalProcessService stores.
        flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(hrCardApproval.getId(), user)));
        // 微信提醒
        weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.HrCard.getParentName(), hrCardApproval.getId());
        // 文件保存
        attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.HrCard.getParentName(), hrCardApproval.getId());
        // The saved entity itself is returned, so the caller can hand it straight to sendMail.
        return hrCardApproval;
    }

    public HrCardApprovalDao getHrCardApprovalDao() {
        return hrCardApprovalDao;
    }

    public void setHrCardApprovalDao(HrCardApprovalDao hrCardApprovalDao) {
        this.hrCardApprovalDao = hrCardApprovalDao;
    }

    @Override
    public void sendMail(List<String> mails, HrCardApproval hrCardApproval, TUser user) {
        // Without recipients or a request nothing is sent, so callers may pass an empty or null
        // list without an error.
        if (mails == null || mails.isEmpty() || hrCardApproval == null) {
            return;
        }
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("hrCardApproval", hrCardApproval);
        CogoBuyMail cogoBuyMail = new CogoBuyMail();
        map.put("msg", hrCardApproval.getCreateUserName() + "提交的名片打印流程需要您处理，访问以下链接查看该申请：");
        // All addresses go into one mail; the template gets the request and a message line naming
        // its creator.
        cogoBuyMail.setToMails(mails.toArray(new String[0]));
        cogoBuyMail.setTitle("[名片打印] - " + hrCardApproval.getCreateUserName() + "提交的名片打印申请流程需要您处理 ");
        cogoBuyMail.setTemplate("hrCardApproval.ftl");
        cogoBuyMail.setModel(map);
        // 回复人
        if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
            // Replies go to the acting user's mail, set only when that user has a non-empty
            // address.
            cogoBuyMail.setReplyTo(user.getUserMail());
        }
        // Send errors are printed and swallowed, so the caller never sees a mail failure.
        try {
            mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据ID查询
     */
    @Override
    public HrCardApproval findById(Integer id) throws Exception {
        return hrCardApprovalDao.findById(id);
    }
    
    /*
     * @see com.braverel.approval.service.IhrCardApprovalService#findPages(com.braverel.approval.po.HrCardApproval, java.lang.String, com.braverel.db.po.TUser, int, int)
     */
    @Override
    public Pages findPages(HrCardApproval hrCardApproval, String approvalStatus, TUser user, int pageNo, int pageSize)
            throws Exception {
        Pages pages = new Pages();
        Long count = new Long(0);
        // 获取当前待处理 视图
        if (StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")) {// 查询待处理的审批单
            // An empty or "P" status selects the pending view, counted and listed for this user
            // only, ignoring the filter.
            count = hrCardApprovalDao.findPendingCount(user);// 查询次数
            if (count > 0) {// 查询结果
                pages.setList(hrCardApprovalDao.findPendingList(user, pageNo, pageSize));// 查询结果
            }
        } else {
            // 超级管理员
            if (user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.HrCard.getTypeCode())) {
                // Reaching here needs a non-null user, since its rights were just read; super
                // managers and HrCard module administrators count and list by the filter alone.
                count = hrCardApprovalDao.findSupCount(hrCardApproval);// 查询次数
                if (count > 0) {// 查询结果
                    pages.setList(hrCardApprovalDao.findSupList(hrCardApproval, pageNo, pageSize));
                }
            } else {// 个人
                // Everyone else goes through queries that take both the filter and the user.
                count = hrCardApprovalDao.findAllCount(hrCardApproval, user);
                if (count > 0) {
                    pages.setList(hrCardApprovalDao.findAllList(hrCardApproval, user, pageNo, pageSize));
                }
            }
        }
        // Page fields are set on every path; with a zero count the list query is skipped and count
        // stays 0.
        pages.setCount(count.intValue());
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        return pages;

    }

    /**
     * 序列发生器
     * @param serialService
     */
    public void setSerialService(ISerialService serialService) {
        // The serial service is used only by createCogobuyNo.
        this.serialService = serialService;
    }

    /**
     * 注入审批流程实现类
     * @param flowApprovalProcessService
     */
    public void setFlowApprovalProcessService(IFlowApprovalProcessService flowApprovalProcessService) {
        this.flowApprovalProcessService = flowApprovalProcessService;
    }

    /**
     * 注入审批流程实现类
     * @param flowApprovalService
     */
    public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
        this.flowApprovalService = flowApprovalService;
    }

    /**
     * 注入附件实现类
     * @param attachmentDao
     */
    public void setAttachmentDao(AttachmentDao attachmentDao) {
        this.attachmentDao = attachmentDao;
    }

    /**
     * 邮件发送注入
     * @param mailUtil
     */
    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    /**
     * The WeChat service is called on every saveApproval, so it must be set before any save.
     */
    public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
        this.weixinApprovalService = weixinApprovalService;
    }

}
