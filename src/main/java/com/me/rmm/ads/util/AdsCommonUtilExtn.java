/*
 * Holds one shared Persistence and a cache from each ADSProducts PRODUCT_TAG to its PRODUCT_ID.
 * getProductIdByTagName fills the cache from the table on a miss, and storeProductDetails can be
 * called again to pick up changed rows.
 */
package com.me.rmm.ads.util;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AdsCommonUtilExtn {

    private static Logger logger = Logger.getLogger("RMMLogger");
    private static final Persistence PERSISTENCE = new Persistence();
    private static final Map<String, Long> PRODUCT_IDS = new ConcurrentHashMap<>();

    public static Persistence getPersistence() {
        return PERSISTENCE;
    }

    /**
     * Method to keep the PRODUCT_ID of each product in ADSProducts by its PRODUCT_TAG.
     */
    public static void storeProductDetails() throws DataAccessException {
        Iterator it = getPersistence().get("ADSProducts", null).getRows("ADSProducts");
        while (it.hasNext()) {
            Row row = (Row) it.next();
            // put only adds or overwrites, so a tag whose row was removed keeps its old id in the
            // cache.
            PRODUCT_IDS.put((String) row.get("PRODUCT_TAG"), (Long) row.get("PRODUCT_ID"));
        }
        logger.log(Level.INFO, "Stored product details: {0}", PRODUCT_IDS);
    }

    public static Long getProductIdByTagName(String productTag) throws DataAccessException {
        // A tag absent from the table reloads the whole table on every call and then returns null.
        if (!PRODUCT_IDS.containsKey(productTag)) {
            storeProductDetails();
        }
        return PRODUCT_IDS.get(productTag);
    }
}
