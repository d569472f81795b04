/*
 * Stand-in for the persistence framework of the RMM Central server (not served by any registry):
 * a row of a table, its columns kept in the order they were set.
 */
package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Row {

	private final String tableName;
	private final Map<String, Object> values = new LinkedHashMap<>();
	long id;

	public Row(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}

	public Object get(String columnName) {
		return values.get(columnName);
	}

	public void set(String columnName, Object value) {
		values.put(columnName, value);
	}

	public List getColumns() {
		return new ArrayList<>(values.keySet());
	}

	Row copy() {
		Row copy = new Row(tableName);
		copy.values.putAll(values);
		copy.id = id;
		return copy;
	}
}
