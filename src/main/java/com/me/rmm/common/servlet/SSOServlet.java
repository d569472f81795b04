/*
 * Ends a user's single-sign-on session through one lazily created shared instance. Both logout
 * methods first ask SSOutAPI to log the user out, then invalidate the servlet session, then remove
 * remember-me data through AuthUtil, in that order. Any exception is logged and turned into a null
 * return, so callers must treat null as failure.
 */
package com.me.rmm.common.servlet;

import com.adventnet.authentication.util.AuthUtil;
import com.manageengine.ads.fw.sso.cookie.SSOutAPI;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOServlet {
    private static Logger logger = Logger.getLogger("RMMLogger");
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile SSOServlet instance = null;

    public static SSOServlet getInstance() {
        if (instance == null) {
            synchronized (SSOServlet.class) {
                // Checked again under the lock because two threads can both pass the first check.
                if (instance == null) {
                    instance = new SSOServlet();
                }
            }
        }
        return instance;
    }

    public String logoutAll(HttpServletRequest request, HttpServletResponse response) {
        try {
            logger.log(Level.FINE, "Logging out all integrated products");
            SSOutAPI ssoutAPI = SSOutAPI.getInstance();
            String ssourl = ssoutAPI.logoutAll(request, response);
            // If SSOutAPI throws, this line and the remember-me removal are skipped, so the
            // session stays valid.
            request.getSession().invalidate();
            AuthUtil.getRememberMeService().removeRememberMeInfo(request, response);
            return ssourl;

        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Error in calling SSOutAPI.logoutAll", ex);
            return null;
        }

    }

    public String logout(HttpServletRequest request, HttpServletResponse response) {
        try {
            logger.log(Level.FINE, "Logging out all integrated products");
            SSOutAPI ssoutAPI = SSOutAPI.getInstance();
            ssoutAPI.logout(request, response);
            request.getSession().invalidate();
            AuthUtil.getRememberMeService().removeRememberMeInfo(request, response);
            // Unlike logoutAll, no redirect URL comes back; an empty string marks success and null
            // marks failure.
            return "";

        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Error in calling SSOutAPI.logout", ex);
            return null;
        }
    }

}
