/*
 * Data class named action_packages_payment_confirmation that holds package and option ids, a
 * PaymentMethod source and a ConfirmationChoice.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionPackagesPaymentConfirmation(
    val packageId:String,
    val optionId:String,
    val source : PaymentMethod,
    val action: ConfirmationChoice
):NamedItem(name = "action_packages_payment_confirmation")
