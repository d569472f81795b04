/*
 * Looks up a user name and domain name for a token request, sends them through RestAPI under the
 * GET_AUTH_TOKEN API id for the given product code, and returns the response text as the token.
 * Credentials are read first from credentialInfo, then from params, and last from the EVENT_USER
 * pair in params. However the call ends, the EVENT_USER keys are removed from the caller's params.
 */
package com.me.rmm.util.dc;

import com.me.rmm.ads.api.RestAPI;
import com.me.rmm.ads.api.RestAPIUtil;
import com.me.rmm.ads.util.RMMAuthUtil;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AuthUtil implements RMMAuthUtil {
    private static Logger logger = Logger.getLogger("RMMLogger");

    /**
     * Returns null when no full user and domain pair is found, when the response is null or empty,
     * or when any exception is thrown. Exceptions are logged and not passed on.
     */
    @Override
    public String getAuthToken(Long productCode, Properties credentialInfo, Properties params) {

        try {
            Object username = credentialInfo.get("userName");
            Object domainname = credentialInfo.get("domainName");
            if (username == null) {
                username = params.get("userName");
            }
            if (domainname == null) {
                domainname = params.get("domainName");
            }
            // The event user pair replaces both values together, even one already found, so name
            // and domain come from one source. If EVENT_USER is present but EVENT_USER_DOMAIN is
            // not, the domain becomes null and no request is made.
            if ((username == null || domainname == null) && params.containsKey("EVENT_USER")) {
                username = params.get("EVENT_USER");
                domainname = params.get("EVENT_USER_DOMAIN");
            }

            logger.log(Level.FINE, "Getting DC authentication token for a user" + username + " & domain - " + domainname);

            if (username != null && domainname != null) {
                RestAPI restAPI = new RestAPI();
                Properties properties = new Properties();

                // parameter keys are sent in lower case
                properties.put("userName".toLowerCase(),username);
                properties.put("domainName".toLowerCase(),domainname);
                // Only the two lower-cased keys are sent, and productCode picks which API id is
                // executed.
                restAPI.execute(RestAPIUtil.getAPIId(productCode, "GET_AUTH_TOKEN"), properties);
                Object responseJSON = restAPI.getResponseObject();
                if(responseJSON != null && !responseJSON.toString().isEmpty()) {
                    return responseJSON.toString();
                }
            } else {
                logger.log(Level.WARNING, "Username or domainname is null when getting DC authentication token");
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Error in getting DC auth token", e);
        } finally {
            // This runs on success, on failure and on exception, so the event user given for this
            // call is not left in params for later calls that reuse the object.
            if (params.containsKey("EVENT_USER")) {
                params.remove("EVENT_USER");
            }
            if (params.containsKey("EVENT_USER_DOMAIN")) {
                params.remove("EVENT_USER_DOMAIN");
            }
        }

        return null;
    }
}
