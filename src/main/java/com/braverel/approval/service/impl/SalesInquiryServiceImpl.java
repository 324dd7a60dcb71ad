/*
 * Manages sales inquiries, the quotations made from them and PM price-list entries, storing
 * everything through SalesInquiryDao and recording approvals through IApprovalService; both
 * dependencies are injected by setter and must be set before any other call. Saving an inquiry
 * builds its code, stamps the inquiry and its detail rows, saves the parent before the details,
 * and then registers an approval. Creating a quotation numbers it by day, saves it with its
 * details and links it back to the inquiry. Updates and approvals reload the stored parent, merge
 * submitted details by id into its detail set and save only the changed rows. createwb fills a
 * quotation template sheet for mailing.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.SalesInquiryDao;
import com.braverel.approval.po.Constants;
import com.braverel.approval.po.PriceList;
import com.braverel.approval.po.SalesInquiry;
import com.braverel.approval.po.SalesInquiryDetail;
import com.braverel.approval.po.SalesQuotation;
import com.braverel.approval.po.SalesQuotationDetail;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.ISalesInquiryService;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TUser;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * @Description 报价询单impl
 * 
 */
public class SalesInquiryServiceImpl implements ISalesInquiryService
{

    /** 询单dao */
    private SalesInquiryDao salesInquiryDao;

    /** 审批 */
    private IApprovalService approvalService;

    /**
     * 保存询单及询单物料    
     * @param salesInquiry 询单
     * @param inquiryDetailList 询单物料
     * 
     */
    public synchronized void save(SalesInquiry salesInquiry, List<SalesInquiryDetail> inquiryDetailList)
    {
        // One timestamp is shared by the inquiry and every detail, so their create and update
        // times are identical.
        Date nowTime = new Date();
        // A null inquiry or a null or empty detail list returns without saving anything and
        // without starting an approval.
        if (salesInquiry == null || inquiryDetailList == null || inquiryDetailList.isEmpty())
        {
            return;
        }
        else
        {
            String customerCode;
            // The code is "Q", then the customer id padded to five digits, then the next inquiry
            // number padded to five digits. For example, customer 12 with a current max id of 345
            // gives "Q0001200346".
            final String STR_FORMAT = "00000";
            // 询单编号=Q（客户编号5位：不足左补0）+直接生成单号5位
            if (salesInquiry.getCustomerId() == null)
            {
                // With no customer id the middle segment is empty, so the example above would give
                // "Q00346".
                customerCode = "";
            }
            else
            {
                customerCode = StringUtil.numberFormat(salesInquiry.getCustomerId(), STR_FORMAT);
            }
            // The sequence is the largest stored id plus one. The method is synchronized, so two
            // calls on this same service object cannot read the same max id at once.
            int maxInquiryId = salesInquiryDao.findMaxId();
            String inquiryCode = StringUtil.numberFormat(maxInquiryId + 1, STR_FORMAT);
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("Q").append(customerCode).append(inquiryCode);
            salesInquiry.setCode(sBuffer.toString());
        }
        salesInquiry.setCreateTime(nowTime);
        // A new inquiry starts valid and with all replies incomplete. disposePMReplyStatus and
        // approval move the reply status on from there.
        salesInquiry.setStatus(Constants.INQUIRY_VALID);
        salesInquiry.setReplyStatus(Constants.REPLYSTATUS_All_UNCOMPLETE);
        salesInquiry.setUpdateTime(nowTime);
        // The count stores how many detail rows the inquiry was saved with.
        salesInquiry.setCount(inquiryDetailList.size());
        for (SalesInquiryDetail inquiryDetail : inquiryDetailList)
        {
            // Each detail gets the back-reference before saving, so its row points to this
            // inquiry.
            inquiryDetail.setSalesInquiry(salesInquiry);
            inquiryDetail.setUpdateTime(nowTime);
            inquiryDetail.setCreateTime(nowTime);
            // "N" marks a detail as not yet replied to. disposePMReplyStatus treats "N" or empty
            // as incomplete, and approval sets "Y".
            inquiryDetail.setStatus("N");
        }

        // 保存询单
        salesInquiryDao.saveOrUpdate(salesInquiry);
        // 保存询单物料
        salesInquiryDao.saveOrUpdateList(inquiryDetailList);
        // Approval is registered last, using the id the inquiry holds after its save, which
        // happens before the details are saved.
        approvalService.saveApproval("inquiry", null, "T_SalesInquiry", salesInquiry.getId(),
                salesInquiry.getUserId());
    }

    /**
     * @param salesInquiryDao the salesInquiryDao to set
     */
    public void setSalesInquiryDao(SalesInquiryDao salesInquiryDao)
    {
        // Injection point for the DAO that every query and save in this class goes through.
        this.salesInquiryDao = salesInquiryDao;
    }

    /**
     * @param approvalService the approvalService to set
     */
    public void setApprovalService(IApprovalService approvalService)
    {
        // Injection point for the approval service used by save and approval.
        this.approvalService = approvalService;
    }

    /**
     * 查询询单总数
     * @param salesInquiry 查询条件
     * @return 查询结果数量
     */
    public Long findCount(SalesInquiry salesInquiry)
    {
        // Delegates directly to the DAO; the inquiry object carries the filter conditions.
        return salesInquiryDao.findCount(salesInquiry);
    }

    /**
     * 分页查询询单
     * @param salesInquiry 查询条件
     * @param pageNo 页码
     * @param pageSize 分页数量
     * @return 询单list
     */
    public List<SalesInquiry> findList(SalesInquiry salesInquiry, int pageNo, int pageSize)
    {
        // Paging is left entirely to the DAO; this method passes pageNo and pageSize through
        // unchanged.
        return salesInquiryDao.findList(salesInquiry, pageNo, pageSize);
    }

    /**
     * 根据id查询询单信息
     * @param salesInquiry id
     * @return 询单信息
     */
    public SalesInquiry findInfo(SalesInquiry salesInquiry)
    {
        // The DAO looks the inquiry up by the id carried in the argument.
        return salesInquiryDao.findInfo(salesInquiry);
    }

    /**
     * 处理销售询单物料状态
     */
    public void disposePMReplyStatus(SalesInquiry salesInquiry)
    {
        // Returns early for null or for an inquiry already marked all complete, so this method
        // never downgrades a completed inquiry.
        if (salesInquiry == null
                || Constants.REPLYSTATUS_ALL_COMPLETE.equals(salesInquiry.getReplyStatus()))
        {
            return;
        }
        // 任一物料状态为空或为N，即未全部完成
        boolean isAllCompleteFlg = true;
        // The flag stays true when there are no details, so an inquiry with an empty detail set is
        // marked all complete.
        for (SalesInquiryDetail salesInquiryDetail : salesInquiry.getSalesInquiryDetails())
        {
            if (StringUtil.isEmpty(salesInquiryDetail.getStatus())
                    || salesInquiryDetail.getStatus().equals("N"))
            {
                isAllCompleteFlg = false;
                break;
            }
        }
        // Only the object in memory changes; nothing is saved here, so callers that need the new
        // status stored must save it themselves.
        if (isAllCompleteFlg)
        {
            salesInquiry.setReplyStatus(Constants.REPLYSTATUS_ALL_COMPLETE);
        }
        else if (!Constants.REPLYSTATUS_SOME_UNCOMPLETE.equals(salesInquiry.getReplyStatus()))
        {
            salesInquiry.setReplyStatus(Constants.REPLYSTATUS_All_UNCOMPLETE);
        }
    }

    /**
     * 处理多条询单
     * @param list 销售询单list
     */
    public void disposePMReplyStatusList(List<SalesInquiry> list)
    {
        // A null or empty list is a no-op. Null elements are handled by the early return inside
        // disposePMReplyStatus.
        if (list == null || list.isEmpty())
        {
            return;
        }
        // 处理询单list
        for (SalesInquiry salesInquiry : list)
        {
            disposePMReplyStatus(salesInquiry);
        }
    }

    /**
     * 新建报价单
     * @param salesQuotation 报价单
     * @param salesQuotationDetails 报价单详细
     * @param salesInquiry 询单
     */
    public synchronized void insertSalesQuotation(SalesQuotation salesQuotation,
            List<SalesQuotationDetail> salesQuotationDetails, SalesInquiry salesInquiry)
    {
        Date nowTime = new Date();
        // 设置报价单基本字段
        salesQuotation.setCreateTime(nowTime);
        salesQuotation.setUpdateTime(nowTime);
        // isDelete 0 means live. updateSalesQuotation sets 1 on details that were removed.
        salesQuotation.setIsDelete((byte)0);
        final String STR_FORMAT = "0000";
        // 设置报价单编号 =Q（日期）+（当天序号4位：不足左补0）
        StringBuffer codeBuffer = new StringBuffer();
        // The code prefix is "Q" followed by the day text from DateUtil.getDate with format 4.
        codeBuffer.append("Q").append(DateUtil.getDate(nowTime, 4));
        TQuotation quotation2 = new TQuotation();
        quotation2.setCreateTime(DateUtil.getDate(DateUtil.getDate(nowTime, 4), 4));
        quotation2.setStatus((byte) -1);
        // The day text is turned back into a Date to count that day's quotations, and the next
        // number is count+1 padded to four digits. For example, 7 existing quotations give suffix
        // "0008". The method is synchronized so calls on this object cannot read the same count.
        int count = salesInquiryDao.findSalesQuotationCount(DateUtil.getDate(DateUtil.getDate(
                nowTime, 4), 4)).intValue();
        codeBuffer.append(StringUtil.numberFormat(count + 1, STR_FORMAT));
        salesQuotation.setCode(codeBuffer.toString());
        // 设置报价单明细（子单）
        for (SalesQuotationDetail quotationDetail : salesQuotationDetails)
        {
            // Each detail is attached to the new parent, marked live and stamped before the batch
            // save.
            quotationDetail.setSalesQuotation(salesQuotation);
            quotationDetail.setIsDelete((byte) 0);
            quotationDetail.setCreateTime(nowTime);
            quotationDetail.setUpdateTime(nowTime);
        }
        // The count records how many detail rows were passed in.
        salesQuotation.setCount(salesQuotationDetails.size());
        // 保存报价单（父单）
        salesInquiryDao.saveOrUpdate(salesQuotation);
        // 保存报价单明细
        salesInquiryDao.saveOrUpdateList(salesQuotationDetails);
        // 询单添加报价单id
        if (salesInquiry != null)
        {
            // The inquiry is linked only when one is supplied. Its id and code are taken after the
            // quotation is saved, and the inquiry is then saved again.
            salesInquiry.setQuotationId(salesQuotation.getId());
            salesInquiry.setQuotationCode(salesQuotation.getCode());
            salesInquiry.setUpdateTime(nowTime);
            salesInquiryDao.saveOrUpdate(salesInquiry);
        }
    }

    /**
     * 查询销售报价单信息
     * @param salesQuotation 报价单
     * @return 报价单信息
     */
    public SalesQuotation findSalesQuotationInfo(SalesQuotation salesQuotation)
    {
        return salesInquiryDao.findSalesQuotationInfo(salesQuotation);
    }

    /**
     * 修改销售报价单、明细
     * @param salesQuotation 报价单
     * @param salesQuotationDetails 明细
     */
    @SuppressWarnings("unchecked")
    public void updateSalesQuotation(SalesQuotation salesQuotation,
            List<SalesQuotationDetail> salesQuotationDetails)
    {
        // The stored quotation is reloaded by id. Only ledger, pay type, supplier and valid date
        // are copied from the input, and all other parent fields keep their stored values.
        Date nowTime = new Date();
        SalesQuotation salesQuotationOld = new SalesQuotation();
        salesQuotationOld.setId(salesQuotation.getId());
        salesQuotationOld = salesInquiryDao.findSalesQuotationInfo(salesQuotationOld);
        // 更新父单
        salesQuotationOld.setUpdateTime(nowTime);
        // 是否记入台账
        salesQuotationOld.setLedger(salesQuotation.getLedger());
        // 付款方式
        salesQuotationOld.setPayType(salesQuotation.getPayType());
        // 供应商
        salesQuotationOld.setSupplierId(salesQuotation.getSupplierId());
        // 报价有效期
        salesQuotationOld.setValidDate(salesQuotation.getValidDate());
        // This is the persisted detail set. Matched entries are removed from it, so whatever
        // remains at the end was not resubmitted and gets marked deleted.
        Set<SalesQuotationDetail> detailListOld = salesQuotationOld.getSalesQuotationDetails();
        List<SalesQuotationDetail> detailListEdit = new ArrayList<SalesQuotationDetail>();
        for (SalesQuotationDetail detailNew : salesQuotationDetails)
        {
            // 判断id是否为空
            if ((detailNew.getId()) == null)
            {
                // id为空，直接保存
                // 是否删除
                detailNew.setIsDelete((byte) 0);
                // A detail without an id is new: it is created live, stamped and attached to the
                // reloaded parent.
                detailNew.setCreateTime(nowTime);
                detailNew.setUpdateTime(nowTime);
                detailNew.setSalesQuotation(salesQuotationOld);
                detailListEdit.add(detailNew);
                continue;
            }

            // id不为空，判断该物料是否在原有list中存在，如果存在，需要更新
            if (detailListOld != null && !detailListOld.isEmpty())
            {
                // A submitted id that matches no live stored detail is not added to the edit list,
                // so it is ignored.
                for (SalesQuotationDetail detailOld : detailListOld)
                {
                    // 如果未删除，并且入参所传明细id与明细表一致的情况下，进行新旧set，set完将旧set里的该物料去除并加入到改变的物料list
                    if (detailOld.getIsDelete() != null && !detailOld.getIsDelete().equals((byte)0))
                    {
                        continue;
                    }
                    // On a match only price, dispatch days, row number, package, PM price and unit
                    // are copied over; the stored detail keeps its other fields.
                    if (detailNew.getId().equals(detailOld.getId()))
                    {
                        // pm报价
                        detailOld.setUnitPrice(detailNew.getUnitPrice());
                        // 发运周期
                        detailOld.setDispatchDay(detailNew.getDispatchDay());
                        detailOld.setUpdateTime(nowTime);
                        // 行号
                        detailOld.setRowNo(detailNew.getRowNo());
                        // PM整包
                        detailOld.setPackage_(detailNew.getPackage_());
                        // 询价PM报价
                        detailOld.setPmUnitPrice(detailNew.getPmUnitPrice());
                        // 单位
                        detailOld.setUnit(detailNew.getUnit());
                        detailOld.setSalesQuotation(salesQuotationOld);
                        // 将该明细从原list中取出，item将用作修改
                        detailListOld.remove(detailOld);
                        detailListEdit.add(detailOld);
                        // The break directly after removing from the set stops the for-each loop
                        // from advancing its iterator over the modified set.
                        break;
                    }
                }
            }
        }
        // 将之前存在，但是现在不存在的物料，设置为删除
        if (detailListOld != null && !detailListOld.isEmpty())
        {
            // Leftovers include details that were already deleted, since those were skipped above.
            // For example, stored {A, B, C deleted} with submitted [A, new D] updates A, creates
            // D, and marks B and C deleted. The parent is saved before the detail list.
            for (SalesQuotationDetail detailOld : detailListOld)
            {
                detailOld.setUpdateTime(nowTime);
                detailOld.setIsDelete((byte) 1);
                detailOld.setSalesQuotation(salesQuotationOld);
                detailListEdit.add(detailOld);
            }
        }
        // 更新报价单
        salesInquiryDao.saveOrUpdate(salesQuotationOld);
        // 更新报价单明细
        salesInquiryDao.saveOrUpdateList(detailListEdit);
    }

    /**
     * 提交审批
     * @param salesInquiryId
     * @param salesInquiryDetails
     * @param user
     */
    @SuppressWarnings("unchecked")
    public void approval(Integer salesInquiryId, List<SalesInquiryDetail> salesInquiryDetails,
            TUser user)
    {
        // Approves PM replies on an inquiry. It reloads the inquiry by id, copies dispatch days
        // and PM price into each matching stored detail, and marks that detail "Y" with the
        // approver.
        Date nowTime = new Date();
        SalesInquiry salesInquiry = new SalesInquiry();
        salesInquiry.setId(salesInquiryId);
        salesInquiry = salesInquiryDao.findInfo(salesInquiry);
        salesInquiry.setUpdateTime(nowTime);
        Set<SalesInquiryDetail> detailListOld = salesInquiry.getSalesInquiryDetails();
        List<SalesInquiryDetail> detailListEdit = new ArrayList<SalesInquiryDetail>();

        for (SalesInquiryDetail detailNew : salesInquiryDetails)
        {
            // With no stored details every submitted row is skipped. The count below then stays 0,
            // so the inquiry becomes all complete.
            if (detailListOld == null || detailListOld.isEmpty())
            {
                continue;
            }
            for (SalesInquiryDetail detailOld : detailListOld)
            {
                // Submitted details whose id matches no stored detail are ignored.
                if (!detailNew.getId().equals(detailOld.getId()))
                {
                    continue;
                }
                // 发运周期
                detailOld.setDispatchDay(detailNew.getDispatchDay());
                // 修改时间
                detailOld.setUpdateTime(nowTime);
                // PM报价
                detailOld.setPmUnitPrice(detailNew.getPmUnitPrice());
                // 设置询单对象
                detailOld.setSalesInquiry(salesInquiry);
                // "Y" marks the detail as replied. The leftover count below treats anything else
                // as still open.
                detailOld.setStatus("Y");
                // 审批时间
                detailOld.setApprovalTime(nowTime);
                // 审批用户
                detailOld.setApprovalUser(user.getName());
                // 审批用户id
                detailOld.setApprovalUserId(user.getId());
                // 将该明细从原list中取出，item将用作修改
                detailListOld.remove(detailOld);
                detailListEdit.add(detailOld);
                // The break follows removal from the set for the same reason as in
                // updateSalesQuotation.
                break;
            }
        }
        // Only details not submitted this time are counted, and those already "Y" from earlier
        // rounds are not counted. For example, with three details where one was approved before
        // and one is submitted now, one remains open, giving "some uncomplete".
        int unApprovalCount = 0;
        // 判断是否还有未评询价的物料
        if (detailListOld != null && !detailListOld.isEmpty())
        {
            for (SalesInquiryDetail detailOld : detailListOld)
            {
                // 未评询价的物料
                if (!"Y".equals(detailOld.getStatus()))
                {
                    unApprovalCount++;
                }
            }
        }
        // 改变询价详情的状态
        if (unApprovalCount == 0)
        {
            // 全部完成
            salesInquiry.setReplyStatus(Constants.REPLYSTATUS_ALL_COMPLETE);
        }
        else
        {
            // 部分完成
            salesInquiry.setReplyStatus(Constants.REPLYSTATUS_SOME_UNCOMPLETE);
        }
        // 更新询价单信息
        salesInquiryDao.saveOrUpdate(salesInquiry);
        // 更新询价物料明细
        salesInquiryDao.saveOrUpdateList(detailListEdit);
        // 审批完--->通过(状态改为通过)
        approvalService.approval("T_SalesInquiry", salesInquiryId, user, null, null);
    }

    /**
     * 报价邮件内容处理
     * @param salesQuotation
     * @param wb
     */
    public void createwb(SalesQuotation salesQuotation, HSSFWorkbook wb)
    {
        // Fills sheet 0 of a template. Rows 2–6, row 9 cell 0, row 0 cell 0 and row 3 cell 0 must
        // already exist, because they are read rather than created.
        if (salesQuotation == null)
        {
            return;
        }
        HSSFSheet sheet = wb.getSheetAt(0);
        // 表头
        HSSFRow row = sheet.getRow(2);
        // 表头询价单据编码
        ExportExcelUtil.setCell(row, 3, salesQuotation.getCode());
        row = sheet.getRow(3);
        // 表头接收
        ExportExcelUtil.setCell(row, 3, salesQuotation.getCustomerName());
        row = sheet.getRow(4);
        // 表头币种
        if (salesQuotation.getCurrency() != null
                && !StringUtil.isEmpty(salesQuotation.getCurrency().getCurrencyName()))
        {
            // Missing header values write "" into their cells instead of leaving them untouched.
            ExportExcelUtil.setCell(row, 2, salesQuotation.getCurrency().getCurrencyName());
        }
        else
        {
            ExportExcelUtil.setCell(row, 2, "");
        }
        // 表头运输方式
        if (salesQuotation.getShippingType() != null
                && !StringUtil.isEmpty(salesQuotation.getShippingType().getShippingName()))
        {
            ExportExcelUtil.setCell(row, 4, salesQuotation.getShippingType().getShippingName());
        }
        else
        {
            ExportExcelUtil.setCell(row, 4, "");
        }
        row = sheet.getRow(5);
        // 报价供应商
        if (salesQuotation.getSupplierInfo() != null
                && !StringUtil.isEmpty(salesQuotation.getSupplierInfo().getFullName()))
        {
            ExportExcelUtil.setCell(row, 3, salesQuotation.getSupplierInfo().getFullName());
        }
        else
        {
            ExportExcelUtil.setCell(row, 3, "");
        }
        row = sheet.getRow(6);
        // 付款方式
        if (!StringUtil.isEmpty(salesQuotation.getPayType()))
        {
            ExportExcelUtil.setCell(row, 2, salesQuotation.getPayType());
        }
        else
        {
            ExportExcelUtil.setCell(row, 2, "");
        }
        // 报价有效期
        if (salesQuotation.getValidDate() != null)
        {
            ExportExcelUtil.setCell(row, 4, salesQuotation.getValidDate());
        }
        else
        {
            ExportExcelUtil.setCell(row, 4, "");
        }
        // 内容第一个体行数（下标从0开始 即索引）
        int rowIndex = 9;
        // 物料
        Set<SalesQuotationDetail> salesQuotationDetailList = salesQuotation
                .getSalesQuotationDetails();
        // 取得设置于明细模版样式
        HSSFCellStyle style = sheet.getRow(rowIndex).getCell(0).getCellStyle();
        // count is the size of the detail set, and the footer rows are placed by it. With three
        // details, the detail rows are 9–11, the remarks label is on row 12, the remarks text on
        // row 13, the contact block on rows 15–19 and the generated-by note on row 20.
        int i = 0, count = salesQuotationDetailList.size();
        for (SalesQuotationDetail salesQuotationDetail : salesQuotationDetailList)
        {
            if (salesQuotationDetail == null)
            {
                // A null entry is skipped without advancing i, so the following detail takes its
                // row.
                continue;
            }
            // The style was read before this loop because createRow at index 9 replaces the
            // template row it came from.
            row = sheet.createRow(rowIndex + i);
            // 行号
            ExportExcelUtil.createCell(row, 0, (i + 1), style);
            // 物料编码
            ExportExcelUtil.createCell(row, 1, salesQuotationDetail.getInventoryCode(), style);
            // 客户物料编码
            if (!(StringUtil.isEmpty(salesQuotationDetail.getCustomerInventoryCode())))
            {
                ExportExcelUtil.createCell(row, 2, salesQuotationDetail.getCustomerInventoryCode(),
                        style);
            }
            else
            {
                ExportExcelUtil.createCell(row, 2, "", style);
            }
            // 中文名称
            if (!(StringUtil.isEmpty(salesQuotationDetail.getInventoryName())))
            {
                ExportExcelUtil.createCell(row, 3, salesQuotationDetail.getInventoryName(), style);
            }
            else
            {
                ExportExcelUtil.createCell(row, 3, "", style);
            }
            // 数量
            ExportExcelUtil.createCell(row, 4, salesQuotationDetail.getQuantity().doubleValue(), style);
            // 询价单位
            if (!(StringUtil.isEmpty(salesQuotationDetail.getUnit())))
            {
                ExportExcelUtil.createCell(row, 5, salesQuotationDetail.getUnit(), style);
            }
            else
            {
                ExportExcelUtil.createCell(row, 5, "", style);
            }
            // 包装
            if (salesQuotationDetail.getPackage_() != null)
            {
                ExportExcelUtil.createCell(row, 6, salesQuotationDetail.getPackage_().intValue(), style);
            }
            else
            {
                ExportExcelUtil.createCell(row, 6, "", style);
            }
            // 发运周期
            if (salesQuotationDetail.getDispatchDay() != null)
            {
                // Dispatch days are written as text with the day suffix "天" appended.
                ExportExcelUtil.createCell(row, 7, salesQuotationDetail.getDispatchDay() + "天",
                        style);
            }
            else
            {
                ExportExcelUtil.createCell(row, 7, "", style);
            }
            // 单价
            if (salesQuotationDetail.getUnitPrice() != null)
            {
                ExportExcelUtil.createCell(row, 8, salesQuotationDetail.getUnitPrice().doubleValue(), style);
            }
            else
            {
                ExportExcelUtil.createCell(row, 8, "", style);
            }
            // i advances only for written rows, so it gives both the row offset and the next row
            // number.
            i++;
        }

        // The remarks label and remarks text take their style from template row 0.
        style = sheet.getRow(0).getCell(0).getCellStyle();
        row = sheet.createRow(rowIndex + count);
        ExportExcelUtil.createCell(row, 0, "备注（Remarks)：", style);
        // The remarks label spans columns 0–8. The remarks text row below is merged the same way
        // even when it has no text.
        ExportExcelUtil.mergeRegion(sheet, rowIndex + count, 0, rowIndex + count, 8);
        row = sheet.createRow(rowIndex + count + 1);
        // 备注
        if (!(StringUtil.isEmpty(salesQuotation.getRemarks())))
        {
            ExportExcelUtil.createCell(row, 0, salesQuotation.getRemarks(), style);
        }
        ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 1, 0, rowIndex + count + 1, 8);
        // The contact block takes its style from template row 3.
        style = sheet.getRow(3).getCell(0).getCellStyle();

        // j runs from 0 to 6, merging rows count+12 through count+18. Each row is split into a
        // label area (columns 0–1) and a value area (columns 2–8), and the generated-by row falls
        // inside this range.
        for (int j = 0; j <= 6; j++)
        {
            ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 3 + j, 0, rowIndex + count + 3 + j,
                    1);
            ExportExcelUtil.mergeRegion(sheet, rowIndex + count + 3 + j, 2, rowIndex + count + 3 + j,
                    8);
        }
        // 联系人
        row = sheet.createRow(rowIndex + count + 3);
        ExportExcelUtil.createCell(row, 0, "联系人(Contact)：", style);
        // Every contact value falls back to an empty cell when the quotation has no user or the
        // field is empty.
        if (salesQuotation.getUser() != null && !StringUtil.isEmpty(salesQuotation.getUser().getName()))
        {
            ExportExcelUtil.createCell(row, 2, salesQuotation.getUser().getName(), style);
        }
        else
        {
            ExportExcelUtil.createCell(row, 2, "", style);
        }
        // 地址
        row = sheet.createRow(rowIndex + count + 4);
        ExportExcelUtil.createCell(row, 0, "地址(Address)：", style);
        if (salesQuotation.getUser() != null && !StringUtil.isEmpty(salesQuotation.getUser().getAddress()))
        {
            ExportExcelUtil.createCell(row, 2, salesQuotation.getUser().getAddress(), style);
        }
        else
        {
            ExportExcelUtil.createCell(row, 2, "", style);
        }
        // 电话
        row = sheet.createRow(rowIndex + count + 5);
        ExportExcelUtil.createCell(row, 0, "电话(Phone):", style);
        if (salesQuotation.getUser() != null && !StringUtil.isEmpty(salesQuotation.getUser().getPhone()))
        {
            ExportExcelUtil.createCell(row, 2, salesQuotation.getUser().getPhone(), style);
        }
        else
        {
            ExportExcelUtil.createCell(row, 2, "", style);
        }
        // 传真
        row = sheet.createRow(rowIndex + count + 6);
        ExportExcelUtil.createCell(row, 0, "传真(Fax):", style);
        if (salesQuotation.getUser() != null && !StringUtil.isEmpty(salesQuotation.getUser().getFax()))
        {
            ExportExcelUtil.createCell(row, 2, salesQuotation.getUser().getFax(), style);
        }
        else
        {
            ExportExcelUtil.createCell(row, 2, "", style);
        }
        // 邮箱
        row = sheet.createRow(rowIndex + count + 7);
        ExportExcelUtil.createCell(row, 0, "邮箱(Mail)：", style);
        if (salesQuotation.getUser() != null && !StringUtil.isEmpty(salesQuotation.getUser().getUserMail()))
        {
            ExportExcelUtil.createCell(row, 2, salesQuotation.getUser().getUserMail(), style);
        }
        else
        {
            ExportExcelUtil.createCell(row, 2, "", style);
        }
        // 系统生成说明
        row = sheet.createRow(rowIndex + count + 8);
        ExportExcelUtil.createCell(row, 0, "此报价单由examplemart系统生成", style);
    }

    /**
     * 审批查询pm报价分页获取数量
     * @param priceList
     */
    public Long findCount(PriceList priceList)
    {
        // Counts price-list entries matching the given conditions, for paging.
        return salesInquiryDao.findCount(priceList);
    }

    /**
     * 授权查询pm报价
     * @param priceList
     * @return 查询结果
     */
    public List<PriceList> findList(PriceList priceList, int pageNo, int pageSize)
    {
        // Paging is handled by the DAO.
        return salesInquiryDao.findList(priceList, pageNo, pageSize);
    }

    /**
     * 新增审批pm报价(批量)
     * @param priceLists 
     * @param userId 
     */
    public void save(List<PriceList> priceLists, Integer userId)
    {
        // Every entry gets the same timestamp and the submitting user before a single batch save.
        // An empty list passes an empty batch to the DAO.
        Date nowTime = new Date();
        for (PriceList priceList : priceLists)
        {
            priceList.setCreateTime(nowTime);
            priceList.setUpdateTime(nowTime);
            priceList.setUserId(userId);
        }
        salesInquiryDao.saveOrUpdateList(priceLists);
    }

    /**
     * 删除pm报价（逻辑删除）
     * @param priceList
     */
    public void delete(PriceList priceList)
    {
        // Logical delete: the stored row is reloaded by id and flagged with Constants.YES rather
        // than removed.
        PriceList old = (PriceList) salesInquiryDao.findById(PriceList.class, priceList.getId());
        old.setUpdateTime(new Date());
        old.setIsDelete(Constants.YES);
        salesInquiryDao.saveOrUpdate(old);
    }

    /**
     * 修改pm报价
     * @param priceList
     */
    public void update(PriceList priceList)
    {
        // Only currency, codes, name, package, unit price and supplier are copied. The stored
        // userId and create time are kept.
        PriceList old = (PriceList) salesInquiryDao.findById(PriceList.class, priceList.getId());
        // 币种
        old.setCurrency(priceList.getCurrency());
        // 物料编码
        old.setInventoryCode(priceList.getInventoryCode());
        // 物料名称
        old.setInventoryName(priceList.getInventoryName());
        // 包装
        old.setPackage_(priceList.getPackage_());
        // 单价
        old.setUnitPrice(priceList.getUnitPrice());
        // 编辑时间
        old.setUpdateTime(new Date());
        // 供应商
        old.setSupplierName(priceList.getSupplierName());
        salesInquiryDao.saveOrUpdate(old);
    }
}
