package com.braverel.util;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads objects saved as java.beans XML (XMLEncoder), such as the temporary customer imports.
 */
public class ObjectToXMLUtil {

	/**
	 * Every object of the file, in the order they were written.
	 * 
	 * @param objSource
	 *            path of the XML file
	 * @throws IOException
	 *             when the file cannot be read
	 */
	public static List<Object> objectXmlDecoder(String objSource) throws IOException {
		List<Object> objList = new ArrayList<Object>();
		// A missing file fails here with FileNotFoundException, before any decoding.
		XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(objSource)));
		try {
			while (true) {
				objList.add(decoder.readObject());
			}
		} catch (ArrayIndexOutOfBoundsException end) {
			// readObject signals the end of the stream this way
		} finally {
			// Closing the decoder also closes the file stream beneath it.
			decoder.close();
		}
		return objList;
	}
}
