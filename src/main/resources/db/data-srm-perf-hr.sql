-- Seed rows of area srm-perf-hr: SRM suppliers, contacts and visit reports; performance index sets,
-- task cards and checks; HR recruiting.
INSERT INTO Province (name, nationId) VALUES ('广东省', 1);
INSERT INTO Province (name, nationId) VALUES ('江苏省', 1);

INSERT INTO T_SRM_Supplier (name, realName, supplierType, province, city, contactName, contactPhone, supplierState, callStatus, isVip, followUser, source, registTime, createUserName, createTime)
  VALUES ('深圳华源电子', '深圳市华源电子有限公司', '代理商', '广东省', '深圳', '李明', '13800000001', 1, '已回访', 0, '管理员', '管理员', '2026-03-01 09:00:00', '管理员', '2026-03-01 09:00:00');
INSERT INTO T_SRM_Supplier (name, realName, supplierType, province, city, contactName, contactPhone, supplierState, callStatus, isVip, followUser, source, registTime, createUserName, createTime)
  VALUES ('苏州恒达元件', '苏州恒达元件有限公司', '原厂', '江苏省', '苏州', '王芳', '13900000002', 1, '未回访', 1, '员工', '员工', '2026-03-05 09:00:00', '员工', '2026-03-05 09:00:00');
INSERT INTO T_SRM_SupplierAccess (userId, parentId, createTime)
  VALUES ((SELECT id FROM T_User WHERE userMail='staff@company.example'), (SELECT id FROM T_SRM_Supplier WHERE name='苏州恒达元件'), '2026-03-05 09:00:00');

INSERT INTO T_SRM_Contact (sid, name, phone, email, weixin, position, createUser, createTime)
  VALUES ((SELECT id FROM T_SRM_Supplier WHERE name='深圳华源电子'), '李明', '13800000001', 'liming@huayuan.example', 'liming', '销售经理', '管理员', '2026-03-02 10:00:00');
INSERT INTO T_SRM_Contact (sid, name, phone, email, weixin, position, createUser, createTime)
  VALUES ((SELECT id FROM T_SRM_Supplier WHERE name='苏州恒达元件'), '王芳', '13900000002', 'wangfang@hengda.example', 'wangfang', '总经理', '员工', '2026-03-06 10:00:00');

INSERT INTO T_SRM_MesRecord (parent, phoneNum, content, sendUser, sendTime)
  VALUES ('Supplier', '13800000001', '您好，欢迎入驻', '管理员', '2026-03-03 11:00:00');

-- performance: departments (level 1 holds level 2) and index sets
INSERT INTO Dept (name, level, parentId) VALUES ('销售部', 1, 0);
INSERT INTO Dept (name, level, parentId) VALUES ('采购部', 1, 0);
INSERT INTO Dept (name, level, parentId) VALUES ('华南销售', 2, (SELECT id FROM Dept WHERE name='销售部'));
INSERT INTO IndexSet (indexName, indexType, checkWay, firstDep, secondDep, role, isDelete, createUserName, createTime)
  VALUES ('销售额达成率', '定量', '月度考核', '销售部', NULL, '销售', 0, '管理员', '2026-02-01 09:00:00');
INSERT INTO IndexSet (indexName, indexType, checkWay, firstDep, secondDep, role, isDelete, createUserName, createTime)
  VALUES ('采购成本控制', '定量', '季度考核', '采购部', NULL, '采购', 0, '管理员', '2026-02-01 09:00:00');
INSERT INTO IndexSet (indexName, indexType, checkWay, userName, userId, isDelete, createUserName, createTime)
  VALUES ('个人成长计划', '定性', '年度考核', '员工', (SELECT id FROM T_User WHERE userMail='staff@company.example'), 0, '管理员', '2026-02-02 09:00:00');

-- HR recruiting: departments, approved positions to recruit for, their interviews, and the talent pool
INSERT INTO HrDept (name, status) VALUES ('销售部', 1);
INSERT INTO HrDept (name, status) VALUES ('采购部', 1);
INSERT INTO HrDept (name, status) VALUES ('已撤销部门', 0);
INSERT INTO Recruit (cogobuyNo, deptId, deptName, positionName, type, level, nature, quantity, needTime, workPalce, approvalTime, approvalUserId, approvalUserName, createTime)
  VALUES ('PA202603001', (SELECT id FROM HrDept WHERE name='销售部'), '销售部', '销售代表', '新增', 2, '全职', 2, '2026-05-01 00:00:00', '深圳', '2026-03-10 10:00:00', (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-03-08 10:00:00');
INSERT INTO Recruit (cogobuyNo, deptId, deptName, positionName, type, level, nature, quantity, needTime, workPalce, approvalTime, approvalUserId, approvalUserName, createTime)
  VALUES ('PA202603002', (SELECT id FROM HrDept WHERE name='采购部'), '采购部', '采购专员', '替补', 1, '全职', 1, '2026-04-15 00:00:00', '上海', '2026-03-12 10:00:00', (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-03-09 10:00:00');
INSERT INTO T_HrEmp_Interview (recruitId, name, sex, age, phone, school, major, education, dept, positionName, interviewTime, result, isPool, createUserName, createTime)
  VALUES ((SELECT id FROM Recruit WHERE cogobuyNo='PA202603001'), '张伟', '男', 28, '13600000011', '中山大学', '市场营销', '本科', '销售部', '销售代表', '2026-03-15 14:00:00', '通过', 0, '管理员', '2026-03-14 10:00:00');
INSERT INTO T_HrEmp_Interview (recruitId, name, sex, age, phone, school, major, education, dept, positionName, interviewTime, result, isPool, intoPoolTime, createUserName, createTime)
  VALUES ((SELECT id FROM Recruit WHERE cogobuyNo='PA202603002'), '刘洋', '女', 26, '13600000012', '复旦大学', '物流管理', '硕士', '采购部', '采购专员', '2026-03-16 14:00:00', '待定', 1, '2026-03-17 09:00:00', '管理员', '2026-03-15 10:00:00');

-- performance: task cards of the staff user, waiting at the administrator's approval step
INSERT INTO T_Per_TaskCard (cogobuyNo, firstDep, secondDep, role, year, assessPeriod, periodDetail, remark, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('TA202603001', '销售部', '华南销售', '销售', 2026, '季度', '第一季度', '华南销售任务', NULL, 0,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-02 09:00:00', '2026-03-02 09:00:00');
INSERT INTO TaskCardDetail (mainId, indexName, description, checkWay, weight, planMonth, isDelete)
  VALUES ((SELECT id FROM T_Per_TaskCard WHERE cogobuyNo='TA202603001'), '销售额达成率', '季度销售额达到目标', '月度考核', 60, '3', 0);
INSERT INTO TaskCardDetail (mainId, indexName, description, checkWay, weight, planMonth, isDelete)
  VALUES ((SELECT id FROM T_Per_TaskCard WHERE cogobuyNo='TA202603001'), '新客户开发', '新增客户5家', '季度考核', 40, '3', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_Per_TaskCard', (SELECT id FROM T_Per_TaskCard WHERE cogobuyNo='TA202603001'), 'TASKCARD', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-03-02 09:00:00', '2026-03-02 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_Per_TaskCard', (SELECT id FROM T_Per_TaskCard WHERE cogobuyNo='TA202603001'), 'TASKCARD', 'def', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-02 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_Per_TaskCard', (SELECT id FROM T_Per_TaskCard WHERE cogobuyNo='TA202603001'), 'TASKCARD', 'def', 'done', '完成', 'E', 3, 0, '2026-03-02 09:00:00', 0);

-- SRM supplier sources (registrations waiting to be allotted to a follower) and phone remarks
INSERT INTO T_SRM_SupplierSource (ingdanId, name, supplierType, province, city, contactName, contactPhone, source, isVip, allotState, isDelete, registTime, createTime)
  VALUES (9001, '东莞精工五金', '原厂', '广东省', '东莞', '周强', '13500000021', '官网', 0, 0, 0, '2026-03-20 09:00:00', '2026-03-20 09:00:00');
INSERT INTO T_SRM_SupplierSource (ingdanId, name, supplierType, province, city, contactName, contactPhone, source, isVip, allotState, isDelete, registTime, createTime)
  VALUES (9002, '宁波海通塑胶', '代理商', '浙江省', '宁波', '吴敏', '13500000022', '展会', 1, 0, 0, '2026-03-21 09:00:00', '2026-03-21 09:00:00');
INSERT INTO T_SRM_SupplierSource (ingdanId, name, supplierType, province, city, contactName, contactPhone, source, isVip, allotState, isDelete, registTime, createTime)
  VALUES (9003, '厦门鹭岛包装', '原厂', '福建省', '厦门', '郑洁', '13500000023', '官网', 0, 0, 0, '2026-03-22 09:00:00', '2026-03-22 09:00:00');
INSERT INTO T_SRM_PhoneRemark (telNum, content, userName, createTime)
  VALUES ('13500000021', '周三下午再联系', '管理员', '2026-03-21 15:00:00');

-- SRM sales report: one sales person's suppliers of February 2026 (business month 2026-01-26 to 2026-02-26)
INSERT INTO T_SRM_Supplier (name, supplierType, province, contactName, contactPhone, supplierState, isVip, finalState, followUser, source, registTime, createTime)
  VALUES ('杭州同创电子', '代理商', '浙江省', '何涛', '13300000031', 1, 0, 1, '陈销售', '陈销售', '2026-02-10 09:00:00', '2026-02-10 09:00:00');
INSERT INTO T_SRM_Supplier (name, supplierType, province, contactName, contactPhone, supplierState, isVip, finalState, followUser, source, registTime, createTime)
  VALUES ('合肥联科器件', '原厂', '安徽省', '许静', '13300000032', 0, 0, 0, '陈销售', '陈销售', '2026-02-12 09:00:00', '2026-02-12 09:00:00');
INSERT INTO T_SRM_Supplier (name, supplierType, province, contactName, contactPhone, supplierState, isVip, followUser, source, registTime, upgradeTime, createTime)
  VALUES ('南京众合科技', '原厂', '江苏省', '马超', '13300000033', 1, 1, '陈销售', '陈销售', '2026-01-05 09:00:00', '2026-02-15 09:00:00', '2026-01-05 09:00:00');
INSERT INTO T_SRM_SupplierSource (ingdanId, name, supplierType, province, contactName, contactPhone, source, isVip, allotState, isDelete, registTime, createTime)
  VALUES (9004, '青岛海滨机电', '代理商', '山东省', '高峰', '13300000034', '陈销售', 0, 0, 1, '2026-02-11 09:00:00', '2026-02-11 09:00:00');

-- the administrator also administers the SRM supplier module (decisions of the sales report)
INSERT INTO T_Role (name, code, description, spUser, roleType, moduleAdministrator) VALUES ('SRM管理员', 'SRM_ADMIN', 'SRM module administrator', 0, '1', 'SRMSUPPLIER');
INSERT INTO T_ReUserRole (userId, roleId) VALUES ((SELECT id FROM T_User WHERE userMail='admin@company.example'), (SELECT id FROM T_Role WHERE code='SRM_ADMIN'));

-- SRM visit reports
INSERT INTO T_SRM_VisitReport (sid, visitDate, visitWay, content, chance, contactName, createUserId, createUserName, createTime, updateTime)
  VALUES ((SELECT id FROM T_SRM_Supplier WHERE name='深圳华源电子'), '2026-03-10 10:00:00', '上门拜访', '洽谈年度供货协议', '年度框架合同', '李明',
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), '管理员', '2026-03-10 18:00:00', '2026-03-10 18:00:00');
INSERT INTO T_SRM_VisitReportContact (vid, conid)
  VALUES ((SELECT id FROM T_SRM_VisitReport WHERE content='洽谈年度供货协议'), (SELECT id FROM T_SRM_Contact WHERE name='李明'));
INSERT INTO T_SRM_VisitReportNextPlan (vid) VALUES ((SELECT id FROM T_SRM_VisitReport WHERE content='洽谈年度供货协议'));

-- performance: a check of the staff user's task card, at the administrator's self-scoring step
INSERT INTO T_Per_Check (cogobuyNo, firstDep, secondDep, role, year, assessPeriod, periodDetail, remark, isDelete, createUserId, createUserName, createTime)
  VALUES ('CK202604001', '销售部', '华南销售', '销售', 2026, '季度', '第一季度', '华南销售考核', 0,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00');
INSERT INTO CheckDetail (mainId, indexName, description, checkWay, weight, planMonth, createTime)
  VALUES ((SELECT id FROM T_Per_Check WHERE cogobuyNo='CK202604001'), '销售额达成率', '季度销售额达到目标', '月度考核', 60, '3', '2026-04-01 09:00:00');
INSERT INTO CheckDetail (mainId, indexName, description, checkWay, weight, planMonth, createTime)
  VALUES ((SELECT id FROM T_Per_Check WHERE cogobuyNo='CK202604001'), '新客户开发', '新增客户5家', '季度考核', 40, '3', '2026-04-01 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_Per_Check', (SELECT id FROM T_Per_Check WHERE cogobuyNo='CK202604001'), 'CHECK', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-04-01 09:00:00', '2026-04-01 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_Per_Check', (SELECT id FROM T_Per_Check WHERE cogobuyNo='CK202604001'), 'CHECK', 'def', 'self', '自评', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-04-01 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_Per_Check', (SELECT id FROM T_Per_Check WHERE cogobuyNo='CK202604001'), 'CHECK', 'def', 'done', '完成', 'E', 3, 0, '2026-04-01 09:00:00', 0);

-- HR: a position request waiting at the administrator's last approval step, and a hiring request
INSERT INTO T_HREMP_PositionApproval (cogobuyNo, deptId, dept, positionName, type, level, nature, quantity, needTime, workPlace, isDelete, createUserId, createUserName, createTime)
  VALUES ('PA202604001', (SELECT id FROM HrDept WHERE name='采购部'), '采购部', '采购经理', '新增', 3, '全职', 1, '2026-06-01 00:00:00', '深圳', 0,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-05 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_HREMP_PositionApproval', (SELECT id FROM T_HREMP_PositionApproval WHERE cogobuyNo='PA202604001'), 'POSITION', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-04-05 09:00:00', '2026-04-05 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_HREMP_PositionApproval', (SELECT id FROM T_HREMP_PositionApproval WHERE cogobuyNo='PA202604001'), 'POSITION', 'def', 'hr', '人事审批', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-04-05 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_HREMP_PositionApproval', (SELECT id FROM T_HREMP_PositionApproval WHERE cogobuyNo='PA202604001'), 'POSITION', 'def', 'done', '完成', 'E', 3, 0, '2026-04-05 09:00:00', 0);

INSERT INTO T_HREMP_EmployeeApproval (cogobuyNo, iid, deptId, approvalDept, positionName, nature, level, status, isDelete, createUserName, createTime)
  VALUES ('EA202603001', (SELECT id FROM T_HrEmp_Interview WHERE name='张伟'), NULL, '销售部', '销售代表', '全职', 2, 'N', 0, '管理员', '2026-03-18 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_HREMP_EmployeeApproval', (SELECT id FROM T_HREMP_EmployeeApproval WHERE cogobuyNo='EA202603001'), 'EMPLOYEE', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 1, '2026-03-18 09:00:00', '2026-03-18 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_HREMP_EmployeeApproval', (SELECT id FROM T_HREMP_EmployeeApproval WHERE cogobuyNo='EA202603001'), 'EMPLOYEE', 'def', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-18 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_HREMP_EmployeeApproval', (SELECT id FROM T_HREMP_EmployeeApproval WHERE cogobuyNo='EA202603001'), 'EMPLOYEE', 'def', 'done', '完成', 'E', 3, 0, '2026-03-18 09:00:00', 0);

-- the administrator's call-center seat (click-to-call of suppliers and contacts)
INSERT INTO TelCno (userId, cno) VALUES ((SELECT id FROM T_User WHERE userMail='admin@company.example'), 8001);

-- approval nodes: task cards and checks by creator (e-mail), position and hiring requests by HR department (id)
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'TASKCARD', u.userMail, 'admin', 'manager', '部门经理', 1 FROM T_User u WHERE u.userMail IN ('admin@company.example', 'staff@company.example');
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'CHECK', u.userMail, u.nickName, 'self', '自评', 1 FROM T_User u WHERE u.userMail IN ('admin@company.example', 'staff@company.example');
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'CHECK', u.userMail, 'admin', 'direct', '直接上级评分', 2 FROM T_User u WHERE u.userMail IN ('admin@company.example', 'staff@company.example');
INSERT INTO T_ApprovalNode (type, dept, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'POSITION', CAST(d.id AS VARCHAR), 'admin', 'hr', '人事审批', 1 FROM HrDept d WHERE d.status = 1;
INSERT INTO T_ApprovalNode (type, dept, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'EMPLOYEE', CAST(d.id AS VARCHAR), 'admin', 'manager', '部门经理', 1 FROM HrDept d WHERE d.status = 1;
