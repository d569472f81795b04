/*
 * Turns an API response object into a status word. The instance method only checks for null,
 * giving "Success" or "Failed". The static overload sends the response of the product whose id
 * matches the OPM product tag to OpmApiErrorHandling instead.
 */
package com.me.rmm.ads;

import com.me.rmm.ads.util.AdsCommonUtilExtn;
import com.me.rmm.license.utils.RMMLicenseConstants;
import com.me.rmm.util.opm.OpmApiErrorHandling;

import org.json.JSONException;

public class RmmApiErrorHandling {

    public String apiResponseCheck(Object responseObject) throws JSONException {
        return responseObject != null ? "Success" : "Failed";
    }

    public static String apiResponseCheck(Long productId, Object responseObject) throws Exception {
        if (productId != null && productId.equals(AdsCommonUtilExtn.getProductIdByTagName(RMMLicenseConstants.OPM_PRODUCT_TAG))) {
            return new OpmApiErrorHandling().apiResponseCheck(responseObject);
        }
        return new RmmApiErrorHandling().apiResponseCheck(responseObject);
    }
}
