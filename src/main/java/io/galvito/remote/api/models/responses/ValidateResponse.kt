/*
 * Holds the reply to a registration check; auth_providers reuses UserRemote.AuthProvider, and the
 * Set keeps each provider once.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class ValidateResponse(
    @Json(name = "is_registered") val isRegistered: Boolean,
    @Json(name = "is_consent_withdrawn") val isConsentWithdrawn: Boolean,
    @Json(name = "auth_providers") val providers: Set<UserRemote.AuthProvider>?
)
