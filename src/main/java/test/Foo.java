/*
 * Holds calendar helpers and a spreadsheet image demo run by hand. weeklyNames splits the month of
 * a given date into Monday-started week labels; isNoticeTime decides whether a date is a notice
 * day for a 7-, 14-, 21- or 30-day cycle, using weekSerial to count weeks between two dates.
 * createPic reads a PNG from a template folder and writes it into a new xls file there. main only
 * computes week labels for one fixed date and discards them.
 */
package test;

import com.braverel.share.util.DateUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class Foo {
	
	private static final Logger log = Logger.getLogger(Foo.class);

	public static void main(String[] args) throws Exception {
		new Foo().weeklyNames("20130530");
	}

	public String[] weeklyNames(String queryDate) {
		// The second DateUtil argument selects the date pattern used to parse the text.
		Date inputDate = DateUtil.getDate(queryDate, 4);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(inputDate);

		// 取得输入日期的年份
		int year = calendar.get(Calendar.YEAR);

		// 取得输入日期的月份（以0开始，故加1）
		int month = calendar.get(Calendar.MONTH) + 1;

		// 取得该月最后一天
		int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 取得该月第一天
		int firstDay = calendar.getMinimum(Calendar.DAY_OF_MONTH);

		// 取得该月有几周
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		// Set to Monday before counting, so the week count and the labels below both treat Monday
		// as a week's first day.
		int weekNum = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);

		String MonthFirstDay = year + "-" + month + "-" + firstDay;// 该月第一天
		Date firstDate = DateUtil.getDate(MonthFirstDay, 6);
		calendar.setTime(firstDate);

		// 该月第一天是一周中的第几天（周一为1，周日为7）
		int firstDateWeekIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;

		String MonthLastDay = year + "-" + month + "-" + lastDay;// 该月最后一天

		// The array has one entry per week of the month.
		String[] weeklyNames = new String[weekNum];

		int weekStart = firstDay;
		int WeekIndex = firstDateWeekIndex;
		// Only the first week uses 8 - WeekIndex as its end; afterwards weekEnd - 1 is weekStart +
		// 6, a full week.
		int weekEnd = 8;
		// For May 2013, which starts on a Wednesday, this yields "5.1-5.5", "5.6-5.12",
		// "5.13-5.19", "5.20-5.26" and, since the last label is forced to end at lastDay,
		// "5.27-5.31".
		for (int i = 0; i < weekNum; i++) {
			weeklyNames[i] = month + "." + weekStart + "-" + month + "."
					+ (weekEnd - WeekIndex);
			if (i == weekNum - 1) {
				weeklyNames[i] = month + "." + weekStart + "-" + month + "."
						+ lastDay;
			}

			weekStart += (8 - WeekIndex);
			weekEnd = weekStart + 7;
			WeekIndex = 1;
		}

		return weeklyNames;
	}

	/**
	 * 判断当前时间是否通知时间.
	 * 
	 * @param createDate
	 * @param noticeCaycle
	 * @param noticeDay
	 * @param cDate
	 * @return
	 */
	public boolean isNoticeTime(Date createDate, Integer noticeCaycle,
			Integer noticeDay, Date cDate) {
		boolean flag = false;
		Calendar c = Calendar.getInstance();
		c.setTime(createDate);
		int createWeek = weekSerial(createDate); // 新建日期所在周的序号
		c.setTime(cDate);
		int lastDay = c.getActualMaximum(Calendar.DATE);
		int newDay = c.get(Calendar.DATE);// 该月第几天
		int nowWeekDay = c.get(Calendar.DAY_OF_WEEK) - 1;// 当前是周几
		int nowWeek = weekSerial(cDate);// 当前日期所在周的序号
		// noticeCaycle and noticeDay are unboxed here, so a null value throws
		// NullPointerException; noticeDay counts Sunday as 0 and Saturday as 6, matching
		// nowWeekDay.
		if (noticeCaycle == 7) {
			// 每周
			if (noticeDay == nowWeekDay)
				return true;
		} else if (noticeCaycle == 14) {
			// 每两周
			if (Math.abs(nowWeek - createWeek) % 2 == 0 && noticeDay == nowWeekDay) {
				return true;
			}
		} else if (noticeCaycle == 21) {
			// 三周
			if (Math.abs(nowWeek - createWeek) % 3 == 0 && noticeDay == nowWeekDay) {
				return true;
			}
		} else if (noticeCaycle == 30) {
			// 按月计算
			if (noticeDay == newDay)
				return true;
			// Lets a notice day past the month's end fire on the last day, so day 31 fires on the
			// 30th of a 30-day month.
			if (newDay== lastDay && noticeDay>lastDay)
				return true;
		}
		return false;

	}

	/**
	 * Moves the date to the first day of its week at noon, converts it to local-time milliseconds,
	 * and counts whole weeks since the epoch, so all days of one week share a serial and
	 * consecutive weeks differ by one.
	 */
	private static int weekSerial(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
		c.set(Calendar.HOUR_OF_DAY, 12);
		long localMillis = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET)
				+ c.get(Calendar.DST_OFFSET);
		return (int) (localMillis / (7L * 24 * 60 * 60 * 1000));
	}
	
	public static void createPic() throws IOException{
		FileOutputStream fileOut = null;
		BufferedImage bufferImg = null;
		try {
			ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
			String templatePath = "D:/user/workspace/project/src/main/webapp/WEB-INF/files/template";
			// 先把读进来的图片放到一个ByteArrayOutputStream中，以便产生ByteArray
			bufferImg = ImageIO.read(new File(templatePath+"/braverelStamp.png"));
			ImageIO.write(bufferImg, "png", byteArrayOut);

			HSSFWorkbook wb = new HSSFWorkbook();
			HSSFSheet sheet1 = wb.createSheet("pic");
			HSSFPatriarch patriarch = sheet1.createDrawingPatriarch();
			// The first four values are offsets inside the start and end cells; the picture spans
			// column 1, row 1 to column 10, row 20.
			HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 512, 255,
					(short) 1, 1, (short) 10, 20); // 图片所占的单元格范围
			patriarch.createPicture(anchor,
					wb.addPicture(byteArrayOut.toByteArray(), HSSFWorkbook.PICTURE_TYPE_PNG));

			fileOut = new FileOutputStream(templatePath+"/testATMEL2.xls");
			wb.write(fileOut);
			fileOut.close();
		} catch (IOException io) {
			io.printStackTrace();
		}finally{
			if(fileOut != null){
				try {
					fileOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
