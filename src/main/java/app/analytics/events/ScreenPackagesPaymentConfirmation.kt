/*
 * Screen event for packages payment confirmation that records the selected payment mode.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenPackagesPaymentConfirmation(val mode: PaymentMethod) : NamedItem("screen_packages_payment_confirmation")
