-- Seed rows of area approval-forms: for each form, the configured approval node (the administrator
-- approves; nodes are configured per applicant, employee = the applicant's nickName), a request waiting
-- at the administrator (<prefix>-SEED-001) and a finished one (<prefix>-SEED-002) with their flow
-- processes (start by the creator, the administrator's step, end); and the area's menus, held by the
-- administrator role.

-- ---------------------------------------------------------------- 行政文具申请 (T_StationeryApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'STATIONERY', e.nick, NULL, 'admin', 'stationery_admin', '行政文具申请审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_StationeryApproval (cogobuyNo, title, place, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('STA-SEED-001', '三楼文具领用', '三楼前台', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_StationeryApproval (cogobuyNo, title, place, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('STA-SEED-002', '二楼文具领用', '二楼前台', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO T_StationeryApprovalDetail (mainId, stationeryName, quantity, useing, description)
  SELECT id, '签字笔', 10, '办公', '黑色' FROM T_StationeryApproval WHERE cogobuyNo LIKE 'STA-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_StationeryApproval', t.id, 'STATIONERY', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_StationeryApproval t WHERE t.cogobuyNo LIKE 'STA-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_StationeryApproval', t.id, 'STATIONERY', 'def', 'stationery_admin', '行政文具申请审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_StationeryApproval t WHERE t.cogobuyNo LIKE 'STA-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_StationeryApproval', t.id, 'STATIONERY', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_StationeryApproval t WHERE t.cogobuyNo LIKE 'STA-SEED-%';

-- ---------------------------------------------------------------- 文件权限申请 (T_FileAccessApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'FILEACCESS', e.nick, NULL, 'admin', 'fileaccess_admin', '文件权限申请审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_FileAccessApproval (cogobuyNo, title, remark, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('FAC-SEED-001', '财务共享盘权限', '月结需要', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_FileAccessApproval (cogobuyNo, title, remark, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('FAC-SEED-002', '合同目录权限', '归档需要', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO T_FileAccessApprovalDetail (mainId, filePath, see, revise, control)
  SELECT id, '\\fs\finance', 1, 0, 0 FROM T_FileAccessApproval WHERE cogobuyNo LIKE 'FAC-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_FileAccessApproval', t.id, 'FILEACCESS', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_FileAccessApproval t WHERE t.cogobuyNo LIKE 'FAC-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_FileAccessApproval', t.id, 'FILEACCESS', 'def', 'fileaccess_admin', '文件权限申请审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_FileAccessApproval t WHERE t.cogobuyNo LIKE 'FAC-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_FileAccessApproval', t.id, 'FILEACCESS', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_FileAccessApproval t WHERE t.cogobuyNo LIKE 'FAC-SEED-%';

-- ---------------------------------------------------------------- IT耗材需求申请 (T_ITSuppliesApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'ITSUPPLIES', e.nick, NULL, 'admin', 'itsupplies_admin', 'IT耗材需求申请审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_ITSuppliesApproval (cogobuyNo, title, remark, place, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('ITS-SEED-001', '打印机墨盒', '墨盒用完', '三楼', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_ITSuppliesApproval (cogobuyNo, title, remark, place, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('ITS-SEED-002', '键盘鼠标', '旧的坏了', '二楼', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_ITSuppliesApproval', t.id, 'ITSUPPLIES', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_ITSuppliesApproval t WHERE t.cogobuyNo LIKE 'ITS-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_ITSuppliesApproval', t.id, 'ITSUPPLIES', 'def', 'itsupplies_admin', 'IT耗材需求申请审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_ITSuppliesApproval t WHERE t.cogobuyNo LIKE 'ITS-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_ITSuppliesApproval', t.id, 'ITSUPPLIES', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_ITSuppliesApproval t WHERE t.cogobuyNo LIKE 'ITS-SEED-%';

-- ---------------------------------------------------------------- hr名片打印审批 (T_HrCardApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'HrCard', e.nick, NULL, 'admin', 'hrcard_admin', 'hr名片打印审批审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_HrCardApproval (cogobuyNo, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('HRC-SEED-001', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_HrCardApproval (cogobuyNo, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('HRC-SEED-002', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_HrCardApproval', t.id, 'HrCard', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_HrCardApproval t WHERE t.cogobuyNo LIKE 'HRC-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_HrCardApproval', t.id, 'HrCard', 'def', 'hrcard_admin', 'hr名片打印审批审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_HrCardApproval t WHERE t.cogobuyNo LIKE 'HRC-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_HrCardApproval', t.id, 'HrCard', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_HrCardApproval t WHERE t.cogobuyNo LIKE 'HRC-SEED-%';

-- ---------------------------------------------------------------- IT设备需求申请 (T_ITEquipmentApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'ITEQUIPMENT', e.nick, NULL, 'admin', 'itequipment_admin', 'IT设备需求申请审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_ITEquipmentApproval (cogobuyNo, title, type, equipment, remark, place, sum, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('ITE-SEED-001', '新员工笔记本', '新增', '笔记本电脑', '新员工入职', '三楼', '6000', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_ITEquipmentApproval (cogobuyNo, title, type, equipment, remark, place, sum, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('ITE-SEED-002', '显示器更换', '更换', '显示器', '屏幕损坏', '二楼', '1200', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO ITEquipmentApprovalDetail (mainId, supplier, remark, actualPrice, equipment, currency)
  SELECT id, '联想', '标配', 5800, '笔记本电脑', 'CNY' FROM T_ITEquipmentApproval WHERE cogobuyNo LIKE 'ITE-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_ITEquipmentApproval', t.id, 'ITEQUIPMENT', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_ITEquipmentApproval t WHERE t.cogobuyNo LIKE 'ITE-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_ITEquipmentApproval', t.id, 'ITEQUIPMENT', 'def', 'itequipment_admin', 'IT设备需求申请审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_ITEquipmentApproval t WHERE t.cogobuyNo LIKE 'ITE-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_ITEquipmentApproval', t.id, 'ITEQUIPMENT', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_ITEquipmentApproval t WHERE t.cogobuyNo LIKE 'ITE-SEED-%';

-- ---------------------------------------------------------------- EDPPortal权限申请 (T_EDPPortalApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'EDPPORTAL', e.nick, NULL, 'admin', 'edpportal_admin', 'EDPPortal权限申请审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_EDPPortalApproval (cogobuyNo, title, productLine, ledger, location, roles, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('EDP-SEED-001', '报价查看权限', '电源', '001', '深圳', '销售', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_EDPPortalApproval (cogobuyNo, title, productLine, ledger, location, roles, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('EDP-SEED-002', '订单查看权限', '存储', '002', '上海', '采购', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_EDPPortalApproval', t.id, 'EDPPORTAL', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_EDPPortalApproval t WHERE t.cogobuyNo LIKE 'EDP-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_EDPPortalApproval', t.id, 'EDPPORTAL', 'def', 'edpportal_admin', 'EDPPortal权限申请审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_EDPPortalApproval t WHERE t.cogobuyNo LIKE 'EDP-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_EDPPortalApproval', t.id, 'EDPPORTAL', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_EDPPortalApproval t WHERE t.cogobuyNo LIKE 'EDP-SEED-%';

-- ---------------------------------------------------------------- ERP操作权限申请 (T_ERPOperateApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'ERPOPERATE', e.nick, NULL, 'admin', 'erpoperate_admin', 'ERP操作权限申请审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_ERPOperateApproval (cogobuyNo, title, remark, erpNumber, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('ERP-SEED-001', '总账查询权限', '月结对账', 'U8001', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_ERPOperateApproval (cogobuyNo, title, remark, erpNumber, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('ERP-SEED-002', '应付录入权限', '付款录入', 'U8002', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_ERPOperateApproval', t.id, 'ERPOPERATE', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_ERPOperateApproval t WHERE t.cogobuyNo LIKE 'ERP-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_ERPOperateApproval', t.id, 'ERPOPERATE', 'def', 'erpoperate_admin', 'ERP操作权限申请审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_ERPOperateApproval t WHERE t.cogobuyNo LIKE 'ERP-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_ERPOperateApproval', t.id, 'ERPOPERATE', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_ERPOperateApproval t WHERE t.cogobuyNo LIKE 'ERP-SEED-%';

-- ---------------------------------------------------------------- 入职审批 (T_StaffEnrollingApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'STAFFENROLLING', e.nick, NULL, 'admin', 'staffenrolling_admin', '入职审批审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_StaffEnrollingApproval (cogobuyNo, name, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('SEN-SEED-001', '张三', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_StaffEnrollingApproval (cogobuyNo, name, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('SEN-SEED-002', '李四', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_STAFFENROLLINGAPPROVAL', t.id, 'STAFFENROLLING', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_StaffEnrollingApproval t WHERE t.cogobuyNo LIKE 'SEN-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_STAFFENROLLINGAPPROVAL', t.id, 'STAFFENROLLING', 'def', 'staffenrolling_admin', '入职审批审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_StaffEnrollingApproval t WHERE t.cogobuyNo LIKE 'SEN-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_STAFFENROLLINGAPPROVAL', t.id, 'STAFFENROLLING', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_StaffEnrollingApproval t WHERE t.cogobuyNo LIKE 'SEN-SEED-%';

-- ---------------------------------------------------------------- 离职审批 (T_DimissionApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'DIMISSION', e.nick, NULL, 'admin', 'dimission_admin', '离职审批审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_DimissionApproval (cogobuyNo, telephone, workDays, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('DIM-SEED-001', '未归还', '20', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_DimissionApproval (cogobuyNo, telephone, workDays, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('DIM-SEED-002', '已归还', '22', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_DimissionApproval', t.id, 'DIMISSION', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_DimissionApproval t WHERE t.cogobuyNo LIKE 'DIM-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_DimissionApproval', t.id, 'DIMISSION', 'def', 'dimission_admin', '离职审批审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_DimissionApproval t WHERE t.cogobuyNo LIKE 'DIM-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_DimissionApproval', t.id, 'DIMISSION', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_DimissionApproval t WHERE t.cogobuyNo LIKE 'DIM-SEED-%';

-- ---------------------------------------------------------------- 功能测试发布申请 (T_FunctionTestReleaseApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'FUN_TEST_RELEASE', e.nick, NULL, 'admin', 'fun_test_release_admin', '功能测试发布申请审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_FunctionTestReleaseApproval (cogobuyNo, title, remark, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('FTR-SEED-001', '报价导出功能上线', '客户需求', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_FunctionTestReleaseApproval (cogobuyNo, title, remark, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('FTR-SEED-002', '订单筛选修复', '缺陷修复', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO FunctionTestReleaseApprovalDetail (mainId, functionName, modifyType, modifyContent)
  SELECT id, '报价导出', '新增', '导出Excel' FROM T_FunctionTestReleaseApproval WHERE cogobuyNo LIKE 'FTR-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_FunctionTestReleaseApproval', t.id, 'FUN_TEST_RELEASE', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_FunctionTestReleaseApproval t WHERE t.cogobuyNo LIKE 'FTR-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_FunctionTestReleaseApproval', t.id, 'FUN_TEST_RELEASE', 'def', 'fun_test_release_admin', '功能测试发布申请审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_FunctionTestReleaseApproval t WHERE t.cogobuyNo LIKE 'FTR-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_FunctionTestReleaseApproval', t.id, 'FUN_TEST_RELEASE', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_FunctionTestReleaseApproval t WHERE t.cogobuyNo LIKE 'FTR-SEED-%';

-- ---------------------------------------------------------------- 立项申请 (T_ProjectApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'PROJECT', e.nick, 'S', 'admin', 'project_admin', '立项申请审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_ProjectApproval (cogobuyNo, systemName, type, nature, deptName, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('PRJ-SEED-001', 'erp', '新功能', '对内服务', '信息部', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_ProjectApproval (cogobuyNo, systemName, type, nature, deptName, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('PRJ-SEED-002', 'erp', '优化', '对外服务', '信息部', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_ProjectApproval', t.id, 'PROJECT', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_ProjectApproval t WHERE t.cogobuyNo LIKE 'PRJ-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_ProjectApproval', t.id, 'PROJECT', 'def', 'project_admin', '立项申请审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_ProjectApproval t WHERE t.cogobuyNo LIKE 'PRJ-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_ProjectApproval', t.id, 'PROJECT', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_ProjectApproval t WHERE t.cogobuyNo LIKE 'PRJ-SEED-%';

-- ---------------------------------------------------------------- IT项目需求申请 (T_ITProjectApproval)
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'ITPROJECT', e.nick, NULL, 'admin', 'itproject_admin', 'IT项目需求申请审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_ITProjectApproval (cogobuyNo, title, remark, realSum, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('ITP-SEED-001', '报表系统开发', '月报自动化', '30000', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_ITProjectApproval (cogobuyNo, title, remark, realSum, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('ITP-SEED-002', '门户改版', '旧版难用', '50000', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO ITProjectApprovalDetail (mainId, realPrice, realSumPrice)
  SELECT id, 30000, 30000 FROM T_ITProjectApproval WHERE cogobuyNo LIKE 'ITP-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_ITProjectApproval', t.id, 'ITPROJECT', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_ITProjectApproval t WHERE t.cogobuyNo LIKE 'ITP-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_ITProjectApproval', t.id, 'ITPROJECT', 'def', 'itproject_admin', 'IT项目需求申请审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_ITProjectApproval t WHERE t.cogobuyNo LIKE 'ITP-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_ITProjectApproval', t.id, 'ITPROJECT', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_ITProjectApproval t WHERE t.cogobuyNo LIKE 'ITP-SEED-%';

-- EDP portal functions by their parent function, ERP modules with their rights, ERP ledgers (the lookups of the forms)
INSERT INTO OAEDPFunction (chsParent) VALUES ('销售管理'), ('销售管理'), ('采购管理');
INSERT INTO OAErpModule (module, competence) VALUES ('总账', '查询'), ('总账', '录入'), ('应付', '录入');
INSERT INTO OALedger (u8Ledger, abbName) VALUES ('001', '深圳公司'), ('002', '香港公司');

-- ---------------------------------------------------------------- IT信息变更 (T_EmployeeInfoChange): the flow reads its
-- nodes by type only, so both of the EmpInfoChange nodes below give the administrator as approver
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'EmpInfoChange', e.nick, 'admin', 'empinfochange_admin', 'IT信息变更审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO SystemInfoChange (changeType, sort, isDelete) VALUES ('入职', 1, 0), ('入职', 2, 0), ('离职', 1, 0);
INSERT INTO T_EmployeeInfoChange (name, changeType, status, isDelete, addTime) VALUES ('EIC-SEED-赵六', '入职', 'N', 0, '2026-04-01 09:00:00');
INSERT INTO T_EmployeeInfoChange (name, changeType, status, isDelete, addTime) VALUES ('EIC-SEED-钱七', '离职', 'B', 0, '2026-04-02 09:00:00');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_EmployeeInfoChange', t.id, 'EmpInfoChange', 'def', 'start', '申请人提交', 'S', 1, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, 0, t.addTime, t.addTime
  FROM T_EmployeeInfoChange t WHERE t.name LIKE 'EIC-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_EmployeeInfoChange', t.id, 'EmpInfoChange', 'def', 'empinfochange_admin', 'IT信息变更审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.addTime
  FROM T_EmployeeInfoChange t WHERE t.name LIKE 'EIC-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_EmployeeInfoChange', t.id, 'EmpInfoChange', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.addTime
  FROM T_EmployeeInfoChange t WHERE t.name LIKE 'EIC-SEED-%';

-- forms@company.example / admin123: an administrator who belongs to a BU (the project form's entry page reads the user's BU)
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('forms@company.example', '0192023a7bbd73250516f069df18b500', 'forms', '表单申请人', 'Forms', 0, 1);
INSERT INTO T_ReUserRole (userId, roleId)
  VALUES ((SELECT id FROM T_User WHERE userMail='forms@company.example'), (SELECT id FROM T_Role WHERE code='ADMIN'));
INSERT INTO T_Bu (name) VALUES ('表单事业部');
INSERT INTO T_UserBu (buId, userId, def)
  VALUES ((SELECT id FROM T_Bu WHERE name='表单事业部'), (SELECT id FROM T_User WHERE userMail='forms@company.example'), 1);

-- ---------------------------------------------------------------- menus
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('APPROVALFORMS', '行政人事IT申请', NULL, 'ONE', NULL, 7, (SELECT id FROM T_System WHERE name='系统管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', p.id, m.seq, p.systemId
  FROM (VALUES
               ('APPROVALFORMS_STATIONERY', '行政文具申请', '/approval/stationery_allApproval', 1),
               ('APPROVALFORMS_FILEACCESS', '文件权限申请', '/approval/fileAccess_allApproval', 2),
               ('APPROVALFORMS_ITSUPPLIES', 'IT耗材需求申请', '/approval/itSupplies_allApproval', 3),
               ('APPROVALFORMS_HRCARD', 'hr名片打印审批', '/approval/hrCard_allApproval', 4),
               ('APPROVALFORMS_ITEQUIPMENT', 'IT设备需求申请', '/approval/itEquiment_allApproval', 5),
               ('APPROVALFORMS_EDPPORTAL', 'EDPPortal权限申请', '/approval/edpPortal_allApproval', 6),
               ('APPROVALFORMS_ERPOPERATE', 'ERP操作权限申请', '/approval/erpOperate_allApproval', 7),
               ('APPROVALFORMS_STAFFENROLLING', '入职审批', '/approval/staffEnrolling_allApproval', 8),
               ('APPROVALFORMS_DIMISSION', '离职审批', '/approval/dimission_allApproval', 9),
               ('APPROVALFORMS_FUN_TEST_RELEASE', '功能测试发布申请', '/approval/functionTestRelease_allApproval', 10),
               ('APPROVALFORMS_PROJECT', '立项申请', '/approval/project_allApproval', 11),
               ('APPROVALFORMS_ITPROJECT', 'IT项目需求申请', '/approval/itProject_allApproval', 12),
               ('APPROVALFORMS_EMPINFOCHANGE', 'IT信息变更', '/approval/employeeInfoChange_allApproval', 99)) AS m(code, name, url, seq),
       T_Function p
  WHERE p.code = 'APPROVALFORMS';
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code = 'ADMIN' AND f.code LIKE 'APPROVALFORMS%';
