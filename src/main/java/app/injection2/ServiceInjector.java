/*
 * Callback contract receiving a date-time UI model together with an int and a boolean.
 */
package app.injection2;

import app.ui.model.DateTimeUiModel;

public interface ServiceInjector {
    void onServiceEvent(DateTimeUiModel dateTimeUiModel, int i, boolean z);
}
