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

-- HR recruiting: approved positions to recruit for, their interviews, and the talent pool
INSERT INTO Recruit (cogobuyNo, deptName, positionName, type, level, nature, quantity, needTime, workPalce, approvalTime, approvalUserName, createTime)
  VALUES ('PA202603001', '销售部', '销售代表', '新增', 2, '全职', 2, '2026-05-01 00:00:00', '深圳', '2026-03-10 10:00:00', '管理员', '2026-03-08 10:00:00');
INSERT INTO Recruit (cogobuyNo, deptName, positionName, type, level, nature, quantity, needTime, workPalce, approvalTime, approvalUserName, createTime)
  VALUES ('PA202603002', '采购部', '采购专员', '替补', 1, '全职', 1, '2026-04-15 00:00:00', '上海', '2026-03-12 10:00:00', '管理员', '2026-03-09 10:00:00');
INSERT INTO T_HrEmp_Interview (recruitId, name, sex, age, phone, school, major, education, dept, positionName, interviewTime, result, isPool, createUserName, createTime)
  VALUES ((SELECT id FROM Recruit WHERE cogobuyNo='PA202603001'), '张伟', '男', 28, '13600000011', '中山大学', '市场营销', '本科', '销售部', '销售代表', '2026-03-15 14:00:00', '通过', 0, '管理员', '2026-03-14 10:00:00');
INSERT INTO T_HrEmp_Interview (recruitId, name, sex, age, phone, school, major, education, dept, positionName, interviewTime, result, isPool, intoPoolTime, createUserName, createTime)
  VALUES ((SELECT id FROM Recruit WHERE cogobuyNo='PA202603002'), '刘洋', '女', 26, '13600000012', '复旦大学', '物流管理', '硕士', '采购部', '采购专员', '2026-03-16 14:00:00', '待定', 1, '2026-03-17 09:00:00', '管理员', '2026-03-15 10:00:00');

-- performance: task cards of the staff user, waiting at the administrator's approval step
INSERT INTO TaskCard (cogobuyNo, firstDep, secondDep, role, year, assessPeriod, periodDetail, remark, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('TA202603001', '销售部', '华南销售', '销售', 2026, '季度', '第一季度', '华南销售任务', NULL, 0,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-03-02 09:00:00', '2026-03-02 09:00:00');
INSERT INTO TaskCardDetail (mainId, indexName, description, checkWay, weight, planMonth, isDelete)
  VALUES ((SELECT id FROM TaskCard WHERE cogobuyNo='TA202603001'), '销售额达成率', '季度销售额达到目标', '月度考核', 60, '3', 0);
INSERT INTO TaskCardDetail (mainId, indexName, description, checkWay, weight, planMonth, isDelete)
  VALUES ((SELECT id FROM TaskCard WHERE cogobuyNo='TA202603001'), '新客户开发', '新增客户5家', '季度考核', 40, '3', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, approvalTime, isCurrent)
  VALUES ('T_Per_TaskCard', (SELECT id FROM TaskCard WHERE cogobuyNo='TA202603001'), 'TASKCARD', 'def', 'start', '申请人提交', 'S', 1,
          (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, '2026-03-02 09:00:00', '2026-03-02 09:00:00', 0);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, createTime, isCurrent)
  VALUES ('T_Per_TaskCard', (SELECT id FROM TaskCard WHERE cogobuyNo='TA202603001'), 'TASKCARD', 'def', 'manager', '部门经理', 'N', 2,
          (SELECT id FROM T_User WHERE userMail='admin@company.example'), 0, '2026-03-02 09:00:00', 1);
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, createTime, isCurrent)
  VALUES ('T_Per_TaskCard', (SELECT id FROM TaskCard WHERE cogobuyNo='TA202603001'), 'TASKCARD', 'def', 'done', '完成', 'E', 3, 0, '2026-03-02 09:00:00', 0);
