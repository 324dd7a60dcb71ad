/*
 * Fixed set of three menu levels, each pairing its constant name as level with a Chinese
 * description as value.
 */
package com.braverel.db.po;

/**
 * 
 * 菜单等级
 *
 */
public enum TFunctionMenuLevel {
	ONE("ONE","第一级菜单"),TWO("TWO","第二级菜单"),FUNCTION("FUNCTION","功能");
	private String level;
	private String value;
	private TFunctionMenuLevel(String level,String value){
		this.level = level;
		this.value = value;
	}
	public String getLevel() {
		return level;
	}
	public String getValue() {
		return value;
	}
	
}
