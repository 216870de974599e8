/*
 * Defines named Feature constants, each with a numeric value. ALL_FEATURES collects all four of
 * them, and the retriever client reports that array as its feature set.
 */
package app.sms.retriever;

import common.Feature;

public abstract class SmsFeatures {
    public static final Feature AUTOFILL_FEATURE = new Feature("sms_code_autofill", 2L);
    public static final Feature BROWSER_FEATURE = new Feature("sms_code_browser", 2L);
    public static final Feature SMS_RETRIEVE_FEATURE = new Feature("sms_retrieve", 1L);
    public static final Feature USER_CONSENT_FEATURE = new Feature("user_consent", 3L);
    public static final Feature[] ALL_FEATURES = {AUTOFILL_FEATURE, BROWSER_FEATURE, SMS_RETRIEVE_FEATURE, USER_CONSENT_FEATURE};
}
