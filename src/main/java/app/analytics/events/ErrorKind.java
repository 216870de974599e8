/*
 * Three error categories, with no labels or methods beyond the enum defaults.
 */
package app.analytics.events;

public enum ErrorKind {
   PAYMOB_SERVER_ERROR,
   SERVER_ERROR,
   CLIENT_VALIDATION_ERROR;

}
