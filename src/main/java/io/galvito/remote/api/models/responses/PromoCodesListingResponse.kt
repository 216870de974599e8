/*
 * Wraps the promo codes the server returns under the "promotions" key.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PromoCodeRemote

data class PromoCodesListingResponse(
        @Json(name = "promotions") val promotions: List<PromoCodeRemote>
)
