/*
 * Plain stand-in for the RMM Central server's authentication (a sign-in service, not rebuilt):
 * its remember-me service expires the remember-me cookie that the request carries.
 */
package com.adventnet.authentication.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AuthUtil {

	public static final String REMEMBER_ME_COOKIE = "REMEMBER_ME";

	public static RememberMeService getRememberMeService() {
		return new RememberMeService();
	}

	/* expires the cookie of that name where the request carries it */
	public static void expireCookie(HttpServletRequest request, HttpServletResponse response, String cookieName) {
		if (request.getCookies() == null) {
			return;
		}
		for (Cookie cookie : request.getCookies()) {
			if (cookie.getName().equals(cookieName)) {
				Cookie expired = new Cookie(cookieName, "");
				expired.setPath("/");
				expired.setMaxAge(0);
				response.addCookie(expired);
			}
		}
	}

	public static class RememberMeService {

		public void removeRememberMeInfo(HttpServletRequest request, HttpServletResponse response) {
			expireCookie(request, response, REMEMBER_ME_COOKIE);
		}
	}
}
