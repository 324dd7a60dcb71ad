-- background: KeepConnectDataSource queries T_WeixinBind through the weixin datasource (schema WEIXIN);
-- on the stand-in that schema sees the table of the entities
CREATE SCHEMA IF NOT EXISTS WEIXIN;
CREATE VIEW IF NOT EXISTS WEIXIN.T_WeixinBind AS SELECT * FROM dbo.T_WeixinBind;

-- a customer account request (建档申请) created by a salesman, checked by the request (S) step and
-- waiting since March for the group approver (roleType 7): CustomerAccountApprovalNotice reminds the approver.
-- Passwords: bg123.
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('bgsales@company.example', '84e5790e4d49fef94f98f6ff73103191', 'bgsales', '后台销售', 'Background Sales', 0, 1);
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('bgapprover@company.example', '84e5790e4d49fef94f98f6ff73103191', 'bgapprover', '建档审批', 'Background Approver', 0, 1);
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('建档审批', 'BG_CA_CHECK', 'approves customer account requests', 0, '7');
INSERT INTO T_ReUserRole (userId, roleId)
  VALUES ((SELECT id FROM T_User WHERE userMail='bgapprover@company.example'), (SELECT id FROM T_Role WHERE code='BG_CA_CHECK'));
INSERT INTO T_Department (departmentCode, departmentName, buId, isDelete) VALUES ('BGD01', 'Background Sales Dept', NULL, 0);
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('bg_ca_done', '完成', 'CA', 'bg_ca', 'E', NULL, NULL);
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('bg_ca_check', '建档审批', 'CA', 'bg_ca', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='bg_ca' AND approvalStatus='bg_ca_done'), (SELECT id FROM T_Role WHERE code='BG_CA_CHECK'));
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId)
  VALUES ('bg_ca_apply', '建档申请', 'CA', 'bg_ca', 'S',
    (SELECT id FROM T_ApprovalStatus WHERE subCode='bg_ca' AND approvalStatus='bg_ca_check'), NULL);
INSERT INTO T_CustomerAccountInfo (customerCode, fullNameCh, simpleName, status, approvalStatus, subCode, ledger,
    salesman, salesDepartment, deptId, createUserId, createdAt, updateTime)
  VALUES ('BGCA01', '后台提醒客户有限公司', 'BG Notice Customer', 1, 'N', 'bg_ca', 'BG01',
    (SELECT id FROM T_User WHERE userMail='bgsales@company.example'), (SELECT id FROM T_Department WHERE departmentCode='BGD01'),
    (SELECT id FROM T_Department WHERE departmentCode='BGD01'), (SELECT id FROM T_User WHERE userMail='bgsales@company.example'),
    '2026-03-02 09:00:00', '2026-03-02 09:00:00');
INSERT INTO ApprovalCurrentStatus (parent, parentId, statusId, approvalStatusId, nextStatusId, nextApprovalStatusId, createTime, updateTime)
  SELECT 'T_CustomerAccountInfo', c.id, s.id, s.id, n.id, n.id, '2026-03-02 09:00:00', '2026-03-02 09:00:00'
  FROM T_CustomerAccountInfo c, T_ApprovalStatus s, T_ApprovalStatus n
  WHERE c.customerCode='BGCA01' AND s.subCode='bg_ca' AND s.approvalStatus='bg_ca_apply' AND n.subCode='bg_ca' AND n.approvalStatus='bg_ca_check';
INSERT INTO T_ApprovalLog (parent, parentId, approvalUserId, action, notes, approvalTime)
  SELECT 'T_CustomerAccountInfo', id, createUserId, 'done', '提交建档申请', '2026-03-02 09:00:00' FROM T_CustomerAccountInfo WHERE customerCode='BGCA01';

-- a service follow-up (CRM) running from last month to next month with a weekly reminder on today's weekday
-- (0 = Sunday ... 6 = Saturday, as the job counts): ServiceFollowMailQuartz mails its people today
INSERT INTO T_CRM_ServiceFollow (no, topic, description, status, startTime, endTime, follwer, follwerName, personCharge,
    personChargeName, reportTo, remindCycle, remindCycleDay, createUser, createUserName, createTime, updateTime)
  VALUES (1, 'BG follow-up topic', 'weekly check of the sample build', 0, DATEADD('MONTH', -1, CURRENT_DATE), DATEADD('MONTH', 1, CURRENT_DATE),
    (SELECT id FROM T_User WHERE userMail='bgapprover@company.example'), 'Background Approver',
    (SELECT id FROM T_User WHERE userMail='bgapprover@company.example'), 'Background Approver',
    NULL, 7, MOD(ISO_DAY_OF_WEEK(CURRENT_DATE), 7),
    (SELECT id FROM T_User WHERE userMail='bgsales@company.example'), 'Background Sales', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- a running project started last month with a weekly reminder on today's weekday (0 = Sunday ... 6 = Saturday):
-- ProjectNotice mails the person in charge, copying the creator; bgreport@company.example gets the project
-- reports and so is left out of the reminders
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('bgreport@company.example', '84e5790e4d49fef94f98f6ff73103191', 'bgreport', '项目报告', 'Background Report', 0, 1);
INSERT INTO T_ProjectReportUser (userId, status) VALUES ((SELECT id FROM T_User WHERE userMail='bgreport@company.example'), 0);
INSERT INTO T_Project (projectNo, typeCode, name, startTime, createUser, personCharge, follower, affectLevel, status, addTime,
    updateTime, remindCycle, remindCycleDay, progress)
  VALUES ('BGP001', 'P001', 'BG Reminder Project', DATEADD('MONTH', -1, CURRENT_DATE),
    (SELECT id FROM T_User WHERE userMail='bgsales@company.example'), (SELECT id FROM T_User WHERE userMail='bgapprover@company.example'),
    (SELECT id FROM T_User WHERE userMail='bgreport@company.example'), 1, 0, DATEADD('MONTH', -1, CURRENT_DATE), CURRENT_TIMESTAMP,
    7, MOD(ISO_DAY_OF_WEEK(CURRENT_DATE), 7), 40);
INSERT INTO T_ProjectRemark (projectId, userId, remark)
  VALUES ((SELECT id FROM T_Project WHERE projectNo='BGP001'), (SELECT id FROM T_User WHERE userMail='bgsales@company.example'), 'BG samples sent');
