/*
 * Builds purchase-order sheets in the binary Excel format through Apache POI's HSSF classes. Each
 * public builder walks a map from order number to that order's line items. For every order it
 * first copies the template sheet named "format" from wb into a new sheet of wbCreate named after
 * the order, then fetches that sheet by name and writes header fields, one row per line item and,
 * in most layouts, a total row, footer text, merged cell ranges and sometimes pictures taken from
 * wb. The copy has to come first, because every later write addresses rows, cells and styles that
 * the template supplies at set positions. The builders share the instance fields for the current
 * sheet name and for the running quantity and amount totals, which are reset per order before a
 * total row is built; row and column numbers throughout are zero-based, as POI counts them.
 */
package com.braverel.erpsupport.report;

import com.braverel.erpsupport.model.po.OrderInfoErp;
import com.braverel.util.ExportExcelUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFPictureData;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * One instance can run any of the builders in turn; each writes only into the wbCreate passed in
 * and leaves saving the workbook to the caller.
 */
public class PurchaseOrder {

	/**
	 * Literal labels that the builders write or append into header cells; the first two are chosen
	 * by item name in one layout, the next two in another, and the last fills column 0 of every
	 * row of the flat list layout.
	 */
	private final String LJQUSD = "zhang san";
	private final String JDQUSD = "Yamada (PIDCNAC)";
	private final String LJQRMB = "山田太郎(机器深圳)";
	private final String JDQRMB = "张三";
	private final String SZPAN2 = "PSISZ";
	
	/**
	 * Running totals live on the instance and are reset at the start of each order that gets a
	 * total row, so a total row covers only the lines of its own order.
	 */
	private Double quantTotal =0.0;
	private Double total = 0.0;

	/**
	 * Set to each order number in turn just before its sheet is copied, then used to fetch that
	 * sheet back from wbCreate; after a builder returns it holds the last key the map yielded.
	 */
	private String newSheetName = null;
	/**
	 * Only read and written through its accessors in this class.
	 */
	private String fileName = null;

	/**
	 * @des Copy the given sheet of the template workbook into a new sheet
	 */
	public void copySheet(String fromsheet,String newSheet,HSSFWorkbook wb ,HSSFWorkbook wbCreat) {
		// The template sheet is looked up by name in wb and handed on; the IOException that
		// creatNewExcelSheet declares is caught and printed here, so a builder calling this
		// carries on and fetches the new sheet by name either way.
		try {
			HSSFSheet sheet = wb.getSheet(fromsheet);
			this.creatNewExcelSheet(newSheet,sheet,wb,wbCreat);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @des Perform the copy sheet operation and copy the rows and columns one by one to the new sheet
	 * @throws IOException
	 */
	private void creatNewExcelSheet(String newSheet,HSSFSheet sheet ,HSSFWorkbook wb ,HSSFWorkbook wbCreat)
			throws IOException {
		
//		Create Sheet
		HSSFSheet sheetCreat = wbCreat.createSheet(newSheet);
		
//		  Copy Merger Region
		this.mergerRegion(sheetCreat, sheet);
		
//		Get First Row Number（base 0)
		int firstRow = sheet.getFirstRowNum();
//		Get Last Row Number
		int lastRow = sheet.getLastRowNum();
//		One Row By One (start form first to last)
		for (int i = firstRow; i <= lastRow; i++) {

//			Create the target row
			HSSFRow rowCreat = sheetCreat.createRow(i);
			// A target row has already been created for every index from first to last, even where
			// the template row is null, so the copy keeps empty rows in place and only rows the
			// template actually has get cells.
			HSSFRow row = sheet.getRow(i);
			if (row == null) {
				continue;
			} else {
				// These holders are reused across columns, but each cell still gets a new style
				// and a new font from wbCreate, because a style belonging to wb cannot be set on a
				// cell of wbCreate; the attributes are therefore copied one by one.
				HSSFCellStyle cellStyle = null;
				HSSFFont font = null;
				HSSFCell fromCell = null;
//				Get first column 
				int firstCell = row.getFirstCellNum();
//				Get last column 
				int lastCell = row.getLastCellNum();
//				Column by Column copy
				for (int j = firstCell; j < lastCell; j++) {
//					Just copy the style at first, including background color/alignment and so on
					fromCell = row.getCell(j);
					// Positions with no cell in the template are skipped, so the copy has no cell
					// there either, not even a styled blank.
					if(fromCell == null) {
						continue;
					} else {
						// The column width is copied again for each row that has a cell in that
						// column; every pass reads the same template width, so the result is
						// simply the template column's width.
						sheetCreat.setColumnWidth(j, sheet.getColumnWidth(j));
						
						// Only borders, alignment, fill, font attributes and wrapping are carried
						// over; anything else a template style holds, such as its number format,
						// is not copied.
						cellStyle = wbCreat.createCellStyle();
						
//						Set border of the cell
						cellStyle.setBorderTop(row.getCell(j).getCellStyle().getBorderTop());
						cellStyle.setBorderBottom(row.getCell(j).getCellStyle().getBorderBottom());
						cellStyle.setBorderLeft(row.getCell(j).getCellStyle().getBorderLeft());
						cellStyle.setBorderRight(row.getCell(j).getCellStyle().getBorderRight());
//						Set alignment of the cell
						cellStyle.setAlignment(row.getCell(j).getCellStyle().getAlignment());
						cellStyle.setVerticalAlignment(row.getCell(j).getCellStyle().getVerticalAlignment());
//						Set background color
						cellStyle.setFillPattern(row.getCell(j).getCellStyle().getFillPattern());
						cellStyle.setFillForegroundColor(row.getCell(j).getCellStyle().getFillForegroundColor());
						cellStyle.setFillBackgroundColor(row.getCell(j).getCellStyle().getFillBackgroundColor());
						
//						Set font
						font = wbCreat.createFont();
						// The font is read through getFont(wb) because the style's font index
						// refers to the source workbook's fonts. Height is set twice, once in
						// twentieths of a point and once in points, both describing the same size,
						// so the later call decides.
						font.setFontHeight(row.getCell(j).getCellStyle().getFont(wb).getFontHeight());
						font.setFontHeightInPoints(row.getCell(j).getCellStyle().getFont(wb).getFontHeightInPoints());
						font.setFontName(row.getCell(j).getCellStyle().getFont(wb).getFontName());
						font.setColor(row.getCell(j).getCellStyle().getFont(wb).getColor());
						font.setBoldweight(row.getCell(j).getCellStyle().getFont(wb).getBoldweight());
						
						cellStyle.setFont(font);
						
//						Set wrap
						cellStyle.setWrapText(row.getCell(j).getCellStyle().getWrapText());
						
						// The style is attached as the cell is created, so cells whose value is
						// not copied below still keep the template's look.
						rowCreat.createCell(j).setCellStyle(cellStyle);			
						// The row height is copied through each cell of the row; every pass writes
						// the same template height, so the outcome does not depend on how many
						// cells the row has.
						rowCreat.getCell(j).getRow().setHeight(row.getCell(j).getRow().getHeight());						
						
						String strVal;
						
						// Only numeric, string and formula cells receive a value; blank, boolean
						// and error cells fall through the switch and keep just the copied style.
						switch (row.getCell(j).getCellType()) {
						case HSSFCell.CELL_TYPE_NUMERIC:
							rowCreat.getCell(j).setCellValue(row.getCell(j).getNumericCellValue());
							break;
						case HSSFCell.CELL_TYPE_STRING:
							// String text passes through removeInternalBlank before it is written,
							// so what lands in the copy is that method's result rather than the
							// raw template text.
							strVal = this.removeInternalBlank(row.getCell(j).getStringCellValue());
							rowCreat.getCell(j).setCellValue(strVal);
							break;
						case HSSFCell.CELL_TYPE_FORMULA: {
//							   Normal string
							try {
								// A formula is not copied as a formula; its cached result is
								// written as text, so a numeric result of 12.5 becomes the string
								// "12.5". getNumericCellValue throws IllegalStateException when
								// the cached result is not numeric, which moves on to the string
								// result.
								rowCreat.getCell(j).setCellValue(String.valueOf(row.getCell(j).getNumericCellValue()));
							} catch (IllegalStateException e) {
								try {
									rowCreat.getCell(j).setCellValue(
											String.valueOf(row.getCell(j).getRichStringCellValue()));
								} catch (Exception ex) {
									// If the string result cannot be read either, a literal error
									// text is written so that the cell still shows a value in the
									// copy.
									rowCreat.getCell(j).setCellValue("公式出错");
								}
							}
							break;
						}
						}
					}
				} // for j
			} // else
		} // for i
	} // creatNewExcelSheet

	/**
	 * @des perform cell merger operation
	 * @param sheetCreat
	 * @param sheet
	 */
	private void mergerRegion(HSSFSheet sheetCreat, HSSFSheet sheet) {
		// Every merged area is copied by index from 0 to the count minus one; only area
		// definitions are added, so this does not need the target rows to exist yet and can run
		// before the row copy.
		int sheetMergerCount = sheet.getNumMergedRegions();
		for (int i = 0; i < sheetMergerCount; i++) {
			Region mergedRegionAt = sheet.getMergedRegionAt(i);
			sheetCreat.addMergedRegion(mergedRegionAt);
		}
	}

	/**
	 * @des Judge if this is a merged cell
	 * @param sheet
	 * @param intCellRow
	 * @param intCellCol
	 * @return
	 * @throws IOException
	 */
	private boolean isInMergerCellRegion(HSSFSheet sheet, int intCellRow, int intCellCol) throws IOException {
		// The merged areas are scanned in order and the search stops at the first one containing
		// the cell, with bounds inclusive on all four sides. For an area over rows 2 to 3 and
		// columns 0 to 4, cell (3, 4) gives true and (4, 4) gives false; a sheet with no merged
		// areas gives false.
		boolean retVal = false;
		int sheetMergerCount = sheet.getNumMergedRegions();
		for (int i = 0; i < sheetMergerCount; i++) {
			CellRangeAddress cra = sheet.getMergedRegion(i);
			int firstRow = cra.getFirstRow();
			int firstCol = cra.getFirstColumn();
			int lastRow = cra.getLastRow();
			int lastCol = cra.getLastColumn();
			if (intCellRow >= firstRow && intCellRow <= lastRow && intCellCol >= firstCol && intCellCol <= lastCol) {
				retVal = true;
				break;
			}
		}
		return retVal;
	}

	/**
	 * @des Keeps the leading spaces and appends the text with the pattern matches replaced
	 * @param s
	 * @return
	 */
	public String removeInternalBlank(String s) {

		Pattern p = Pattern.compile("");
		Matcher m = p.matcher(s);

		char c;
		char[] str = s.toCharArray();
		StringBuffer sb = new StringBuffer();
		// The loop copies only the run of spaces at the very start, stopping at the first other
		// character or at the end of the array; for "  ab" it appends two spaces, and for text
		// that does not start with a space it appends nothing.
		for (int i = 0; i < str.length && (c = str[i]) == ' '; i++)
			sb.append(c);
		String after = m.replaceAll("");
		return sb.toString() + after;
	}

	
	
	/**
	 * Builds one sheet per order: order date, order number and contact in template rows 5, 10 and
	 * 12, a contact row at row 35, items from row 18, a total row at least ten rows below the
	 * first item, then note lines and two signature labels. Each order's list must hold at least
	 * one item, because the header reads its first item.
	 */
	public void createwbMEWHK9_1(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception{
		// Orders are processed in the key order of the map passed in, which also decides which
		// order number newSheetName holds when the method returns.
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			
			// The order number serves both as the new sheet's name and as the key that fetches the
			// sheet back right after the copy.
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
				
			//Style
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			HSSFCellStyle style3 = (HSSFCellStyle)ExportExcelUtil.getBrBorderCellStyle(wbCreate);
			HSSFCellStyle style4 = (HSSFCellStyle)ExportExcelUtil.getBoBorderCellStyle(wbCreate);
			// Only style4 wraps text; it is used for most blank cells inside merged areas and for
			// the cells of row 35, while the other styles are made afresh for each order.
			style4.setWrapText(true);
				
			// Rows 5, 10 and 12 are read from the copied template rather than created, so the
			// template must have them; writing into them keeps the rest of their template cells.
			HSSFRow row=sheet.getRow(5);
			ExportExcelUtil.createCell(wbCreate,row, 19,orderInfoErps.get(0).getDpodate(),style4);
			
			row =sheet.getRow(10);
			// Order numbers starting with "PT" get the text SZ inserted after those two letters,
			// so PT0012 is written as PTSZ0012; any other number is written unchanged. The number
			// needs at least two characters, or substring throws.
			if("PT".equals(orderInfoErps.get(0).getCpoid().substring(0, 2))){
				ExportExcelUtil.setCell(row, 9, orderInfoErps.get(0).getCpoid().substring(0, 2)+"SZ"+orderInfoErps.get(0).getCpoid().substring(2));
			}else{
				ExportExcelUtil.setCell(row, 9, orderInfoErps.get(0).getCpoid());
			}
			
			row =sheet.getRow(12);
			// The first item named 连接器 or 继电器 decides the contact text and ends the loop. Items
			// before it with other names take the last branch, each writing the plain label and
			// recreating row 35; if none matches, the last such write stands. For a list of one
			// other item followed by a 继电器 item, row 12 ends up with the label plus JDQUSD.
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				if("连接器".equals(orderInfoErp.getCinvName())){
					ExportExcelUtil.setCell(row, 14, Mewhk9.MEWHK5.getName()+LJQUSD);
					// Here the row variable itself switches to row 35, which only works because
					// the loop breaks straight after filling it.
					row = sheet.createRow(35);
					ExportExcelUtil.createCell(row, 0, Mewhk9.MEWHK6.getName());
					ExportExcelUtil.createCell(row, 3, "",style4);
					ExportExcelUtil.createCell(row, 4, "",style4);
					ExportExcelUtil.createCell(row, 5, "",style4);
					ExportExcelUtil.createCell(row, 6, "",style4);
					break;
				}else if("继电器".equals(orderInfoErp.getCinvName())){
					ExportExcelUtil.setCell(row, 14,Mewhk9.MEWHK5.getName()+JDQUSD);
					// Row 35 is created once and then filled.
					HSSFRow row35 = sheet.createRow(35);
					ExportExcelUtil.createCell(row35,0, Mewhk9.MEWHK6.getName());
					// Only this branch puts a value into column 3 of row 35; the other two leave
					// columns 3 to 6 blank.
					ExportExcelUtil.createCell(row35, 3, JDQUSD,style4);
					ExportExcelUtil.createCell(row35, 4, "",style4);
					ExportExcelUtil.createCell(row35, 5, "",style4);
					ExportExcelUtil.createCell(row35, 6, "",style4);
					break;
				}else{
					ExportExcelUtil.setCell(row, 14,Mewhk9.MEWHK5.getName());
					HSSFRow row35 = sheet.createRow(35);
					ExportExcelUtil.createCell(row35,0, Mewhk9.MEWHK6.getName());
					ExportExcelUtil.createCell(row35, 3, "",style4);
					ExportExcelUtil.createCell(row35, 4, "",style4);
					ExportExcelUtil.createCell(row35, 5, "",style4);
					ExportExcelUtil.createCell(row35, 6, "",style4);
				}
			}
			// Columns 0 to 4 of row 35 are merged for every order, whichever branch filled the
			// row.
			CellRangeAddress rangePidc = new CellRangeAddress(35, 35, 0, 4);
			sheet.addMergedRegion(rangePidc);
			
			// Only total is reset for this layout, as no quantity sum is shown; quantTotal keeps
			// whatever value it had before.
			total = 0.0;
			// Item k, counting from 0, goes to row 18 + k and shows k + 1 in column 0, so three
			// items fill rows 18 to 20 numbered 1 to 3. createRow replaces whatever the copied
			// template had on those rows.
			int i=0,rowIndex=18;
			int count = orderInfoErps.size();
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				
				row = sheet.createRow(rowIndex + i);
				// Row heights are in twentieths of a point, so 300 gives 15 points.
				row.setHeight((short)300);
				ExportExcelUtil.createCell(row, 0,i + 1, style);
				ExportExcelUtil.createCell(row, 1, orderInfoErp.getCinvcode(),style);
				ExportExcelUtil.createCell(row, 2, "",style4);
				ExportExcelUtil.createCell(row, 3, "",style4);
				// Each item row merges the column groups 1-3 for the code, 4-6, 7-8 for quantity,
				// 9-10 for unit price, 11-12 for amount and 13-14 for arrival date; the blank
				// cells written inside each group carry the borders the merged area shows.
				CellRangeAddress rangeType = new CellRangeAddress(rowIndex + i, rowIndex + i, 1, 3);
				sheet.addMergedRegion(rangeType);
				ExportExcelUtil.createCell(row, 4, "",style);
				ExportExcelUtil.createCell(row, 5, "",style4);
				ExportExcelUtil.createCell(row, 6, "",style4);
				CellRangeAddress rangeVar = new CellRangeAddress(rowIndex + i, rowIndex + i, 4, 6);
				sheet.addMergedRegion(rangeVar);
				ExportExcelUtil.createCell(row, 7, orderInfoErp.getIquantity().doubleValue(),style);
				ExportExcelUtil.createCell(row, 8, "",style4);
				CellRangeAddress rangeCount = new CellRangeAddress(rowIndex + i, rowIndex + i, 7, 8);
				sheet.addMergedRegion(rangeCount);
				// 美元 lines take the plain unit price and sum, 人民币 lines the native ones. A line
				// with any other currency name gets no price or amount cells, though those areas
				// are still merged, and adds nothing to total. getCexchName must not return null,
				// since equals is called on it.
				if(orderInfoErp.getCexchName().equals("美元")){
					ExportExcelUtil.createCell(row, 9, orderInfoErp.getIunitPrice().doubleValue(),style);
					ExportExcelUtil.createCell(row, 10, "",style4);
					ExportExcelUtil.createCell(row, 11, orderInfoErp.getIsum().doubleValue(),style);
					ExportExcelUtil.createCell(row, 12, "",style4);
				}else if (orderInfoErp.getCexchName().equals("人民币")){
					ExportExcelUtil.createCell(row, 9, orderInfoErp.getInatUnitPrice().doubleValue(),style);
					ExportExcelUtil.createCell(row, 10, "",style4);
					ExportExcelUtil.createCell(row, 11, orderInfoErp.getInatSum().doubleValue(),style);
					ExportExcelUtil.createCell(row, 12, "",style4);
				}
				CellRangeAddress rangeUnit = new CellRangeAddress(rowIndex + i, rowIndex + i, 9, 10);
				sheet.addMergedRegion(rangeUnit);
				CellRangeAddress rangeSum = new CellRangeAddress(rowIndex + i, rowIndex + i, 11, 12);
				sheet.addMergedRegion(rangeSum);
				ExportExcelUtil.createCell(wbCreate,row, 13, orderInfoErp.getDarriveDate(),style);
				ExportExcelUtil.createCell(row, 14, "",style4);
				CellRangeAddress rangeDelivery = new CellRangeAddress(rowIndex + i, rowIndex + i, 13, 14);
				sheet.addMergedRegion(rangeDelivery);
				ExportExcelUtil.createCell(row, 15, "",style);
				ExportExcelUtil.createCell(row, 16, "",style);
				ExportExcelUtil.createCell(row, 17, "",style);
				ExportExcelUtil.createCell(row, 18, "",style);
				ExportExcelUtil.createCell(row, 19, "",style);
				// Columns 15 to 19 are blank cells in style and column 20, the last column of the
				// row, takes style2.
				ExportExcelUtil.createCell(row, 20, "",style2);
				
				if(orderInfoErp.getCexchName().equals("美元")){
					total += orderInfoErp.getIsum();
				}else if(orderInfoErp.getCexchName().equals("人民币")){
					total += orderInfoErp.getInatSum();
				}
				i++;
			}
			
			// The total row sits at 18 + max(count, 10): three items put it at row 28, leaving
			// rows 21 to 27 as the template has them, while twelve items put it at row 30, right
			// after the last item on row 29.
			if(count<10){
				count=10;
			}
			
			row = sheet.createRow(rowIndex + count);
			row.setHeight((short)550);
			// All 21 cells of columns 0 to 20 are created so the merged areas below are bordered
			// throughout; the label goes in column 9 and the amount total in column 11.
			for(int j=0;j<=20;j++){
				if(j==9){
					ExportExcelUtil.createCell(row, j,"総計金額 (US$)",style4);
				}
				else if(j==11){
					ExportExcelUtil.createCell(row, j,total,style4);
				}
				else if(j==13){
					ExportExcelUtil.createCell(row, j,"",style);
				}else if(j==20){
					ExportExcelUtil.createCell(row, j,"",style3);
				}else{
					ExportExcelUtil.createCell(row, j,"",style4);
				}
			}
			
			// The merges 0-8, 9-10, 11-12 and 13-20 line up with the cells just written, so the
			// label and the total each span two columns, as prices do in the item rows.
			CellRangeAddress rangew = new CellRangeAddress(rowIndex + count, rowIndex + count, 0, 8);
			sheet.addMergedRegion(rangew);
			CellRangeAddress rangeTotalcount = new CellRangeAddress(rowIndex + count, rowIndex + count, 9, 10);
			sheet.addMergedRegion(rangeTotalcount);
			
			CellRangeAddress rangeTotal = new CellRangeAddress(rowIndex + count, rowIndex + count, 11, 12);
			sheet.addMergedRegion(rangeTotal);
			
			CellRangeAddress range = new CellRangeAddress(rowIndex + count, rowIndex + count, 13, 20);
			sheet.addMergedRegion(range);
		
			// Note rows follow at two to five rows below the total row; each takes the name and
			// note of one Mewhk9 constant in columns 0 and 1, and the last of them also gets a
			// star in column 17.
			row = sheet.createRow(rowIndex + count+2);
			ExportExcelUtil.createCell(row, 0, Mewhk9.MEWHK1.getName());
			ExportExcelUtil.createCell(row, 1, Mewhk9.MEWHK1.getNote());
			row = sheet.createRow(rowIndex + count+3);
			ExportExcelUtil.createCell(row, 0, Mewhk9.MEWHK2.getName());
			ExportExcelUtil.createCell(row, 1, Mewhk9.MEWHK2.getNote());
			row = sheet.createRow(rowIndex + count+4);
			ExportExcelUtil.createCell(row, 0, Mewhk9.MEWHK3.getName());
			ExportExcelUtil.createCell(row, 1, Mewhk9.MEWHK3.getNote());
			row = sheet.createRow(rowIndex + count+5);
			ExportExcelUtil.createCell(row, 0, Mewhk9.MEWHK4.getName());
			ExportExcelUtil.createCell(row, 1, Mewhk9.MEWHK4.getNote());
			ExportExcelUtil.createCell(row, 17, "*");
			// The signature row, six rows below the total row, has one label in column 0 merged
			// over columns 0-6 and another in column 17 merged over 17-20; columns 3 to 6 and 19
			// to 20 get blank style4 cells, the rest plain blanks.
			row = sheet.createRow(rowIndex + count+6);
			for(int t = 0;t<7;t++){
				if(t==0){
					ExportExcelUtil.createCell(row, t, Mewhk9.MEWHK7.getName());
				}else if (t > 0 && t < 3){
					ExportExcelUtil.createCell(row, t, "");
				}else{
					ExportExcelUtil.createCell(row, t, "",style4);
				}
			}
			CellRangeAddress rangePid = new CellRangeAddress(rowIndex + count+6, rowIndex + count+6, 0, 6);
			sheet.addMergedRegion(rangePid);
			for(int t = 17;t<=20;t++){
				if(t==17){
					ExportExcelUtil.createCell(row, t, Mewhk9.MEWHK8.getName());
				}else if (t == 18){
					ExportExcelUtil.createCell(row, t, "");
				}else{
					ExportExcelUtil.createCell(row, t, "",style4);
				}
			}
			CellRangeAddress rangeP = new CellRangeAddress(rowIndex + count+6, rowIndex + count+6, 17, 20);
			sheet.addMergedRegion(rangeP);
		}
		
	}
	
	
	
	/**
	 * Builds one sheet per order in a wider layout reaching column 21: order date and order number
	 * in template rows 5 and 10, items from row 18 styled after the template's own row 18, a total
	 * row at least ten rows down, literal note lines and three signature labels. Dates are written
	 * as formatted text rather than date values.
	 */
	public void createwbMEWHK9_2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception{
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
	
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
				
			//Style
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			HSSFCellStyle style3 = (HSSFCellStyle)ExportExcelUtil.getBrBorderCellStyle(wbCreate);
			HSSFCellStyle style4 = (HSSFCellStyle)ExportExcelUtil.getBoBorderCellStyle(wbCreate);
			style4.setWrapText(true);
			
			// Widths are in 1/256 of a character, so 3500 is about 13.7 characters; these replace
			// the widths copied from the template for columns 15 and 19 to 21.
			sheet.setColumnWidth((short)15, (short)3500);
			sheet.setColumnWidth((short)19, (short)5000);
			sheet.setColumnWidth((short)20, (short)3800);
			sheet.setColumnWidth((short)21, (short)4800);
			
			HSSFRow row=sheet.getRow(5);
			// The order date is written as text built from this pattern, in the style the template
			// cell at row 5, column 20 already has, so that cell must exist in the template.
			SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
			HSSFCellStyle sdate = sheet.getRow(5).getCell(20).getCellStyle();
			ExportExcelUtil.createCell(row, 20,f.format(orderInfoErps.get(0).getDpodate()),sdate);
			
			row = sheet.getRow(10);
			HSSFCellStyle sPoNo = sheet.getRow(10).getCell(10).getCellStyle();
			if("PT".equals(orderInfoErps.get(0).getCpoid().substring(0, 2))){
				// Same PT rule as the first layout, but the inserted text is SH: PT0012 becomes
				// PTSH0012.
				ExportExcelUtil.setCell(row, 10, orderInfoErps.get(0).getCpoid().substring(0, 2)+"SH"+orderInfoErps.get(0).getCpoid().substring(2),sPoNo);
			}else{
				ExportExcelUtil.setCell(row, 10, orderInfoErps.get(0).getCpoid(),sPoNo);
			}
			
			int i=0,rowIndex=18;
			int count = orderInfoErps.size();
			
			total = 0.0;
			// The styles of template row 18 are captured before the item loop because
			// createRow(18) replaces that row; the style objects stay in wbCreate and remain
			// usable after their row is gone. The template must have these cells in row 18.
			HSSFCellStyle s0 = sheet.getRow(18).getCell(0).getCellStyle();
			HSSFCellStyle s1 = sheet.getRow(18).getCell(1).getCellStyle();
			HSSFCellStyle s4 = sheet.getRow(18).getCell(4).getCellStyle();
			HSSFCellStyle s5 = sheet.getRow(18).getCell(5).getCellStyle();
			HSSFCellStyle s8 = sheet.getRow(18).getCell(8).getCellStyle();
			HSSFCellStyle s10 = sheet.getRow(18).getCell(10).getCellStyle();
			HSSFCellStyle s12 = sheet.getRow(18).getCell(12).getCellStyle();
			HSSFCellStyle s14 = sheet.getRow(18).getCell(14).getCellStyle();
			
			
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				
				row = sheet.createRow(rowIndex + i);
				// 630 twentieths of a point makes each item row 31.5 points high.
				row.setHeight((short)630);
				ExportExcelUtil.createCell(row, 0,i + 1, s0);
				ExportExcelUtil.createCell(row, 1, orderInfoErp.getCinvcode(),s1);
				ExportExcelUtil.createCell(row, 2, "",style);
				ExportExcelUtil.createCell(row, 3, "",style);
				CellRangeAddress rangeType = new CellRangeAddress(rowIndex + i, rowIndex + i, 1, 3);
				sheet.addMergedRegion(rangeType);
				ExportExcelUtil.createCell(row, 4, "",s4);
				ExportExcelUtil.createCell(row, 5, "",s5);
				ExportExcelUtil.createCell(row, 6, "",s5);
				ExportExcelUtil.createCell(row, 7, "",s5);
				// Columns 5 to 7 are merged here rather than 4 to 6, since column 4 stands alone
				// with its own template style.
				CellRangeAddress s5Type = new CellRangeAddress(rowIndex + i, rowIndex + i, 5, 7);
				sheet.addMergedRegion(s5Type);
				ExportExcelUtil.createCell(row, 8, orderInfoErp.getIquantity().doubleValue(),s8);
				ExportExcelUtil.createCell(row, 9, "",style);
				CellRangeAddress rangeCount = new CellRangeAddress(rowIndex + i, rowIndex + i, 8, 9);
				sheet.addMergedRegion(rangeCount);
				// Same currency choice as the first layout, shifted one column right: 美元 uses the
				// plain fields, 人民币 the native ones, and any other name leaves columns 10 and 12
				// without a value.
				if(orderInfoErp.getCexchName().equals("美元")){
					ExportExcelUtil.createCell(row, 10, orderInfoErp.getIunitPrice().doubleValue(),s10);
					ExportExcelUtil.createCell(row, 11, "",style4);
					ExportExcelUtil.createCell(row, 12, orderInfoErp.getIsum().doubleValue(),s12);
					ExportExcelUtil.createCell(row, 13, "",style4);
				}else if (orderInfoErp.getCexchName().equals("人民币")){
					ExportExcelUtil.createCell(row, 10, orderInfoErp.getInatUnitPrice().doubleValue(),s10);
					ExportExcelUtil.createCell(row, 11, "",style4);
					ExportExcelUtil.createCell(row, 12, orderInfoErp.getInatSum().doubleValue(),s12);
					ExportExcelUtil.createCell(row, 13, "",style4);
				}
				CellRangeAddress rangeUnit = new CellRangeAddress(rowIndex + i, rowIndex + i, 10, 11);
				sheet.addMergedRegion(rangeUnit);
				CellRangeAddress rangeSum = new CellRangeAddress(rowIndex + i, rowIndex + i, 12, 13);
				sheet.addMergedRegion(rangeSum);
				// A new formatter per row writes the arrival date as text; the date must not be
				// null, as SimpleDateFormat.format throws on null.
				SimpleDateFormat fd = new SimpleDateFormat("yyyy/MM/dd");
				ExportExcelUtil.createCell(row, 14, fd.format(orderInfoErp.getDarriveDate()),s14);
				ExportExcelUtil.createCell(row, 15, "",style4);
				CellRangeAddress rangeDelivery = new CellRangeAddress(rowIndex + i, rowIndex + i, 14, 15);
				sheet.addMergedRegion(rangeDelivery);
				ExportExcelUtil.createCell(row, 16, "",style);
				ExportExcelUtil.createCell(row, 17, "",style);
				ExportExcelUtil.createCell(row, 18, "",style);
				ExportExcelUtil.createCell(row, 19, "",style);
				ExportExcelUtil.createCell(row, 20, "",style);
				ExportExcelUtil.createCell(row, 21, "",style2);
				
				if(orderInfoErp.getCexchName().equals("美元")){
					total += orderInfoErp.getIsum();
				}else if(orderInfoErp.getCexchName().equals("人民币")){
					total += orderInfoErp.getInatSum();
				}
				i++;
			}
			
			// Same placement rule as before: two items fill rows 18 and 19, and the total row
			// still goes to 18 + 10 = 28.
			if(count<10){
				count=10;
			}
			
			row = sheet.createRow(rowIndex + count);
			row.setHeight((short)550);
			// Column 10 takes the label and column 12 the amount total in the template's unit
			// price style s10; column 21 takes style3 and every other column a blank s0 cell.
			for(int j=0;j<=21;j++){
				if(j == 10){
					ExportExcelUtil.createCell(row, j,"総計金額 (US$)",style4);
				}else if (j == 12){
					ExportExcelUtil.createCell(row, j,total,s10);
				}else if(j == 14){
					ExportExcelUtil.createCell(row, j,"",s0);
				}else if(j == 21){
					ExportExcelUtil.createCell(row, j,"",style3);
				}else{
					ExportExcelUtil.createCell(row, j,"",s0);
				}
			}
			
			CellRangeAddress rangew = new CellRangeAddress(rowIndex + count, rowIndex + count, 0, 9);
			sheet.addMergedRegion(rangew);
			CellRangeAddress rangeTotalcount = new CellRangeAddress(rowIndex + count, rowIndex + count, 10, 11);
			sheet.addMergedRegion(rangeTotalcount);
			CellRangeAddress rangeTotal = new CellRangeAddress(rowIndex + count, rowIndex + count, 12, 13);
			sheet.addMergedRegion(rangeTotal);
			CellRangeAddress range = new CellRangeAddress(rowIndex + count, rowIndex + count, 14, 21);
			sheet.addMergedRegion(range);
		
			// Four literal note lines go two to five rows below the total row, with the text in
			// column 1 and a star in column 17 of the last one.
			row = sheet.createRow(rowIndex + count+2);
			ExportExcelUtil.createCell(row, 0, "(1)");
			ExportExcelUtil.createCell(row, 1, "請按報価単之最低訂貨量、 在訂貨限期前下单。");
			row = sheet.createRow(rowIndex + count+3);
			ExportExcelUtil.createCell(row, 0, "(2)");
			ExportExcelUtil.createCell(row, 1, "準確交貨期, 請参照交貨期通知。");
			row = sheet.createRow(rowIndex + count+4);
			ExportExcelUtil.createCell(row, 0, "(3)");
			ExportExcelUtil.createCell(row, 1, "* 空格, 請務必填寫 。");
			row = sheet.createRow(rowIndex + count+5);
			ExportExcelUtil.createCell(row, 0, "(4)");
			ExportExcelUtil.createCell(row, 1, "如到貨後兩星期未能提貨, 我司保留調動貨品的権利。");
			ExportExcelUtil.createCell(row, 17, "*");
			
			// The signature block spans two rows: six rows below the total, a label merged over
			// columns 0-6 and another starting at column 17, and eight rows below, a third label
			// merged over columns 0-6.
			row = sheet.createRow(rowIndex + count+6);
			//设置高度
			row.setHeight((short)530);
			for(int t = 0;t<7;t++){
				if(t==0){
					ExportExcelUtil.createCell(row, t, "PIDCNAC 課長簽名:");
				}else if (t > 0 && t < 3){
					ExportExcelUtil.createCell(row, t, "");
				}else{
					ExportExcelUtil.createCell(row, t, "",style4);
				}
			}
			
			CellRangeAddress rangePid = new CellRangeAddress(rowIndex + count+6, rowIndex + count+6, 0, 6);
			sheet.addMergedRegion(rangePid);
			// Column 17 takes the label and columns 18 to 21 get blank style4 cells; the merge
			// that follows spans columns 17 to 19.
			for(int t = 17;t<=21;t++){
				if(t==17){
					ExportExcelUtil.createCell(row, t, "经销商 負責人簽名:");
				}else if (t == 17){
					ExportExcelUtil.createCell(row, t, "");
				}else{
					ExportExcelUtil.createCell(row, t, "",style4);
				}
			}
			CellRangeAddress rangeP = new CellRangeAddress(rowIndex + count+6, rowIndex + count+6, 17, 19);
			sheet.addMergedRegion(rangeP);
			
			row = sheet.createRow(rowIndex + count+8);
			for(int t = 0;t<7;t++){
				if(t==0){
					ExportExcelUtil.createCell(row, t, "PIDCNAC 営業負責人名:");
				}else if (t > 0 && t < 3){
					ExportExcelUtil.createCell(row, t, "");
				}else{
					ExportExcelUtil.createCell(row, t, "",style4);
				}
			}
				
				CellRangeAddress PIDCNAC = new CellRangeAddress(rowIndex + count+8, rowIndex + count+8, 0, 6);
				sheet.addMergedRegion(PIDCNAC);
			
		}
		
	}
	
	/**
	 * Builds one sheet per order with the contact and order number in template row 4, items from
	 * row 21, a total row with quantity and amount sums at least ten rows below the first item,
	 * and three footer rows from Szmac2 constants.
	 */
	public void createwbSZMAC2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception {

		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
							
			// One 10-point font, created per order, is set on all three styles, so every cell
			// written with them in this sheet uses that size.
			HSSFFont font = wbCreate.createFont();
			font.setFontHeightInPoints((short) 10);
			
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			HSSFCellStyle style4 = (HSSFCellStyle)ExportExcelUtil.getBoBorderCellStyle(wbCreate);
			
			style.setFont(font);
			style2.setFont(font);
			style4.setFont(font);
			
			quantTotal = 0.0;
			total = 0.0;
			HSSFRow row=sheet.getRow(4);
			// The first item named 连接器 writes LJQRMB and the first named 继电器 writes JDQRMB into
			// column 3, ending the loop; items before it with other names write blank text there,
			// which stays if no item matches.
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				if("连接器".equals(orderInfoErp.getCinvName())){
					ExportExcelUtil.setCell(row, 3, LJQRMB);
					break;
				}
				else if ("继电器".equals(orderInfoErp.getCinvName())){
					ExportExcelUtil.setCell(row, 3,JDQRMB);
					break;
				}else{
					ExportExcelUtil.setCell(row, 3,"");
				}
			}
			
			// Same PT rule as the first layout, inserting SZ, but written to column 7 of row 4.
			if("PT".equals(orderInfoErps.get(0).getCpoid().substring(0, 2))){
				ExportExcelUtil.setCell(row, 7, orderInfoErps.get(0).getCpoid().substring(0, 2)+"SZ"+orderInfoErps.get(0).getCpoid().substring(2));
			}else{
				ExportExcelUtil.setCell(row, 7, orderInfoErps.get(0).getCpoid());
			}
			
			// Items start at row 21, one row each, numbered from 1 in column 0 with column 1 left
			// blank; both totals are reset above for this order.
			int i=0,rowIndex=21;
			int count = orderInfoErps.size();
			
			for(OrderInfoErp orderInfoErp : orderInfoErps){
		
				row = sheet.createRow(rowIndex + i);
				row.setHeight((short)300);
				ExportExcelUtil.createCell(row, 0,i + 1, style);
				ExportExcelUtil.createCell(row, 1, "",style);
				ExportExcelUtil.createCell(row, 2, orderInfoErp.getCinvcode(),style);
				ExportExcelUtil.createCell(row, 3, "",style4);
				// Per item, columns 2-3 (code), 8-9, 10-12, 14-15 and 16-17 are merged; column 7
				// holds the arrival date and column 13 stands alone.
				CellRangeAddress rangeType = new CellRangeAddress(rowIndex + i, rowIndex + i, 2, 3);
				sheet.addMergedRegion(rangeType);
				ExportExcelUtil.createCell(row, 4, orderInfoErp.getIquantity().doubleValue(),style);
				
				// 人民币 is tested first here, but the effect matches the other layouts: native price
				// and sum for 人民币, plain ones for 美元, and no cells for any other name.
				if(orderInfoErp.getCexchName().equals("人民币")){
					ExportExcelUtil.createCell(row, 5, orderInfoErp.getInatUnitPrice().doubleValue(),style);
					ExportExcelUtil.createCell(row, 6, orderInfoErp.getInatSum().doubleValue(),style);
				}else if(orderInfoErp.getCexchName().equals("美元")){
					ExportExcelUtil.createCell(row, 5, orderInfoErp.getIunitPrice().doubleValue(),style);
					ExportExcelUtil.createCell(row, 6, orderInfoErp.getIsum().doubleValue(),style);
				}
				
				ExportExcelUtil.createCell(wbCreate,row, 7, orderInfoErp.getDarriveDate(),style);
				ExportExcelUtil.createCell(row, 8, "",style);
				ExportExcelUtil.createCell(row, 9, "",style4);
				CellRangeAddress rangeQuote = new CellRangeAddress(rowIndex + i, rowIndex + i, 8, 9);
				sheet.addMergedRegion(rangeQuote);
				ExportExcelUtil.createCell(row, 10, "",style);
				ExportExcelUtil.createCell(row, 11, "",style4);
				ExportExcelUtil.createCell(row, 12, "",style4);
				CellRangeAddress rangeUserName = new CellRangeAddress(rowIndex + i, rowIndex + i, 10, 12);
				sheet.addMergedRegion(rangeUserName);
				ExportExcelUtil.createCell(row, 13, "",style);
				ExportExcelUtil.createCell(row, 14, "",style);
				ExportExcelUtil.createCell(row, 15, "",style4);
				CellRangeAddress rangeUserCode = new CellRangeAddress(rowIndex + i, rowIndex + i, 14, 15);
				sheet.addMergedRegion(rangeUserCode);
				ExportExcelUtil.createCell(row, 16, "",style);
				ExportExcelUtil.createCell(row, 17, "",style2);
				CellRangeAddress rangeRemark = new CellRangeAddress(rowIndex + i, rowIndex + i, 16, 17);
				sheet.addMergedRegion(rangeRemark);
				
				// The quantity total adds every item. The amount total adds the same sum field
				// that the row shows for US-dollar lines.
				quantTotal += orderInfoErp.getIquantity();
				if(orderInfoErp.getCexchName().equals("美元")){
					total += orderInfoErp.getIsum();
				}else{
					total += orderInfoErp.getInatSum();
				}
				
				i++;
			}
			
			// Total row at 21 + max(count, 10): four items put it at row 31, fourteen items at row
			// 35.
			if(count<10){
				count=10;
			}
			
			row = sheet.createRow(rowIndex + count);
			// All 18 columns 0 to 17 are written: the label in column 2, quantTotal in 4 and total
			// in 6, and the merges below repeat the item rows' groups so the borders line up.
			for(int t=0;t<=17;t++){
				if(t==2){
					ExportExcelUtil.createCell(row, t,"合计",style);
				}else if(t==3 || t==9 || t==11|| t==12|| t==15){
					ExportExcelUtil.createCell(row, t,"",style4);
				}else if(t==17){
					ExportExcelUtil.createCell(row, t,"",style2);
				}else if(t==4){
					ExportExcelUtil.createCell(row, t,quantTotal,style);
				}else if(t==6){
					ExportExcelUtil.createCell(row, t,total,style);
				}else{
					ExportExcelUtil.createCell(row, t,"",style);
				}
			}
			
			CellRangeAddress rangeHeji1 = new CellRangeAddress(rowIndex + count, rowIndex + count, 2, 3);
			sheet.addMergedRegion(rangeHeji1);
			CellRangeAddress rangeHeji2 = new CellRangeAddress(rowIndex + count, rowIndex + count, 8, 9);
			sheet.addMergedRegion(rangeHeji2);
			CellRangeAddress rangeHeji3 = new CellRangeAddress(rowIndex + count, rowIndex + count, 10, 12);
			sheet.addMergedRegion(rangeHeji3);
			CellRangeAddress rangeHeji4 = new CellRangeAddress(rowIndex + count, rowIndex + count, 14, 15);
			sheet.addMergedRegion(rangeHeji4);
			CellRangeAddress rangeHeji5 = new CellRangeAddress(rowIndex + count, rowIndex + count, 16, 17);
			sheet.addMergedRegion(rangeHeji5);
			
			// Footer rows two to four rows below the total take a name in column 0 and notes in
			// columns 2 and 14 from Szmac2 constants; the middle one also merges columns 14-15.
			row = sheet.createRow(rowIndex + count+2);
			ExportExcelUtil.createCell(row, 0, Szmac2.SZMAC1.getName());
			ExportExcelUtil.createCell(row, 2, Szmac2.SZMAC1.getNote1());
			ExportExcelUtil.createCell(row, 14, Szmac2.SZMAC1.getNote2());
			
			row = sheet.createRow(rowIndex + count+3);
			ExportExcelUtil.createCell(row, 0, Szmac2.SZMAC2.getName());
			ExportExcelUtil.createCell(row, 2, Szmac2.SZMAC2.getNote1());
			ExportExcelUtil.createCell(row, 14, Szmac2.SZMAC2.getNote2());
			ExportExcelUtil.createCell(row, 15, "");
			
			CellRangeAddress rangDate = new CellRangeAddress(rowIndex + count+3, rowIndex + count+3, 14, 15);
			sheet.addMergedRegion(rangDate);
			
			row = sheet.createRow(rowIndex + count+4);
			ExportExcelUtil.createCell(row, 0,Szmac2.SZMAC3.getName());
			ExportExcelUtil.createCell(row, 2, Szmac2.SZMAC3.getNote1());
		
		}
		
	}
	
	/**
	 * Writes each order's items into rows that already exist in the copied template, starting at
	 * row 5, with no header, total or footer. Rows are fetched with getRow instead of created, so
	 * the template must already hold a row for each item position from row 5 down.
	 */
	public void createwbLITTE2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception {

		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
	
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
				
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
	
			// One centred style with dashed left and bottom borders serves every cell this layout
			// writes.
			HSSFCellStyle style1 = wbCreate.createCellStyle();
			style1.setBorderLeft((short) HSSFCellStyle.BORDER_DASHED);
			style1.setBorderBottom((short) HSSFCellStyle.BORDER_DASHED); 
			style1.setAlignment( HSSFCellStyle.ALIGN_CENTER); 
			
			int i=0,rowIndex=5;
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				// Item k goes to row 5 + k: order number in column 2, arrival date in both columns
				// 3 and 9, line number in 4, inventory code in both 5 and 6, quantity in 8.
				HSSFRow row = sheet.getRow(rowIndex + i);
				ExportExcelUtil.createCell(row, 2, orderInfoErp.getCpoid(),style1);
				ExportExcelUtil.createCell(wbCreate,row, 3, orderInfoErp.getDarriveDate(),style1);
				ExportExcelUtil.createCell(row, 4, i + 1,style1);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getCinvcode(),style1);
				ExportExcelUtil.createCell(row, 6, orderInfoErp.getCinvcode(),style1);
				ExportExcelUtil.createCell(row, 7, "",style1);
				ExportExcelUtil.createCell(row, 8, orderInfoErp.getIquantity().doubleValue(),style1);
				ExportExcelUtil.createCell(wbCreate,row, 9, orderInfoErp.getDarriveDate(),style1);
				
				// Same currency choice as the other layouts, into columns 10 and 11; any other
				// name leaves both empty.
				if(orderInfoErp.getCexchName().equals("美元")){
					ExportExcelUtil.createCell(row, 10, orderInfoErp.getIunitPrice().doubleValue(),style1);
					ExportExcelUtil.createCell(row, 11, orderInfoErp.getIsum().doubleValue(),style1);
				}else if (orderInfoErp.getCexchName().equals("人民币")){
					ExportExcelUtil.createCell(row, 10, orderInfoErp.getInatUnitPrice().doubleValue(),style1);
					ExportExcelUtil.createCell(row, 11, orderInfoErp.getInatSum().doubleValue(),style1);
				}
				i++;
			}
		}
	}
	
	/**
	 * Starts item lines at row 22. Prices and the total amount are always taken from the plain
	 * fields.
	 */
	public void createwbSGBEI2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception {
		
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
						
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
				
			// Row 2 takes the first item's order number after a literal prefix in column 0 and its
			// order date in column 6.
			HSSFRow row=sheet.getRow(2);
			ExportExcelUtil.createCell(row, 0,"Order No: " +orderInfoErps.get(0).getCpoid());
			ExportExcelUtil.createCell(wbCreate,row, 6,orderInfoErps.get(0).getDpodate());
			
			int i=0,rowIndex=22;
			quantTotal = 0.0;
			total = 0.0;
			int count = orderInfoErps.size();
			
			// Both sums run over every item of the order, and each item row is 500 twentieths of a
			// point, that is 25 points, high.
			for(OrderInfoErp orderInfoErp : orderInfoErps){
			
				row = sheet.createRow(rowIndex + i);
				row.setHeight((short)500);
				ExportExcelUtil.createCell(row, 0,i + 1, style);
				ExportExcelUtil.createCell(row, 1, orderInfoErp.getCinvcode(),style);
				ExportExcelUtil.createCell(row, 2, "",style);
				ExportExcelUtil.createCell(row, 3, orderInfoErp.getIquantity().doubleValue(),style);
				ExportExcelUtil.createCell(row, 4, orderInfoErp.getIunitPrice().doubleValue(),style);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getIsum().doubleValue(),style);
				ExportExcelUtil.createCell(wbCreate,row, 6, orderInfoErp.getDarriveDate(),style);
				ExportExcelUtil.createCell(row, 7, orderInfoErp.getCdefine22(),style);
				ExportExcelUtil.createCell(row, 8, "",style);
				ExportExcelUtil.createCell(row, 9, "",style);
				ExportExcelUtil.createCell(row, 10, "",style2);			
				quantTotal += orderInfoErp.getIquantity();
				total += orderInfoErp.getIsum();
				
				i++;
			}
			
			// The total row follows the last item directly, with no minimum: three items fill rows
			// 22 to 24 and the total lands on row 25.
			row = sheet.createRow(rowIndex + count);
			row.setHeight((short)500);
			ExportExcelUtil.createCell(row, 0, "Total",style);
			ExportExcelUtil.createCell(row, 1, "",style);
			ExportExcelUtil.createCell(row, 2, "",style);
			ExportExcelUtil.createCell(row, 3, quantTotal,style);
			ExportExcelUtil.createCell(row, 4, "",style);
			ExportExcelUtil.createCell(row, 5, total,style);
			ExportExcelUtil.createCell(row, 6, "",style);
			ExportExcelUtil.createCell(row, 7, "",style);
			ExportExcelUtil.createCell(row, 8, "",style);
			ExportExcelUtil.createCell(row, 9, "",style);
			ExportExcelUtil.createCell(row, 10, "",style2);
			
		}
	}
	
	/**
	 * Lists every item of each order as one flat row from row 1 down, with no totals or footer;
	 * row 0 of the copied template is left as it is.
	 */
	public void createwbSZPAN2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception {
		
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
				
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
				
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			int i=0,rowIndex=1;
			HSSFRow row =null;
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				
				// Item k goes to row k + 1, 400 twentieths of a point (20 points) high, with line
				// numbers from 1 in column 3.
				row = sheet.createRow(rowIndex + i);
				row.setHeight((short)400);
				
				// Column 0 holds the SZPAN2 text, column 9 the literal text "1" as a string, and
				// column 10 the arrival date, the only cell in style2.
				ExportExcelUtil.createCell(row, 0, this.SZPAN2,style);
				ExportExcelUtil.createCell(wbCreate,row, 1, orderInfoErp.getDpodate(),style);
				ExportExcelUtil.createCell(row, 2, orderInfoErp.getCpoid(),style);
				ExportExcelUtil.createCell(row, 3, i + 1,style);
				ExportExcelUtil.createCell(row, 4, orderInfoErp.getCexchCode(),style);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getCinvcode(),style);
				ExportExcelUtil.createCell(row, 6, orderInfoErp.getCinvcode(),style);
				ExportExcelUtil.createCell(row, 7, orderInfoErp.getIquantity().doubleValue(),style);
				ExportExcelUtil.createCell(row, 8, orderInfoErp.getIunitPrice().doubleValue(),style);
				ExportExcelUtil.createCell(row, 9, "1",style);
				ExportExcelUtil.createCell(wbCreate,row, 10, orderInfoErp.getDarriveDate(),style2);
				i++;
			}
			
		}
	}

	/**
	 * Lists every item of each order as one flat row from row 1 down, with literal texts in the
	 * first two columns and no header, totals or footer.
	 */
	public void createwbXILIN2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception {

		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
						
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
						
			// style carries hair borders on the left and bottom for every cell but the last;
			// style2 adds a right border and is used for column 12.
			HSSFCellStyle style = wbCreate.createCellStyle();
			style.setBorderLeft((short) HSSFCellStyle.BORDER_HAIR);
			style.setBorderBottom((short) HSSFCellStyle.BORDER_HAIR); 
			HSSFCellStyle style2 = wbCreate.createCellStyle();
			style2.setBorderLeft((short) HSSFCellStyle.BORDER_HAIR);
			style2.setBorderBottom((short) HSSFCellStyle.BORDER_HAIR);
			style2.setBorderRight((short) HSSFCellStyle.BORDER_HAIR);
			
			int i=0,rowIndex=1;
			HSSFRow row = null;
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				row = sheet.createRow(rowIndex + i);
				ExportExcelUtil.createCell(row, 0, "NEW",style);
				ExportExcelUtil.createCell(row, 1, "176064",style);
				ExportExcelUtil.createCell(row, 2, orderInfoErp.getCpoid(),style);
				ExportExcelUtil.createCell(row, 3, i + 1,style);
				ExportExcelUtil.createCell(row, 4, orderInfoErp.getIquantity().doubleValue(),style);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getCinvAddCode(),style);
				ExportExcelUtil.createCell(row, 6, "",style);
				// A null arrival date writes a blank text cell in column 7 instead of a date.
				if(orderInfoErp != null){
					if(orderInfoErp.getDarriveDate() != null){
						ExportExcelUtil.createCell(wbCreate,row, 7, orderInfoErp.getDarriveDate(),style);
					}else{
						ExportExcelUtil.createCell(row, 7, "",style);
					}
				}
				// Four currency names are accepted: 美元 and USD use the plain unit price, 人民币 and
				// RMB the native one; any other name leaves column 8 without a cell.
				if(orderInfoErp.getCexchName().equals("美元")){
					ExportExcelUtil.createCell(row, 8, orderInfoErp.getIunitPrice().doubleValue(),style);
				}else if (orderInfoErp.getCexchName().equals("人民币")){
					ExportExcelUtil.createCell(row, 8, orderInfoErp.getInatUnitPrice().doubleValue(),style);
				}else if(orderInfoErp.getCexchName().equals("USD")){
					ExportExcelUtil.createCell(row, 8, orderInfoErp.getIunitPrice().doubleValue(),style);
				}else if(orderInfoErp.getCexchName().equals("RMB")){
					ExportExcelUtil.createCell(row, 8, orderInfoErp.getInatUnitPrice().doubleValue(),style);
				}
				ExportExcelUtil.createCell(row, 9, "",style);
				ExportExcelUtil.createCell(row, 10, "",style);
				ExportExcelUtil.createCell(row, 11, "",style);
				ExportExcelUtil.createCell(row, 12, orderInfoErp.getCdefine22(),style2);
				i++;
			}
		}
	}
		
	/**
	 * Builds one sheet per order with order date, number and person in template row 11, items from
	 * row 14, a footer row with a comments label and the amount total at least nine rows below the
	 * first item, and the template's pictures placed at set anchors.
	 */
	public void createwbLINEAR2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception{
				
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
				
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
			
			// Width 0 hides column 11; item rows never write it and the footer row only puts a
			// blank cell there.
			sheet.setColumnWidth(11, 0);
			
			HSSFCellStyle style = wbCreate.createCellStyle();
			style.setBorderLeft((short) HSSFCellStyle.BORDER_THICK);
			style.setBorderBottom((short) HSSFCellStyle.BORDER_THICK); 
			style.setAlignment( HSSFCellStyle.ALIGN_CENTER); 
				
			HSSFCellStyle style2 = wbCreate.createCellStyle();
			style2.setBorderLeft((short) HSSFCellStyle.BORDER_THICK);
			style2.setBorderBottom((short) HSSFCellStyle.BORDER_THICK); 
			style2.setBorderRight((short) HSSFCellStyle.BORDER_THICK); 
			style2.setAlignment( HSSFCellStyle.ALIGN_CENTER); 
			
			//date style
			HSSFDataFormat format = wbCreate.createDataFormat();
			// style3 carries only the mm/dd/yy number format, for the order date, with no borders.
			HSSFCellStyle style3 = wbCreate.createCellStyle();
			style3.setDataFormat(format.getFormat("mm/dd/yy"));	
			
			// style4 has only a bottom border and wraps text; it fills the footer cells between
			// the comments label and the total.
			HSSFCellStyle style4 = wbCreate.createCellStyle();
			style4.setBorderBottom((short) HSSFCellStyle.BORDER_THICK); 
			style4.setAlignment( HSSFCellStyle.ALIGN_CENTER); 
			style4.setWrapText(true);
			
			// Row 11 must exist in the template; it takes the first item's order date in column 1,
			// order number in 4 and person name in 5.
			HSSFRow row = sheet.getRow(11);		
			ExportExcelUtil.setCell(row, 1, orderInfoErps.get(0).getDpodate(),style3);
			ExportExcelUtil.setCell(row, 4, orderInfoErps.get(0).getCpoid());
			ExportExcelUtil.setCell(row, 5, orderInfoErps.get(0).getCpersonName());
			
			int i=0,rowIndex=14;
			int count = orderInfoErps.size();
			// This Excel format text is passed with each arrival date, giving day, abbreviated
			// month name and two-digit year.
			String dateFormat = "dd-mmm-yy";
			total = 0.0;
			
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				
				row = sheet.createRow(rowIndex + i);
				ExportExcelUtil.createCell(row, 0,i + 1, style);
				ExportExcelUtil.createCell(row, 1, orderInfoErp.getCinvAddCode(),style);
				ExportExcelUtil.createCell(row, 2, "",style);
				ExportExcelUtil.createCell(row, 3, "",style);
				ExportExcelUtil.createCell(row, 4, "",style);
				// Columns 1 to 3 are merged for the add code; column 4 gets its own blank cell
				// outside the merge.
				CellRangeAddress rangePid = new CellRangeAddress(rowIndex + i, rowIndex + i, 1, 3);
				sheet.addMergedRegion(rangePid);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getIquantity().doubleValue(),style);
				 
				// The amount lands in column 13 for all four names. Column 12 is set to
				// getCdefine24 below.
				if(orderInfoErp.getCexchName().equals("美元")){
					ExportExcelUtil.createCell(row, 6, orderInfoErp.getIunitPrice().doubleValue(),style);
					ExportExcelUtil.createCell(row, 13, orderInfoErp.getIsum().doubleValue(),style);
				}else if (orderInfoErp.getCexchName().equals("人民币")){
					ExportExcelUtil.createCell(row, 6, orderInfoErp.getInatUnitPrice().doubleValue(),style);
					ExportExcelUtil.createCell(row, 13, orderInfoErp.getInatSum().doubleValue(),style);
				}else if(orderInfoErp.getCexchName().equals("USD")){
					ExportExcelUtil.createCell(row, 6, orderInfoErp.getIunitPrice().doubleValue(),style);
					ExportExcelUtil.createCell(row, 13, orderInfoErp.getIsum().doubleValue(),style);
				}else if (orderInfoErp.getCexchName().equals("RMB")){
					ExportExcelUtil.createCell(row, 6, orderInfoErp.getInatUnitPrice().doubleValue(),style);
					ExportExcelUtil.createCell(row, 13, orderInfoErp.getInatSum().doubleValue(),style);
				}
				
				ExportExcelUtil.createCell(wbCreate,row, 7, orderInfoErp.getDarriveDate(),style,dateFormat);
				ExportExcelUtil.createCell(row, 8, "",style);
				ExportExcelUtil.createCell(row, 9, "",style);
				ExportExcelUtil.createCell(row, 10, "",style);
				// Columns 8 and 9 are merged and column 10 stands alone; the amount written into
				// column 13 is merged with column 14 below.
				CellRangeAddress rangeSc = new CellRangeAddress(rowIndex + i, rowIndex + i, 8, 9);
				sheet.addMergedRegion(rangeSc);
				ExportExcelUtil.createCell(row, 12, orderInfoErp.getCdefine24(),style);
				
				ExportExcelUtil.createCell(row, 14, "",style2);
				CellRangeAddress rangeSum = new CellRangeAddress(rowIndex + i, rowIndex + i, 13, 14);
				sheet.addMergedRegion(rangeSum);
				
				// The total follows the same four names as the row cells; a line with any other
				// name adds nothing to it.
				if(orderInfoErp.getCexchName().equals("美元")){
					total += orderInfoErp.getIsum();
				}else if(orderInfoErp.getCexchName().equals("人民币")){
					total += orderInfoErp.getInatSum();
				}else if(orderInfoErp.getCexchName().equals("USD")){
					total += orderInfoErp.getIsum();
				}else if(orderInfoErp.getCexchName().equals("RMB")){
					total += orderInfoErp.getInatSum();
				}
				i++;
			}
			
			// The footer row sits at 14 + max(count, 9): five items place it at row 23, eleven
			// items at row 25.
			if(count<9){
				count=9;
			}
			
			row = sheet.createRow(count + rowIndex);
			ExportExcelUtil.createCell(row, 0, "",style);
			ExportExcelUtil.createCell(row, 1, "Order comments",style);
			// Columns 2 to 11 get blank style4 cells except column 4, which starts the merged 4-10
			// area and takes the bordered style instead.
			for(int j=2;j<12;j++){
				if(j==4){
					ExportExcelUtil.createCell(row, j, "",style);
				}
				else{
					ExportExcelUtil.createCell(row, j,"",style4);
				}
			}
			
			ExportExcelUtil.createCell(row, 12, "TOTAL",style);
			ExportExcelUtil.createCell(row, 13, total,style);
			ExportExcelUtil.createCell(row, 14, "",style2);
			
			CellRangeAddress rangeCin = new CellRangeAddress(count + rowIndex, count + rowIndex, 1, 3);
			sheet.addMergedRegion(rangeCin);
			CellRangeAddress rangeMid = new CellRangeAddress(count + rowIndex, count + rowIndex, 4, 10);
			sheet.addMergedRegion(rangeMid);
			CellRangeAddress rangeLa = new CellRangeAddress(count + rowIndex, count + rowIndex, 13, 14);
			sheet.addMergedRegion(rangeLa);
    		
    		//insert picture
    		List<HSSFPictureData> pictures = wb.getAllPictures();
    		// Every picture in the template workbook is added to wbCreate and anchored on this
    		// sheet. The first is placed twice, at the top-left over columns 0-2 and rows 0-2, and
    		// again from one to three rows below the footer; each later picture gets the same
    		// anchor over columns 5-7 and rows 5-7.
    		HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
    		for (int m = 0; m < pictures.size(); m++) {
    			HSSFPictureData picData = (HSSFPictureData) pictures.get(m);
    			byte[] bytes = picData.getData();
    			HSSFClientAnchor anchor = null;
    			HSSFClientAnchor anchor1 = null;
    			if (m == 0) {
    				anchor = new HSSFClientAnchor(10, 5, 100, 50, (short) 0, 0,(short) 2, 2);
    				anchor1 = new HSSFClientAnchor(10, 5, 100, 50, (short) 0, (count + rowIndex) + 1,(short) 2, (count + rowIndex) + 3);
    				patriarch.createPicture(anchor, wbCreate.addPicture(bytes, 5));
    				patriarch.createPicture(anchor1, wbCreate.addPicture(bytes, 5));
    			} else {
    				anchor = new HSSFClientAnchor(10, 5, 50, 50, (short) 5, 5,(short) 7, 7);
    				patriarch.createPicture(anchor, wbCreate.addPicture(bytes, 5));
    			}
    		}
		}
		
	}
	
	/**
	 * Builds one sheet per order with number and date in template rows 8 and 10, items styled
	 * after template row 15, a total row right after the items, then literal terms, customer,
	 * ship-to and bill-to lines, a signature row, a maker line, and pictures anchored above the
	 * maker line.
	 */
	public void createwbATMEL2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception{
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
				
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			HSSFCellStyle style3 = (HSSFCellStyle)ExportExcelUtil.getBoBorderCellStyle(wbCreate);
			
			HSSFRow row=sheet.getRow(8);
			quantTotal = 0.0;
			total = 0.0;
			ExportExcelUtil.createCell(row, 7,orderInfoErps.get(0).getCpoid());
				
			row =sheet.getRow(10);
			ExportExcelUtil.createCell(wbCreate,row, 7,orderInfoErps.get(0).getDpodate());
			
			// The styles of template row 15 are read before the loop replaces that row with the
			// first item, so the template must have cells 0 to 7 in row 15.
			HSSFCellStyle s0 = sheet.getRow(15).getCell(0).getCellStyle();
			HSSFCellStyle s1 = sheet.getRow(15).getCell(1).getCellStyle();
			HSSFCellStyle s2 = sheet.getRow(15).getCell(2).getCellStyle();
			HSSFCellStyle s3 = sheet.getRow(15).getCell(3).getCellStyle();
			HSSFCellStyle s4 = sheet.getRow(15).getCell(4).getCellStyle();
			HSSFCellStyle s5 = sheet.getRow(15).getCell(5).getCellStyle();
			HSSFCellStyle s6 = sheet.getRow(15).getCell(6).getCellStyle();
			HSSFCellStyle s7 = sheet.getRow(15).getCell(7).getCellStyle();
			
			int i=0,rowIndex=15;
			int count = orderInfoErps.size();
			
			for(OrderInfoErp orderInfoErp : orderInfoErps){
					
				row = sheet.createRow(rowIndex + i);
				ExportExcelUtil.createCell(row, 0,i + 1,s0);
				ExportExcelUtil.createCell(row, 1, orderInfoErp.getCinvcode(),s1);
				ExportExcelUtil.createCell(row, 2, "",s2);
				CellRangeAddress rangeMid = new CellRangeAddress(rowIndex + i, rowIndex + i, 1, 2);
				sheet.addMergedRegion(rangeMid);
				ExportExcelUtil.createCell(row, 3, orderInfoErp.getCdefine25(),s3);
				ExportExcelUtil.createCell(row, 4, orderInfoErp.getIquantity().doubleValue(),s4);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getIunitPrice().doubleValue(),s5);
				ExportExcelUtil.createCell(row, 6, orderInfoErp.getIsum().doubleValue(),s6);
				ExportExcelUtil.createCell(wbCreate,row, 7, orderInfoErp.getDarriveDate(),s7);
				
				quantTotal += orderInfoErp.getIquantity();
				total += orderInfoErp.getIsum();
				i++;
			}
			
			// The total row, labelled TOL, follows the last item directly: two items fill rows 15
			// and 16 and the total goes to row 17.
			row = sheet.createRow(count + rowIndex);
			ExportExcelUtil.createCell(row, 0, "TOL",style);
			for(int j=1;j<8;j++){
				if(j==4){
					ExportExcelUtil.createCell(row, j, quantTotal,s4);
				}
				else if(j==6){
					ExportExcelUtil.createCell(row, j,total,s6);
				}else if(j==7){
					ExportExcelUtil.createCell(row, j,"",style2);
				}else{
					ExportExcelUtil.createCell(row,j,"",style);
				}
			}
			
			CellRangeAddress rangeMi = new CellRangeAddress(count + rowIndex, count + rowIndex, 1, 2);
			sheet.addMergedRegion(rangeMi);
			
			// The minimum of four is applied only after the total row is placed, so it moves just
			// the lines below: with two items the total stays on row 17 while the footer counts
			// from 15 + 4 = 19.
			if(count<4){
				count=4;
			}
			
			// rowNum starts two rows past that base and steps by 2 through terms and customers,
			// then by 1 through the address lines. With a base of 19 the rows are 21 currency, 23
			// shipment, 25 payment, 27 purchasing customer, 29 end customer, 31 to 34 ship-to, 35
			// to 38 bill-to, 42 signature and 44 maker.
			int rowNum = (count+rowIndex) + 2;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 0, "Currency: USD");
		
			rowNum = rowNum + 2;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 0, "Shipment Terms: FCA Supplier's Facility");
		
			rowNum = rowNum + 2;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 0, "Payment Terms: NET 30 DAYS");
		
			rowNum = rowNum + 2;
			row = sheet.createRow(rowNum);
			// cdefine33 counts as missing when it is null or holds the text "null"; then only the
			// label is written.
			if(orderInfoErps.get(0).getCdefine33() == null || orderInfoErps.get(0).getCdefine33().equals("null")){
				ExportExcelUtil.createCell(row, 0, "Purchasing Customer:");
			}else{
				ExportExcelUtil.createCell(row, 0, "Purchasing Customer:"+orderInfoErps.get(0).getCdefine33());
			}

			rowNum = rowNum + 2;
			row = sheet.createRow(rowNum);
			// Same rule for cdefine22: null or the text "null" leaves just the label.
			if(orderInfoErps.get(0).getCdefine22() == null || orderInfoErps.get(0).getCdefine22().equals("null")){
				ExportExcelUtil.createCell(row, 0, "End Customer:");
			}else{
				ExportExcelUtil.createCell(row, 0, "End Customer:"+orderInfoErps.get(0).getCdefine22());
			}
		
			rowNum = rowNum + 2;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 0, "Ship to:Northwind Supply Ltd.");
			
			rowNum = rowNum + 1;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 1,"Unit 1, Example Building, 100 Sample Road,");
			
			rowNum = rowNum + 1;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 1, "Sample District, Example City");
			
			rowNum = rowNum + 1;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 1, "Tel: 000-0000 0000 Fax: 000-0000 0001 Contact: John Doe");
			
			rowNum = rowNum + 1;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 0, "Bill to:Northwind Supply Ltd.");

			rowNum = rowNum + 1;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 1,"Unit 1, Example Building, 100 Sample Road,");
		
			rowNum = rowNum + 1;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 1, "Sample District, Example City");
		
			rowNum = rowNum + 1;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 1, "Tel: 000-0000 0000 Fax: 000-0000 0001 Contact: John Doe");
		

			// The signature row, four rows after the last bill-to line, holds two labels in style3
			// merged over columns 0-4 and 6-7; column 5 gets no cell.
			rowNum = rowNum + 4;
			row = sheet.createRow(rowNum);
			ExportExcelUtil.createCell(row, 0, "Northwind Supply Ltd.",style3);
			for(int m=1;m<=4;m++){
				ExportExcelUtil.createCell(row, m, "",style3);
			}
			ExportExcelUtil.createCell(row, 6, "Atmel Global Sales Ltd",style3);
			ExportExcelUtil.createCell(row, 7, "",style3);
		
			
			CellRangeAddress rangeZ = new CellRangeAddress(rowNum, rowNum, 0, 4);
			sheet.addMergedRegion(rangeZ);
			CellRangeAddress rangeP = new CellRangeAddress(rowNum, rowNum, 6, 7);
			sheet.addMergedRegion(rangeP);
			
			
			rowNum = rowNum + 2;
			row = sheet.createRow(rowNum);
			// The first item's maker name follows a literal prefix, two rows below the signature
			// row.
			ExportExcelUtil.createCell(row, 6, "Produced by:"+orderInfoErps.get(0).getCmaker());
			
			CellRangeAddress rangeL = new CellRangeAddress((count + rowIndex)+21, (count + rowIndex)+21, 6, 7);
			sheet.addMergedRegion(rangeL);
			
			
    		//insert picture
    		List<HSSFPictureData> pictures = wb.getAllPictures();
    		// Each template picture is anchored from column 1, five rows above the maker row, to
    		// column 4 on the maker row, then resize(1) gives it its own size from that top-left
    		// corner; with the maker on row 44 every picture starts at row 39.
    		HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
    		for (int m = 0; m < pictures.size(); m++) {
    			HSSFPictureData picData = (HSSFPictureData) pictures.get(m);
    			byte[] bytes = picData.getData();
    			HSSFClientAnchor anchor = null;
    			anchor = new HSSFClientAnchor(10, 5, 123, 189, (short) 1, rowNum-5,(short) 4, rowNum);
    			HSSFPicture pic = patriarch.createPicture(anchor,wbCreate.addPicture(bytes, 6));
    			pic.resize(1);
    		}
					
		}
		
	}
	
	/**
	 * Follows the previous layout's shape with header rows one higher: number and date in rows 7
	 * and 9, items styled after template row 14, a total row right after them, then text from Wpi
	 * constants instead of literal strings, and pictures above the signature row.
	 */
	public void createwbWPIIN1(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception{
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
	
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			HSSFCellStyle style3 = (HSSFCellStyle)ExportExcelUtil.getBoBorderCellStyle(wbCreate);
			
			HSSFRow row=sheet.getRow(7);
			ExportExcelUtil.createCell(row, 7,orderInfoErps.get(0).getCpoid());
			row =sheet.getRow(9);
			
			// The date keeps the style of the template cell at row 9, column 7, which must
			// therefore exist.
			HSSFCellStyle sd = sheet.getRow(9).getCell(7).getCellStyle();
			quantTotal = 0.0;
			total = 0.0;
			ExportExcelUtil.createCell(wbCreate,row, 7,orderInfoErps.get(0).getDpodate(),sd);
	
			HSSFCellStyle s0 = sheet.getRow(14).getCell(0).getCellStyle();
			HSSFCellStyle s1 = sheet.getRow(14).getCell(1).getCellStyle();
			HSSFCellStyle s2 = sheet.getRow(14).getCell(2).getCellStyle();
			HSSFCellStyle s3 = sheet.getRow(14).getCell(3).getCellStyle();
			HSSFCellStyle s4 = sheet.getRow(14).getCell(4).getCellStyle();
			HSSFCellStyle s5 = sheet.getRow(14).getCell(5).getCellStyle();
			HSSFCellStyle s6 = sheet.getRow(14).getCell(6).getCellStyle();
			HSSFCellStyle s7 = sheet.getRow(14).getCell(7).getCellStyle();
		
			int i=0,rowIndex=14;
			int count = orderInfoErps.size();
			
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				row = sheet.createRow(rowIndex + i);
				ExportExcelUtil.createCell(row, 0,i + 1,s0);
				ExportExcelUtil.createCell(row, 1, orderInfoErp.getCinvcode(),s1);
				ExportExcelUtil.createCell(row, 2, "",s2);
				CellRangeAddress rangeMid = new CellRangeAddress(rowIndex + i, rowIndex + i, 1, 2);
				sheet.addMergedRegion(rangeMid);
				ExportExcelUtil.createCell(row, 3, orderInfoErp.getCdefine25(),s3);
				ExportExcelUtil.createCell(row, 4, orderInfoErp.getIquantity().doubleValue(),s4);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getIunitPrice().doubleValue(),s5);
				ExportExcelUtil.createCell(row, 6, orderInfoErp.getIsum().doubleValue(),s6);
				ExportExcelUtil.createCell(wbCreate,row, 7, orderInfoErp.getDarriveDate(),s7);
				
				quantTotal += orderInfoErp.getIquantity();
				total += orderInfoErp.getIsum();
				i++;
			}
			
			row = sheet.createRow(count + rowIndex);
			ExportExcelUtil.createCell(row, 0, "TOL",style);
			for(int j=1;j<8;j++){
				if(j==4){
					ExportExcelUtil.createCell(row, j, quantTotal,s4);
				}
				else if(j==6){
					ExportExcelUtil.createCell(row, j, total,s6);
				}else if(j==7){
					ExportExcelUtil.createCell(row, j, "",style2);
				}else{
					ExportExcelUtil.createCell(row, j, "",style);
				}
			}
			
			CellRangeAddress rangeMi = new CellRangeAddress(count + rowIndex, count + rowIndex, 1, 2);
			sheet.addMergedRegion(rangeMi);
			
			// Again the minimum of five counts only for lines below the total: three items put the
			// total on row 17 and the footer base at 14 + 5 = 19.
			if(count<5){
				count=5;
			}
			
			row = sheet.createRow(count + rowIndex + 2);
			ExportExcelUtil.createCell(row, 0, Wpi.WPI1.getName());
		
			row = sheet.createRow(count + rowIndex + 4);
			ExportExcelUtil.createCell(row, 0, Wpi.WPI1.getNote1());
		
			row = sheet.createRow(count + rowIndex + 6);
			ExportExcelUtil.createCell(row, 0, Wpi.WPI1.getNote2());
		
			row = sheet.createRow(count + rowIndex + 8);
			ExportExcelUtil.createCell(row, 0, Wpi.WPI1.getNote3());
			
			// Rows two, four, six and eight below the base are merged over columns 0 to 3, the
			// loop stepping by two to match the rows just written.
			for(int t=(count + rowIndex + 2);t<=(count + rowIndex + 8);t=t+2){
				CellRangeAddress rangeT = new CellRangeAddress(t, t, 0, 3);
				sheet.addMergedRegion(rangeT);
			}

			row = sheet.createRow(count + rowIndex + 10);
			ExportExcelUtil.createCell(row, 0, Wpi.WPI2.getName());
			ExportExcelUtil.createCell(row, 1, Wpi.WPI2.getNote1());
	
			row = sheet.createRow(count + rowIndex + 11);
			ExportExcelUtil.createCell(row, 1, Wpi.WPI2.getNote2());
	
			row = sheet.createRow(count + rowIndex + 12);
			ExportExcelUtil.createCell(row, 1, Wpi.WPI2.getNote3());
			
			row = sheet.createRow(count + rowIndex + 13);
			ExportExcelUtil.createCell(row, 1, Wpi.WPI2.getNote4());
	
			row = sheet.createRow(count + rowIndex + 14);
			ExportExcelUtil.createCell(row, 0, Wpi.WPI3.getName());
			ExportExcelUtil.createCell(row, 1, Wpi.WPI3.getNote1());

			row = sheet.createRow(count + rowIndex + 15);
			ExportExcelUtil.createCell(row, 1, Wpi.WPI3.getNote2());
			
			row = sheet.createRow(count + rowIndex + 16);
			ExportExcelUtil.createCell(row, 1, Wpi.WPI3.getNote3());
			
			row = sheet.createRow(count + rowIndex + 17);
			ExportExcelUtil.createCell(row, 1, Wpi.WPI3.getNote4());
			
			// The loop merges columns 1 to 7 on rows ten through sixteen below the base; its upper
			// bound is exclusive.
			for(int s=(count + rowIndex + 10);s<(count + rowIndex + 17);s++){
				CellRangeAddress rangeS = new CellRangeAddress(s, s, 1, 7);
				sheet.addMergedRegion(rangeS);
			}
			
			rowIndex = rowIndex + 2;
			
			row = sheet.createRow(count + rowIndex + 18);
			ExportExcelUtil.createCell(row, 0, Wpi.WPI4.getName(),style3);
			for(int m=1;m<=3;m++){
				ExportExcelUtil.createCell(row, m, "",style3);
			}
			// Column 4 gets no cell; the two labels sit in merged areas 0-3 and 5-7, all in
			// style3.
			ExportExcelUtil.createCell(row, 5, Wpi.WPI4.getNote1(),style3);
			ExportExcelUtil.createCell(row, 6, "",style3);
			ExportExcelUtil.createCell(row, 7, "",style3);
			
			CellRangeAddress rangeZ = new CellRangeAddress(count + rowIndex + 18, count + rowIndex + 18, 0, 3);
			sheet.addMergedRegion(rangeZ);
			CellRangeAddress rangeP = new CellRangeAddress(count + rowIndex + 18, count + rowIndex + 18, 5, 7);
			sheet.addMergedRegion(rangeP);
		
			
			row = sheet.createRow(count + rowIndex + 21);
			
			ExportExcelUtil.createCell(row, 6, Wpi.WPI4.getNote2()+orderInfoErps.get(0).getCmaker());
			
			CellRangeAddress rangeL = new CellRangeAddress(count + rowIndex + 21, count + rowIndex + 21, 6, 7);
			sheet.addMergedRegion(rangeL);
			
			
    		//insert picture
    		List<HSSFPictureData> pictures = wb.getAllPictures();
    		// Each template picture is anchored from column 1, three rows above the signature row,
    		// to column 4 on that row, then resized to its own size from that corner.
    		HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
    		for (int m = 0; m < pictures.size(); m++) {
    			HSSFPictureData picData = (HSSFPictureData) pictures.get(m);
    			byte[] bytes = picData.getData();
    			HSSFClientAnchor anchor = null;
    			anchor = new HSSFClientAnchor(10, 5, 123, 189, (short) 1, (count + rowIndex + 18)-3,(short) 4, count + rowIndex + 18);
    			HSSFPicture pic = patriarch.createPicture(anchor,wbCreate.addPicture(bytes, 6));
    			pic.resize(1);
    		}
								
		}
		
	}
	
	/**
	 * Uses the previous layout's row arithmetic, with items styled after template row 15 and
	 * literal footer texts instead of enum values: terms two to eight rows below the base, ship-to
	 * ten to thirteen, bill-to fourteen to sixteen, then signature and maker rows moved by the
	 * extra two rows.
	 */
	public void createwbADESTO2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception{
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
	
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			HSSFCellStyle style3 = (HSSFCellStyle)ExportExcelUtil.getBoBorderCellStyle(wbCreate);
			
			HSSFRow row=sheet.getRow(8);
			ExportExcelUtil.createCell(row, 7,orderInfoErps.get(0).getCpoid());
			
			row =sheet.getRow(10);
			HSSFCellStyle sd = sheet.getRow(10).getCell(7).getCellStyle();
			quantTotal = 0.0;
			total = 0.0;
			ExportExcelUtil.createCell(wbCreate,row, 7,orderInfoErps.get(0).getDpodate(),sd);
	
			// Template row 15 supplies the item styles and is read before the loop replaces it, so
			// cells 0 to 7 must exist there.
			HSSFCellStyle s0 = sheet.getRow(15).getCell(0).getCellStyle();
			HSSFCellStyle s1 = sheet.getRow(15).getCell(1).getCellStyle();
			HSSFCellStyle s2 = sheet.getRow(15).getCell(2).getCellStyle();
			HSSFCellStyle s3 = sheet.getRow(15).getCell(3).getCellStyle();
			HSSFCellStyle s4 = sheet.getRow(15).getCell(4).getCellStyle();
			HSSFCellStyle s5 = sheet.getRow(15).getCell(5).getCellStyle();
			HSSFCellStyle s6 = sheet.getRow(15).getCell(6).getCellStyle();
			HSSFCellStyle s7 = sheet.getRow(15).getCell(7).getCellStyle();
		
			int i=0,rowIndex=15;
			int count = orderInfoErps.size();
			
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				row = sheet.createRow(rowIndex + i);
				ExportExcelUtil.createCell(row, 0,i + 1,s0);
				ExportExcelUtil.createCell(row, 1, orderInfoErp.getCinvcode(),s1);
				ExportExcelUtil.createCell(row, 2, "",s2);
				CellRangeAddress rangeMid = new CellRangeAddress(rowIndex + i, rowIndex + i, 1, 2);
				sheet.addMergedRegion(rangeMid);
				ExportExcelUtil.createCell(row, 3, orderInfoErp.getCdefine25(),s3);
				
				ExportExcelUtil.createCell(row, 4, orderInfoErp.getIquantity().doubleValue(),s4);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getIunitPrice().doubleValue(),s5);
				ExportExcelUtil.createCell(row, 6, orderInfoErp.getIsum().doubleValue(),s6);
				ExportExcelUtil.createCell(wbCreate,row, 7, orderInfoErp.getDarriveDate(),s7);
				quantTotal += orderInfoErp.getIquantity();
				total += orderInfoErp.getIsum();
				i++;
			}
			
			row = sheet.createRow(count + rowIndex);
			ExportExcelUtil.createCell(row, 0, "TOL",style);
			for(int j=1;j<8;j++){
				if(j==4){
					ExportExcelUtil.createCell(row, j, quantTotal,s4);
				}
				else if(j==6){
					ExportExcelUtil.createCell(row, j, total,s6);
				}else if(j==7){
					ExportExcelUtil.createCell(row, j, "",style2);
				}else{
					ExportExcelUtil.createCell(row, j, "",style);
				}
			}
			
			CellRangeAddress rangeMi = new CellRangeAddress(count + rowIndex, count + rowIndex, 1, 2);
			sheet.addMergedRegion(rangeMi);
			
			// The minimum of five counts only for rows after the total: two items put the total on
			// row 17, and the footer base becomes 15 + 5 = 20.
			if(count<5){
				count=5;
			}
			
			row = sheet.createRow(count + rowIndex + 2);
			ExportExcelUtil.createCell(row, 0, "Currency: 美元");
		
			row = sheet.createRow(count + rowIndex + 4);
			ExportExcelUtil.createCell(row, 0, "Shipment Terms: FCA");
		
			row = sheet.createRow(count + rowIndex + 6);
			ExportExcelUtil.createCell(row, 0, "Payment Terms: n/30");
		
			row = sheet.createRow(count + rowIndex + 8);
			ExportExcelUtil.createCell(row, 0, "End User:");
			
			for(int t=(count + rowIndex + 2);t<=(count + rowIndex + 8);t=t+2){
				CellRangeAddress rangeT = new CellRangeAddress(t, t, 0, 3);
				sheet.addMergedRegion(rangeT);
			}

			row = sheet.createRow(count + rowIndex + 10);
			
			ExportExcelUtil.createCell(row, 0, "Ship to:");
			ExportExcelUtil.createCell(row, 1, "Bluegate Trading Ltd.");
	
			row = sheet.createRow(count + rowIndex + 11);
			ExportExcelUtil.createCell(row, 1, "Unit 1, Example Building, 100 Sample Road,");
	
			row = sheet.createRow(count + rowIndex + 12);
			ExportExcelUtil.createCell(row, 1, "Sample District, Example City");
			
			row = sheet.createRow(count + rowIndex + 13);
			ExportExcelUtil.createCell(row, 1, "Tel: 000-0000 0000 Fax: 000-0000 0001 Contact: John Doe");
	
			row = sheet.createRow(count + rowIndex + 14);
			ExportExcelUtil.createCell(row, 0, "Bill to:");
			ExportExcelUtil.createCell(row, 1, "Redpine Electronics Co.Ltd.");

			row = sheet.createRow(count + rowIndex + 15);
			ExportExcelUtil.createCell(row, 1, "Room 200, Example Tower, Sample Park, Example City 000000 ");
		
			row = sheet.createRow(count + rowIndex + 16);
			ExportExcelUtil.createCell(row, 1, "Tel: 000-00000000 Fax: 000-00000001 Contact: Account Payable");
			
			// Rows ten through sixteen below the base, covering the ship-to and bill-to lines, are
			// merged over columns 1 to 7.
			for(int s=(count + rowIndex + 10);s<(count + rowIndex + 17);s++){
				CellRangeAddress rangeS = new CellRangeAddress(s, s, 1, 7);
				sheet.addMergedRegion(rangeS);
			}
			
			// With the shift of two, a base of 20 puts the signature row on row 40, the maker line
			// on 43 and the pictures from row 37.
			rowIndex = rowIndex + 2;
			
			row = sheet.createRow(count + rowIndex + 18);
			ExportExcelUtil.createCell(row, 0, "Redpine Electronics Co.Ltd.",style3);
			for(int m=1;m<=3;m++){
				ExportExcelUtil.createCell(row, m, "",style3);
			}
			ExportExcelUtil.createCell(row, 5, "Adesto Technologles Corporation",style3);
			ExportExcelUtil.createCell(row, 6, "",style3);
			ExportExcelUtil.createCell(row, 7, "",style3);
			
			CellRangeAddress rangeZ = new CellRangeAddress(count + rowIndex + 18, count + rowIndex + 18, 0, 3);
			sheet.addMergedRegion(rangeZ);
			CellRangeAddress rangeP = new CellRangeAddress(count + rowIndex + 18, count + rowIndex + 18, 5, 7);
			sheet.addMergedRegion(rangeP);
		
			
			row = sheet.createRow(count + rowIndex + 21);
			
			ExportExcelUtil.createCell(row, 6, "Produced by:"+orderInfoErps.get(0).getCmaker());
			
			CellRangeAddress rangeL = new CellRangeAddress(count + rowIndex + 21, count + rowIndex + 21, 6, 7);
			sheet.addMergedRegion(rangeL);
			
			
    		//insert picture
    		List<HSSFPictureData> pictures = wb.getAllPictures();
    		HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
    		for (int m = 0; m < pictures.size(); m++) {
    			HSSFPictureData picData = (HSSFPictureData) pictures.get(m);
    			byte[] bytes = picData.getData();
    			HSSFClientAnchor anchor = null;
    			anchor = new HSSFClientAnchor(10, 5, 123, 189, (short) 1, (count + rowIndex + 18)-3,(short) 4, count + rowIndex + 18);
    			HSSFPicture pic = patriarch.createPicture(anchor,wbCreate.addPicture(bytes, 6));
    			pic.resize(1);
    		}
								
		}
		
	}
	
	/**
	 * Builds one sheet per order with the order date in template row 8, items from row 14 padded
	 * to at least eight numbered rows, a total row, labelled lines from Sandi9 constants, and a
	 * last choice by the first item's name that rewrites the order number, the PO heading and the
	 * customer line.
	 */
	public void createwbSANDI9(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception{
		
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
		
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
					
			// style3 only sets a bold 10-point font, with no borders; it is used for the heading
			// lines of the footer.
			HSSFFont font = wbCreate.createFont();
			font.setFontHeightInPoints((short) 10);
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			HSSFCellStyle style3 = wbCreate.createCellStyle();
			style3.setFont(font);
			
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			//date style
			String datemat ="dd/mmm/yy";
			quantTotal = 0.0;
			total = 0.0;
			
			
			HSSFRow row=sheet.getRow(8);
			
			// The order date goes through the helper overload that takes a format pattern and no
			// style; the same pattern formats each arrival date below.
			ExportExcelUtil.createCell(wbCreate,row, 7,orderInfoErps.get(0).getDpodate(),datemat);
			
			int i=0,rowIndex=14;
			
			for(OrderInfoErp orderInfoErp : orderInfoErps){
			
				row = sheet.createRow(rowIndex + i);
				ExportExcelUtil.createCell(row, 0,i + 1,style);
				ExportExcelUtil.createCell(row, 1, orderInfoErp.getCinvcode(),style);
				ExportExcelUtil.createCell(row, 2, "",style);
				ExportExcelUtil.createCell(row, 3, "",style);
				ExportExcelUtil.createCell(row, 4, orderInfoErp.getIquantity().doubleValue(),style);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getIunitPrice().doubleValue(),style);
				ExportExcelUtil.createCell(row, 6, orderInfoErp.getIsum().doubleValue(),style);
				ExportExcelUtil.createCell(wbCreate,row, 7, orderInfoErp.getDarriveDate(),style2,datemat);
				
				//inventory code merge cell
				CellRangeAddress rangeZ = new CellRangeAddress(rowIndex + i, rowIndex + i, 1, 3);
				sheet.addMergedRegion(rangeZ);
	
				quantTotal += orderInfoErp.getIquantity();
				total += orderInfoErp.getIsum();
				i++;
			}
			
			// Short orders are padded with blank bordered rows numbered up to 8, and i is then set
			// to 8 so the total row lands on row 22: three items use rows 14 to 16 and padding
			// fills rows 17 to 21 numbered 4 to 8. With eight or more items there is no padding,
			// and ten items put the total on row 24.
			if(i<8){
				int t=i;
				for( i=t;i<8;i++){
					row = sheet.createRow(rowIndex + i);
					ExportExcelUtil.createCell(row, 0,i + 1,style);
					for(int n=1;n<7;n++){
						ExportExcelUtil.createCell(row, n, "",style);
					}
					ExportExcelUtil.createCell(row, 7, "",style2);
				}
				i=8;
			}
			
			// The total row puts the label in column 1 merged over 1-3, quantTotal in 4 and total
			// in 6, with style2 closing column 7.
			row = sheet.createRow(rowIndex + i);
			for(int m=0;m<8;m++){
				if(m==1){
					ExportExcelUtil.createCell(row, m, "Total:",style);
				}else if(m==4){
					ExportExcelUtil.createCell(row, m, quantTotal,style);
				}else if(m==6){
					ExportExcelUtil.createCell(row, m, total,style);
				}else if(m==7){
					ExportExcelUtil.createCell(row, m, "",style2);
				}else{
					ExportExcelUtil.createCell(row, m, "",style);
				}
			}
			
			//Total merge cell
			CellRangeAddress range = new CellRangeAddress(rowIndex+i, rowIndex+i, 1, 3);
			sheet.addMergedRegion(range);
			
			//style set
			HSSFFont font2 = wbCreate.createFont();
			font2.setFontHeightInPoints((short) 8);
			HSSFCellStyle style4 = wbCreate.createCellStyle();
			style4.setFont(font2);
			
			HSSFCellStyle style5 = wbCreate.createCellStyle();
			style5.setFont(font2);
			style5.setWrapText(true);
			
			// The footer rows are counted from i like the total row: one, three and four below
			// take a Sandi9 name and note around a colon in column 2, and rows six to thirteen
			// below hold three groups of headings and text lines.
			row = sheet.createRow(rowIndex+(i+1));
			ExportExcelUtil.createCell(row, 0,Sandi9.SANDI1.getName(),style4);
			ExportExcelUtil.createCell(row, 2, ":",style4);
			ExportExcelUtil.createCell(row, 3, Sandi9.SANDI1.getNote(),style4);
			
			row = sheet.createRow(rowIndex+(i+2));
			ExportExcelUtil.createCell(row, 0,"Customer",style4);
			ExportExcelUtil.createCell(row, 2, ":",style4);
			// The customer line takes cdefine22 from the first item, treating null and the text
			// "null" as missing and writing blank text then.
			if(orderInfoErps.get(0).getCdefine22() == null || orderInfoErps.get(0).getCdefine22().equals("null")){
				ExportExcelUtil.createCell(row, 3,"");
			}else{
				ExportExcelUtil.createCell(row, 3,orderInfoErps.get(0).getCdefine22());
			}
			
			row = sheet.createRow(rowIndex+(i+3));
			ExportExcelUtil.createCell(row, 0,Sandi9.SANDI2.getName(),style4);
			ExportExcelUtil.createCell(row, 2,":",style4);
			ExportExcelUtil.createCell(row, 3,Sandi9.SANDI2.getNote(),style4);
			
			row = sheet.createRow(rowIndex+(i+4));
			ExportExcelUtil.createCell(row, 0,Sandi9.SANDI3.getName(),style4);
			ExportExcelUtil.createCell(row, 2,":",style4);
			ExportExcelUtil.createCell(row, 3,Sandi9.SANDI3.getNote(),style4);
			
			row = sheet.createRow(rowIndex+(i+6));
			ExportExcelUtil.createCell(row, 0,Sandi9.SANDI4.getText1(),style3);
			
			row = sheet.createRow(rowIndex+(i+7));
			ExportExcelUtil.createCell(row, 1,Sandi9.SANDI4.getText2(),style4);
			row = sheet.createRow(rowIndex+(i+8));
			ExportExcelUtil.createCell(row, 1,Sandi9.SANDI4.getText3(),style4);
			
			row = sheet.createRow(rowIndex+(i+9));
			ExportExcelUtil.createCell(row, 0,Sandi9.SANDI5.getText1(),style3);
			
			row = sheet.createRow(rowIndex+(i+10));
			ExportExcelUtil.createCell(row, 1,Sandi9.SANDI5.getText2(),style4);
			row = sheet.createRow(rowIndex+(i+11));
			ExportExcelUtil.createCell(row, 1,Sandi9.SANDI5.getText3(),style4);
		
			row = sheet.createRow(rowIndex+(i+13));
			ExportExcelUtil.createCell(row, 0,Sandi9.SANDI6.getText1(),style3);
			
			// The first item's name picks one of three variants, compared ignoring case for iNAND
			// and Memory card and exactly for 储存模块 and 固态硬盘. Each writes the variant name plus the
			// order number without its first two characters into row 7, column 7 (PT0012 gives the
			// name plus 0012), sets row 6, column 0, and rebuilds the customer row. Any other name
			// leaves the generic lines.
			if("iNAND".equalsIgnoreCase(orderInfoErps.get(0).getCinvName())){
				//订单号
				ExportExcelUtil.setCell(sheet.getRow(7), 7, Sandi9.SANDI7.getName() + orderInfoErps.get(0).getCpoid().substring(2));
				//PO  NO
				ExportExcelUtil.setCell(sheet.getRow(6), 0, Sandi9.SANDI7.getNote());
				//客户
				row = sheet.createRow(rowIndex+(i+2));
				// createRow on that row discards the generic customer line written earlier; this
				// version writes cdefine22 as it is.
				ExportExcelUtil.createCell(row, 0,Sandi9.SANDI7.getText2(),style4);
				ExportExcelUtil.createCell(row, 2,":",style4);
				ExportExcelUtil.createCell(row, 3,orderInfoErps.get(0).getCdefine22(),style4);
			}
			else if("Memory card".equalsIgnoreCase(orderInfoErps.get(0).getCinvName()) || "储存模块".equals(orderInfoErps.get(0).getCinvName())){
				//订单号
				ExportExcelUtil.setCell(sheet.getRow(7), 7, Sandi9.SANDI8.getName() + orderInfoErps.get(0).getCpoid().substring(2));
				//PO  NO
				ExportExcelUtil.setCell(sheet.getRow(6), 0, Sandi9.SANDI8.getNote());
				//客户
				row = sheet.createRow(rowIndex+(i+2));
				ExportExcelUtil.createCell(row, 0,Sandi9.SANDI8.getText2(),style4);
				ExportExcelUtil.createCell(row, 2,":",style4);
				ExportExcelUtil.createCell(row, 3,orderInfoErps.get(0).getCdefine22(),style4);
			}
			else if("固态硬盘".equals(orderInfoErps.get(0).getCinvName())){
				//订单号
				ExportExcelUtil.setCell(sheet.getRow(7), 7, Sandi9.SANDI9.getName() + orderInfoErps.get(0).getCpoid().substring(2));
				//PO  NO
				ExportExcelUtil.setCell(sheet.getRow(6), 0, Sandi9.SANDI9.getNote());
				//客户
				row = sheet.createRow(rowIndex+(i+2));
				ExportExcelUtil.createCell(row, 0,Sandi9.SANDI9.getText2(),style4);
				ExportExcelUtil.createCell(row, 2,":",style4);
				ExportExcelUtil.createCell(row, 3,orderInfoErps.get(0).getCdefine22(),style4);
				
				// Only this variant adds a bold closing line twenty rows below the total row, the
				// bottom row of the area later used to anchor the later pictures.
				row = sheet.createRow(rowIndex+(i+20));
				ExportExcelUtil.createCell(row, 0,Sandi9.SANDI9.getText3(),style3);
				
			}
			
    		//insert picture
    		List<HSSFPictureData> pictures = wb.getAllPictures();
    		
    		// The first template picture goes at the top-left over columns 0-2 and rows 0-1; each
    		// later one is anchored from column 2 at row 14 + i + 12 to column 4 at row 14 + i +
    		// 20 and resized to its own size, so with i at 8 they start at row 34.
    		HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
    		for (int m = 0; m < pictures.size(); m++) {
    			HSSFPictureData picData = (HSSFPictureData) pictures.get(m);
    			byte[] bytes = picData.getData();
    			HSSFClientAnchor anchor = null;
    			if(m==0){
    				anchor = new HSSFClientAnchor(10, 5, 100, 50, (short) 0, 0,(short) 2, 1);
    				 patriarch.createPicture(anchor,wbCreate.addPicture(bytes, 6));
    			}else{
    				anchor = new HSSFClientAnchor(10, 5, 50, 50, (short) 2, (rowIndex+(i+12)),(short) 4, (rowIndex+(i+20)));
        			HSSFPicture pic = patriarch.createPicture(anchor,wbCreate.addPicture(bytes, 6));
        			pic.resize(1);
    			}
    		}
    	}	
	}
	
	
	/**
	 * Builds one sheet per order with the order number in template row 5, tall item rows from row
	 * 21 styled after the template's row 21, a total row at least ten rows down, and three remark
	 * lines beside a signature label and the order date.
	 */
	public void createwbSHSX24(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception{
		
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);

			
			// The 48-point bold font goes on the three bordered styles, which are used only for
			// the blank cells of columns 9 to 18 in the item rows.
			HSSFFont font = wbCreate.createFont();
			font.setFontHeightInPoints((short) 48);
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			HSSFCellStyle style4 = (HSSFCellStyle)ExportExcelUtil.getBoBorderCellStyle(wbCreate);
			
			style.setFont(font);
			style2.setFont(font);
			style4.setFont(font);
			
			// The styles of template row 21 are read before the loop replaces that row with the
			// first item, so cells 0 to 8 must exist there.
			HSSFCellStyle s0 = sheet.getRow(21).getCell(0).getCellStyle();
			HSSFCellStyle s1 = sheet.getRow(21).getCell(1).getCellStyle();
			HSSFCellStyle s2 = sheet.getRow(21).getCell(2).getCellStyle();
			HSSFCellStyle s3 = sheet.getRow(21).getCell(3).getCellStyle();
			HSSFCellStyle s4 = sheet.getRow(21).getCell(4).getCellStyle();
			HSSFCellStyle s5 = sheet.getRow(21).getCell(5).getCellStyle();
			HSSFCellStyle s6 = sheet.getRow(21).getCell(6).getCellStyle();
			HSSFCellStyle s7 = sheet.getRow(21).getCell(7).getCellStyle();
			HSSFCellStyle s8 = sheet.getRow(21).getCell(8).getCellStyle();
			
			//设置单元格宽度
			sheet.setColumnWidth((short)2, (short)6000);
			sheet.setColumnWidth((short)15, (short)2000);
			sheet.setColumnWidth((short)16, (short)6000);

			HSSFRow row=sheet.getRow(5);
			// The order number is written unchanged; this layout has no PT rule.
			ExportExcelUtil.setCell(row, 8, orderInfoErps.get(0).getCpoid());
			quantTotal = 0.0;
			total = 0.0;
			
			int i=0,rowIndex=21;
			int count = orderInfoErps.size();
			
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				
				row = sheet.createRow(rowIndex + i);
				//设置高度
				row.setHeight((short)990);
				ExportExcelUtil.createCell(row, 0,i + 1,s0);
				ExportExcelUtil.createCell(row, 1, "",s1);
				ExportExcelUtil.createCell(row, 2, orderInfoErp.getCinvcode(),s2);
				ExportExcelUtil.createCell(row, 3, "",s3);
				CellRangeAddress rangeType = new CellRangeAddress(rowIndex + i, rowIndex + i, 2, 3);
				sheet.addMergedRegion(rangeType);
				ExportExcelUtil.createCell(row, 4, "",s4);
				
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getIquantity().doubleValue(),s5);
				// Price and amount always come from the tax price and the native sum, with no
				// currency test, and total below adds the same native sum.
				ExportExcelUtil.createCell(row, 6, orderInfoErp.getItaxPrice().doubleValue(),s6);
				ExportExcelUtil.createCell(row, 7, orderInfoErp.getInatSum().doubleValue(),s7);
				
				SimpleDateFormat fd = new SimpleDateFormat("yyyy/MM/dd");
				ExportExcelUtil.createCell(row, 8,fd.format(orderInfoErp.getDarriveDate()),s8);
				
				ExportExcelUtil.createCell(row, 9, "",style);
				ExportExcelUtil.createCell(row, 10, "",style4);
				CellRangeAddress rangeQuote = new CellRangeAddress(rowIndex + i, rowIndex + i, 9, 10);
				sheet.addMergedRegion(rangeQuote);
				ExportExcelUtil.createCell(row, 11, "",style);
				ExportExcelUtil.createCell(row, 12, "",style4);
				ExportExcelUtil.createCell(row, 13, "",style4);
				CellRangeAddress rangeUserName = new CellRangeAddress(rowIndex + i, rowIndex + i, 11, 13);
				sheet.addMergedRegion(rangeUserName);
				ExportExcelUtil.createCell(row, 14, "",style);
				ExportExcelUtil.createCell(row, 15, "",style);
				ExportExcelUtil.createCell(row, 16, "",style4);
				CellRangeAddress rangeUserCode = new CellRangeAddress(rowIndex + i, rowIndex + i, 15, 16);
				sheet.addMergedRegion(rangeUserCode);
				ExportExcelUtil.createCell(row, 17, "",style);
				ExportExcelUtil.createCell(row, 18, "",style2);
				CellRangeAddress rangeRemark = new CellRangeAddress(rowIndex + i, rowIndex + i, 17, 18);
				sheet.addMergedRegion(rangeRemark);
				
				quantTotal += orderInfoErp.getIquantity();
				total += orderInfoErp.getInatSum();
				
				i++;
			}
			
			// Total row at 21 + max(count, 10): four items put it at row 31.
			if(count<10){
				count=10;
			}
			
			row = sheet.createRow(rowIndex + count);
			for(int t=0;t<=18;t++){
				// Columns 2 to 4 hold the total label. They are rewritten on each of the three
				// passes and merged once.
				if(t>=2 && t<=4){
					ExportExcelUtil.createCell(row, 2, "合计",s2);
					ExportExcelUtil.createCell(row, 3, "",s3);
					ExportExcelUtil.createCell(row, 4, "",s4);
					if(t==2){
						CellRangeAddress rangeType0 = new CellRangeAddress(rowIndex + count, rowIndex + count, 2, 4);
						sheet.addMergedRegion(rangeType0);
					}
				}
				else if(t==5){
					ExportExcelUtil.createCell(row, t,quantTotal,s5);
				}else if(t==6){
					ExportExcelUtil.createCell(row, t, "-", s5);
				}
				else if(t==7){
					ExportExcelUtil.createCell(row, t, total,s7);
				}else{
					// Columns 0-1 and 8-18 get blank s0 cells; columns 8 to 18 are then merged
					// into one area.
					ExportExcelUtil.createCell(row, t, "",s0);
				}
			}
			CellRangeAddress rangeType = new CellRangeAddress(rowIndex + count, rowIndex + count, 8, 18);
			sheet.addMergedRegion(rangeType);
			
			//gain style used for remark
			HSSFCellStyle remarkStyle = sheet.getRow(2).getCell(3).getCellStyle();
			row = sheet.createRow(rowIndex + count + 1);
			ExportExcelUtil.createCell(row, 0,"(1)",remarkStyle);
			ExportExcelUtil.createCell(row, 2,"请按报价单之最低订货量，在订货限期前下单。",remarkStyle);
			ExportExcelUtil.createCell(row, 14,"购货单位（公章或合同章）：",remarkStyle);
			

			row = sheet.createRow(rowIndex + count + 2);
			ExportExcelUtil.createCell(row, 0,"(2)",remarkStyle);
			ExportExcelUtil.createCell(row, 2,"准确交货期，请参照交货期通知。",remarkStyle);
			
			// The first item's order date is written into column 14 as text built from this
			// pattern.
			SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
			ExportExcelUtil.createCell(row, 14,f.format(orderInfoErps.get(0).getDpodate()),remarkStyle);
			ExportExcelUtil.createCell(row, 15,"",remarkStyle);
			CellRangeAddress rangDate = new CellRangeAddress(rowIndex + count + 3, rowIndex + count + 3, 14, 15);
			sheet.addMergedRegion(rangDate);
			
			row = sheet.createRow(rowIndex + count + 3);
			ExportExcelUtil.createCell(row, 0,"(3)",remarkStyle);
			ExportExcelUtil.createCell(row, 2,"* 空格, 请务必填写。",remarkStyle);
					
		}
	
	}
	
	/**
	 * Builds one sheet per order with a prefixed order number and the order date in template rows
	 * 6 and 8, items styled after template row 13, a total row right after them, terms and ship-to
	 * lines, a signature row, a maker line and pictures anchored just above the signature row.
	 */
	public void createwbHBDZHK2(Map<String, List<OrderInfoErp>> orderMap,HSSFWorkbook wb,String whichPath,HSSFWorkbook wbCreate) throws Exception{
		Set<String> orderSets = orderMap.keySet();
		
		for(String orderNo:orderSets){
			
			List<OrderInfoErp> orderInfoErps = orderMap.get(orderNo);
			
			newSheetName = orderNo;
			//COPY SHEET
			this.copySheet("format",newSheetName,wb,wbCreate);
			
			HSSFSheet sheet = wbCreate.getSheet(newSheetName);
				
			HSSFCellStyle style = (HSSFCellStyle)ExportExcelUtil.getLbBorderCellStyle(wbCreate);
			HSSFCellStyle style2 = (HSSFCellStyle)ExportExcelUtil.getLbrBorderCellStyle(wbCreate);
			HSSFCellStyle style3 = (HSSFCellStyle)ExportExcelUtil.getBoBorderCellStyle(wbCreate);
					
			HSSFRow row=sheet.getRow(6);
			HSSFCellStyle sno = sheet.getRow(6).getCell(7).getCellStyle();
			// The optional cdefine8 prefix goes before the order number when it is neither null
			// nor empty: prefix AB with number 123 gives AB123, and a missing prefix gives 123.
			String sOrN = (orderInfoErps.get(0).getCdefine8() == null || "".equals(orderInfoErps.get(0).getCdefine8())?"":orderInfoErps.get(0).getCdefine8());
			ExportExcelUtil.createCell(row, 7,sOrN+orderInfoErps.get(0).getCpoid(),sno);
				
			row =sheet.getRow(8);
			HSSFCellStyle sdate = sheet.getRow(8).getCell(7).getCellStyle();
			ExportExcelUtil.createCell(wbCreate,row, 7,orderInfoErps.get(0).getDpodate(),sdate);
			
			HSSFCellStyle s0 = sheet.getRow(13).getCell(0).getCellStyle();
			HSSFCellStyle s1 = sheet.getRow(13).getCell(1).getCellStyle();
			HSSFCellStyle s2 = sheet.getRow(13).getCell(2).getCellStyle();
			HSSFCellStyle s3 = sheet.getRow(13).getCell(3).getCellStyle();
			HSSFCellStyle s4 = sheet.getRow(13).getCell(4).getCellStyle();
			HSSFCellStyle s5 = sheet.getRow(13).getCell(5).getCellStyle();
			HSSFCellStyle s6 = sheet.getRow(13).getCell(6).getCellStyle();
			HSSFCellStyle s7 = sheet.getRow(13).getCell(7).getCellStyle();
			
			// The two signature labels borrow the style of the template cell at row 11, column 4,
			// read here while the template rows are still in place.
			HSSFCellStyle svender = sheet.getRow(11).getCell(4).getCellStyle();
			quantTotal = 0.0;
			total = 0.0;
			
			int i=0,rowIndex=13;
			int count = orderInfoErps.size();
			
			for(OrderInfoErp orderInfoErp : orderInfoErps){
				row = sheet.createRow(rowIndex + i);
				ExportExcelUtil.createCell(row, 0,i + 1,s0);
				ExportExcelUtil.createCell(row, 1, orderInfoErp.getCinvcode(),s1);
				ExportExcelUtil.createCell(row, 2, "",s2);	
				CellRangeAddress rangeMid = new CellRangeAddress(rowIndex + i, rowIndex + i, 1, 2);
				sheet.addMergedRegion(rangeMid);
				ExportExcelUtil.createCell(row, 3, orderInfoErp.getIquantity().doubleValue(),s3);
				ExportExcelUtil.createCell(row, 4, orderInfoErp.getIunitPrice().doubleValue(),s4);
				ExportExcelUtil.createCell(row, 5, orderInfoErp.getIsum().doubleValue(),s5);
				ExportExcelUtil.createCell(wbCreate,row, 6, orderInfoErp.getDarriveDate(),s6);
				ExportExcelUtil.createCell(row, 7, orderInfoErp.getCdefine22(),s7);
				quantTotal += orderInfoErp.getIquantity();
				total += orderInfoErp.getIsum();
				i++;
			}
			
			row = sheet.createRow(count + rowIndex);
			ExportExcelUtil.createCell(row, 0, "TOL",style);
			// quantTotal goes in column 3 with column 4's template style and total in column 5
			// with column 6's; the remaining columns 1 to 7 get blank style2 cells.
			for(int j=1;j<8;j++){
				if(j==3){
					ExportExcelUtil.createCell(row, j, quantTotal,s4);
				}
				else if(j==5){
					ExportExcelUtil.createCell(row, j,total,s6);
				}else if(j==6){
					ExportExcelUtil.createCell(row, j,"",style2);
				}else{
					ExportExcelUtil.createCell(row,j, "",style2);
				}
			}
			
			CellRangeAddress rangeMi = new CellRangeAddress(count + rowIndex, count + rowIndex, 1, 2);
			sheet.addMergedRegion(rangeMi);
			
			// As in the other layouts of this shape, the minimum of five affects only the rows
			// after the total row.
			if(count<5){
				count=5;
			}
			
			row = sheet.createRow(count + rowIndex + 2);
			// The currency line shows the first item's getCexchName exactly as stored.
			ExportExcelUtil.createCell(row, 0, "Currency: "+orderInfoErps.get(0).getCexchName());
		
			row = sheet.createRow(count + rowIndex + 4);
			ExportExcelUtil.createCell(row, 0, "Shipment Terms:  CIF HK");
		
			row = sheet.createRow(count + rowIndex + 6);
			ExportExcelUtil.createCell(row, 0, "Payment Terms: n/20");
		
			row = sheet.createRow(count + rowIndex + 8);
			ExportExcelUtil.createCell(row, 0, "Remark: "+orderInfoErps.get(0).getCmemo());
			
			for(int t=(count + rowIndex + 2);t<=(count + rowIndex + 8);t=t+2){
				CellRangeAddress rangeT = new CellRangeAddress(t, t, 0, 3);
				sheet.addMergedRegion(rangeT);
			}

			row = sheet.createRow(count + rowIndex + 10);
			ExportExcelUtil.createCell(row, 0, "Ship to: Silverleaf Devices Ltd.");
	
			row = sheet.createRow(count + rowIndex + 11);
			ExportExcelUtil.createCell(row, 1, "Unit 1, Example Building, 100 Sample Road,");
	
			row = sheet.createRow(count + rowIndex + 12);
			ExportExcelUtil.createCell(row, 1, "Sample District, Example City");
			
			row = sheet.createRow(count + rowIndex + 13);
			ExportExcelUtil.createCell(row, 1, "Tel: 000-0000 0000 Fax: 000-0000 0001 ");
			
			// The shift by 2 places the signature row at base + 16, 600 twentieths of a point (30
			// points) high, and the maker line at base + 19; five items give a base of 18, so rows
			// 34 and 37.
			rowIndex = rowIndex + 2;
			
			row = sheet.createRow(count + rowIndex + 14);
			row.setHeight((short)600);
			ExportExcelUtil.createCell(row, 0, "Silverleaf Devices Ltd .",svender);
			for(int m=1;m<=3;m++){
				ExportExcelUtil.createCell(row, m, "",style3);
			}
			ExportExcelUtil.createCell(row, 5, "WINBOND ELECTRONICS(H.K.)LIMITED华邦電子（香港）有限公司",svender);
			ExportExcelUtil.createCell(row, 6, "",style3);
			ExportExcelUtil.createCell(row, 7, "",style3);
			
			CellRangeAddress rangeZ = new CellRangeAddress(count + rowIndex + 14, count + rowIndex + 14, 0, 3);
			sheet.addMergedRegion(rangeZ);
			CellRangeAddress rangeP = new CellRangeAddress(count + rowIndex + 14, count + rowIndex + 14, 5, 7);
			sheet.addMergedRegion(rangeP);
			
			
			row = sheet.createRow(count + rowIndex + 17);
			ExportExcelUtil.createCell(row, 6, "Produced by:"+orderInfoErps.get(0).getCmaker());
			
			CellRangeAddress rangeL = new CellRangeAddress((count + rowIndex)+17, (count + rowIndex)+17, 6, 7);
			sheet.addMergedRegion(rangeL);
			
			
    		//insert picture
    		List<HSSFPictureData> pictures = wb.getAllPictures();
    		// Each template picture is anchored from column 2, one row above the signature row, to
    		// column 5 on that row (rows 33 and 34 in that example), then resized to its own size
    		// from that corner.
    		HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
    		for (int m = 0; m < pictures.size(); m++) {
    			HSSFPictureData picData = (HSSFPictureData) pictures.get(m);
    			byte[] bytes = picData.getData();
    			HSSFClientAnchor anchor = null;
    			anchor = new HSSFClientAnchor(10, 5, 123, 189, (short) 2, (count + rowIndex)+13,(short) 5, (count + rowIndex)+14);
    			HSSFPicture pic = patriarch.createPicture(anchor,wbCreate.addPicture(bytes, 6));
    			pic.resize(1);
    		}
			
		}
		
	}

	/**
	 * Returns the order number of the last sheet a builder created, which follows the map's key
	 * order, or else the value last set.
	 */
	public String getNewSheetName() {
		return newSheetName;
	}

	public void setNewSheetName(String newSheetName) {
		this.newSheetName = newSheetName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Returns the quantity sum of the last order that got a total row, or the value last set.
	 */
	public Double getQuantTotal() {
		return quantTotal;
	}

	public void setQuantTotal(Double quantTotal) {
		this.quantTotal = quantTotal;
	}

	/**
	 * Returns the amount sum of the last order that got a total row, or the value last set.
	 */
	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}
	
}
