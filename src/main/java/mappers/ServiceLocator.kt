/*
 * Not the app's own locator: callToActionMapper returns the nested object, whose map forwards
 * every item to the app locator's mapper on each call.
 */
package mappers

import app.model2.CallToActionItem
import app.ui.model.CallToActionUiModel

/** The mappers the booking details' parts use, from the app's mapper locator ([app.mapper4.ServiceLocator]). */
object ServiceLocator {

    fun callToActionMapper() = CallToActionMapping

    /** A call to action as the screen shows it. */
    object CallToActionMapping {
        fun map(item: CallToActionItem): CallToActionUiModel =
            app.mapper4.ServiceLocator.callToActionMapper().toDomain(item)
    }
}
