/*
 * Contract for getting a product's auth token from credentials and request params.
 */
package com.me.rmm.ads.util;

import java.util.Properties;

public interface RMMAuthUtil {

    String getAuthToken(Long productCode, Properties credentialInfo, Properties params);
}
