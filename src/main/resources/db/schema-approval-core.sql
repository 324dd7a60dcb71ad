-- Stand-in objects of area approval-core.
-- The approval centre's group (业务类 / 费用类 / 日常类) of each flow type, read by the approvalCount
-- stand-in below.
CREATE TABLE IF NOT EXISTS ApprovalCenterType (
  id INT IDENTITY PRIMARY KEY,
  typeCode VARCHAR(255),
  type VARCHAR(255)
);
-- the approval centre's stored procedures (BaseDao calls them by bare name, in schema dbo)
CREATE ALIAS IF NOT EXISTS dbo.approvalCount FOR "stub.sqlserver.procedures.ApprovalCoreProcedures.approvalCount";
CREATE ALIAS IF NOT EXISTS dbo.Pro_ApprovalCenter FOR "stub.sqlserver.procedures.ApprovalCoreProcedures.approvalCenter";
-- node requests (NodeApproval); updateTime and approvalUserName are written by FlowApprovalDao.updateParentStatus
CREATE TABLE IF NOT EXISTS T_NodeApproval (
  id INT IDENTITY PRIMARY KEY,
  cogobuyNo VARCHAR(255),
  crateUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME,
  updateTime DATETIME,
  approvalUserName VARCHAR(255),
  isDelete TINYINT,
  status VARCHAR(255),
  employee VARCHAR(255),
  empUserId INT,
  employeeUserName VARCHAR(255),
  approvalType VARCHAR(255),
  approvalName VARCHAR(255),
  bu VARCHAR(255),
  buId INT,
  dept VARCHAR(255),
  deptId INT,
  productLineBu VARCHAR(255),
  productLine VARCHAR(255),
  supplyChainFinance VARCHAR(255),
  agentPurchasing VARCHAR(255),
  remark VARCHAR(255),
  accountType INT,
  condition4 VARCHAR(255)
);
-- configured approval nodes (ApprovalNode), named by NodeApprovalDao.addFlowToApprovalNode
CREATE TABLE IF NOT EXISTS T_ApprovalNode (
  id INT IDENTITY PRIMARY KEY,
  type VARCHAR(255),
  employee VARCHAR(255),
  bu VARCHAR(255),
  dept VARCHAR(255),
  productLine VARCHAR(255),
  brand VARCHAR(255),
  area VARCHAR(255),
  condition1 VARCHAR(255),
  condition2 VARCHAR(255),
  condition3 VARCHAR(255),
  condition4 VARCHAR(255),
  condition5 VARCHAR(255),
  condition6 VARCHAR(255),
  condition7 VARCHAR(255),
  nodeUser VARCHAR(255),
  nodeCode VARCHAR(255),
  nodeName VARCHAR(255),
  nodeSort DOUBLE
);
-- the node template of a node request (NodeApprovalDao.findNodeMouldByNode)
CREATE ALIAS IF NOT EXISTS dbo.Pro_findApprovalNodeMoule FOR "stub.sqlserver.procedures.ApprovalCoreProcedures.findApprovalNodeMoule";
-- lines of an order approval (OrderApprovalDetail)
CREATE TABLE IF NOT EXISTS T_OrderApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  orderApprovalId INT,
  rowNo INT,
  inventoryCode VARCHAR(255),
  inventoryName VARCHAR(255),
  customerInventoryCode VARCHAR(255),
  inventoryClassId INT,
  productLineId INT,
  quantity DOUBLE,
  unitPrice DECIMAL(18,6),
  taxUnitPrice DECIMAL(18,6),
  expectDate DATETIME,
  status VARCHAR(255),
  approvalUserId INT,
  approvalUser VARCHAR(255),
  approvalTime DATETIME,
  backUserId INT,
  backUser VARCHAR(255),
  backTime DATETIME,
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME
);
-- inventories (TInventory, also created by the admin-users and vip areas)
CREATE TABLE IF NOT EXISTS T_Inventory (
  partNo VARCHAR(255) PRIMARY KEY,
  cinvName VARCHAR(255),
  inventoryClassId INT
);
