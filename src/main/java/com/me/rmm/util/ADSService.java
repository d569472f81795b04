/*
 * Runs a one-time startup task when the service framework starts it: it updates the integrated
 * product settings, then syncs the database with subscribers. The create, stop and destroy hooks
 * do nothing.
 */
package com.me.rmm.util;

import com.adventnet.mfw.service.Service;
import com.adventnet.persistence.DataObject;
import com.manageengine.ads.fw.dbsync.DBSynchronizer;
import com.me.rmm.ads.RmmIntegrationSettingsUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ADSService implements Service {

    private static Logger logger = Logger.getLogger("RMMLogger");

    @Override
    public void create(DataObject dataObject) throws Exception {
    }

    @Override
    public void start() throws Exception {
       
    logger.log(Level.INFO, "Starting the ASService to host name change...");
        try {
        	logger.log(Level.INFO, "calling the ASService to host name change...");

            // The sync runs only after the settings update returns normally. If the update throws,
            // the sync is skipped.
            RmmIntegrationSettingsUtil.updateIntegratedProducts();
            DBSynchronizer.syncWithSubscribers();
            logger.log(Level.INFO, "ADSProductIntegration pre-populated data has been updated in the logs ...");

        } catch (Exception e) {
            // Any failure is logged and swallowed, so start never throws from these calls and
            // startup carries on.
            logger.log(Level.SEVERE, "Exception occurred while updating the host name", e);
        }
    }

    @Override
    public void stop() throws Exception {
    }

    @Override
    public void destroy() throws Exception {
    }
}
