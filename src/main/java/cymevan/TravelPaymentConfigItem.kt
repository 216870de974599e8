/*
 * Groups the payment URLs and a reference id with that payment's fare details.
 */
package cymevan

import app.model2.SelectableItem

data class TravelPaymentConfigItem(
    val url: String,
    val postPaymentUrl: String,
    val paymentReferenceId: String,
    val fareDetails: TravelFareDetailsConfigItem
) : SelectableItem
