/*
 * Holds one detail row of a function test release approval: the function changed, its test scene,
 * process and result, the risk and manager assessments, and the servers, paths, files, database
 * and config to update, tied to a main record through mainId. Only modifyContent is transformed.
 * Its setter HTML-escapes the value for storage and its getter unescapes it, while every other
 * field is stored and returned as given.
 */
package com.braverel.approval.po;

import java.io.Serializable;

import org.apache.commons.lang.StringEscapeUtils;

public class FunctionTestReleaseApprovalDetail implements Serializable{

	/**
	 * Fixed at 1; changing it stops older serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer mainId;
	private String functionName;
	private String modifyType;
	private String modifyContent;
	private String testScene;
	private String testProcess;
	private String testResult;
	private String riskAssessment;
	private String assessmentResult;
	private String testManagerAssResult;
	private String updateServerList;
	private String updatePath;
	private String updateFiles;
	private String updateDataBase;
	private String updateConfig;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMainId() {
		return mainId;
	}
	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}
	public String getFunctionName() {
		return functionName;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public String getModifyType() {
		return modifyType;
	}
	public void setModifyType(String modifyType) {
		this.modifyType = modifyType;
	}
	/**
	 * 反显时还原HTML转义的内容
	 * @return
	 */
	public String getModifyContent() {
		// Example: setting "a<b" stores "a&lt;b" and this getter returns "a<b" again; a null
		// passes through both calls as null.
		return StringEscapeUtils.unescapeHtml(modifyContent);
	}
	public void setModifyContent(String modifyContent) {
		// Escaping happens on every write, so text that is already escaped is escaped again:
		// "&amp;" is stored as "&amp;amp;" and read back as "&amp;".
		this.modifyContent = StringEscapeUtils.escapeHtml(modifyContent);
	}
	public String getTestScene() {
		return testScene;
	}
	public void setTestScene(String testScene) {
		this.testScene = testScene;
	}
	public String getTestProcess() {
		return testProcess;
	}
	public void setTestProcess(String testProcess) {
		this.testProcess = testProcess;
	}
	public String getTestResult() {
		return testResult;
	}
	public void setTestResult(String testResult) {
		this.testResult = testResult;
	}
	public String getRiskAssessment() {
		return riskAssessment;
	}
	public void setRiskAssessment(String riskAssessment) {
		this.riskAssessment = riskAssessment;
	}
	public String getAssessmentResult() {
		return assessmentResult;
	}
	public void setAssessmentResult(String assessmentResult) {
		this.assessmentResult = assessmentResult;
	}
	public String getTestManagerAssResult() {
		return testManagerAssResult;
	}
	public void setTestManagerAssResult(String testManagerAssResult) {
		this.testManagerAssResult = testManagerAssResult;
	}
	public String getUpdateServerList() {
		return updateServerList;
	}
	public void setUpdateServerList(String updateServerList) {
		this.updateServerList = updateServerList;
	}
	public String getUpdatePath() {
		return updatePath;
	}
	public void setUpdatePath(String updatePath) {
		this.updatePath = updatePath;
	}
	public String getUpdateFiles() {
		return updateFiles;
	}
	public void setUpdateFiles(String updateFiles) {
		this.updateFiles = updateFiles;
	}
	public String getUpdateDataBase() {
		return updateDataBase;
	}
	public void setUpdateDataBase(String updateDataBase) {
		this.updateDataBase = updateDataBase;
	}
	public String getUpdateConfig() {
		return updateConfig;
	}
	public void setUpdateConfig(String updateConfig) {
		this.updateConfig = updateConfig;
	}
}
