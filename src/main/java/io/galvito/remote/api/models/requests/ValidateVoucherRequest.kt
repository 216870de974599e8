/*
 * Sends one required voucher code under the voucher_code key.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class ValidateVoucherRequest(
    @Json(name = "voucher_code") val voucher: String
) : RemoteModel
