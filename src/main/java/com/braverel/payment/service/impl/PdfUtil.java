/*
 * Helpers for building PDFs with iText: shared Chinese fonts, writer setup, metadata, fixed-width
 * tables, styled cells and a checkbox form field. The fonts are created once in a static block and
 * exposed through static getters and setters, so a setter changes them for every later caller.
 * create must run before content is added, since it binds the writer and opens the document.
 */
package com.braverel.payment.service.impl;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfAnnotation;
import com.itextpdf.text.pdf.PdfAppearance;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfFormField;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.OutputStream;

public class PdfUtil {

	/**
	 * Used as both author and creator by addMetaData.
	 */
	public static final String CREATOR_DEFAULT = "cogobuy";

	public static final String AUTHOR_DEFAULT = "cogobuy";

	private static BaseFont baseFont;

	private static Font titleFont;

	private static Font keyFont;

	private static Font textFont;

	static {
		try {
			// STSong-Light with UniGB-UCS2-H is iText's built-in simplified Chinese CID font, here
			// not embedded; if creation fails, the error is only printed and all four fonts stay
			// null.
			baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
			titleFont = new Font(baseFont, 16, Font.BOLD);
			keyFont = new Font(baseFont, 14, Font.BOLD);
			textFont = new Font(baseFont, 12, Font.NORMAL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static BaseFont getBaseFont() {
		return baseFont;
	}

	public static void setBaseFont(BaseFont baseFont) {
		PdfUtil.baseFont = baseFont;
	}

	public static Font getTitleFont() {
		return titleFont;
	}

	public static void setTitleFont(Font titleFont) {
		PdfUtil.titleFont = titleFont;
	}

	public static Font getKeyFont() {
		return keyFont;
	}

	public static void setKeyFont(Font keyFont) {
		PdfUtil.keyFont = keyFont;
	}

	public static Font getTextFont() {
		return textFont;
	}

	public static void setTextFont(Font textFont) {
		PdfUtil.textFont = textFont;
	}

	public static PdfWriter create(Document document, OutputStream out) throws DocumentException {
		// getInstance attaches the writer to the document, which must happen before open for
		// content to reach out.
		PdfWriter writer = PdfWriter.getInstance(document, out);
		document.open();
		return writer;
	}

	public static void addMetaData(Document document, String subject, String title) {
		document.addAuthor(AUTHOR_DEFAULT);
		document.addCreationDate();
		document.addCreator(CREATOR_DEFAULT);
		document.addSubject(subject);
		document.addTitle(title);
	}

	public static PdfPTable createTable(int column, float width) {
		PdfPTable table = new PdfPTable(column);
		table.setKeepTogether(true);
		// With a locked width, the table takes exactly width points regardless of page margins.
		table.setLockedWidth(true);
		table.setTotalWidth(width);
		table.setHorizontalAlignment(Element.ALIGN_CENTER);
		// Border value 1 is Rectangle.TOP, so cells added as plain text through the default cell
		// get only a top border; cells made by createCell keep their own borders.
		table.getDefaultCell().setBorder(1);
		return table;
	}

	public static PdfPCell createCell(String value, Font font, int colspan, int rowspan) {
		PdfPCell cell = new PdfPCell();
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setColspan(colspan);
		cell.setRowspan(rowspan);
		// Every cell is 30 points high whatever its text, so text that does not fit is cut off
		// rather than growing the row.
		cell.setFixedHeight(30f);
		cell.setPhrase(new Phrase(value, font));
		return cell;
	}

	public static PdfPCell createCellLeft(String value, Font font, int colspan, int rowspan) {
		PdfPCell cell = createCell(value, font, colspan, rowspan);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		return cell;
	}

	public static PdfPCell createCellNoBorder(String value, Font font, int colspan, int rowspan, int align) {
		PdfPCell cell = createCell(value, font, colspan, rowspan);
		cell.setHorizontalAlignment(align);
		cell.setBorder(0);
		return cell;
	}

	public static PdfFormField createAndAddCheckbox(PdfWriter writer, String name) {
		PdfContentByte cb = writer.getDirectContent();
		PdfFormField field = PdfFormField.createCheckBox(writer);
		// Two 20 by 20 appearances: Off is an outlined square, and On is a filled square crossed
		// by both diagonals.
		PdfAppearance tpOff = cb.createAppearance(20, 20);
		PdfAppearance tpOn = cb.createAppearance(20, 20);
		tpOff.rectangle(1, 1, 18, 18);
		tpOff.stroke();
		tpOn.setRGBColorFill(0xFF, 0x80, 0x80);
		tpOn.rectangle(1, 1, 18, 18);
		tpOn.fillStroke();
		tpOn.moveTo(1, 1);
		tpOn.lineTo(19, 19);
		tpOn.moveTo(1, 19);
		tpOn.lineTo(19, 1);
		tpOn.stroke();
		// put the field in position
		field.setWidget(new Rectangle(100, 700, 120, 720), PdfAnnotation.HIGHLIGHT_INVERT);
		// Each call places the box at the same page rectangle, from (100, 700) to (120, 720), so
		// only the name tells fields apart.
		field.setFieldName(name);
		// The field starts unchecked; its value and appearance state are both Off to match the Off
		// appearance.
		field.setValueAsName("Off");
		field.setAppearanceState("Off");
		field.setAppearance(PdfAnnotation.APPEARANCE_NORMAL, "Off", tpOff);
		field.setAppearance(PdfAnnotation.APPEARANCE_NORMAL, "On", tpOn);
		writer.addAnnotation(field);

		return field;
	}

}
