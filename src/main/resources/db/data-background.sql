-- background: KeepConnectDataSource queries T_WeixinBind through the weixin datasource (schema WEIXIN);
-- on the stand-in that schema sees the table of the entities
CREATE SCHEMA IF NOT EXISTS WEIXIN;
CREATE VIEW IF NOT EXISTS WEIXIN.T_WeixinBind AS SELECT * FROM dbo.T_WeixinBind;
