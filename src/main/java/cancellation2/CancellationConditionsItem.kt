/*
 * Selectable item pairing a cancellation condition with an optional fee, compared by value over
 * both fields.
 */
package cancellation2

import app.model2.PriceItem
import app.model2.SelectableItem

class CancellationConditionsItem(
    val condition: CancellationCondition,
    val cancellationFee: PriceItem?
) : SelectableItem {

    enum class CancellationCondition {
        CANCELLABLE,
        NOT_ALLOWED
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancellationConditionsItem) return false
        if (condition != other.condition) return false
        if (cancellationFee != other.cancellationFee) return false
        return true
    }

    override fun hashCode(): Int {
        var result = condition.hashCode()
        // A null fee contributes 0, so if the condition hashes to h and there is no fee, the
        // result is 31*h. Equal items therefore hash alike.
        result = 31 * result + (cancellationFee?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TravelCancellationConditionsItem(condition=$condition, cancellationFee=$cancellationFee)"
    }

}
