/*
 * Builds the cancel-booking feedback option shown in the UI from a remote cancellation reason by
 * copying its id and option text. Building a remote reason from the UI model throws
 * UnsupportedOperationException.
 */
package app.mapper4

import app.model2.CancellationReasonItem
import app.ui.model.CancelBookingFeedbackOptionsUiModel
import app.ui.model.UiModel

class AmountMapper : Mapper<CancelBookingFeedbackOptionsUiModel, CancellationReasonItem> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as CancelBookingFeedbackOptionsUiModel)
    }

    fun toRemote(model: CancelBookingFeedbackOptionsUiModel): CancellationReasonItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CancellationReasonItem) =
        CancelBookingFeedbackOptionsUiModel(
            id = model.id,
            optionText = model.optionText
        )
}
