-- Tables of area admin-sales that schema-entities.sql does not hold.
-- the inventory master (part number, name, class) the inquiry and order queries join
CREATE TABLE IF NOT EXISTS T_Inventory (
  partNo VARCHAR(255) PRIMARY KEY,
  cinvName VARCHAR(255),
  inventoryClassId INT
);
-- the parts an inquiry asks for
CREATE TABLE IF NOT EXISTS T_InquiryDetail (
  id INT IDENTITY PRIMARY KEY,
  inquiryId INT,
  inventoryCode VARCHAR(255),
  quantity DOUBLE,
  expectDate DATETIME
);
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
-- the ERP's online dispatch lines (ERP dispatch screen)
CREATE TABLE IF NOT EXISTS B2BMASTER.EOSR_OnlineDispatch (
  ID INT IDENTITY PRIMARY KEY,
  U8ledger VARCHAR(50),
  cDLCode VARCHAR(50),
  dDate DATETIME,
  cSOCode VARCHAR(50),
  cExchName VARCHAR(50),
  cCusAbbName VARCHAR(255),
  cPersonName VARCHAR(50),
  cInvCode VARCHAR(100),
  cInvCName VARCHAR(100),
  cInvName VARCHAR(255),
  iQty DECIMAL(18, 4),
  iUnitPrice DECIMAL(18, 6),
  iMoney DECIMAL(18, 2),
  iNatUnitPrice DECIMAL(18, 6),
  iNatMoney DECIMAL(18, 2),
  iNatSum DECIMAL(18, 2),
  NatMoneyRMB DECIMAL(18, 2),
  NatMoneyUSD DECIMAL(18, 2)
);
-- a supplier's contact details (fetched with the supplier of a dispatch)
CREATE TABLE IF NOT EXISTS T_SupplierDetail (
  id INT IDENTITY PRIMARY KEY,
  supplierInfoId INT,
  enName VARCHAR(255),
  address VARCHAR(255),
  enAddress VARCHAR(255),
  zipcode VARCHAR(255),
  contactPerson VARCHAR(255),
  phone VARCHAR(255),
  mobile VARCHAR(255),
  fax VARCHAR(255),
  email VARCHAR(255),
  webStie VARCHAR(255),
  description VARCHAR(255),
  createUserId INT,
  createDate DATETIME
);
-- the company a statement of account is issued to (invoice and receipt applications)
CREATE TABLE IF NOT EXISTS T_SoaCompany (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255),
  companyId INT,
  isForeign TINYINT,
  licensecode VARCHAR(255),
  toName VARCHAR(255),
  contactPerson VARCHAR(255),
  phone VARCHAR(255),
  fax VARCHAR(255)
);
-- the ERP's accounts (ledgers) and their company names
CREATE TABLE IF NOT EXISTS B2BMASTER.ua_account (
  cAcc_id VARCHAR(10) PRIMARY KEY,
  cAcc_Name VARCHAR(255),
  cUnitName VARCHAR(255),
  cogobuyflag VARCHAR(255)
);
