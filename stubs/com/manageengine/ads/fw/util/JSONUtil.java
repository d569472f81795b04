/*
 * Stand-in for the ADS framework of the RMM Central server: a table's rows as JSON.
 */
package com.manageengine.ads.fw.util;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtil {

	public static JSONArray getTableDataAsJSON(DataObject dataObject, String tableName) throws DataAccessException {
		JSONArray tableData = new JSONArray();
		Iterator rows = dataObject.getRows(tableName);
		while (rows.hasNext()) {
			Row row = (Row) rows.next();
			JSONObject rowData = new JSONObject();
			for (Object columnName : row.getColumns()) {
				rowData.put((String) columnName, row.get((String) columnName));
			}
			tableData.put(rowData);
		}
		return tableData;
	}
}
