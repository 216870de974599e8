/*
 * Carries the base and final fare, an optional promotion discount and the currency for a payment
 * screen, with equality and hashing over all four fields.
 */
package app.travel.model

import app.ui.model.Currency2
import app.ui.model.UiModel

class TravelPaymentConfigFareDetailsUIModel(
    val baseFare: Double,
    val finalFare: Double,
    val promotionDiscount: Double?,
    val currency: Currency2
) : UiModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravelPaymentConfigFareDetailsUIModel) return false

        // Fares are compared exactly, so a tiny rounding difference between otherwise equal fares
        // makes the models unequal.
        if (baseFare != other.baseFare) return false
        if (finalFare != other.finalFare) return false
        if (promotionDiscount != other.promotionDiscount) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = baseFare.hashCode()
        result = 31 * result + finalFare.hashCode()
        // A null discount hashes to 0, which stays consistent with equals treating two null
        // discounts as equal.
        result = 31 * result + (promotionDiscount?.hashCode() ?: 0)
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "TravelPaymentConfigFareDetailsUIModel(baseFare=$baseFare, finalFare=$finalFare, promotionDiscount=$promotionDiscount, currency=$currency)"
    }
}
