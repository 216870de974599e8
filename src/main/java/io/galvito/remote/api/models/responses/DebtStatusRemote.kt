/*
 * Maps three debt-limit strings from JSON to shorter constant names; only the @Json names must
 * match what the server sends.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

enum class DebtStatusRemote : RemoteModel {
    @Json(name = "permitted_debt")
    PERMITTED,
    @Json(name = "unpermitted_debt")
    UNPERMITTED,
    @Json(name = "no_debt_limit")
    NO_LIMIT
}
