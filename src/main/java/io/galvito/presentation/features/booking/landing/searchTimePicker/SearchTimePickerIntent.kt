/*
 * Groups these intents under one sealed Named type. Date and time values arrive as separate
 * integer fields that are not validated here.
 */
package io.galvito.presentation.features.booking.landing.searchTimePicker

import app.state.Named
import app.ui.model.DateTimeUiModel

sealed class SearchTimePickerIntent : Named {
    /**
     * The preselection may be null, so initialization works without a prior date and time.
     */
    data class Initialize(val preselectedDateTime: DateTimeUiModel?) : SearchTimePickerIntent()
    data class UpdateTimeIntent(val selectedHour: Int, val selectedMinute: Int) : SearchTimePickerIntent()
    data class UpdateDateIntent(val year: Int, val monthOfYear: Int, val dayOfMonth: Int): SearchTimePickerIntent()
    object PrepareTimeSelectionIntent: SearchTimePickerIntent()
    object PrepareDateSelectionIntent: SearchTimePickerIntent()
    object AssembleSelectedDateAndTimeIntent: SearchTimePickerIntent()
}
