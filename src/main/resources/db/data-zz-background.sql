-- background (loaded after the other areas' seeds): where the seeded payment request PMT-SEED-0001 stands in
-- its flow (signed by the buyer, waiting for the controller), which PaymentApprovalNotice reads
INSERT INTO ApprovalCurrentStatus (parent, parentId, statusId, approvalStatusId, nextStatusId, nextApprovalStatusId, createTime, updateTime)
  SELECT 'T_Payment', p.id, s.id, s.id, n.id, n.id, '2026-03-02 09:00:00', '2026-03-02 09:00:00'
  FROM T_Payment p, T_ApprovalStatus s, T_ApprovalStatus n
  WHERE p.seriesNum='PMT-SEED-0001' AND s.subCode='pmt_trading' AND s.approvalStatus='payment_cs'
    AND n.subCode='pmt_trading' AND n.approvalStatus='payment_ct'
    AND NOT EXISTS (SELECT 1 FROM ApprovalCurrentStatus c WHERE c.parent='T_Payment' AND c.parentId=p.id);
