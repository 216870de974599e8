/*
 * Analytics event for a package payment, carrying the payment method and ResultStatus2; errorCode
 * is null unless given.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusPackagesPaymentConfirmation(
    val packageId: String,
    val optionId: String,
    val source: PaymentMethod,
    val status: ResultStatus2,
    val errorCode: String? = null,
) : NamedItem("status_packages_payment_confirmation")
