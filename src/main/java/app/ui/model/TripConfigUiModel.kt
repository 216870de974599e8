/*
 * Groups the values that configure a trip; paymentOptions is an untyped list, and four fields may
 * be null.
 */
package app.ui.model

data class TripConfigUiModel(
    val userDebt: UserDebtUiModel,
    val paymentOptions: List<*>,
    val tripInfo: TripInfoUiModel,
    val commuterPackageConfig: CommuterPackageConfigUiModel?,
    val promotions: List<PromoCodeUiModel>?,
    val fareBreakdown: FareBreakDownUiModel?,
    val cancellationPolicy: CancellationPolicyUiModel?
) : UiModel
