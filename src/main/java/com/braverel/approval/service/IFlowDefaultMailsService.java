package com.braverel.approval.service;

import java.util.List;
import java.util.Map;

/**
 * Service contract for the default mail lists of approval flows. Lookups are keyed by the flow
 * type code, the flow sub code and the flow node.
 */
public interface IFlowDefaultMailsService {
	/**
	 * 通过大父类别，选择的一个审批流程类别
	 * 来确定默认的邮件地址数组
	 * @param flowTypeCode
	 * @param flowSubCode
	 * @param flowNode
	 * @return
	 * @throws Exception
	 */
	public List<String> findDefaultMail(String flowTypeCode,String flowSubCode,String flowNode)throws Exception;
	/**
	 * 通过大父类别，选择的一个审批流程类别
	 * 来确定需要显示的后续流程
	 * @param flowTypeCode
	 * @param flowSubCode
	 * @param flowNode
	 * @return
	 * @throws Exception
	 */
	public Map<String,String> findShowMail(String flowTypeCode,String flowSubCode,String flowNode)throws Exception;
}
