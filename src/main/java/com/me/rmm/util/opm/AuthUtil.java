/*
 * Gets an auth token for a product code. It reads the user name and domain name from
 * credentialInfo, then params, then the EVENT_USER pair in params. It sends them to the
 * GET_AUTH_TOKEN API through RestAPI and checks the response with RmmApiErrorHandling before
 * returning its text. Any failure path returns null, and the EVENT_USER keys are always removed
 * from the caller's params.
 */
package com.me.rmm.util.opm;

import com.me.rmm.ads.RmmApiErrorHandling;
import com.me.rmm.ads.api.RestAPI;
import com.me.rmm.ads.api.RestAPIUtil;
import com.me.rmm.ads.util.RMMAuthUtil;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AuthUtil implements RMMAuthUtil {
    private static Logger logger = Logger.getLogger("RMMLogger");

    /**
     * Exceptions, including any thrown by the request or the response check, are logged at SEVERE
     * and end in a null return.
     */
    @Override
    public String getAuthToken(Long productCode, Properties credentialInfo, Properties params) {

        try {
            Object userName = credentialInfo.get("userName");
            Object domainName = credentialInfo.get("domainName");
            if(userName == null) {
                userName = params.get("userName");
            }
            if(domainName == null) {
                domainName = params.get("domainName");
            }
            // Both values come from the event pair whenever either is still missing, so a name
            // from credentialInfo is dropped in favour of EVENT_USER.
            if((userName == null || domainName == null) && params.containsKey("EVENT_USER")) {
                userName = params.get("EVENT_USER");
                domainName = params.get("EVENT_USER_DOMAIN");
            }

            logger.log(Level.FINE, "Getting OPM authentication token for a user" + userName + " & domain - " + domainName);

            if(userName  != null && domainName != null) {
                RestAPI restAPI = new RestAPI();
                Properties properties = new Properties();
                properties.put("userName".toLowerCase(),userName);
                properties.put("domainName".toLowerCase(),domainName);
                restAPI.execute(RestAPIUtil.getAPIId(productCode,"GET_AUTH_TOKEN"), properties);
                Object responseJSON = restAPI.getResponseObject();
                String opmResponseCheck = RmmApiErrorHandling.apiResponseCheck(productCode, responseJSON);
                // The token is returned only when the status equals "Success" (case ignored) and
                // the response text is not empty. Any other status, such as "Failed", falls
                // through to null.
                if (opmResponseCheck.equalsIgnoreCase("Success")) {
                    if (responseJSON != null && !responseJSON.toString().isEmpty()) {
                        return responseJSON.toString();
                    }
                }
            } else {
                logger.log(Level.WARNING, "Username or domainName is null when getting OPM authentication token");
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Error in getting OPM auth token", e);
        } finally {
            // The cleanup runs whatever the outcome, so the event user cannot carry over to a
            // later call that reuses the same params.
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
