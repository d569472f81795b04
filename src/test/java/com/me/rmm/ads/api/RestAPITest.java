/*
 * Runs a loopback JDK HTTP server that replies with a JSON record of the method, raw query, body
 * and X-Api-Key header it received. It registers that server as product 30, with a GET API 31 and
 * a POST API 32. Through it the tests check how RestAPI and RestAPIUtil place params, headers,
 * multipart files and path params, how they parse replies and how they collect cookies.
 */
package com.me.rmm.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.me.rmm.TestData;
import com.me.rmm.util.RMMFwUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RestAPITest {

    private static HttpServer echo;
    private static String base;

    /* a server of the test's own that answers with what it got; /error answers 500 */
    @BeforeClass
    public static void startEcho() throws Exception {
        // Port 0 picks a free port, which base and the product row both read back after start.
        echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        echo.createContext("/", exchange -> {
            JSONObject got = new JSONObject().put("method", exchange.getRequestMethod())
                    .put("query", exchange.getRequestURI().getRawQuery())
                    .put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .put("apiKey", exchange.getRequestHeaders().getFirst("X-Api-Key"));
            byte[] bytes = got.toString().getBytes(StandardCharsets.UTF_8);
            // Only the path /error answers 500, which lets a test check that an error reply's body
            // is still returned.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/error") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        echo.start();
        base = "http://localhost:" + echo.getAddress().getPort();
        TestData.addProduct(30L, "Echo", "localhost", echo.getAddress().getPort(), 1, true);
        TestData.addRow("ADSProductAPIs", "API_ID", 31L, "PRODUCT_ID", 30L, "API_NAME", "ECHO_GET", "API_URL", "/echo", "HTTP_METHOD", "GET");
        TestData.addRow("ADSProductAPIs", "API_ID", 32L, "PRODUCT_ID", 30L, "API_NAME", "ECHO_POST", "API_URL", "/echo", "HTTP_METHOD", "POST");
        // Only API 31 gets a header, so the POST call must arrive without X-Api-Key.
        TestData.addRow("ADSProductAPIsVsHeaders", "API_ID", 31L, "HEADER_NAME", "X-Api-Key", "HEADER_VALUE", "secret");
    }

    @AfterClass
    public static void stopEcho() {
        echo.stop(0);
    }

    @Test
    public void executeSendsParamsInQueryOrBodyWithTheApiHeaders() throws Exception {
        Properties params = new Properties();
        params.put("displayName", "Remote Office");
        RestAPI restAPI = new RestAPI();

        // The lookup by product id and API name resolves to API 31.
        restAPI.execute(30L, "ECHO_GET", params);
        JSONObject got = (JSONObject) restAPI.getResponseObject();
        assertEquals("GET", got.getString("method"));
        // GET params go into the query string, URL-encoded and with a leading ampersand:
        // displayName "Remote Office" becomes &displayName=Remote+Office.
        assertEquals("&displayName=Remote+Office", got.getString("query"));
        assertEquals("secret", got.getString("apiKey"));

        // This call passes the API id directly, and POST puts the same encoded params in the body
        // instead.
        restAPI.execute(32L, params);
        got = (JSONObject) restAPI.getResponseObject();
        assertEquals("POST", got.getString("method"));
        assertEquals("&displayName=Remote+Office", got.getString("body"));
        // isNull holds because the echo got no query and no header.
        assertTrue(got.isNull("query") && got.isNull("apiKey"));
    }

    @Test
    public void noOpManagerRegisteredGivesNoProbeName() {
        assertNull(RMMFwUtil.getProbeUniqueName("Remote Office", "Acme"));
    }

    @Test
    public void connectionResultForJsonBodyFilesAndErrorStatus() throws Exception {
        // A URL that already has the query a=1 gets the extra params b=2 appended after &, while
        // the JSON string goes in the body.
        JSONObject got = new JSONObject(RestAPIUtil.getConnectionResult(base + "/echo?a=1", "{\"id\":5}", "b=2", null, "POST"));
        assertEquals("a=1&b=2", got.getString("query"));
        assertEquals("{\"id\":5}", got.getString("body"));

        File first = Files.write(Files.createTempFile("first", ".txt"), "one".getBytes()).toFile();
        File second = Files.write(Files.createTempFile("second", ".txt"), "two".getBytes()).toFile();
        Properties headers = new Properties();
        // The boundary in Content-Type matches the boundary argument XyZ passed below.
        headers.put("Content-Type", "multipart/form-data; boundary=XyZ");
        Map<String, List<File>> files = Collections.singletonMap("upload", Arrays.asList(first, second));
        String body = new JSONObject(RestAPIUtil.getConnectionResult(base + "/echo", "", headers, "POST", files, "XyZ")).getString("body");
        assertTrue(body, body.contains("filename=\"" + first.getName() + "\"") && body.contains("filename=\"" + second.getName() + "\""));
        // Each part's content follows a blank line and ends with CRLF and the boundary; the last
        // ends with the closing --XyZ--.
        assertTrue(body, body.contains("\r\n\r\none\r\n--XyZ") && body.endsWith("\r\n\r\ntwo\r\n--XyZ--"));

        // A 500 reply still returns its body rather than throwing.
        assertEquals("POST", new JSONObject(RestAPIUtil.getConnectionResult(base + "/error", "x=1", null, "POST")).getString("method"));
    }

    @Test
    public void responseObjectsPathParamsAndCookies() {
        // JSON array or object text is parsed into that type, plain text comes back unchanged, and
        // null stays null.
        assertTrue(RestAPIUtil.getResponseObject("[1]") instanceof JSONArray);
        assertTrue(RestAPIUtil.getResponseObject("{\"a\":1}") instanceof JSONObject);
        assertEquals("token", RestAPIUtil.getResponseObject("token"));
        assertNull(RestAPIUtil.getResponseObject(null));

        Properties pathParams = new Properties();
        pathParams.put("customerId", "7");
        // Every {name} placeholder is replaced, including repeats of the same name.
        assertEquals("/api/customers/7/probes/7", RestAPIUtil.addPathParams("/api/customers/{customerId}/probes/{customerId}", pathParams));

        Cookie[] cookies = {new Cookie("JSESSIONID", "s1"), new Cookie("ADSSSO", "t1")};
        // Only the named cookies are kept, each written as name=value followed by a semicolon and
        // a space.
        assertEquals("ADSSSO=t1; ", RestAPIUtil.getCookies(request(cookies), Arrays.asList("ADSSSO")));
        assertEquals("JSESSIONID=s1; ADSSSO=t1; ", RestAPIUtil.getCookies(request(cookies)));
        // A request with no cookies gives an empty string, not null.
        assertEquals("", RestAPIUtil.getCookies(request(null)));
    }

    private static HttpServletRequest request(Cookie[] cookies) {
        // A dynamic proxy answers getCookies with the given array and every other method with
        // null, which is all RestAPIUtil.getCookies calls here.
        return (HttpServletRequest) Proxy.newProxyInstance(RestAPITest.class.getClassLoader(), new Class<?>[] {HttpServletRequest.class},
                (proxy, method, args) -> method.getName().equals("getCookies") ? cookies : null);
    }
}
