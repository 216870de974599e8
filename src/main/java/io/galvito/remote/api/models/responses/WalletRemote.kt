/*
 * Reads the "user_wallet" key into wallet; expirationDetails is nullable and holds a
 * WalletExpirationDetailsRemote when the reply includes one.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class WalletRemote(
    @Json(name = "user_wallet") val wallet: PriceRemote,
    @Json(name = "expiration_details") val expirationDetails: WalletExpirationDetailsRemote?
) : RemoteModel
