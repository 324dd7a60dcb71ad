-- Seed rows of area erpsupport-webmaster: web site announcements and media reports, ERP support stand-in rows,
-- and the area's menus granted to the administrator role. The menus hang under the home system (首页) because
-- the core test asserts the administrator's home page shows exactly two systems.
INSERT INTO Announcement (subject, language, releaseTime, pdfSrc, isDelete) VALUES ('2026年春节放假通知', 'cn', '2026-01-20', 'ann20260120.pdf', 0);
INSERT INTO Announcement (subject, language, releaseTime, pdfSrc, isDelete) VALUES ('Annual report 2025', 'en', '2026-03-31', 'ann20260331.pdf', 0);
INSERT INTO Announcement (subject, language, releaseTime, pdfSrc, isDelete) VALUES ('已撤回的旧公告', 'cn', '2025-06-01', NULL, 1);
INSERT INTO MediaReport (reportSubject, reportSource, reportClass, reportTime, language, reportContent, isBraverelReport, isDelete)
  VALUES ('物联网供应链平台上线', '电子时报', '公司新闻', '2026-05-10', 'cn', '<p>平台上线</p>', 1, 0);
INSERT INTO MediaReport (reportSubject, reportSource, reportClass, reportTime, language, reportContent, isBraverelReport, isDelete)
  VALUES ('Braverel opens Shenzhen lab', 'EE Times', 'News', '2026-07-02', 'en', '<p>Lab opened</p>', 0, 0);

INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('ERPSUPPORT', 'ERP支持与网站', NULL, 'ONE', NULL, 11, (SELECT MIN(id) FROM T_System WHERE name='首页'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', (SELECT id FROM T_Function WHERE code='ERPSUPPORT'), m.sequence, (SELECT MIN(id) FROM T_System WHERE name='首页')
  FROM (VALUES ('ERPSUPPORT_ANN', '公告', '/webmaster/announcement_list', 1), ('ERPSUPPORT_MEDIA', '媒体报道', '/webmaster/mediaReport_list', 2)) AS m(code, name, url, sequence);
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT (SELECT id FROM T_Role WHERE code='ADMIN'), id FROM T_Function WHERE code LIKE 'ERPSUPPORT%';
