/*
 * Starts a ProductServer on a free port and registers product 1 with a GET token API, and product
 * 2 with POST token and probe-name APIs, on that server. It then checks both AuthUtil
 * implementations, the OPM response rules and the probe name lookup against it. Expected tokens
 * are fetched straight from the server's /api/authtoken, so the tests do not depend on how tokens
 * are made.
 */
package com.me.rmm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.me.rmm.TestData;
import com.me.rmm.ads.api.RestAPIUtil;
import com.me.rmm.util.opm.OpmApiErrorHandling;
import com.sun.net.httpserver.HttpServer;

import java.util.Properties;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.ProductServer;

/* The module's calls to Desktop Central (product 1) and OpManager (product 2), served by the product stand-in. */
public class AuthUtilTest {

    private static HttpServer products;

    @BeforeClass
    public static void registerProducts() throws Exception {
        products = ProductServer.start(0);
        int port = products.getAddress().getPort();
        TestData.addProduct(1L, "DC", "localhost", port, 1, false);
        TestData.addProduct(2L, "OpManager", "localhost", port, 2, false);
        TestData.addRow("ADSProductAPIs", "API_ID", 11L, "PRODUCT_ID", 1L, "API_NAME", "GET_AUTH_TOKEN", "API_URL", "/api/authtoken", "HTTP_METHOD", "GET");
        TestData.addRow("ADSProductAPIs", "API_ID", 21L, "PRODUCT_ID", 2L, "API_NAME", "GET_AUTH_TOKEN", "API_URL", "/api/authtoken", "HTTP_METHOD", "POST");
        TestData.addRow("ADSProductAPIs", "API_ID", 22L, "PRODUCT_ID", 2L, "API_NAME", "GET_PROBE_NAME", "API_URL", "/api/probename", "HTTP_METHOD", "POST");
    }

    @AfterClass
    public static void stopProducts() {
        products.stop(0);
    }

    /**
     * Queries /api/authtoken directly with username and domainname params to get the token the
     * server gives for that pair.
     */
    private static String standInToken(String userName, String domainName) throws Exception {
        String url = "http://localhost:" + products.getAddress().getPort() + "/api/authtoken";
        return RestAPIUtil.getConnectionResult(url, "username=" + userName + "&domainname=" + domainName, null, "GET");
    }

    /**
     * Arguments alternate keys and values; an odd count throws on the last key.
     */
    private static Properties props(String... keysAndValues) {
        Properties props = new Properties();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            props.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return props;
    }

    @Test
    public void dcTokenForTheCredentialsOrTheEventUser() throws Exception {
        com.me.rmm.util.dc.AuthUtil dc = new com.me.rmm.util.dc.AuthUtil();
        // The credentials userName and domainName are used when present.
        assertEquals(standInToken("admin", "corp"), dc.getAuthToken(1L, props("userName", "admin", "domainName", "corp"), new Properties()));

        Properties params = props("EVENT_USER", "bob", "EVENT_USER_DOMAIN", "corp");
        // Without credentials, EVENT_USER and EVENT_USER_DOMAIN from params are used instead, and
        // they are then removed from params, as the next assert checks.
        assertEquals(standInToken("bob", "corp"), dc.getAuthToken(1L, new Properties(), params));
        assertFalse(params.containsKey("EVENT_USER") || params.containsKey("EVENT_USER_DOMAIN"));

        // No credentials and no event user give null.
        assertNull(dc.getAuthToken(1L, new Properties(), new Properties()));
    }

    @Test
    public void opmTokenOnlyWhenTheProductAnswersWithoutError() throws Exception {
        com.me.rmm.util.opm.AuthUtil opm = new com.me.rmm.util.opm.AuthUtil();
        assertEquals(standInToken("admin", "corp"), opm.getAuthToken(2L, props("userName", "admin", "domainName", "corp"), new Properties()));
        // An empty userName makes the product answer with an error, so no token is returned.
        assertNull(opm.getAuthToken(2L, props("userName", "", "domainName", "corp"), new Properties()));
    }

    @Test
    public void opmResponseCheckRules() throws Exception {
        OpmApiErrorHandling check = new OpmApiErrorHandling();
        // A reply with an error key fails, as does the result message "Probe add fail". The
        // message "Probe added" is returned as it is, a non-JSON reply succeeds and null fails.
        assertEquals("Failed", check.apiResponseCheck(new JSONObject().put("error", "denied")));
        assertEquals("Failed", check.apiResponseCheck(new JSONObject("{\"result\": {\"message\": \"Probe add fail\"}}")));
        assertEquals("Probe added", check.apiResponseCheck(new JSONObject("{\"result\": {\"message\": \"Probe added\"}}")));
        assertEquals("Success", check.apiResponseCheck("token"));
        assertEquals("Failed", check.apiResponseCheck(null));
    }

    @Test
    public void probeNameFromOpManager() {
        // The probe name from product 2 joins the customer and office names as customer_office.
        assertEquals("Acme_Remote Office", RMMFwUtil.getProbeUniqueName("Remote Office", "Acme"));
    }
}
