/*
 * Holds one page of query results (page number, page size, total row count, rows) and renders an
 * HTML pager for it. getNavigator reads every field, and jsFunctionName becomes the JavaScript
 * callback that each link calls with (page, pageSize). The three-argument constructor keeps the
 * default page size of 20.
 */
package com.braverel.db.po;

import java.util.List;

public class Pages {

	private int pageNo;
	/**
	 * Used as the divisor when counting pages. A value of 0 makes getNavigator throw
	 * ArithmeticException.
	 */
	private int pageSize = 20;
	private int count;
	private List<?> list;
	/**
	 * Name of the client-side function written into every onclick, called as name(page, pageSize).
	 */
	private String jsFunctionName;

	public Pages() {
	}

	public Pages(int pageNo, int pageSize, int count, List<?> list) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.count = count;
		this.list = list;
	}

	/**
	 * Builds the pager markup, or returns "" when there is fewer than two pages. list must be
	 * non-null at that point because its size is printed.
	 */
	public String getNavigator() {
		/**
		 * 页码按10页一组显示
		 */
		int start = pageNo / 10 * 10;
		// Ceiling division: count 250 with pageSize 20 gives 12 full pages plus 1 partial, so 13.
		int totalPage = count / pageSize + (count % pageSize > 0 ? 1 : 0);
		/**
		 * 如果总页数＝1 不显示分页
		 */
		if (totalPage < 2)
			return "";

		// Page numbers start at 1, so a group start of 0 (pageNo below 10) becomes 1. The start is
		// then clamped to the last page.
		start = start == 0 ? 1 : start;
		start = start > totalPage ? totalPage : start;

		// With 13 pages, pageNo 5 gives pages 1 to 11 and pageNo 12 gives pages 10 to 13. On page
		// 1 the next line caps the range at start+9, giving 1 to 10.
		int end = (start + 10) > totalPage ? totalPage : (start + 10);
		if (pageNo == 1) {
			end = (start + 9) > totalPage ? totalPage : (start + 9);
		}
		StringBuffer sb = new StringBuffer();
		sb.append("<div class=\"pages-container center clearfix\"><div class=\"pages clearfix\">");
		sb.append(new StringBuilder("<span class=\"page-skip\">当前显示<em>").append(
				list.size()).append("</em>条&nbsp;/&nbsp;共<em>").append(count)
				.append("</em>条</span>").toString());// 当前显示1条/共1条
		if (totalPage == 1) {
			sb.append(new StringBuilder("<span class=\"page-cur\" onclick='")
					.append(jsFunctionName).append("(1,").append(pageSize)
					.append(");'>").append("<em><em>1</em></em></span> ")
					.toString());// 当前页码没有链接
		} else if (totalPage > 1) {
			if (pageNo == 1) {
				// On the first page, "previous" is a plain span with no click handler.
				sb.append("<span class=\"page-prev\" title=\"\u4e0a\u4e00\u9875\">\u4e0a\u4e00\u9875</span>");//上一页
			} else {
				// 上一页链接
				sb.append(new StringBuilder(
						"<a class=\"page-prev\" title=\"\u4e0a\u4e00\u9875\" href=\"#\" onclick='")
						.append(jsFunctionName).append("(").append(pageNo - 1)
						.append(",").append(pageSize).append(");'>").append("上一页</a>").toString());//上一页
			}
			for (int i = start; i <= end; i++) {
				// The current page is drawn without a link. Every other number calls the callback
				// with its own page number.
				if (i == pageNo)
					sb.append(new StringBuilder(
							"<span class=\"page-cur\"><em><em>").append(i)
							.append("</em></em></span>").toString());// 当前页码没有链接
				else {
					sb.append(new StringBuilder("<a  onclick='")
							.append(jsFunctionName).append("(").append(i)
							.append(",").append(pageSize).append(");' ")
							.append(" title=\"").append(i)
							.append("\" href=\"#\">").append(i)
							.append("</a>").toString());
				}
			}
			// 是否显示下一页标记
			if (pageNo == totalPage || pageNo > totalPage) {
				// When pageNo is at or past the last page, "next" is drawn without a link.
				sb.append("<span class=\"page-next\" title=\"\u4e0b\u4e00\u9875\">\u4e0b\u4e00\u9875</span>");//下一页
			} else {
				// 下一页链接
				sb.append(new StringBuilder(
						"<a class=\"page-next\" title=\"\u4e0b\u4e00\u9875\" href=\"#\" onclick='")
						.append(jsFunctionName).append("(").append(pageNo + 1)
						.append(",").append(pageSize).append(");'>").append("下一页</a>").toString());//下一页
			}
		}
		sb.append("</div></div>");

		return new String(sb);
	}

	public Pages(int pageNo, int count, List<?> list) {
		this.pageNo = pageNo;
		this.count = count;
		this.list = list;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<?> getList() {
		return list;
	}

	public void setList(List<?> list) {
		this.list = list;
	}

	public String getJsFunctionName() {
		return jsFunctionName;
	}

	public void setJsFunctionName(String jsFunctionName) {
		this.jsFunctionName = jsFunctionName;
	}
}
