/*
 * Reads the JSON key "credit" into amount, a PriceRemote, and "expiry_date" into a DateTimeRemote;
 * both are non-nullable.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class WalletExpirationDetailsRemote(
    @Json(name = "credit") val amount: PriceRemote,
    @Json(name = "expiry_date") val expiryDate: DateTimeRemote
) : RemoteModel
