/*
 * Plain stand-in for the RMM Central server that loads this module (not rebuilt): it does the host's
 * part only. It registers Desktop Central and OpManager in ADSProducts, creates and starts ADSService,
 * and serves in Jetty the module's servlet and two logout paths on this machine.
 * Port: system property rmm.port (default 8080).
 */
package standin;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.rmm.ads.servlet.RmmCheckProductIntegration;
import com.me.rmm.ads.util.AdsCommonUtilExtn;
import com.me.rmm.common.servlet.SSOServlet;
import com.me.rmm.license.utils.RMMLicenseConstants;
import com.me.rmm.util.ADSService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class RmmCentralServer {

	/* the port where the README starts the product stand-in */
	private static final int PRODUCT_PORT = 8090;

	public static Server start(int port) throws Exception {
		DataObject products = new DataObject();
		String[] tags = {RMMLicenseConstants.DC_PRODUCT_TAG, RMMLicenseConstants.OPM_PRODUCT_TAG};
		for (int i = 0; i < tags.length; i++) {
			Row row = new Row("ADSProducts");
			row.set("PRODUCT_ID", (long) i + 1);
			row.set("PRODUCT_TAG", tags[i]);
			row.set("PROTOCOL", "http");
			row.set("SERVER_NAME", "localhost");
			row.set("PORT", PRODUCT_PORT);
			row.set("PRIORITY_ID", i + 1);
			row.set("IS_CUSTOM_APP", false);
			products.addRow(row);
		}
		AdsCommonUtilExtn.getPersistence().add(products);

		ADSService service = new ADSService();
		service.create(null);
		service.start();

		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(RmmCheckProductIntegration.class, "/RmmCheckProductIntegration");
		context.addServlet(new ServletHolder(new HttpServlet() {
			protected void service(HttpServletRequest request, HttpServletResponse response) {
				SSOServlet.getInstance().logout(request, response);
			}
		}), "/logout");
		context.addServlet(new ServletHolder(new HttpServlet() {
			protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
				response.sendRedirect(SSOServlet.getInstance().logoutAll(request, response));
			}
		}), "/logoutAll");
		Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("rmm.port", 8080)).join();
	}
}
