/*
 * Stand-in for the query API of the RMM Central server's persistence framework: a query of one table.
 */
package com.adventnet.ds.query;

import java.util.List;

public interface SelectQuery {

	void addSelectColumn(Column column);

	void addSortColumn(SortColumn sortColumn);

	void setCriteria(Criteria criteria);

	String getTableName();

	Criteria getCriteria();

	List<SortColumn> getSortColumns();
}
