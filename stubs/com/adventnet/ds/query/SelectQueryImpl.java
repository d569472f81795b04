/*
 * Stand-in for the query API of the RMM Central server's persistence framework. The stored rows
 * always carry all their columns, so the selected columns (the module selects "*") change nothing.
 */
package com.adventnet.ds.query;

import java.util.ArrayList;
import java.util.List;

public class SelectQueryImpl implements SelectQuery {

	private final Table table;
	private final List<SortColumn> sortColumns = new ArrayList<>();
	private Criteria criteria;

	public SelectQueryImpl(Table table) {
		this.table = table;
	}

	public void addSelectColumn(Column column) {
	}

	public void addSortColumn(SortColumn sortColumn) {
		sortColumns.add(sortColumn);
	}

	public void setCriteria(Criteria criteria) {
		this.criteria = criteria;
	}

	public String getTableName() {
		return table.getTableName();
	}

	public Criteria getCriteria() {
		return criteria;
	}

	public List<SortColumn> getSortColumns() {
		return sortColumns;
	}
}
