/*
 * Static helpers that convert between java.util.Date, java.sql.Date and Timestamp, shift dates by
 * fixed amounts or by calendar months, and turn dates into strings and back. Every text conversion
 * goes through getSimpleDateFormat, which maps one of the int format-type constants to a new
 * SimpleDateFormat, so callers choose a format by passing a constant such as YYYYMMDD. startTime,
 * endTime and getPreMonth get their results by formatting a date, editing the string and parsing
 * it again. eidtUpadateTime renders a date in the current year as relative Chinese text such as
 * "N天前" or "N小时后".
 */
package com.braverel.share.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class DateUtil {
    
    /**
     * Private constructor: the class holds only static members and is not meant to be
     * instantiated.
     */
    private DateUtil() {}	
	
	//利用时间戳返回时间.
	public static Timestamp getTimestamp(java.util.Date pDate){
		return new Timestamp(pDate.getTime());
	}

	//利用java.util.Date返回java.sql.Date.
	public static java.sql.Date getDate(java.util.Date pDate){
		return new java.sql.Date(pDate.getTime());
	}
	
	//利用java.sql.Date返回java.util.Date.
	public static java.util.Date getDate(java.sql.Date pDate){
		// java.sql.Date extends java.util.Date, so the argument is returned as is, and its runtime
		// type is still java.sql.Date.
		return pDate;
	}
	
	/**
	 * Format-type codes passed to getDate. YY is handled only by getSystemYear; passed to
	 * getSimpleDateFormat it falls through to the default pattern.
	 */
	public static final  int YYYYMM = 1 ;
	public static final  int YYYYMM_SLASH = 2 ;	
	public static final  int YYYYMM_RAIL = 3 ;	
	public static final  int YYYYMMDD = 4 ;
	public static final  int YYYYMMDD_SLASH = 5 ;	
	public static final  int YYYYMMDD_RAIL = 6 ;	
	public static final  int YYYYMMDDHHMM = 7 ;	
	public static final  int YYYYMMDDHHMM_SLASH = 8 ;		
	public static final  int YYYYMMDDHHMM_RAIL = 9 ;	
	public static final  int YYYYMMDDHHMMSS = 10 ;
	public static final  int YYYYMMDDHHMMSS_SLASH = 11 ;	
	public static final  int YYYYMMDDHHMMSS_RAIL = 12 ;	
	public static final  int YYYY = 51 ;
	public static final  int YY = 52 ;
	public static final  int YYYYMMDD_NIANYUERI = 61 ;
	public static final  int YYYYMM_NIANYUERI = 62 ;
	public static final  int MMDD_NIANYUERI = 63 ;
	
	public static final  int YYYYMMDD_NIANYUERI_HHMM = 64 ;
	public static final  int HHMM = 71 ;
	public static final  int DD = 72 ;
	public static final  int MM = 73 ;	
	
	/**
	 * Month number to Chinese month name, keyed both with and without a leading zero so that "3"
	 * and "03" both resolve. The map is synchronized and keeps insertion order.
	 */
	public static final Map<String,String> MM_CN_MAP = Collections.synchronizedMap(new LinkedHashMap<String,String>());
	
	static
	{
		MM_CN_MAP.put("01", "一月");
		MM_CN_MAP.put("02", "二月");
		MM_CN_MAP.put("03", "三月");
		MM_CN_MAP.put("04", "四月");
		MM_CN_MAP.put("05", "五月");
		MM_CN_MAP.put("06", "六月");
		MM_CN_MAP.put("07", "七月");
		MM_CN_MAP.put("08", "八月");
		MM_CN_MAP.put("09", "九月");
		MM_CN_MAP.put("10", "十月");
		MM_CN_MAP.put("11", "十一月");
		MM_CN_MAP.put("12", "十二月");
		
		MM_CN_MAP.put("1", "一月");
		MM_CN_MAP.put("2", "二月");
		MM_CN_MAP.put("3", "三月");
		MM_CN_MAP.put("4", "四月");
		MM_CN_MAP.put("5", "五月");
		MM_CN_MAP.put("6", "六月");
		MM_CN_MAP.put("7", "七月");
		MM_CN_MAP.put("8", "八月");
		MM_CN_MAP.put("9", "九月");
	}
	
	//返回系统今天日期.
	public static java.util.Date getSystemDate(){
		
		return new java.util.Date();
	}
	
	//返回系统今天日期.
	public static String getSystemDate(int dateType){
		
		// Formats the current moment with the pattern chosen by dateType.
		return getDate(new Date(),dateType);
	}
	
	//返回系统今天年份
	public static String getSystemYear(int yeahType){
		Calendar cal = Calendar.getInstance();
		cal.setTime(getSystemDate());
		// yeahType matters only when it equals YY; any other value, YYYY included, yields all four
		// digits.
		SimpleDateFormat format =new SimpleDateFormat("yyyy");
		String yeah = format.format(cal.getTime());
		// YY keeps the last two of the four year digits.
		if (yeahType==YY){
		 yeah = yeah.substring(2, 4);
		}

		return yeah;
	}
	
	//给日期加上一天,返回加完后的日期.
	public static java.util.Date getNextDate(java.util.Date pDate){
		long time = pDate.getTime();
		// Adds exactly 86,400,000 ms, a fixed 24 hours rather than a calendar day. The int product
		// fits and is widened when it is added to the long.
		time = time + 1000*24*60*60;
		return new java.util.Date(time);		
	}
	
	//给日期减去一天,返回减后的日期.
	public static java.util.Date getPrevDate(java.util.Date pDate){
		long time = pDate.getTime();
		time = time - 1000*24*60*60;
		return new java.util.Date(time);		
	}
	
	//给日期加上几分钟
    public static java.util.Date addMinutes(java.util.Date pDate,long diff){
        long time = pDate.getTime();
        // diff is a long, so the whole product is computed as a long and large minute counts do
        // not overflow int.
        time = time + diff*60*1000;
        return new java.util.Date(time);    
    }
    //给日期加上几s
    public static java.util.Date addSeconds(java.util.Date pDate,long diff){
        long time = pDate.getTime();
        time = time + diff*1000;
        return new java.util.Date(time);    
    }	
    //给日期加上几天
	public static java.util.Date addDays(java.util.Date pDate,int diff){
	    
		long time = pDate.getTime();
		// The 24L forces long arithmetic. With int, diff times 86,400,000 would overflow past
		// about 24 days (2^31 / 86,400,000 ≈ 24.8).
		time = time + diff*24L*60*60*1000;
		return new java.util.Date(time);		
	}
	//给日期加上几个月
	public static java.util.Date addMonths(java.util.Date pDate,int diff){
	    
	    Calendar cal = Calendar.getInstance();  
	   
        cal.setTime(pDate);  
        // Calendar.add clamps the day to the length of the target month, so the 31st plus one
        // month lands on that month's last day when the month is shorter.
        cal.add(Calendar.MONTH, diff);
		return cal.getTime();
	}

	/**
	 * 利用字符串和日期格式类型返回日期,为空或解析失败时返回null.
	 */
	 static public Date getDate(String strDate, int dateType){ 
                    
		Date date = null;
		// Null or empty input gives null without attempting a parse.
		if(StringUtil.isEmpty(strDate)){
			return date;
		}
		try{
			SimpleDateFormat format = getSimpleDateFormat(dateType);
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
			// failing. parse(String) may also stop before the end of the text, which means
			// trailing characters are ignored.
			date = format.parse(strDate);
		}catch (ParseException e){
			date = null;
		}
		
		catch(Exception s){
			date=null;
		}
		return date;
	}
	
	/**
	 * 按日期格式类型返回日期字符串,日期为空时返回空串.
	 */
	 static public String getDate(Date date,int dateType){

        String dateStr="";    
        // A null date gives "" instead of throwing.
        if (date==null)
        {
        	return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        SimpleDateFormat format= getSimpleDateFormat(dateType);
        dateStr= format.format(cal.getTime());
        
        return dateStr;
	}
	
	/**
	 * 利用getDate()返回时,内部调用的方法.
	 */
	private static SimpleDateFormat getSimpleDateFormat(int dateType){

		// A new SimpleDateFormat is built on every call. Instances of that class must not be
		// shared between threads, and nothing here caches them.
		SimpleDateFormat format = null;
		switch(dateType){
		
			case YYYYMM:format = new SimpleDateFormat("yyyyMM"); break;
			case YYYYMM_SLASH:format = new SimpleDateFormat("yyyy/MM"); break;
			case YYYYMM_RAIL:format = new SimpleDateFormat("yyyy-MM"); break;
			case YYYYMMDD:format = new SimpleDateFormat("yyyyMMdd"); break;
			case YYYYMMDD_SLASH:format = new SimpleDateFormat("yyyy/MM/dd");break;	
			case YYYYMMDD_RAIL:format = new SimpleDateFormat("yyyy-MM-dd");break;	
			case YYYYMMDDHHMM:format = new SimpleDateFormat("yyyyMMddHHmm");break;	
			case YYYYMMDDHHMM_SLASH:format = new SimpleDateFormat("yyyy/MM/dd HH:mm");break;	
			case YYYYMMDDHHMM_RAIL:format = new SimpleDateFormat("yyyy-MM-dd HH:mm");break;	
			case YYYYMMDDHHMMSS:format = new SimpleDateFormat("yyyyMMddHHmmss");break;	    	
			case YYYYMMDDHHMMSS_SLASH:format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");break;	
	    	case YYYYMMDDHHMMSS_RAIL:format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");break;
	    	case YYYY	:format = new SimpleDateFormat("yyyy");break;
	    	case YYYYMMDD_NIANYUERI	:format = new SimpleDateFormat("yyyy年M月d日");break;
	    	case YYYYMM_NIANYUERI	:format = new SimpleDateFormat("yyyy年MM月");break;
	    	case MMDD_NIANYUERI	:format = new SimpleDateFormat("M月d日");break;
	    	case YYYYMMDD_NIANYUERI_HHMM	:format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");break;
	    	case HHMM	:format = new SimpleDateFormat("HH:mm");break;
	    	case DD	:format = new SimpleDateFormat("dd");break;	
	    	case MM	:format = new SimpleDateFormat("MM");break;	
			// Unknown codes, YY among them, fall back to "yyyy/MM/dd".
			default:format = new SimpleDateFormat("yyyy/MM/dd");
		}
		return format;
	}

	/**
	 * 编辑更新时间
	 */
	static public String eidtUpadateTime(Date date){
		
		// Builds relative text by comparing the date with now. A date in the current calendar year
		// gets seconds, minutes, hours or days followed by 前 (past) or 后 (future), switching to
		// "M月d日" beyond 30 whole days. A date in any other year gets "yyyy年M月d日".
		String dateStr="";    
        if (date==null)
        {
        	return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
		SimpleDateFormat format =null;
		Calendar now =  Calendar.getInstance();  
		// diff is positive for a past date. Each unit comes from integer division, and the largest
		// unit with a nonzero count wins: 5,400,000 ms (90 minutes) / 3,600,000 = 1, hence "1小时前".
		long diff = now.getTimeInMillis() -cal.getTimeInMillis();  
		
		if (diff>=0){
		   
			// The test compares calendar years, not elapsed time, so a date one day ago that falls
			// in the previous year prints as a full date.
			if( getSystemYear(YYYY).equals(String.valueOf(cal.get(Calendar.YEAR)))){
				
			   // Exactly 30 days still prints as "30天前"; only 31 or more switches to the month-day
			   // form.
			   if (diff/(24 * 60 * 60 * 1000) > 30) {//天数
					
				   format= getSimpleDateFormat(MMDD_NIANYUERI);
				   dateStr= format.format(cal.getTime());
				   
			   } else if ((diff/(24 * 60 * 60 * 1000)) > 0) {//天数
			    
					dateStr=new Long(diff/(24 * 60 * 60 * 1000))+"天前";
			   
			   }else if ((diff/(60 * 60 * 1000)) > 0) {//小时
					
				    dateStr=new Long(diff/(60 * 60 * 1000))+"小时前";
		       }else if ((diff/(60 * 1000))>0) {//分钟
		    	   
		    	   dateStr=new Long(diff/(60*1000))+"分钟前";
					
		       }else {//秒
		    	   
		    	   // A difference under one second yields "0秒前".
		    	   dateStr=new Long(diff/(1000))+"秒前";
				
				}
			
			} else {
				
				
				 format= getSimpleDateFormat(YYYYMMDD_NIANYUERI);
				 dateStr= format.format(cal.getTime());
				
			}
		}else { 
			
			
			if(getSystemYear(YYYY).equals(String.valueOf(cal.get(Calendar.YEAR)))){
				
				// The future branch mirrors the past one on -diff, so the same thresholds apply
				// and the suffix is 后.
				if ((-diff/(24 * 60 * 60 * 1000)) > 30) {//天数
					
					   format= getSimpleDateFormat(MMDD_NIANYUERI);
					   dateStr= format.format(cal.getTime());
					   
				   } else if ((-diff/(24 * 60 * 60 * 1000)) > 0) {//天数
				    
						dateStr= new Long(-diff/(24 * 60 * 60 * 1000)) + "天后";
				   
				   }else if ((-diff/(60 * 60 * 1000)) > 0) {//小时
						
					    dateStr= new Long(-diff/(60 * 60 * 1000)) + "小时后";
			       }else if ((-diff/(60 * 1000))>0) {//分钟
			    	   
			    	   dateStr= new Long(-diff/(60 * 1000)) + "分钟后";
						
			       }else {//秒
			    	   
			    	   dateStr= new Long(-diff/1000) + "秒后";
					
					}
				   
				
			
			} else {
				format= getSimpleDateFormat(YYYYMMDD_NIANYUERI);
				dateStr= format.format(cal.getTime());
				
			}
		}
		
		 return dateStr;
	}
	
	/**
	 * 两个日期比较,返回相差天数
	 */
	public static long subDate(Date date1,Date date2)
	{
		// Integer division truncates toward zero: 36 hours apart gives 1 and -36 hours gives -1.
		// The result is positive when date1 is later.
		return (date1.getTime()-date2.getTime())/(24*60*60*1000);
	}
	
	/**
	 * 今日开始日期
	 */
	public static Date startTime(Date date)
	{
		if(date==null) return null;
		String nowDate  = getDate(date, DateUtil.YYYYMMDD);
		// Rebuilds the date as yyyyMMdd plus "000000" and reparses it. This drops the time of day
		// and gives midnight in the default time zone.
		String nowTime = nowDate +"000000";
		return getDate(nowTime,DateUtil.YYYYMMDDHHMMSS);
	}
	
	/**
	 * 今日结束日期
	 */
	public static Date endTime(Date date)
	{
		if(date==null) return null;
		String nowDate  = getDate(date, DateUtil.YYYYMMDD);
		// Same route with "235959", so the result is 23:59:59 with zero milliseconds.
		String nowTime = nowDate +"235959";
		return getDate(nowTime,DateUtil.YYYYMMDDHHMMSS);
	}
	/**
	 * 根据时间返回年份
	 */
	public static Integer getYear(Date date)
	{
		// Null in, null out; otherwise the year comes from a calendar in the default time zone.
		if(date!=null)
		{
	        Calendar ca = Calendar.getInstance();
	        ca.setTime(date);
	        //得到该日期的年份
	        return ca.get(Calendar.YEAR);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 取上个月
	 */
	public static String getPreMonth(Date date,int dateType)
	{
		String month = DateUtil.getDate(date, DateUtil.YYYYMM);
		// Moves to the 1st of the month before subtracting, so the day is never clamped: the 31st
		// of March becomes March 1 and then February 1, which is formatted with dateType.
		Date newDate = getDate(month+"01",DateUtil.YYYYMMDD);
		newDate = addMonths(newDate, -1);
		
		
		return DateUtil.getDate(newDate, dateType);
	}
}
