/*
 * Publishes a sync event for a whole row. It starts an event row for the module and operation,
 * then adds one column entry for each row column that has sync details for the table.
 */
package com.me.rmm.dbsync;

import com.adventnet.persistence.Row;
import com.manageengine.ads.fw.dbsync.DBSyncModulesContainer;
import com.manageengine.ads.fw.dbsync.PublisherImpl;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class RmmPublisherImpl extends PublisherImpl {

	private static Logger logger = Logger.getLogger("RMMDBSyncLogger");

	/*
	 * Used to create DBSync event for all synced columns of the row
	 */
	@Override
	protected void createEventColumnForAllData(String moduleName, String tableName, int operation, Row row) {
		List<Object> columnList = row.getColumns();

		try {
			// Started before any column is added.
			createRow(moduleName, operation);

			for (Object columnName : columnList) {
				JSONObject columnSyncDetails = DBSyncModulesContainer.getColumnSyncDetails(tableName,
						columnName.toString());

				if (columnSyncDetails != null) {
					JSONObject column = constructColumn(row, columnSyncDetails);

					// A JSON null NAME or VALUE becomes the text "null", and column.get throws if
					// either key is missing, which lands in the catch below; optString yields an
					// empty string when ORIGINAL_VALUE is absent.
					addColumn(String.valueOf(column.get("NAME")),
							String.valueOf(column.get("VALUE")),
							column.optString("ORIGINAL_VALUE"));
				}
			}
		} catch (Exception ex) {
			// The exception is swallowed and its stack trace is not logged, so the caller carries
			// on without knowing the event failed.
			logger.log(Level.SEVERE, "Error in creating event for all columns. Table - " + tableName);
		}
	}

}
