/*
 * Currencies accepted in responses; each @Json name matches its constant's spelling.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

enum class CurrencyRemote : RemoteModel {
    @Json(name = "EGP")
    EGP,
    @Json(name = "USD")
    USD,
    @Json(name = "KES")
    KES,
    @Json(name = "PKR")
    PKR,
    @Json(name = "AED")
    AED,
    @Json(name = "JOD")
    JOD,
    @Json(name = "SAR")
    SAR,
    @Json(name = "INR")
    INR,
    @Json(name = "MYR")
    MYR,
    @Json(name = "IDR")
    IDR,
    @Json(name = "BRL")
    BRL,
    @Json(name = "ARS")
    ARS,
    @Json(name = "CLP")
    CLP,
    @Json(name = "GBP")
    GBP,
    @Json(name = "EUR")
    EUR,
    @Json(name = "MXN")
    MXN,
    /**
     * With Moshi's built-in enum adapter, a code missing from this list fails to parse, so a new
     * currency needs a constant here.
     */
    @Json(name = "KWD")
    KWD
}
