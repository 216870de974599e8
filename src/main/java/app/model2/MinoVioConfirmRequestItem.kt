/*
 * Request value in which every field is nullable, so a partly filled confirmation can still be
 * held.
 */
package app.model2

data class MinoVioConfirmRequestItem(
    val pickupLocation: TitledLocationItem?,
    val dropoffLocation: TitledLocationItem?,
    val selectedBusType: BusTypeItem?,
    val expectedPrice: PriceItem?,
    val paymentMethod: PaymentMethodItem?,
    val outBoundStartDate: DateTimeItem?,
    val inboundStartDate: DateTimeItem?,
) : SelectableItem {
    /**
     * Nested payment choice with a method string and an optional reference, itself selectable.
     */
    data class PaymentMethodItem(
        val method: String,
        val reference: String?
    ): SelectableItem
}
