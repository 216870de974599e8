/*
 * Price breakdown read by Moshi: promotion discount, package discount and wallet amount, each of
 * which may be null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class PriceBreakDownRemote(
	@Json(name = "promotion_discount")
	val promoDiscount: PriceRemote?,

	@Json(name = "package_discount")
	val packageDiscount: PriceRemote?,

	@Json(name = "wallet_applied_amount")
	val walletAppliedAmount: PriceRemote?
) : RemoteModel
