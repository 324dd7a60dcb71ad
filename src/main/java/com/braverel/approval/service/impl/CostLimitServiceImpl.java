/*
 * Manages per-user monthly cost limits. Reading pivots a year's limit rows into one object per
 * user holding twelve month columns, and updating turns such an object back into twelve rows,
 * deleting the user's rows for that year before saving the new ones. The remaining usable amount
 * for a month is the month's limit minus that month's car and approval costs, each fetched by DAO
 * over a range from the first day of the month to the first day of the next. The record query
 * spans twelve months ending at the requested one across two years, and the transfer method moves
 * an amount between two users' usable values.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.CostLimitDao;
import com.braverel.approval.po.TCostLimitConstants;
import com.braverel.approval.po.TCostLimitRecordUtilPO;
import com.braverel.approval.po.TCostLimitUser;
import com.braverel.approval.po.TCostLimitUtilPO;
import com.braverel.approval.service.ICostLimitService;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 额度管理业务类
 */
public class CostLimitServiceImpl implements ICostLimitService {

	/**
	 * Must be set before any DAO-backed method runs; none checks it for null.
	 */
	private CostLimitDao costLimitDao;

	public void setCostLimitDao(CostLimitDao costLimitDao) {
		this.costLimitDao = costLimitDao;
	}

	@Override
	public List<TCostLimitUtilPO> findCostLimit(Integer year, Integer loginUser)
			throws Exception {
		// Returns null, not an empty list, both for a null user and when the DAO finds no rows.
		if (loginUser == null) {
			return null;
		}
		List<TCostLimitUser> userlist = costLimitDao.findCostLimitByUser(
				year, loginUser);
		if (userlist == null || userlist.isEmpty()) {
			return null;
		}
		Map<Integer, List<TCostLimitUser>> userMap = new HashMap<Integer, List<TCostLimitUser>>();
		// Groups rows by userId; the output order of users then follows HashMap iteration, not the
		// DAO's row order.
		for (TCostLimitUser cluser : userlist) {
			if (userMap.get(cluser.getUserId()) == null) {
				List<TCostLimitUser> mapValue = new ArrayList<TCostLimitUser>();
				mapValue.add(cluser);
				userMap.put(cluser.getUserId(), mapValue);
			} else {
				List<TCostLimitUser> mapValue = userMap.get(cluser.getUserId());
				mapValue.add(cluser);
				userMap.put(cluser.getUserId(), mapValue);
			}
		}
		List<TCostLimitUtilPO> list = new ArrayList<TCostLimitUtilPO>();
		if (userMap.isEmpty()) {
			return list;
		}
		for (Integer key : userMap.keySet()) {
			List<TCostLimitUser> cluserlist = userMap.get(key);
			if (cluserlist == null || cluserlist.isEmpty()) {
				continue;
			}
			TCostLimitUtilPO clup_user = new TCostLimitUtilPO();
			// The header fields come from each group's first row, so every row of one user is
			// expected to carry the same name, parent and level.
			converUtilPo(year, key, cluserlist.get(0).getUserName(), cluserlist
					.get(0).getParentId(), cluserlist.get(0).getLevel(),
					clup_user);
			// Each row fills the columns of its own month; two rows for the same month leave the
			// later one's values.
			for (TCostLimitUser cluser : cluserlist) {
				converUtilPo(cluser.getMonth(), cluser.getLimit(), cluser
						.getUsable(), clup_user);
			}
			list.add(clup_user);
		}
		return list;
	}

	/**
	 * Selected over the other overload by parameter types; it sets only the identifying fields and
	 * leaves the month columns alone.
	 */
	private void converUtilPo(Integer year, Integer userId, String userName,
			Integer parentId, Integer level, TCostLimitUtilPO costLimitUtilPo) {
		if (costLimitUtilPo == null) {
			return;
		}
		costLimitUtilPo.setYear(year);
		costLimitUtilPo.setUserId(userId);
		costLimitUtilPo.setUserName(userName);
		costLimitUtilPo.setParentId(parentId);
		costLimitUtilPo.setLevel(level);
	}

	private void converUtilPo(Integer month, BigDecimal limit,
			BigDecimal usable, TCostLimitUtilPO costLimitUtilPo) {
		// A row missing its month, limit or usable value is skipped, leaving that month's columns
		// unset.
		if (month == null || limit == null || usable == null
				|| costLimitUtilPo == null) {
			return;
		}
		// Month values outside 1 to 12 fall to the default branch and are ignored.
		switch (month.intValue()) {
		case 1:
			costLimitUtilPo.setJan(limit);
			costLimitUtilPo.setJanUsable(usable);
			break;
		case 2:
			costLimitUtilPo.setFeb(limit);
			costLimitUtilPo.setFebUsable(usable);
			break;
		case 3:
			costLimitUtilPo.setMar(limit);
			costLimitUtilPo.setMarUsable(usable);
			break;
		case 4:
			costLimitUtilPo.setApr(limit);
			costLimitUtilPo.setAprUsable(usable);
			break;
		case 5:
			costLimitUtilPo.setMay(limit);
			costLimitUtilPo.setMayUsable(usable);
			break;
		case 6:
			costLimitUtilPo.setJun(limit);
			costLimitUtilPo.setJunUsable(usable);
			break;
		case 7:
			costLimitUtilPo.setJul(limit);
			costLimitUtilPo.setJulUsable(usable);
			break;
		case 8:
			costLimitUtilPo.setAug(limit);
			costLimitUtilPo.setAugUsable(usable);
			break;
		case 9:
			costLimitUtilPo.setSep(limit);
			costLimitUtilPo.setSepUsable(usable);
			break;
		case 10:
			costLimitUtilPo.setOct(limit);
			costLimitUtilPo.setOctUsable(usable);
			break;
		case 11:
			costLimitUtilPo.setNov(limit);
			costLimitUtilPo.setNovUsable(usable);
			break;
		case 12:
			costLimitUtilPo.setDec(limit);
			costLimitUtilPo.setDecUsable(usable);
			break;
		default:
			break;
		}
	}

	@Override
	public void update(TCostLimitUtilPO clup, TUser user) throws Exception {
		// Invalid input returns silently without touching stored rows.
		if (clup == null || clup.getYear() == null || clup.getUserId() == null
				|| user == null || StringUtil.isEmpty(user.getName())) {
			return;
		}
		// The rows are built before anything is deleted, so a failed conversion throws while the
		// stored rows are still intact. converUserLimit also requires a non-empty userName on
		// clup, which this method does not check, so a blank name ends in the exception below.
		List<TCostLimitUser> list = converUserLimit(clup, user);
		if (list == null || list.isEmpty()) {
			// Delete must come before the save so that the twelve new rows replace the user's year
			// rather than sit beside the old ones.
			throw new Exception("用户额度修改时，值为空");
		}
		// 删除数据库中原有用户额度信息
		costLimitDao.delUserLimit(clup.getYear(), clup.getUserId());
		// 保存页面传递的用户额度信息
		costLimitDao.saveOrUpdateList(list);
	}

	@Override
	public void add(Integer year, Integer userId) throws Exception {
		costLimitDao.add(year, userId);
	}

	@Override
	public boolean userAlreadyExists(Integer year, Integer userId)
			throws Exception {
		return costLimitDao.userAlreadyExists(year, userId);
	}

	private List<TCostLimitUser> converUserLimit(TCostLimitUtilPO clup,
			TUser user) {
		if (clup == null || clup.getYear() == null || clup.getUserId() == null
				|| StringUtil.isEmpty(clup.getUserName()) || user == null
				|| StringUtil.isEmpty(user.getName())) {
			return null;
		}
		List<TCostLimitUser> list = new ArrayList<TCostLimitUser>();
		Date now = new Date();
		// Always twelve rows for months 1 to 12 with one shared timestamp; month values left null
		// on clup are passed through as null.
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 1, clup.getJan(), clup.getJanUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 2, clup.getFeb(), clup.getFebUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 3, clup.getMar(), clup.getMarUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 4, clup.getApr(), clup.getAprUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 5, clup.getMay(), clup.getMayUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 6, clup.getJun(), clup.getJunUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 7, clup.getJul(), clup.getJulUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 8, clup.getAug(), clup.getAugUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 9, clup.getSep(), clup.getSepUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 10, clup.getOct(), clup.getOctUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 11, clup.getNov(), clup.getNovUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		list.add(new TCostLimitUser(clup.getUserId(), clup.getUserName(), clup
				.getYear(), 12, clup.getDec(), clup.getDecUsable(), null, null,
				now, user.getName(), TCostLimitConstants.BYTE_NO));
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list;
	}

	@Override
	public BigDecimal findUserCostLimit(Integer userId) throws Exception {
		// A null user yields zero rather than an exception.
		if (userId == null) {
			return BigDecimal.ZERO;
		}
		Date date = new Date();
		// 获取用户本月的额度
		BigDecimal monthLimit = costLimitDao.findUserLimitForMonth(CommonUtil
				.getYearByDate(date), CommonUtil.getMonthByDate(date), userId);
		// Without a limit row for the current month the result is zero; otherwise it can go
		// negative when spending exceeds the limit.
		if (monthLimit == null) {
			return BigDecimal.ZERO;
		}
		// 本月用车费用
		BigDecimal car = costLimitDao.findUserUseCarCost(CommonUtil
				.getFirstDayForMonth(), CommonUtil.getNextMonthFirstDay(),
				userId);
		// Missing costs count as zero: a limit of 3000 with car costs of 420.50 and approval costs
		// of 1200 leaves 1379.50.
		if (car == null) {
			car = BigDecimal.ZERO;
		}
		// 本月审批费用
		BigDecimal costApproval = costLimitDao.findUserApprovalCost(CommonUtil
				.getFirstDayForMonth(), CommonUtil.getNextMonthFirstDay(),
				userId);
		if (costApproval == null) {
			costApproval = BigDecimal.ZERO;
		}
		// 本月额度 减  本月用车费用   本月审批费用
		return monthLimit.subtract(car.add(costApproval));
	}
	

	/**
	 * Same arithmetic as findUserCostLimit(Integer), differing only in the DAO method that
	 * supplies the month's limit.
	 */
	@Override
	public BigDecimal findUserSetCostLimit(Integer userId) throws Exception {
		if (userId == null) {
			return BigDecimal.ZERO;
		}
		Date date = new Date();
		// 获取用户本月的额度
		BigDecimal monthLimit = costLimitDao.findUserSetCostLimitForMonth(CommonUtil
				.getYearByDate(date), CommonUtil.getMonthByDate(date), userId);
		if (monthLimit == null) {
			return BigDecimal.ZERO;
		}
		// 本月用车费用
		BigDecimal car = costLimitDao.findUserUseCarCost(CommonUtil
				.getFirstDayForMonth(), CommonUtil.getNextMonthFirstDay(),
				userId);
		if (car == null) {
			car = BigDecimal.ZERO;
		}
		// 本月审批费用
		BigDecimal costApproval = costLimitDao.findUserApprovalCost(CommonUtil
				.getFirstDayForMonth(), CommonUtil.getNextMonthFirstDay(),
				userId);
		if (costApproval == null) {
			costApproval = BigDecimal.ZERO;
		}
		// 本月额度 减  本月用车费用   本月审批费用
		return monthLimit.subtract(car.add(costApproval));
	}

	
	
	/**
	 * 查询用户指定年份月份的可用额度
	 * 
	 * @param userId
	 *            用户Id
	 * @param year
	 *            年份
	 * @param month
	 *            月份
	 * @return 该用户的可用额度
	 */
	@Override
	public BigDecimal findUserCostLimit(Integer userId, Integer year,
			Integer month) throws Exception {
		// Any null argument yields zero.
		if (userId == null || month == null || year == null) {
			return BigDecimal.ZERO;
		}
		// 获得指定用户ID,月份的额度信息
		BigDecimal monthLimit = costLimitDao.findUserLimitForMonth(year, month,
				userId);
		// Unlike the current-month variant, the cost range here comes from the given year and
		// month, running from its first day to the first day of the next month.
		if (monthLimit == null) {
			return BigDecimal.ZERO;
		}
		// 本月用车费用
		BigDecimal car = costLimitDao.findUserUseCarCost(CommonUtil
				.getFirstDayByYearAndMonth(year, month), CommonUtil
				.getNextMonthFirstDayByYearAndMonth(year, month), userId);
		if (car == null) {
			car = BigDecimal.ZERO;
		}
		// 本月审批费用
		BigDecimal costApproval = costLimitDao.findUserApprovalCost(CommonUtil
				.getFirstDayByYearAndMonth(year, month), CommonUtil
				.getNextMonthFirstDayByYearAndMonth(year, month), userId);
		if (costApproval == null) {
			costApproval = BigDecimal.ZERO;
		}
		// 本月额度 减  本月用车费用   本月审批费用
		return monthLimit.subtract(car.add(costApproval));
	}

	@Override
	public List<TCostLimitRecordUtilPO> findUserCostLimitRecord(Integer userId,
			Integer year, Integer month) throws Exception {
		// Returns null for any null argument, and also below when both queries return nothing.
		if (userId == null || month == null || year == null) {
			return null;
		}
		List<TCostLimitRecordUtilPO> list = new ArrayList<TCostLimitRecordUtilPO>();
		//如果查询月份<12，统计去年查询月份以后的用户额度调整信息
		if (month < 12) {
			// For month m below 12, the previous year's records after m are added first, then the
			// current year's months up to m; for year Y and m = 5 that covers Y-1 months 6 to 12
			// and Y months 1 to 5. For m = 12 only the current year is read.
			List<TCostLimitRecordUtilPO> lastYear = costLimitDao
					.findUserCostLimitRecordForGtMonth(userId, year - 1, month);
			if (lastYear != null && !lastYear.isEmpty()) {
				list.addAll(lastYear);
			}
		}
		// 统计当年1月~查询月份的用户额度调整信息
		List<TCostLimitRecordUtilPO> currentYear = costLimitDao
				.findUserCostLimitRecordForLeMonth(userId, year, month);
		if (currentYear != null && !currentYear.isEmpty()) {
			list.addAll(currentYear);
		}
		if (list == null || list.isEmpty()) {
			return null;
		}
		for (TCostLimitRecordUtilPO clrup : list) {
			// Entries without a year or month keep their stored usable value.
			if (clrup == null || clrup.getYear() == null
					|| clrup.getMonth() == null) {
				continue;
			}
			// 当前月用车费用
			BigDecimal car = costLimitDao.findUserUseCarCost(CommonUtil
					.getFirstDayByYearAndMonth(clrup.getYear(), clrup
							.getMonth()), CommonUtil
					.getNextMonthFirstDayByYearAndMonth(clrup.getYear(), clrup
							.getMonth()), userId);
			if (car == null) {
				car = BigDecimal.ZERO;
			}
			// 当前月审批费用
			BigDecimal costApproval = costLimitDao
					.findUserApprovalCost(CommonUtil
							.getFirstDayByYearAndMonth(clrup.getYear(), clrup
									.getMonth()), CommonUtil
							.getNextMonthFirstDayByYearAndMonth(
									clrup.getYear(), clrup.getMonth()), userId);
			if (costApproval == null) {
				costApproval = BigDecimal.ZERO;
			}
			// Limit and usable must be non-null here, as only year and month are checked; a limit
			// of 2000 with usable 300, car costs of 500 and approval costs of 700 gives 1100.
			clrup.setUsable(clrup.getLimit().add(clrup.getUsable()).subtract(
					car.add(costApproval)));
		}
		return list;
	}

	
	/**
	 * 从subUser的可用额度中减去limit，并加到addUser的可用额度上
	 * @param year 年份
	 * @param month 月份
	 * @param limit 占额度 
	 * @param addUser 增加额度的用户
	 * @param subUser 减少额度的用户
	 */
	@Override
	public void updateUsableForOverCostApproval(Integer year, Integer month,
			BigDecimal limit, Integer addUser, Integer subUser) throws Exception {
		// BigDecimal.equals also compares scale, so only a zero of scale 0 returns early; a value
		// such as 0.00 goes on to both DAO calls.
		if(year == null || month == null || limit == null || addUser == null
		 || subUser == null || limit.equals(BigDecimal.ZERO)) {
			return;
		}
		//减少subUser的额度
		costLimitDao.subUserUsable(year, month, limit, subUser);
		//增加addUser的额度
		costLimitDao.addUserUsable(year, month, limit, addUser);
	}
}
