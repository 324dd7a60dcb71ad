/*
 * JDBC-backed visit log DAO that ranks the menu pages a user opened most often. It first finds the
 * user's latest visit, then counts visits in a window of the given number of months ending at that
 * visit, joined with the function table for display names.
 */
package com.braverel.log.dao.jdbc;

import com.braverel.approval.dao.jdbc.GenericDaoImpl;
import com.braverel.db.po.TFunctionMenuLevel;
import com.braverel.log.dao.VisitLogDao;
import com.braverel.log.po.ExcludePath;
import com.braverel.log.po.PathMap;
import com.braverel.share.util.DateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class VisitLogDaoImpl extends GenericDaoImpl implements VisitLogDao{

	@Override
	public List<ExcludePath> getAllExcludePath() {
		return null;
	}

	@Override
	public List<PathMap> getPopularVisit(Integer userId, int months) {
		Date lastVisit = getLastVisitTime(userId);
		// A user with no logged visits gets null rather than an empty list.
		if(lastVisit==null)
			return null;
		// The window is measured back from the last visit, not from now: months = 3 starts three
		// months before that visit.
		Date start = DateUtil.addMonths(lastVisit, -months);
		// SQL Server syntax (top, isnull, len). It keeps the ten most-visited first-level menus,
		// counts only visits whose logged parameter string is under 5 characters (the empty "[{}]"
		// has 4), and falls back to name when enname is null.
		String sql = "select top 10 v.path,f.name,isnull(f.enname,f.name) as enname,count(v.path) as visitCount from T_Function"
		+" as f,T_VisitLog as v where f.url=v.path and v.userId=? and v.visitTime>=? and len(v.parameters)<5 "
		+" and f.menuLevel=? "
		+ "group by v.path,f.name,f.enname order by visitCount desc";
		
		return getTemplate().query(sql, new RowMapper<PathMap>(){
			@Override
			public PathMap mapRow(ResultSet rs, int offset) throws SQLException {
				// visitCount is used only for ordering and is not mapped.
				PathMap log = new PathMap();
				log.setPath(rs.getString("path"));
				log.setName(rs.getString("name"));
				log.setEnname(rs.getString("enname"));
				return log;
			}
		}
				, new Object[]{userId,start, TFunctionMenuLevel.ONE.getLevel()});
	}

	private Date getLastVisitTime(Integer userId) {
		String sql = "select max(visitTime) from T_VisitLog where userId=?";
		return getTemplate().queryForObject(sql, Date.class, new Object[]{userId});
	}
	
}
