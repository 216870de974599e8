/*
 * Immutable bundle where debt, payment options and trip info are required, while package config,
 * promotions, fare breakdown, cancellation policy, autoApplyPromoCodeFirstRide and bookingSchema
 * may be null.
 */
package app.model2

import app.ui.form.PassengerDetailsUiSchemaItem

data class TripConfigItem(
    val userDebtItem: UserDebtItem,
    val paymentOptions: List<PaymentOptionItem>,
    val tripInfo: TripInfoItem,
    val commuterPackageConfig: CommuterPackageConfigItem?,
    val promotions: List<PromoCodeItem>?,
    val fareBreakdown: FareBreakdownItem?,
    val cancellationPolicy: CancellationPolicy?,
    val autoApplyPromoCodeFirstRide : String?,
    val bookingSchema: PassengerDetailsUiSchemaItem?
) : SelectableItem
