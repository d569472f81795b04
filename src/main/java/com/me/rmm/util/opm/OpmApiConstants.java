/*
 * Holds string constants for request form parameters, for keys read from API responses about
 * customers, probes, proxies and NAT settings, and for customer sync actions.
 */
package com.me.rmm.util.opm;

public interface OpmApiConstants {
    //keys for form params
    String API_KEY_PARAM                    = "apiKey";
	/**
	 * The default customer id is "-1", the same string as the default region id.
	 */
	String CUSTOMER_ID_DEF_VALUE            = "-1";

	String SEL_CUSTOMER_ID = "selCustomerID";
	String REGION_ID_DEF_VALUE = "-1";
    String REGION_ID = "regionID";
	/**
	 * The lookup key "CustomerID" differs in case from SEL_CUSTOMER_ID and from the table column
	 * "CUSTOMERID", so these names cannot be swapped.
	 */
	String CUSTOMER_ID = "CustomerID";
	String CUSTOMER_NAME = "CustomerName";
	String CONTACT_PERSON = "ContactPerson";
	String ORGANIZATION = "Organisation";
	String CONTACT_EMAIL = "ContactEmail";
	String REPORT_HEADER = "reportHeader";

    //constants for reading opmAPI response
    String RO_CUSTOMER_NAME                 = "customerName";
    String RO_PROBE_NAME                    = "probeName";
    String RO_DISPLAY_NAME                  = "displayName";
    String RO_PROBE_DISPLAY_NAME            = "probeDisplayName";
    String RO_PROBE_SERVER_MODE             = "serverMode";
    /**
     * This is a value to compare the serverMode field against, not a response key.
     */
    String RO_PRIMARY_PROBE_SERVER_MODE     = "PRIMARY";
    String RO_PROXY_ENABLED                 = "proxyEnabled";
    String RO_PROXY_HOST                    = "proxyHost";
    String RO_PROXY_PORT                    = "proxyPort";
    String RO_PROXY_UNAME                   = "proxyUserName";
    String RO_PROXY_PWD                     = "proxyPassword";

    //Probe Status specific constants
    String PROBE_STATUS                     = "serverStatus";
    String PROBE_SEVERITY                   = "severity";
    /**
     * The key "natName" differs from NAT_ADDRESS "natname" only in case, and case-sensitive
     * lookups treat them as different keys.
     */
    String PROBE_COMPUTER_NAME              = "natName";

    String NAT_PROTOCOL                     ="natprotocol";
    String NAT_PORT                         ="natport";
    String NAT_ADDRESS                      ="natname";

    //Personalize OPM Specific
    String PERSONALIZE_SESSION_TIMEOUT      = "sessiontimeout";
    String PERSONALIZE_LANG_SELECTED        = "languageSelected";

    //customer sync operation specific constants
    String USER_ID = "userId";
    String ACTION = "action";
    /**
     * ADD and UPDATE are the values sent under the ACTION key.
     */
    String ADD = "add";
    String UPDATE = "update";

}
