/*
 * Moshi model of a carrier's booking configuration: whether seat selection is supported.
 */
package io.galvito.remote.api.models.responses.travel.booking

import com.squareup.moshi.Json

data class CarrierConfigRemote(
    @Json(name = "supports_seat_selection") val isSeatsSelectionSupported: Boolean
)
