/*
 * Stand-in for the query API of the RMM Central server's persistence framework: a table's column.
 */
package com.adventnet.ds.query;

public class Column {

	private final String columnName;

	public Column(String tableName, String columnName) {
		this.columnName = columnName;
	}

	/* "*" stands for every column of the table */
	public static Column getColumn(String tableName, String columnName) {
		return new Column(tableName, columnName);
	}

	public String getColumnName() {
		return columnName;
	}
}
