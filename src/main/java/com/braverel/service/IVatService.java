/*
 * Declares a paged search with a matching count, saving a VAT header together with its detail
 * lines, fetch, delete, lookup by example, and filling an HSSF workbook for export.
 */
package com.braverel.service;

import com.braverel.db.po.TVat;
import com.braverel.db.po.TVatDetail;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 添付税Service
 */
public interface IVatService {
	
	/**
	 * 根据条件查询
	 */
	public List<TVat> findBySearchCodition(TVat vat,
			int pageNo, int pageSize) throws Exception;

	/**
	 * 根据条件查询总数
	 */
	public Long countBySearchCodition(TVat vat) throws Exception;
	
	public void saveVat(TVat vat, List<TVatDetail> vatDetails) throws Exception;
	
	public TVat getVat(Integer id) throws Exception;
	
	/**
	 * 删除添付
	 */
	public void deleteVat(Integer id) throws Exception;
	
	/**
	 * 生成Excel
	 */
	public void createwb(TVat vat, HSSFWorkbook wb);
	
	public TVat findVat(TVat vat);
}
