/*
 * Sorts an API response into "Failed", "Success" or the message text from its result object.
 */
package com.me.rmm.util.opm;

import com.me.rmm.ads.RmmApiErrorHandling;

import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OpmApiErrorHandling extends RmmApiErrorHandling {
    private static Logger logger = Logger.getLogger("RMMLogger");

    @Override
    public String apiResponseCheck(Object responseObject) throws JSONException {
        String apiResponse = "Success";
        // For example, null, "null" or "" gives Failed. A non-JSON value gives Success.
        // {"result":{"message":"sync fail"}} gives Failed because the text ends in "fail".
        // {"result":{}} gives Failed through the "fail" default. {"result":{"message":"done"}}
        // returns "done".
        if(responseObject != null && !responseObject.equals("null") && !responseObject.equals("")){
            if(responseObject instanceof JSONObject) {
                JSONObject responseJSON = (JSONObject) responseObject;
                if (responseJSON.has("error")) {
                    apiResponse = "Failed";
                } else if (responseJSON.has("result")) {
                    apiResponse = responseJSON.getJSONObject("result").has("message") ? responseJSON.getJSONObject("result").getString("message") : "fail";
                    if (apiResponse.endsWith("fail")) {
                        apiResponse = "Failed";
                    }
                }
            }
        }
        else{
            apiResponse = "Failed";
        }
        return apiResponse;
    }

}
