/*
 * Callback for showing a selected day's trips at an hour, or clearing them.
 */
package app.booking.alternatetrip;

import app.ui.model.TripDayUiModel;

import java.util.List;

public interface TripsViewHandler {
    void showTrips(TripDayUiModel selectedDay, List trips, int selectedHour);

    void clear();
}
