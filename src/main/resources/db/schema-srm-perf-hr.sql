-- Tables of area srm-perf-hr that only its SQL names, and the stored procedures its jobs call.
CREATE TABLE IF NOT EXISTS T_SRM_Contact (
  id INT IDENTITY PRIMARY KEY,
  sid INT,
  name VARCHAR(255),
  phone VARCHAR(255),
  email VARCHAR(255),
  weixin VARCHAR(255),
  position VARCHAR(255),
  hasCall INT,
  hasSendMes INT,
  createUser VARCHAR(255),
  createTime DATETIME
);
CREATE TABLE IF NOT EXISTS T_SRM_MesRecord (
  id INT IDENTITY PRIMARY KEY,
  parent VARCHAR(255),
  phoneNum VARCHAR(255),
  content VARCHAR(255),
  sendUser VARCHAR(255),
  sendTime DATETIME
);
CREATE ALIAS IF NOT EXISTS findIndexSet FOR "stub.sqlserver.procedures.SrmPerfHrProcedures.findIndexSet";
CREATE ALIAS IF NOT EXISTS SRM_SalesAchieve FOR "stub.sqlserver.procedures.SrmPerfHrProcedures.SRM_SalesAchieve";
