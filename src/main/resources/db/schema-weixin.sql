-- weixin: tables that only the area's native SQL names
-- WeChat user groups (WeixinGroupDao.findAllGroups)
CREATE TABLE IF NOT EXISTS WeixinGroups (
  GroupId INT IDENTITY PRIMARY KEY,
  GroupName VARCHAR(255),
  GroupDesc VARCHAR(255)
);
-- programs each WeChat group may take, and the programs themselves (WeixinGroupProgramDao.findProgramesByGroupName)
CREATE TABLE IF NOT EXISTS WeixinGroupProgram (
  AutoId INT IDENTITY PRIMARY KEY,
  GroupName VARCHAR(255),
  ProgramId VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS WeixinSystemProgram (
  ProgramId VARCHAR(255) PRIMARY KEY,
  ProgramDesc VARCHAR(255)
);
-- O2O assessment requests (O2OApprovalMobileAction): their models, approval opinions and who may see whose requests
CREATE TABLE IF NOT EXISTS O2oDetail (id INT IDENTITY PRIMARY KEY, mainId INT, isDelete TINYINT);
CREATE TABLE IF NOT EXISTS O2oApprovalOpinion (id INT IDENTITY PRIMARY KEY, mainId INT, opinion VARCHAR(2000), notes VARCHAR(1000),
  name VARCHAR(255), email VARCHAR(255), isDelete TINYINT, createTime DATETIME);
CREATE TABLE IF NOT EXISTS O2oRight (id INT IDENTITY PRIMARY KEY, createUserId INT, parentId INT);
