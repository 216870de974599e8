/*
 * Event status_add_card with an OperationStatus plus errorCode and acqResponseCode, both null by
 * default.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusAddCard(
    val status: OperationStatus,
    val errorCode: String? = null,
    val acqResponseCode: String? = null,
) : NamedItem(name = "status_add_card")
