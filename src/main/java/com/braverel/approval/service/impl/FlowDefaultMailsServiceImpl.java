/*
 * Reads the default mail configuration for a flow type, sub code and node. findDefaultMail passes
 * the DAO result through unchanged, while findShowMail turns the configured records into a map
 * from mail address to nickname for display.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.FlowDefaultMailsDao;
import com.braverel.approval.po.FlowDefaultMails;
import com.braverel.approval.service.IFlowDefaultMailsService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowDefaultMailsServiceImpl implements IFlowDefaultMailsService {

	private FlowDefaultMailsDao flowDefaultMailsDao;

	public void setFlowDefaultMailsDao(FlowDefaultMailsDao flowDefaultMailsDao) {
		this.flowDefaultMailsDao = flowDefaultMailsDao;
	}

	@Override
	public List<String> findDefaultMail(String flowTypeCode, String flowSubCode,
			String flowNode) throws Exception {
		return flowDefaultMailsDao.findDefaultMail(flowTypeCode, flowSubCode, flowNode);
	}

	/**
	 * Returns null only when there are no records. If every record is skipped, the result is an
	 * empty map. When a mail address repeats, the later nickname replaces the earlier one.
	 */
	@Override
	public Map<String, String> findShowMail(String flowTypeCode, String flowSubCode,
			String flowNode) throws Exception {
		List<FlowDefaultMails> flowDefaultMails = flowDefaultMailsDao.findShowMail(flowTypeCode, flowSubCode, flowNode);
		if(flowDefaultMails == null || flowDefaultMails.isEmpty()){
			return null;
		}
		Map<String, String> map = new HashMap<>();
		for (FlowDefaultMails fdm : flowDefaultMails) {
			if(fdm==null||StringUtil.isEmpty(fdm.getMail())||StringUtil.isEmpty(fdm.getNickName())){
				continue;
			}
			map.put(fdm.getMail(), fdm.getNickName());
		}
		return map;
	}

}
