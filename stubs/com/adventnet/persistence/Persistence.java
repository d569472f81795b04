/*
 * Stand-in for the persistence framework of the RMM Central server: an in-memory store of rows.
 * get() hands out copies, so only what is passed to add() or update() is stored.
 */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Persistence {

	private final Map<String, List<Row>> tables = new HashMap<>();
	private long lastRowId;

	public synchronized DataObject get(String tableName, Criteria criteria) throws DataAccessException {
		DataObject dataObject = new DataObject();
		for (Row row : tables.getOrDefault(tableName, new ArrayList<>())) {
			if (criteria == null || criteria.matches(row)) {
				dataObject.rows.add(row.copy());
			}
		}
		return dataObject;
	}

	public DataObject get(SelectQuery query) throws DataAccessException {
		DataObject dataObject = get(query.getTableName(), query.getCriteria());
		Comparator<Row> order = (first, second) -> 0;
		for (SortColumn sortColumn : query.getSortColumns()) {
			Comparator<Row> byColumn = (first, second) -> compare(first.get(sortColumn.getColumnName()), second.get(sortColumn.getColumnName()));
			order = order.thenComparing(sortColumn.isAscending() ? byColumn : byColumn.reversed());
		}
		dataObject.rows.sort(order);
		return dataObject;
	}

	public synchronized DataObject add(DataObject dataObject) throws DataAccessException {
		for (Row row : dataObject.addedRows) {
			row.id = ++lastRowId;
			tables.computeIfAbsent(row.getTableName(), name -> new ArrayList<>()).add(row.copy());
		}
		dataObject.addedRows.clear();
		return dataObject;
	}

	public synchronized DataObject update(DataObject dataObject) throws DataAccessException {
		for (Row row : dataObject.updatedRows) {
			List<Row> tableRows = tables.getOrDefault(row.getTableName(), new ArrayList<>());
			tableRows.replaceAll(stored -> stored.id == row.id ? row.copy() : stored);
		}
		dataObject.updatedRows.clear();
		return dataObject;
	}

	private static int compare(Object first, Object second) {
		if (first == null || second == null) {
			return first == second ? 0 : (first == null ? 1 : -1);
		}
		if (first instanceof Comparable && first.getClass() == second.getClass()) {
			return ((Comparable) first).compareTo(second);
		}
		return first.toString().compareTo(second.toString());
	}
}
