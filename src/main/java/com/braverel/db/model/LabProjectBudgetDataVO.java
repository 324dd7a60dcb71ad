/*
 * Budget record extended with a user and a spend percentage taken from its linked project.
 */
package com.braverel.db.model;

import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.po.TUser;

public class LabProjectBudgetDataVO extends LabProjectBudget {
	private static final long serialVersionUID = 1L;
	
	private TUser user;

	public LabProjectBudgetDataVO() {
	}

	/**
	 * Spend over plan as a truncated whole percent, so 50 of 200 gives 25, and a null amount gives
	 * 0. A rate strictly between 100 and 101, such as 100.5, returns 101, so an overspend never
	 * shows as 100.
	 */
	public int getSpendAmtRate() {
		if (super.getLabProject().getPlanAmt() == null || super.getLabProject().getSpendAmt() == null)
			return 0;
		double rate = super.getLabProject().getSpendAmt().doubleValue()
				/ super.getLabProject().getPlanAmt().doubleValue() * 100;
		if(rate > 100 && rate < 101)
			return 101;
		return (int)rate;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}
}
