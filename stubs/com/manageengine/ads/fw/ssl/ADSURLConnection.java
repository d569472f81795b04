/*
 * Stand-in for the ADS framework of the RMM Central server: opens a product's URL, output enabled.
 */
package com.manageengine.ads.fw.ssl;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class ADSURLConnection {

	public static URLConnection openADSURLConnection(String url) throws IOException {
		URLConnection connection = new URL(url).openConnection();
		connection.setDoOutput(true);
		return connection;
	}
}
