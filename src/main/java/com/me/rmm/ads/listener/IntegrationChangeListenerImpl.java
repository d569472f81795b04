/*
 * Reacts to changes in integration settings: preRemove answers false and nothing runs after a
 * removal, preUpdate always allows an update, and postUpdate then refreshes the stored product
 * details through AdsCommonUtilExtn.
 */
package com.me.rmm.ads.listener;

import com.manageengine.ads.fw.integration.IntegrationSettingsChangeListener;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class IntegrationChangeListenerImpl implements IntegrationSettingsChangeListener{

	private static Logger logger = Logger.getLogger("RMMLogger");

	
	public boolean preRemove(JSONObject jsonObject) throws Exception {
		return false;
	}

	
	public void postRemove(JSONObject jsonObject) {
		
	}

	@Override
	public boolean preUpdate(JSONObject settings) throws Exception {
		return true;
	}

	@Override
	public void postUpdate(JSONObject settings) {
		try {
			// A missing or non-Long PRODUCT_ID throws here, which skips the refresh.
			Long productId = (Long) settings.get("PRODUCT_ID");
			AdsCommonUtilExtn.storeProductDetails();
		}catch (Exception e) {
			logger.log(Level.INFO, "Post Update Error while integration");
		}
		
	}

}
