package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ITEquipmentApproval;
import com.braverel.approval.po.ITEquipmentApprovalDetail;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service contract for IT equipment request forms. saveApproval returns the entity, and mail is
 * sent separately through sendMail.
 */
public interface IITEquipmentApprovalService {
	
	/***
	 * 构建审批链
	 * 简略描述详细的　流程
	 */
	public ApprovalNode buildAN(Integer parentId,TUser createUser) throws Exception;
	/***
	 * 生成文件编号
	 * @return
	 */
	public String createCogobuyNo() throws Exception ;
	/**
	 * 保存ITEquipment info表中数据
	 * @return IT设备申请审批实体对象
	 */
	public ITEquipmentApproval saveApproval(ITEquipmentApproval itEquipmentApproval,TUser user,List<Attachment> attachments) throws Exception;
	
	/**
	 * 发送邮件
	 * @param mails 邮件地址列表
	 * @param itEquipmentApproval IT设备申请审批实体对象
	 * @param user 当前用户
	 */
	public void sendMail(List<String> mails,ITEquipmentApproval itEquipmentApproval,TUser user);
	
	/**
	 * 通过id 查询出IT设备申请审批单数据
	 * @param id IT设备申请审批Id
	 * @return ITEquipmentApproval IT设备申请审批实体对象
	 */
	public ITEquipmentApproval findById(Integer id) throws Exception;
	
	/**
	 * 分页查询IT设备申请
	 * @param itEquipmentApproval IT设备申请 条件
	 * @param approvalStatus 审批状态（为空或P时查询待我处理的）
	 * @param user 当前用户
	 * @param pageNo 当前是第几页
	 * @param pageSize 每页显示记录条数
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(ITEquipmentApproval itEquipmentApproval,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception;
	
	/**
	 * 更新IT设备申请明细
	 * @param detail
	 * @throws Exception
	 */
	public void updateDetail(ITEquipmentApprovalDetail detail) throws Exception;
	
	/**
	 * 更新IT设备申请审批单
	 * @param itEquipmentApproval
	 * @throws Exception
	 */
	public void updateITEquipment(ITEquipmentApproval itEquipmentApproval) throws Exception;
}
