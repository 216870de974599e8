/*
 * Launch screen intents cover initialization, fetching the current booking, and caching a chosen
 * language as a language code and a country code.
 */
package io.galvito.presentation.features.launch

import app.state.Named

sealed class LaunchScreenIntent : Named {

    override fun name(): String {
        return Named.ClassNames.simpleNameOf(this)
    }

    object InitializeLaunchScreenIntent : LaunchScreenIntent()

    object GetCurrentBookingIntent : LaunchScreenIntent()

    data class SaveSelectedLanguageToCacheIntent(
        val deviceLanguageCode: String, val deviceCountryCode: String
    ) : LaunchScreenIntent()
}
