/*
 * Plain stand-in for the ADS framework's DB sync between the bundled products (RMM Central server):
 * makes the event of a changed row and queues it for DBSynchronizer.
 */
package com.manageengine.ads.fw.dbsync;

import com.adventnet.persistence.Row;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PublisherImpl {

	private JSONObject event;

	public JSONObject publish(String moduleName, String tableName, int operation, Row row) {
		createEventColumnForAllData(moduleName, tableName, operation, row);
		DBSynchronizer.queue(event);
		return event;
	}

	protected abstract void createEventColumnForAllData(String moduleName, String tableName, int operation, Row row);

	protected void createRow(String moduleName, int operation) {
		event = new JSONObject().put("MODULE_NAME", moduleName).put("OPERATION", operation).put("COLUMNS", new JSONArray());
	}

	protected JSONObject constructColumn(Row row, JSONObject columnSyncDetails) {
		return new JSONObject().put("NAME", columnSyncDetails.getString("NAME"))
				.put("VALUE", row.get(columnSyncDetails.getString("COLUMN_NAME")));
	}

	protected void addColumn(String name, String value, String originalValue) {
		event.getJSONArray("COLUMNS").put(new JSONObject().put("NAME", name).put("VALUE", value).put("ORIGINAL_VALUE", originalValue));
	}
}
