package com.braverel.db.dao;

import com.appleframework.config.core.PropertyConfigurer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * Plain JDBC connections to the U8 ledger database servers. The server of a ledger is looked up
 * by the callers (Buinformation.TargetServerIP); the driver, the URL pattern and the login come
 * from the settings:
 * <ul>
 * <li>jdbc.u8.driver: driver class, loaded when set;</li>
 * <li>jdbc.u8.url: JDBC URL in which {ip} stands for the ledger server's address;</li>
 * <li>jdbc.u8.username, jdbc.u8.password.</li>
 * </ul>
 */
public class U8LedgerDao {

	private static final Logger logger = Logger.getLogger(U8LedgerDao.class);

	public static final String KEY_DRIVER = "jdbc.u8.driver";
	public static final String KEY_URL = "jdbc.u8.url";
	public static final String KEY_USERNAME = "jdbc.u8.username";
	public static final String KEY_PASSWORD = "jdbc.u8.password";

	/** Opens a new connection to the U8 server at the given address; the caller closes it. */
	public static Connection getConn(String ip) throws SQLException {
		// A blank address would leave the URL without a host, so it is rejected before any setting
		// is read.
		if (ip == null || ip.trim().length() == 0) {
			throw new SQLException("no U8 server address for the ledger");
		}
		String urlPattern = PropertyConfigurer.getString(KEY_URL);
		if (urlPattern == null || urlPattern.trim().length() == 0) {
			throw new SQLException("setting " + KEY_URL + " is missing");
		}
		String driver = PropertyConfigurer.getString(KEY_DRIVER);
		if (driver != null && driver.trim().length() > 0) {
			try {
				// Loading the class registers drivers that DriverManager does not find on its own;
				// when the setting is empty, DriverManager must locate the driver itself.
				Class.forName(driver.trim());
			} catch (ClassNotFoundException e) {
				throw new SQLException("JDBC driver " + driver + " not found", e);
			}
		}
		// Every {ip} in the pattern is replaced by the trimmed address; a pattern without {ip}
		// connects every ledger to the same server.
		String url = urlPattern.trim().replace("{ip}", ip.trim());
		String user = PropertyConfigurer.getString(KEY_USERNAME);
		String password = PropertyConfigurer.getString(KEY_PASSWORD, "");
		// With no username the login must be in the URL itself, and the password setting is then
		// ignored.
		if (user == null) {
			return DriverManager.getConnection(url);
		}
		return DriverManager.getConnection(url, user, password);
	}

	/** Closes what is not null, result set first; failures are logged, not thrown. */
	public static void close(ResultSet rs, Statement st, Connection con) {
		// Closes in reverse order of opening, and a failed close does not stop the later ones.
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				logger.warn("closing a U8 result set failed", e);
			}
		}
		if (st != null) {
			try {
				st.close();
			} catch (SQLException e) {
				logger.warn("closing a U8 statement failed", e);
			}
		}
		if (con != null) {
			try {
				con.close();
			} catch (SQLException e) {
				logger.warn("closing a U8 connection failed", e);
			}
		}
	}
}
