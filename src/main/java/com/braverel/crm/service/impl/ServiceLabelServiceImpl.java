/*
 * Stores service labels and lists them all, giving each new label a code in the sequence A1 to A9,
 * then B1 and so on up to E9, derived from the highest existing code.
 */
package com.braverel.crm.service.impl;

import com.braverel.crm.dao.ServiceLabelDao;
import com.braverel.crm.po.ServiceLabel;
import com.braverel.crm.service.IServiceLabelService;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;

import java.util.Date;
import java.util.List;

public class ServiceLabelServiceImpl implements IServiceLabelService {
	
	private ServiceLabelDao serviceLabelDao;

	public void setServiceLabelDao(ServiceLabelDao serviceLabelDao) {
		this.serviceLabelDao = serviceLabelDao;
	}

	@Override
	public List<ServiceLabel> findAllServiceLabel(TUser user) throws Exception {
		List<ServiceLabel> serviceLabelList = serviceLabelDao.findAll();
		return serviceLabelList;
	}

	@Override
	public void addServiceLabel(ServiceLabel serviceLabel, TUser user)
			throws Exception {
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		serviceLabel.setCreateUser(user.getId());
		// New labels start as not deleted, with flag 0.
		serviceLabel.setIsDelete((byte) 0);
		serviceLabel.setCreateTime(new Date());
		
		// The highest existing code is null when there are no labels, which yields A1.
		String no = serviceLabelDao.getMaxLablelNo();
		serviceLabel.setNo(getNewNo(no));
		serviceLabelDao.save(serviceLabel);
	}

	
	/**
	 * Letter.valueOf accepts only A to E and throws IllegalArgumentException for any other first
	 * character.
	 */
	private enum Letter{A,B,C,D,E}
	/**
	 * 获取新的no
	 */
	private String getNewNo(String no){
		// A3 gives A4, A9 gives B1, and E9 falls through the switch to X0.
		if (no == null)
			return "A1";
		String flag = no.substring(0, 1);
		Integer num = Integer.parseInt(no.substring(1));
		Letter temp = Letter.valueOf(flag);
		if(num<9){
			num++;
			return flag+num;
		}else{
			switch (temp) {
			case A:
				return "B1";
			case B:
				return "C1";
			case C:
				return "D1";
			case D:
				return "E1";
			}
		}
		return "X0";
	}
	
	
	
}
