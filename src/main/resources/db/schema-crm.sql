-- tables of area crm that the generated schema lacks (access rows, contacts, products, short messages)
CREATE TABLE IF NOT EXISTS T_CRM_Contact (
  id INT IDENTITY PRIMARY KEY,
  cid INT, iid INT,
  chName VARCHAR(255), enName VARCHAR(255), sex VARCHAR(255), phone VARCHAR(255), tel VARCHAR(255),
  email VARCHAR(255), weixin VARCHAR(255), qq VARCHAR(255), org VARCHAR(255), position VARCHAR(255),
  role VARCHAR(255), companyName VARCHAR(255), companyCode VARCHAR(255),
  createUserId INT, createUser VARCHAR(255), endUpdateUserId INT,
  createTime DATETIME, updateTime DATETIME
);
CREATE TABLE IF NOT EXISTS T_CRM_CustomerAccess (id INT IDENTITY PRIMARY KEY, userId INT, parentId INT, accessType VARCHAR_IGNORECASE(20), createTime DATETIME);
CREATE TABLE IF NOT EXISTS T_CRM_ContactAccess (id INT IDENTITY PRIMARY KEY, userId INT, parentId INT, accessType VARCHAR_IGNORECASE(20), createTime DATETIME);
CREATE TABLE IF NOT EXISTS T_CRM_ProjectAccess (id INT IDENTITY PRIMARY KEY, userId INT, parentId INT, accessType VARCHAR_IGNORECASE(20), createTime DATETIME);
CREATE TABLE IF NOT EXISTS T_CRM_VisitReportAccess (id INT IDENTITY PRIMARY KEY, userId INT, parentId INT, accessType VARCHAR_IGNORECASE(20), createTime DATETIME);
CREATE TABLE IF NOT EXISTS T_CRM_IotAccess (id INT IDENTITY PRIMARY KEY, userId INT, parentId INT, accessType VARCHAR_IGNORECASE(20), createTime DATETIME);
CREATE TABLE IF NOT EXISTS T_CRM_Product (id INT IDENTITY PRIMARY KEY, cid INT, productName VARCHAR(255));
CREATE TABLE IF NOT EXISTS T_CRM_ShortMes (id INT IDENTITY PRIMARY KEY, conid INT, conName VARCHAR(255), phoneNum VARCHAR(255), content VARCHAR(1000), userId INT, userName VARCHAR(255), createTime DATETIME);
CREATE TABLE IF NOT EXISTS T_CRM_SpecialAccess (id INT IDENTITY PRIMARY KEY, userMail VARCHAR(255), accessName VARCHAR(255));
CREATE TABLE IF NOT EXISTS T_CRM_VisitReport (
  id INT IDENTITY PRIMARY KEY, cid INT, pid INT, visitDate DATETIME, visitWay VARCHAR(255), content VARCHAR(4000),
  chance VARCHAR(1000), createUserId INT, createUserName VARCHAR(255), createTime DATETIME, updateTime DATETIME,
  condition VARCHAR(255), startTime DATETIME, endTime DATETIME
);
CREATE TABLE IF NOT EXISTS T_CRM_VisitReportContact (id INT IDENTITY PRIMARY KEY, vid INT, conid INT, createTime DATETIME);
CREATE TABLE IF NOT EXISTS T_CRM_VisitReportNextPlan (id INT IDENTITY PRIMARY KEY, vid INT);
-- crm_customer: the customer table of the newer CRM that the IoT queries join; here a view over T_CRM_Customer
CREATE FORCE VIEW IF NOT EXISTS crm_customer AS SELECT id AS customer_id, chName AS cn_name, enName AS en_name,
  regional AS office_city, province AS office_province, address AS office_address, website, id AS oldId FROM T_CRM_Customer;
CREATE TABLE IF NOT EXISTS T_CRM_IotOrderDetail (id INT IDENTITY PRIMARY KEY, mainId INT, taxUnitPrice DECIMAL(18,6), quantity INT, taxSum DECIMAL(18,6));
-- SQL Server's STUFF, which the IoT report's string aggregation uses
CREATE ALIAS IF NOT EXISTS stuff FOR "stub.sqlserver.procedures.CrmProcedures.stuff";
-- ERP currency tables (U8 ledger 196) that the IoT order form reads its currencies from
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE TABLE IF NOT EXISTS B2BMASTER.B_CurrencyLedger (id INT IDENTITY PRIMARY KEY, ledger VARCHAR(20), code VARCHAR(20), name VARCHAR(60), isLocal INT, status INT);
CREATE TABLE IF NOT EXISTS B2BMASTER.Exch_Main (id INT IDENTITY PRIMARY KEY, cexch_code_base VARCHAR(20), cexch_code VARCHAR(20), iyear VARCHAR(4), iperiod INT, itype INT, nflat DECIMAL(18,6));
-- SQL Server's DATENAME (year, month, day), which the ERP currency rates query uses on the ERP datasource
-- (schema EDP), and REPLICATE, which the IoT order number uses
CREATE ALIAS IF NOT EXISTS DATENAME FOR "stub.sqlserver.procedures.CrmProcedures.datename";
CREATE SCHEMA IF NOT EXISTS EDP;
CREATE ALIAS IF NOT EXISTS EDP.DATENAME FOR "stub.sqlserver.procedures.CrmProcedures.datename";
CREATE ALIAS IF NOT EXISTS replicate FOR "stub.sqlserver.procedures.CrmProcedures.replicate";
