package com.braverel.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;

/**
 * Date, number and request helpers shared by the whole program. Date results are
 * java.util.Date in the server's time zone; "first day" results are at 00:00:00.000.
 */
public class CommonUtil {

	private static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final String DATE_DIGITS_FORMAT = "yyyyMMdd";
	private static final String TIME_DIGITS_FORMAT = "yyyyMMddHHmmss";

	private static final Random RANDOM = new Random();

	private CommonUtil() {}

	/* ---------------------------------------------------------------- formatting */

	/**
	 * The date as yyyy-MM-dd; null gives null.
	 */
	public static String getDateString(Date date) {
		return getDateString(date, DATE_FORMAT);
	}

	/**
	 * The date in the given SimpleDateFormat pattern; a null date gives null.
	 */
	public static String getDateString(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		// A new SimpleDateFormat on each call, because the class is not thread-safe and these
		// helpers are shared.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Month and day of the date as MM-dd, e.g. "03-12"; null gives null.
	 */
	public static String getDateMDString(Date date) {
		return getDateString(date, "MM-dd");
	}

	/**
	 * Today as yyyyMMdd, e.g. "20240312" (SerialServiceImpl builds serial numbers from it).
	 */
	public static String getNowDate() {
		return getDateString(new Date(), DATE_DIGITS_FORMAT);
	}

	/**
	 * Now in the given SimpleDateFormat pattern.
	 */
	public static String getNowDate(String pattern) {
		return getDateString(new Date(), pattern);
	}

	/**
	 * Now as yyyyMMddHHmmss, e.g. "20240312153005", used for file names and serial numbers.
	 */
	public static String getNowTime() {
		return getDateString(new Date(), TIME_DIGITS_FORMAT);
	}

	/**
	 * A string for unique file names: now as yyyyMMddHHmmssSSS followed by four random digits.
	 */
	public static String getRandomNumber() {
		int random;
		// Two calls in the same millisecond differ only by these four digits, a 1 in 10000 chance
		// of the same name.
		synchronized (RANDOM) {
			random = RANDOM.nextInt(10000);
		}
		return getDateString(new Date(), "yyyyMMddHHmmssSSS") + String.format("%04d", random);
	}

	/* ---------------------------------------------------------------- parsing and comparing */

	/**
	 * Parses yyyy-MM-dd (the form getDateString writes), also accepting a following time of
	 * day, and yyyy/MM/dd. Null, blank or unreadable text gives null.
	 */
	public static Date getDateByString(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		String value = text.trim();
		// Longest patterns come first. parse(String) ignores text after a full match, so
		// "yyyy-MM-dd" tried first would accept "2024-03-12 15:30" and drop the time.
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", DATE_FORMAT, "yyyy/MM/dd" };
		for (String pattern : patterns) {
			Date date = parse(value, pattern);
			if (date != null) {
				return date;
			}
		}
		return null;
	}

	/**
	 * Compares two date-time strings of the same kind as the dates they stand for: negative when
	 * the first is earlier, 0 when equal, positive when later. Both may be yyyyMMddHHmmss,
	 * yyyyMMdd, yyyy-MM-dd HH:mm:ss or yyyy-MM-dd. A first value that cannot be read counts as
	 * earlier (-1), a second one that cannot be read as later (1).
	 */
	public static int compareDateString(String first, String second) {
		Date a = parseAny(first);
		Date b = parseAny(second);
		// When both values are unreadable the result is -1 whichever way round they are passed.
		if (a == null) {
			return -1;
		}
		if (b == null) {
			return 1;
		}
		return a.compareTo(b);
	}

	/**
	 * True when both dates are given and fall on different calendar days (CostDailyCRM: the CRM
	 * record was created on another day than the call it reports).
	 */
	public static boolean getDiffDate(Date first, Date second) {
		if (first == null || second == null) {
			return false;
		}
		// Compares midnight of each day in the server zone, so 23:59 and 00:01 the next morning
		// count as different days.
		return !getZeroDayByDate(first).equals(getZeroDayByDate(second));
	}

	/* ---------------------------------------------------------------- date arithmetic */

	/**
	 * The date moved by the given number of calendar days (negative goes back); null gives
	 * null. The search DAOs use getDateByCon(endDate, 1) as an exclusive upper bound.
	 */
	public static Date getDateByCon(Date date, int days) {
		// Calendar.add keeps the time of day and crosses month ends: Jan 31 plus 1 gives Feb 1.
		return add(date, Calendar.DAY_OF_MONTH, days);
	}

	/**
	 * The date moved by the given number of seconds; null gives null.
	 */
	public static Date getDateBySecond(Date date, int seconds) {
		return add(date, Calendar.SECOND, seconds);
	}

	/**
	 * The date moved by the given number of minutes, as signed (callers pass a negative count to
	 * go back); null gives null.
	 */
	public static Date getDateBySubMinute(Date date, int minutes) {
		return add(date, Calendar.MINUTE, minutes);
	}

	/**
	 * The start (00:00:00.000) of the date's day; null gives null.
	 */
	public static Date getZeroDayByDate(Date date) {
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		clearTime(cal);
		return cal.getTime();
	}

	/**
	 * The first day of the month that lies the given number of months from the date's month:
	 * 0 gives the date's own month, 1 the next, -1 the one before.
	 */
	public static Date getFirstDayForOther(Date date, int months) {
		Calendar cal = Calendar.getInstance();
		// A null date means now, the time Calendar.getInstance starts from.
		if (date != null) {
			cal.setTime(date);
		}
		cal.set(Calendar.DAY_OF_MONTH, 1);
		clearTime(cal);
		// e.g. 2024-03-12 with -1 gives 2024-02-01 00:00; with 10 it gives 2025-01-01.
		cal.add(Calendar.MONTH, months);
		return cal.getTime();
	}

	/**
	 * The first day of the current month.
	 */
	public static Date getFirstDayForMonth() {
		return getFirstDayForOther(new Date(), 0);
	}

	/**
	 * The first day of next month.
	 */
	public static Date getNextMonthFirstDay() {
		return getFirstDayForOther(new Date(), 1);
	}

	/**
	 * The last day of the current month, at 00:00.
	 */
	public static Date getLastDayForMonth() {
		return getDateByCon(getNextMonthFirstDay(), -1);
	}

	/**
	 * The first day of the given month (1 to 12) of the current year.
	 */
	public static Date getDateForMonth(int month) {
		Calendar cal = Calendar.getInstance();
		return getFirstDayByYearAndMonth(cal.get(Calendar.YEAR), month);
	}

	/**
	 * The first day of the given year and month (1 to 12).
	 */
	public static Date getFirstDayByYearAndMonth(Integer year, Integer month) {
		Calendar cal = Calendar.getInstance();
		// clear() drops the current time of day. Without it, set(y, m, d) would keep the current
		// hour, minute and milliseconds.
		cal.clear();
		// Month is 1-based here and Calendar's is 0-based. The lenient calendar rolls over, so
		// (2024, 13) gives 2025-01-01. A null year or month throws NullPointerException.
		cal.set(year.intValue(), month.intValue() - 1, 1);
		return cal.getTime();
	}

	/**
	 * The first day of the month after the given year and month (1 to 12).
	 */
	public static Date getNextMonthFirstDayByYearAndMonth(Integer year, Integer month) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(getFirstDayByYearAndMonth(year, month));
		// December rolls into January: (2024, 12) gives 2025-01-01.
		cal.add(Calendar.MONTH, 1);
		return cal.getTime();
	}

	/**
	 * The year of the date, e.g. 2024.
	 */
	public static int getYearByDate(Date date) {
		return field(date, Calendar.YEAR);
	}

	/**
	 * The month of the date, 1 to 12.
	 */
	public static int getMonthByDate(Date date) {
		// Calendar.MONTH counts from 0, hence the +1.
		return field(date, Calendar.MONTH) + 1;
	}

	/**
	 * The day of the month of the date, 1 to 31.
	 */
	public static int getDayByDate(Date date) {
		return field(date, Calendar.DAY_OF_MONTH);
	}

	/* ---------------------------------------------------------------- other */

	/**
	 * The value rounded half-up to the given number of decimals, e.g. (1.23456789, 6) gives
	 * 1.234568.
	 */
	public static double round(double value, int scale) {
		// The decimal text keeps round(1.005, 2) at 1.01. new BigDecimal(1.005) would give 1.00.
		// NaN throws NumberFormatException.
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Password rule for VIP users: 6 to 20 characters, printable ASCII without spaces.
	 */
	public static boolean checkPassword(String password) {
		if (password == null || password.length() < 6 || password.length() > 20) {
			return false;
		}
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			// Rejects the space, control characters and everything above '~', including non-ASCII
			// letters.
			if (c <= ' ' || c > '~') {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when the extension is one of the allowed types, ignoring case and surrounding spaces.
	 */
	public static boolean enableUploadFileType(String[] fileTypes, String extension) {
		if (fileTypes == null || extension == null) {
			return false;
		}
		String ext = extension.trim();
		for (String type : fileTypes) {
			if (type != null && type.trim().equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The client's address: the first entry of X-Forwarded-For when a proxy set it, else the
	 * usual proxy headers, else the connection's remote address.
	 */
	public static String getRequestIP(HttpServletRequest request) {
		if (request == null) {
			return null;
		}
		String[] headers = { "X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP" };
		for (String header : headers) {
			String ip = request.getHeader(header);
			// "unknown" is what some proxies write when they lack the address, so the next header
			// is tried.
			if (ip != null && ip.trim().length() > 0 && !"unknown".equalsIgnoreCase(ip.trim())) {
				int comma = ip.indexOf(',');
				// Of "a, b, c" only "a" is returned.
				return (comma >= 0 ? ip.substring(0, comma) : ip).trim();
			}
		}
		return request.getRemoteAddr();
	}

	/**
	 * True when the program runs on Linux (the production servers).
	 */
	public static boolean isLinux() {
		String os = System.getProperty("os.name");
		return os != null && os.toLowerCase().indexOf("linux") >= 0;
	}

	/**
	 * A new empty ArrayList typed by the assignment.
	 */
	public static <T> List<T> newArrayList() {
		return new ArrayList<T>();
	}

	/* ---------------------------------------------------------------- internals */

	private static Date add(Date date, int field, int amount) {
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(field, amount);
		return cal.getTime();
	}

	private static int field(Date date, int field) {
		// Unlike the other helpers, a null date is not accepted here. setTime throws
		// NullPointerException.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(field);
	}

	private static void clearTime(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	private static Date parse(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Non-lenient, so "2024-02-30" or month 13 fails instead of rolling into the next month.
		format.setLenient(false);
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	private static Date parseAny(String text) {
		if (text == null) {
			return null;
		}
		String value = text.trim();
		// The digit-only forms have no separators, so the length decides the pattern. Otherwise
		// "yyyyMMdd" would read the front of 14 digits and lose the time.
		if (value.matches("\\d{14}")) {
			return parse(value, TIME_DIGITS_FORMAT);
		}
		if (value.matches("\\d{8}")) {
			return parse(value, DATE_DIGITS_FORMAT);
		}
		// The date-time pattern goes first. "yyyy-MM-dd" alone would accept the same text and drop
		// the time.
		Date date = parse(value, "yyyy-MM-dd HH:mm:ss");
		return date != null ? date : parse(value, DATE_FORMAT);
	}
}
