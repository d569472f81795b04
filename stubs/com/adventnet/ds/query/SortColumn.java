/*
 * Stand-in for the query API of the RMM Central server's persistence framework: a sort order.
 */
package com.adventnet.ds.query;

public class SortColumn {

	private final String columnName;
	private final boolean ascending;

	public SortColumn(String tableName, String columnName, boolean ascending) {
		this.columnName = columnName;
		this.ascending = ascending;
	}

	public String getColumnName() {
		return columnName;
	}

	public boolean isAscending() {
		return ascending;
	}
}
