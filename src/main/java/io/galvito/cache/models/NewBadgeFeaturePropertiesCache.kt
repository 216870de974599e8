/*
 * Cache model for a feature flag whose options hold a list of screen enum values.
 */
package io.galvito.cache.models

data class NewBadgeFeaturePropertiesCache(
	override var isEnabled: Boolean,
	val options: OptionsCache?
) : BasicFeaturePropertiesCache(isEnabled) {

	data class OptionsCache(
		val screens: List<ScreensCache>
	) {
		enum class ScreensCache {
			SIDE_MENU_PAYMENT,
			BOOKING_CONFIRMATION_CHANGE,
			PAYMENT_METHODS_ADD_PAYMENT
		}
	}
}
