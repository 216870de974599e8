/*
 * Identifies which booking screen, list or checkout, is meant.
 */
package app.pdfviewer;

public enum BookingScreen {

    BOOKING_LIST, BOOKING_CHECKOUT;

}
