/*
 * Stand-in for the query API of the RMM Central server's persistence framework: comparators.
 */
package com.adventnet.ds.query;

public interface QueryConstants {

	int EQUAL = 0;
}
