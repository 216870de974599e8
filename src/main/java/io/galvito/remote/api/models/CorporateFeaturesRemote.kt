/*
 * Corporate feature settings holding one entry, the shift reservation feature read from
 * shift_reservation.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.BasicUserFeatureRemote

data class CorporateFeaturesRemote (
    @Json(name = "shift_reservation") val shiftReservation: BasicUserFeatureRemote
): RemoteModel
