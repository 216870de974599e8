/*
 * Moshi-mapped response that pairs the travel cancellation policy with its terms and conditions,
 * read from the "cancellation_policy" and "terms" keys.
 */
package io.galvito.remote.api.models.responses.travel.policy

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class AlleVoResponse(
        @Json(name = "cancellation_policy")
        val cancellationPolicyRemote: TravelCancellationPolicyRemote,
        @Json(name = "terms")
        val termsAndConditions: TravelTermsAndConditionsRemote
) : RemoteModel
