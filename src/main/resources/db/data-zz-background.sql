-- background (loaded after the other areas' seeds): where the seeded payment request PMT-SEED-0001 stands in
-- its flow (signed by the buyer, waiting for the controller), which PaymentApprovalNotice reads
INSERT INTO ApprovalCurrentStatus (parent, parentId, statusId, approvalStatusId, nextStatusId, nextApprovalStatusId, createTime, updateTime)
  SELECT 'T_Payment', p.id, s.id, s.id, n.id, n.id, '2026-03-02 09:00:00', '2026-03-02 09:00:00'
  FROM T_Payment p, T_ApprovalStatus s, T_ApprovalStatus n
  WHERE p.seriesNum='PMT-SEED-0001' AND s.subCode='pmt_trading' AND s.approvalStatus='payment_cs'
    AND n.subCode='pmt_trading' AND n.approvalStatus='payment_ct'
    AND NOT EXISTS (SELECT 1 FROM ApprovalCurrentStatus c WHERE c.parent='T_Payment' AND c.parentId=p.id);

-- the follow-up of data-background.sql belongs to a service opportunity, as the code always has it (ServiceChanceAction
-- validata): the design service of the CRM seed's curtain project
INSERT INTO T_CRM_ServiceOpportunity (project, serviceLable, lableName, lableEnName, createUser, createTime)
  SELECT i.id, l.id, l.name, l.enName, u.id, '2026-11-14 10:00:00'
  FROM T_CRM_Iot i, T_CRM_ServiceLabel l, T_User u
  WHERE i.iotId='IOT02000002' AND l.name='方案设计' AND u.userMail='bgsales@company.example';
UPDATE T_CRM_ServiceFollow SET serviceOpportunity=(SELECT o.id FROM T_CRM_ServiceOpportunity o, T_CRM_Iot i
    WHERE o.project=i.id AND i.iotId='IOT02000002' AND o.lableName='方案设计')
  WHERE topic='BG follow-up topic';
