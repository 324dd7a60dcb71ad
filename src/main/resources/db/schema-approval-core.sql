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
