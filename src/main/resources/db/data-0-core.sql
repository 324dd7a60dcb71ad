-- Seed rows of the core area: an administrator (admin@company.example / admin123), a staff user
-- (staff@company.example / staff123), their roles, and the systems and menus they may open.
-- Named to load before the areas' seed files (data files load in name order), which may refer to these rows.
INSERT INTO T_UserType (id) VALUES (1);
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('admin@company.example', '0192023a7bbd73250516f069df18b500', 'admin', '管理员', 'Administrator', 0, 1);
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('staff@company.example', 'de9bf5643eabf80f4a56fda3bbb84483', 'staff', '员工', 'Staff', 0, 1);

INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('超级管理员', 'ADMIN', 'all rights', 1, '1');
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('员工', 'STAFF', 'home page only', 0, '1');
INSERT INTO T_ReUserRole (userId, roleId) SELECT u.id, r.id FROM T_User u, T_Role r WHERE u.userMail = 'admin@company.example' AND r.code = 'ADMIN';
INSERT INTO T_ReUserRole (userId, roleId) SELECT u.id, r.id FROM T_User u, T_Role r WHERE u.userMail = 'staff@company.example' AND r.code = 'STAFF';

INSERT INTO T_System (name, url, sequence) VALUES ('首页', '/admin/index', 1);
INSERT INTO T_System (name, url, sequence) VALUES ('系统管理', '/admin/user_index', 2);

-- level ONE menus hold level TWO menus (parentId); the URLs are those of the areas' screens
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) SELECT 'HOME', '首页', NULL, 'ONE', NULL, 1, id FROM T_System WHERE name = '首页';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) SELECT 'RIGHTS', '用户权限', NULL, 'ONE', NULL, 1, id FROM T_System WHERE name = '系统管理';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) SELECT 'HOME_INDEX', '我的首页', '/admin/index', 'TWO', id, 1, systemId FROM T_Function WHERE code = 'HOME';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) SELECT 'HOME_APPROVAL', '签核概况', '/admin/approvalIndex', 'TWO', id, 2, systemId FROM T_Function WHERE code = 'HOME';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) SELECT 'USER', '用户管理', '/admin/user_index', 'TWO', id, 1, systemId FROM T_Function WHERE code = 'RIGHTS';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) SELECT 'ROLE', '角色管理', '/admin/role_index', 'TWO', id, 2, systemId FROM T_Function WHERE code = 'RIGHTS';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) SELECT 'FUNCTION', '功能管理', '/admin/function_index', 'TWO', id, 3, systemId FROM T_Function WHERE code = 'RIGHTS';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) SELECT 'SYSTEM', '系统管理', '/admin/system_index', 'TWO', id, 4, systemId FROM T_Function WHERE code = 'RIGHTS';

-- the administrator's role holds these functions; the staff role only the home page
INSERT INTO T_ReRoleFunction (roleId, functionId) SELECT r.id, f.id FROM T_Role r, T_Function f
  WHERE r.code = 'ADMIN' AND f.code IN ('HOME', 'RIGHTS', 'HOME_INDEX', 'HOME_APPROVAL', 'USER', 'ROLE', 'FUNCTION', 'SYSTEM');
INSERT INTO T_ReRoleFunction (roleId, functionId) SELECT r.id, f.id FROM T_Role r, T_Function f
  WHERE r.code = 'STAFF' AND f.code IN ('HOME', 'HOME_INDEX');
INSERT INTO T_ExcludePath (path) VALUES ('/admin/login_toLoginPage');

-- approvals the administrator has signed (two done, one sent back), counted on the approval home page
INSERT INTO T_ApprovalLog (parent, parentId, approvalUserId, action, notes, approvalTime) SELECT 'T_Payment', 1, id, 'done', 'ok', '2026-01-05 10:00:00' FROM T_User WHERE userMail = 'admin@company.example';
INSERT INTO T_ApprovalLog (parent, parentId, approvalUserId, action, notes, approvalTime) SELECT 'T_OrderApproval', 1, id, 'done', 'ok', '2026-01-06 10:00:00' FROM T_User WHERE userMail = 'admin@company.example';
INSERT INTO T_ApprovalLog (parent, parentId, approvalUserId, action, notes, approvalTime) SELECT 'T_OrderApproval', 2, id, 'backed', 'price', '2026-01-07 10:00:00' FROM T_User WHERE userMail = 'admin@company.example';
