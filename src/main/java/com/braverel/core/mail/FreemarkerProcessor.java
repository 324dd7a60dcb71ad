/*
 * Renders a FreeMarker template from the configured mail template folder into a string. The static
 * block builds one shared Configuration when the class loads, and init reads templates through it.
 */
package com.braverel.core.mail;

import com.appleframework.config.core.PropertyConfigurer;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Map;

public class FreemarkerProcessor {

	private static Configuration freemarkerCfg = null;

	private FreemarkerProcessor() {};

	static {
		freemarkerCfg = new Configuration();
		try {
			// The folder is the process working directory followed by the configured path, so the
			// configured value has to begin with a separator. If setup fails, the trace is printed
			// and the class still loads.
			freemarkerCfg.setDirectoryForTemplateLoading(new File(System.getProperty("user.dir") + PropertyConfigurer.getString("mail.template.dir")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		freemarkerCfg.setEncoding(Locale.getDefault(), "UTF-8");
		freemarkerCfg.setNumberFormat("#,###.######");
		freemarkerCfg.setDateFormat("yyyy-MM-dd");
		freemarkerCfg.setDateTimeFormat("yyyy-MM-dd");
	}

	/**
	 * Looks up ftl relative to the template folder and fills it with the map's values.
	 */
	public static String init(String ftl, Map<Object, Object> map) throws IOException, TemplateException {
		Template temp = freemarkerCfg.getTemplate(ftl);
		temp.setEncoding("UTF-8");
		StringWriter result = new StringWriter();
		BufferedWriter outw = new BufferedWriter(result);
		temp.process(map, outw);
		return result.toString();
	}
}
