/*
 * Registers a custom product, starts the server from RmmCentralServer on a free port and adds a
 * page that opens a session. It then checks over HTTP that pre-populated products point at this
 * host and that the integration check answers POST only. It also checks that both logout paths
 * expire the sign-on and remember-me cookies and end the session.
 */
package com.me.rmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.persistence.Row;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.RmmCentralServer;

public class StartTest {

    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        // Added before the server starts, so the startup that repoints products meets a custom app
        // that must keep custom-host.
        TestData.addProduct(3L, "Ticketing", "custom-host", 9000, 3, true);
        server = RmmCentralServer.start(0);
        base = "http://localhost:" + server.getURI().getPort();
        // a page of the test's own that opens a session and tells its id
        server.getChildHandlerByClass(ServletContextHandler.class).addServlet(new ServletHolder(new HttpServlet() {
            protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
                response.getWriter().print(request.getSession().getId());
            }
        }), "/session");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void startPointsThePrePopulatedProductsAtThisHost() throws Exception {
        Iterator rows = AdsCommonUtilExtn.getPersistence().get("ADSProducts", null).getRows("ADSProducts");
        while (rows.hasNext()) {
            Row row = (Row) rows.next();
            // Custom apps keep their own host; every other row must carry the local host name.
            String expected = "Ticketing".equals(row.get("PRODUCT_TAG")) ? "custom-host" : InetAddress.getLocalHost().getHostName();
            assertEquals(expected, row.get("SERVER_NAME"));
        }
        // The tag lookup goes through the cache, which loads from ADSProducts on a miss.
        assertEquals(Long.valueOf(2L), AdsCommonUtilExtn.getProductIdByTagName("OpManager"));
    }

    @Test
    public void integrationCheckAnswersTrueToPostOnly() throws Exception {
        HttpURLConnection post = open("/RmmCheckProductIntegration", "POST", null);
        assertEquals(200, post.getResponseCode());
        assertTrue(post.getContentType().startsWith("text/plain"));
        assertEquals("true", new String(post.getInputStream().readAllBytes()).trim());
        // A GET on the same path is refused with 405.
        assertEquals(405, open("/RmmCheckProductIntegration", "GET", null).getResponseCode());
    }

    @Test
    public void logoutExpiresBothCookiesAndTheSession() throws Exception {
        for (String path : new String[] {"/logoutAll", "/logout"}) {
            HttpURLConnection login = open("/session", "GET", null);
            String sessionId = new String(login.getInputStream().readAllBytes());
            // Only the name=value part of the first Set-Cookie header is kept, and it is sent back
            // as the session cookie.
            String jsessionid = login.getHeaderField("Set-Cookie").split(";")[0];

            // ADSSSO and REMEMBER_ME are sent so that each logout has both cookies to expire.
            HttpURLConnection logout = open(path, "GET", jsessionid + "; ADSSSO=sso; REMEMBER_ME=me");
            String cookies = String.join("\n", logout.getHeaderFields().get("Set-Cookie"));
            // An expired cookie comes back with an empty value, path / and a max age of zero.
            assertTrue(cookies, cookies.contains("ADSSSO=; Path=/; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0"));
            assertTrue(cookies, cookies.contains("REMEMBER_ME=; Path=/; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0"));
            if (path.equals("/logoutAll")) {
                // logoutAll redirects to the site root, while logout answers 200.
                assertEquals(302, logout.getResponseCode());
                assertEquals(base + "/", logout.getHeaderField("Location"));
            } else {
                assertEquals(200, logout.getResponseCode());
            }
            // Sending the old session cookie again must produce a new session id, which shows the
            // session was invalidated.
            String nextSessionId = new String(open("/session", "GET", jsessionid).getInputStream().readAllBytes());
            assertNotEquals(sessionId, nextSessionId);
        }
    }

    private static HttpURLConnection open(String path, String method, String cookies) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod(method);
        // Without this, the 302 from logoutAll would be followed and its status and Location lost.
        connection.setInstanceFollowRedirects(false);
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        return connection;
    }
}
