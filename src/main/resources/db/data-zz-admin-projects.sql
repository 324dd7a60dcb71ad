-- Seed rows of area admin-projects that refer to core's users, roles and systems. Named to sort after
-- data-core.sql, whose rows use fixed ids: rows inserted into core's tables before it would take them.
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId, dept)
  VALUES ('lab.leader@company.example', 'x', 'lableader', 'AP 实验负责人', 'Lab Leader', 0, 1, '7201-硬蛋/技术');

-- lab projects: AP-LAB Alpha approved (by the administrator, lab leader in charge), AP-LAB Beta under approval
INSERT INTO lab_project (project_no, project_name, project_dept, start_date, end_date, plan_amt, plan_time,
  description, project_status, approval_status, is_delete, create_by_id, create_by_name, create_time)
  VALUES ('90001', 'AP-LAB Alpha', 'LAB', '2026-01-01', '2026-12-31', 10000, 200, 'alpha test bench', '1', 'B', 0,
  (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-01-01 09:00:00');
INSERT INTO lab_project (project_no, project_name, project_dept, start_date, end_date, plan_amt, plan_time,
  description, project_status, approval_status, is_delete, create_by_id, create_by_name, create_time)
  VALUES ('90002', 'AP-LAB Beta', 'LAB', '2026-02-01', '2026-06-30', 5000, 80, 'beta prototype', '1', 'N', 0,
  (SELECT id FROM T_User WHERE userMail='lab.leader@company.example'), 'AP 实验负责人', '2026-02-01 09:00:00');
INSERT INTO lab_project_member (project_id, project_name, user_id, user_name, user_mail, user_en_name, member_type,
  create_by_id, create_by_name, create_time)
  SELECT p.project_id, p.project_name, u.id, u.name, u.userMail, u.enName, 1, p.create_by_id, p.create_by_name, p.create_time
  FROM lab_project p, T_User u WHERE p.project_name='AP-LAB Alpha' AND u.userMail='lab.leader@company.example';
-- the administrator leads AP-LAB Alpha too (the "charge" distribution) and works on AP-LAB Beta
INSERT INTO lab_project_member (project_id, project_name, user_id, user_name, user_mail, user_en_name, member_type,
  create_by_id, create_by_name, create_time)
  SELECT p.project_id, p.project_name, u.id, u.name, u.userMail, u.enName, 1, p.create_by_id, p.create_by_name, p.create_time
  FROM lab_project p, T_User u WHERE p.project_name='AP-LAB Alpha' AND u.userMail='admin@company.example';
INSERT INTO lab_project_member (project_id, project_name, user_id, user_name, user_mail, user_en_name, member_type,
  create_by_id, create_by_name, create_time)
  SELECT p.project_id, p.project_name, u.id, u.name, u.userMail, u.enName, 3, p.create_by_id, p.create_by_name, p.create_time
  FROM lab_project p, T_User u WHERE p.project_name='AP-LAB Beta' AND u.userMail='admin@company.example';
-- AP-LAB Beta's approval flow: started by the lab leader, the administrator's node is current
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, approvalStatus, flag, approvalIndex, approvalUserId,
  isApproval, createTime, approvalTime, isCurrent)
  VALUES ('lab_project', (SELECT project_id FROM lab_project WHERE project_name='AP-LAB Beta'), 'LAB_PROJECT', 'start',
  'S', 1, (SELECT id FROM T_User WHERE userMail='lab.leader@company.example'), 1, '2026-02-01 09:00:00',
  '2026-02-01 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, approvalStatus, approvalIndex, approvalUserId, isApproval,
  createTime, isCurrent)
  VALUES ('lab_project', (SELECT project_id FROM lab_project WHERE project_name='AP-LAB Beta'), 'LAB_PROJECT',
  'lab_check', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-02-01 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, approvalStatus, flag, approvalIndex, isApproval,
  createTime, isCurrent)
  VALUES ('lab_project', (SELECT project_id FROM lab_project WHERE project_name='AP-LAB Beta'), 'LAB_PROJECT', 'done',
  'E', 3, 0, '2026-02-01 09:00:00', 0);
-- the approval node new lab projects are sent to (the administrator)
INSERT INTO T_ApprovalNode (type, nodeUser, nodeCode, nodeName, nodeSort) VALUES ('LAB_PROJECT', 'admin', 'lab_check', '实验项目审批', 1);
INSERT INTO T_ApprovalNode (type, nodeUser, nodeCode, nodeName, nodeSort) VALUES ('LAB_BUDGET', 'admin', 'lab_budget_check', '实验预算审批', 1);

-- budgets of AP-LAB Alpha: two approved, one under approval
INSERT INTO lab_project_budget (budget_no, project_id, project_name, type, amt, currency, approval_status, is_delete,
  create_by_id, create_by_name, create_time)
  SELECT 'Y2026010100001', project_id, project_name, '材料', 1200, 'RMB', 'B', 0, create_by_id, create_by_name,
  '2026-01-02 10:00:00' FROM lab_project WHERE project_name='AP-LAB Alpha';
INSERT INTO lab_project_budget (budget_no, project_id, project_name, type, amt, currency, approval_status, is_delete,
  create_by_id, create_by_name, create_time)
  SELECT 'Y2026010100002', project_id, project_name, '测试', 800, 'RMB', 'B', 0, create_by_id, create_by_name,
  '2026-01-03 10:00:00' FROM lab_project WHERE project_name='AP-LAB Alpha';
INSERT INTO lab_project_budget (budget_no, project_id, project_name, type, amt, currency, approval_status, is_delete,
  create_by_id, create_by_name, create_time)
  SELECT 'Y2026010100003', project_id, project_name, '材料', 500, 'RMB', 'N', 0, create_by_id, create_by_name,
  '2026-01-04 10:00:00' FROM lab_project WHERE project_name='AP-LAB Alpha';

-- the administrator's time reports of 2026-01-05 on AP-LAB Alpha (3 + 2 hours)
INSERT INTO lab_time_report (time_report_no, project_id, project_name, report_date, start_time, end_time, total_time,
  work_content, is_delete, create_by_id, create_by_name, create_time)
  SELECT 'T2026010500001', project_id, project_name, '2026-01-05', '09:00:00', '12:00:00', 3,
  'AP bench setup', 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-01-05 18:00:00'
  FROM lab_project WHERE project_name='AP-LAB Alpha';
INSERT INTO lab_time_report (time_report_no, project_id, project_name, report_date, start_time, end_time, total_time,
  work_content, is_delete, create_by_id, create_by_name, create_time)
  SELECT 'T2026010500002', project_id, project_name, '2026-01-05', '13:00:00', '15:00:00', 2,
  'AP measurements', 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-01-05 18:00:00'
  FROM lab_project WHERE project_name='AP-LAB Alpha';

-- the lab leader's report (department 7201-硬蛋/技术, which the administrators' department list shows)
INSERT INTO lab_time_report (time_report_no, project_id, project_name, report_date, start_time, end_time, total_time,
  work_content, is_delete, create_by_id, create_by_name, create_time)
  SELECT 'T2026010600003', project_id, project_name, '2026-01-06', '10:00:00', '14:00:00', 4,
  'AP leader review', 0, (SELECT id FROM T_User WHERE userMail='lab.leader@company.example'), 'AP 实验负责人',
  '2026-01-06 18:00:00' FROM lab_project WHERE project_name='AP-LAB Alpha';
-- the administrator's reports of 2026-01-08 (to be edited) and 2026-01-09 (to be deleted)
INSERT INTO lab_time_report (time_report_no, project_id, project_name, report_date, start_time, end_time, total_time,
  work_content, is_delete, create_by_id, create_by_name, create_time)
  SELECT 'T2026010800004', project_id, project_name, '2026-01-08', '09:00:00', '10:00:00', 1,
  'AP draft notes', 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-01-08 18:00:00'
  FROM lab_project WHERE project_name='AP-LAB Alpha';
INSERT INTO lab_time_report (time_report_no, project_id, project_name, report_date, start_time, end_time, total_time,
  work_content, is_delete, create_by_id, create_by_name, create_time)
  SELECT 'T2026010900005', project_id, project_name, '2026-01-09', '09:00:00', '11:00:00', 2,
  'AP wrong entry', 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-01-09 18:00:00'
  FROM lab_project WHERE project_name='AP-LAB Alpha';

-- the area's system and menus, granted to the ADMIN role
INSERT INTO T_System (name, url, sequence) VALUES ('项目管理', '/admin/labProject_find', 20);
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('APLAB', '实验室时间卡', NULL, 'ONE', NULL, 1, (SELECT id FROM T_System WHERE name='项目管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT c.code, c.name, c.url, 'TWO', p.id, c.seq, p.systemId FROM T_Function p,
  (VALUES ('APLAB_PROJECT', '实验项目', '/admin/labProject_find', 1),
          ('APLAB_PENDING', '待审批项目', '/admin/labProject_pending', 2),
          ('APLAB_TIME', '时间报告', '/admin/labTimeReport_find', 3),
          ('APLAB_DISTRIBUTE', '工时统计', '/admin/labTimeReport_distribute', 4),
          ('APLAB_DEPT', '部门时间报告', '/admin/labTimeReport_findDept', 5)) AS c(code, name, url, seq)
  WHERE p.code = 'APLAB';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('APPRJ', '项目跟进', NULL, 'ONE', NULL, 2, (SELECT id FROM T_System WHERE name='项目管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT c.code, c.name, c.url, 'TWO', p.id, c.seq, p.systemId FROM T_Function p,
  (VALUES ('APPRJ_PROJECT', '项目', '/admin/project_find', 1),
          ('APPRJ_BUILDING', '在建项目', '/admin/projectBuilding_find', 2)) AS c(code, name, url, seq)
  WHERE p.code = 'APPRJ';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('APCUS', '客户与其他', NULL, 'ONE', NULL, 3, (SELECT id FROM T_System WHERE name='项目管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT c.code, c.name, c.url, 'TWO', p.id, c.seq, p.systemId FROM T_Function p,
  (VALUES ('APCUS_INDEX', '客户列表', '/admin/customerManager_index', 1),
          ('APCUS_ATTENTION', '关注客户', '/admin/customerManager_attention', 2),
          ('APCUS_APPLY', '注册申请', '/admin/customerManager_applyList', 3),
          ('APCUS_VIPUSER', '门户用户', '/admin/customerManager_vipUserList', 4),
          ('APCUS_COMPANY', '客户公司信息', '/admin/customerCompany_index', 5),
          ('APCUS_SUNSHINE', '阳光申报', '/admin/sunShine_index', 6),
          ('APCUS_CONSULT', '型号咨询', '/admin/consultative_findList', 7),
          ('APCUS_TRAINING', '公司培训', '/admin/companyTraining_index', 8),
          ('APCUS_QRCODE', '微信二维码', '/admin/qrCode_index', 9)) AS c(code, name, url, seq)
  WHERE p.code = 'APCUS';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT 'APLAB_BUDGET', '项目预算', '/admin/labProjectBudget_find', 'TWO', id, 6, systemId FROM T_Function WHERE code = 'APLAB';
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code = 'ADMIN'
  AND (f.code LIKE 'APLAB%' OR f.code LIKE 'APPRJ%' OR f.code LIKE 'APCUS%');

INSERT INTO T_ProjectType (name, typeCode) VALUES ('AP 厂房', 'B001');
INSERT INTO T_ProjectType (name, typeCode) VALUES ('AP 实验室', 'B002');
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('在建项目', 'projectBuilding', 'building mails', 0, '1');
-- projects (type P001) and a project under construction (B001): the administrator created them, the lab
-- leader is in charge; the staff user is told of AP Project One
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('项目通知', 'projectNotice', 'project mails', 0, '1');
INSERT INTO T_Project (projectNo, typeCode, name, startTime, createUser, personCharge, follower, affectLevel, status,
  addTime, updateTime, priorityLevel, progress, planStartTime, planEndTime, needFunds, remindCycle, remindCycleDay)
  VALUES ('APP001', 'P001', 'AP Project One', '2026-01-10', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
  (SELECT id FROM T_User WHERE userMail='lab.leader@company.example'), NULL, 1, 0, '2026-01-10 09:00:00',
  '2026-01-10 09:00:00', 1, 20, '2026-01-10', '2026-06-30', 5000, 30, 31);
INSERT INTO T_Project (projectNo, typeCode, name, startTime, createUser, personCharge, affectLevel, status, addTime,
  updateTime, progress, planStartTime, planEndTime, remindCycle, remindCycleDay)
  VALUES ('APB001', 'B001', 'AP Building One', '2026-01-12', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
  (SELECT id FROM T_User WHERE userMail='lab.leader@company.example'), 0, 0, '2026-01-12 09:00:00', '2026-01-12 09:00:00',
  10, '2026-01-12', '2026-09-30', 30, 31);
INSERT INTO T_ProjectReUser (projectId, userId, reType)
  VALUES ((SELECT id FROM T_Project WHERE projectNo='APP001'), (SELECT id FROM T_User WHERE userMail='staff@company.example'), 'notice');
INSERT INTO T_ProjectRemark (projectId, userId, remark)
  VALUES ((SELECT id FROM T_Project WHERE projectNo='APP001'), (SELECT id FROM T_User WHERE userMail='admin@company.example'), 'AP kick-off done');
INSERT INTO T_ProjectRemark (projectId, userId, remark)
  VALUES ((SELECT id FROM T_Project WHERE projectNo='APB001'), (SELECT id FROM T_User WHERE userMail='admin@company.example'), 'AP site survey');

-- sunshine (gifts and hospitality) records: one by the administrator, the staff user to be told
INSERT INTO T_SunShineType (typeCode, name) VALUES ('APGIFT', 'AP 礼品');
INSERT INTO T_SunShineType (typeCode, name) VALUES ('APMEAL', 'AP 宴请');
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('阳光申报', 'sunshine', 'sunshine mails', 0, '1');
INSERT INTO T_SunShine (serialNo, title, content, name, typeCode, [value], giftsManner, occurDate, occurPlace,
  otherSideDept, otherSideName, otherSidePerson, participants, reUserReportID, createUserId, createUserName, addTime,
  updateTime, isDelete)
  VALUES ('SS2026011001', 'AP 供应商礼品', 'AP moon cakes from a supplier', '月饼', 'APGIFT', '300', '上交', '2026-01-10',
  'Shenzhen', 'Sales', 'AP Supplier Ltd.', 'Mr. Wang', 'admin',
  CAST((SELECT id FROM T_User WHERE userMail='staff@company.example') AS VARCHAR),
  (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-01-10 10:00:00', '2026-01-10 10:00:00', 0);
INSERT INTO T_SunShineReUser (sunShineId, userId)
  VALUES ((SELECT id FROM T_SunShine WHERE serialNo='SS2026011001'), (SELECT id FROM T_User WHERE userMail='staff@company.example'));
INSERT INTO T_SunShineRemark (sunShineId, userId, remark, addTime)
  VALUES ((SELECT id FROM T_SunShine WHERE serialNo='SS2026011001'), (SELECT id FROM T_User WHERE userMail='admin@company.example'),
  'AP handed to HR', '2026-01-11 10:00:00');

-- customers: a watched company, a registration waiting for review (its user, application and file), a
-- registered customer with a portal user
INSERT INTO T_AttentionCustomer (name, isDelete, createTime) VALUES ('AP Watched Co.', 0, '2026-01-05 10:00:00');
INSERT INTO T_VipUser (email, password, name, companyName, status, isDelete, isActive, loginTimes, registerDate)
  VALUES ('ap.applicant@customer.example', 'x', 'AP Applicant', 'AP Applicant Co.', 1, 0, 1, 0, '2026-01-06 10:00:00');
INSERT INTO T_CustomerTemp (vipUserId, companyName, address, phone, registerDate, status, isDelete)
  VALUES ((SELECT id FROM T_VipUser WHERE email='ap.applicant@customer.example'), 'AP Applicant Co.', 'Shenzhen',
  '0755-2000001', '2026-01-06 10:00:00', 0, 0);
INSERT INTO T_CustomerFile (customerTempId, fileName, submitDate)
  VALUES ((SELECT id FROM T_CustomerTemp WHERE companyName='AP Applicant Co.'), 'ap/licence.pdf', '2026-01-06 10:00:00');
INSERT INTO T_Customer (customerCode, status, fullName, shortName, updateTime)
  VALUES ('APC001', 1, 'AP Registered Trading Co.', 'APReg', '2026-01-07 10:00:00');
INSERT INTO T_VipUser (email, password, name, companyName, licensecode, customerId, status, isDelete, isActive, loginTimes, registerDate)
  VALUES ('ap.buyer@customer.example', 'x', 'AP Buyer', 'AP Registered Trading Co.', 'AP-LIC-001',
  (SELECT id FROM T_Customer WHERE customerCode='APC001'), 3, 0, 1, 1, '2026-01-07 10:00:00');

-- ERP customers of ledger 522 (one already has payment terms), the companies and payment term lookups
INSERT INTO B2BMASTER.Customer (u8ledger, cCusCode, cCusAbbName, cCusName, licensecode, Status)
  VALUES ('522', 'APK001', 'AP Kilo', 'AP Kilo Electronics', 'AP-LIC-K1', 'active');
INSERT INTO B2BMASTER.Customer (u8ledger, cCusCode, cCusAbbName, cCusName, licensecode, Status)
  VALUES ('522', 'APK002', 'AP Lima', 'AP Lima Devices', 'AP-LIC-L1', 'active');
INSERT INTO B2BMASTER.Customer (u8ledger, cCusCode, cCusAbbName, cCusName, licensecode, Status)
  VALUES ('522', 'APK003', 'AP Mike', 'AP Mike Closed', 'AP-LIC-M1', 'closed');
INSERT INTO T_Company (name, shortName, isCustoms, isImport) VALUES ('AP Trading HK', 'APHK', 0, 1);
INSERT INTO T_CogoBuyRealityPayment (name) VALUES ('AP 月结30天');
INSERT INTO T_CogoBuyPaymentBeginType (name) VALUES ('AP 入库');
INSERT INTO T_CogoBuyLiZhangInfo (lizhang, name) VALUES (91, 'AP 月末');
INSERT INTO T_CogoBuyCusBaseInfo (companyId, paymentType, realityPayment, liZhangInfo, payTypeInfo, remark, updateTime, updateUser)
  VALUES ((SELECT id FROM T_Company WHERE shortName='APHK'), 'TT', 'AP 月结30天', 91, '1', 'AP terms', '2026-01-05 10:00:00', '管理员');
INSERT INTO T_CustomerCompanyLedger (licensecode, customerName, customerCode, ledger, isDo, inland, updateTime, inlandTag)
  VALUES ('AP-LIC-K1', 'AP Kilo Electronics', 'APK001', '522', 1, (SELECT id FROM T_CogoBuyCusBaseInfo WHERE remark='AP terms'),
  '2026-01-05 10:00:00', 1);
UPDATE T_CogoBuyCusBaseInfo SET cclId = (SELECT id FROM T_CustomerCompanyLedger WHERE licensecode='AP-LIC-K1') WHERE remark='AP terms';
