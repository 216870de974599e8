/*
 * Carries the request id, points, voucher hash and pin for a voucher redemption, each sent under
 * its snake_case JSON key.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class RedeemVoucherRequest(
  @Json(name = "request_id")
  val requestId: String,
  @Json(name = "points")
  val points: PriceRemote,
  @Json(name = "voucher_hash")
  val voucherHash: String,
  @Json(name = "pin")
  val pin: String
) : RemoteModel
