/*
 * Describes one role: its name and code, the system it belongs to, its type, two admin markers,
 * and three collections linking it to functions, users and child-role relations. All three
 * collections start empty and are hidden from Struts JSON output, so a serialized role carries
 * only its scalar fields and the two page flags. The id-only constructor leaves everything else at
 * defaults.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * 角色
 */
public class TRole implements Serializable {

	private static final long serialVersionUID = 1626258159126730803L;

	private Integer id;
	private String name;
	private String code; // 角色代码
	private String description;
	/**
	 * Plain system id; no system object is held with the role.
	 */
	private Integer systemId;
	private String roleType; // 角色类型，见 RoleType
	/**
	 * Stored as a String, so tests must compare with "1" as text rather than as a number.
	 */
	private String hasLowLevelRole; // "1" 表示有下级角色（见 TRoleLevels）
	/**
	 * Boxed Integer, so comparing a null value with the int 1 throws on unboxing.
	 */
	private Integer spUser; // 1 表示超级管理员角色
	private String moduleAdministrator; // 所管理模块的应用类型代码
	/**
	 * Links to function permissions; starts empty, and a setter replaces the collection rather
	 * than merging.
	 */
	private Set<TReRoleFunction> TReRoleFunctions = new HashSet<TReRoleFunction>(0);
	private Set<TReUserRole> TReUserRoles = new HashSet<TReUserRole>(0);
	/**
	 * Kept as a List rather than a Set, so order is preserved and duplicate entries are allowed.
	 */
	private List<TRoleLevel> TRoleLevels = new ArrayList<TRoleLevel>(0); // 以本角色为上级的下级角色关系
	private boolean checked; // not persisted; 页面勾选
	private boolean child; // not persisted; 是否为下级角色

	public TRole() {
	}

	public TRole(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getSystemId() {
		return systemId;
	}

	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public String getHasLowLevelRole() {
		return hasLowLevelRole;
	}

	public void setHasLowLevelRole(String hasLowLevelRole) {
		this.hasLowLevelRole = hasLowLevelRole;
	}

	public Integer getSpUser() {
		return spUser;
	}

	public void setSpUser(Integer spUser) {
		this.spUser = spUser;
	}

	public String getModuleAdministrator() {
		return moduleAdministrator;
	}

	public void setModuleAdministrator(String moduleAdministrator) {
		this.moduleAdministrator = moduleAdministrator;
	}

	@JSON(serialize = false)
	public Set<TReRoleFunction> getTReRoleFunctions() {
		return TReRoleFunctions;
	}

	public void setTReRoleFunctions(Set<TReRoleFunction> TReRoleFunctions) {
		this.TReRoleFunctions = TReRoleFunctions;
	}

	/**
	 * Hidden from JSON because each TReUserRole points back to its TRole unhidden, which would
	 * make the output loop.
	 */
	@JSON(serialize = false)
	public Set<TReUserRole> getTReUserRoles() {
		return TReUserRoles;
	}

	public void setTReUserRoles(Set<TReUserRole> TReUserRoles) {
		this.TReUserRoles = TReUserRoles;
	}

	@JSON(serialize = false)
	public List<TRoleLevel> getTRoleLevels() {
		return TRoleLevels;
	}

	public void setTRoleLevels(List<TRoleLevel> TRoleLevels) {
		this.TRoleLevels = TRoleLevels;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChild() {
		return child;
	}

	public void setChild(boolean child) {
		this.child = child;
	}
}
