/*
 * Moshi-mapped period given as an amount of units, where days is the only unit accepted.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class PeriodRemote(
    @Json(name = "amount") val amount: Int,
    @Json(name = "unit") val unit: PeriodUnitRemote
) : RemoteModel {

    enum class PeriodUnitRemote {
        @Json(name = "days") DAYS
    }
}
