/*
 * Stand-in part of the SQL Server stand-in: Hibernate's SQL Server dialect, except that the new
 * identity is read with a separate "select scope_identity()" after the insert, because H2 does not
 * take the insert and the select as one statement, and that H2's BIGINT results of native queries
 * (its COUNT(*) and SUM over INT) come back as Integer, as SQL Server's int results do. Set as
 * hibernate.dialect for the stand-in only.
 */
package stub.sqlserver;

import org.hibernate.dialect.SQLServerDialect;

public class SqlServerOnH2Dialect extends SQLServerDialect {

	public SqlServerOnH2Dialect() {
		super();
		registerHibernateType(java.sql.Types.BIGINT, org.hibernate.Hibernate.INTEGER.getName());
	}

	@Override
	public boolean supportsInsertSelectIdentity() {
		return false;
	}

	@Override
	public String getIdentitySelectString() {
		return "select scope_identity()";
	}
}
