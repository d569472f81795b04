/*
 * Calls a product's REST API as described by database rows. execute finds the ADSProductAPIs row
 * by id, or by product id and API name through RestAPIUtil.getAPIId, and joins it with its
 * ADSProducts row to build the URL. It sends URL-encoded params with the API's headers and HTTP
 * method, then keeps the parsed reply for getResponseObject.
 */
package com.me.rmm.ads.api;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.me.rmm.ads.util.AdsCommonUtilExtn;
import com.me.rmm.util.RMMFwUtil;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RestAPI {

	private static Logger logger = Logger.getLogger("RMMLogger");
	/**
	 * Each execute call overwrites this, so one instance holds only the latest reply.
	 */
	private Object responseObject;

	public void execute(Long productId, String apiName, Properties params) throws Exception {
		execute(RestAPIUtil.getAPIId(productId, apiName), params);
	}

	public void execute(Long apiId, Properties params) throws Exception {
		Persistence persistence = AdsCommonUtilExtn.getPersistence();
		Row api = persistence.get("ADSProductAPIs", new Criteria(Column.getColumn("ADSProductAPIs", "API_ID"), apiId, QueryConstants.EQUAL)).getFirstRow("ADSProductAPIs");
		Row product = persistence.get("ADSProducts", new Criteria(Column.getColumn("ADSProducts", "PRODUCT_ID"), api.get("PRODUCT_ID"), QueryConstants.EQUAL)).getFirstRow("ADSProducts");
		String url = product.get("PROTOCOL") + "://" + product.get("SERVER_NAME") + ":" + product.get("PORT") + api.get("API_URL");
		logger.log(Level.FINE, "Calling API {0} at {1}", new Object[]{api.get("API_NAME"), url});
		String result = RestAPIUtil.getConnectionResult(url, RestAPIUtil.paramsToStr(RMMFwUtil.encodeProperties(params)),
				RestAPIUtil.getAPIHeaders(apiId), (String) api.get("HTTP_METHOD"));
		responseObject = RestAPIUtil.getResponseObject(result);
	}

	public Object getResponseObject() {
		return responseObject;
	}
}
