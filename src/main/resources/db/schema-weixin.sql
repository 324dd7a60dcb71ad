-- weixin: tables that only the area's native SQL names
-- WeChat user groups (WeixinGroupDao.findAllGroups)
CREATE TABLE IF NOT EXISTS WeixinGroups (
  GroupId INT IDENTITY PRIMARY KEY,
  GroupName VARCHAR(255),
  GroupDesc VARCHAR(255)
);
