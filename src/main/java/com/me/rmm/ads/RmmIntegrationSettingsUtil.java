/*
 * Sets SERVER_NAME to the local host name on every ADSProducts row whose IS_CUSTOM_APP is false.
 * It saves those rows in one update and then reloads the tag-to-id cache in AdsCommonUtilExtn.
 */
package com.me.rmm.ads;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RmmIntegrationSettingsUtil {

    private static Logger logger = Logger.getLogger("RMMLogger");

    /**
     * Method to point the pre-populated products (not custom apps) at this machine's host name.
     */
    public static void updateIntegratedProducts() throws Exception {
        String hostName = InetAddress.getLocalHost().getHostName();
        Persistence persistence = AdsCommonUtilExtn.getPersistence();
        // Custom-app rows are filtered out here, so they keep their own server name; StartTest
        // checks that a custom product stays on its registered host.
        DataObject dataObject = persistence.get("ADSProducts", new Criteria(Column.getColumn("ADSProducts", "IS_CUSTOM_APP"), false, QueryConstants.EQUAL));
        Iterator it = dataObject.getRows("ADSProducts");
        while (it.hasNext()) {
            Row row = (Row) it.next();
            row.set("SERVER_NAME", hostName);
            dataObject.updateRow(row);
        }
        // Rows changed in the loop are written only when the whole DataObject is passed to update
        // here.
        persistence.update(dataObject);
        logger.log(Level.INFO, "Integrated products now point at {0}", hostName);
        AdsCommonUtilExtn.storeProductDetails();
    }
}
