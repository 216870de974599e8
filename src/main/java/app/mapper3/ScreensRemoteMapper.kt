/*
 * Maps each remote screen constant to the same-named domain screen for new-badge options. The when
 * has no else branch, so a new remote constant must be added here. Mapping back to remote form
 * always throws.
 */
package app.mapper3

import app.model2.NewBadgeFeatureProperties.Options.Screen
import io.galvito.remote.api.models.responses.NewBadgeFeaturePropertiesRemote.OptionsRemote.ScreensRemote

internal class ScreensRemoteMapper : ItemMapper<Screen, ScreensRemote> {
    fun toDomain(model: ScreensRemote): Screen {
        return when (model) {
            ScreensRemote.SIDE_MENU_PAYMENT -> Screen.SIDE_MENU_PAYMENT
            ScreensRemote.BOOKING_CONFIRMATION_CHANGE -> Screen.BOOKING_CONFIRMATION_CHANGE
            ScreensRemote.PAYMENT_METHODS_ADD_PAYMENT -> Screen.PAYMENT_METHODS_ADD_PAYMENT
        }
    }

    override fun mapFromItem(model: Screen): ScreensRemote {
        throw UnsupportedOperationException()
    }
}
