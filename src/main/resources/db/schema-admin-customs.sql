-- admin-customs: the stored procedure the customs apply reads item attributes from (CustomsApplyDao)
CREATE ALIAS IF NOT EXISTS dbo.CustomsApplyGetInventoryCustoms FOR "stub.sqlserver.procedures.AdminCustomsProcedures.customsApplyGetInventoryCustoms";
