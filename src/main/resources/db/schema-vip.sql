-- Tables of area vip (customer portal) that the mappings use and no other schema file holds.
CREATE TABLE IF NOT EXISTS T_Inventory (
  partNo VARCHAR(255) PRIMARY KEY,
  cinvName VARCHAR(255),
  inventoryClassId INT
);
CREATE TABLE IF NOT EXISTS T_InquiryDetail (
  id INT IDENTITY PRIMARY KEY,
  inquiryId INT,
  inventoryCode VARCHAR(255),
  quantity DOUBLE,
  expectDate DATETIME
);

-- ERP dispatch rows of VIP customers (one row per dispatch detail), read by the dispatch procedures
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE TABLE IF NOT EXISTS B2BMASTER.DispatchListVip (
  id INT IDENTITY PRIMARY KEY,
  detailId INT,
  ledger VARCHAR(20),
  dispatchNo VARCHAR(50),
  [date] DATETIME,
  currency VARCHAR(20),
  orderNo VARCHAR(50),
  licensecode VARCHAR(255),
  customerCode VARCHAR(50),
  customerName VARCHAR(255),
  customerAddress VARCHAR(255),
  customerPerson VARCHAR(100),
  paymentManner VARCHAR(100),
  paymentTerms VARCHAR(100),
  shipmentTerms VARCHAR(100),
  shipCompany VARCHAR(255),
  shipAddress VARCHAR(255),
  shipPerson VARCHAR(100),
  shipPhone VARCHAR(50),
  inventoryCode VARCHAR(255),
  inventoryName VARCHAR(255),
  quantity INT,
  unitPrice DOUBLE,
  [sum] DOUBLE
);
-- the SQL Server procedures of the portal (stubs/stub/sqlserver/procedures/VipProcedures.java)
CREATE ALIAS IF NOT EXISTS B2BMASTER.findDispatchListVip FOR "stub.sqlserver.procedures.VipProcedures.findDispatchListVip";
CREATE ALIAS IF NOT EXISTS B2BMASTER.findDispatchVip FOR "stub.sqlserver.procedures.VipProcedures.findDispatchVip";

-- visitors' advice from the public advice page
CREATE TABLE IF NOT EXISTS T_Advice (
  id INT IDENTITY PRIMARY KEY,
  content VARCHAR(2000),
  addDate DATETIME,
  status TINYINT
);

-- lines of a VAT invoice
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

-- details of a supplier (the company issuing dispatches and VAT invoices)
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
