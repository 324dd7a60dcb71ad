/*
 * Serves receivable forecasts, bad debts, overdue receivables, AR notes, CC mail settings and user
 * changes by passing each query or update to the injected CustArForcastDao, and writes two of
 * these result sets into Excel workbooks. Both export methods fill the first sheet of a workbook
 * that already holds a header in row 0 and a styled sample row 1. They read the cell styles from
 * row 1 before replacing it with data rows from row 1 down. The forecast export also relabels its
 * five weekly columns from the query date through weeklyNames, and a user change is added only
 * when the DAO finds no existing match.
 */
package com.braverel.erpsupport.service.impl;

import com.braverel.db.po.TUser;
import com.braverel.erpsupport.dao.CustArForcastDao;
import com.braverel.erpsupport.model.po.Baddebt;
import com.braverel.erpsupport.model.po.BizADERPUserChange;
import com.braverel.erpsupport.model.po.CustARCCMail;
import com.braverel.erpsupport.model.po.CustARNote;
import com.braverel.erpsupport.model.po.CustArForcast;
import com.braverel.erpsupport.model.po.CustOverAR;
import com.braverel.erpsupport.model.po.CustOverARResult;
import com.braverel.erpsupport.service.ICustArForcastService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class CustArForcastServiceImpl implements ICustArForcastService{

	/**
	 * Set through setCustArForcastDao before use; the service keeps no other state.
	 */
	private CustArForcastDao custArForcastDao;

	public void setCustArForcastDao(CustArForcastDao custArForcastDao) {
		this.custArForcastDao = custArForcastDao;
	}
	
	public List<CustArForcast> findForcast(CustArForcast custArForcast, TUser user,
			int pageNo, int pageSize) throws Exception {
		return custArForcastDao.findForcast(custArForcast, pageNo, pageSize);
	}

	/**
	 * Writes the whole forecast result into sheet 0, one record per row, in columns 0 to 18 in a
	 * fixed order. The sheet must already have header cells in row 0 and styled sample cells in
	 * row 1.
	 */
	public void export(CustArForcast custArForcast, HSSFWorkbook wb) throws Exception {
		HSSFSheet sheet = wb.getSheetAt(0);
		
		// When a query date is given, header cells 10 to 14 are overwritten with that month's week
		// ranges, styled like header cell 9; otherwise the template's own headings stay.
		if (!StringUtil.isEmpty(custArForcast.getQueryDate())) {
			String[]  weeklyNames=new String[5];
			weeklyNames=weeklyNames(custArForcast.getQueryDate());
			HSSFCellStyle hsl = sheet.getRow(0).getCell(9).getCellStyle();
			
			HSSFRow row = sheet.getRow(0);
			
			for (int i = 0; i < 5; i++) {
				ExportExcelUtil.createCell(row, 10 + i, weeklyNames[i], hsl);
			}
		}
		
		// The styles are captured before the loop because createRow(1) below replaces the sample
		// row and its cells.
		HSSFCellStyle sdate = sheet.getRow(1).getCell(0).getCellStyle();
		HSSFCellStyle sm = sheet.getRow(1).getCell(1).getCellStyle();
		HSSFCellStyle sl = sheet.getRow(1).getCell(2).getCellStyle();
		HSSFCellStyle snum = sheet.getRow(1).getCell(9).getCellStyle();
		
		// Runs the same query as findForcast, but with -1 for both page arguments instead of a
		// page number and size.
		List<CustArForcast> list = custArForcastDao.findForcast(custArForcast, -1, -1);
		
		for (int i = 0; i < list.size(); i ++) {
			CustArForcast f = list.get(i);
			HSSFRow row = sheet.createRow(i + 1);
			
			ExportExcelUtil.createCell(row, 0, dateChange(f.getQueryDate()), sdate);
			ExportExcelUtil.createCell(row, 1, f.getBu(), sm);
			ExportExcelUtil.createCell(row, 2, f.getCustCode(), sl);
			ExportExcelUtil.createCell(row, 3, f.getCustName(), sl);
			
			ExportExcelUtil.createCell(row, 4, f.getPaymentType(), sl);
			ExportExcelUtil.createCell(row, 5, f.getRealPayCond(), sl);
			
			ExportExcelUtil.createCell(row, 6, f.getAdUserId(), sl);
			ExportExcelUtil.createCell(row, 7, f.getAdUserName(), sm);
			
			ExportExcelUtil.createCell(row, 8, f.getCurrency(), sm);
			// A null amount becomes an empty text cell that still uses the number style, so the
			// column keeps its formatting; otherwise doubleValue is written as a number. Columns
			// 10 to 17 follow the same pattern.
			if(f.getAmoutOver()==null){
				ExportExcelUtil.createCell(row, 9, "", snum);
			}else{	
				ExportExcelUtil.createCell(row, 9, f.getAmoutOver().doubleValue(), snum);
			}
			if(f.getWeekAmout1()==null){
			
				ExportExcelUtil.createCell(row, 10, "", snum);
				
			}else{	
				ExportExcelUtil.createCell(row, 10, f.getWeekAmout1().doubleValue(),
						snum);
			}
			if(f.getWeekAmout2()==null){
				ExportExcelUtil.createCell(row, 11, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 11, f.getWeekAmout2().doubleValue(),
						snum);
			}
			if(f.getWeekAmout3()==null){
				ExportExcelUtil.createCell(row, 12, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 12, f.getWeekAmout3().doubleValue(),
						snum);
			}
			if(f.getWeekAmout4()==null){
			ExportExcelUtil.createCell(row, 13, "", snum);
		}else{				
				ExportExcelUtil.createCell(row, 13, f.getWeekAmout4().doubleValue(),
						snum);
			}
			if(f.getWeekAmout5()==null){
				ExportExcelUtil.createCell(row, 14, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 14, f.getWeekAmout5().doubleValue(),
						snum);
			}
			if(f.getForcastARAmout()==null){
				ExportExcelUtil.createCell(row, 15, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 15, f.getForcastARAmout().doubleValue(),
						snum);
			}
			if(f.getRealARBackAmout()==null){
				ExportExcelUtil.createCell(row, 16, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 16, f.getRealARBackAmout().doubleValue(),
						snum);
			}
			if(f.getDivergenceAr()==null){
				ExportExcelUtil.createCell(row, 17, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 17, f.getDivergenceAr().doubleValue(), 
					snum);
			}
			// The back rate is written as text with a percent sign appended, e.g. 85.5 becomes
			// "85.5%", so this column is not numeric in the sheet.
			if(f.getBackRate()==null){
				ExportExcelUtil.createCell(row, 18, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 18, f.getBackRate()
					+ "%", 
					snum);
			}
		}
	}
	
	/**
	 * Builds five labels such as "3.1-3.5" for the Monday-to-Sunday weeks of the query date's
	 * month. The first week ends on the first Sunday: if day 1 is a Wednesday (index 3) it ends on
	 * 8 - 3 = 5. Each later week then runs seven days, 6-12, 13-19, 20-26. The label at position
	 * weekNum - 1 ends on the month's last day instead, so a 31-day month gives 27-31 there.
	 */
	public  String[] weeklyNames(String queryDate){
		Date inputDate = DateUtil.getDate(queryDate, 4);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(inputDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        // Read while the calendar still holds the query date, so this is that month's length, e.g.
        // 28, 30 or 31.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDay = calendar.getMinimum(Calendar.DAY_OF_MONTH);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Taken after Monday is set as the week start, so weekNum counts weeks beginning on Monday
        // that the month touches.
        int weekNum = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
	
        // Rebuilds the first of the month as an unpadded "year-month-1" string and parses it with
        // format 6 to learn its weekday.
        String MonthFirstDay = year+"-"+month+"-"+firstDay;
        Date firstDate = DateUtil.getDate(MonthFirstDay, 6);
        calendar.setTime(firstDate);
        // DAY_OF_WEEK runs from Sunday=1, so this gives Monday=1, Wednesday=3, Saturday=6 and Sunday=7.
        int firstDateWeekIndex = (calendar.get(Calendar.DAY_OF_WEEK)+5)%7+1;
		String[] weeklyNames=new String[5];
		int weekStart = firstDay;
		int WeekIndex = firstDateWeekIndex;
		// Starting at 8 makes the first label end at 8 minus the first day's index; a month
		// starting on Sunday (index 7) gets a one-day first week, 1-1.
		int weekEnd = 8;
		for(int i=0;i<5 ;i++){
			weeklyNames[i]=month+"."+weekStart+"-"+month+"."+(weekEnd-WeekIndex );
			if(i==weekNum-1){
				weeklyNames[i]=month+"."+weekStart+"-"+month+"."+lastDay;
			}
			// The next week starts the day after the current Sunday; from then on WeekIndex is 1,
			// so each week spans start to start + 6.
			weekStart = weekStart+8-WeekIndex ;
			weekEnd = weekStart + 7 ;
			WeekIndex=1;
		}
		return weeklyNames;
	}
	
	/**
	 * Parses the string with DateUtil format 4 and formats it again with format 6; export uses it
	 * for column 0.
	 */
	public String dateChange(String strDate) throws Exception {
		Date date = DateUtil.getDate(strDate, 4);
		return DateUtil.getDate(date, 6);
	}

	public int countBaddebt(Baddebt baddebt) throws Exception {
		return custArForcastDao.countBaddebt(baddebt);
	}

	public List<Baddebt> findBaddebt(Baddebt baddebt, int pageNo, int pageSize) throws Exception {
		return custArForcastDao.queryBaddebt(baddebt, pageNo, pageSize);
	}

	public void addBaddebt(Baddebt baddebt) throws Exception {
		custArForcastDao.saveBaddebt(baddebt);
	}

	public void delBaddebt(Baddebt baddebt) throws Exception {
		custArForcastDao.delBaddebt(baddebt);
	}

	public int countCustOverAR(CustOverAR custOverAR) throws Exception {
		return custArForcastDao.countCustOverAR(custOverAR);
	}

	public List<CustOverAR> findCustOverAR(CustOverAR custOverAR, int pageNo, int pageSize) throws Exception {
		return custArForcastDao.queryCustOverAR(custOverAR, pageNo, pageSize);
	}

	public CustOverAR sumCustOverAR(CustOverAR custOverAR) throws Exception {
		return custArForcastDao.sumCustOverAR(custOverAR);
	}

	public int countCustARNote(CustARNote custARNote) throws Exception {
		return custArForcastDao.countCustARNote(custARNote);
	}

	public List<CustARNote> findCustARNote(CustARNote custARNote, int pageNo, int pageSize) throws Exception {
		return custArForcastDao.findCustARNote(custARNote, pageNo, pageSize);
	}

	public void addCustARNote(CustARNote custARNote) throws Exception {
		custArForcastDao.addCustARNote(custARNote);
	}

	public void updateCustARNote(CustARNote custARNote) throws Exception {
		custArForcastDao.updateCustARNote(custARNote);
	}

	public int countCustOverARResult(CustOverARResult custOverARResult) throws Exception {
		return custArForcastDao.countCustOverARResult(custOverARResult);
	}

	public List<CustOverARResult> findCustOverARResult(CustOverARResult custOverARResult, int pageNo, int pageSize) throws Exception {
		return custArForcastDao.findCustOverARResult(custOverARResult, pageNo, pageSize);
	}

	/**
	 * Writes every overdue result into sheet 0 from row 1, in columns 0 to 14. It first takes the
	 * date style from sample cell 11 and the number style from sample cell 7, before row 1 is
	 * replaced.
	 */
	public void exportCustOverARResult(CustOverARResult custOverARResult, HSSFWorkbook wb) throws Exception {
		HSSFSheet sheet = wb.getSheetAt(0);
		
		HSSFCellStyle sdate = sheet.getRow(1).getCell(11).getCellStyle();
		HSSFCellStyle sm = sheet.getRow(1).getCell(1).getCellStyle();
		HSSFCellStyle sl = sheet.getRow(1).getCell(2).getCellStyle();
		HSSFCellStyle snum = sheet.getRow(1).getCell(7).getCellStyle();
		
		List<CustOverARResult> list = custArForcastDao.findCustOverARResult(custOverARResult, -1, -1);
		
		for (int i = 0; i < list.size(); i ++) {
			CustOverARResult f = list.get(i);
			HSSFRow row = sheet.createRow(i + 1);
			
			ExportExcelUtil.createCell(row, 0, f.getInputDate(), sdate);
			ExportExcelUtil.createCell(row, 1, f.getBu(), sm);
			ExportExcelUtil.createCell(row, 2, f.getCusCode(), sl);
			ExportExcelUtil.createCell(row, 3, f.getCusName(), sl);
			
			ExportExcelUtil.createCell(row, 4, f.getDeptName(), sl);
			ExportExcelUtil.createCell(row, 5, f.getSalesName(), sl);
			
			ExportExcelUtil.createCell(row, 6, f.getExchName(), sl);
			// Null amounts, here and below, become empty cells in the number style; other amounts
			// are written as doubles.
			if(f.getIsum()==null){
				ExportExcelUtil.createCell(row, 7, "", snum);
			}else{
				ExportExcelUtil.createCell(row, 7, f.getIsum().doubleValue(), snum);
			}
			if(f.getOverAmount()==null){
			
				ExportExcelUtil.createCell(row, 8, "", snum);
				
			}else{	
				ExportExcelUtil.createCell(row, 8, f.getOverAmount().doubleValue(),
						snum);
			}
			if(f.getArForMonth()==null){
				ExportExcelUtil.createCell(row, 9, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 9, f.getArForMonth().doubleValue(),
						snum);
			}
			if(f.getArBackForMonth()==null){
				ExportExcelUtil.createCell(row, 10, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 10, f.getArBackForMonth().doubleValue(),
						snum);
			}
			// A missing earliest overdue date is written as an empty cell in the text style, and a
			// present one in the date style.
			if(f.getOverMinDate()==null){
				ExportExcelUtil.createCell(row, 11, "", sl);
			}else{				
				ExportExcelUtil.createCell(row, 11, f.getOverMinDate(),
						sdate);
			}
			ExportExcelUtil.createCell(row, 12, f.getPayCond(), sl);
			if(f.getCreditLimit()==null){
				ExportExcelUtil.createCell(row, 13, "", snum);
			}else{				
				ExportExcelUtil.createCell(row, 13, f.getCreditLimit().doubleValue(),
						snum);
			}
			
			
			ExportExcelUtil.createCell(row, 14, f.getRealPayCond(), sl);
		}
	}
	
	public void addCustARCCMail(CustARCCMail custARCCMail) throws Exception {
		custArForcastDao.addCustARCCMail(custARCCMail);
	}
	
	public void updateCustARCCMail(CustARCCMail custARCCMail) throws Exception {
		custArForcastDao.updateCustARCCMail(custARCCMail);
	}
	
	public int countCustARCCMail(CustARCCMail custARCCMail) throws Exception {
		return custArForcastDao.countCustARCCMail(custARCCMail);
	}
	
	public List<CustARCCMail> findCustARCCMail(CustARCCMail custARCCMail, int pageNo, int pageSize) throws Exception {
		return custArForcastDao.findCustARCCMail(custARCCMail, pageNo, pageSize);
	}
	
	public int countCustARUserChange(BizADERPUserChange userChange) throws Exception {
		return custArForcastDao.countCustARUserChange(userChange);
	}

	public List<BizADERPUserChange> findCustARUserChange(BizADERPUserChange userChange, int pageNo, int pageSize) throws Exception {
		return custArForcastDao.findCustARUserChange(userChange, pageNo, pageSize);
	}

	/**
	 * Adds the change only when checkUserChange reports no match (null or 0). A repeated call with
	 * matching data does nothing and raises no error.
	 */
	public void addCustARUserChange(BizADERPUserChange userChange) throws Exception {
		Integer num = custArForcastDao.checkUserChange(userChange);
		
		if(num==null || num==0){
			custArForcastDao.addCustARUserChange(userChange);
		}
	}

	public void updateCustARUserChange(BizADERPUserChange userChange) throws Exception {
		custArForcastDao.updateCustARUserChange(userChange);
	}
}
