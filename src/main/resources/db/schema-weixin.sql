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
