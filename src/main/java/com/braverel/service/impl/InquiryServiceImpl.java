/*
 * Manages inquiry records, their detail lines, replies and status through InquiryDao, and builds
 * notification mails from Freemarker templates. insertInquiry stamps a new inquiry with a
 * generated code, times, default statuses and the member's company data before saving it with its
 * details. addInquiryHistory flips the reply status depending on whether the reply carries a user
 * id or a vip user id. The update methods reload the stored inquiry before changing it. The mail
 * methods reload the inquiry, look up its vip user and fill a SimpleMailMessage based on the
 * configured simpleMailMessage field.
 */
package com.braverel.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.core.mail.FreemarkerProcessor;
import com.braverel.core.mail.MailSender;
import com.braverel.db.dao.InquiryDao;
import com.braverel.db.dao.MasterDao;
import com.braverel.db.dao.OrderDao;
import com.braverel.db.dao.ReUserCustomerDao;
import com.braverel.db.dao.VipUserDao;
import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TInquiryDetail;
import com.braverel.db.po.TInquiryHistory;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IInquiryService;
import com.braverel.service.IReUserCustomerService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.springframework.mail.SimpleMailMessage;

public class InquiryServiceImpl  extends BaseServiceImpl implements IInquiryService{

	private InquiryDao inquiryDao;

	private VipUserDao vipUserDao;

	private ReUserCustomerDao reUserCustomerDao;
	/**
	 * Template message set by setSimpleMailMessage; mail copies it per call, while mailToUser
	 * writes into this shared instance directly.
	 */
	private SimpleMailMessage simpleMailMessage;

	private MailSender mailSender;

	private IReUserCustomerService reUserCustomerService;

	
	private OrderDao orderDao;
	private MasterDao masterDao;


	/**
	 * 插入询价单
	 * 
	 * @param vipUser
	 * @param inquiry
	 * @param inquiryDetailList
	 */
	public synchronized void insertInquiry(TVipUser vipUser, TInquiry inquiry,
			List<TInquiryDetail> inquiryDetailList) {
		// synchronized keeps two calls on this instance from reading the same count and producing
		// the same code. Returns without saving when the inquiry or its detail list is null or
		// empty. vipUser must be non-null because its company data is copied.
		Date nowTime = new Date();
		if (inquiry == null || inquiryDetailList == null
				|| inquiryDetailList.isEmpty()) {
			return;
		}

		// 组装询价单编号
		StringBuffer codeBuffer = new StringBuffer();
		// The code is "X", then the current date formatted by DateUtil.getDate with format 4, then
		// a four-digit sequence.
		codeBuffer.append("X").append(DateUtil.getDate(nowTime,4));
		TInquiry inquiryCopy = new TInquiry();
		// The filter for findCount carries the date read back from that same formatted string,
		// plus status -1; the count it returns decides the sequence part of the code.
		inquiryCopy.setCreateTime(DateUtil.getDate(DateUtil.getDate(nowTime,4),4));
		
		inquiryCopy.setStatus(Byte.valueOf("-1"));
		
		int count = inquiryDao.findCount(inquiryCopy).intValue();
		final String STR_FORMAT = "0000";
		// The count plus one is padded to the "0000" pattern, e.g. a count of 12 gives "0013".
		codeBuffer.append(StringUtil.numberFormat(count + 1, STR_FORMAT));

		// 询价单数据
		inquiry.setCode(codeBuffer.toString());
		inquiry.setCreateTime(nowTime);
		inquiry.setStatus(WebSiteDictionary.INQUIRY_VALID);
		inquiry.setReplyStatus(WebSiteDictionary.REPLYSTATUS_UNREPLYED);
		inquiry.setUpdateTime(nowTime);
		inquiry.setTVipUser(vipUser);
		inquiry.setCompanyName(vipUser.getCompanyName());
		inquiry.setLicensecode(vipUser.getLicensecode());
		// count stores the number of detail lines, e.g. 3 for three details.
		inquiry.setCount(inquiryDetailList.size());

		// Each detail points back at the inquiry so both are linked when saved; the inquiry is
		// saved first, then the details.
		for (TInquiryDetail inquiryDetail : inquiryDetailList) {
			inquiryDetail.setTInquiry(inquiry);
		}

		
		inquiryDao.saveOrUpdate(inquiry);
		inquiryDao.saveOrUpdateList(inquiryDetailList);
	}


	/**
	 * 根据条件查询询价单的总笔数
	 * 
	 * @param inquiry
	 * @return
	 */
	public Long findCount(TInquiry inquiry) {
		return inquiryDao.findCount(inquiry);
	}
	
	/**
	 * 查询询价单列表
	 * @param inquiry
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TInquiry> findList(TInquiry inquiry, int pageNo, int pageSize,boolean isEmail)
			throws Exception {
		List<TInquiry> inquiryList = null;

		inquiryList = inquiryDao.findList(inquiry, pageNo, pageSize);
		
		// With isEmail, each inquiry on the page gets its detail rendered through the
		// inquiryDetail template and HTML-escaped as mail content, plus an empty subject. A
		// template failure leaves the content empty instead of failing the list.
		if (isEmail && inquiryList != null && !inquiryList.isEmpty()) {
			for (TInquiry inquiry2 : inquiryList) {
				Map model = new HashMap();
				model.put("inquiry", inquiry2);
				String html = "";
				try {
					html = FreemarkerProcessor.init(
							"/mail/inquiryDetail.ftl", model);

				} catch (Exception e) {
					html = "";
				}
				inquiry2.setMailContent(StringEscapeUtils
						.escapeHtml(html));
				StringBuffer subject = new StringBuffer();
				inquiry2.setMailSubject(subject
						.toString());
			}
			return inquiryList;
		}

		

		return inquiryList;
	}

	/**
	 * 新增询价单的回复
	 * 
	 * @param inquiryHistory
	 */
	public void addInquiryHistory(TInquiryHistory inquiryHistory) {
		Date nowTime = new Date();
		if (inquiryHistory != null) {

			// The stored inquiry is reloaded from the one the history points to, and nothing is
			// saved if it cannot be found.
			TInquiry inquiry = inquiryHistory.getTInquiry();
			inquiry = inquiryDao.findInfo(inquiry);
			if (inquiry != null) {
				// A reply with a user id marks the inquiry replied, while one with only a vip user
				// id marks it unreplied again. With neither, the reply status stays as it was.
				if(inquiryHistory.getUserId()!=null){
					//用户回复
					inquiry.setReplyStatus(WebSiteDictionary.REPLYSTATUS_REPLYED);
				}else if(inquiryHistory.getVipUserId()!=null){
					//会员回复
					inquiry.setReplyStatus(WebSiteDictionary.REPLYSTATUS_UNREPLYED);
				}
			} else {
				return;
			}

			inquiry.setUpdateTime(nowTime);
			inquiryHistory.setCreateTime(nowTime);
			inquiryHistory.setTInquiry(inquiry);
			
			// The inquiry is saved before the history, which by then is linked to the reloaded
			// instance.
			inquiryDao.saveOrUpdate(inquiry);
			inquiryDao.save(inquiryHistory);
		}
	}

	/**
	 * 更新询价单状态
	 * 
	 * @param inquiry
	 */
	public void updateInquiry(TInquiry inquiry) {
		Date nowTime = new Date();
		// Only status and remarks are taken from the argument, plus a new update time; other
		// stored fields stay, and an unknown inquiry is ignored.
		TInquiry inquiryOld = inquiryDao.findInfo(inquiry);
		if (inquiryOld != null) {
			inquiryOld.setUpdateTime(nowTime);
			inquiryOld.setStatus(inquiry.getStatus());
			inquiryOld.setRemarks(inquiry.getRemarks());
			inquiryDao.saveOrUpdate(inquiryOld);
		} else {
			return;
		}
	}

	
	/**
	 * @param inquiryDao the inquiryDao to set
	 */
	public void setInquiryDao(InquiryDao inquiryDao) {
		this.inquiryDao = inquiryDao;
	}


	/** 
	 * 根据询价单ID取得对应询价单
	 * @param inquiryIdList
	 * @return
	 */
	public List<TInquiry> findList(List<Integer> inquiryIdList) {
		List<TInquiry> inquiryList = inquiryDao.findList(inquiryIdList);
		return inquiryList;
	}
	
	/** 
	 * 更新询价单
	 * @param inquiryIdList
	 * @param quotation
	 */
	public void updateInquiryList(List<Integer> inquiryIdList, TQuotation quotation) {
		Date nowTime = new Date();
		// Marks each found inquiry complete and links it to the quotation and its code. quotation
		// must be non-null once any inquiry is found. All are saved in one saveOrUpdateList call.
		if(inquiryIdList == null || inquiryIdList.isEmpty()){
			return;
		}
		
		List<TInquiry> inquiryList = inquiryDao.findList(inquiryIdList);
		for(TInquiry inquiry : inquiryList){
			if(inquiry != null){
				inquiry.setUpdateTime(nowTime);
				inquiry.setStatus(WebSiteDictionary.INQUIRY_COMPLETE);
				inquiry.setQuotationCode(quotation.getCode());
				inquiry.setTQuotation(quotation);
			}
		}
		inquiryDao.saveOrUpdateList(inquiryList);
	}
	
	/** 
	 * 根据条件取得一条询价单
	 * @param inquiry
	 * @return
	 */
	public TInquiry findInfo(TInquiry inquiry) {
		return inquiryDao.findInfo(inquiry);
	}
	
	/**
	 * 发送邮件（打回）
	 */
	public void mail(TInquiry inquiry) throws Exception {
		// Throws if no inquiry is found, or if the inquiry has no vip user. Each call fills its
		// own copy of the configured simpleMailMessage.
		inquiry = inquiryDao.findInfo(inquiry);
		TVipUser vipUser = vipUserDao.findById(inquiry.getTVipUser().getId());
		String[] userMails = null;
		//发送邮件
		if(vipUser != null){
			// Copying the configured template keeps this call's recipient, cc, subject and text
			// out of the shared field; cc comes from userMails, which stays null.
			SimpleMailMessage simpleMailMessage = new SimpleMailMessage(this.simpleMailMessage);
			simpleMailMessage.setTo(vipUser.getEmail());
			simpleMailMessage.setCc(userMails);
			
			//主题
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append("Sample商城-询价单(单号：").append(inquiry.getCode()).append(")回绝");
			simpleMailMessage.setSubject(sBuffer.toString());
			
			//内容
			Map model = new HashMap();
			model.put("userName",vipUser.getName());
			StringBuffer inquiryUrl = new StringBuffer();
			inquiryUrl.append(PropertyConfigurer.getString("host.www.vip")).append("/vip/inquiry_index");
			StringBuffer reinquiryUrl = new StringBuffer();
			reinquiryUrl.append(PropertyConfigurer.getString("host.www.vip")).append("/vip/inquiry_add?id=").append(inquiry.getId());
			model.put("inquiryUrl",inquiryUrl.toString());
			model.put("inquiry", inquiry);
			model.put("reinquiryUrl",reinquiryUrl.toString());
			

			String html = "";
			// A template failure sends the mail with an empty body instead of throwing.
			try {
				html = FreemarkerProcessor.init("/mail/rejectInquiry.ftl", model);
			} catch (Exception e) {
				html = "";
			}
			simpleMailMessage.setText(html);
			//发邮件
			mailSender.sendMail(simpleMailMessage);
		}
	}

	/**
	 * 发送邮件（新增）
	 */
	public void mailToUser(TInquiry inquiry) throws Exception {
		inquiry = inquiryDao.findInfo(inquiry);
		List<TUser> userList = null;
		TVipUser vipUser = vipUserDao.findById(inquiry.getTVipUser().getId());
		if(userList != null && !userList.isEmpty()){
			for(TUser user : userList){
				// Each recipient reuses the shared simpleMailMessage field, overwriting its to,
				// cc, subject and text. A RuntimeException for one recipient moves on to the next.
				try{
					simpleMailMessage.setTo(user.getUserMail());
					String[] cc = null;
					simpleMailMessage.setCc(cc);
					//主题
					StringBuffer sBuffer = new StringBuffer();
					sBuffer.append("Sample商城-询价单(单号：").append(inquiry.getCode()).append(")新增");
					simpleMailMessage.setSubject(sBuffer.toString());
					
					//内容
					Map model = new HashMap();
					model.put("userName",user.getName());
					model.put("vipUserName",vipUser.getName());
					model.put("customerName",vipUser.getCompanyName());
					model.put("inquiry", inquiry);
					
					String html = "";
					try {
						html = FreemarkerProcessor.init("/mail/newInquiry.ftl", model);
					} catch (Exception e) {
						html = "";
					}
					simpleMailMessage.setText(html);
				
					//发邮件
					mailSender.sendMail(simpleMailMessage);
				}catch(RuntimeException e){
					continue;
				}
			}
		}
		
		
	}

	
	
	/**
	 * Appends the detail to the list stored under ledger, creating and storing a new list when the
	 * key is absent.
	 */
	private void addToMap(TInquiryDetail detail, String ledger,
			Map<String, List<TInquiryDetail>> map) {
		List<TInquiryDetail> detailList = null;
		if(map.containsKey(ledger)){
			detailList = map.get(ledger);
			detailList.add(detail);
		}else{
			detailList = new ArrayList<TInquiryDetail>();
			detailList.add(detail);
			map.put(ledger, detailList);
		}
	}

	/**
	 * @param vipUserDao the vipUserDao to set
	 */
	public void setVipUserDao(VipUserDao vipUserDao) {
		this.vipUserDao = vipUserDao;
	}

	/** 
	 * @param simpleMailMessage
	 */
	public void setSimpleMailMessage(SimpleMailMessage simpleMailMessage) {
		this.simpleMailMessage = simpleMailMessage;
	}

	/**
	 * @param mailSender the mailSender to set
	 */
	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	/**
	 * @param reUserCustomerDao the reUserCustomerDao to set
	 */
	public void setReUserCustomerDao(ReUserCustomerDao reUserCustomerDao) {
		this.reUserCustomerDao = reUserCustomerDao;
	}

	/**
	 * @param reUserCustomerService the reUserCustomerService to set
	 */
	public void setReUserCustomerService(
			IReUserCustomerService reUserCustomerService) {
		this.reUserCustomerService = reUserCustomerService;
	}

	/**
	 * @param orderDao the orderDao to set
	 */
	public void setOrderDao(OrderDao orderDao) {
		this.orderDao = orderDao;
	}

	/**
	 * @param masterDao the masterDao to set
	 */
	public void setMasterDao(MasterDao masterDao) {
		this.masterDao = masterDao;
	}

}
