package com.braverel.approval.service;

import com.braverel.approval.po.T8dReport;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for 8D report forms. The isChange, isClose, isDelete and isDownload checks
 * decide per user which actions a report offers.
 */
public interface IEightDReportService {
	
	/**
	 * 动作返回当前实体类
	 * 判断当前用户能否在此实体上操作
	 * 条件：利用当前实体作为最小的for循环的索引，其附属列表作为比较的判断的依据
	 */
	public T8dReport findById(Integer id) throws Exception;
	/**
	 * Function:关闭审批报告单
	 * @throws Exception
	 */
	public void close(Integer id) throws Exception;
	/**
	 * Function:删除审批报告单
	 * @throws Exception
	 */
	public void delete(Integer id) throws Exception;
	/**
	 * Function:下载附件
	 * @throws Exception
	 */
	public void download(Integer id) throws Exception;
	
	/**
	 * Function:更新保存审批
	 * @throws Exception
	 */
	public void saveOrUpdate(T8dReport main,TUser user,List<Attachment> attachments) throws Exception;
	
	/**
	 * 返回file 编号
	 */
	public String createReportNo() throws Exception;
	
	/**
	 * Returns one page of reports matching the example object for the given user. There is no
	 * otherRole argument here, unlike the other approval services.
	 */
	public Pages findPages(T8dReport main,TUser user, int pageNo, int pageSize) throws Exception;
	
	/**
	 * Function: 在此实体上，哪些权利存在更改功能
	 * @param user 当前用户
	 */
	public boolean isChange(T8dReport main,TUser user);
	
	/**
	 * Function: 在此实体上，哪些权利存在关闭功能
	 * @param user 当前用户
	 * @return
	 */
	public boolean isClose(T8dReport main,TUser user);
	
	/**
	 * Function: 在此实体上，哪些权利存在删除功能
	 * @param user 当前用户
	 */
	public boolean isDelete(T8dReport main,TUser user);
	
	/**
	 * Function: 在此实体上，哪些权利存在下载的功能
	 * @param user 当前用户
	 * @return
	 */
	public boolean isDownload(T8dReport main,TUser user);
}
