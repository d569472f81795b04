/*
 * Builds one Row from alternating column names and values, wraps it in a DataObject and adds it to
 * the shared persistence. addProduct fills every ADSProducts column the module reads, with the
 * protocol fixed at http.
 */
package com.me.rmm;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

/* Adds rows to the program's persistence as the host would. */
public class TestData {

    public static void addRow(String tableName, Object... columnsAndValues) throws Exception {
        Row row = new Row(tableName);
        // An odd-length argument list throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.set((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        DataObject dataObject = new DataObject();
        dataObject.addRow(row);
        AdsCommonUtilExtn.getPersistence().add(dataObject);
    }

    public static void addProduct(long productId, String tag, String serverName, int port, int priority, boolean isCustomApp) throws Exception {
        addRow("ADSProducts", "PRODUCT_ID", productId, "PRODUCT_TAG", tag, "PROTOCOL", "http", "SERVER_NAME", serverName,
                "PORT", port, "PRIORITY_ID", priority, "IS_CUSTOM_APP", isCustomApp);
    }
}
