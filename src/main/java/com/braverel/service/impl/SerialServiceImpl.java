/*
 * Issues serial numbers per type code, backed by SerialDao, which setSerialDao must inject before
 * any call. Each saveAndfindSerial reads the highest stored record for the type and compares its
 * date with today. A missing record or an older date gives a fresh serial ending in 0001, and a
 * same-day record is incremented. The new record is saved and its serial returned.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.SerialDao;
import com.braverel.db.po.TSerial;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

public class SerialServiceImpl implements ISerialService {
	private SerialDao serialDao;

	public void setSerialDao(SerialDao serialDao) {
		this.serialDao = serialDao;
	}

	/**
	 * Delegates with allDate false, so fresh serials use the date without its first three
	 * characters.
	 */
	public String saveAndfindSerial(String typeCode) throws Exception {
		return saveAndfindSerial(typeCode, false);
	}

	public String saveAndfindSerial(String typeCode, boolean allDate)
			throws Exception {
		TSerial serial = serialDao.findMaxByType(typeCode);// 以前的采购流水号
		String nowDate = CommonUtil.getNowDate();// 当前日期
		if (serial == null) {// 以前无流水号
			serial = new TSerial();
			serial.setDate(nowDate);
			serial.setSerial(serialGenerator(nowDate, allDate));
			serial.setType(typeCode);
			serialDao.saveOrUpdate(serial);
			return serial.getSerial();
		}
		// A serial stored today is incremented and saved as a new record; one from another date
		// makes the method delete the type's records and restart at 0001.
		if (nowDate.equals(serial.getDate())) {// 有当天采购编号
			TSerial _serial = new TSerial();
			_serial.setDate(nowDate);
			_serial.setSerial(addSerial(serial.getSerial()));
			_serial.setType(typeCode);
			serialDao.saveOrUpdate(_serial);
			return _serial.getSerial();
		}
		// 有非当天采购编号
		serialDao.deleteByType(typeCode);
		TSerial _serial = new TSerial();
		_serial.setDate(nowDate);
		_serial.setSerial(serialGenerator(nowDate, allDate));
		_serial.setType(typeCode);
		serialDao.saveOrUpdate(_serial);
		return _serial.getSerial();

	}

	/**
	 * 流水号加1
	 */
	private String addSerial(String serial) {
		if (StringUtil.isEmpty(serial)) {
			return serial;
		}
		StringBuilder newSerial = new StringBuilder();
		// Everything but the last nine characters is kept as the prefix; those nine are parsed as
		// an int and incremented, e.g. X123456789 becomes X123456790.
		newSerial.append(serial.substring(0, serial.length() - 9));
		newSerial.append((Integer.parseInt(serial.substring(serial.length() - 9)) + 1));
		return newSerial.toString();
	}

	/**
	 * 流水号加1
	 */
	private String addSerial(String serial, int prefixLength) {
		if (StringUtil.isEmpty(serial)) {
			return serial;
		}
		StringBuilder newSerial = new StringBuilder();
		newSerial.append(serial.substring(0, prefixLength));
		String counter = serial.substring(prefixLength);
		// The counter is zero-padded back to its own width, e.g. AB0099 with prefixLength 2 gives
		// AB0100; a counter of 9999 gives 10000, one digit wider.
		newSerial.append(String.format("%0" + counter.length() + "d", Long.parseLong(counter) + 1));
		return newSerial.toString();
	}

	/**
	 * 流水号生成
	 */
	private String serialGenerator(String nowDate, boolean allDate) {
		StringBuilder sb = new StringBuilder();
		// A fresh serial is the date string plus 0001; without allDate the date's first three
		// characters are dropped.
		if (allDate) {
			sb.append(nowDate).append("0001");
		} else {
			sb.append(nowDate.substring(3)).append("0001");
		}
		return sb.toString();
	}

	/**
	 * Here the current date comes from the given format, fresh serials always use the full date,
	 * and increments keep prefixLength characters and zero-pad the rest.
	 */
	public String saveAndfindSerial(String typeCode, String dataFormat, int prefixLength) throws Exception {
		TSerial serial = serialDao.findMaxByType(typeCode);// 以前的采购流水号
		String nowDate = CommonUtil.getNowDate(dataFormat);// 当前日期
		if (serial == null) {// 以前无流水号
			serial = new TSerial();
			serial.setDate(nowDate);
			serial.setSerial(serialGenerator(nowDate, true));
			serial.setType(typeCode);
			serialDao.saveOrUpdate(serial);
			return serial.getSerial();
		}
		if (nowDate.equals(serial.getDate())) {// 有当天采购编号
			TSerial _serial = new TSerial();
			_serial.setDate(nowDate);
			_serial.setSerial(addSerial(serial.getSerial(), prefixLength));
			_serial.setType(typeCode);
			serialDao.saveOrUpdate(_serial);
			return _serial.getSerial();
		}
		// 有非当天采购编号
		serialDao.deleteByType(typeCode);
		TSerial _serial = new TSerial();
		_serial.setDate(nowDate);
		_serial.setSerial(serialGenerator(nowDate, true));
		_serial.setType(typeCode);
		serialDao.saveOrUpdate(_serial);
		return _serial.getSerial();
	}

}
