/*
 * Records one authorisation transaction's success flag, masked card data and acquirer response
 * code.
 */
package app.model2

data class AuthTransactionItem(
    val success: Boolean,
    val cardMaskedPanData: String?,
    val acqResponseCode: String?
) : SelectableItem
