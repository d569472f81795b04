/*
 * Names the CustomerInfo table and its columns, and the RMMPARAMS name with its parameter name,
 * value and modified-time columns.
 */
package com.me.rmm.util.opm;

public interface OpmTableConstants {


    String TABLE_CUSTOMER_INFO = "CustomerInfo";
    String COL_CUSTOMER_NAME = "CUSTOMERNAME";
    String COL_CUSTOMER_CONTACT_EMAIL = "CONTACTEMAIL";
    String COL_CUSTOMER_CONTACT_PERSON = "CONTACTPERSON";
    String COL_CUSTOMER_ID    = "CUSTOMERID";

    String RMMPARAMS = "RMMPARAMS";

    String PARAM_NAME                   = "PARAM_NAME";
    String PARAM_VALUE                  = "PARAM_VALUE";
    String MODIFIED_TIME                = "MODIFIED_TIME";

}
