/*
 * Reads single configuration values by name, either as the text of the first matching XML element
 * or as a property, and caches each result in the shared ConfigCache.ConfigMap. A constructor
 * fixes which classpath file an instance reads: config.xml, cooperativeSql.xml or
 * datasource.properties. getConfigFile then looks values up in that file. The cache is keyed by
 * name alone, so a value read from one file is served to instances reading another.
 */
package com.braverel.util;

import com.braverel.core.cache.ConfigCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;

/**
 * 读取配置文件
 * 
 */
public class ReadConfigFile_del {
	private Logger logger = Logger.getLogger(ReadConfigFile_del.class);
	/**
	 * Each instance keeps its own path and type.
	 */
	private String configPath = null;
	private String type = "";

	/**
	 * A plain file URL converts directly. A URL that File cannot take, such as
	 * "jar:file:/app.jar!/config.xml", throws and falls back to everything after the first slash,
	 * here "app.jar!/config.xml".
	 */
	private static String toLocalPath(String url) {
		try {
			return new File(new URI(url)).getPath();
		} catch (Exception e) {
			return url.substring(url.indexOf("/") + 1);
		}
	}

	public ReadConfigFile_del() {
		// Only the context's class loader is used; a missing resource makes getResource return
		// null and the constructor throw.
		ApplicationContext context = new ClassPathXmlApplicationContext();
		String tempPath = context.getClassLoader().getResource("config.xml").toString();
		// Converts the resource URL to a local file path, e.g. "file:/opt/app/config.xml" becomes
		// "/opt/app/config.xml".
		configPath = toLocalPath(tempPath);
	}

	/**
	 * @param fileType
	 *            传入配置文件类型
	 */
	public ReadConfigFile_del(String fileType) {
		ApplicationContext context = new ClassPathXmlApplicationContext();
		// Any type other than the two below leaves configPath unset.
		type = fileType;
		if ("cooperativeSql".equals(type)) { // 大客户协同sql语句保存xml位置
			String tempPath = context.getClassLoader()
					.getResource("com/braverel/erpsupport/model/cooperativeSql.xml").toString();
			configPath = toLocalPath(tempPath);
		}
		if ("datasource".equals(type)) { // 数据库连接
			String tempPath = context.getClassLoader().getResource("datasource.properties").toString();
			configPath = toLocalPath(tempPath);
		}
	}

	/* 获取配置文件 */
	public String getConfigFile(String tagName) {
		Document document;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		String result = "";
		try {
			// Names containing "SQL" are always re-read from the file. Other names are served from
			// the cache once a non-null value is stored, including the empty string cached for a
			// missing XML tag.
			if (ConfigCache.ConfigMap.get(tagName) == null || tagName.contains("SQL")) {//SQL不从缓存读取
				if ("datasource".equals(type)) { // 数据库连接
					// 解析配置文件
					Properties prop = new Properties();
					InputStream in = new BufferedInputStream(new FileInputStream(configPath));
					prop.load(in);
					// A missing property makes getProperty return null and trim throw; the catch
					// then returns "" and nothing is cached.
					result = prop.getProperty(tagName).trim();
					ConfigCache.ConfigMap.put(tagName, result);
				} else { // Xml文件
					DocumentBuilder builder = factory.newDocumentBuilder();
					document = builder.parse(configPath);
					if (document.getElementsByTagName(tagName).item(0) != null && document.getElementsByTagName(tagName).item(0).getFirstChild() != null) {
						result = document.getElementsByTagName(tagName).item(0).getFirstChild().getNodeValue();
					}
					ConfigCache.ConfigMap.put(tagName, result);
				}
			} else {
				return ConfigCache.ConfigMap.get(tagName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/* 测试用 */
	public static void main(String[] arg) {
		ReadConfigFile_del xmlFile = new ReadConfigFile_del();
		System.out.println(xmlFile.getConfigFile("uploadPath"));
		ReadConfigFile_del datasource = new ReadConfigFile_del("datasource");
		System.out.println(datasource.getConfigFile("cogobuy.databaseName"));
	}
}
