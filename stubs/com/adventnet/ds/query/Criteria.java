/*
 * Stand-in for the query API of the RMM Central server's persistence framework: column EQUAL value
 * conditions joined with and(). Values of different types are compared as text (Long 5 and "5").
 */
package com.adventnet.ds.query;

import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Criteria {

	private final List<Object[]> conditions = new ArrayList<>();

	/* only QueryConstants.EQUAL is used by the module */
	public Criteria(Column column, Object value, int comparator) {
		conditions.add(new Object[] {column.getColumnName(), value});
	}

	private Criteria(List<Object[]> first, List<Object[]> second) {
		conditions.addAll(first);
		conditions.addAll(second);
	}

	public Criteria and(Criteria criteria) {
		return new Criteria(conditions, criteria.conditions);
	}

	public boolean matches(Row row) {
		for (Object[] condition : conditions) {
			Object stored = row.get((String) condition[0]);
			Object value = condition[1];
			if (!Objects.equals(stored, value) && (stored == null || value == null || !stored.toString().equals(value.toString()))) {
				return false;
			}
		}
		return true;
	}
}
