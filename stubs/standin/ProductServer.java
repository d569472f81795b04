/*
 * Plain stand-in for the Desktop Central and OpManager servers that RMM Central bundles (not rebuilt):
 * one small HTTP server on this machine that answers the two product APIs the module calls, from the
 * request's own values, in a GET query or a POST form body:
 *   GET_AUTH_TOKEN at /api/authtoken: username, domainname give a token made from them,
 *                  or {"error": ...} where username is empty;
 *   GET_PROBE_NAME at /api/probename: customerName, displayName give {"probeName": ...}.
 * Start: ProductServer [port] (0 or none: a free one).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class ProductServer {

	private static Logger logger = Logger.getLogger("RMMLogger");

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/authtoken", exchange -> {
			Map<String, String> params = params(exchange);
			String userName = params.getOrDefault("username", "");
			if (userName.isEmpty()) {
				respond(exchange, new JSONObject().put("error", "username is empty").toString());
				return;
			}
			String token = UUID.nameUUIDFromBytes((params.get("domainname") + "\\" + userName).getBytes(StandardCharsets.UTF_8)).toString();
			logger.log(Level.INFO, "Auth token for {0}\\{1}: {2}", new Object[]{params.get("domainname"), userName, token});
			respond(exchange, token);
		});
		server.createContext("/api/probename", exchange -> {
			Map<String, String> params = params(exchange);
			respond(exchange, new JSONObject().put("probeName", params.get("customerName") + "_" + params.get("displayName")).toString());
		});
		server.start();
		return server;
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new HashMap<>();
		for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) {
				params.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
			}
		}
		return params;
	}

	private static void respond(HttpExchange exchange, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Desktop Central / OpManager stand-in listening on port " + server.getAddress().getPort());
	}
}
