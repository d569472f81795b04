/*
 * Stand-in for the query API of the RMM Central server's persistence framework: a table's column.
 */
package com.adventnet.ds.query;

public class Column {

	private final String tableName;
	private final String columnName;

	public Column(String tableName, String columnName) {
		this.tableName = tableName;
		this.columnName = columnName;
	}

	/* "*" stands for every column of the table */
	public static Column getColumn(String tableName, String columnName) {
		return new Column(tableName, columnName);
	}

	public String getTableName() {
		return tableName;
	}

	public String getColumnName() {
		return columnName;
	}
}
