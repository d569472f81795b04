/*
 * Applies database sync events in this product. It rebuilds a row's prior state from each column's
 * ORIGINAL_VALUE, either as a name-to-value object or as ANDed equality criteria on the module's
 * table. It also offers a static check of whether an event's product list includes a given product
 * tag. Column mapping and value conversion come from DBSyncModulesContainer and the inherited
 * moduleTableMap.
 */
package com.me.rmm.dbsync;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.manageengine.ads.fw.dbsync.DBSyncModulesContainer;
import com.manageengine.ads.fw.dbsync.ExecutorImpl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RmmExecutorImpl extends ExecutorImpl {

	private static Logger logger = Logger.getLogger("RMMDBSyncLogger");

	@Override
	protected JSONObject getOldRowDetails(JSONObject row) throws Exception {
		JSONObject rowDetails = new JSONObject();

		JSONArray columns = row.getJSONArray("COLUMNS");

		// Keys are the event's column NAME, so a repeated name keeps the last value; getString
		// throws if NAME or ORIGINAL_VALUE is absent.
		for (int i = 0; i < columns.length(); i++) {
			JSONObject column = columns.getJSONObject(i);
			rowDetails.put(column.getString("NAME"), column.getString("ORIGINAL_VALUE"));
		}

		return rowDetails;
	}

	@Override
	protected Criteria constructCriteriaForOldValue(JSONObject jsonRow) throws Exception {
		// Stays null when jsonRow is null or no column has sync details, so the caller then gets
		// no criteria at all.
		Criteria result = null;

		if (jsonRow != null) {
			String moduleName = jsonRow.getString("MODULE_NAME");
			String tableName = (String) moduleTableMap.get(moduleName);
			JSONArray jsonColumns = jsonRow.getJSONArray("COLUMNS");

			for (int i = 0; i < jsonColumns.length(); i++) {
				JSONObject jsonColumn = jsonColumns.getJSONObject(i);
				String columnName = jsonColumn.getString("NAME");
				String columnValue = jsonColumn.getString("ORIGINAL_VALUE");

				JSONObject columnSyncDetails = DBSyncModulesContainer.getColumnSyncDetailsForModule(moduleName,
						columnName);
				// Columns with no sync details for this module add no condition.
				if (columnSyncDetails != null) {
					String value = DBSyncModulesContainer.getColumnValueForExecutor(tableName,
							columnSyncDetails.getString("COLUMN_NAME"), columnValue, columnSyncDetails);
					// The match uses the table column named in the sync details, not the event's
					// NAME, and the value already converted for the executor.
					Criteria criteria = new Criteria(
							new Column(tableName, columnSyncDetails.getString("COLUMN_NAME")), value, QueryConstants.EQUAL);

					// Conditions are ANDed, so synced columns A and B with old values 1 and 2 give
					// A = 1 AND B = 2.
					if (result == null) {
						result = criteria;
					} else {
						result = result.and(criteria);
					}
				}
			}
		}

		return result;
	}

	/*
	 * Checks whether database changes can be applied for the particular product
	 * tag
	 */
	public static Boolean isApplicableForProduct(JSONObject rowDetails, String productTag) {
		// If the APPLICABLE_PRODUCTS details exists, use this to decide which products
		// would be applicable for this operation
		// If the APPLICABLE_PRODUCTS details are not available, check if PRODUCT_TAG is
		// provided
		String applicableProductsStr = null;

		// APPLICABLE_PRODUCTS wins whenever the key exists, even if it is empty; an empty value
		// then makes the event apply to all products without PRODUCT_TAG being read.
		if (rowDetails.has("APPLICABLE_PRODUCTS")) {
			applicableProductsStr = rowDetails.getString("APPLICABLE_PRODUCTS");
		} else if (rowDetails.has("PRODUCT_TAG")) {
			applicableProductsStr = rowDetails.getString("PRODUCT_TAG");
		}

		if (applicableProductsStr != null && !applicableProductsStr.isEmpty()) {
			logger.log(Level.INFO, "Applicable Products - [{0}]", applicableProductsStr);

			// The string is split on commas with no trimming, and each part is matched exactly:
			// for "OpManager,DC", tag "DC" gives true while "DCMDM" gives false.
			HashSet<String> applicableProducts = new HashSet<>(Arrays.asList(applicableProductsStr.split(",")));

			if (applicableProducts.contains(productTag)) {
				return true;
			} else {
				logger.log(Level.INFO, ":::: Not Applicable for {0} - Skipping Event ::::", productTag);
				return false;
			}
		} else { // Events without product details are applicable for all products
			return true;
		}
	}

}
