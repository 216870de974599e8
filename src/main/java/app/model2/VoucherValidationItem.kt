/*
 * Immutable value holding a request id, points as a price, and a voucher hash.
 */
package app.model2

data class VoucherValidationItem (
    val requestId: String,
    val points: PriceItem,
    val voucherHash: String,
) : SelectableItem
