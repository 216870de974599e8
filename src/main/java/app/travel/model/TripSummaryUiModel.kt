/*
 * Summarizes a trip's cost for display: the seat count, the total and base fare as whole numbers,
 * the currency and an optional promotion discount. Every field is private and the class has no
 * getters of its own. Equality, hashing and toString all cover every field.
 */
package app.travel.model

import app.ui.model.Currency2
import app.ui.model.UiModel

class TripSummaryUiModel(
    private val seatCount: Int,
    private val totalFare: Int,
    private val currency: Currency2,
    private val baseFare: Int,
    private val promotionDiscount: Int?
) : UiModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripSummaryUiModel) return false

        if (seatCount != other.seatCount) return false
        if (totalFare != other.totalFare) return false
        if (currency != other.currency) return false
        if (baseFare != other.baseFare) return false
        if (promotionDiscount != other.promotionDiscount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seatCount
        // Int fields feed the hash directly; the multiplication may overflow, which only wraps
        // around and does not break hashing.
        result = 31 * result + totalFare
        result = 31 * result + currency.hashCode()
        result = 31 * result + baseFare
        result = 31 * result + (promotionDiscount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TripSummaryUiModel(seatCount=$seatCount, totalFare=$totalFare, currency=$currency, baseFare=$baseFare, promotionDiscount=$promotionDiscount)"
    }
}
