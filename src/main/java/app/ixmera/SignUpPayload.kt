/*
 * Carries the user, chosen city and signup-flow flags that withSuccess stores.
 */
package app.ixmera

import app.ui.model.UserUiModel

data class SignUpPayload(
    val user: UserUiModel,
    val cityId: String,
    val cityName: String,
    val isBusinessOnlyFlow: Boolean,
    val isPackagesFeatureFlagEnabled: Boolean,
    val isWithReferral: Boolean,
)
