/*
 * Budget record extended with a current user, a project number and a plan amount, all plain fields
 * with no logic.
 */
package com.braverel.db.model;

import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.po.TUser;

public class LabProjectBudgetDistribute extends LabProjectBudget {
	private static final long serialVersionUID = 1L;
	
	// 当前用户
	private TUser currentUser;
	
	// 项目编号
  private String projectNo;
  
  // 计划投入
  private double planAmt;
  

	public LabProjectBudgetDistribute() {
	}
	
	public TUser getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(TUser currentUser) {
		this.currentUser = currentUser;
	}

  public String getProjectNo() {
    return projectNo;
  }

  public void setProjectNo(String projectNo) {
    this.projectNo = projectNo;
  }

	/**
	 * A primitive double, so an unset plan amount reads as 0.0, not null.
	 */
	public double getPlanAmt() {
		return planAmt;
	}

	public void setPlanAmt(double planAmt) {
		this.planAmt = planAmt;
	}
}
