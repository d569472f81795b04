/*
 * Plain stand-in for the ADS framework's DB sync between the bundled products (RMM Central server):
 * the synced modules that the host registers, each with its table and its synced columns, given as
 * {"NAME": name in events, "COLUMN_NAME": column in the table}.
 */
package com.manageengine.ads.fw.dbsync;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBSyncModulesContainer {

	static final Map<String, String> MODULE_TABLES = new HashMap<>();
	private static final Map<String, JSONArray> MODULE_COLUMNS = new HashMap<>();

	public static synchronized void registerModule(String moduleName, String tableName, JSONArray columns) {
		MODULE_TABLES.put(moduleName, tableName);
		MODULE_COLUMNS.put(moduleName, columns);
	}

	public static synchronized JSONObject getColumnSyncDetails(String tableName, String columnName) {
		for (Map.Entry<String, String> module : MODULE_TABLES.entrySet()) {
			JSONObject details = module.getValue().equals(tableName) ? find(module.getKey(), "COLUMN_NAME", columnName) : null;
			if (details != null) {
				return details;
			}
		}
		return null;
	}

	public static synchronized JSONObject getColumnSyncDetailsForModule(String moduleName, String name) {
		return find(moduleName, "NAME", name);
	}

	/* the value to match in this product's table: the same value here */
	public static String getColumnValueForExecutor(String tableName, String columnName, String value, JSONObject columnSyncDetails) {
		return value;
	}

	private static JSONObject find(String moduleName, String key, String value) {
		JSONArray columns = MODULE_COLUMNS.getOrDefault(moduleName, new JSONArray());
		for (int i = 0; i < columns.length(); i++) {
			if (columns.getJSONObject(i).getString(key).equals(value)) {
				return columns.getJSONObject(i);
			}
		}
		return null;
	}
}
