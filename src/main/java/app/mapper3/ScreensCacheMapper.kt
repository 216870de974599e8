/*
 * Maps the new-badge screen enum between its cache and domain forms in both directions. Each
 * constant maps to the constant of the same name.
 */
package app.mapper3

import app.model2.NewBadgeFeatureProperties.Options.Screen
import io.galvito.cache.models.NewBadgeFeaturePropertiesCache.OptionsCache.ScreensCache

internal class ScreensCacheMapper : ItemMapper<Screen, ScreensCache> {
    fun toDomain(model: ScreensCache): Screen {
        // The when is exhaustive over ScreensCache with no else branch, so a new cache constant
        // must be mapped here before the code compiles.
        return when (model) {
            ScreensCache.SIDE_MENU_PAYMENT -> Screen.SIDE_MENU_PAYMENT
            ScreensCache.BOOKING_CONFIRMATION_CHANGE -> Screen.BOOKING_CONFIRMATION_CHANGE
            ScreensCache.PAYMENT_METHODS_ADD_PAYMENT -> Screen.PAYMENT_METHODS_ADD_PAYMENT
        }
    }

    override fun mapFromItem(model: Screen): ScreensCache {
        return when (model) {
            Screen.SIDE_MENU_PAYMENT -> ScreensCache.SIDE_MENU_PAYMENT
            Screen.BOOKING_CONFIRMATION_CHANGE -> ScreensCache.BOOKING_CONFIRMATION_CHANGE
            Screen.PAYMENT_METHODS_ADD_PAYMENT -> ScreensCache.PAYMENT_METHODS_ADD_PAYMENT
        }
    }
}
