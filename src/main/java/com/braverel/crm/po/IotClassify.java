/*
 * Lists IoT categories, each with a two-digit code, a Chinese label and an English label.
 * Declaration order does not follow the codes: 其他创意 has code "01" but is declared last, so
 * values() and ordinal() place it at position 12 while its code sorts first. A lookup by code must
 * compare getNo(), not the position.
 */
package com.braverel.crm.po;

public enum IotClassify {
	
	智能家居("02", "智能家居","Smart Home"),
	安全监护("03", "安全监护","Secutity"),
	可穿戴("04", "可穿戴","Intelligent wear"),
	影音娱乐("05","影音娱乐","Entertainment"),
	人工智能("06","人工智能","Artificial Intelligenct"),
	汽车交通("07", "汽车交通","Cars"),
	健康医疗("08", "健康医疗","Health"),
	运动休闲("09", "运动休闲","Sports&Leisure"),
	智能照明("10", "智能照明","Intelligent lighting"),
	无人机("11", "无人机","UAV"),
	AR_VR("12", "AR_VR","AR_VR"),
	智能机器人 ("13", "智能机器人","Intelligent robot"),
	其他创意 ("01","其他创意","Other");
	
	/**
	 * Arguments arrive as code, Chinese label and English label, but they are assigned in a
	 * different order, so check the argument order when adding a constant.
	 */
	IotClassify(String no, String classify,String classifyEn) {
		this.classify = classify;
		this.no = no;
		this.classifyEn = classifyEn;
	}
	
	private String no;

	private String classify;
	
	private String classifyEn;

	public String getNo() {
		return no;
	}
	
	public void setNo(String no) {
		this.no = no;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getClassifyEn() {
		return classifyEn;
	}

	public void setClassifyEn(String classifyEn) {
		this.classifyEn = classifyEn;
	}
}
