/*
 * Builds a plural-aware label for a duration unit, choosing the plural form from the quantity
 * fixed at construction.
 */
package travel.labels

import android.content.Context
import app.resources.PluralRes
import app.ui.model.AmountModel

/**
 * Map durationUnit: app.ui.model.AmountModel.DurationUnit -> durationLabel: kotlin.String
 */
class DurationLabels(
    private val context: Context,
    private val quantity: Int
) {
    fun durationLabel(model: AmountModel.DurationUnit): String {
        return when(model) {
            // No format arguments are passed, so the form is chosen by quantity but the number
            // itself is not inserted into the text.
            AmountModel.DurationUnit.DAYS -> context.resources.getQuantityString(PluralRes.days, quantity)
        }
    }
}
