/*
 * Answers project-membership checks by passing isProjectMember straight to the injected
 * LabProjectMemberDao, the same DAO check that create in LabProjectBudgetServiceImpl uses to
 * reject non-members.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.LabProjectMemberDao;
import com.braverel.service.ILabProjectMemberService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("labProjectMemberService")
public class LabProjectMemberServiceImpl implements ILabProjectMemberService {
    @Resource
    private LabProjectMemberDao labProjectMemberDao;
    
    @Override
    public boolean isProjectMember(int projectId, int userId) {
        return labProjectMemberDao.isProjectMember(projectId, userId);
    }
}
