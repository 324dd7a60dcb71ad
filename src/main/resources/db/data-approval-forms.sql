-- Seed rows of area approval-forms: for each form, the configured approval node (the administrator
-- approves; nodes are configured per applicant, employee = the applicant's nickName), a request waiting
-- at the administrator and a finished one, with their flow processes; and the area's menus, held by
-- the administrator role.

-- ---------------------------------------------------------------- stationery (T_StationeryApproval)
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'STATIONERY', e.nick, 'admin', 'sta_admin', '行政审批', 1 FROM (VALUES ('admin'), ('staff')) AS e(nick);
INSERT INTO T_StationeryApproval (cogobuyNo, title, place, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('STA-SEED-001', '三楼文具领用', '三楼前台', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-01 09:00:00', '2026-04-01 09:00:00');
INSERT INTO T_StationeryApproval (cogobuyNo, title, place, status, isDelete, createUserId, createUserName, createTime, updateTime)
  VALUES ('STA-SEED-002', '二楼文具领用', '二楼前台', 'B', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-04-02 09:00:00', '2026-04-02 09:00:00');
INSERT INTO T_StationeryApprovalDetail (mainId, stationeryName, quantity, useing, description)
  SELECT id, '签字笔', 10, '办公', '黑色' FROM T_StationeryApproval WHERE cogobuyNo LIKE 'STA-SEED-%';

-- flow processes of the seeded requests of every form: start (the creator), the administrator's
-- step (current while the request waits, done when it is finished), end
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_StationeryApproval', t.id, 'STATIONERY', 'def', 'start', '申请人提交', 'S', 1, t.createUserId, 1, 0, t.createTime, t.createTime
  FROM T_StationeryApproval t WHERE t.cogobuyNo LIKE 'STA-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_StationeryApproval', t.id, 'STATIONERY', 'def', 'sta_admin', '行政审批', 'N', 2, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         CASE WHEN t.status='B' THEN 1 ELSE 0 END, CASE WHEN t.status='B' THEN 0 ELSE 1 END, t.createTime
  FROM T_StationeryApproval t WHERE t.cogobuyNo LIKE 'STA-SEED-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_StationeryApproval', t.id, 'STATIONERY', 'def', 'done', '完成', 'E', 3, 0, CASE WHEN t.status='B' THEN 1 ELSE 0 END, t.createTime
  FROM T_StationeryApproval t WHERE t.cogobuyNo LIKE 'STA-SEED-%';

-- ---------------------------------------------------------------- menus
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('APPROVALFORMS', '行政人事IT申请', NULL, 'ONE', NULL, 7, (SELECT id FROM T_System WHERE name='系统管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', p.id, m.seq, p.systemId
  FROM (VALUES ('APPROVALFORMS_STATIONERY', '行政文具申请', '/approval/stationery_allApproval', 1)) AS m(code, name, url, seq),
       T_Function p
  WHERE p.code = 'APPROVALFORMS';
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code = 'ADMIN' AND f.code LIKE 'APPROVALFORMS%';
