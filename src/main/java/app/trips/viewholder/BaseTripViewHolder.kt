/*
 * Base for trip-card view holders; it decides from a trip's price multiplier and the pricing
 * experiment variant whether hideTripView runs on the card.
 */
package app.trips.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.ApiExperimentVariant
import app.ui.model.MultiplierType

abstract class BaseTripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected fun applyPricingVisibility(
        multiplierType: MultiplierType?,
        pricingExperiment: ApiExperimentVariant,
        tripView: ConstraintLayout
    ) {
        // A null or STANDARD multiplier always reaches hideTripView. PEAK reaches it unless the
        // variant is LEAN_AND_PEAK, so PEAK under CONTROL calls it. Other values make no call.
        when (multiplierType) {
            null -> hideTripView(tripView)
            MultiplierType.STANDARD -> hideTripView(tripView)
            MultiplierType.PEAK -> {
                val shouldHideForPeak = pricingExperiment != ApiExperimentVariant.LEAN_AND_PEAK
                if (shouldHideForPeak) {
                    hideTripView(tripView)
                }
            }
            else -> {

            }
        }
    }

    protected fun hideTripView(tripView: ConstraintLayout) {
        // Does nothing.
    }
}
