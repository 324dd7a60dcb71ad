-- Seed rows of area approval-cost that refer to other areas' users (approver@company.example of
-- approval-core, forms@company.example of approval-forms).

-- ---------------------------------------------------------------- cost claims, air and car tickets, limits, over-cost
-- the administrator raises cost claims in BU 审批测试事业部 (the entry pages, the travel limit and the flow read the BU)
INSERT INTO T_UserBu (buId, userId, def)
  VALUES ((SELECT id FROM T_Bu WHERE name='审批测试事业部'), (SELECT id FROM T_User WHERE userMail='admin@company.example'), 1);
-- cost claim routing (T_ApprovalListCost: by the creator's nick name and the BU the claim is charged to)
-- admin, charged to 审批测试事业部: VP assistant (admin) -> VP (approver) -> finance (admin) -> done
INSERT INTO T_ApprovalListCost (cc, bu, emp, asvp, asvpUserId, vp, vpUserId, ar, arUserId)
  VALUES ('staff@company.example', (SELECT id FROM T_Bu WHERE name='审批测试事业部'), 'admin',
          'cost_assistan_vp', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
          'cost_vp', (SELECT id FROM T_User WHERE userMail='approver@company.example'),
          'cost_f', (SELECT id FROM T_User WHERE userMail='admin@company.example'));
-- forms, charged to 表单事业部 or 审批测试事业部: leader (approver) -> manager (admin) -> GM2 above 3000 (approver) -> finance (admin) -> done
INSERT INTO T_ApprovalListCost (cc, bu, emp, leader, leaderUserId, mgr, mgrUserId, ogm, ogmUserId, ar, arUserId)
  SELECT 'staff@company.example', b.id, 'forms',
         'cost_leader', (SELECT id FROM T_User WHERE userMail='approver@company.example'),
         'cost_mgr', (SELECT id FROM T_User WHERE userMail='admin@company.example'),
         'cost_ogm', (SELECT id FROM T_User WHERE userMail='approver@company.example'),
         'cost_f', (SELECT id FROM T_User WHERE userMail='admin@company.example')
  FROM T_Bu b WHERE b.name IN ('表单事业部', '审批测试事业部');

-- the cost controller role of flow overcost_def
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('费用Controller', 'OVERCOST_CT', 'approves over-limit cost requests of his departments', 0, '4');
UPDATE T_ApprovalStatus SET roleId = (SELECT id FROM T_Role WHERE code='OVERCOST_CT') WHERE subCode='overcost_def' AND approvalStatus='overcost_ct';
-- the approver is the cost controller of 审批测试部 (over-limit requests of that department) and has limits to give
INSERT INTO T_ReUserRole (userId, roleId)
  VALUES ((SELECT id FROM T_User WHERE userMail='approver@company.example'), (SELECT id FROM T_Role WHERE code='OVERCOST_CT'));
INSERT INTO T_UserDepartment (userId, departmentId, def)
  VALUES ((SELECT id FROM T_User WHERE userMail='approver@company.example'), (SELECT id FROM T_Department WHERE departmentCode='APRDEPT'), 1);
INSERT INTO T_CostLimitUser (userId, userName, year, month, [limit], usable, level, createTime, createUser, isDelete)
  SELECT (SELECT id FROM T_User WHERE userMail='approver@company.example'), '审批人', 2034, m.x, 5000, 5000, 1, '2026-01-02 09:00:00', '管理员', 0
  FROM (VALUES (1), (2), (3)) AS m(x);

-- the daily travel limit of 表单事业部 (forms) in China
INSERT INTO TravelCostLimit (buId, travelCostTypeId, roleId, travelPlaceId, max)
  VALUES ((SELECT id FROM T_Bu WHERE name='表单事业部'), NULL, (SELECT id FROM T_Role WHERE code='ADMIN'), (SELECT id FROM TravelCity WHERE countryEn='China'), 800);
