-- ERP-side tables of area admin-users that only native SQL reads (ErpDataDao through edpDs):
-- AD users linked to ERP ledgers, the AD directory copy, the ERP ledgers and the ERP product lines.
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE TABLE IF NOT EXISTS B2BMASTER.BizADERPUser (
  id INT IDENTITY PRIMARY KEY,
  ADUserid VARCHAR(255),
  ADUserName VARCHAR(255),
  U8ledger VARCHAR(255),
  ERPUserid VARCHAR(255),
  ERPUserName VARCHAR(255),
  ServiceFlag INT
);
CREATE TABLE IF NOT EXISTS B2BMASTER.AdUser (
  id INT IDENTITY PRIMARY KEY,
  EDPName VARCHAR(255),
  "E-Mail Address" VARCHAR(255),
  ServiceFlag INT
);
CREATE TABLE IF NOT EXISTS B2BMASTER.BizLedger (
  id INT IDENTITY PRIMARY KEY,
  U8ledger VARCHAR(255),
  U8Type VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS B2BMASTER.inventoryClassMain (
  id INT IDENTITY PRIMARY KEY,
  UnionCode VARCHAR(255),
  UnionName VARCHAR(255)
);
-- items (part numbers) of the inventory classes, mapped by TInventory.hbm.xml
CREATE TABLE IF NOT EXISTS T_Inventory (
  partNo VARCHAR(255) PRIMARY KEY,
  cinvName VARCHAR(255),
  inventoryClassId INT
);
