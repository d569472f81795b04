/*
 * Plain stand-in for the ADS framework's DB sync between the bundled products (RMM Central server):
 * applies an incoming event to the local rows that its old values find.
 */
package com.manageengine.ads.fw.dbsync;

import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ExecutorImpl {

	private static Logger logger = Logger.getLogger("RMMDBSyncLogger");
	protected Map<String, String> moduleTableMap = DBSyncModulesContainer.MODULE_TABLES;

	public void execute(JSONObject event) throws Exception {
		logger.log(Level.INFO, "Old row details: {0}", getOldRowDetails(event));
		String moduleName = event.getString("MODULE_NAME");
		String tableName = moduleTableMap.get(moduleName);
		Persistence persistence = AdsCommonUtilExtn.getPersistence();
		DataObject dataObject = persistence.get(tableName, constructCriteriaForOldValue(event));
		JSONArray columns = event.getJSONArray("COLUMNS");
		Iterator rows = dataObject.getRows(tableName);
		while (rows.hasNext()) {
			Row row = (Row) rows.next();
			for (int i = 0; i < columns.length(); i++) {
				JSONObject details = DBSyncModulesContainer.getColumnSyncDetailsForModule(moduleName, columns.getJSONObject(i).getString("NAME"));
				if (details != null) {
					row.set(details.getString("COLUMN_NAME"), columns.getJSONObject(i).get("VALUE"));
				}
			}
			dataObject.updateRow(row);
		}
		persistence.update(dataObject);
	}

	protected abstract JSONObject getOldRowDetails(JSONObject row) throws Exception;

	protected abstract Criteria constructCriteriaForOldValue(JSONObject jsonRow) throws Exception;
}
