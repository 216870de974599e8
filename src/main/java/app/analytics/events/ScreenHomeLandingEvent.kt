/*
 * Records landing on the home screen with the location service and permission state, how the user
 * arrived, and which widgets loaded. The displayed categories and both widget flags default to
 * null when the caller does not pass them.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenHomeLandingEvent(
    val isLocationEnabled: Boolean,
    val isLocationPermissionGranted: Boolean,
    val source: LandingSource?,
    val displayedCategories: String? = null,
    val isNewHomeScreenExperimentEnabled: Boolean,
    val isEventsWidgetLoaded: Boolean? = null,
    val isTravelWidgetLoaded: Boolean? = null,
) : NamedItem("screen_home_landing") {
    enum class LandingSource {
        SIGN_UP,
        SIGN_IN,
        LOGGED_IN,
        ;

        /**
         * The when covers every constant with no else branch, so adding a constant fails to
         * compile until it gets its own snake_case label.
         */
        fun serialize() = when (this) {
            SIGN_UP -> "sign_up"
            SIGN_IN -> "sign_in"
            LOGGED_IN -> "logged_in"
        }
    }
}
