/*
 * Checks the listener's hooks on a product settings change. After the table changes, the tag-to-id
 * cache keeps the old PRODUCT_ID until postUpdate reloads it. Removal is refused, and postUpdate
 * accepts settings without PRODUCT_ID without throwing.
 */
package com.me.rmm.ads.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.rmm.TestData;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

import org.json.JSONObject;
import org.junit.Test;

public class IntegrationChangeListenerImplTest {

    private final IntegrationChangeListenerImpl listener = new IntegrationChangeListenerImpl();

    @Test
    public void postUpdateStoresTheChangedProductId() throws Exception {
        TestData.addProduct(7L, "DC", "localhost", 8020, 1, false);
        assertEquals(Long.valueOf(7L), AdsCommonUtilExtn.getProductIdByTagName("DC"));

        // Finds the DC row by tag so that its id can be changed from 7 to 9 in the table.
        DataObject products = AdsCommonUtilExtn.getPersistence().get("ADSProducts", new Criteria(new Column("ADSProducts", "PRODUCT_TAG"), "DC", 0));
        Row dc = products.getFirstRow("ADSProducts");
        dc.set("PRODUCT_ID", 9L);
        products.updateRow(dc);
        AdsCommonUtilExtn.getPersistence().update(products);
        JSONObject settings = new JSONObject().put("PRODUCT_ID", 9L);

        assertTrue(listener.preUpdate(settings));
        // The cache hit on DC returns 7 without reading the table, which already holds 9.
        assertEquals("kept until the settings change is told", Long.valueOf(7L), AdsCommonUtilExtn.getProductIdByTagName("DC"));
        listener.postUpdate(settings);
        assertEquals(Long.valueOf(9L), AdsCommonUtilExtn.getProductIdByTagName("DC"));
    }

    @Test
    public void removalIsRefusedAndSettingsWithoutProductIdAreOnlyLogged() throws Exception {
        assertFalse(listener.preRemove(new JSONObject().put("PRODUCT_ID", 1L)));
        // Passes only if postUpdate completes without throwing on empty settings.
        listener.postUpdate(new JSONObject());
    }
}
