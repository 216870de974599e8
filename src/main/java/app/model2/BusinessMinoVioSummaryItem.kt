/*
 * Data-class record of an outbound ETA, a nullable inbound ETA, a price, a payment flag and a
 * corporate name that defaults to null.
 */
package app.model2

data class BusinessMinoVioSummaryItem(
    val outboundTripETA: app.model2.DateTimeItem,
    val inboundTripETA: app.model2.DateTimeItem?,
    val price: app.model2.PriceItem,
    val userPaymentEnabled: Boolean,
    val corporateName: String? = null
) : app.model2.SelectableItem
