/*
 * Stand-in for the ADS framework of the RMM Central server: told when integration settings change.
 */
package com.manageengine.ads.fw.integration;

import org.json.JSONObject;

public interface IntegrationSettingsChangeListener {

	boolean preUpdate(JSONObject settings) throws Exception;

	void postUpdate(JSONObject settings);

	boolean preRemove(JSONObject settings) throws Exception;

	void postRemove(JSONObject settings);
}
