/*
 * Builds a customer product-line list for a user's email and marks the lines that user is already
 * linked to. The user's link rows give customer codes, the DAO supplies every product line of each
 * code, and a final pass sets the flag on lines whose code matches a link row exactly. The save
 * method skips null objects, and the DAO must be injected through its setter before any call.
 */
package com.braverel.weixin.service.impl;

import com.braverel.weixin.dao.CustomerReUserDao;
import com.braverel.weixin.model.po.CustomerReProductLine;
import com.braverel.weixin.model.po.CustomerReUser;
import com.braverel.weixin.service.ICustomerReUserService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CustomerReUserServiceImpl implements ICustomerReUserService {

	private CustomerReUserDao customerReUserDao;
	
	@Override
	public List<CustomerReProductLine> getCustomerReUserList(String email) {

		// Each link row holds a combined customer product-line code; the customer code is taken
		// from it below.
		List<CustomerReUser> reuser = customerReUserDao.getCustomerReUserList(email);
		HashSet<String> custCode = new HashSet<String>();
		
		// Stays null unless the DAO returns at least one link row, so a null or empty result for
		// the email yields null rather than an empty list.
		List<CustomerReProductLine> productline=null;
		if(reuser!=null&&reuser.size()>0){
			for(CustomerReUser c:reuser){
				// The code must contain an underscore, or indexing arrays[1] throws
				// ArrayIndexOutOfBoundsException; for "X_C01_Y" the customer code is "C01". The
				// set keeps each customer code once, so two lines of the same customer trigger one
				// DAO query.
				String[] arrays = c.getCustProductLineCode().split("_");
				if(!custCode.contains(arrays[1])){
					custCode.add(arrays[1]);
				}
			}
			if(custCode.size()>0){
				System.out.println(custCode.size());
				Iterator<String> iterator = custCode.iterator();
				productline = new ArrayList<CustomerReProductLine>();
				// Each pass appends the product lines of one customer code to productline,
				// and HashSet order is unspecified.
				while(iterator.hasNext()){
					String code = iterator.next();
					System.out.println(code);
					List<CustomerReProductLine> lines = this.getCustomerReProductLine(code);
					if(lines!=null){
						productline.addAll(lines);
					}
				}
			}
			// Flags a line only when its full code equals a link row's full combined code, so for
			// "X_C01_Y" only the line whose code is "X_C01_Y" is marked, not every line of C01.
			for(CustomerReProductLine pdl:productline){
				for(CustomerReUser user:reuser){
					if(pdl.getCode().equals(user.getCustProductLineCode())){
						pdl.setFlag(true);
					}
				}
			}
			return productline;
		}
		
		return productline;
	}

	@Override
	public void save(Object obj) {
		if(obj!=null){
			customerReUserDao.save(obj);
		}
	}

	@Override
	public List<CustomerReProductLine> getCustomerReProductLine(String custCode) {
		return customerReUserDao.getCustomerReProductLineList(custCode);
	}

	public CustomerReUserDao getCustomerReUserDao() {
		return customerReUserDao;
	}

	public void setCustomerReUserDao(CustomerReUserDao customerReUserDao) {
		this.customerReUserDao = customerReUserDao;
	}

}
