-- Stand-in objects of area approval-cost.
-- f_SubUser(userId): the user's subordinate tree (CostLimitDao)
CREATE ALIAS IF NOT EXISTS dbo.f_SubUser FOR "stub.sqlserver.procedures.ApprovalCostProcedures.subUser";
-- cost claim lines that only the native SQL of the cost history (CostApprovalDao) reads
CREATE TABLE IF NOT EXISTS T_CostDailyDetail (
  id INT IDENTITY PRIMARY KEY,
  date DATETIME,
  dailyCostCode VARCHAR(255),
  dailyCostName VARCHAR(255),
  sum DECIMAL(18,6),
  description VARCHAR(255),
  costApprovalId INT
);
CREATE TABLE IF NOT EXISTS T_CostDailyTraffic (
  id INT IDENTITY PRIMARY KEY,
  date DATETIME,
  transportId INT,
  transportName VARCHAR(255),
  customerName VARCHAR(255),
  toPlace VARCHAR(255),
  bridgeFees DECIMAL(18,6),
  parkingFees DECIMAL(18,6),
  kilometer DOUBLE,
  subsidy DECIMAL(18,6),
  sum DECIMAL(18,6),
  costApprovalId INT
);
CREATE TABLE IF NOT EXISTS T_CostTravelDetail (
  id INT IDENTITY PRIMARY KEY,
  travelCostTypeName VARCHAR(255),
  date DATETIME,
  endDate DATETIME,
  transportId INT,
  transportName VARCHAR(255),
  fromPlace VARCHAR(255),
  transferPlace VARCHAR(255),
  toPlace VARCHAR(255),
  accommodation VARCHAR(255),
  hotel VARCHAR(255),
  unitPrice DECIMAL(18,6),
  numOfperson INT,
  customerName VARCHAR(255),
  others VARCHAR(255),
  sum DECIMAL(18,6),
  costApprovalId INT
);
-- payment notice sorts and receiving banks (PaymentCheck)
CREATE TABLE IF NOT EXISTS T_PaymentSort (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  arEmail VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS T_PaymentBank (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
-- addUserCostLimitByUserId(userId, year): a user's twelve monthly cost limit rows (CostLimitDao.add)
CREATE ALIAS IF NOT EXISTS dbo.addUserCostLimitByUserId FOR "stub.sqlserver.procedures.ApprovalCostProcedures.addUserCostLimitByUserId";
-- cost claims, air and car tickets, limits, over-cost
-- the claims' collect lines, department lines and the CRM visits a daily claim imports (CostApproval's lists)
CREATE TABLE IF NOT EXISTS T_CostDailyCollect (
  id INT IDENTITY PRIMARY KEY,
  dailyCostCode VARCHAR(255),
  dailyCostName VARCHAR(255),
  sum DECIMAL(18,6),
  costApprovalId INT,
  rowNo INT
);
CREATE TABLE IF NOT EXISTS T_CostDepartmentDetail (
  id INT IDENTITY PRIMARY KEY,
  date DATETIME,
  dailyCostCode VARCHAR(255),
  dailyCostName VARCHAR(255),
  sum DECIMAL(18,6),
  description VARCHAR(255),
  costApprovalId INT
);
CREATE TABLE IF NOT EXISTS T_CostDepartmentCollect (
  id INT IDENTITY PRIMARY KEY,
  dailyCostCode VARCHAR(255),
  dailyCostName VARCHAR(255),
  sum DECIMAL(18,6),
  costApprovalId INT,
  rowNo INT
);
CREATE TABLE IF NOT EXISTS T_CostTravelCollect (
  id INT IDENTITY PRIMARY KEY,
  travelCostTypeId INT,
  travelCostTypeName VARCHAR(255),
  sum DECIMAL(18,6),
  remark VARCHAR(255),
  costApprovalId INT,
  rowNo INT
);
CREATE TABLE IF NOT EXISTS T_CostDailyCRM (
  id INT IDENTITY PRIMARY KEY,
  costId INT,
  createDate DATETIME,
  crmCallOn DATETIME,
  crmCreateOn DATETIME,
  crmCusName VARCHAR(255),
  crmContent VARCHAR(2000),
  crmCsName VARCHAR(255),
  crmCsEmail VARCHAR(255)
);
-- settlement companies (air tickets, car uses) and ticket vendors (air tickets)
CREATE TABLE IF NOT EXISTS T_Centralized (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS T_TicketVendors (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
-- insertCostDailyCRM(costId, nickName): copies the user's CRM visits on the claim's days (CostApprovalDao.importCRM)
CREATE ALIAS IF NOT EXISTS dbo.insertCostDailyCRM FOR "stub.sqlserver.procedures.ApprovalCostClaimProcedures.insertCostDailyCRM";
-- E_SalesDispatchSumMonth / E_PMDispatchSumMonth(userMail, date): monthly dispatch sums of the twelve months to the date
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_SalesDispatchSumMonth FOR "stub.sqlserver.procedures.ApprovalCostClaimProcedures.salesDispatchSumMonth";
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_PMDispatchSumMonth FOR "stub.sqlserver.procedures.ApprovalCostClaimProcedures.pmDispatchSumMonth";
-- budgets, budget claims, payment requests
-- the lines of a budget expense claim (BudgetCostDetail)
CREATE TABLE IF NOT EXISTS T_BudgetCostDetail (
  id INT IDENTITY PRIMARY KEY,
  pid INT,
  mainId INT,
  detailId INT,
  memo VARCHAR(255),
  budget DECIMAL(18,6),
  useMoney DECIMAL(18,6),
  subIndex INT,
  status VARCHAR(255),
  type VARCHAR(255),
  costName VARCHAR(255)
);
-- RdrecordForNewPayment(ledger, startDate, endDate, vendorCode, inventoryClass) and
-- E_AddPaymentInventoryDataV2(paymentId) of the payment requests (NewPaymentApprovalDao)
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE ALIAS IF NOT EXISTS dbo.RdrecordForNewPayment FOR "stub.sqlserver.procedures.NewPaymentProcedures.rdrecordForNewPayment";
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_AddPaymentInventoryDataV2 FOR "stub.sqlserver.procedures.NewPaymentProcedures.addPaymentInventoryDataV2";
