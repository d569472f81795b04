/*
 * Stand-in for the ADS framework of the RMM Central server: the HTTP methods of product APIs.
 */
package com.manageengine.ads.fw.common.api;

public class RestAPI {

	public enum HTTPMethod {
		GET, POST
	}
}
