package app.ui.model

data class WalletTopupMethodsUiModel(
    val cards: List<CurrencyUiModel>?,
    val services: List<CurrencyUiModel>?,
    val others: List<CurrencyUiModel>?,
):UiModel {
    /**
     * Each getter returns its list as is, so the result may be null.
     */
    fun getCardMethods() = cards

    fun getServiceMethods() = services

    fun getOtherMethods() = others
}
