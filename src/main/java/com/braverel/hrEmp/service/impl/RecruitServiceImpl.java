/*
 * Service layer for recruitment records and their interviews, doing its database work through a
 * RecruitDao that must be injected with the setter before any call. Each paged query fetches a
 * total count first and loads a page of rows only when that count is positive. Interview updates
 * load the stored entity, copy the editable fields onto it and write it back. Attachment uploads
 * write the file under the configured root directory after checking that the resolved path stays
 * inside it.
 */
package com.braverel.hrEmp.service.impl;

import com.braverel.approval.po.Constants;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.hrEmp.dao.RecruitDao;
import com.braverel.hrEmp.po.Interview;
import com.braverel.hrEmp.po.Recruit;
import com.braverel.hrEmp.service.IRecruitService;
import com.braverel.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class RecruitServiceImpl implements IRecruitService{
	
	/**
	 * Shared by every method; it is set only through setRecruitDao.
	 */
	RecruitDao recruitDao;
	@Override
	public Recruit findById(Integer id) throws Exception {
		// The recruit must exist, because its interviews, loaded by a second query on the same id,
		// are set directly on the returned object.
		Recruit recruit = recruitDao.findById(id);
		recruit.setInterviews(recruitDao.findInterviewByReId(id));
		return recruit;
	}

	@Override
	public Pages findPages(Recruit _recruit, int pageNo, int pageSize)
			throws Exception {
		Pages pages = new Pages();
		Long count = recruitDao.findCount(_recruit);
		// A null or zero count skips the list query, so Pages carries count 0 and whatever list it
		// defaults to; pageNo and pageSize are passed through unchanged.
		if(count != null && count>0){
			pages.setCount(count.intValue());
			List<Recruit> list = recruitDao.findList(_recruit,pageNo,pageSize);
			pages.setList(list);
		} else {
			pages.setCount(0);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}
	
	public RecruitDao getRecruitDao() {
		return recruitDao;
	}
	public void setRecruitDao(RecruitDao recruitDao) {
		this.recruitDao = recruitDao;
	}
	@Override
	public void createInterview(TUser sessionUser, Interview interview)
			throws Exception {
		// A missing session user is rejected before anything is stamped or saved, so no interview
		// is ever stored without a creator name and time.
		if(sessionUser==null){
			throw new IllegalArgumentException("用户登录异常！！");
		}
		interview.setCreateUserName(sessionUser.getName());
		interview.setCreateTime(new Date());
		recruitDao.save(interview);
	}
	@Override
	public Interview findInterViewById(Integer interviewId)
			throws Exception {
		return (Interview)recruitDao.findById(Interview.class, interviewId);
	}
	@Override
	public void updateInterView(Interview interview) throws Exception {
		// Fields not copied below, such as id, creator, creation time, attachment names and pool
		// flags, keep their stored values.
		Interview newInter = (Interview)recruitDao.findById(Interview.class, interview.getId());
		newInter.setName(interview.getName());
		newInter.setEmail(interview.getEmail());
		newInter.setPhone(interview.getPhone());
		newInter.setSchool(interview.getSchool());
		newInter.setMajor(interview.getMajor());
		newInter.setEducation(interview.getEducation());
		newInter.setWorklife(interview.getWorklife());
		newInter.setType(interview.getType());
		newInter.setInterviewTime(interview.getInterviewTime());
		newInter.setResult(interview.getResult());
		newInter.setHrReUser(interview.getHrReUser());
		newInter.setNeedSalary(interview.getNeedSalary());
		newInter.setExperience(interview.getExperience());
		newInter.setMajorAssess(interview.getMajorAssess());
		newInter.setBaseAssess(interview.getBaseAssess());
		newInter.setRemark(interview.getRemark());
		newInter.setReportTime(interview.getReportTime());
		newInter.setReportStatus(interview.getReportStatus());
		newInter.setReportRemark(interview.getReportRemark());
		newInter.setAge(interview.getAge());
		newInter.setSex(interview.getSex());
		newInter.setReportTime(interview.getReportTime());
		newInter.setCompany(interview.getCompany());
		newInter.setProfession(interview.getProfession());
		recruitDao.update(newInter);
	}
	@Override
	public Pages findInterview(Interview _interview, int pageNo, int pageSize)
			throws Exception {
		Pages pages = new Pages();
		Long count = recruitDao.findCount(_interview);
		if(count != null && count>0){
			pages.setCount(count.intValue());
			List<Interview> list = recruitDao.findList(_interview,pageNo,pageSize);
			pages.setList(list);
		} else {
			pages.setCount(0);
		}
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}	@Override
	public void intoPool(Interview interview) throws Exception {
		// The stored row must exist; only the pool flag and pool time change, while the other
		// fields from the argument are ignored.
		Interview newInter = (Interview)recruitDao.findById(Interview.class, interview.getId());
		if(newInter==null){
			throw new IllegalArgumentException("数据异常");
		}
		newInter.setIsPool(1);//设置是否入库
		newInter.setIntoPoolTime(new Date());
		recruitDao.update(newInter);
	}
	@Override
	public void saveOrUpdateAttachment(File file,String fileName,String saveFileName,Integer interviewId) throws Exception {
		
		// With an id, the interview must exist and the file is written before the row is updated,
		// so a failed write leaves the row unchanged; without an id only the file is written.
		if(interviewId!=null){//当上传附近处于编辑状态，需要修改
			Interview interview = (Interview)recruitDao.findById(Interview.class, interviewId);
			if(interview==null){
				throw new IllegalArgumentException("Id对应的interview 为空");
			}
			FileUtil.saveFile(file, resolveSavePath(saveFileName));//保存文件
			interview.setFileName(fileName);
			interview.setFileSaveName(saveFileName);
			recruitDao.update(interview);
		} else {//刚刚生成一个interview，需要保存文件
			FileUtil.saveFile(file, resolveSavePath(saveFileName));//保存文件
		}
	}
	
	/**
	 * Joins root, "/" and the name, then compares the canonical forms: a name such as "../x"
	 * resolves outside root and an empty name resolves to root itself, and both are rejected,
	 * while "a/b.doc" passes. The uncanonicalized joined path is returned.
	 */
	private static String resolveSavePath(String saveFileName) throws IOException {
		String root = Constants.getFileRootDir();
		String path = root + "/" + saveFileName;
		File base = new File(root + "/").getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		if (!target.toPath().startsWith(base.toPath()) || target.equals(base)) {
			throw new IllegalArgumentException("文件名不合法");
		}
		return path;
	}
	
}
