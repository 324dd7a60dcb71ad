-- Seed rows of area approval-core that refer to core's seed rows (users, roles, systems, menus): data
-- files run in alphabetical order, so this file is named to run after data-core.sql, whose rows use
-- fixed ids. An approver user and role, a status flow (start, two approval steps, end) with records
-- waiting at each step, and the area's menus.

-- approver@company.example / admin123: holds the administrator role and the flow approver role
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('approver@company.example', '0192023a7bbd73250516f069df18b500', 'approver', '审批人', 'Approver', 0, 1);
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('流程审批人', 'FLOWAPPROVER', 'approves the seeded flows', 0, '7');
INSERT INTO T_ReUserRole (userId, roleId) VALUES
  ((SELECT id FROM T_User WHERE userMail='approver@company.example'), (SELECT id FROM T_Role WHERE code='ADMIN'));
INSERT INTO T_ReUserRole (userId, roleId) VALUES
  ((SELECT id FROM T_User WHERE userMail='approver@company.example'), (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'));

-- status flow RTN/default: rtn_create (S) -> rtn_pm (N) -> rtn_gm (N) -> rtn_done (E)
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  VALUES ('rtn_done', '完成', 'RTN', 'default', 'E', NULL, (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00');
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  VALUES ('rtn_gm', 'GM审批', 'RTN', 'default', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE typeCode='RTN' AND approvalStatus='rtn_done'), (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00');
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  VALUES ('rtn_pm', 'PM审批', 'RTN', 'default', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE typeCode='RTN' AND approvalStatus='rtn_gm'), (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00');
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  VALUES ('rtn_create', '创建', 'RTN', 'default', 'S',
    (SELECT id FROM T_ApprovalStatus WHERE typeCode='RTN' AND approvalStatus='rtn_pm'), (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00');

-- records in the flow (return-purchase approvals), one per operation the tests run
INSERT INTO T_ReturnPurchaseApproval (name, transactionType, subCode, status, userId, createTime, updateTime)
  VALUES ('RC-APPROVE', 'O', 'default', 'N', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '2026-02-01 09:00:00', '2026-02-01 09:00:00');
INSERT INTO T_ReturnPurchaseApproval (name, transactionType, subCode, status, userId, createTime, updateTime)
  VALUES ('RC-LAST', 'O', 'default', 'N', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '2026-02-01 09:00:00', '2026-02-01 09:00:00');
INSERT INTO T_ReturnPurchaseApproval (name, transactionType, subCode, status, userId, createTime, updateTime)
  VALUES ('RC-REJECT', 'O', 'default', 'N', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '2026-02-01 09:00:00', '2026-02-01 09:00:00');
INSERT INTO T_ReturnPurchaseApproval (name, transactionType, subCode, status, userId, createTime, updateTime)
  VALUES ('RC-INVALID', 'O', 'default', 'N', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '2026-02-01 09:00:00', '2026-02-01 09:00:00');
INSERT INTO T_ReturnPurchaseApproval (name, transactionType, subCode, status, userId, createTime, updateTime)
  VALUES ('RC-ABANDON', 'O', 'default', 'N', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '2026-02-01 09:00:00', '2026-02-01 09:00:00');

-- where each record stands: passed step (statusId) and waiting step (nextStatusId)
INSERT INTO ApprovalCurrentStatus (parent, parentId, statusId, nextStatusId, createTime, updateTime)
  SELECT 'T_ReturnPurchaseApproval', r.id, s.id, s.nextStatusId, '2026-02-01 09:00:00', '2026-02-01 09:00:00'
  FROM T_ReturnPurchaseApproval r, T_ApprovalStatus s
  WHERE r.name IN ('RC-APPROVE', 'RC-INVALID') AND s.typeCode='RTN' AND s.approvalStatus='rtn_create';
INSERT INTO ApprovalCurrentStatus (parent, parentId, statusId, nextStatusId, createTime, updateTime)
  SELECT 'T_ReturnPurchaseApproval', r.id, s.id, s.nextStatusId, '2026-02-01 09:00:00', '2026-02-02 09:00:00'
  FROM T_ReturnPurchaseApproval r, T_ApprovalStatus s
  WHERE r.name IN ('RC-REJECT', 'RC-ABANDON') AND s.typeCode='RTN' AND s.approvalStatus='rtn_pm';
INSERT INTO ApprovalCurrentStatus (parent, parentId, statusId, nextStatusId, createTime, updateTime)
  SELECT 'T_ReturnPurchaseApproval', r.id, s.id, s.nextStatusId, '2026-02-01 09:00:00', '2026-02-03 09:00:00'
  FROM T_ReturnPurchaseApproval r, T_ApprovalStatus s
  WHERE r.name = 'RC-LAST' AND s.typeCode='RTN' AND s.approvalStatus='rtn_gm';

-- their logs: created by staff, the later steps approved by the approver
INSERT INTO T_ApprovalLog (parent, parentId, statusId, approvalUserId, action, notes, approvalTime)
  SELECT 'T_ReturnPurchaseApproval', r.id, s.id, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 'done', '创建', '2026-02-01 09:00:00'
  FROM T_ReturnPurchaseApproval r, T_ApprovalStatus s WHERE r.name LIKE 'RC-%' AND s.typeCode='RTN' AND s.approvalStatus='rtn_create';
INSERT INTO T_ApprovalLog (parent, parentId, statusId, approvalUserId, action, notes, approvalTime)
  SELECT 'T_ReturnPurchaseApproval', r.id, s.id, (SELECT id FROM T_User WHERE userMail='approver@company.example'), 'done', '审核通过', '2026-02-02 09:00:00'
  FROM T_ReturnPurchaseApproval r, T_ApprovalStatus s WHERE r.name IN ('RC-REJECT', 'RC-ABANDON', 'RC-LAST') AND s.typeCode='RTN' AND s.approvalStatus='rtn_pm';
INSERT INTO T_ApprovalLog (parent, parentId, statusId, approvalUserId, action, notes, approvalTime)
  SELECT 'T_ReturnPurchaseApproval', r.id, s.id, (SELECT id FROM T_User WHERE userMail='approver@company.example'), 'done', '审核通过', '2026-02-03 09:00:00'
  FROM T_ReturnPurchaseApproval r, T_ApprovalStatus s WHERE r.name = 'RC-LAST' AND s.typeCode='RTN' AND s.approvalStatus='rtn_gm';


-- users in charge of the seeded inventory class (pmList)
INSERT INTO T_ReUserInventoryClass (userId, inventoryClassId)
  VALUES ((SELECT id FROM T_User WHERE userMail='approver@company.example'), (SELECT id FROM T_InventoryClass WHERE code='APRIC'));
INSERT INTO T_ReUserInventoryClass (userId, inventoryClassId)
  VALUES ((SELECT id FROM T_User WHERE userMail='staff@company.example'), (SELECT id FROM T_InventoryClass WHERE code='APRIC'));

-- a record with comments and attachments (comment and attachment jobs)
INSERT INTO T_ReturnPurchaseApproval (name, transactionType, subCode, status, userId, createTime, updateTime)
  VALUES ('RC-COMMENT', 'O', 'default', 'N', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '2026-02-05 09:00:00', '2026-02-05 09:00:00');
INSERT INTO Comment (parent, parentId, content, userId, status, createTime, updateTime)
  VALUES ('T_ReturnPurchaseApproval', (SELECT id FROM T_ReturnPurchaseApproval WHERE name='RC-COMMENT'), '请尽快退货', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '1', '2026-02-05 10:00:00', '2026-02-05 10:00:00');
INSERT INTO Comment (parent, parentId, content, userId, status, createTime, updateTime)
  VALUES ('T_ReturnPurchaseApproval', (SELECT id FROM T_ReturnPurchaseApproval WHERE name='RC-COMMENT'), '已撤回的评论', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '0', '2026-02-05 11:00:00', '2026-02-05 11:00:00');
INSERT INTO Attachment (fileName, path, type, status, parent, parentId, uploadUserId, createTime, updateTime)
  VALUES ('退货单.pdf', 'payment_seed_rc_comment.pdf', 'O', 'N', 'T_ReturnPurchaseApproval', (SELECT id FROM T_ReturnPurchaseApproval WHERE name='RC-COMMENT'),
    (SELECT id FROM T_User WHERE userMail='staff@company.example'), '2026-02-05 10:00:00', '2026-02-05 10:00:00');
INSERT INTO Attachment (fileName, path, type, status, parent, parentId, uploadUserId, createTime, updateTime)
  VALUES ('发票.pdf', 'payment_seed_rc_invoice.pdf', 'M', 'N', 'T_ReturnPurchaseApproval', (SELECT id FROM T_ReturnPurchaseApproval WHERE name='RC-COMMENT'),
    (SELECT id FROM T_User WHERE userMail='staff@company.example'), '2026-02-05 10:00:00', '2026-02-05 10:00:00');

-- node requests (T_NodeApproval) in the flow-process engine: staff submitted them, the approver checks
-- them (index 2), then done (index 3)
INSERT INTO T_NodeApproval (cogobuyNo, crateUserId, createUserName, createTime, isDelete, status, employee, approvalType, approvalName, remark)
  VALUES ('NA-APR-001', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-02-10 09:00:00', 0, 'N', 'staff', 'PR', 'PR采购审批', '新增PR审批节点');
INSERT INTO T_NodeApproval (cogobuyNo, crateUserId, createUserName, createTime, isDelete, status, employee, approvalType, approvalName, remark)
  VALUES ('NA-APR-002', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-02-11 09:00:00', 0, 'N', 'staff', 'PR', 'PR采购审批', '待作废');
INSERT INTO T_NodeApproval (cogobuyNo, crateUserId, createUserName, createTime, isDelete, status, employee, approvalType, approvalName, remark)
  VALUES ('NA-APR-003', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-02-12 09:00:00', 0, 'N', 'staff', 'PRNODE', 'PR节点', '确认后写入节点配置');
INSERT INTO T_NodeApproval (cogobuyNo, crateUserId, createUserName, createTime, isDelete, status, employee, approvalType, approvalName, remark)
  VALUES ('NA-APR-004', (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', '2026-02-13 09:00:00', 0, 'N', 'staff', 'PR', 'PR采购审批', '查看用');
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime, approvalTime)
  SELECT 'T_NodeApproval', n.id, 'NODE', 'def', 'start', '申请人提交', 'S', 1, (SELECT id FROM T_User WHERE userMail='staff@company.example'), 1, 0, n.createTime, n.createTime
  FROM T_NodeApproval n WHERE n.cogobuyNo LIKE 'NA-APR-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)
  SELECT 'T_NodeApproval', n.id, 'NODE', 'def', 'node_check', '节点审核', 'N', 2, (SELECT id FROM T_User WHERE userMail='approver@company.example'), 0, 1, n.createTime
  FROM T_NodeApproval n WHERE n.cogobuyNo LIKE 'NA-APR-%';
INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, isApproval, isCurrent, createTime)
  SELECT 'T_NodeApproval', n.id, 'NODE', 'def', 'done', '完成', 'E', 3, 0, 0, n.createTime
  FROM T_NodeApproval n WHERE n.cogobuyNo LIKE 'NA-APR-%';
-- the nodes each request asks for
INSERT INTO T_NodeApprovalDetail (mainId, type, employee, nodeUser, nodeCode, nodeName, nodeSort, isDelete)
  SELECT n.id, n.approvalType, 'staff', 'approver', 'pr_pm', 'PM审批', 1, 0 FROM T_NodeApproval n WHERE n.cogobuyNo LIKE 'NA-APR-%';
INSERT INTO T_NodeApprovalDetail (mainId, type, employee, nodeUser, nodeCode, nodeName, nodeSort, isDelete)
  SELECT n.id, n.approvalType, 'staff', 'admin', 'pr_gm', 'GM审批', 2, 0 FROM T_NodeApproval n WHERE n.cogobuyNo LIKE 'NA-APR-%';
INSERT INTO T_NodeName (type, status) VALUES ('PR', 1);
-- the configured nodes of the node-request flow itself: the approver checks every node request
INSERT INTO T_ApprovalNode (type, nodeUser, nodeCode, nodeName, nodeSort) VALUES ('NODE', 'approver', 'node_check', '节点审核', 1);
INSERT INTO ApprovalFlowType (typeCode, name, isDelete) VALUES ('NODE', '审批节点申请', 0);
-- the configured nodes of the PR flow: the template a new PR node request starts from
INSERT INTO T_ApprovalNode (type, nodeUser, nodeCode, nodeName, nodeSort) VALUES ('PR', 'approver', 'pr_pm', 'PM审批', 1);
INSERT INTO T_ApprovalNode (type, nodeUser, nodeCode, nodeName, nodeSort) VALUES ('PR', 'admin', 'pr_gm', 'GM审批', 2);

-- the order takers: staff creates order approvals
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('接单人', 'FLOWCREATOR', 'creates the seeded order approvals', 0, '7');
INSERT INTO T_ReUserRole (userId, roleId) VALUES
  ((SELECT id FROM T_User WHERE userMail='staff@company.example'), (SELECT id FROM T_Role WHERE code='FLOWCREATOR'));

-- order approvals (T_OrderApproval) in the status flow SO/default: so_create (S) -> so_check -> so_confirm -> so_done (E);
-- the orders are told apart by their creation time (the table has no number)
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  VALUES ('so_done', '完成', 'SO', 'default', 'E', NULL, NULL, 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00');
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  VALUES ('so_confirm', '确认', 'SO', 'default', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE typeCode='SO' AND approvalStatus='so_done'), (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00');
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  VALUES ('so_check', '接单审批', 'SO', 'default', 'N',
    (SELECT id FROM T_ApprovalStatus WHERE typeCode='SO' AND approvalStatus='so_confirm'), (SELECT id FROM T_Role WHERE code='FLOWAPPROVER'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00');
INSERT INTO T_ApprovalStatus (approvalStatus, notes, typeCode, subCode, flag, nextStatusId, roleId, isDelete, createTime, updateTime)
  VALUES ('so_create', '创建', 'SO', 'default', 'S',
    (SELECT id FROM T_ApprovalStatus WHERE typeCode='SO' AND approvalStatus='so_check'), (SELECT id FROM T_Role WHERE code='FLOWCREATOR'), 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00');
INSERT INTO T_OrderApproval (buId, userId, status, subCode, commentCount, createTime, updateTime)
  SELECT (SELECT id FROM T_Bu WHERE name='审批测试事业部'), (SELECT id FROM T_User WHERE userMail='staff@company.example'), 'N', 'default', 0, t.ct, t.ct
  FROM (VALUES (CAST('2026-03-01 09:00:01' AS TIMESTAMP)), (CAST('2026-03-01 09:00:02' AS TIMESTAMP)), (CAST('2026-03-01 09:00:03' AS TIMESTAMP)),
               (CAST('2026-03-01 09:00:04' AS TIMESTAMP)), (CAST('2026-03-01 09:00:05' AS TIMESTAMP))) AS t(ct) ORDER BY t.ct;
INSERT INTO T_OrderApprovalDetail (orderApprovalId, rowNo, inventoryCode, inventoryName, productLineId, quantity, unitPrice, taxUnitPrice, status, isDelete, createTime, updateTime)
  SELECT o.id, 1, 'APR-INV-1', '审批电容', (SELECT id FROM T_ProductLine WHERE name='审批产品线A'), 100, 1.5, 1.755, 'N', 0, o.createTime, o.createTime
  FROM T_OrderApproval o WHERE o.createTime BETWEEN '2026-03-01 09:00:01' AND '2026-03-01 09:00:05';
INSERT INTO T_OrderApprovalDetail (orderApprovalId, rowNo, inventoryCode, inventoryName, productLineId, quantity, unitPrice, taxUnitPrice, status, isDelete, createTime, updateTime)
  SELECT o.id, 2, 'APR-INV-2', '审批电阻', (SELECT id FROM T_ProductLine WHERE name='审批产品线A'), 50, 0.2, 0.234, 'N', 0, o.createTime, o.createTime
  FROM T_OrderApproval o WHERE o.createTime BETWEEN '2026-03-01 09:00:01' AND '2026-03-01 09:00:05';
-- every order was created by staff; the second was approved once by the approver
INSERT INTO ApprovalCurrentStatus (parent, parentId, statusId, nextStatusId, createTime, updateTime)
  SELECT 'T_OrderApproval', o.id, s.id, s.nextStatusId, o.createTime, o.createTime
  FROM T_OrderApproval o, T_ApprovalStatus s
  WHERE o.createTime BETWEEN '2026-03-01 09:00:01' AND '2026-03-01 09:00:05' AND o.createTime <> '2026-03-01 09:00:02'
    AND s.typeCode='SO' AND s.approvalStatus='so_create';
INSERT INTO ApprovalCurrentStatus (parent, parentId, statusId, nextStatusId, createTime, updateTime)
  SELECT 'T_OrderApproval', o.id, s.id, s.nextStatusId, o.createTime, o.createTime
  FROM T_OrderApproval o, T_ApprovalStatus s WHERE o.createTime = '2026-03-01 09:00:02' AND s.typeCode='SO' AND s.approvalStatus='so_check';
INSERT INTO T_ApprovalLog (parent, parentId, statusId, approvalUserId, action, notes, approvalTime)
  SELECT 'T_OrderApproval', o.id, s.id, o.userId, 'done', '创建', o.createTime
  FROM T_OrderApproval o, T_ApprovalStatus s
  WHERE o.createTime BETWEEN '2026-03-01 09:00:01' AND '2026-03-01 09:00:05' AND s.typeCode='SO' AND s.approvalStatus='so_create';
INSERT INTO T_ApprovalLog (parent, parentId, statusId, approvalUserId, action, notes, approvalTime)
  SELECT 'T_OrderApproval', o.id, s.id, (SELECT id FROM T_User WHERE userMail='approver@company.example'), 'done', '审核通过', '2026-03-02 09:00:00'
  FROM T_OrderApproval o, T_ApprovalStatus s WHERE o.createTime = '2026-03-01 09:00:02' AND s.typeCode='SO' AND s.approvalStatus='so_check';

-- the area's menus, under the back office system (core's home page counts the systems a user sees),
-- held by the administrator role; the order takers see the order list and their pending node requests
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('APPROVALCORE', '审批中心', NULL, 'ONE', NULL, 6, (SELECT id FROM T_System WHERE name='系统管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', p.id, m.seq, p.systemId
  FROM (VALUES ('APPROVALCORE_CENTER', '我的待办', '/approval/approvalCenter_index', 1),
               ('APPROVALCORE_ORDER', '接单审批', '/approval/orderApproval_index', 2),
               ('APPROVALCORE_NODE_P', '待审节点申请', '/approval/nodeApproval_peddingApproval', 3),
               ('APPROVALCORE_NODE_A', '全部节点申请', '/approval/nodeApproval_allApproval', 4),
               ('APPROVALCORE_STATUS', '审批步骤', '/approval/approvalStatus_list', 5)) AS m(code, name, url, seq),
       T_Function p
  WHERE p.code = 'APPROVALCORE';
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code = 'ADMIN' AND f.code LIKE 'APPROVALCORE%';
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f
  WHERE r.code = 'FLOWCREATOR' AND f.code IN ('APPROVALCORE', 'APPROVALCORE_ORDER', 'APPROVALCORE_NODE_P');
