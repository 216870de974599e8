/*
 * Carries a CardReferrer, whose serialize maps each constant to its own fixed lowercase string.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenAddCard(
  val referrer: CardReferrer
) : NamedItem("screen_add_card") {

  enum class CardReferrer {
    ADD_CREDIT, PAYMENT;

    fun serialize() = when (this) {
      ADD_CREDIT -> "add_credit"
      PAYMENT -> "payment"
    }
  }
}
