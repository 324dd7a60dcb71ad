package com.braverel.approval.service;

import com.braverel.approval.po.PriceList;
import com.braverel.approval.po.SalesInquiry;
import com.braverel.approval.po.SalesInquiryDetail;
import com.braverel.approval.po.SalesQuotation;
import com.braverel.approval.po.SalesQuotationDetail;
import com.braverel.db.po.TUser;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Service contract for sales inquiries, the quotations made from them, and price list maintenance.
 */
public interface ISalesInquiryService {
	
	/**
	 * Approval code for this flow. Unlike the other codes it is a lowercase word, not a two-letter
	 * code.
	 */
	public static final String APPROVAL_CODE = "inquiry" ;
	
	/**
	 * 保存销售询价
	 * @param salesInquiry
	 * @param inquiryDetailList
	 */
	public void save(SalesInquiry salesInquiry,
			List<SalesInquiryDetail> inquiryDetailList);
	
	/**
	 * 
	 * @param salesInquiry
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<SalesInquiry> findList(SalesInquiry salesInquiry,int pageNo,int pageSize);
	
	/**
	 * Count for the same criteria as findList(SalesInquiry,...), used for paging.
	 */
	public Long findCount(SalesInquiry salesInquiry);
	
	/**
	 * Loads one inquiry using the fields set on the given object as the lookup key.
	 */
	public SalesInquiry findInfo(SalesInquiry salesInquiry);
	
	/**
	 * Applies disposePMReplyStatus to each inquiry in the list, changing those objects in place.
	 */
	public void disposePMReplyStatusList(List<SalesInquiry> list);
	
	/**
	 * 在查看时处理一下，查看项目经理是否回复可以点击回复
	 * @param salesInquiry
	 */
	public void disposePMReplyStatus(SalesInquiry salesInquiry);
	

	/**
	 * 将销售报价基本信息保存到表中，并更新销售询报价状态
	 * @param salesQuotation
	 * @param salesQuotationDetails
	 * @param salesInquiry
	 */
	public void insertSalesQuotation(SalesQuotation salesQuotation,
			List<SalesQuotationDetail> salesQuotationDetails,
			SalesInquiry salesInquiry);
	
	
	/**
	 * Loads one quotation using the fields set on the given object as the lookup key.
	 */
	public SalesQuotation findSalesQuotationInfo(SalesQuotation salesQuotation);
	
	/**
	 * Replaces the quotation header and its detail lines together.
	 */
	public void updateSalesQuotation(SalesQuotation salesQuotation,
			List<SalesQuotationDetail> salesQuotationDetails);

	
	/**
	 * Approves the inquiry with this id on behalf of the acting user, along with its detail lines.
	 */
	public void approval(Integer salesInquiryId,
			List<SalesInquiryDetail> salesInquiryDetails, TUser user);

	/**
	 * 生成销售报价信息表
	 * @param salesQuotation
	 * @param wb
	 */
	public void createwb(SalesQuotation salesQuotation, HSSFWorkbook wb);
	
	/**
	 * Price list page. The ints are a page number and a page size, as in the
	 * other findList methods.
	 */
	public List<PriceList> findList(PriceList priceList,int pageNo,int pageSize) ;
	
	/**
	 * Count for the same price list criteria, used for paging.
	 */
	public Long findCount(PriceList priceList);
	
	/**
	 * Stores every price list entry under the given user id.
	 */
	public void save(List<PriceList> priceLists,Integer userId);
	
	/**
	 * Updates a single price list entry.
	 */
	public void update(PriceList priceList);
	
	/**
	 * Deletes a single price list entry.
	 */
	public void delete(PriceList priceList);

}
