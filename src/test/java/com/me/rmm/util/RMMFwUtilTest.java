/*
 * Checks RMMFwUtil helpers: RMM params that are saved, overwritten and hidden when inactive, and
 * the product list. It also covers turning rows into Properties, URL-encoding, file deletion and
 * the default locale read from server.home.
 */
package com.me.rmm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.rmm.TestData;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONArray;
import org.junit.Test;

public class RMMFwUtilTest {

    @Test
    public void rmmParamsAreSavedUpdatedAndReadWhileActive() {
        RMMFwUtil.saveOrUpdateRmmParam("CREATE_DEFAULT_RO", "true");
        assertEquals("true", RMMFwUtil.getValueFromRmmParam("CREATE_DEFAULT_RO"));
        // A non-string value is stored as its text, so 42 becomes "42".
        RMMFwUtil.saveOrUpdateRmmParam("CREATE_DEFAULT_RO", 42);
        assertEquals("42", RMMFwUtil.getValueFromRmmParam("CREATE_DEFAULT_RO"));
        // The third argument false saves the param as inactive, and reading skips inactive params,
        // so null comes back.
        RMMFwUtil.saveOrUpdateRmmParam("CREATE_DEFAULT_RO", 43, false);
        assertNull(RMMFwUtil.getValueFromRmmParam("CREATE_DEFAULT_RO"));
        assertNull(RMMFwUtil.getValueFromRmmParam("NEVER_SAVED"));
    }

    @Test
    public void productListLeavesOutCustomAppsAndSortsByPriority() throws Exception {
        TestData.addProduct(2L, "OpManager", "opm-host", 8060, 2, false);
        // Priority 0 would sort first, but custom apps are left out altogether.
        TestData.addProduct(5L, "Ticketing", "custom-host", 9000, 0, true);
        TestData.addProduct(1L, "DC", "dc-host", 8020, 1, false);

        JSONArray products = RMMFwUtil.getProductList();

        // The two non-custom rows remain, ordered by PRIORITY_ID 1 then 2 whatever the insertion
        // order.
        assertEquals(2, products.length());
        assertEquals("DC", products.getJSONObject(0).getString("PRODUCT_TAG"));
        assertEquals("OpManager", products.getJSONObject(1).getString("PRODUCT_TAG"));
    }

    @Test
    public void rowsBecomePropertiesWithoutNullColumns() throws Exception {
        DataObject dataObject = new DataObject();
        Row row = new Row("RmmParams");
        row.set("PARAM_NAME", "AUTH_KEY");
        // A null column is left out of the Properties, and non-string values such as 10L become
        // text.
        row.set("PARAM_VALUE", null);
        row.set("MODIFIED_TIME", 10L);
        dataObject.addRow(row);

        List list = RMMFwUtil.getListfromDataObject(dataObject, "RmmParams");

        assertEquals(1, list.size());
        Properties props = (Properties) list.get(0);
        assertEquals("AUTH_KEY", props.getProperty("PARAM_NAME"));
        assertEquals("10", props.getProperty("MODIFIED_TIME"));
        assertFalse(props.containsKey("PARAM_VALUE"));
    }

    @Test
    public void filesAndText() throws Exception {
        Properties props = new Properties();
        props.put("displayName", "Remote Office&1");
        // Values are form-encoded: a space becomes + and & becomes %26.
        assertEquals("Remote+Office%261", RMMFwUtil.encodeProperties(props).get("displayName"));

        Path home = Files.createTempDirectory("rmm");
        File file = Files.createFile(home.resolve("upload.txt")).toFile();
        HashMap<String, File> files = new HashMap<>();
        files.put("upload", file);
        // A file in the map that does not exist must not keep the existing one from being deleted.
        files.put("missing", home.resolve("missing.txt").toFile());
        RMMFwUtil.deleteFiles(files);
        assertFalse(file.exists());

        // The JVM default locale, France here, is not used: without conf/locales.conf under
        // server.home the result is en_US.
        Locale.setDefault(Locale.FRANCE);
        System.setProperty("server.home", home.toString());
        assertEquals("en_US", RMMFwUtil.getDefaultLocale());
        Files.createDirectory(home.resolve("conf"));
        Files.write(home.resolve("conf").resolve("locales.conf"), "fr_FR=French\n".getBytes());
        // With locales.conf listing fr_FR=French, fr_FR is returned.
        assertEquals("fr_FR", RMMFwUtil.getDefaultLocale());
    }
}
