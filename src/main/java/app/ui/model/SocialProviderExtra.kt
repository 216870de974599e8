package app.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The social account to disconnect once a password exists: its secret and provider, handed to the
 * password creation screen and returned by it as the "SOCIAL_PROVIDER_EXTRA" extra.
 */
@Parcelize
data class SocialProviderExtra(
    val secret: String,
    val socialProvider: SocialLoginProvider
) : Parcelable
