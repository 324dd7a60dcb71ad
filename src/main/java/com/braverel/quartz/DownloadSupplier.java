/*
 * Pulls supplier records and their recommendation counts from a remote supplier API on a fixed
 * daily schedule and stores them through SupplierSourceService. downloadData and
 * synchronizePreviousData share one mapping: each posts a date and a password to the
 * get_supplier_info endpoint, parses a JSON array response, and inserts each element as a new
 * SupplierSource with default tracking flags. downloadSupplierRecommendCountData fires one minute
 * after downloadData, calls get_supplier_recommend for the same dates and updates only the
 * recommend count, keyed by ingdanId. Both scheduled methods fetch yesterday as well as today when
 * they run before noon. getSourceByChannel turns a channel code into a sales source label for the
 * inserts.
 */
package com.braverel.quartz;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.SupplierSource;
import com.braverel.srm.service.SupplierSourceService;
import com.braverel.util.HttpUtils;
import com.braverel.util.WebSiteDictionary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时任务，调用供应商接口下载数据
 */
@Component
public class DownloadSupplier {
	
	/**
	 * Per-instance logger; every failure in the jobs below ends up here instead of propagating to
	 * the scheduler.
	 */
	private Logger log = LoggerFactory.getLogger(getClass());

	/**
	 * Every insert and update goes through this service; setSupplierSourceService offers a second
	 * way to supply it.
	 */
	@Autowired
	private SupplierSourceService supplierSourceService;

	/**
	 * Runs one downloadData pass on an instance created with new rather than obtained from the
	 * Spring container.
	 */
	public static void main(String[] args) {
		DownloadSupplier ds= new DownloadSupplier();
		ds.downloadData();
	}
	
	/**
	 * 每天8:03，13:03，16:03执行下载数据操作，但是12点以前，要下载两天的数据
	 */
	@Scheduled(cron="07 3 8,13,16 * * ?")
	public void downloadData() {
		// The cron fields are second, minute and hour, so the job fires at 08:03:07, 13:03:07 and
		// 16:03:07. Everything sits in one try, so any parse, number or service exception abandons
		// the remaining records and dates of this run and is only logged.
		try {
			// 每天中午12点以前获取两天的数据
			List<Date> dates = new ArrayList<Date>();
			
			// The hour is read from a calendar in the default time zone. At the 08:03 run the hour
			// is 8, so dates becomes [yesterday, today]; at the 13:03 and 16:03 runs it is just
			// [today]. Yesterday is added first, so it is fetched first.
			Calendar calendar = new GregorianCalendar();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			if (hour < 12) {// 早上两天的都要下载
				Date yesterday = DateUtil.addDays(new Date(), -1);
				dates.add(yesterday);
			}
			Date today = new Date();
			dates.add(today);
			
			// Produces the yyyy-MM-dd value sent as the date parameter and printed in the log
			// line.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			
			for (Date date : dates) {
				// The base URL and the password come from the supplier.api.url and
				// supplier.api.pwd properties; the form body is built by plain string
				// concatenation.
				String jsonResult = HttpUtils.sendPost(
						PropertyConfigurer.getString("supplier.api.url") + "/supplier_ext/get_supplier_info", "date=" + sdf1.format(date) + "&pwd=" + PropertyConfigurer.getString("supplier.api.pwd"));
				
				log.info("Download Supplier Data: " + sdf1.format(date));
				// Only a body whose first character is '[' is parsed as a JSON array. An empty
				// body, an error page or a JSON object falls to the else branch, which logs a
				// count of 0 for that date.
				if (!StringUtil.isEmpty(jsonResult) && jsonResult.indexOf("[") == 0) {
					// 有数据，并且是json格式
					
					JSONArray jsonArray = JSONArray.fromObject(jsonResult);
					log.info("============="+jsonArray.size());
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject supplierJson = jsonArray.getJSONObject(i);
						
						String ingdanId = supplierJson.getString("id").trim(); // 供应商ID
						String name = supplierJson.getString("company_name"); // 供应商名称
						String contactName = supplierJson.getString("contact_name"); // 联系人
						// Spaces are removed from the phone number before it is checked and
						// stored.
						String contactPhone = supplierJson
								.getString("contact_phone").replaceAll(" ", ""); // 联系电话
						String province = supplierJson.getString("province"); // 省份
						String city = supplierJson.getString("city"); // 市级
						String contactEmail = supplierJson .getString("contact_email"); // 联系邮件
						String status = supplierJson.getString("status"); // 状态
						String supplierType = supplierJson.getString("supplier_type"); // 供应商类型
						String registDate = supplierJson.getString("create_date"); // 注册时间
						String referrer = supplierJson.getString("referrer"); // 推荐人
						String payType = supplierJson.getString("payment_type"); // payment_type
																					// -
																					// 1
																					// 支付宝2
																					// 微信
						String channel = supplierJson.getString("channel_code"); // channel_code
																					// -
																					// 渠道
						
						String upgradeTime = supplierJson.getString("upgrade_time");
						
						// A fresh formatter for each record parses create_date and upgrade_time,
						// which must look like yyyy-MM-dd HH:mm:ss. A value without the time part
						// makes parse throw, and that ends the whole run.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						SupplierSource supplierSource = new SupplierSource();
						
						// Each optional field is copied only when it is non-empty and not the
						// literal text "null". Any field that fails this check stays unset on the
						// entity.
						if(!"null".equals(registDate) && !StringUtil.isEmpty(registDate)){
							supplierSource.setRegistTime(sdf.parse(registDate));
						}
						
						// The same supplier id is stored both as the primary id and as ingdanId. A
						// non-numeric id throws NumberFormatException and stops the run.
						if (!"null".equals(ingdanId) && !StringUtil.isEmpty(ingdanId)) {
							supplierSource.setId(Integer.parseInt(ingdanId));
						}
						if (!"null".equals(name) && !StringUtil.isEmpty(name)) {
							supplierSource.setName(name);
						}
						if (!"null".equals(contactName) && !StringUtil.isEmpty(contactName)) {
							supplierSource.setContactName(contactName);
						}
						if (!"null".equals(ingdanId) && !StringUtil.isEmpty(ingdanId)) {
							supplierSource.setIngdanId(Integer.parseInt(ingdanId));
						}
						if (!"null".equals(contactPhone) && !StringUtil.isEmpty(contactPhone)) {
							supplierSource.setContactPhone(contactPhone);
						}
						if (!"null".equals(city) && !StringUtil.isEmpty(city)) {
							supplierSource.setCity(city);
						}
						// The raw code goes into channel, while source gets the label looked up
						// from the trimmed code.
						if (!"null".equals(channel) && !StringUtil.isEmpty(channel)) {
							supplierSource.setChannel(channel);
							supplierSource.setSource(getSourceByChannel(channel.trim()));
						}
						if (!"null".equals(contactEmail) && !StringUtil.isEmpty(contactEmail)) {
							supplierSource.setContactEmail(contactEmail);
						}
						if (!"null".equals(referrer) && !StringUtil.isEmpty(referrer)) {
							supplierSource.setReferee(referrer);
						}
						// Only "1" and "2" map to a payment label. Another numeric code, such as
						// "3", passes the checks but leaves payType unset.
						if (!"null".equals(payType) && !StringUtil.isEmpty(payType) && StringUtil.isNum(payType)) {
							if ("1".equals(payType)) {
								supplierSource.setPayType("支付宝");
							}
							if ("2".equals(payType)) {
								supplierSource.setPayType("微信");
							}
						}
						
						// A status of "1" or "-1" marks the supplier as VIP. Any other value,
						// including "null", gives isVip 0 and no upgrade time.
						if ("1".equals(status) || "-1".equals(status)) {
							supplierSource.setIsVip(1);
							
							// When upgrade_time is empty or "null", the registration date stands
							// in, so such a VIP gets an upgradeTime equal to its registTime. If
							// both are missing, upgradeTime stays unset.
							if(StringUtil.isEmpty(upgradeTime) || "null".equals(upgradeTime)){
								upgradeTime = registDate;
							}
							
							if (!StringUtil.isEmpty(upgradeTime) && !"null".equals(upgradeTime)) {
								supplierSource.setUpgradeTime(sdf.parse(upgradeTime));
							}
						}else{
							supplierSource.setIsVip(0);
						}
						if (!"null".equals(supplierType) && !StringUtil.isEmpty(supplierType)) {
							supplierSource.setSupplierType(supplierType);
						}
						if (!"null".equals(province) && !StringUtil.isEmpty(province)) {
							supplierSource.setProvince(province);
						}
						
						// Each inserted record starts with zero recommendations, no allotment, no
						// call made, no message sent, not deleted, and a creation time of now. The
						// real recommend count is set later by downloadSupplierRecommendCountData.
						supplierSource.setRecommendCount(0);
						supplierSource.setCreateTime(new Date());
						supplierSource.setAllotState(0);
						supplierSource.setHasCall(0);
						supplierSource.setHasSendMes(0);
						supplierSource.setIsDelete(WebSiteDictionary.BYTE_NO);
						// Each array element leads to exactly one addSupplierSource call; this
						// method does not look for an existing row first.
						supplierSourceService.addSupplierSource(supplierSource);
						
					}
				}else{
					log.info("=============0");
				}
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Fires one minute after downloadData, at 08:04:07, 13:04:07 and 16:04:07. It uses the same
	 * before-noon rule to pick either yesterday and today, or today only.
	 */
	@Scheduled(cron="07 4 8,13,16 * * ?")
	public void downloadSupplierRecommendCountData() {
		try {
			// 每天中午12点以前获取两天的数据
			List<Date> dates = new ArrayList<Date>();
			
			Calendar calendar = new GregorianCalendar();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			if (hour < 12) {// 早上两天的都要下载
				Date yesterday = DateUtil.addDays(new Date(), -1);
				dates.add(yesterday);
			}
			Date today = new Date();
			dates.add(today);
			
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			
			for (Date date : dates) {
				// Sends the same date and password parameters to get_supplier_recommend; each
				// returned element is read for its id and recommend fields.
				String jsonResult = HttpUtils.sendPost(
						PropertyConfigurer.getString("supplier.api.url") + "/supplier_ext/get_supplier_recommend", "date=" + sdf1.format(date) + "&pwd=" + PropertyConfigurer.getString("supplier.api.pwd"));
				log.info("Download Supplier Recommend Count: " + sdf1.format(date));
				if (!StringUtil.isEmpty(jsonResult) && jsonResult.indexOf("[") == 0) {
					// 有数据，并且是json格式
					
					JSONArray jsonArray = JSONArray.fromObject(jsonResult);
					log.info("============="+jsonArray.size());
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject supplierJson = jsonArray.getJSONObject(i);
						String ingdanId = supplierJson.getString("id").trim(); // 供应商ID
						String recommendCount = supplierJson.getString("recommend").trim(); // 推荐数
						
						// The entity carries only ingdanId and recommendCount, so
						// updateRecommendCount works from those two values. An unparsable id or
						// count throws outside the inner try and ends the run.
						SupplierSource supplierSource = new SupplierSource();
						if (!"null".equals(ingdanId) && !StringUtil.isEmpty(ingdanId)) {
							supplierSource.setIngdanId(Integer.parseInt(ingdanId));
						}
						if (!"null".equals(recommendCount) && !StringUtil.isEmpty(recommendCount)) {
							supplierSource.setRecommendCount(Integer.parseInt(recommendCount));
						}
						// The inner try lets one failed update be logged and skipped while the
						// remaining elements are still processed. Only the message is logged here,
						// not the stack trace.
						try{
							supplierSourceService.updateRecommendCount(supplierSource);
						}catch(Exception e){
							log.error(e.getMessage());
						}
					}
				}else{
					log.info("=============0");
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * 初始化数据，同步2016-06-01到2016-08-17之间的数据
	 */
	public void synchronizePreviousData(){
		// Has no @Scheduled annotation, so it runs only when called explicitly. It walks a fixed
		// range of days one at a time, using the same insert mapping as downloadData.
		try {
			
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate = sdf1.parse("2016-06-01");
			
			Date endDate = sdf1.parse("2016-08-17");
			Date date = startDate;
			
			boolean flag = true;
			// The loop exits once date passes endDate. The end day itself is still fetched,
			// because after() is false when the two dates are equal.
			while(flag){
				if(date.after(endDate)){
					flag = false;
					break;
				}
				String jsonResult = HttpUtils.sendPost(
						PropertyConfigurer.getString("supplier.api.url") + "/supplier_ext/get_supplier_info", "date=" + sdf1.format(date) + "&pwd=" + PropertyConfigurer.getString("supplier.api.pwd"));
				if (!StringUtil.isEmpty(jsonResult) && jsonResult.indexOf("[") == 0) {
					// 有数据，并且是json格式
					
					JSONArray jsonArray = JSONArray.fromObject(jsonResult);
					log.info("============="+jsonArray.size());
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject supplierJson = jsonArray.getJSONObject(i);
						
						String ingdanId = supplierJson.getString("id").trim(); // 供应商ID
						String name = supplierJson.getString("company_name"); // 供应商名称
						String contactName = supplierJson.getString("contact_name"); // 联系人
						String contactPhone = supplierJson
								.getString("contact_phone").replaceAll(" ", ""); // 联系电话
						String province = supplierJson.getString("province"); // 省份
						String city = supplierJson.getString("city"); // 市级
						String contactEmail = supplierJson .getString("contact_email"); // 联系邮件
						String status = supplierJson.getString("status"); // 状态
						String supplierType = supplierJson.getString("supplier_type"); // 供应商类型
						String registDate = supplierJson.getString("create_date"); // 注册时间
						String referrer = supplierJson.getString("referrer"); // 推荐人
						String payType = supplierJson.getString("payment_type"); // payment_type
																					// -
																					// 1
																					// 支付宝2
																					// 微信
						String channel = supplierJson.getString("channel_code"); // channel_code
																					// -
																					// 渠道
						String upgradeTime = supplierJson.getString("upgrade_time");
						
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						SupplierSource supplierSource = new SupplierSource();
						
						if(!StringUtil.isEmpty(registDate)){
							supplierSource.setRegistTime(sdf.parse(registDate));
						}
						
						if (!"null".equals(ingdanId) && !StringUtil.isEmpty(ingdanId)) {
							supplierSource.setId(Integer.parseInt(ingdanId));
						}
						if (!"null".equals(name) && !StringUtil.isEmpty(name)) {
							supplierSource.setName(name);
						}
						if (!"null".equals(contactName) && !StringUtil.isEmpty(contactName)) {
							supplierSource.setContactName(contactName);
						}
						if (!"null".equals(ingdanId) && !StringUtil.isEmpty(ingdanId)) {
							supplierSource.setIngdanId(Integer.parseInt(ingdanId));
						}
						if (!"null".equals(contactPhone) && !StringUtil.isEmpty(contactPhone)) {
							supplierSource.setContactPhone(contactPhone);
						}
						if (!"null".equals(city) && !StringUtil.isEmpty(city)) {
							supplierSource.setCity(city);
						}
						if (!"null".equals(channel) && !StringUtil.isEmpty(channel)) {
							supplierSource.setChannel(channel);
							supplierSource.setSource(getSourceByChannel(channel.trim()));
						}
						if (!"null".equals(contactEmail) && !StringUtil.isEmpty(contactEmail)) {
							supplierSource.setContactEmail(contactEmail);
						}
						if (!"null".equals(referrer) && !StringUtil.isEmpty(referrer)) {
							supplierSource.setReferee(referrer);
						}
						if (!"null".equals(payType) && !StringUtil.isEmpty(payType) && StringUtil.isNum(payType)) {
							if ("1".equals(payType)) {
								supplierSource.setPayType("支付宝");
							}
							if ("2".equals(payType)) {
								supplierSource.setPayType("微信");
							}
						}
						
						if ("1".equals(status) || "-1".equals(status)) {
							supplierSource.setIsVip(1);
							if(StringUtil.isEmpty(upgradeTime) || "null".equals(upgradeTime)){
								upgradeTime = registDate;
							}
							if (!StringUtil.isEmpty(upgradeTime) && !"null".equals(upgradeTime)) {
								supplierSource.setUpgradeTime(sdf.parse(upgradeTime));
							}
						}else{
							supplierSource.setIsVip(0);
						}
						if (!"null".equals(supplierType) && !StringUtil.isEmpty(supplierType)) {
							supplierSource.setSupplierType(supplierType);
						}
						if (!"null".equals(province) && !StringUtil.isEmpty(province)) {
							supplierSource.setProvince(province);
						}
						
						supplierSource.setRecommendCount(0);
						supplierSource.setCreateTime(new Date());
						supplierSource.setAllotState(0);
						supplierSource.setHasCall(0);
						supplierSource.setHasSendMes(0);
						supplierSource.setIsDelete(WebSiteDictionary.BYTE_NO);
						supplierSourceService.addSupplierSource(supplierSource);
						
					}
				}
				// The date advances one day after every request, whether or not that request
				// returned data, so the loop always reaches endDate.
				date = DateUtil.addDays(date, 1);
			}
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Lets the service be supplied directly instead of through field injection.
	 */
	public void setSupplierSourceService(SupplierSourceService supplierSourceService) {
		this.supplierSourceService = supplierSourceService;
	}
	
	/**
	 * Matches the code exactly against a fixed list, which is why callers trim it first. Any code
	 * not in the list, including one that differs only in letter case, yields "其他".
	 */
	private String getSourceByChannel(String channel){
		String source = "";
		if("2b984b09c402d20be6387c4e6cebe304".equals(channel)){
			source = "销售甲";
		}else if("7a7e30989eaf3916d9e9616f817cb2ab".equals(channel)){
			source = "销售乙";
		}else if("4c58b5b4181f04534e819f27d8248d19".equals(channel)){
			source = "销售丙";
		}else if("aaafccb25e0ed786a6b55f34f86711c2".equals(channel)){
			source = "销售丁";
		}else if("e10f302280f11230fffbd4a7ebe569b6".equals(channel)){
			source = "销售戊";
		}else if("aceafdf61875675bdbb14c5baed6109c".equals(channel)){
			source = "销售己";
		}else if("22ff8eddf9233610cf246c3de2d29583".equals(channel)){
			source = "销售庚";
		}else if("63efe43bc8f5ba70d62ef02dc6595b01".equals(channel)){
			source = "销售辛";
		}else if("9620988025c346617879269bf29bd56a".equals(channel)){
			source = "销售壬";
		}else if ("9764d238bed0295745b546afb44f8498".equals(channel)) {
			source = "销售甲组";
		}else if ("e123b1f77460e90565837b8131946468".equals(channel)) {
			source = "销售丙组";
		}else if ("38481ba334f49df58b52caab947269ae".equals(channel)) {
			source = "供应链渠道";
		}else{
			source = "其他";
		}
		return source;
	}
}
