/*
 * Bean for a function entry in a menu tree: code, name, URL, level, parent id, sort order and
 * owning system, plus role links. subFun and checked are filled at run time to build and highlight
 * the tree; the stored tree is linked only by parentId.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * 功能（菜单、资源）。level 取 TFunctionMenuLevel 的值。
 */
public class TFunction implements Serializable {

	private static final long serialVersionUID = 177721062678878390L;

	private Integer id;
	private String code;
	private String name;
	private String description;
	private String url;
	private String level; // 见 TFunctionMenuLevel
	/**
	 * parentId is a bare Integer; nothing here checks that it names an existing function or avoids
	 * cycles.
	 */
	private Integer parentId;
	private Integer sequence; // 同级排序
	private Integer systemId;
	private TSystem system; // 与 systemId 同一列，只读
	private Set<TReRoleFunction> TReRoleFunctions = new HashSet<TReRoleFunction>(0);
	/**
	 * No initializer, unlike TReRoleFunctions, so subFun is null until set and readers must check
	 * it.
	 */
	private List<TFunction> subFun; // not persisted; 子功能
	private boolean checked; // not persisted; 当前选中（菜单高亮、角色授权勾选）

	public TFunction() {
	}

	/**
	 * Builds an instance carrying only its id; every other field stays null or false.
	 */
	public TFunction(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getSystemId() {
		return systemId;
	}

	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	public TSystem getSystem() {
		return system;
	}

	public void setSystem(TSystem system) {
		this.system = system;
	}

	/**
	 * Kept out of the Struts2 JSON result, as is subFun, so a function serializes without its role
	 * links or child list.
	 */
	@JSON(serialize = false)
	public Set<TReRoleFunction> getTReRoleFunctions() {
		return TReRoleFunctions;
	}

	public void setTReRoleFunctions(Set<TReRoleFunction> TReRoleFunctions) {
		this.TReRoleFunctions = TReRoleFunctions;
	}

	@JSON(serialize = false)
	public List<TFunction> getSubFun() {
		return subFun;
	}

	public void setSubFun(List<TFunction> subFun) {
		this.subFun = subFun;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
