/*
 * Defines the intents of the shift reservation flow, from loading dependencies and picking a day
 * and shift through reserving or rescheduling.
 */
package io.galvito.presentation.features.business.shiftReservation

import app.state.Named
import app.ui.model.DateTimeUiModel
import app.ui.model.Direction
import app.ui.model.ShiftDay
import app.ui.model.ShiftUiModel

sealed class ShiftsReservationIntent : Named {
    /**
     * The direction is nullable, so loading may start without one.
     */
    data class LoadLocalDependenciesIntent(val direction: Direction?) : ShiftsReservationIntent()
    object SwapShiftDirectionIntent : ShiftsReservationIntent()
    /**
     * The day filter is optional and may be null.
     */
    data class ListShiftsIntent(val targetDayToFilter: DateTimeUiModel?) : ShiftsReservationIntent()
    data class ChangeShiftDayIntent(val newSelectedDay: ShiftDay) : ShiftsReservationIntent()
    data class SelectShiftIntent(val shift: ShiftUiModel) : ShiftsReservationIntent()
    data class ReserveShiftIntent(val shift: ShiftUiModel) : ShiftsReservationIntent()
    /**
     * Pairs the new shift with the id of the reservation it replaces.
     */
    data class RescheduleShiftReservationIntent(val newShift: ShiftUiModel,val oldReservationId:String) : ShiftsReservationIntent()
    object GetUserInfoIntent : ShiftsReservationIntent()

}
