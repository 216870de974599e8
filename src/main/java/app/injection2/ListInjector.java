/*
 * Callback contract around trip-day UI models: a per-item event, a whole list with an int, and a
 * readiness signal.
 */
package app.injection2;

import app.ui.model.TripDayUiModel;

import java.util.List;

public interface ListInjector {
    void onEvent(TripDayUiModel tripDayUiModel, int i, boolean z, int i2);

    void onItems(List<TripDayUiModel> list, int i);

    void onReady();
}
