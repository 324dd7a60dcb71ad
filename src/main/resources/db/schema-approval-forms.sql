-- Tables of area approval-forms that the entity schema lacks
CREATE TABLE IF NOT EXISTS T_StationeryApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  mainId INT,
  stationeryName VARCHAR(255),
  quantity INT,
  useing VARCHAR(255),
  description VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS T_FileAccessApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  mainId INT,
  filePath VARCHAR(255),
  see TINYINT,
  revise TINYINT,
  control TINYINT
);
CREATE TABLE IF NOT EXISTS T_ITSuppliesApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  mainId INT
);
CREATE TABLE IF NOT EXISTS T_EDPPortalApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  mainId INT
);
CREATE TABLE IF NOT EXISTS T_ERPOperateApprovalDetail (
  id INT IDENTITY PRIMARY KEY,
  mainId INT
);
CREATE TABLE IF NOT EXISTS T_ProjectProgram (
  id INT IDENTITY PRIMARY KEY,
  mainId INT,
  createUserName VARCHAR(255),
  createTime DATETIME
);
