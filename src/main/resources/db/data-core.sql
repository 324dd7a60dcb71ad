-- Seed rows of the core area: an administrator (admin@company.example / admin123), a staff user
-- (staff@company.example / staff123), their roles, and the systems and menus they may open.
INSERT INTO T_UserType (id) VALUES (1);
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('admin@company.example', '0192023a7bbd73250516f069df18b500', 'admin', '管理员', 'Administrator', 0, 1);
INSERT INTO T_User (userMail, userPass, nickName, name, enName, isDelete, userTypeId)
  VALUES ('staff@company.example', 'de9bf5643eabf80f4a56fda3bbb84483', 'staff', '员工', 'Staff', 0, 1);

INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('超级管理员', 'ADMIN', 'all rights', 1, '1');
INSERT INTO T_Role (name, code, description, spUser, roleType) VALUES ('员工', 'STAFF', 'home page only', 0, '1');
INSERT INTO T_ReUserRole (userId, roleId) VALUES (1, 1);
INSERT INTO T_ReUserRole (userId, roleId) VALUES (2, 2);

INSERT INTO T_System (name, url, sequence) VALUES ('首页', '/admin/index', 1);
INSERT INTO T_System (name, url, sequence) VALUES ('系统管理', '/admin/user_index', 2);

-- level ONE menus hold level TWO menus (parentId); the URLs are those of the areas' screens
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) VALUES ('HOME', '首页', NULL, 'ONE', NULL, 1, 1);
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) VALUES ('HOME_INDEX', '我的首页', '/admin/index', 'TWO', 1, 1, 1);
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) VALUES ('HOME_APPROVAL', '签核概况', '/admin/approvalIndex', 'TWO', 1, 2, 1);
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) VALUES ('RIGHTS', '用户权限', NULL, 'ONE', NULL, 1, 2);
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) VALUES ('USER', '用户管理', '/admin/user_index', 'TWO', 4, 1, 2);
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) VALUES ('ROLE', '角色管理', '/admin/role_index', 'TWO', 4, 2, 2);
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) VALUES ('FUNCTION', '功能管理', '/admin/function_index', 'TWO', 4, 3, 2);
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId) VALUES ('SYSTEM', '系统管理', '/admin/system_index', 'TWO', 4, 4, 2);

-- the administrator's role holds every function; the staff role only the home page
INSERT INTO T_ReRoleFunction (roleId, functionId) SELECT 1, id FROM T_Function;
INSERT INTO T_ReRoleFunction (roleId, functionId) VALUES (2, 1);
INSERT INTO T_ReRoleFunction (roleId, functionId) VALUES (2, 2);
INSERT INTO T_ExcludePath (path) VALUES ('/admin/login_toLoginPage');

-- approvals the administrator has signed (two done, one sent back), counted on the approval home page
INSERT INTO T_ApprovalLog (parent, parentId, approvalUserId, action, notes, approvalTime) VALUES ('T_Payment', 1, 1, 'done', 'ok', '2026-01-05 10:00:00');
INSERT INTO T_ApprovalLog (parent, parentId, approvalUserId, action, notes, approvalTime) VALUES ('T_OrderApproval', 1, 1, 'done', 'ok', '2026-01-06 10:00:00');
INSERT INTO T_ApprovalLog (parent, parentId, approvalUserId, action, notes, approvalTime) VALUES ('T_OrderApproval', 2, 1, 'backed', 'price', '2026-01-07 10:00:00');
