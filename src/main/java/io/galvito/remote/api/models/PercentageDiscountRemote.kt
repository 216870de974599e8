/*
 * Moshi-mapped percentage discount: an integer percentage and an integer max_discount_value.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class PercentageDiscountRemote(
    @Json(name = "value") val value: Int, // value in percentage
    @Json(name = "max_discount_value") val maxDiscountValue: Int
) : RemoteModel
