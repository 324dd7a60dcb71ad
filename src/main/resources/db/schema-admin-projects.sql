-- Tables of area admin-projects that no other schema file holds: the lab timecard system's projects,
-- budgets, time reports and project history, named as the lab DAOs' native SQL names them.
CREATE TABLE IF NOT EXISTS lab_project (
  project_id INT IDENTITY PRIMARY KEY,
  project_no VARCHAR(20),
  project_name VARCHAR(255),
  parent_project_id INT,
  parent_project_name VARCHAR(255),
  project_dept VARCHAR(255),
  start_date DATETIME,
  end_date DATETIME,
  plan_amt DOUBLE,
  plan_time DOUBLE,
  spend_amt DOUBLE,
  spend_time DOUBLE,
  description VARCHAR(2000),
  project_status VARCHAR(20),
  finish_reason VARCHAR(2000),
  approval_status VARCHAR(10),
  is_delete BIT,
  create_by_id INT,
  create_by_name VARCHAR(255),
  create_time DATETIME,
  update_time DATETIME,
  update_by_name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS lab_project_budget (
  budget_id INT IDENTITY PRIMARY KEY,
  budget_no VARCHAR(30),
  project_id INT,
  project_name VARCHAR(255),
  type VARCHAR(50),
  amt DOUBLE,
  currency VARCHAR(20),
  approval_status VARCHAR(10),
  is_delete BIT,
  create_by_id INT,
  create_by_name VARCHAR(255),
  create_time DATETIME,
  update_time DATETIME,
  update_by_name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS lab_time_report (
  time_report_id INT IDENTITY PRIMARY KEY,
  time_report_no VARCHAR(30),
  project_id INT,
  project_name VARCHAR(255),
  report_date DATE,
  start_time TIME,
  end_time TIME,
  total_time DOUBLE,
  work_content VARCHAR(2000),
  is_delete BIT,
  create_by_id INT,
  create_by_name VARCHAR(255),
  create_time DATETIME
);
CREATE TABLE IF NOT EXISTS lab_project_history (
  id INT IDENTITY PRIMARY KEY,
  project_id INT,
  project_no VARCHAR(20),
  project_name VARCHAR(255),
  parent_project_id INT,
  parent_project_name VARCHAR(255),
  project_dept VARCHAR(255),
  start_date DATETIME,
  end_date DATETIME,
  plan_amt DOUBLE,
  plan_time DOUBLE,
  description VARCHAR(2000),
  project_status VARCHAR(20),
  finish_reason VARCHAR(2000),
  approval_status VARCHAR(10),
  is_delete BIT,
  old_start_date DATETIME,
  old_end_date DATETIME,
  old_plan_amt DOUBLE,
  old_plan_time DOUBLE,
  history_time DATETIME,
  create_by_id INT,
  create_by_name VARCHAR(255),
  create_time DATETIME
);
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
-- remarks of projects and projects under construction (TProjectRemark)
CREATE TABLE IF NOT EXISTS T_ProjectRemark (
  id INT IDENTITY PRIMARY KEY,
  projectId INT,
  userId INT,
  remark VARCHAR(4000)
);
-- the WeChat QR codes the QR code page reads through weixinDs (schema WEIXIN)
CREATE SCHEMA IF NOT EXISTS WEIXIN;
CREATE TABLE IF NOT EXISTS WEIXIN.T_WeixinQRCode (
  id INT IDENTITY PRIMARY KEY,
  empCode VARCHAR(255),
  sceneId INT,
  empCnName VARCHAR(255),
  empEnName VARCHAR(255),
  empEmail VARCHAR(255),
  cogocloudUrl VARCHAR(255),
  ingdanUrl VARCHAR(255),
  cogocloudQRCodePath VARCHAR(255),
  ingdanQRCodePath VARCHAR(255),
  createTime DATETIME
);
-- remarks of sunshine records (TSunShineRemark)
CREATE TABLE IF NOT EXISTS T_SunShineRemark (
  id INT IDENTITY PRIMARY KEY,
  sunShineId INT,
  userId INT,
  remark VARCHAR(4000),
  addTime DATETIME
);
-- customer companies' payment terms (TCogoBuyCusBaseInfo)
CREATE TABLE IF NOT EXISTS T_CogoBuyCusBaseInfo (
  id INT IDENTITY PRIMARY KEY,
  supplierId INT,
  companyId INT,
  paymentType VARCHAR(255),
  realityPayment VARCHAR(255),
  beginType INT,
  liZhangInfo INT,
  payTypeInfo VARCHAR(255),
  remark VARCHAR(2000),
  updateTime DATETIME,
  updateUser VARCHAR(255),
  cclId INT
);
