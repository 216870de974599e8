/*
 * Holds the three outcomes of a cancel-booking request: idle, a returned price, or a caught error.
 */
package app.cancel

import app.model2.PriceItem
import app.state.Outcome

sealed class PriceResult : Outcome {
    object Idle : PriceResult()

    data class Success(
        val priceItem: PriceItem
    ): PriceResult()

    data class Error(val throwable: Throwable) : PriceResult()
}
