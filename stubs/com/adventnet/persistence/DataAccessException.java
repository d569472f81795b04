/*
 * Stand-in for the persistence framework of the RMM Central server: its checked exception.
 */
package com.adventnet.persistence;

public class DataAccessException extends Exception {

	public DataAccessException(String message) {
		super(message);
	}
}
