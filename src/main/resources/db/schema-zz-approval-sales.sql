-- Objects of area approval-sales over the entities' tables (schema-entities.sql runs before this file).

-- PR, excess shipping, customer accounts, CA, vendors
-- the credit changes of the cogobuy_service database, which is this one (CAChangeApprovalDao.findInfoList)
CREATE VIEW IF NOT EXISTS COGOBUY_SERVICE.T_CAChangeInfo AS SELECT * FROM dbo.T_CaChangeInfo;
