package app.booking.alternatetrips

import app.ui.model.DateTimeUiModel
import app.ui.model.Trip

/** The start of a dynamic trip's pick-up window: its earliest time. */
val Trip.DynamicTrip.TimeWindow.start: DateTimeUiModel get() = min
