/*
 * Stand-in for the SQL Server JDBC driver: SQL Server cannot be had here, so this driver hands every
 * call on to H2 (run in MSSQLServer mode) and rewrites only what H2 cannot parse:
 *   - three-part names  B2bMaster.dbo.Customer, [edp].[dbo].X, db..X  ->  schema-qualified  B2BMASTER.Customer, EDP.X
 *   - CONVERT(varchar(n), expr, style)  ->  LEFT(FORMATDATETIME(expr, pattern), n)
 *   - a bare (nolock) table hint  ->  nothing
 *   - SELECT DISTINCT TOP n  ->  SELECT TOP n DISTINCT (H2 takes TOP before DISTINCT)
 *   - the string aggregation (SELECT expr FROM ... FOR XML PATH(''))  ->  (SELECT LISTAGG(expr, '') FROM ...)
 *   - DATENAME(YEAR, expr)  ->  DATENAME('YEAR', expr), the date part as a string for the DATENAME alias
 *   - UPDATE t SET ... FROM Table t WHERE ...  ->  UPDATE Table t SET ... WHERE ...
 *   - SELECT expr AS 'alias'  ->  SELECT expr AS "alias";  SELECT alias = expr  ->  SELECT expr AS alias
 *   - IF [NOT] EXISTS (query) BEGIN statement END ELSE BEGIN statement END, prepared: the statement
 *     runs the query, then the one statement it chooses, each part with its own share of the parameters
 * A call's OUT parameters are read from the result columns OUT<n> its stand-in procedure returns, else as H2 does
 * (the n-th column of the procedure's row).
 * URL: jdbc:sqlserver-h2:<the rest of an H2 URL>, e.g. jdbc:sqlserver-h2:mem:braverel;MODE=MSSQLServer
 * Stored procedures the code calls are H2 Java aliases (see ProcedureAliases).
 */
package stub.sqlserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlServerOnH2Driver implements Driver {

	public static final String PREFIX = "jdbc:sqlserver-h2:";

	static {
		try {
			DriverManager.registerDriver(new SqlServerOnH2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private static final Pattern THREE_PART = Pattern.compile(
			"(\\[?[A-Za-z_][A-Za-z0-9_]*\\]?)\\s*\\.\\s*(?:\\[?dbo\\]?)?\\s*\\.\\s*(?=\\[?[A-Za-z_#])",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern CONVERT = Pattern.compile(
			"\\bconvert\\s*\\(\\s*n?varchar\\s*(?:\\(\\s*(\\d+)\\s*\\))?\\s*,", Pattern.CASE_INSENSITIVE);
	private static final Pattern BARE_NOLOCK = Pattern.compile("(?<!with)(?<!with )\\(\\s*nolock\\s*\\)",
			Pattern.CASE_INSENSITIVE);
	// T-SQL writes "select distinct top n" (Hibernate's SQL Server paging too); H2 takes TOP before DISTINCT
	private static final Pattern DISTINCT_TOP = Pattern.compile("\\bselect\\s+distinct\\s+top\\s+(\\d+|\\?)",
			Pattern.CASE_INSENSITIVE);
	// T-SQL "update t set ... from Table t where ..." (one table in the FROM); H2 takes "update Table t set ... where ..."
	private static final Pattern UPDATE_ALIAS_FROM = Pattern.compile(
			"^\\s*update\\s+(\\w+)\\s+set\\s+(.*?)\\s+from\\s+([\\w.\\[\\]]+)\\s+(?:as\\s+)?\\1(\\s+where\\b.*)?$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern FOR_XML_PATH = Pattern.compile(
			"\\(\\s*select\\s+((?:(?!\\bselect\\b)[^()]|\\([^()]*\\))+?)\\s+from\\s+([^()]*?)\\s*for\\s+xml\\s+path\\s*\\(\\s*''\\s*\\)\\s*\\)",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern DATENAME = Pattern.compile("\\bdatename\\s*\\(\\s*([A-Za-z]+)\\s*,", Pattern.CASE_INSENSITIVE);
	// T-SQL "if not exists (q) begin insert into ... select ... end": H2 has no IF; the insert then selects only while q finds nothing
	private static final Pattern IF_NOT_EXISTS_INSERT = Pattern.compile(
			"^\\s*if\\s+not\\s+exists\\s*\\((.*)\\)\\s*begin\\s+(insert\\s+into\\s.*?\\bselect\\b.*?)\\s*end\\s*;?\\s*$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	// T-SQL "if [not] exists (q) begin s1 end else begin s2 end": H2 has no IF; the prepared statement runs q, then s1 or s2
	private static final Pattern IF_EXISTS_ELSE = Pattern.compile(
			"^\\s*if\\s+(not\\s+)?exists\\s*\\((.*)\\)\\s*begin\\s+(.*?)\\s*\\bend\\s+else\\s+begin\\s+(.*?)\\s*\\bend\\s*;?\\s*$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern QUOTED_ALIAS = Pattern.compile("\\bas\\s+'([A-Za-z_][A-Za-z0-9_]*)'", Pattern.CASE_INSENSITIVE);
	// OPENDATASOURCE('provider','connection').db.dbo.X names a table of another server: here it is this database's db.dbo.X
	private static final Pattern OPENDATASOURCE = Pattern.compile(
			"\\bopendatasource\\s*\\(\\s*'[^']*'\\s*,\\s*'[^']*'\\s*\\)\\s*\\.\\s*", Pattern.CASE_INSENSITIVE);
	// "month(d.x) month," names a column month; H2 reads a bare date-part word after an expression as an interval qualifier
	private static final Pattern DATE_PART_ALIAS = Pattern.compile(
			"\\)\\s+(year|month|day|hour|minute|second)(\\s*,|\\s+from\\b)", Pattern.CASE_INSENSITIVE);
	private static final Map<String, String> STYLES = new HashMap<String, String>();
	static {
		STYLES.put("0", "MMM d yyyy h:mma");
		STYLES.put("2", "yy.MM.dd");
		STYLES.put("8", "HH:mm:ss");
		STYLES.put("20", "yyyy-MM-dd HH:mm:ss");
		STYLES.put("23", "yyyy-MM-dd");
		STYLES.put("101", "MM/dd/yyyy");
		STYLES.put("102", "yyyy.MM.dd");
		STYLES.put("108", "HH:mm:ss");
		STYLES.put("111", "yyyy/MM/dd");
		STYLES.put("112", "yyyyMMdd");
		STYLES.put("120", "yyyy-MM-dd HH:mm:ss");
		STYLES.put("121", "yyyy-MM-dd HH:mm:ss.SSS");
	}

	/** Rewrites the parts of T-SQL that H2 does not parse; everything else is passed on unchanged. */
	public static String rewrite(String sql) {
		if (sql == null) {
			return null;
		}
		sql = OPENDATASOURCE.matcher(sql).replaceAll("");
		sql = DATE_PART_ALIAS.matcher(sql).replaceAll(") AS $1$2");
		// the database part becomes an upper-case schema name, as the code spells it in several ways
		Matcher m = THREE_PART.matcher(sql);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, m.group(1).replace("[", "").replace("]", "").toUpperCase() + ".");
		}
		m.appendTail(sb);
		String out = sb.toString();
		out = BARE_NOLOCK.matcher(out).replaceAll("");
		out = DISTINCT_TOP.matcher(out).replaceAll("select top $1 distinct");
		Matcher u = UPDATE_ALIAS_FROM.matcher(out);
		if (u.matches()) {
			out = "update " + u.group(3) + " " + u.group(1) + " set " + u.group(2) + (u.group(4) == null ? "" : u.group(4));
		}
		out = FOR_XML_PATH.matcher(out).replaceAll("(SELECT LISTAGG($1, '') FROM $2)");
		out = DATENAME.matcher(out).replaceAll("DATENAME('$1',");
		out = QUOTED_ALIAS.matcher(out).replaceAll("AS \"$1\"");
		out = selectListAliases(out);
		Matcher ifNotExists = IF_NOT_EXISTS_INSERT.matcher(out);
		if (ifNotExists.matches()) {
			String insert = ifNotExists.group(2);
			out = insert + (insert.toLowerCase().contains(" where ") ? " and" : " where") + " not exists ("
					+ ifNotExists.group(1) + ")";
		}
		return rewriteConvert(out);
	}

	private static final Pattern ALIAS_ASSIGNMENT = Pattern.compile("^(\\s*)([A-Za-z_]\\w*|\\[[^\\]]+\\])\\s*=\\s*(.*\\S)(\\s*)$",
			Pattern.DOTALL);
	private static final Pattern SELECT_LIST_END = Pattern.compile("(?i)from|into|where|group|order|having|union");

	/** T-SQL "select alias = expr, ..." (in a select list "=" can only name the column) becomes "select expr AS alias". */
	private static String selectListAliases(String sql) {
		if (!sql.contains("=")) {
			return sql;
		}
		// the items of every select list, nested ones too: {start, end} in sql
		List<int[]> items = new ArrayList<int[]>();
		List<int[]> lists = new ArrayList<int[]>(); // open select lists: {depth, start of the current item}
		int depth = 0;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			int[] open = lists.isEmpty() ? null : lists.get(lists.size() - 1);
			if (open != null && open[0] != depth) {
				open = null;
			}
			if (c == '\'') {
				int close = sql.indexOf('\'', i + 1);
				if (close < 0) {
					break;
				}
				i = close;
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				if (open != null) {
					items.add(new int[] { open[1], i });
					lists.remove(lists.size() - 1);
				}
				depth--;
			} else if (c == ',' && open != null) {
				items.add(new int[] { open[1], i });
				open[1] = i + 1;
			} else if (Character.isLetter(c) && (i == 0 || !Character.isLetterOrDigit(sql.charAt(i - 1)) && sql.charAt(i - 1) != '_')) {
				int end = i;
				while (end < sql.length() && (Character.isLetterOrDigit(sql.charAt(end)) || sql.charAt(end) == '_')) {
					end++;
				}
				String word = sql.substring(i, end);
				if (word.equalsIgnoreCase("select")) {
					if (open != null) {
						lists.remove(lists.size() - 1);
					}
					lists.add(new int[] { depth, end });
				} else if (open != null && SELECT_LIST_END.matcher(word).matches()) {
					items.add(new int[] { open[1], i });
					lists.remove(lists.size() - 1);
				}
				i = end - 1;
			}
		}
		for (int[] open : lists) {
			items.add(new int[] { open[1], sql.length() });
		}
		// rewrite from the last item on, so that the positions of those before it still hold
		StringBuilder sb = new StringBuilder(sql);
		java.util.Collections.sort(items, new java.util.Comparator<int[]>() {
			public int compare(int[] a, int[] b) {
				return b[0] - a[0];
			}
		});
		for (int k = 0; k < items.size(); k++) {
			int[] item = items.get(k);
			Matcher m = ALIAS_ASSIGNMENT.matcher(sb.substring(item[0], item[1]));
			if (m.matches()) {
				String replacement = m.group(1) + m.group(3) + " AS " + m.group(2) + m.group(4);
				sb.replace(item[0], item[1], replacement);
				int delta = replacement.length() - (item[1] - item[0]);
				for (int j = k + 1; j < items.size(); j++) {
					if (items.get(j)[1] >= item[1]) {
						items.get(j)[1] += delta;
					}
				}
			}
		}
		return sb.toString();
	}

	private static String rewriteConvert(String sql) {
		Matcher m = CONVERT.matcher(sql);
		StringBuilder sb = new StringBuilder();
		int from = 0;
		while (m.find(from)) {
			// find the expression and the optional style up to the closing parenthesis
			int depth = 0;
			int end = -1;
			int lastComma = -1;
			for (int i = m.end(); i < sql.length(); i++) {
				char c = sql.charAt(i);
				if (c == '\'') {
					i = sql.indexOf('\'', i + 1);
					if (i < 0) {
						break;
					}
				} else if (c == '(') {
					depth++;
				} else if (c == ')') {
					if (depth == 0) {
						end = i;
						break;
					}
					depth--;
				} else if (c == ',' && depth == 0) {
					lastComma = i;
				}
			}
			if (end < 0) {
				break;
			}
			String length = m.group(1);
			String expr;
			String replacement;
			String pattern = lastComma < 0 ? null : STYLES.get(sql.substring(lastComma + 1, end).trim());
			if (pattern != null) {
				expr = rewriteConvert(sql.substring(m.end(), lastComma));
				replacement = "FORMATDATETIME(" + expr + ", '" + pattern + "')";
			} else {
				expr = rewriteConvert(sql.substring(m.end(), lastComma < 0 ? end : lastComma));
				replacement = "CAST(" + expr + " AS VARCHAR)";
			}
			if (length != null) {
				replacement = "LEFT(" + replacement + ", " + length + ")";
			}
			sb.append(sql, from, m.start()).append(replacement);
			from = end + 1;
		}
		sb.append(sql.substring(from));
		return sb.toString();
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		// Every connection is an H2 connection, not a SQL Server one, so T-SQL that rewrite leaves
		// alone reaches H2's parser, which may reject it where SQL Server would run it.
		Connection target = DriverManager.getConnection("jdbc:h2:" + url.substring(PREFIX.length()), info);
		return wrap(target, Connection.class);
	}

	@SuppressWarnings("unchecked")
	static <T> T wrap(final Object target, Class<T> type) {
		return (T) Proxy.newProxyInstance(SqlServerOnH2Driver.class.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					// OUT parameters of a call: an H2 alias cannot set them, so its procedure returns each one as a
					// result column OUT<n>, and the statement answers with it from the last row the caller read
					private final Map<Integer, Object> outValues = new HashMap<Integer, Object>();

					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (target instanceof CallableStatement && args != null && args.length > 0 && args[0] instanceof Integer) {
							if (method.getName().equals("registerOutParameter")) {
								outValues.put((Integer) args[0], null);
								((CallableStatement) target).setNull((Integer) args[0], Types.NULL);
								// H2's own OUT parameters too: the n-th column of the procedure's row
								return method.invoke(target, args);
							}
							if (args.length == 1 && method.getName().startsWith("get") && outValues.get(args[0]) != null) {
								return outValue(outValues.get(args[0]), method.getReturnType());
							}
						}
						if (target instanceof Connection && method.getName().equals("prepareStatement") && args.length == 1) {
							Matcher ifElse = IF_EXISTS_ELSE.matcher((String) args[0]);
							if (ifElse.matches()) {
								return ifExistsElse((Connection) target, ifElse);
							}
						}
						if (args != null && args.length > 0 && args[0] instanceof String
								&& method.getName().matches("prepareStatement|prepareCall|nativeSQL|execute.*|addBatch")) {
							args[0] = rewrite((String) args[0]);
						}
						if (method.getName().equals("unwrap") || method.getName().equals("isWrapperFor")) {
							return method.invoke(target, args);
						}
						try {
							Object result = method.invoke(target, args);
							Class<?> returned = method.getReturnType();
							if (result != null && returned.isInterface() && Statement.class.isAssignableFrom(returned)) {
								return wrap(result, returned);
							}
							if (result instanceof ResultSet && !outValues.isEmpty()) {
								return readingOutColumns((ResultSet) result, outValues);
							}
							return result;
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	/**
	 * The prepared IF [NOT] EXISTS ... ELSE ...: keeps the parameters set, and on execution runs the test query with the
	 * first of them, then the chosen statement with its own (those after the test's, the second statement's after the
	 * first statement's).
	 */
	private static PreparedStatement ifExistsElse(final Connection con, Matcher m) {
		final String[] parts = { "select case when " + (m.group(1) == null ? "" : "not ") + "exists(" + rewrite(m.group(2))
				+ ") then 1 else 0 end", rewrite(m.group(3)), rewrite(m.group(4)) };
		final int[] counts = { countParameters(parts[0]), countParameters(parts[1]), countParameters(parts[2]) };
		final List<Object[]> setters = new ArrayList<Object[]>();
		return (PreparedStatement) Proxy.newProxyInstance(SqlServerOnH2Driver.class.getClassLoader(),
				new Class<?>[] { PreparedStatement.class }, new InvocationHandler() {
					private int updateCount = -1;

					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						String name = method.getName();
						if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer) {
							setters.add(new Object[] { method, args.clone() });
							return null;
						}
						if (name.equals("clearParameters")) {
							setters.clear();
							return null;
						}
						if ((name.equals("execute") || name.equals("executeUpdate")) && (args == null || args.length == 0)) {
							boolean test = run(parts[0], 0, counts[0]) == 1;
							updateCount = test ? run(parts[1], counts[0], counts[1]) : run(parts[2], counts[0] + counts[1], counts[2]);
							return name.equals("execute") ? (Object) Boolean.FALSE : (Object) updateCount;
						}
						if (name.equals("getUpdateCount")) {
							return updateCount;
						}
						if (name.equals("getMoreResults")) {
							updateCount = -1;
							return false;
						}
						if (name.equals("getConnection")) {
							return con;
						}
						if (name.equals("toString")) {
							return parts[0] + "; " + parts[1] + "; " + parts[2];
						}
						if (name.equals("hashCode")) {
							return System.identityHashCode(proxy);
						}
						if (name.equals("equals")) {
							return proxy == args[0];
						}
						if (method.getReturnType() == void.class) {
							return null;
						}
						// Only the parameter setters, clearParameters, execute and executeUpdate
						// without arguments do anything here. The SQL Server driver sends the
						// whole IF ... ELSE batch to the server as one statement and takes every
						// other statement method too.
						throw new SQLFeatureNotSupportedException(name + " on an IF EXISTS statement");
					}

					/** Runs one part with the parameters from (0-based) on: a query's first value, else the update count. */
					private int run(String sql, int from, int count) throws Throwable {
						PreparedStatement ps = con.prepareStatement(sql);
						try {
							for (Object[] setter : setters) {
								Object[] args = ((Object[]) setter[1]).clone();
								int index = (Integer) args[0] - from;
								if (index >= 1 && index <= count) {
									args[0] = index;
									try {
										((Method) setter[0]).invoke(ps, args);
									} catch (InvocationTargetException e) {
										throw e.getCause();
									}
								}
							}
							if (ps.execute()) {
								ResultSet rs = ps.getResultSet();
								return rs.next() ? rs.getInt(1) : 0;
							}
							return ps.getUpdateCount();
						} finally {
							ps.close();
						}
					}
				});
	}

	/** The number of '?' parameters of the SQL, outside quoted strings. */
	private static int countParameters(String sql) {
		int count = 0;
		boolean quoted = false;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (c == '?' && !quoted) {
				count++;
			}
		}
		return count;
	}

	/** Passes a call's result rows on, keeping the OUT<n> columns of each row read as the values of OUT parameter n. */
	private static ResultSet readingOutColumns(final ResultSet rs, final Map<Integer, Object> outValues) {
		return (ResultSet) Proxy.newProxyInstance(SqlServerOnH2Driver.class.getClassLoader(), new Class<?>[] { ResultSet.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						try {
							Object result = method.invoke(rs, args);
							if (method.getName().equals("next") && Boolean.TRUE.equals(result)) {
								ResultSetMetaData md = rs.getMetaData();
								for (int i = 1; i <= md.getColumnCount(); i++) {
									String label = md.getColumnLabel(i);
									if (label.toUpperCase().matches("OUT\\d+")) {
										outValues.put(Integer.valueOf(label.substring(3)), rs.getObject(i));
									}
								}
							}
							return result;
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	private static Object outValue(Object value, Class<?> type) {
		Number n = value instanceof Number ? (Number) value : null;
		if (type == int.class) {
			return n == null ? 0 : n.intValue();
		}
		if (type == long.class) {
			return n == null ? 0L : n.longValue();
		}
		if (type == String.class) {
			return value == null ? null : value.toString();
		}
		return value;
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	/**
	 * No properties are described here, while the SQL Server driver lists the connection
	 * properties it accepts.
	 */
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	/**
	 * The version is fixed at 1.0 here, not the SQL Server driver's own version.
	 */
	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	/**
	 * This throws here, while the SQL Server driver returns its java.util.logging parent logger.
	 */
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
