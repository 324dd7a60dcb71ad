package com.braverel.db.dao;

import com.braverel.db.po.Pages;
import com.braverel.payment.po.Payment;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base class of the DAOs. It offers three kinds of helpers:
 * <ul>
 * <li>entity operations through Hibernate (save, update, delete, get ...);</li>
 * <li>HQL queries, with positional parameters (find, findPageList, findUnique, findInt, findByPage)
 * or with named parameters held in a map (queryList, queryCount, setQueryParaments);</li>
 * <li>plain SQL and stored procedures run over JDBC on a data source the DAO passes in
 * (getSQLDataByDs, getSQLCountByDs, getSQLResultByDs, executeSQLByDs, getProcedureData,
 * procedureCountData, executeProcedure). Values are always bound as statement parameters; rows are
 * mapped onto the given class by matching column labels to bean properties.</li>
 * </ul>
 * Paging arguments count pages from 1; -1 (any value below 1) for the page number or size turns
 * paging off.
 */
public class BaseDao extends HibernateDaoSupport {

	/**
	 * Static, for the static JDBC helpers below; subclasses log through log.
	 */
	private static final Logger LOGGER = Logger.getLogger(BaseDao.class);

	/** Logger of the concrete DAO class, for the subclasses. */
	protected final Logger log = Logger.getLogger(getClass());

	/** The LIKE escape character the queries declare with escape '@'. */
	private static final char LIKE_ESCAPE = '@';

	/** Writable properties of each mapped class, keyed by property name. */
	private static final Map<Class<?>, Map<String, PropertyDescriptor>> PROPERTY_CACHE =
			new ConcurrentHashMap<Class<?>, Map<String, PropertyDescriptor>>();

	/*------------------------------ entity operations ------------------------------*/

	public Serializable save(Object entity) {
		// Returns the identifier Hibernate assigned.
		return getHibernateTemplate().save(entity);
	}

	/** Saves each element as a new instance. */
	public void save(Collection<?> entities) {
		// A null collection is a no-op.
		if (entities == null) {
			return;
		}
		for (Object entity : entities) {
			getHibernateTemplate().save(entity);
		}
	}

	public void update(Object entity) {
		getHibernateTemplate().update(entity);
	}

	public void saveOrUpdate(Object entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	/** Saves new and updates detached instances in one session; a null or empty collection is a no-op. */
	public <E> void saveOrUpdateAll(Collection<E> collection) {
		if (collection == null || collection.isEmpty()) {
			return;
		}
		getHibernateTemplate().saveOrUpdateAll(collection);
	}

	/** saveOrUpdate for each element in turn; a null or empty collection is a no-op. */
	public void saveOrUpdateList(Collection<?> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		for (Object entity : list) {
			getHibernateTemplate().saveOrUpdate(entity);
		}
	}

	public Object merge(Object entity) {
		return getHibernateTemplate().merge(entity);
	}

	public void delete(Object entity) {
		getHibernateTemplate().delete(entity);
	}

	public void delete(Collection<?> entities) {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		getHibernateTemplate().deleteAll(entities);
	}

	/** The persistent instance with the given id, or null when there is none. */
	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> entityClass, Serializable id) {
		// A null id returns null without asking Hibernate.
		if (id == null) {
			return null;
		}
		return (T) getHibernateTemplate().get(entityClass, id);
	}

	/** Same as {@link #get(Class, Serializable)}. */
	public <T> T findById(Class<T> entityClass, Serializable id) {
		return get(entityClass, id);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Class<T> entityClass) {
		// Loads every row of the entity's table without paging.
		return getHibernateTemplate().loadAll(entityClass);
	}

	public void flush() {
		getHibernateTemplate().flush();
	}

	/*------------------------------ HQL, positional parameters ------------------------------*/

	/**
	 * Runs the HQL with positional parameters (bound from index 0). Repeated roots from fetch joins
	 * are removed, and when a row holds several entities (e.g. "from A a, B b") the last one is
	 * kept, as the distinct-root transformer does.
	 */
	@SuppressWarnings("rawtypes")
	public List find(String hql, Object... values) {
		return findPageList(hql, -1, -1, values);
	}

	/** As {@link #find(String, Object...)}, one page of it. */
	@SuppressWarnings("rawtypes")
	public List findPageList(String hql, int pageNo, int pageSize, Object... values) {
		Session session = getSession();
		try {
			Query query = createQuery(session, hql, values);
			applyPaging(query, pageNo, pageSize);
			query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			return query.list();
		} finally {
			releaseSession(session);
		}
	}

	/** The single result of the HQL, or null when nothing matches. */
	public Object findUnique(String hql, Object... values) {
		Session session = getSession();
		try {
			// uniqueResult throws when more than one row matches.
			return createQuery(session, hql, values).uniqueResult();
		} finally {
			releaseSession(session);
		}
	}

	/** A numeric single result (typically a count) as int; 0 when there is none. */
	public int findInt(String hql, Object... values) {
		Object result = findUnique(hql, values);
		// A count above Integer.MAX_VALUE does not fit: intValue keeps only the low 32 bits.
		return result == null ? 0 : toNumber(result).intValue();
	}

	/** One page of the HQL wrapped in Pages (the count is left for the caller to set). */
	public Pages findByPage(int pageNo, int pageSize, String hql, Object... values) {
		Pages page = new Pages();
		page.setPageNo(pageNo);
		page.setPageSize(pageSize);
		page.setList(findPageList(hql, pageNo, pageSize, values));
		return page;
	}

	/*------------------------------ HQL, named parameters ------------------------------*/

	/**
	 * Binds the map's values to the query's named parameters: collections and arrays as parameter
	 * lists (for "in (:name)"), everything else as a single value. Entries whose name the query
	 * does not declare are left out.
	 */
	public void setQueryParaments(Query query, Map<String, ?> map) {
		if (query == null || map == null || map.isEmpty()) {
			return;
		}
		String[] declared = query.getNamedParameters();
		// Binding a name the query does not declare makes Hibernate throw, so undeclared map keys
		// are skipped and one map may carry more entries than a query uses.
		List<String> names = declared == null ? Collections.<String>emptyList() : java.util.Arrays.asList(declared);
		for (Map.Entry<String, ?> entry : map.entrySet()) {
			String name = entry.getKey();
			if (!names.contains(name)) {
				continue;
			}
			Object value = entry.getValue();
			// Callers add an in (:name) condition only for non-empty lists.
			if (value instanceof Collection) {
				query.setParameterList(name, (Collection<?>) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(name, (Object[]) value);
			} else {
				query.setParameter(name, value);
			}
		}
	}

	/** Runs a count HQL ("select count(...) ...") and returns its value; 0 when there is no row. */
	public Long queryCount(CharSequence hql, Map<String, ?> map) {
		Session session = getSession();
		try {
			Query query = session.createQuery(hql.toString());
			setQueryParaments(query, map);
			List<?> rows = query.list();
			if (rows.isEmpty() || rows.get(0) == null) {
				return 0L;
			}
			return toNumber(rows.get(0)).longValue();
		} finally {
			releaseSession(session);
		}
	}

	/** Runs the HQL with named parameters; pageNo counts from 1, -1 for either argument returns every row. */
	@SuppressWarnings("rawtypes")
	public List queryList(CharSequence hql, Map<String, ?> map, int pageNo, int pageSize) {
		// The session is released before the caller reads the entities, so lazy associations must
		// be fetched in the HQL or initialized as queryListForPayment does.
		Session session = getSession();
		try {
			Query query = session.createQuery(hql.toString());
			setQueryParaments(query, map);
			applyPaging(query, pageNo, pageSize);
			return query.list();
		} finally {
			releaseSession(session);
		}
	}

	/**
	 * As queryList, for payment lists: before the session is released, each Payment's product lines
	 * and approvals are loaded, since the list pages and exports read them (getProductLines,
	 * getCurrApproval).
	 */
	@SuppressWarnings("rawtypes")
	public List queryListForPayment(CharSequence hql, Map<String, ?> map, int pageNo, int pageSize) {
		Session session = getSession();
		try {
			Query query = session.createQuery(hql.toString());
			setQueryParaments(query, map);
			applyPaging(query, pageNo, pageSize);
			List list = query.list();
			for (Object row : list) {
				if (row instanceof Payment) {
					Payment payment = (Payment) row;
					// Initializing here, while the session is open, is what keeps later reads of
					// these collections working.
					Hibernate.initialize(payment.getProductLines());
					Hibernate.initialize(payment.getCurrApprovals());
				}
			}
			return list;
		} finally {
			releaseSession(session);
		}
	}

	/**
	 * Escapes the LIKE wildcards of user input with '@' (the queries declare escape '@'), so that
	 * %, _ and [ typed by a user match literally. Null stays null.
	 */
	public String replaceString(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length() + 8);
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// '@' itself is escaped too, else it would escape the next character: "a@b" becomes
			// "a@@b", "50%_x" becomes "50@%@_x". '[' starts a character class in SQL Server LIKE.
			if (c == LIKE_ESCAPE || c == '%' || c == '_' || c == '[') {
				sb.append(LIKE_ESCAPE);
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/*------------------------------ plain SQL on a data source ------------------------------*/

	/** Runs a SELECT and maps every row onto a new instance of the given class. */
	public <T> List<T> getSQLDataByDs(String sql, List<?> params, Class<T> clazz, DataSource ds) throws Exception {
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Each call takes a connection from ds and closes it in finally.
			con = ds.getConnection();
			ps = con.prepareStatement(sql);
			bindParameters(ps, params);
			rs = ps.executeQuery();
			return mapRows(rs, clazz);
		} finally {
			close(rs, ps, con);
		}
	}

	/** Runs a count SELECT and returns the "count" column (else the first column) of the first row; 0 when there is no row. */
	public Integer getSQLCountByDs(String sql, List<?> params, DataSource ds) throws Exception {
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = ds.getConnection();
			ps = con.prepareStatement(sql);
			bindParameters(ps, params);
			rs = ps.executeQuery();
			Object value = readCount(rs);
			// The count is narrowed with intValue; no row gives 0.
			return value == null ? Integer.valueOf(0) : Integer.valueOf(toNumber(value).intValue());
		} finally {
			close(rs, ps, con);
		}
	}

	/** Runs a SELECT and returns the first column of the first row as the driver gives it, or null. */
	public Object getSQLResultByDs(String sql, List<?> params, DataSource ds) throws Exception {
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = ds.getConnection();
			ps = con.prepareStatement(sql);
			bindParameters(ps, params);
			rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			close(rs, ps, con);
		}
	}

	/** Runs an INSERT, UPDATE, DELETE or other statement; returns the update count. */
	public int executeSQLByDs(String sql, List<?> params, DataSource ds) throws Exception {
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = ds.getConnection();
			ps = con.prepareStatement(sql);
			bindParameters(ps, params);
			// execute, not executeUpdate: the keep-alive DAO runs a SELECT here (-1: no update count)
			ps.execute();
			// getUpdateCount is -1 when the statement produced a result set.
			return ps.getUpdateCount();
		} finally {
			close(null, ps, con);
		}
	}

	/*------------------------------ stored procedures ------------------------------*/

	/** Calls {call name(?,...)} with the parameters in order and maps the first result set onto the class. */
	public <T> List<T> getProcedureData(String procName, List<?> params, Class<T> clazz, DataSource ds) throws Exception {
		Connection con = null;
		CallableStatement cs = null;
		ResultSet rs = null;
		try {
			con = ds.getConnection();
			cs = con.prepareCall(callString(procName, params));
			bindParameters(cs, params);
			rs = firstResultSet(cs);
			// A procedure that returns only update counts gives an empty list.
			return rs == null ? new ArrayList<T>() : mapRows(rs, clazz);
		} finally {
			close(rs, cs, con);
		}
	}

	/** Calls a procedure that returns a count: the "count" column (else the first column) of its first row, or null when it returns no row. */
	public Long procedureCountData(String procName, List<?> params, DataSource ds) throws Exception {
		Connection con = null;
		CallableStatement cs = null;
		ResultSet rs = null;
		try {
			con = ds.getConnection();
			cs = con.prepareCall(callString(procName, params));
			bindParameters(cs, params);
			rs = firstResultSet(cs);
			Object value = rs == null ? null : readCount(rs);
			// Unlike getSQLCountByDs, no row gives null rather than 0, so callers must check for
			// null.
			return value == null ? null : Long.valueOf(toNumber(value).longValue());
		} finally {
			close(rs, cs, con);
		}
	}

	/** Calls a procedure for its effect; whatever it returns is discarded. */
	public void executeProcedure(String procName, List<?> params, DataSource ds) throws Exception {
		Connection con = null;
		CallableStatement cs = null;
		try {
			con = ds.getConnection();
			cs = con.prepareCall(callString(procName, params));
			bindParameters(cs, params);
			boolean isResultSet = cs.execute();
			// walk through every result so the whole procedure runs
			while (isResultSet || cs.getUpdateCount() != -1) {
				// getMoreResults closes the current result set.
				isResultSet = cs.getMoreResults();
			}
		} finally {
			close(null, cs, con);
		}
	}

	/*------------------------------ internals ------------------------------*/

	private Query createQuery(Session session, String hql, Object... values) {
		Query query = session.createQuery(hql);
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				// Positional parameters are bound from index 0, so values[0] fills the first ?.
				query.setParameter(i, values[i]);
			}
		}
		return query;
	}

	private static void applyPaging(Query query, int pageNo, int pageSize) {
		if (pageNo > 0 && pageSize > 0) {
			// Page 3 of size 20 starts at row 40 and returns up to 20 rows; a zero or negative
			// argument leaves the query unpaged.
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
	}

	private static Number toNumber(Object value) {
		if (value instanceof Number) {
			return (Number) value;
		}
		// Non-numeric text throws NumberFormatException; surrounding spaces are ignored.
		return new BigDecimal(value.toString().trim());
	}

	private static String callString(String procName, List<?> params) {
		// Two parameters give "{call name(?,?)}", a null list gives "{call name()}"; procName is
		// inserted as given.
		StringBuilder sb = new StringBuilder("{call ").append(procName).append('(');
		int n = params == null ? 0 : params.size();
		for (int i = 0; i < n; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.append(")}").toString();
	}

	private static void bindParameters(PreparedStatement ps, List<?> params) throws SQLException {
		if (params == null) {
			return;
		}
		for (int i = 0; i < params.size(); i++) {
			Object value = params.get(i);
			int index = i + 1;
			if (value == null) {
				// A null is sent as a VARCHAR null, whatever the column type.
				ps.setNull(index, Types.VARCHAR);
			} else if (value instanceof java.util.Date && !(value instanceof java.sql.Date)
					&& !(value instanceof java.sql.Time) && !(value instanceof Timestamp)) {
				// A plain java.util.Date is sent as a Timestamp so its time of day is kept; the
				// java.sql types go on to setObject unchanged.
				ps.setTimestamp(index, new Timestamp(((java.util.Date) value).getTime()));
			} else if (value instanceof Character) {
				// setObject has no standard JDBC mapping for Character, so it is sent as a
				// one-character String.
				ps.setString(index, value.toString());
			} else {
				ps.setObject(index, value);
			}
		}
	}

	/** Moves past update counts to the first result set of the call, or null when it has none. */
	private static ResultSet firstResultSet(CallableStatement cs) throws SQLException {
		boolean isResultSet = cs.execute();
		while (true) {
			if (isResultSet) {
				return cs.getResultSet();
			}
			// No result set and an update count of -1 is the JDBC signal that no results remain.
			if (cs.getUpdateCount() == -1) {
				return null;
			}
			isResultSet = cs.getMoreResults();
		}
	}

	private static Object readCount(ResultSet rs) throws SQLException {
		if (!rs.next()) {
			return null;
		}
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			// The label is matched ignoring case, e.g. "select count(*) as COUNT"; without such a
			// label the first column is used.
			if ("count".equalsIgnoreCase(md.getColumnLabel(i))) {
				return rs.getObject(i);
			}
		}
		return rs.getObject(1);
	}

	/**
	 * Maps each row onto a new instance of clazz: a column fills the writable property of the same
	 * name, matched exactly, then ignoring case, then also ignoring underscores; columns without a
	 * property are skipped. For a simple value class (String, a number, a date) the first column is
	 * converted instead.
	 */
	private static <T> List<T> mapRows(ResultSet rs, Class<T> clazz) throws Exception {
		List<T> list = new ArrayList<T>();
		ResultSetMetaData md = rs.getMetaData();
		int columns = md.getColumnCount();
		if (isSimpleType(clazz)) {
			while (rs.next()) {
				list.add(clazz.cast(convert(rs.getObject(1), clazz)));
			}
			return list;
		}
		// Properties are resolved once per result set; slot 0 stays unused so the index equals the
		// JDBC column number.
		PropertyDescriptor[] targets = new PropertyDescriptor[columns + 1];
		for (int i = 1; i <= columns; i++) {
			targets[i] = findProperty(clazz, md.getColumnLabel(i));
		}
		while (rs.next()) {
			// clazz needs an accessible no-arg constructor.
			T bean = clazz.newInstance();
			for (int i = 1; i <= columns; i++) {
				PropertyDescriptor pd = targets[i];
				if (pd == null) {
					continue;
				}
				Object raw = rs.getObject(i);
				Class<?> type = pd.getPropertyType();
				Object value;
				try {
					value = convert(raw, type);
				} catch (RuntimeException e) {
					// An unconvertible value is logged and the property keeps its default; the row
					// is still added.
					LOGGER.warn("column " + md.getColumnLabel(i) + " value " + raw + " does not fit "
							+ clazz.getName() + "." + pd.getName() + " (" + type.getName() + ")");
					continue;
				}
				// Passing null to a primitive setter would fail in invoke, so the field keeps its
				// default.
				if (value == null && type.isPrimitive()) {
					continue;
				}
				pd.getWriteMethod().invoke(bean, value);
			}
			list.add(bean);
		}
		return list;
	}

	private static PropertyDescriptor findProperty(Class<?> clazz, String column) throws Exception {
		if (column == null) {
			return null;
		}
		Map<String, PropertyDescriptor> props = PROPERTY_CACHE.get(clazz);
		if (props == null) {
			props = new HashMap<String, PropertyDescriptor>();
			BeanInfo info = Introspector.getBeanInfo(clazz);
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				Method setter = pd.getWriteMethod();
				// Only writable properties with a known type are kept; an indexed-only property
				// has no type.
				if (setter != null && pd.getPropertyType() != null) {
					props.put(pd.getName(), pd);
				}
			}
			PROPERTY_CACHE.put(clazz, props);
		}
		PropertyDescriptor pd = props.get(column);
		if (pd != null) {
			return pd;
		}
		// With properties differing only in case, HashMap order decides which one matches.
		for (Map.Entry<String, PropertyDescriptor> e : props.entrySet()) {
			if (e.getKey().equalsIgnoreCase(column)) {
				return e.getValue();
			}
		}
		// E.g. column CREATE_TIME becomes CREATETIME and matches createTime.
		String plain = column.replace("_", "");
		for (Map.Entry<String, PropertyDescriptor> e : props.entrySet()) {
			if (e.getKey().replace("_", "").equalsIgnoreCase(plain)) {
				return e.getValue();
			}
		}
		return null;
	}

	private static boolean isSimpleType(Class<?> type) {
		return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
				|| java.util.Date.class.isAssignableFrom(type) || type == Boolean.class || type == Character.class;
	}

	/** Converts a JDBC value to the property type; throws when it cannot. */
	private static Object convert(Object value, Class<?> type) throws SQLException {
		if (value == null) {
			return null;
		}
		if (value instanceof Clob) {
			Clob clob = (Clob) value;
			// The whole Clob is read as a String before any conversion.
			value = clob.getSubString(1, (int) clob.length());
		}
		Class<?> target = wrap(type);
		if (target == java.util.Date.class && value instanceof java.util.Date) {
			// A Timestamp or other Date subclass is copied into a plain java.util.Date, so
			// nanoseconds are dropped and the property never holds the driver's subclass.
			return new java.util.Date(((java.util.Date) value).getTime());
		}
		if (target.isInstance(value)) {
			return value;
		}
		if (target == String.class) {
			if (value instanceof Timestamp) {
				// Formatted to whole seconds; the fraction is dropped.
				return formatTimestamp((Timestamp) value);
			}
			if (value instanceof BigDecimal) {
				// toPlainString avoids exponent notation: 1E+3 gives "1000".
				return ((BigDecimal) value).toPlainString();
			}
			return value.toString();
		}
		if (Number.class.isAssignableFrom(target)) {
			Number n;
			if (value instanceof Number) {
				n = (Number) value;
			} else if (value instanceof Boolean) {
				n = ((Boolean) value).booleanValue() ? 1 : 0;
			} else {
				String s = value.toString().trim();
				if (s.length() == 0) {
					// Blank text becomes null, which a primitive property then skips.
					return null;
				}
				n = new BigDecimal(s);
			}
			// Narrowing truncates and can wrap: 3.7 gives 3 for Integer.
			if (target == Integer.class) return Integer.valueOf(n.intValue());
			if (target == Long.class) return Long.valueOf(n.longValue());
			if (target == Double.class) return Double.valueOf(n.doubleValue());
			if (target == Float.class) return Float.valueOf(n.floatValue());
			if (target == Short.class) return Short.valueOf(n.shortValue());
			if (target == Byte.class) return Byte.valueOf(n.byteValue());
			if (target == BigDecimal.class) return n instanceof BigDecimal ? n : new BigDecimal(n.toString());
			if (target == BigInteger.class) return new BigDecimal(n.toString()).toBigInteger();
			throw new IllegalArgumentException("unsupported number type " + target.getName());
		}
		if (target == Boolean.class) {
			if (value instanceof Number) {
				return Boolean.valueOf(((Number) value).intValue() != 0);
			}
			String s = value.toString().trim();
			// Only "1", "true" and "Y" (any case for the last two) count as true; every other
			// text, "yes" included, is false.
			return Boolean.valueOf("1".equals(s) || "true".equalsIgnoreCase(s) || "Y".equalsIgnoreCase(s));
		}
		if (target == Character.class) {
			String s = value.toString();
			// Only the first character is kept; an empty string gives null.
			return s.length() == 0 ? null : Character.valueOf(s.charAt(0));
		}
		if (java.util.Date.class.isAssignableFrom(target)) {
			long time;
			if (value instanceof java.util.Date) {
				time = ((java.util.Date) value).getTime();
			} else {
				time = parseDate(value.toString().trim()).getTime();
			}
			if (target == Timestamp.class) return new Timestamp(time);
			if (target == java.sql.Date.class) return new java.sql.Date(time);
			if (target == java.sql.Time.class) return new java.sql.Time(time);
			return new java.util.Date(time);
		}
		throw new IllegalArgumentException("cannot convert " + value.getClass().getName() + " to " + target.getName());
	}

	private static String formatTimestamp(Timestamp ts) {
		// A new formatter per call, since SimpleDateFormat keeps parse state and cannot be shared
		// between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(ts);
	}

	private static java.util.Date parseDate(String s) {
		// Longer patterns come first: parse reads only a leading part of the text, so "yyyy-MM-dd"
		// first would drop the time of a full timestamp.
		String[] patterns = { "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss",
				"yyyy/MM/dd", "yyyyMMdd" };
		for (String p : patterns) {
			SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
			// Non-lenient parsing rejects a month 13 instead of rolling it into the next year.
			f.setLenient(false);
			try {
				return f.parse(s);
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		throw new IllegalArgumentException("not a date: " + s);
	}

	private static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive()) return type;
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		if (type == boolean.class) return Boolean.class;
		if (type == char.class) return Character.class;
		return type;
	}

	/**
	 * Each close failure is only logged, so the later resources still close and an exception from
	 * the caller's try is not replaced.
	 */
	private static void close(ResultSet rs, Statement st, Connection con) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				LOGGER.warn("closing a result set failed", e);
			}
		}
		if (st != null) {
			try {
				st.close();
			} catch (SQLException e) {
				LOGGER.warn("closing a statement failed", e);
			}
		}
		if (con != null) {
			try {
				con.close();
			} catch (SQLException e) {
				LOGGER.warn("closing a connection failed", e);
			}
		}
	}
}
