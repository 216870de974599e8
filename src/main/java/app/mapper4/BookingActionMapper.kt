/*
 * Translates a UI booking action type into the domain booking action, matching each constant to
 * the one of the same name. convert casts its UiModel to BookingActionType, so any other UiModel
 * subtype throws ClassCastException.
 */
package app.mapper4

import app.model2.BookingAction
import app.ui.model.BookingActionType
import app.ui.model.UiModel

class BookingActionMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as BookingActionType)

    fun toDomain(model: BookingActionType): BookingAction {
        return when (model) {
            BookingActionType.BROKEN_PROMISE -> BookingAction.BROKEN_PROMISE
            BookingActionType.CANCELLATION_SHEET -> BookingAction.CANCELLATION_SHEET
            BookingActionType.MODIFY -> BookingAction.MODIFY
            BookingActionType.MISSED_BOOKING -> BookingAction.MISSED_BOOKING
        }
    }

}
