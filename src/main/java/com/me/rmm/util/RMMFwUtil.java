/*
 * Static helpers shared by the RMM code. Two of them read and write named settings in the
 * RmmParams table. In that table a row counts as live only while ACTIVE is "Y". Other helpers turn
 * persistence rows into Properties or JSON, call an OpManager REST action to look up a probe name,
 * URL-encode or delete things, and pick a default locale string from locales.conf. Failures are
 * logged and give null in getProbeUniqueName and getValueFromRmmParam, and in saveOrUpdateRmmParam
 * they are only logged. Other helpers let checked exceptions reach the caller.
 */
package com.me.rmm.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.manageengine.ads.fw.util.JSONUtil;
import com.me.rmm.ads.api.RestAPI;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RMMFwUtil {

    private static Logger logger = Logger.getLogger("RMMLogger");

    /**
     * Method to URL-encode the values of the given properties in UTF-8.
     *
     * @param properties properties to encode.
     * @return encoded Properties
     */
    public static Properties encodeProperties(Properties properties) throws UnsupportedEncodingException {
        // Keys are copied unchanged. Each value is turned into a string and then form-encoded, so
        // "a b&c" becomes "a+b%26c". A new Properties object is returned and the input is left as
        // it is.
        Properties encodedProps = new Properties();
        for (Map.Entry entry : properties.entrySet()) {
            encodedProps.put(entry.getKey(), URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return encodedProps;
    }

    /**
     * Method to delete the given files.
     *
     * @param fileMap map of files to delete.
     */
    public static void deleteFiles(HashMap<String, File> fileMap) {
        // Map keys are ignored. The return value of delete is not checked, so a file that cannot
        // be removed is skipped without any notice.
        for (File file : fileMap.values()) {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static String getProbeUniqueName(String remoteOfficeName, String customerName) {
        String probeUniqueName = null;
        try {
            RestAPI restAPI = new RestAPI();
            Long opmProductID = AdsCommonUtilExtn.getProductIdByTagName("OpManager");
            Properties properties = new Properties();
            properties.put("customerName", customerName);
            properties.put("displayName", remoteOfficeName);
            // The lookup goes to the product tagged "OpManager". The request sends the customer
            // name and the office display name as properties.
            restAPI.execute(opmProductID, "GET_PROBE_NAME", properties);
            JSONObject responseJSON = (JSONObject) restAPI.getResponseObject();
            // If the response has no probeName key, JSONObject.get throws. That exception is
            // caught below, so the caller gets null. A JSON null value comes back as the string
            // "null".
            probeUniqueName = String.valueOf(responseJSON.get("probeName"));

        } catch (Exception e) {
            logger.log(Level.SEVERE, "Exception in getting Probe Unique name");
        }
        return probeUniqueName;
    }

    /**
     * Turns each row of the given table into a Properties object, with one entry per column that
     * is not null. Null columns are left out rather than stored as empty. The list follows the
     * order of the row iterator and is empty when the table has no rows.
     */
    public static List getListfromDataObject(DataObject dataObject, String tableName) throws DataAccessException {
        Iterator it = dataObject.getRows(tableName);
        List rowPropsList = new ArrayList<>();
        while (it.hasNext()) {
            Row row = (Row) it.next();
            List columnsList = row.getColumns();

            Properties props = new Properties();
            for (int i = 0; i < columnsList.size(); i++) {
                String columnName = (String) columnsList.get(i);
                Object value = row.get(columnName);
                if (value != null) {
                    props.setProperty(columnName, value.toString());
                }
            }
            rowPropsList.add(props);
        }

        return rowPropsList;
    }

    /**
     * Saves the value as active, so getValueFromRmmParam can read it back.
     */
    public static void saveOrUpdateRmmParam(String key, Object value) {
        saveOrUpdateRmmParam(key, value, true);
    }

    /**
     * An upsert keyed on PARAM_NAME. The first row that matches is overwritten; if there is none,
     * a new row is inserted. An inactive save stores "D", and getValueFromRmmParam does not return
     * it because it only reads "Y" rows. MODIFIED_TIME holds epoch milliseconds.
     */
    public static void saveOrUpdateRmmParam(String key, Object value, Boolean isActive) {
        Persistence persistence = AdsCommonUtilExtn.getPersistence();
        Criteria criteria = new Criteria(new Column("RmmParams", "PARAM_NAME"), key, QueryConstants.EQUAL);
        try {
            DataObject dataObject = persistence.get("RmmParams", criteria);
            Row row = new Row("RmmParams");
            // The row is replaced by the stored one before the fields are set. This way updateRow
            // changes the existing record and does not try to insert a second one.
            if (!dataObject.isEmpty()) {
                row = dataObject.getFirstRow("RmmParams");
            }
            row.set("ACTIVE", isActive ? "Y" : "D");
            row.set("PARAM_NAME", key);
            row.set("PARAM_VALUE", value);
            row.set("MODIFIED_TIME", System.currentTimeMillis());
            // The same isEmpty check decides between update and add, so a row that is new is never
            // passed to update.
            if (!dataObject.isEmpty()) {
                dataObject.updateRow(row);
                persistence.update(dataObject);
            } else {
                dataObject.addRow(row);
                persistence.add(dataObject);
            }
        } catch (DataAccessException e) {
            logger.log(Level.SEVERE, "Exception in saving RmmParams. Key=" + key, e);
        }
    }

    public static String getValueFromRmmParam(String key) {
        Persistence persistence = AdsCommonUtilExtn.getPersistence();
        Criteria criteria = new Criteria(new Column("RmmParams", "PARAM_NAME"), key, QueryConstants.EQUAL);
        // A key that exists only as deactivated reads as missing and returns null.
        criteria = criteria.and(new Criteria(new Column("RmmParams", "ACTIVE"), "Y", QueryConstants.EQUAL));
        try {
            DataObject dataObject = persistence.get("RmmParams", criteria);
            if (dataObject.isEmpty()) {
                return null;
            }
            // The stored value is returned through toString, so a caller gets a string whatever
            // type was saved.
            return dataObject.getFirstRow("RmmParams").get("PARAM_VALUE").toString();
        } catch (DataAccessException ex) {
            logger.log(Level.SEVERE, "Exception in getting value from RmmParams.KEY=" + key, ex);
        }
        return null;
    }

    /**
     * Returns every non-custom ADSProducts row as JSON, sorted ascending by PRIORITY_ID. All
     * columns are included.
     */
    public static JSONArray getProductList() throws DataAccessException {
        SelectQuery sq = new SelectQueryImpl(Table.getTable("ADSProducts"));
        sq.addSelectColumn(Column.getColumn("ADSProducts", "*"));
        sq.addSortColumn(new SortColumn("ADSProducts", "PRIORITY_ID", true));
        sq.setCriteria(new Criteria(Column.getColumn("ADSProducts", "IS_CUSTOM_APP"), false, QueryConstants.EQUAL));
        DataObject dao = AdsCommonUtilExtn.getPersistence().get(sq);
        return JSONUtil.getTableDataAsJSON(dao, "ADSProducts");
    }
    /**
     * Starts from en_US. It switches to the JVM default locale only when locales.conf, under
     * server.home/conf, has a key equal to that locale's string form. Only the keys of the file
     * matter, not their values.
     */
    public static String getDefaultLocale() {
        String languageCode = "en";
        String countryCode = "US";
        Properties properties = new Properties();
        FileInputStream inputStream = null;
        String serverHome = System.getProperty("server.home");
        String fname = serverHome + File.separator + "conf" + File.separator + "locales.conf";
        try {
            File file = new File(fname);
            // When the file is absent, properties stays empty and the fallback en_US is used.
            if(file.exists()) {
                inputStream = new FileInputStream(file);
                properties.load(inputStream);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Unable to read values from locales.conf file");
        } finally {
            try {
                // Errors from closing are ignored, including when no stream was opened. Because of
                // this, the locale choice below always runs.
                inputStream.close();
            } catch (Exception ex) {
            }
        }
        if(properties != null) {
            Locale systemLocale = Locale.getDefault();
            // Example: if the JVM locale is fr_FR and the file has a key fr_FR, the method returns
            // "fr_FR". With no such key, it returns "en_US". A variant locale such as ja_JP_JP
            // matches only its full key, and the result drops the variant.
            if(properties.containsKey(systemLocale.toString())) {
                languageCode = systemLocale.getLanguage();
                countryCode = systemLocale.getCountry();
            }
        }

        Locale defaultLocale = new Locale(languageCode, countryCode);
        return defaultLocale.toString();
    }
}
