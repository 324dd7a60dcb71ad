package com.braverel.service;

import com.braverel.db.po.DispatchForErp;
import com.braverel.db.po.DispatchVip;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TDispatchDetail;

import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Service for dispatch notes (发货单) and their detail lines, with paging, review and Excel export.
 * The count methods pair with the list methods that take the same TDispatch filter. Keep the
 * filter handling of each pair in step, or the page totals will not match the rows returned.
 */
public interface IDispatchService {
	
	/**
	 * 通过关键字查询分页数据
	 * 
	 * @param dispatch
	 * @param pageNo
	 * @param pageSize
	 * @return 返回发货单 list 集合
	 * @throws Exception
	 */
	List<TDispatch> findDispatchList(TDispatch dispatch, int pageNo,
			int pageSize) throws Exception;
	
	/**
	 * Total count for the paging of findDispatchList. It takes the same TDispatch filter and
	 * declares no checked exception.
	 */
	Long findDispatchCount(TDispatch dispatch);
	
	/**
	 * Returns one page of detail lines for the dispatches that match the filter.
	 * findDispatchDetailCount gives the total for the same filter.
	 */
	List<TDispatchDetail> findDispatchDetailList(TDispatch dispatch,int pageNo,int pageSize);
	
	/**
	 * Saves a batch of detail lines and reports the outcome as a boolean, so callers must check
	 * the return value as well as catch exceptions.
	 */
	boolean updateDispatchDetail(List<TDispatchDetail> dispatchDetailList) throws Exception;
	
	/**
	 * Total count for the paged findDispatchDetailList with the same filter.
	 */
	Long findDispatchDetailCount(TDispatch dispatch);
	
	/**
	 * Unpaged overload of the detail query that returns every matching line. With a broad filter
	 * the result can be large.
	 */
	List<TDispatchDetail> findDispatchDetailList(TDispatch dispatch);
	
	/**
	 * 查询一个发货单
	 * 
	 * @param dispatch
	 * @throws Exception
	 */
	TDispatch findDispatch(TDispatch dispatch) throws Exception;
	
    /**
     * Writes the given dispatch note into the workbook as an invoice sheet. Its sibling createwb
     * writes the ERP custom layout into a workbook the caller passes in and owns.
     */
    public void createwbInvoice(TDispatch dispatch,HSSFWorkbook wb);
    
    /**
     * 功能描述: 将数据写入ERP定制Excel文件中
     * 
     * 
     * @param dispatch
     *            发货单
     * @param wb
     *            需要写入的HSSFWorkbook对象
     * 
     */
    public void createwb(TDispatch dispatch,HSSFWorkbook wb);
    
    /**
     * 功能描述:统计未复核的订单号及其数量.
     * 
     * @param dispatch
     *            发货单查询条件
     * 
     */
    public List<Object[]> countDispatch(TDispatch dispatch);
    
    /**
     * 功能描述: 复核发货单,分页数据
     * 
     * @param dispatch
     *            发货单查询条件
     * @param pageNo
     * @param pageSize
     * 
     */
    public List<TDispatch> reviewDispatch(TDispatch dispatch, int pageNo, int pageSize) ;
    
    /**
     * 功能描述: 更新发货单,并更新订单状态
     * 
     * @param dispatch
     *            发货单
     * 
     */
    public void update(TDispatch dispatch);
    
    /**
     * 功能描述:统计订单未发货的合计数量.
     * 
     * @param dispatch
     *            发货单查询条件
     * 
     */
    public List<Object[]> countDispatchQuantity(TDispatch dispatch);

    /**
     * 查询erp发货数据
     * 
     * @param licenseCode
     * @param dispatchNumber
     * @param dispatchDate
     * @param dispatchDateEnd
     * @param pageSize
     * @param pageNo
     * @return
     * @throws Exception
     */
    Pages findDispatchForErp(String licenseCode, String dispatchNumber, Date dispatchDate,
            Date dispatchDateEnd, int pageSize, int pageNo) throws Exception;
    
    /**
     * 获取 VIP 发货单号
     *
     * @param dlid
     * @param ledger
     * @return
     */
    DispatchVip findDispatch(String dlid, String ledger) throws Exception;

    /**
     * Whether the ERP dispatch dlid/ledger is among the dispatches of the licence code that carry the
     * dispatch number (first page of pageSize); false for a blank licence code.
     */
    boolean isOwnErpDispatch(String licenseCode, String dispatchNumber, String dlid, String ledger, int pageSize) throws Exception;
    
    
    /**
     * vip 查询ERP销售订单的发货明细项
     * @param licenseCode
     * @return
     */
    List<DispatchForErp> fingErpDispatchDetails(String licenseCode) throws Exception;
    
    

}
