/*
 * Plain stand-in for the ADS framework's DB sync between the bundled products (RMM Central server):
 * the products it would send the published events to are not here, so it logs them and empties the queue.
 */
package com.manageengine.ads.fw.dbsync;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class DBSynchronizer {

	private static Logger logger = Logger.getLogger("RMMDBSyncLogger");
	private static final List<JSONObject> EVENTS = new ArrayList<>();

	static synchronized void queue(JSONObject event) {
		EVENTS.add(event);
	}

	public static synchronized void syncWithSubscribers() {
		for (JSONObject event : EVENTS) {
			logger.log(Level.INFO, "Syncing event with subscribers: {0}", event);
		}
		EVENTS.clear();
	}
}
