/*
 * Stand-in for the ADS framework of the RMM Central server: the base of the module's RestAPIUtil.
 */
package com.manageengine.ads.fw.api;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.Row;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RestAPIUtil {

	/* the whole text of the stream; null for a null stream */
	public static String getString(InputStream inputStream) throws IOException {
		if (inputStream == null) {
			return null;
		}
		try (InputStream in = inputStream) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/* the API_ID of a product's API in ADSProductAPIs, null where there is none */
	public static Long getAPIId(Long productId, String apiName) throws DataAccessException {
		Criteria criteria = new Criteria(Column.getColumn("ADSProductAPIs", "PRODUCT_ID"), productId, QueryConstants.EQUAL)
				.and(new Criteria(Column.getColumn("ADSProductAPIs", "API_NAME"), apiName, QueryConstants.EQUAL));
		Row row = AdsCommonUtilExtn.getPersistence().get("ADSProductAPIs", criteria).getFirstRow("ADSProductAPIs");
		return row == null ? null : (Long) row.get("API_ID");
	}
}
