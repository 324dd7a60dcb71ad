package com.braverel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls to outside services.
 */
public class HttpUtils {

	/**
	 * Milliseconds: 10 seconds to connect, 60 seconds of waiting between reads.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 60000;
	private static final String CHARSET = "UTF-8";

	/**
	 * Posts a form body to the URL and returns the response text.
	 * 
	 * @param url
	 *            full address of the service
	 * @param param
	 *            form-encoded parameters, e.g. "date=2016-06-01&pwd=x" (the caller encodes values)
	 * @return the response body read as UTF-8
	 * @throws IOException
	 *             when the service cannot be reached or answers with an HTTP error status
	 */
	public static String sendPost(String url, String param) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Matches the UTF-8 bytes written below.
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			conn.setRequestProperty("Accept-Charset", CHARSET);
			OutputStream out = conn.getOutputStream();
			try {
				out.write((param == null ? "" : param).getBytes(CHARSET));
				out.flush();
			} finally {
				out.close();
			}
			// Asking for the status sends the request; checking it here turns 4xx and 5xx answers
			// into an IOException that names the status.
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			return read(conn.getInputStream());
		} finally {
			// Runs on every path, including failed writes and error statuses.
			conn.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			// The body is always decoded as UTF-8, whatever charset the response declares.
			return new String(buf.toByteArray(), CHARSET);
		} finally {
			in.close();
		}
	}
}
