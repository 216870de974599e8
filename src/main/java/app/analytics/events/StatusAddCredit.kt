/*
 * Event status_add_credit with a status, a PaymentMethod3 service and an errorCode that defaults
 * to null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusAddCredit(
    val status: OperationStatus,
    val service: PaymentMethod3,
    val errorCode: String? = null,
) : NamedItem(name = "status_add_credit")
