-- Stand-in tables and procedures of the payment area.
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
-- ERP receipt (入库单) lines a payment request pays for
CREATE TABLE IF NOT EXISTS B2BMASTER.RdRecordForPayment (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(255),
  recordCode VARCHAR(255),
  recordDate DATE,
  vendorCode VARCHAR(255),
  inventoryClass VARCHAR(255),
  quantity DECIMAL(18,6),
  priceIn DECIMAL(18,6),
  priceOut DECIMAL(18,6),
  sellNum DECIMAL(18,6),
  stockNum DECIMAL(18,6)
);
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_AddPaymentInventoryData FOR "stub.sqlserver.procedures.PaymentProcedures.addPaymentInventoryData";
CREATE ALIAS IF NOT EXISTS dbo.RdrecordForPayment FOR "stub.sqlserver.procedures.PaymentProcedures.rdrecordForPayment";
-- stock still in hand per received batch (a view over the ERP receipts in the real database)
CREATE TABLE IF NOT EXISTS v_stock (
  mid VARCHAR(255) PRIMARY KEY,
  erpId INT,
  inventoryCode VARCHAR(255),
  quantity DOUBLE,
  batchNo VARCHAR(255),
  purchaseOrderNo VARCHAR(255),
  invoiceDate DATETIME,
  invoiceNo VARCHAR(255),
  remarks VARCHAR(255),
  vendorId INT,
  remainQuantity DOUBLE,
  warehouseName VARCHAR(255),
  ledger VARCHAR(255),
  receiveSendRecordDetailId INT,
  originalTaxSum DOUBLE,
  originalTaxUnitPrice DOUBLE,
  vendorName VARCHAR(255)
);
