/*
 * Shared string keys, file names and paths for the RMM code, plus a small enum of service status
 * codes. Most entries are plain names or keys. The exceptions are two paths:
 * MONITORING_INSTALLATION_FOLDER is built from the server.home system property when the class
 * loads, and REBRANDED_CONSOLE_LOGO_PATH is built with the platform file separator.
 */
package com.me.rmm.util;

import java.io.File;

public class RmmConstants {

    /**
     * This is an inner class, but it holds only compile-time constants, so they can be read
     * without an instance. RMM_LOGGER equals the logger name used directly in ADSService and
     * RMMFwUtil.
     */
    public class Loggers {

        public static final String RMM_LOGGER = "RMMLogger";
        public static final String RMM_DBSYNC_LOGGER = "RMMDBSyncLogger";
    }

    public static final String ADMIN_CONF_FILE = "admin-settings-conf.json";
    public static final String RMM_SERVER_HOST = "RMM_SERVER_HOST";
    public static final String RMM_IS_ENABLE_HTTPS = "RMM_IS_ENABLE_HTTPS";
    public static final String RMM_SAML_ENABLED_AT_FIRST = "RMM_SAML_ENABLED_AT_FIRST";
    public static final String UPDATE_DEFAULT_INTEGRATION_SETTINGS = "UPDATE_DEFAULT_INTEGRATION_SETTINGS";
    public static final String DC_RMM_FW_BUILDNUMBER = "DC_RMM_FW_BUILDNUMBER";
    public static final String OPM_RMM_FW_BUILDNUMBER = "OpManager_RMM_FW_BUILDNUMBER";
    public static final String CREATE_DEFAULT_RO = "CREATE_DEFAULT_RO";
    /**
     * This value is fixed once, when the class is initialised. It uses forward slashes whatever
     * the platform. If server.home is not set, the path starts with the text "null".
     */
    public static final String MONITORING_INSTALLATION_FOLDER = System.getProperty("server.home") + "/../MonitoringCentral";
    public static final String OLD_PASSWORD = "OLD_PASSWORD";
    public static final String EVENT_USER = "EVENT_USER";
    public static final String EVENT_USER_DOMAIN = "EVENT_USER_DOMAIN";
    public static final String TEMP_FOLDER = "temp";
    public static final String UTF_8 = "UTF-8";
    public static final String OPM_SERVICE_NAME = "RMMCentral-Monitoring";
    public static final String CERT_SYNC_REQUIRED = "CERT_SYNC_REQUIRED";
    public static final String PROBE_URL_SYNC_REQURIED = "isProbeExeUrlSyncRequired";
    public static final String OPM_SDP_SETTINGS = "OPM_SDP_SETTINGS";
    public static final String REBRAND_SETTINGS = "REBRAND_SETTINGS";
    public static final String UEM_FEATURES = "uemFeatures";
    public static final String OPM_FEATURES = "opmFeatures";
    public static final String AUTO_SYNC = "AutoSync";
    public static final String FUTURE_SYNC = "futureSync";
    public static final String TICKET_TYPE = "ticketType";
    public static final String AUTH_KEY = "AUTH_KEY";
    public static final String OPM_DUMMY_KEY = "****************************************";
    public static final String SDPMSPRESTAPI = "SDPMSPRESTAPI";
    public static final String REBRAND_TEMP_LOGO_NAME = "rebrandedLogo";
    public static final String PNG_FORMAT = ".png";
    public static final String GIF_FORMAT = ".gif";
    public static final String IS_LOGO_REBRANDED = "logoRebranded";
    public static final String IS_RESTORE_DEFAULT = "restoreDefault";
    /**
     * The path is relative, so it resolves against the process working directory, not against
     * server.home.
     */
    public static final String REBRANDED_CONSOLE_LOGO_PATH = ".." + File.separator + "webapps" + File.separator + "DesktopCentral" + File.separator + "images" + File.separator + "sdp-blue" + File.separator + "rebranded-logo.gif";
    public static final String RMM_DETAILS = "RMMDetails";
    public static final String DS_PROBE_COUNT = "DSnProbeInstalledCount";
    public static final String OPM_CREATOR_ID = "OPMCreatorID";
    public static final String LOGIN_SHORTFALL_PAGE_VISIT_COUNT = "LoginShortfallPageVisitCount";
    public static final String LICENSE_UPGRADE_SHORTFALL_PAGE_VISIT_COUNT = "LicenseUpgradeShortfallPageVisitCount";
    public static final String SHORTFALL_USER_RESOLVED_COUNT = "ShortfallUserResolvedCount";
    public static final String SHORTFALL_DEVICE_RESOLVED_COUNT = "ShortfallDeviceResolvedCount";
    public static final String TOTAL_REMOTE_OFFICES = "TotalRemoteOffices";
    public static final String TOTAL_REMOTE_OFFICES_WITH_PROBE = "TotalRemoteOfficesWithProbe";
    public static final String TOTAL_REMOTE_OFFICES_WITHOUT_PROBE = "TotalRemoteOfficesWithoutProbe";
    public static final String REMOTE_OFFICES = "RemoteOffices";
    public static final String REMOTE_OFFICES_WITH_PROBE = "RemoteOfficesWithProbe";
    public static final String REMOTE_OFFICES_WITHOUT_PROBE = "RemoteOfficesWithoutProbe";
    public static final String CUSTOMER_DETAILS = "CustomerDetails";
    public static final String RMM_INSTALLED_BUILD_NUM = "RMMInstalledBuildNumber";
    public static final String RMM_CURRENT_BUILD_NUM = "RMMCurrentBuildNumber";

    public static final String OPM_NATSETTINGS_ERROR = "1112001";
    public static final String DC_NATSETTINGS_ERROR = "1112000";
    public static final String DEFAULT_ADMIN_STATUS_SYNC_REQUIRED = "IsDefaultAdminStatusSyncRequired";
    //Windows Service Status
    public enum serviceStatus {
        /**
         * OTHERS uses 255, which sits outside the 1 to 4 range used by the named states.
         */
        RUNNING(4), STOPPED(1), START_PENDING(2), STOP_PENDING(3), OTHERS(255);
        private final int id;

        serviceStatus(int id) {
            this.id = id;
        }

        /**
         * Returns the code given in the constant's declaration, for example STOP_PENDING gives 3.
         */
        public int getId() {
            return this.id;
        }
    }
    
}
