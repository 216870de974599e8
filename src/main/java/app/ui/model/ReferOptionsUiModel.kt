/*
 * Holds a referral message, an invite code and two amounts.
 */
package app.ui.model

data class ReferOptionsUiModel(
    val message: String,
    val inviteCode: String,
    val referrerAmount: PriceUiModel,
    val refereeAmount: PriceUiModel,
) : UiModel
