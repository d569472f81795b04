/*
 * Plain stand-in for the ADS framework's single sign-on service of the RMM Central server
 * (a sign-in service, not rebuilt): logging out expires the SSO cookie that the request carries.
 */
package com.manageengine.ads.fw.sso.cookie;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOutAPI {

	public static final String SSO_COOKIE = "ADSSSO";
	private static final SSOutAPI INSTANCE = new SSOutAPI();

	public static SSOutAPI getInstance() {
		return INSTANCE;
	}

	public void logout(HttpServletRequest request, HttpServletResponse response) {
		if (request.getCookies() == null) {
			return;
		}
		for (Cookie cookie : request.getCookies()) {
			if (cookie.getName().equals(SSO_COOKIE)) {
				Cookie expired = new Cookie(SSO_COOKIE, "");
				expired.setPath("/");
				expired.setMaxAge(0);
				response.addCookie(expired);
			}
		}
	}

	/* logs out and gives the address to go to next: this server's root */
	public String logoutAll(HttpServletRequest request, HttpServletResponse response) {
		logout(request, response);
		return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/";
	}
}
