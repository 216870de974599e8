/*
 * Parcelable UI model carrying a request id, points as a PriceUiModel, and a voucher hash.
 */
package app.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherValidationUiModel(
    val requestId: String,
    val points: PriceUiModel,
    val voucherHash: String
) : UiModel, Parcelable
