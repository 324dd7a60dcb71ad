/*
 * Holds one page of a paged query (page number, page size, total row count, the rows) and renders
 * HTML pagination bars from it. Every renderer works out the page total from count and pageSize,
 * either through getPageCount or with the same arithmetic inline. It then emits nested table
 * markup whose clickable cells call a client-side JavaScript function as function(page, pageSize).
 * Callers must set count and pageSize before rendering, because a null count or a zero pageSize
 * makes the renderers throw. jsFunctionName is shared state: getNavigator overwrites it, and
 * getPaging3 and getPagingFavoriteLink read it, while the other renderers always call paging.
 */
package com.braverel.db.po;

import java.util.List;

public class Page {
	/**
	 * One-based current page: the renderers link page 1 as the first page and test pageNo == 1 for
	 * the start of the range.
	 */
	private int pageNo;
	private int pageSize;
	/**
	 * Total number of rows across all pages; it is a nullable Long, so rendering before setCount
	 * fails when it is unboxed.
	 */
	private Long count;
	/**
	 * Rows of the current page; none of the rendering methods read it.
	 */
	private List<?> list;
	/**
	 * Name of the JavaScript function written into onclick handlers by getNavigator, getPaging3
	 * and getPagingFavoriteLink; a null value would be concatenated as the text null.
	 */
	private String jsFunctionName;

	public String getJsFunctionName() {
		return jsFunctionName;
	}

	public void setJsFunctionName(String jsFunctionName) {
		this.jsFunctionName = jsFunctionName;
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

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public List getList() {
		return list;
	}

	public void setList(List<?> list) {
		this.list = list;
	}

	/**
	 * Ceiling division of count by pageSize, e.g. count 502 and pageSize 10 give 50 + 1 = 51,
	 * while count 50 gives exactly 5; count 0 gives 0, and pageSize 0 raises ArithmeticException.
	 */
	public Long getPageCount() {
		if (count == null) {
			throw new NullPointerException();
		}
		// Only a nonzero remainder needs the extra partial page; count 500 with size 10 stays 50.
		if (count % pageSize == 0) {
			return count / pageSize;
		} else {
			return count / pageSize + 1;
		}
	}

	/**
	 * Builds a full bar with the total-count cell, first, previous-ten, previous, a numbered
	 * window, next, next-ten, last and a per-page summary cell. Calling it permanently sets
	 * jsFunctionName to paging, so a later getPaging3 or getPagingFavoriteLink call on the same
	 * object also uses paging.
	 */
	public String getNavigator() {
		this.jsFunctionName="paging";
		// The window starts at the multiple of ten at or below pageNo, e.g. pageNo 51 gives 50 and
		// pageNo 109 gives 100.
		int start = (pageNo / 10) * 10;
		// Same ceiling division as getPageCount, computed inline; a null count throws while
		// unboxing.
		int totalPage = (int) (count / pageSize)
				+ (count % pageSize > 0 ? 1 : 0);
		// Pages 1 to 9 give start 0, which is moved to 1 because pages are one-based.
		start = start == 0 ? 1 : start;
		// When count is 0, totalPage is 0, so start drops to 0; neither rendering branch below
		// runs and only the count and the 0-page summary are emitted.
		start = start > totalPage ? totalPage : start;
		// The window spans up to eleven numbers, start through start + 10, capped at the last
		// page: pageNo 51 of 51 pages shows 50..51, and pageNo 109 of 501 pages shows 100..110.
		int end = (start + 10 > totalPage ? totalPage : (start + 10));

		// For the first page the window is cut to ten numbers (1..10) instead of eleven (1..11),
		// which is what pages 2 to 9 get.
		if (pageNo == 1) {
			end = (start + 9 > totalPage ? totalPage : (start + 9));
		}
		StringBuffer sb = new StringBuffer();
		sb.append("<table class='pagingNavTable'><tr><td align='left' style='white-space: nowrap; width: 15%'>"
				+ "共" + count + "条</td>");
		sb.append("<td style='width: 85%'>");
		sb.append("<table width='100%'><tr><td align='center' > ");
		// A single page gets just a plain clickable 1, with no first, last or arrow links.
		if (totalPage == 1) {
			sb.append("<span onclick='" + jsFunctionName + "(" + 1 + ","
					+ pageSize + ");'>" + 1 + "</span>");
		} else if (totalPage > 1) {
			sb.append("<span class='pagingNavTDselected' onclick='"
					+ jsFunctionName + "(" + 1 + "," + pageSize + ");'>"
					+ "首页" + "</span>");
			// Previous-ten jumps back exactly ten pages and is offered only when that stays at
			// page 1 or above.
			if (pageNo > 10) {
				sb.append("<span class='pagingNavTDselected' onclick='"
						+ jsFunctionName + "(" + (pageNo - 10) + "," + pageSize
						+ ");'>" + "前十页" + "</span>");
			}
			// Previous is omitted on page 1; the first-page link above is still emitted.
			if (pageNo != 1) {
				sb.append("<span class='pagingNavTDselected' title='上一页'"
						+ "onclick='" + jsFunctionName + "(" + (pageNo - 1)
						+ "," + pageSize + ");'>" + "上页" + "</span>");
			}
			sb.append("<span> ");
			// The current page is rendered without an onclick, so it cannot be clicked; every
			// other number calls the JavaScript function with its own page.
			for (int i = start; i <= end; i++) {
				if (i == pageNo) {
					sb.append("&nbsp;<a class='pagingNavAselected' >" + i
							+ "</a>&nbsp;");
				} else {
					sb.append("&nbsp;<a class='pagingNavAunselected' onclick='"
							+ jsFunctionName + "(" + i + "," + pageSize + ");'>["
							+ i + "]</a>&nbsp;");
				}
			}
			sb.append("</span>");
			// Next is shown only while pageNo is below the last page, e.g. page 51 of 51 gets
			// none.
			if (pageNo != totalPage && pageNo < totalPage) {
				sb.append("<span class='pagingNavTDselected' title='下一页'"
						+ "onclick='" + jsFunctionName + "(" + (pageNo + 1)
						+ "," + pageSize + ");'>" + "下页" + "</span>");
			}
			// Next-ten needs strictly more than ten pages ahead, so page 41 of 51 gets no such
			// link.
			if (pageNo + 10 < totalPage) {
				sb.append("<span class='pagingNavTDselected' onclick='"
						+ jsFunctionName + "(" + (pageNo + 10) + "," + pageSize
						+ ");'>" + "后十页" + "</span>");
			}
			sb.append("<span class='pagingNavTDselected' onclick='"
					+ jsFunctionName + "(" + (totalPage) + "," + pageSize
					+ ");'>" + "末页" + "</span>");
			// Closes the inner cell and adds a spacer cell; this is appended only in the
			// multi-page branch.
			sb.append("</td><td style='width: auto;min-width: 30%;'>&nbsp;</td>");
		}
		sb.append("</tr></table>");
		sb.append("</td>");
		sb.append("<td align='right' style='white-space: nowrap; width: 15%'>"
				+ pageSize + "条/页&nbsp;共" + totalPage + "页</td>");
		sb.append("</tr></table>");
		return new String(sb);

	}

	/**
	 * Renders only previous and next buttons wired to the fixed function paging, without page
	 * numbers or a count label. A single page yields an empty layout table, a page count of 0
	 * yields an empty string, and a null count throws from getPageCount.
	 */
	public String getNavigatorForUserCollection() {
		String aTemplate = "<td class='page_unselected_border shou' align='center'  onclick='paging([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_num'>[text]</a></div></td>";
		String currentTemplate = "<td class='page_selected_border shou' align='center'  onclick='paging([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_currentpage'>[text]</a></div></td>";

		// Previous stays at 1 on the first page, so the button reloads page 1 instead of asking
		// for page 0.
		int previousPage = pageNo == 1 ? 1 : pageNo - 1;
		// Next is clamped at the last page by comparing pageNo with the unboxed page count; a
		// pageNo already beyond the count still gets pageNo + 1.
		long nextPage = pageNo == getPageCount() ? getPageCount()
				: pageNo + 1;
		StringBuffer sb = new StringBuffer();	
		// getPageCount is evaluated again for each comparison, and each call repeats the division.
		if(getPageCount()==1){			
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'>&nbsp;</td>");
			sb.append("<td style='width:85%'>&nbsp;"); 
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
		}else if (getPageCount() > 1) { 
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'>&nbsp;</td>");
			sb.append("<td style='width:85%'>");
			sb.append("<table style='width:100%; align:center'><tbody><tr><td width='10%'>&nbsp;</td>");
			sb.append("<td class='page_button_border shou ' align='center'  onclick='paging("+ String.valueOf(previousPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>上一页</font></div></td>");
			sb.append("<td class='page_button_border shou ' align='center' onclick='paging("+ String.valueOf(nextPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>下一页</font></div></td>");
			sb.append("<td width='30%'>&nbsp;</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
		} 
		return new String(sb);
	}
	/**
	 * English variant that shows the total item count plus a numbered block of seven-page windows,
	 * with an ellipsis and a last-page link when more pages follow. Like the other template-based
	 * renderers it always calls paging, and a page count of 0 produces an empty string.
	 */
	public String getNavigatorEn() {
		String aTemplate = "<td class='page_unselected_border shou' align='center'  onclick='paging([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_num'>[text]</a></div></td>";
		String currentTemplate = "<td class='page_selected_border shou' align='center'  onclick='paging([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_currentpage'>[text]</a></div></td>";

		int previousPage = pageNo == 1 ? 1 : pageNo - 1;
		long nextPage = pageNo == getPageCount() ? getPageCount()
				: pageNo + 1;
		StringBuffer sb = new StringBuffer();	
		// With a single page only the total label is shown and no buttons are rendered.
		if(getPageCount()==1){			
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'><font class='page_next'>" + "Total " + count + " items</font></td>");
			sb.append("<td style='width:85%'>&nbsp;"); 
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
		}else if (getPageCount() > 1) { 
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'><font class='page_next'>" + "Total " + count + " items</font></td>");
			sb.append("<td style='width:85%'>");
			sb.append("<table style='width:100%; align:center'><tbody><tr><td width='10%'>&nbsp;</td>");
			sb.append("<td class='page_button_border shou ' align='center'  onclick='paging("+ String.valueOf(previousPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>Previous</font></div></td>");
			// Picks the zero-based seven-page block containing pageNo; multiples of seven are
			// pulled back into the block they end, e.g. pageNo 7 gives block 0 (pages 1..), pageNo
			// 8 and pageNo 14 give block 1 (pages 8..).
			int basePage = pageNo%7==0?(pageNo-1)/7:pageNo/7;
			// Emits up to eight numbers, base*7+1 to base*7+8, so the last number of one block is
			// also the first of the next: page 3 shows 1..8, and page 8 shows 8..15.
			for(int i=1;i<=8;i++){
				if((basePage*7+i)==pageNo){
					sb.append(currentTemplate.replace("[pageNo]",String.valueOf(basePage*7+i)).replace("[text]", String.valueOf(basePage*7+i)));
				}else{					
					// Numbers beyond the last page end the loop, but the current page is checked
					// first, so it is always drawn even if pageNo exceeds the page count.
					if((basePage*7+i)>getPageCount()){
						break;
					}else{
						sb.append(aTemplate.replace("[pageNo]",String.valueOf(basePage*7+i)).replace("[text]", String.valueOf(basePage*7+i)));
					}
				}			
			}
			// An ellipsis and a direct link to the last page appear only when pages remain after
			// the block's seventh number, e.g. page 3 of 20 shows 1..8, ..., 20.
			if((basePage*7+7)<getPageCount()){
				sb.append("<td class='page_selected_border' align='center'>...</td>");
				sb.append(aTemplate.replace("[pageNo]",String.valueOf(getPageCount())).replace("[text]", String.valueOf(getPageCount())));
			}
			sb.append("<td class='page_button_border shou ' align='center' onclick='paging("+ String.valueOf(nextPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>Next</font></div></td>");
			
			sb.append("<td width='30%'>&nbsp;</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
			sb.append("</td>");			
			sb.append("</tr>");			
			sb.append("</tbody>");
			sb.append("</table>");
		} 
		return new String(sb);
	}
	/**
	 * Same seven-page block layout as getNavigatorEn with the previous and next labels in Chinese
	 * and no count label. It returns early only when there is exactly one page.
	 */
	public String getNavigatorWithoutCount(){
		String aTemplate = "<td class='page_unselected_border shou' align='center'  onclick='paging([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_num'>[text]</a></div></td>";
		String currentTemplate = "<td class='page_selected_border shou' align='center'  onclick='paging([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_currentpage'>[text]</a></div></td>";

		int previousPage = pageNo == 1 ? 1 : pageNo - 1;
		long nextPage = pageNo == getPageCount() ? getPageCount()
				: pageNo + 1;
		StringBuffer sb = new StringBuffer();
		// Only a page count of exactly 1 returns early. A count of 0 falls through and renders
		// previous, the current page and next, since the loop draws pageNo before breaking.
		if(getPageCount()==1){			
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'>&nbsp;</td>");
			sb.append("<td style='width:85%'>&nbsp;"); 
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
			return new String(sb);
		}
			// Multi-page body, reached whenever the page count is not 1; it is the same markup as
			// in getNavigatorEn apart from the labels and the empty left cell.
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'>" + "&nbsp;" + "</td>");
			sb.append("<td style='width:85%'>");
			sb.append("<table style='width:100%; align:center'><tbody><tr><td width='10%'>&nbsp;</td>");
			sb.append("<td class='page_button_border shou ' align='center'  onclick='paging("+ String.valueOf(previousPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>上一页</font></div></td>");
			int basePage = pageNo%7==0?(pageNo-1)/7:pageNo/7;
			for(int i=1;i<=8;i++){
				if((basePage*7+i)==pageNo){
					sb.append(currentTemplate.replace("[pageNo]",String.valueOf(basePage*7+i)).replace("[text]", String.valueOf(basePage*7+i)));
				}else{					
					if((basePage*7+i)>getPageCount()){
						break;
					}else{
						sb.append(aTemplate.replace("[pageNo]",String.valueOf(basePage*7+i)).replace("[text]", String.valueOf(basePage*7+i)));
					}
				}			
			}
			if((basePage*7+7)<getPageCount()){
				sb.append("<td class='page_selected_border' align='center'>...</td>");
				sb.append(aTemplate.replace("[pageNo]",String.valueOf(getPageCount())).replace("[text]", String.valueOf(getPageCount())));
			}
			sb.append("<td class='page_button_border shou ' align='center' onclick='paging("+ String.valueOf(nextPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>下一页</font></div></td>");
			
			sb.append("<td width='30%'>&nbsp;</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
			sb.append("</td>");			
			sb.append("</tr>");			
			sb.append("</tbody>");
			sb.append("</table>");
		 
		return new String(sb);
	}
	/**
	 * English twin of getNavigatorWithoutCount, with the same early return for one page, the same
	 * seven-page block and the same fall-through for a page count of 0.
	 */
	public String getNavigatorWithoutCountEn(){
		String aTemplate = "<td class='page_unselected_border shou' align='center'  onclick='paging([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_num'>[text]</a></div></td>";
		String currentTemplate = "<td class='page_selected_border shou' align='center'  onclick='paging([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_currentpage'>[text]</a></div></td>";

		int previousPage = pageNo == 1 ? 1 : pageNo - 1;
		long nextPage = pageNo == getPageCount() ? getPageCount()
				: pageNo + 1;
		StringBuffer sb = new StringBuffer();
		if(getPageCount()==1){			
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'>&nbsp;</td>");
			sb.append("<td style='width:85%'>&nbsp;"); 
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
			return new String(sb);
		}
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'>" + "&nbsp;" + "</td>");
			sb.append("<td style='width:85%'>");
			sb.append("<table style='width:100%; align:center'><tbody><tr><td width='10%'>&nbsp;</td>");
			sb.append("<td class='page_button_border shou ' align='center'  onclick='paging("+ String.valueOf(previousPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>Previous</font></div></td>");
			int basePage = pageNo%7==0?(pageNo-1)/7:pageNo/7;
			for(int i=1;i<=8;i++){
				if((basePage*7+i)==pageNo){
					sb.append(currentTemplate.replace("[pageNo]",String.valueOf(basePage*7+i)).replace("[text]", String.valueOf(basePage*7+i)));
				}else{					
					if((basePage*7+i)>getPageCount()){
						break;
					}else{
						sb.append(aTemplate.replace("[pageNo]",String.valueOf(basePage*7+i)).replace("[text]", String.valueOf(basePage*7+i)));
					}
				}			
			}
			if((basePage*7+7)<getPageCount()){
				sb.append("<td class='page_selected_border' align='center'>...</td>");
				sb.append(aTemplate.replace("[pageNo]",String.valueOf(getPageCount())).replace("[text]", String.valueOf(getPageCount())));
			}
			sb.append("<td class='page_button_border shou ' align='center' onclick='paging("+ String.valueOf(nextPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>Next</font></div></td>");
			
			sb.append("<td width='30%'>&nbsp;</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
			sb.append("</td>");			
			sb.append("</tr>");			
			sb.append("</tbody>");
			sb.append("</table>");
		 
		return new String(sb);
	}
	/**
	 * Seven-page block navigator like getNavigatorEn, but with Chinese labels, a total-count cell
	 * and the configurable jsFunctionName in every onclick instead of the fixed paging.
	 */
	public String getPagingFavoriteLink() {
		// The function name is baked into the templates here, so jsFunctionName must be set before
		// the call; only [pageNo] and [text] are replaced later.
		String aTemplate = "<td class='page_unselected_border shou' align='center'  onclick='"
				+ this.jsFunctionName
				+ "([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_num'>[text]</a></div></td>";
		String currentTemplate = "<td class='page_selected_border shou' align='center'  onclick='"
				+ this.jsFunctionName
				+ "([pageNo],"
				+ pageSize
				+ ")'><div align='center'><a class='page_currentpage'>[text]</a></div></td>";

		int previousPage = pageNo == 1 ? 1 : pageNo - 1;
		long nextPage = pageNo == getPageCount() ? getPageCount()
				: pageNo + 1;
		StringBuffer sb = new StringBuffer();
		// A single page still shows the total-count label; a page count of 0 produces an empty
		// string.
		if(getPageCount()==1){			
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'><font class='page_next'>" + "共 " + count + "&nbsp;条" + "</font></td>");
			sb.append("<td style='width:85%'>&nbsp;"); 
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
		}else if (getPageCount() > 1) { 
			sb.append("<table width='100%'>");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td align='left' style='white-space:nowrap;width:15%'><font class='page_next'>" + "共 " + count + "&nbsp;条" + "</font></td>");
			sb.append("<td style='width:85%'>");
			sb.append("<table style='width:100%; align:center'><tbody><tr><td width='10%'>&nbsp;</td>");
			sb.append("<td class='page_button_border shou ' align='center'  onclick='"+ jsFunctionName + "("+ String.valueOf(previousPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>上一页</font></div></td>");
			int basePage = pageNo%7==0?(pageNo-1)/7:pageNo/7;
			for(int i=1;i<=8;i++){
				if((basePage*7+i)==pageNo){
					sb.append(currentTemplate.replace("[pageNo]",String.valueOf(basePage*7+i)).replace("[text]", String.valueOf(basePage*7+i)));
				}else{					
					if((basePage*7+i)>getPageCount()){
						break;
					}else{
						sb.append(aTemplate.replace("[pageNo]",String.valueOf(basePage*7+i)).replace("[text]", String.valueOf(basePage*7+i)));
					}
				}			
			}
			if((basePage*7+7)<getPageCount()){
				sb.append("<td class='page_selected_border' align='center'>...</td>");
				sb.append(aTemplate.replace("[pageNo]",String.valueOf(getPageCount())).replace("[text]", String.valueOf(getPageCount())));
			}
			sb.append("<td class='page_button_border shou ' align='center' onclick='"+ jsFunctionName + "("+ String.valueOf(nextPage) +"," + pageSize + ");'><div align='center'><font class='page_next'>下一页</font></div></td>");			
			sb.append("<td width='30%'>&nbsp;</td>");
			sb.append("</tr>");
			sb.append("</tbody>");
			sb.append("</table>");
			sb.append("</td>");			
			sb.append("</tr>");			
			sb.append("</tbody>");
			sb.append("</table>");
		} 
		return new String(sb);
	}
	 
	
	/**
	 * Variant of getNavigator that keeps the caller's jsFunctionName and drops the previous-ten
	 * and next-ten links. It also adds a jump box when there is more than one page, and uses the
	 * same window arithmetic, e.g. page 1 of 50 rows at 10 per page shows 1..5.
	 */
	public String getPaging3() {
		// Window start, the rounding to ten, the clamping and the first-page cut to ten numbers
		// all follow getNavigator exactly.
		int start = (pageNo / 10) * 10;
		int totalPage = (int) (count / pageSize)
				+ (count % pageSize > 0 ? 1 : 0);
		start = start == 0 ? 1 : start;
		start = start > totalPage ? totalPage : start;
		int end = (start + 10 > totalPage ? totalPage : (start + 10));

		if (pageNo == 1) {
			end = (start + 9 > totalPage ? totalPage : (start + 9));
		}
		StringBuffer sb = new StringBuffer();
		sb.append("<table class='pagingNavTable'><tr><td align='left' style='white-space: nowrap; width: 15%'>"
				+ "共" + count + "条</td>");
		sb.append("<td style='width: 85%'>");
		sb.append("<table width='100%'><tr><td align='center' > ");
		// Counts under or equal to pageSize, such as 5 rows at 10 per page, give a single plain 1;
		// a total of 0 pages emits neither branch.
		if (totalPage == 1) {
			sb.append("<span onclick='" + jsFunctionName + "(" + 1 + ","
					+ pageSize + ");'>" + 1 + "</span>");
		} else if (totalPage > 1) {
			sb.append("<span class='pagingNavTDselected' onclick='"
					+ jsFunctionName + "(" + 1 + "," + pageSize + ");'>"
					+ "首页" + "</span>");
			if (pageNo != 1) {
				sb.append("<span class='pagingNavTDselected' title='上一页'"
						+ "onclick='" + jsFunctionName + "(" + (pageNo - 1)
						+ "," + pageSize + ");'>" + "上页" + "</span>");
			}
			sb.append("<span> ");
			for (int i = start; i <= end; i++) {
				if (i == pageNo) {
					sb.append("<a class='pagingNavAselected' >" + i
							+ "</a>");
				} else {
					sb.append(" <a class='pagingNavAunselected' onclick='"
							+ jsFunctionName + "(" + i + "," + pageSize + ");'>["
							+ i + "]</a> ");
				}
			}
			sb.append("</span>");
			if (pageNo != totalPage && pageNo < totalPage) {
				sb.append("<span class='pagingNavTDselected' title='下一页'"
						+ "onclick='" + jsFunctionName + "(" + (pageNo + 1)
						+ "," + pageSize + ");'>" + "下页" + "</span>");
			}
			 
			sb.append("<span class='pagingNavTDselected' onclick='"
					+ jsFunctionName + "(" + (totalPage) + "," + pageSize
					+ ");'>" + "末页" + "</span>");
			sb.append("</td><td style='width: auto;min-width: 30%;'>&nbsp;</td>");
		}
		sb.append("</tr></table>");
		sb.append("</td>");
		// The jump box is omitted for single-page results, where there is nowhere to go.
		if(totalPage>1){
			// The typed value is passed to the function unparsed as this.value. Enter (keyCode 13)
			// triggers it and returns false to suppress the default key handling, and a change
			// event triggers it as well, so both paths can fire for one entry.
			sb.append("<td align='right' style='white-space: nowrap;vertical-align :middle;'>"
				+ "跳到<input type='text' style='width:30px;height:20px;line-height:20px;vertical-align :middle;' title='输入要跳转到的页数' onkeypress='if (event.keyCode==13){"
				+ jsFunctionName
				+ "(this.value,"
				+ pageSize
				+ ");return false;}'"
				+ " onchange='"
				+ jsFunctionName
				+ "(this.value,"
				+ pageSize
				+ ")'/>页</td>");
		}
		sb.append("<td align='right' style='white-space: nowrap; width: 15%'>"
				+ pageSize + "条/页&nbsp;共" + totalPage + "页</td>");
		sb.append("</tr></table>");
		return new String(sb);	
	}
	/**
	 * Prints getPaging3 output for sample cases: one page (5 rows), five pages, page 1 of 51
	 * (window 1..10), the last page 51 of 51 (window 50..51, no next link), and page 109 of 501
	 * (window 100..110).
	 */
	public static void main(String[] args) {
		Page page = new Page();
		// Count and pageSize are set before rendering, because getPaging3 unboxes count and
		// divides by pageSize.
		page.setCount(5l);
		page.setPageNo(1);
		page.setPageSize(10);
		page.setJsFunctionName("js_test");
		System.out.println(page.getPaging3());
		
		Page page5 = new Page();
		page5.setCount(50l);
		page5.setPageNo(1);
		page5.setPageSize(10);
		page5.setJsFunctionName("js_test");
		System.out.println(page5.getPaging3());
		
		Page page4 = new Page();
		page4.setCount(502l);
		page4.setPageNo(1);
		page4.setPageSize(10);
		page4.setJsFunctionName("js_test");
		System.out.println(page4.getPaging3());
		
		Page page2 = new Page();
		page2.setCount(502l);
		page2.setPageNo(51);
		page2.setPageSize(10);
		page2.setJsFunctionName("js_test");
		System.out.println(page2.getPaging3());
		
		Page page3 = new Page();
		page3.setCount(5002l);
		page3.setPageNo(109);
		page3.setPageSize(10);
		page3.setJsFunctionName("js_test");
		System.out.println(page3.getPaging3());
	}
}
