/*
 * Stand-in for the persistence framework of the RMM Central server: the rows that one get() gave,
 * and the rows added or updated since, which Persistence.add/update then store.
 */
package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataObject {

	final List<Row> rows = new ArrayList<>();
	final List<Row> addedRows = new ArrayList<>();
	final List<Row> updatedRows = new ArrayList<>();

	public boolean isEmpty() {
		return rows.isEmpty();
	}

	public Iterator getRows(String tableName) throws DataAccessException {
		List<Row> tableRows = new ArrayList<>();
		for (Row row : rows) {
			if (row.getTableName().equals(tableName)) {
				tableRows.add(row);
			}
		}
		return tableRows.iterator();
	}

	public Row getFirstRow(String tableName) throws DataAccessException {
		Iterator tableRows = getRows(tableName);
		return tableRows.hasNext() ? (Row) tableRows.next() : null;
	}

	public void addRow(Row row) throws DataAccessException {
		rows.add(row);
		addedRows.add(row);
	}

	public void updateRow(Row row) throws DataAccessException {
		if (!rows.contains(row)) {
			throw new DataAccessException("Row is not in this DataObject: " + row.getTableName());
		}
		updatedRows.add(row);
	}
}
