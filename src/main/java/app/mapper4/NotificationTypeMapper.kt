/*
 * Maps the remote Screen constant of the new-badge feature options to the UI NewBadgeScreen
 * constant of the same name. Building the remote value from the UI one throws
 * UnsupportedOperationException, and convert reaches that path.
 */
package app.mapper4

import app.model2.NewBadgeFeatureProperties
import app.ui.model.NewBadgeFeaturePropertiesUiModel
import app.ui.model.UiModel

class NotificationTypeMapper : Mapper<NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel.NewBadgeScreen, NewBadgeFeatureProperties.Options.Screen> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel.NewBadgeScreen)
    }

    fun toRemote(model: NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel.NewBadgeScreen): NewBadgeFeatureProperties.Options.Screen {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: NewBadgeFeatureProperties.Options.Screen) =
        when (model) {
            // The when lists all three remote screens and has no else branch, so a new remote
            // screen constant breaks compilation here until it is paired with a UI screen.
            NewBadgeFeatureProperties.Options.Screen.SIDE_MENU_PAYMENT -> NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel.NewBadgeScreen.SIDE_MENU_PAYMENT
            NewBadgeFeatureProperties.Options.Screen.BOOKING_CONFIRMATION_CHANGE -> NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel.NewBadgeScreen.BOOKING_CONFIRMATION_CHANGE
            NewBadgeFeatureProperties.Options.Screen.PAYMENT_METHODS_ADD_PAYMENT -> NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel.NewBadgeScreen.PAYMENT_METHODS_ADD_PAYMENT
        }
}
