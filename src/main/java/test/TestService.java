/*
 * Starts a Spring context from classpath application*.xml files and a relative config folder,
 * fetches the "stockService" bean cast to StockServiceImpl, and builds an empty VStock without
 * calling anything on either.
 */
package test;

import com.braverel.db.po.VStock;
import com.braverel.service.impl.StockServiceImpl;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestService {
	public static void main(String[] args) throws Exception {
		ApplicationContext ac = new ClassPathXmlApplicationContext(
				new String[] { "application*.xml", "../config/spring-config/*.xml" });

		StockServiceImpl stockService = (StockServiceImpl) ac.getBean("stockService");
		VStock vStock = new VStock();
	}
}
