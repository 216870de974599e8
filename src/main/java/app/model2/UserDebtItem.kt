/*
 * Data-class record of a limit status with an optional message title and body.
 */
package app.model2

data class UserDebtItem(
    val debtStatus: app.model2.LimitStatus,
    val userMessageTitle: String?,
    val userMessageBody: String?
) : app.model2.SelectableItem
