/*
 * Stand-in part of the SQL Server stand-in: Hibernate's SQL Server dialect, except that the new
 * identity is read with a separate "select scope_identity()" after the insert, because H2 does not
 * take the insert and the select as one statement. Set as hibernate.dialect for the stand-in only.
 */
package stub.sqlserver;

import org.hibernate.dialect.SQLServerDialect;

public class SqlServerOnH2Dialect extends SQLServerDialect {

	@Override
	public boolean supportsInsertSelectIdentity() {
		return false;
	}

	@Override
	public String getIdentitySelectString() {
		return "select scope_identity()";
	}
}
