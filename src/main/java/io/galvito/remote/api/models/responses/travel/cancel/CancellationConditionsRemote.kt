/*
 * Moshi model giving a cancellation condition and an optional fee. The condition comes from a
 * fixed set of lowercase JSON strings.
 */
package io.galvito.remote.api.models.responses.travel.cancel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

/**
 * cancellationFee is nullable, so a null or absent cancellation_fees value still parses.
 */
data class CancellationConditionsRemote(
    @Json(name = "condition") val condition: ConditionRemote,
    @Json(name = "cancellation_fees") val cancellationFee: PriceRemote?
) : RemoteModel {

    /**
     * Moshi maps the JSON strings cancellable and not_allowed to these constants.
     */
    enum class ConditionRemote { @Json(name = "cancellable") CANCELLABLE, @Json(name = "not_allowed") NOT_ALLOWED }

}
