/*
 * Listener with three callbacks: an update carrying a date and a search configuration, a date-only
 * result, and a loading flag.
 */
package app.injection3;

import app.seating.TravelSearchConfigurationsUIModel;
import app.ui.model.DateTimeUiModel;

public interface TravelSearchCallbacks {
    void onSearchUpdated(DateTimeUiModel dateTime, TravelSearchConfigurationsUIModel config);

    void onSearchResult(DateTimeUiModel dateTime);

    void onLoadingChanged(boolean isLoading);
}
