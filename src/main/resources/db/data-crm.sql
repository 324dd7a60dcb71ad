-- seed rows of area crm
-- the view over T_CRM_Customer (schema-crm.sql runs before the table exists) gets its columns now
ALTER VIEW crm_customer RECOMPILE;
INSERT INTO Province (name, nationId) VALUES ('广东', 1);
INSERT INTO T_CRM_City (name, provinceId) VALUES ('深圳', (SELECT MAX(id) FROM Province WHERE name='广东'));
INSERT INTO T_CRM_City (name, provinceId) VALUES ('广州', (SELECT MAX(id) FROM Province WHERE name='广东'));
INSERT INTO T_CRM_Customer (chName, enName, type, nature, regional, province, address, followStatus, createUserId, createUserName, createTime, updateTime)
  VALUES ('深圳云联科技有限公司', 'Shenzhen Yunlian Tech', '终端', '民营', '深圳', '广东', '南山区科技园', 0,
  (SELECT id FROM T_User WHERE userMail='admin@company.example'), 'admin', '2026-11-02 10:00:00', '2026-11-02 10:00:00');
INSERT INTO T_CRM_Customer (chName, enName, type, nature, regional, province, address, followStatus, followedTime, createUserId, createUserName, createTime, updateTime)
  VALUES ('广州智造电子有限公司', 'Guangzhou Zhizao Electronics', '方案商', '民营', '广州', '广东', '天河区', 1, '2026-11-20 09:00:00',
  (SELECT id FROM T_User WHERE userMail='admin@company.example'), 'admin', '2026-11-05 10:00:00', '2026-11-05 10:00:00');
INSERT INTO T_CRM_CustomerAccess (userId, parentId, accessType, createTime)
  SELECT (SELECT id FROM T_User WHERE userMail='admin@company.example'), id, 'CREATE', createTime FROM T_CRM_Customer WHERE chName IN ('深圳云联科技有限公司', '广州智造电子有限公司');
INSERT INTO T_CRM_Product (cid, productName) VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), '智能网关');
INSERT INTO T_CRM_BusinessChance (cid, chanceName, chanceDetail, description, haveChance)
  VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), '芯片采购', 'MCU', '年采购十万片', 1);
INSERT INTO T_CRM_CustomerIndex (cid, customerName, indexName, isBlack, createTime, updateTime)
  VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), '深圳云联科技有限公司', '云联', 'N', '2026-11-02 10:00:00', '2026-11-02 10:00:00');
INSERT INTO T_CRM_CustomerIndex (cid, customerName, indexName, isBlack, createTime, updateTime)
  VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), '深圳云联科技有限公司', '科技', 'N', '2026-11-02 10:00:00', '2026-11-02 10:00:00');
INSERT INTO T_CRM_Contact (cid, chName, enName, sex, phone, email, position, createUserId, createUser, createTime, updateTime)
  VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), '李明', 'Li Ming', '男', '13800000001', 'liming@yunlian.example', '采购经理',
  (SELECT id FROM T_User WHERE userMail='admin@company.example'), 'admin', '2026-11-03 10:00:00', '2026-11-03 10:00:00');
INSERT INTO T_CRM_ContactAccess (userId, parentId, accessType, createTime)
  VALUES ((SELECT id FROM T_User WHERE userMail='admin@company.example'), (SELECT id FROM T_CRM_Contact WHERE email='liming@yunlian.example'), 'CREATE', '2026-11-03 10:00:00');
-- a customer nobody follows yet, with one contact
INSERT INTO T_CRM_Customer (chName, enName, type, nature, regional, province, followStatus, createUserName, createTime, updateTime)
  VALUES ('佛山宏达照明有限公司', 'Foshan Hongda Lighting', '终端', '民营', '佛山', '广东', 0, 'staff', '2026-10-01 10:00:00', '2026-10-01 10:00:00');
INSERT INTO T_CRM_Contact (cid, chName, phone, email, createUser, createTime, updateTime)
  VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='佛山宏达照明有限公司'), '陈刚', '13900000002', 'chengang@hongda.example', 'staff', '2026-10-01 10:00:00', '2026-10-01 10:00:00');
-- a contact of a followed customer that nobody has access to yet
INSERT INTO T_CRM_Contact (cid, chName, phone, email, createUser, createTime, updateTime)
  VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='广州智造电子有限公司'), '周洁', '13900000004', 'zhoujie@zhizao.example', 'staff', '2026-10-08 10:00:00', '2026-10-08 10:00:00');
-- a project of the Shenzhen customer, with a detail line, its contact and the admin's access
INSERT INTO T_CRM_Project (cid, projectName, projectStage, competitor, discription, createUserId, createUserName, createTime, updateTime)
  VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), '智能网关二代', '方案设计', '竞品A', '网关主控选型',
  (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-11-10 10:00:00', '2026-11-10 10:00:00');
INSERT INTO ProjectDetail (pid, productLine, mode) VALUES ((SELECT id FROM T_CRM_Project WHERE projectName='智能网关二代'), 'MCU', 'STM32F4');
INSERT INTO T_CRM_ProjectContact (pid, conid, createTime)
  VALUES ((SELECT id FROM T_CRM_Project WHERE projectName='智能网关二代'), (SELECT id FROM T_CRM_Contact WHERE email='liming@yunlian.example'), '2026-11-10 10:00:00');
INSERT INTO T_CRM_ProjectAccess (userId, parentId, accessType, createTime)
  VALUES ((SELECT id FROM T_User WHERE userMail='admin@company.example'), (SELECT id FROM T_CRM_Project WHERE projectName='智能网关二代'), 'CREATE', '2026-11-10 10:00:00');
-- a visit report on the Shenzhen customer's project, with its contact, a next step and the admin's access
INSERT INTO T_CRM_VisitReport (cid, pid, visitDate, visitWay, content, chance, createUserId, createUserName, createTime, updateTime)
  VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), (SELECT id FROM T_CRM_Project WHERE projectName='智能网关二代'),
  '2026-11-15 14:00:00', '拜访', '讨论网关主控方案', '下季度量产', (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员',
  '2026-11-15 18:00:00', '2026-11-15 18:00:00');
INSERT INTO T_CRM_VisitReportContact (vid, conid, createTime)
  VALUES ((SELECT id FROM T_CRM_VisitReport WHERE content='讨论网关主控方案'), (SELECT id FROM T_CRM_Contact WHERE email='liming@yunlian.example'), '2026-11-15 18:00:00');
INSERT INTO T_CRM_VisitReportNextPlan (vid) VALUES ((SELECT id FROM T_CRM_VisitReport WHERE content='讨论网关主控方案'));
INSERT INTO T_CRM_VisitReportAccess (userId, parentId, accessType, createTime)
  VALUES ((SELECT id FROM T_User WHERE userMail='admin@company.example'), (SELECT id FROM T_CRM_VisitReport WHERE content='讨论网关主控方案'), 'CREATE', '2026-11-15 18:00:00');
-- IoT projects of the Shenzhen customer (one followed by the admin, one by nobody yet), a contact on the first,
-- the admin's right to export them, and a service label with an opportunity on the first
INSERT INTO T_CRM_Iot (iotId, projectName, classify, state, cid, createTime, createUserName, inActivity, isAlliance, link, discription, isDelete, mainConInfo, allotState, videoLink)
  VALUES ('IOT02000001', '智能门锁', '智能家居', '未跟进', (SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), '2026-11-12 10:00:00', '管理员',
  '双十一', 1, 'http://lock.example', '指纹门锁', 0, '', 0, 'http://video.example/lock.mp4');
INSERT INTO T_CRM_Iot (iotId, projectName, classify, state, cid, createTime, createUserName, inActivity, isAlliance, link, isDelete, mainConInfo, allotState)
  VALUES ('IOT02000002', '智能窗帘', '智能家居', '未跟进', (SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), '2026-11-13 10:00:00', '管理员',
  '双十一', 0, 'http://curtain.example', 0, '', 0);
INSERT INTO T_CRM_IotAccess (userId, parentId, accessType, createTime)
  VALUES ((SELECT id FROM T_User WHERE userMail='admin@company.example'), (SELECT id FROM T_CRM_Iot WHERE iotId='IOT02000001'), 'CREATE', '2026-11-12 10:00:00');
INSERT INTO T_CRM_Contact (cid, iid, chName, phone, email, createUser, createTime, updateTime)
  VALUES ((SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), (SELECT id FROM T_CRM_Iot WHERE iotId='IOT02000001'), '孙浩', '13700000005', 'sunhao@yunlian.example', '管理员', '2026-11-12 10:00:00', '2026-11-12 10:00:00');
INSERT INTO T_CRM_SpecialAccess (userMail, accessName) VALUES ('admin@company.example', 'EXPORT_IOT');
INSERT INTO T_CRM_SpecialAccess (userMail, accessName) VALUES ('admin@company.example', 'ALLOT_IOT');
INSERT INTO T_CRM_ServiceLabel (no, name, enName, type, isDelete, createUser, createTime) VALUES ('A1', '方案设计', 'Design', 'service', 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '2026-11-01 10:00:00');
INSERT INTO T_CRM_ServiceOpportunity (project, serviceLable, lableName, lableEnName, createUser, createTime)
  VALUES ((SELECT id FROM T_CRM_Iot WHERE iotId='IOT02000001'), (SELECT id FROM T_CRM_ServiceLabel WHERE name='方案设计'), '方案设计', 'Design', (SELECT id FROM T_User WHERE userMail='admin@company.example'), '2026-11-12 11:00:00');
-- a follow-up of the design service on the door-lock project, a second service label nobody uses yet
INSERT INTO T_CRM_ServiceLabel (no, name, enName, type, isDelete, createUser, createTime) VALUES ('A2', '供应链', 'Supply chain', 'service', 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'), '2026-11-01 10:00:00');
INSERT INTO T_CRM_ServiceFollow (serviceOpportunity, no, topic, description, status, priorityLevel, startTime, endTime, follwer, follwerName, personCharge, personChargeName, createUser, createUserName, createTime)
  VALUES ((SELECT id FROM T_CRM_ServiceOpportunity WHERE lableName='方案设计'), 1, '门锁方案评审', '评审指纹模组', '进行中', '高', '2026-11-20 09:00:00', '2026-11-30 18:00:00',
  (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员',
  (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-11-20 09:00:00');
-- an IoT (GMV) order on the door-lock project's design service, with one line
INSERT INTO IotOrder (orderNo, cid, customerName, iid, iotId, iotName, sid, labelName, contactName, currencyCode, currencyName, taxPriceSum, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('IO202611001', (SELECT id FROM T_CRM_Customer WHERE chName='深圳云联科技有限公司'), '深圳云联科技有限公司', (SELECT id FROM T_CRM_Iot WHERE iotId='IOT02000001'), 'IOT02000001', '智能门锁',
  (SELECT id FROM T_CRM_ServiceOpportunity WHERE lableName='方案设计'), '方案设计', '孙浩', 'RMB', '人民币', 5000, 'N', 0,
  (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-11-25 10:00:00', '2026-11-25 10:00:00');
INSERT INTO T_CRM_IotOrderDetail (mainId, taxUnitPrice, quantity, taxSum) VALUES ((SELECT id FROM IotOrder WHERE orderNo='IO202611001'), 50, 100, 5000);
-- CRM menus, granted to the administrator role. They hang under the home system (首页) rather than a CRM
-- system of their own, because the core test asserts the administrator's home page shows exactly two systems.
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('CRM', '客户关系', NULL, 'ONE', NULL, 9, (SELECT MIN(id) FROM T_System WHERE name='首页'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', (SELECT id FROM T_Function WHERE code='CRM'), m.sequence, (SELECT MIN(id) FROM T_System WHERE name='首页')
  FROM (VALUES ('CRM_CUSTOMER', '客户', '/crm/customer_index', 1), ('CRM_CONTACT', '联系人', '/crm/contact_index', 2),
    ('CRM_PROJECT', '项目', '/crm/project_index', 3), ('CRM_VISIT', '拜访报告', '/crm/visitReport_index', 4),
    ('CRM_IOT', '硬蛋项目', '/crm/iot_index', 5), ('CRM_SERVICE', '服务跟进', '/crm/serviceChance_index', 6),
    ('CRM_IOT_ORDER', '硬蛋GMV', '/crm/iotOrder_allApproval', 7), ('CRM_REPORT', 'CRM报表', '/crm/crmDataReport_excute', 8),
    ('CRM_ASSIGN', '共享设置', '/crm/assign_index', 9)) AS m(code, name, url, sequence);
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT (SELECT id FROM T_Role WHERE code='ADMIN'), id FROM T_Function WHERE code LIKE 'CRM%';
-- ERP currencies of ledger 196: the local RMB and US dollars at this year's latest rate
INSERT INTO B2BMASTER.B_CurrencyLedger (ledger, code, name, isLocal, status) VALUES ('196', 'RMB', '人民币', -1, 1);
INSERT INTO B2BMASTER.B_CurrencyLedger (ledger, code, name, isLocal, status) VALUES ('196', 'USD', '美元', 0, 1);
INSERT INTO B2BMASTER.Exch_Main (cexch_code_base, cexch_code, iyear, iperiod, itype, nflat) VALUES ('RMB', 'USD', CAST(YEAR(CURRENT_DATE) AS VARCHAR), 11, 2, 7.1);
-- approval nodes of the IoT orders (by the creator's nickName): the administrator approves
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'IOT_ORDER', e.nick, 'admin', 'iot_order_admin', '硬蛋GMV订单审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
