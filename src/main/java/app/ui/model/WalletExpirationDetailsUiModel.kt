/*
 * Pairs an expiring wallet amount with its expiry date for display.
 */
package app.ui.model

data class WalletExpirationDetailsUiModel(
    val amount: PriceUiModel,
    val expiryDate: DateTimeUiModel
):UiModel
