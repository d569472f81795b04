/*
 * Plain stand-in for the ADS framework's single sign-on service of the RMM Central server
 * (a sign-in service, not rebuilt): logging out expires the SSO cookie that the request carries.
 */
package com.manageengine.ads.fw.sso.cookie;

import com.adventnet.authentication.util.AuthUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOutAPI {

	public static final String SSO_COOKIE = "ADSSSO";
	private static final SSOutAPI INSTANCE = new SSOutAPI();

	public static SSOutAPI getInstance() {
		return INSTANCE;
	}

	public void logout(HttpServletRequest request, HttpServletResponse response) {
		AuthUtil.expireCookie(request, response, SSO_COOKIE);
	}

	/* logs out and gives the address to go to next: this server's root */
	public String logoutAll(HttpServletRequest request, HttpServletResponse response) {
		logout(request, response);
		return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/";
	}
}
