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
