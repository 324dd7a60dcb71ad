package com.braverel.db.po;

import java.io.Serializable;

/**
 * 系统（顶级菜单分组）。按 sequence、再按 id 排序，可作 TreeMap 的键。
 */
public class TSystem implements Serializable, Comparable<TSystem> {

	private static final long serialVersionUID = 893837086318604941L;

	private Integer id;
	private String name;
	private String url;
	private Integer sequence;
	private boolean checked; // not persisted; 当前选中

	public TSystem() {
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Orders by sequence (nulls last), then by id, so systems with the same sequence stay
	 * distinct keys. Reads through the getters, so Hibernate proxies compare correctly.
	 */
	public int compareTo(TSystem other) {
		int c = compare(getSequence(), other.getSequence());
		// Ties on sequence fall to id; two systems with equal sequence and no id compare as 0 and
		// share one TreeMap key.
		return c != 0 ? c : compare(getId(), other.getId());
	}

	/**
	 * Nulls sort after any value: compare(null, 3) is 1, compare(3, null) is -1, and two nulls
	 * give 0.
	 */
	private static int compare(Integer a, Integer b) {
		if (a == null) {
			return b == null ? 0 : 1;
		}
		return b == null ? -1 : a.compareTo(b);
	}
}
