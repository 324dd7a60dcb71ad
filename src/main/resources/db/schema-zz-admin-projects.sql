-- Views of area admin-projects over tables of other schema files; named to sort after them.
-- watched customers (VAttentionCustomer): type 1 the companies added by hand (T_AttentionCustomer, mid = its id),
-- type 2 the companies of portal users not yet linked to a customer (mid = 1000000 + the user's id)
CREATE OR REPLACE VIEW V_AttentionCustomer AS
  SELECT a.id AS mid, a.name AS name, CAST(NULL AS VARCHAR(255)) AS email, CAST(NULL AS VARCHAR(255)) AS contact, 1 AS type
  FROM T_AttentionCustomer a WHERE a.isDelete = 0
  UNION ALL
  SELECT 1000000 + v.id, v.companyName, v.email, v.name, 2
  FROM T_VipUser v WHERE v.isDelete = 0 AND v.customerId IS NULL AND v.companyName IS NOT NULL;
-- registered customers (VRegisterCustomer): the customer master, type = the customer's status
CREATE OR REPLACE VIEW V_RegisterCustomer AS
  SELECT c.id AS mid, c.fullName AS name, c.shortName AS shortName, c.status AS type, c.updateTime AS createTime
  FROM T_Customer c;
-- the ERP customer master the customer company page lists (ErpDataDao.findCustomerList, through edpDs); created
-- here unless another area's schema file already holds it
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE TABLE IF NOT EXISTS B2BMASTER.Customer (
  u8ledger VARCHAR(20),
  cCusCode VARCHAR(50),
  cCusAbbName VARCHAR(255),
  cCusName VARCHAR(255),
  licensecode VARCHAR(100),
  Status VARCHAR(20)
);
