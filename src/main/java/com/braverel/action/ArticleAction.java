/*
 * A Struts2 action that serves mostly fixed pages. Each page method stores a navigation tag in the
 * navTag field inherited from BaseAction and returns a result name, which the framework maps to a
 * view. advice() also reads the logged-in user from the session map injected by BaseAction.
 * insertAdvice writes a plain text reply straight to the response instead of returning a result
 * name. It saves the Advice bound through setAdvice, using the service injected through
 * setAdviceService.
 */
package com.braverel.action;

import com.braverel.db.po.Advice;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IAdviceService;

public class ArticleAction extends BaseAction {
	private static final long	serialVersionUID	= 1L;
	TVipUser                    vipUser;

	public String news() throws Exception {
		super.navTag = "index_news";
		// Returns null when id is 0, which is its default when setId was never called, so no
		// result is rendered; any nonzero id, e.g. 5, yields "news".
		return (id != 0) ? "news" : null;
	}
	
	public String aboutus() throws Exception {
		super.navTag = "aboutus";
		return "aboutus";
	}
	
	public String license() throws Exception {
		super.navTag = "license";
		return "license";
	}
	
	public String advice() throws Exception {
		// The cast result may be null if the session holds no "loginVipUser" entry; vipUser then
		// stays null for the view.
		this.vipUser = (TVipUser)session.get("loginVipUser");
		super.navTag = "advice";
		return "advice";
	}
	
	// 提交用户建议
	public void insertAdvice() throws Exception {
		response.setContentType("text/html;charset=UTF-8");  
		try {
			// advice stays null unless setAdvice was called. The caller only ever sees "success"
			// or "error", because any exception from the service is also reported as "error".
			if (advice != null) {
				adviceService.insertAdvice(advice);
				response.getWriter().print("success");
			} else {
				response.getWriter().print("error");
			}
			
		}catch (Exception e) {
			response.getWriter().print("error");
		}
	}
	
	public String vendorTemp() throws Exception {
		super.navTag = "vendorTemp";
		return "vendorTemp";
	}
	
	public String contact() throws Exception {
		super.navTag = "contact";
		return "contact";
	}
	
	public String cover() throws Exception {
		super.navTag = "cover";
		return "cover";
	}
	
	public String jobs() throws Exception {
		super.navTag = "jobs";
		return "jobs";
	}
	
	public String links() throws Exception {
		super.navTag = "links";
		return "links";
	}
	
	public String loseEmail() throws Exception {
		super.navTag = "loseEmail";
		return "loseEmail";
	}
	
	public String settingPassword() throws Exception {
		super.navTag = "settingPassword";
		return "settingPassword";
	}
	
	public String receiveMail() throws Exception {
		super.navTag = "receiveMail";
		return "receiveMail";
	}
	
	public String faq() throws Exception {
		super.navTag = "faq";
		return "faq";
	}
	
	public String resistance() throws Exception {
		return "resistance";
	}
	
	public TVipUser getVipUser() {
		return vipUser;
	}

	public void setVipUser(TVipUser vipUser) {
		this.vipUser = vipUser;
	}


	public Advice getAdvice() {
		return advice;
	}

	public void setAdvice(Advice advice) {
		this.advice = advice;
	}
	
	
	private IAdviceService	 adviceService;
	
	public void setAdviceService(IAdviceService adviceService) {
		this.adviceService = adviceService;
	}

	private Advice               advice;
	/**
	 * Selects the news item; 0 means none was given, which news() treats as no page.
	 */
	private int id;//新闻跳转
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	private String faqLeftId;
	private String faqRightId;
	
	public String getFaqLeftId() {
		return faqLeftId;
	}

	public void setFaqLeftId(String faqLeftId) {
		this.faqLeftId = faqLeftId;
	}

	public String getFaqRightId() {
		return faqRightId;
	}

	public void setFaqRightId(String faqRightId) {
		this.faqRightId = faqRightId;
	}
	
}
