package app.analytics.events

import app.analytics.NamedItem

/**
 * Properties:
 *  - amount: When user adds credit (account)
 */
data class ActionSelectCreditAmount(
        val amount: String
) : NamedItem("action_select_credit_amount")
