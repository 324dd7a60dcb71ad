package com.braverel.hrEmp.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.hrEmp.po.Interview;
import com.braverel.hrEmp.po.Recruit;

import java.io.File;

/**
 * Service for recruits, interview invitations and the talent pool.
 */
public interface IRecruitService {

    /***
     * 根据id获取数据
     * @param id
     * @return
     * @throws Exception
     */
    Recruit findById(Integer id)throws Exception;

    /***
     * 分页方法
     * @param _recruit
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    Pages findPages(Recruit _recruit, int pageNo, int pageSize)throws Exception;

    /***
     * 邀约管理
     * @param _interview
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    Pages findInterview(Interview _interview, int pageNo, int pageSize)throws Exception;

    /***
     * 创建面试邀约
     * @param sessionUser
     * @param interview
     * @throws Exception
     */
    void createInterview(TUser sessionUser, Interview interview)throws Exception;

    /**
     * 根据面试信息id获取面试信息
     * @param interviewId
     * @return
     */
    Interview findInterViewById(Integer interviewId)throws Exception;

    /**
     * 更新面试信息
     * @param interview
     * @throws Exception
     */
    void updateInterView(Interview interview)throws Exception;

    /**
     * 加入人才库
     * @param interview
     * @throws Exception
     */
    void intoPool(Interview interview)throws Exception;

    /***
     * 根据 interviewId 查询面试信息并更新附件,interviewId 为空则只保存文件
     * @param file
     * @param fileName
     * @param saveFileName
     * @param interviewId
     */
    void saveOrUpdateAttachment(File file,String fileName,String saveFileName, Integer interviewId)throws Exception;
}
