-- Tables of area admin-master that only its checks query (currency in use by customer orders and
-- transaction records); other areas may create them as well.
CREATE TABLE IF NOT EXISTS T_CustomerOrder (
  id INT IDENTITY PRIMARY KEY,
  currencyId INT,
  saleOrderNo VARCHAR(255),
  createTime DATETIME,
  status INT,
  isDelete TINYINT,
  remarks VARCHAR(255),
  totalSum DOUBLE,
  totalQuantity INT,
  shippingTypeId INT
);
CREATE TABLE IF NOT EXISTS T_TransactionRecords (
  id INT IDENTITY PRIMARY KEY,
  currencyId INT,
  ledger VARCHAR(255),
  saleOrderNo VARCHAR(255),
  dispatchNo VARCHAR(255),
  registerDate DATETIME,
  amount DOUBLE,
  payConditionId INT
);
-- inventories (part numbers) in their classes; T_InventoryLedger holds their rows per ledger
CREATE TABLE IF NOT EXISTS T_Inventory (
  partNo VARCHAR(255) PRIMARY KEY,
  cinvName VARCHAR(255),
  inventoryClassId INT
);
-- a supplier's details (one row per supplier) and the lines of a VAT invoice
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
  description VARCHAR(1000),
  createUserId INT,
  createDate DATETIME
);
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
-- the ERP's vendor master (B2BMASTER.dbo.VendorMain), read by the vendor screens through edpDs
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE TABLE IF NOT EXISTS B2BMASTER.VendorMain (
  ID INT IDENTITY PRIMARY KEY,
  cVenCode VARCHAR(50),
  cVenName VARCHAR(255),
  cVenAbbName VARCHAR(255),
  cVenAddress VARCHAR(255),
  dVenCreateDatetime DATETIME,
  cVenPhone VARCHAR(100),
  cVenFax VARCHAR(100),
  cVenPerson VARCHAR(100),
  iVenCreLine DECIMAL(18, 2),
  cVenExch_name VARCHAR(50),
  iVenCreDate INT,
  payConditionName VARCHAR(100),
  cogobuy INT
);
