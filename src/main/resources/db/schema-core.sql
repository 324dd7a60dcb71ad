-- Tables of the core area (users, roles, rights, menus, visit log, approval log) for the database stand-in.
-- Columns are named as the Hibernate properties and the code's SQL name them.
CREATE TABLE T_User (
  id INT IDENTITY PRIMARY KEY,
  userMail VARCHAR(255),
  userPass VARCHAR(255),
  userPrincipalName VARCHAR(255),
  nickName VARCHAR(255),
  name VARCHAR(255),
  enName VARCHAR(255),
  phone VARCHAR(255),
  mobile VARCHAR(255),
  fax VARCHAR(255),
  address VARCHAR(255),
  isDelete INT,
  effectDate DATETIME,
  userTypeId INT,
  companyCode VARCHAR(255),
  companyName VARCHAR(255),
  erpUserId INT,
  erpUserName VARCHAR(255),
  parentId INT,
  level INT,
  dept VARCHAR(255),
  branch VARCHAR(255),
  region VARCHAR(255),
  regionId INT,
  uid VARCHAR(255)
);
CREATE TABLE T_UserType (
  id INT IDENTITY PRIMARY KEY
);
CREATE TABLE T_Role (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  code VARCHAR(255),
  description VARCHAR(255),
  systemId INT,
  roleType VARCHAR(255),
  hasLowLevelRole VARCHAR(255),
  spUser INT,
  moduleAdministrator VARCHAR(255)
);
CREATE TABLE T_ReUserRole (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  roleId INT
);
CREATE TABLE T_Function (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  name VARCHAR(255),
  description VARCHAR(255),
  url VARCHAR(255),
  level VARCHAR(255),
  parentId INT,
  sequence INT,
  systemId INT
);
CREATE TABLE T_ReRoleFunction (
  id INT IDENTITY PRIMARY KEY,
  roleId INT,
  functionId INT
);
CREATE TABLE T_System (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  url VARCHAR(255),
  sequence INT
);
CREATE TABLE T_ReUserCustomer (
  id INT IDENTITY PRIMARY KEY,
  customerId INT,
  userId INT
);
CREATE TABLE T_ReUserInventoryClass (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  inventoryClassId INT
);
CREATE TABLE T_Customer (
  id INT IDENTITY PRIMARY KEY,
  customerCode VARCHAR(255),
  status INT,
  parentCustomerId INT,
  source INT,
  fullName VARCHAR(255),
  shortName VARCHAR(255),
  logo VARCHAR(255),
  customerCompanyId INT,
  updateTime DATETIME,
  orderby VARCHAR(255),
  customerTypeId INT
);
CREATE TABLE T_InventoryClass (
  id INT IDENTITY PRIMARY KEY,
  code VARCHAR(255),
  name VARCHAR(255),
  parentId INT,
  level INT,
  isDelete TINYINT
);
CREATE TABLE T_VisitLog (
  id INT IDENTITY PRIMARY KEY,
  path VARCHAR(255),
  parameters VARCHAR(255),
  method VARCHAR(255),
  host VARCHAR(255),
  userAgent VARCHAR(255),
  userIp VARCHAR(255),
  sessionId VARCHAR(255),
  userId INT,
  username VARCHAR(255),
  visitTime DATETIME
);
CREATE TABLE T_ExcludePath (
  id INT IDENTITY PRIMARY KEY,
  path VARCHAR(255)
);
CREATE TABLE Region (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255),
  isCh INT
);
CREATE TABLE T_UserBu (
  id INT IDENTITY PRIMARY KEY,
  buId INT,
  userId INT,
  def INT
);
CREATE TABLE T_UserDepartment (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  departmentId INT,
  def INT
);
CREATE TABLE T_UserLedger (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  ledger VARCHAR(255)
);
CREATE TABLE T_UserProductLine (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  productLineId INT
);
CREATE TABLE T_UserOffice (
  id INT IDENTITY PRIMARY KEY,
  userId INT,
  officeId INT
);
CREATE TABLE T_Bu (
  id INT IDENTITY PRIMARY KEY,
  name VARCHAR(255)
);
CREATE TABLE T_Department (
  id INT IDENTITY PRIMARY KEY,
  departmentCode VARCHAR(255),
  departmentName VARCHAR(255),
  buId INT,
  address VARCHAR(255),
  email VARCHAR(255),
  phone VARCHAR(255),
  fax VARCHAR(255),
  postCode VARCHAR(255),
  isFinal TINYINT,
  level TINYINT,
  isDelete TINYINT
);
CREATE TABLE T_RoleLevel (
  id INT IDENTITY PRIMARY KEY,
  roleId INT,
  parentRoleId INT
);
CREATE TABLE T_ApprovalLog (
  id INT IDENTITY PRIMARY KEY,
  parent VARCHAR(255),
  parentId INT,
  paymentId INT,
  statusId INT,
  approvalUserId INT,
  action VARCHAR(255),
  notes VARCHAR(255),
  approvalTime DATETIME
);
CREATE TABLE T_ApprovalStatus (
  id INT IDENTITY PRIMARY KEY,
  approvalStatus VARCHAR(255),
  notes VARCHAR(255),
  typeCode VARCHAR(255),
  subCode VARCHAR(255),
  approvalType INT,
  approvalTypeId INT,
  flag VARCHAR(255),
  nextStatusId INT,
  prevStatusId INT,
  roleId INT,
  isSplit TINYINT,
  sub VARCHAR(255),
  isDelete TINYINT,
  createTime DATETIME,
  updateTime DATETIME
);
