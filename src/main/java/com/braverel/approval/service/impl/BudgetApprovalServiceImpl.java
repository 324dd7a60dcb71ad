/*
 * Runs project budget approvals: paged listing with cost totals, saving a request with its detail
 * lines, and exporting a list into an Excel sheet. Saving stamps the submitter and zeroed usage,
 * totals the detail budgets into the header, and saves the header before the details so that they
 * can carry its id. If the request has a status, an approval node built by buildAN starts the flow
 * process, and mail can go to the given addresses. Listing and summing pick the same DAO query
 * family from the status code and the user's rights. Most other methods pass straight through to
 * BudgetApprovalDao or the serial service.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.BudgetApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.BudgetApprovalDetail;
import com.braverel.approval.po.BudgetTypeSet;
import com.braverel.approval.po.BudgetUse;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.Region;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.IBudgetApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.UserDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class BudgetApprovalServiceImpl implements IBudgetApprovalService {
    private ISerialService serialService;
    private MailUtils mailUtil;
    private UserDao userDao;
    private BudgetApprovalDao budgetApprovalDao;
    private AttachmentDao attachmentDao;
    private IApprovalService approvalService;
    private IFlowApprovalProcessService flowApprovalProcessService;
    private IFlowApprovalService flowApprovalService;
    private IWeixinApprovalService weixinApprovalService;

    public void setSerialService(final ISerialService serialService) {
        this.serialService = serialService;
    }

    @Override
    public Pages findDraftPages(final BudgetApproval budgetApproval, final TUser user, final int pageNo, final int pageSize) throws Exception {
        // The list is only filled when the draft count is above zero; with no drafts the Pages
        // object keeps its default list.
        Pages pages = new Pages();
        Long count = new Long(0);
        count = budgetApprovalDao.findDraftCount(budgetApproval, user);
        if (count > 0) {
            pages.setList(budgetApprovalDao.findDraftList(budgetApproval, user, pageNo, pageSize));
        }
        pages.setCount(count.intValue());
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        return pages;
    }

    @Override
    public Pages findAllPages(BudgetApproval budgetApproval, final String status, final TUser user, final int pageNo, final int pageSize) throws Exception {
        Pages pages = new Pages();
        Long count = new Long(0);
        // A null filter becomes an empty BudgetApproval, so the DAO queries always receive an
        // object.
        if (budgetApproval == null) {
            budgetApproval = new BudgetApproval();
        }
        // Status picks the query. Empty or "P" gives pending items and "B" gives the all-budget
        // query. For any other status, a user who is neither super manager nor BUDGETPLAN module
        // administrator gets only the by-user query, and everyone else gets all records. The third
        // branch calls methods on user, so user must be non-null whenever status is not empty, "P"
        // or "B".
        if (StringUtil.isEmpty(status) || status.equals("P")) {
            count = budgetApprovalDao.findPendingCount(budgetApproval, user);
            if (count > 0) {
                pages.setList(budgetApprovalDao.findPendingList(budgetApproval, user, pageNo, pageSize));
            }
        } else if (!StringUtil.isEmpty(status) && status.equals("B")) {
            count = budgetApprovalDao.findAllBudgetCount(budgetApproval, user);
            if (count > 0) {
                pages.setList(budgetApprovalDao.findAllBudgetList(budgetApproval, user, pageNo, pageSize));
            }
        } else if (!user.isSuperManager() && !user.isModuleAdministrator(FlowApprovalConstants.AppType.BUDGETPLAN.getTypeCode())) {
            count = budgetApprovalDao.findAllCountByUser(budgetApproval, user);
            if (count > 0) {
                pages.setList(budgetApprovalDao.findAllListByUser(budgetApproval, user, pageNo, pageSize));
            }
        } else {
            count = budgetApprovalDao.findAllCount(budgetApproval, user);
            if (count > 0) {
                pages.setList(budgetApprovalDao.findAllList(budgetApproval, user, pageNo, pageSize));
            }
        }
        // The count is set even when it is zero, so callers can tell there are no rows from
        // getCount().
        pages.setCount(count.intValue());
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        return pages;
    }

    @Override
    public BigDecimal findAllBudgetSum(BudgetApproval budgetApproval, final String status, final TUser user) throws Exception {
        BigDecimal allBudgetSum = new BigDecimal(0);
        Long count = new Long(0);
        if (budgetApproval == null) {
            budgetApproval = new BudgetApproval();
        }
        if (StringUtil.isEmpty(status) || status.equals("P")) {
            count = budgetApprovalDao.findPendingCount(budgetApproval, user);
            if (count > 0) {
            }
        } else if (!StringUtil.isEmpty(status) && status.equals("B")) {
            count = budgetApprovalDao.findAllBudgetCount(budgetApproval, user);
            if (count > 0) {
            }
        } else if (!user.isSuperManager() && !user.isModuleAdministrator(FlowApprovalConstants.AppType.BUDGETPLAN.getTypeCode())) {
            count = budgetApprovalDao.findAllCountByUser(budgetApproval, user);
            if (count > 0) {
                allBudgetSum = budgetApprovalDao.findAllCostSumByUser(budgetApproval, user);
            }
        } else {
            count = budgetApprovalDao.findAllCount(budgetApproval, user);
            if (count > 0) {
                allBudgetSum = budgetApprovalDao.findAllCostSum(budgetApproval, user);
            }
        }
        return allBudgetSum;
    }

    public void setMailUtil(final MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    public void setUserDao(final UserDao userDao) {
        this.userDao = userDao;
    }

    public void setApprovalService(final IApprovalService approvalService) {
        this.approvalService = approvalService;
    }

    public void setFlowApprovalProcessService(
            final IFlowApprovalProcessService flowApprovalProcessService) {
        this.flowApprovalProcessService = flowApprovalProcessService;
    }

    public void setFlowApprovalService(final IFlowApprovalService flowApprovalService) {
        this.flowApprovalService = flowApprovalService;
    }

    public void setBudgetApprovalDao(final BudgetApprovalDao budgetApprovalDao) {
        this.budgetApprovalDao = budgetApprovalDao;
    }

    @Override
    public Integer saveBudgetApproval(final BudgetApproval approval, final TUser user, final List<String> mails, final List<Attachment> attachments, final ApprovalNode firstNode)
            throws Exception {
        // Rejects a missing user before any data is written.
        if (user == null) {
            throw new IllegalSqlParameterException("用户状态异常，请重新登录");
        }
        approval.setSubmitDate(new Date());
        approval.setIsDelete(WebSiteDictionary.BYTE_NO);
        approval.setSubmitPerson(user.getId());
        approval.setSubmitPersonName(user.getNickName());
        approval.setUseSum(BigDecimal.ZERO);
        //总金额
        BigDecimal budgetSum = BigDecimal.ZERO;
        // getDetailList() must be non-null and each detail's budget must be non-null, since
        // BigDecimal.add throws on null. Two details of 100 and 250 give a budget sum of 350.
        for (final BudgetApprovalDetail detail : approval.getDetailList()) {
            budgetSum = budgetSum.add(detail.getBudget());
            detail.setUseSum(BigDecimal.ZERO);
        }
        approval.setBudgetSum(budgetSum);
        // The header is saved first so that getId() is available for the detail rows, the
        // attachments and the flow process below.
        budgetApprovalDao.save(approval);
        //保存费用明细
        List<BudgetApprovalDetail> saveList = new ArrayList<BudgetApprovalDetail>();
        for (final BudgetApprovalDetail detail : approval.getDetailList()) {
            detail.setMainId(approval.getId());
            // Each detail saved here is marked with type "0" and linked to the header through
            // mainId.
            detail.setType("0");
            saveList.add(detail);
        }
        budgetApprovalDao.saveOrUpdateAll(saveList);
        // A non-zero backupId points at an earlier draft. That draft is deleted only if it still
        // exists and has a null status, so a record that has already entered the flow is kept.
        if (approval.getBackupId() != null && approval.getBackupId() != 0) {
            BudgetApproval draftTmp = budgetApprovalDao.findById(approval.getBackupId());
            if (draftTmp != null && draftTmp.getStatus() == null) {
                budgetApprovalDao.delApprovalById(approval.getBackupId());
            }
        }
        attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.BUDGETPLAN.getParentName(), approval.getId());
        // A null status leaves the request as a draft, with no flow process and no mail. A
        // non-null status starts the flow from firstNode, using the node built by buildAN.
        if (approval.getStatus() != null) {
            flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(approval.getId(), user, approval.getRegionName()), firstNode));
            if (mails != null && !mails.isEmpty()) {
                sendMail(mails, approval, user);
            }
        }
        // Runs for drafts and submitted requests alike, after the header id exists.
        weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.BUDGETPLAN.getParentName(), approval.getId());
        return approval.getId();
    }

    @Override
    public ApprovalNode buildAN(final Integer parentId, final TUser createUser, final String region)
            throws Exception {
        // Returns null when there is no user or the user has no nickname, so no node is built in
        // that case.
        if (createUser == null || StringUtil.isEmpty(createUser.getNickName())) {
            return null;
        }
        Region reg = budgetApprovalDao.findRegionByName(region);
        ApprovalNode an = new ApprovalNode();
        // Only a region that is found and has isCh equal to 0 sets condition5 to "N". A missing
        // region or a null isCh falls through to "Y".
        if (reg != null && reg.getIsCh() != null && reg.getIsCh() == 0) {
            an.setCondition5("N");//国外
        } else {
            an.setCondition5("Y");//国内
        }
        an.setCreateUser(createUser);
        an.setParentId(parentId);
        an.setParentName(FlowApprovalConstants.AppType.BUDGETPLAN.getParentName());
        an.setType(FlowApprovalConstants.AppType.BUDGETPLAN.getTypeCode());
        an.setEmployee(createUser.getNickName());
        return an;
    }

    private void sendMail(final List<String> mails, final BudgetApproval approval, final TUser user) throws Exception {
        // The template receives the whole approval under "approval" and a prepared message under
        // "msg"; the title and message both start with the submitter's name.
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("approval", approval);
        CogoBuyMail cogoBuyMail = new CogoBuyMail();
        map.put("msg", new StringBuilder(String.valueOf(approval.getSubmitPersonName())).append("提交的项目预算申请流程需要您处理，访问以下链接查看该申请：").toString());
        cogoBuyMail.setToMails(mails.toArray(new String[0]));
        cogoBuyMail.setTitle(new StringBuilder("[项目预算申请] - ").append(approval.getSubmitPersonName()).append("提交的项目预算申请流程需要您处理 ").toString());
        cogoBuyMail.setTemplate("budgetApproval.ftl");
        cogoBuyMail.setModel(map);
        // Replies go to the submitting user's mail address when one is set; otherwise no reply-to
        // is given.
        if ((user != null) && (!StringUtil.isEmpty(user.getUserMail()))) {
            cogoBuyMail.setReplyTo(user.getUserMail());
        }
        // Send failures are caught and printed, so a mail problem does not throw out of
        // saveBudgetApproval after the data has been saved.
        try {
            this.mailUtil.sendMail(cogoBuyMail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取编码
    @Override
    public String createCogobuyNo() throws Exception {
        // The number is "BP" followed by whatever saveAndfindSerial returns for the BUDGET serial
        // type, the "yyyyMM" pattern and 4.
        StringBuffer so = new StringBuffer("BP");
        so.append(serialService.saveAndfindSerial(TSerialType.BUDGET.getType(), "yyyyMM", 4));
        return so.toString();
    }

    @Override
    public BudgetApproval findById(final Integer id) throws Exception {
        return budgetApprovalDao.findById(id);
    }

    @Override
    public List<BudgetTypeSet> findBudgetTypeSetList() throws Exception {
        // Passes byte 1 as the filter to the DAO's type-set query.
        return budgetApprovalDao.findBudgetTypeSetList((byte) 1);
    }

    public void setAttachmentDao(final AttachmentDao attachmentDao) {
        this.attachmentDao = attachmentDao;
    }

    @Override
    public BudgetApproval findByNo(final String no) throws Exception {
        return budgetApprovalDao.findByNo(no);
    }

    @Override
    public void updateBudgetUseSum(final Integer id, final BigDecimal useSum, final List<BudgetApprovalDetail> detailList)
            throws Exception {
        budgetApprovalDao.updateBudgetUseSum(id, useSum, detailList);
    }

    public void setWeixinApprovalService(final IWeixinApprovalService weixinApprovalService) {
        this.weixinApprovalService = weixinApprovalService;
    }

    @Override
    public List<BudgetUse> findUseByTypeId(final Integer typeId) {
        return budgetApprovalDao.findUseByTypeId(typeId);
    }

    @Override
    public void exportBudgetlist(final List<BudgetApproval> list, final HSSFWorkbook wb) {
        // The workbook is expected to be a template whose first sheet has row 1 filled with styled
        // cells at columns 0, 1, 5 and 8. Their styles are read before row 1 is overwritten by the
        // first data row.
        HSSFSheet sheet = wb.getSheetAt(0);
        HSSFRow row = sheet.getRow(1);
        HSSFCellStyle dateStyle = sheet.getRow(1).getCell(0)
                .getCellStyle();
        HSSFCellStyle styleString = sheet.getRow(1).getCell(1)
                .getCellStyle();
        HSSFCellStyle quantityStyle = sheet.getRow(1).getCell(5)
                .getCellStyle();
        HSSFCellStyle dateStyle2 = sheet.getRow(1).getCell(8)
                .getCellStyle();
        // Data starts at row index 1, so row 0 of the template stays as the header, and each
        // approval takes the next row.
        int i = 1;
        for (final BudgetApproval detail : list) {
            row = sheet.createRow(i);
            // Cells 0 through 11 are first filled with empty strings in the text style, so every
            // column has a styled cell even where a value below is skipped as null.
            for (int k = 0; k <= 11; k++) {
                ExportExcelUtil.createCell(row, k, "", styleString);
            }
            ExportExcelUtil.createCell(row, 0, detail.getStartDate(), dateStyle);
            ExportExcelUtil.createCell(row, 1, detail.getBudgetNo(), styleString);
            ExportExcelUtil.createCell(row, 2, detail.getName(),
                    styleString);
            ExportExcelUtil.createCell(row, 3, detail.getChargePerson(),
                    styleString);
            ExportExcelUtil.createCell(row, 4, detail.getTypeName(),
                    styleString);
            // Amounts are written as doubles with the quantity style only when present; a null
            // leaves the blank text cell.
            if (detail.getBudgetSum() != null) {
                ExportExcelUtil.createCell(row, 5, detail.getBudgetSum().doubleValue(),
                        quantityStyle);
            }
            if (detail.getUseSum() != null) {
                ExportExcelUtil.createCell(row, 6, detail.getUseSum().doubleValue(),
                        quantityStyle);
            }
            ExportExcelUtil.createCell(row, 7, detail.getCurrencyName(),
                    styleString);
            if (detail.getSubmitDate() != null) {
                ExportExcelUtil.createCell(row, 8, detail.getSubmitDate(), dateStyle2);
            }
            // The status text defaults to the notes of the current status set. A status of "D"
            // replaces it with the "未通过" label whatever the status set says.
            String status = "";
            if (detail.getCurrentStatusSet() != null) {
                status = detail.getCurrentStatusSet().getNotes();
            }
            if (detail.getStatus() != null && detail.getStatus().equals("D")) {
                status = "未通过";
            }
            ExportExcelUtil.createCell(row, 9, status,
                    styleString);
            ExportExcelUtil.createCell(row, 10, detail.getSubmitPersonName(),
                    styleString);
            i++;
        }

    }
}
