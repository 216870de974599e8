/*
 * User and lifecycle actions that a booking view reports to its handler.
 */
package app.pdfviewer;

public interface BookingViewCallbacks {

    void onFirstLoad();

    void onRetry();

    void onNavigateBack();

    void onRefresh();
}
