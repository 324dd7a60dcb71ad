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
-- the ERP's sales people (the sales data pages show the lines of the logged-in user's sales person)
CREATE TABLE IF NOT EXISTS B2BMASTER.SalesPerson (
  personCode VARCHAR(50) PRIMARY KEY,
  personName VARCHAR(50),
  email VARCHAR(255)
);
-- the ERP's sales order lines with what is shipped of them
CREATE TABLE IF NOT EXISTS B2BMASTER.EOSR_OutstandingOrder (
  ID INT IDENTITY PRIMARY KEY,
  U8ledger VARCHAR(50),
  cSOCode VARCHAR(50),
  dDate DATETIME,
  cCusCode VARCHAR(50),
  cCusName VARCHAR(255),
  cPersonName VARCHAR(50),
  cInvCode VARCHAR(100),
  cInvName VARCHAR(255),
  iQuantity DECIMAL(18, 4),
  iShippedQty DECIMAL(18, 4),
  cExchName VARCHAR(50),
  iTaxUnitPrice DECIMAL(18, 6),
  iTaxRate DECIMAL(9, 4),
  iExchRate DECIMAL(18, 6),
  dPreDate DATETIME
);
-- the ERP's receivable documents with their open amounts
CREATE TABLE IF NOT EXISTS B2BMASTER.EOSR_CustAR (
  ID INT IDENTITY PRIMARY KEY,
  U8ledger VARCHAR(50),
  cDocNo VARCHAR(50),
  dDate DATETIME,
  cDLCode VARCHAR(50),
  cCusCode VARCHAR(50),
  cCusName VARCHAR(255),
  licensecode VARCHAR(50),
  cPersonName VARCHAR(50),
  cExchName VARCHAR(50),
  iSum DECIMAL(18, 2),
  iRemainAmt DECIMAL(18, 2),
  dDueDate DATETIME
);
-- the sales data procedures (stubs/stub/sqlserver/procedures/AdminSalesProcedures.java)
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_SalesDispatchCountV2 FOR "stub.sqlserver.procedures.AdminSalesProcedures.salesDispatchCount";
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_SalesDispatchV2 FOR "stub.sqlserver.procedures.AdminSalesProcedures.salesDispatch";
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_SalesOutstandingOrderCount FOR "stub.sqlserver.procedures.AdminSalesProcedures.salesOutstandingOrderCount";
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_SalesOutstandingOrder FOR "stub.sqlserver.procedures.AdminSalesProcedures.salesOutstandingOrder";
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_SalesCustAR FOR "stub.sqlserver.procedures.AdminSalesProcedures.salesCustAR";
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_SalesCustARList FOR "stub.sqlserver.procedures.AdminSalesProcedures.salesCustARList";
-- the rows of uploaded vendor order files: as read, and the orders new since the previous file
CREATE TABLE IF NOT EXISTS T_UploadOrderNewOrder (
  id INT IDENTITY PRIMARY KEY,
  fileId INT,
  name1 VARCHAR(255),
  matnr VARCHAR(255),
  bstnk VARCHAR(255),
  vbeln VARCHAR(255),
  posnr VARCHAR(255),
  kdmat VARCHAR(255),
  orqty VARCHAR(255),
  opqty VARCHAR(255),
  netpr VARCHAR(255),
  currency VARCHAR(255),
  shqty VARCHAR(255),
  sstat VARCHAR(255),
  rddat VARCHAR(255),
  pddat VARCHAR(255),
  amount VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS T_UploadOrderPrimary (
  id INT IDENTITY PRIMARY KEY,
  fileId INT,
  kunnr VARCHAR(255),
  name1 VARCHAR(255),
  matnr VARCHAR(255),
  bstnk VARCHAR(255),
  vbeln VARCHAR(255),
  posnr VARCHAR(255),
  kdmat VARCHAR(255),
  orqty VARCHAR(255),
  opqty VARCHAR(255),
  netpr VARCHAR(255),
  currency VARCHAR(255),
  shqty VARCHAR(255),
  sstat VARCHAR(255),
  rddat VARCHAR(255),
  pddat VARCHAR(255),
  ssdat VARCHAR(255),
  rsdat VARCHAR(255),
  spstat VARCHAR(255),
  ordat VARCHAR(255),
  werks VARCHAR(255),
  kunnr1 VARCHAR(255),
  name2 VARCHAR(255),
  saTy VARCHAR(255)
);
-- the upload order procedure (stubs/stub/sqlserver/procedures/AdminSalesProcedures.java), called without a schema
CREATE ALIAS IF NOT EXISTS calculateNewOrderNewShipment FOR "stub.sqlserver.procedures.AdminSalesProcedures.calculateNewOrderNewShipment";
-- the lines of a VAT invoice
CREATE TABLE IF NOT EXISTS T_VatDetail (
  id INT IDENTITY PRIMARY KEY,
  vatId INT,
  name VARCHAR(255),
  model VARCHAR(255),
  unit VARCHAR(255),
  quantity DOUBLE,
  unitPrice DOUBLE,
  sum DOUBLE,
  taxRate DOUBLE,
  taxSum DOUBLE
);
