/*
 * Registers a Customer sync module that maps the names customerName and contactEmail to columns of
 * CustomerInfo. The tests then check that a published event carries only mapped columns with
 * values, and that an incoming update changes only the row matching its original values. A last
 * test checks how product applicability is decided.
 */
package com.me.rmm.dbsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.Row;
import com.manageengine.ads.fw.dbsync.DBSyncModulesContainer;
import com.me.rmm.TestData;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class DbSyncTest {

    @BeforeClass
    public static void registerModule() {
        DBSyncModulesContainer.registerModule("Customer", "CustomerInfo", new JSONArray()
                .put(new JSONObject().put("NAME", "customerName").put("COLUMN_NAME", "CUSTOMERNAME"))
                .put(new JSONObject().put("NAME", "contactEmail").put("COLUMN_NAME", "CONTACTEMAIL")));
    }

    @Test
    public void publishedEventHoldsOnlyTheSyncedColumns() {
        // The row sets CUSTOMERID, which is not mapped, and leaves CONTACTEMAIL unset, so only
        // customerName may appear in the event.
        Row row = new Row("CustomerInfo");
        row.set("CUSTOMERID", 3L);
        row.set("CUSTOMERNAME", "Acme");

        JSONObject event = new RmmPublisherImpl().publish("Customer", "CustomerInfo", 2, row);

        assertEquals("Customer", event.getString("MODULE_NAME"));
        JSONArray columns = event.getJSONArray("COLUMNS");
        assertEquals(1, columns.length());
        assertEquals("customerName", columns.getJSONObject(0).getString("NAME"));
        assertEquals("Acme", columns.getJSONObject(0).getString("VALUE"));
    }

    @Test
    public void incomingUpdateChangesOnlyTheRowOfItsOldValues() throws Exception {
        // Two rows share the name but differ in the second column, so the update must use every
        // original value to pick one row.
        TestData.addRow("CustomerInfo", "CUSTOMERNAME", "Acme", "CONTACTEMAIL", "it@acme.com");
        TestData.addRow("CustomerInfo", "CUSTOMERNAME", "Acme", "CONTACTEMAIL", "sales@acme.com");
        JSONObject event = new JSONObject().put("MODULE_NAME", "Customer").put("OPERATION", 2).put("COLUMNS", new JSONArray()
                .put(new JSONObject().put("NAME", "customerName").put("VALUE", "Acme Corp").put("ORIGINAL_VALUE", "Acme"))
                .put(new JSONObject().put("NAME", "contactEmail").put("VALUE", "ops@acme.com").put("ORIGINAL_VALUE", "it@acme.com")));

        // Each column's ORIGINAL_VALUE selects the row, and its VALUE becomes the new content.
        new RmmExecutorImpl().execute(event);

        Row changed = AdsCommonUtilExtn.getPersistence().get("CustomerInfo", new Criteria(new Column("CustomerInfo", "CUSTOMERNAME"), "Acme Corp", 0)).getFirstRow("CustomerInfo");
        assertEquals("ops@acme.com", changed.get("CONTACTEMAIL"));
        // The second row keeps its old name and its other column value.
        Row other = AdsCommonUtilExtn.getPersistence().get("CustomerInfo", new Criteria(new Column("CustomerInfo", "CUSTOMERNAME"), "Acme", 0)).getFirstRow("CustomerInfo");
        assertEquals("sales@acme.com", other.get("CONTACTEMAIL"));
    }

    @Test
    public void applicableProductsComeBeforeProductTag() {
        JSONObject both = new JSONObject().put("APPLICABLE_PRODUCTS", "DC,OpManager").put("PRODUCT_TAG", "DC");
        // APPLICABLE_PRODUCTS, a comma-separated list, decides when it is present, even though
        // PRODUCT_TAG names only DC.
        assertTrue(RmmExecutorImpl.isApplicableForProduct(both, "OpManager"));
        assertFalse(RmmExecutorImpl.isApplicableForProduct(both, "DCMDM"));
        // With only PRODUCT_TAG present, just that tag is applicable.
        assertFalse(RmmExecutorImpl.isApplicableForProduct(new JSONObject().put("PRODUCT_TAG", "DC"), "OpManager"));
        // An event with neither key applies to every product.
        assertTrue(RmmExecutorImpl.isApplicableForProduct(new JSONObject(), "OpManager"));
    }
}
