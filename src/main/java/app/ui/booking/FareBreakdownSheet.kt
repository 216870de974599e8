/*
 * Shows, in a dialog, a fare breakdown passed in through its arguments by newInstance.
 * onCreateView inflates the layout and bindFare fills it. The base fare amount is always set. Then
 * comes either a no-additional-fares message that hides the distance and time rows, or the
 * base-fare details with the per-bucket distance and time costs, and last the demand multiplier
 * label and value. Amounts are formatted by the injected PriceFormatter, which has to be set
 * before onCreateView runs.
 */
package app.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.R
import app.ext.decimalFormat
import app.ext.gone
import app.ext.visible
import app.pricing.PriceFormatter
import app.ui.model.FareBreakDownUiModel
import com.omega_r.libs.OmegaCenterIconButton
import javax.inject.Inject

class FareBreakdownSheet : BaseDialogFragment() {
    @Inject
    lateinit var currencyFormatter: PriceFormatter

  private fun bindBaseFare(view: View, baseFare: FareBreakDownUiModel.BaseFareUiModel) {
    // Joins the distance and duration strings with a comma and leaves out any part whose value is
    // zero; when both are zero the text ends up as empty parentheses.
    val baseFareDetailsText = buildString {
      when {
        baseFare.distance != 0 -> {
          append(getString(R.string.fare_breakdown_base_fare_details_distance, baseFare.distance.toString()))
          if (baseFare.duration != 0) {
            append(
              ", ${resources.getString(
                R.string.fare_breakdown_base_fare_details_duration,
                baseFare.duration.toString()
              )}"
            )
          }
        }
        baseFare.duration != 0 -> {
          append(
            "${resources.getString(
              R.string.fare_breakdown_base_fare_details_duration,
              baseFare.duration.toString()
            )}"
          )
        }
      }
    }
    view.findViewById<TextView>(R.id.base_fare_details).text = "($baseFareDetailsText)"
  }

  private fun bindDistanceAndTimeFares(
    view: View,
    distanceFare: FareBreakDownUiModel.DistanceFareUiModel,
    durationFare: FareBreakDownUiModel.DurationFareUiModel
  ) {
    view.findViewById<TextView>(R.id.additional_fares_title).text = getString(R.string.fare_breakdown_additional_fares)
    view.findViewById<TextView>(R.id.distance_dimension).text =
      getString(R.string.fare_breakdown_additional_fares_dimension_kms, distanceFare.distanceBucketSize.toString())
    view.findViewById<TextView>(R.id.distance_amount).text =
      currencyFormatter.format(distanceFare.cost)

    // The time row is made visible only when its cost is nonzero; otherwise it keeps whatever
    // visibility the layout gives it.
    if (durationFare.cost.amount != 0) {
      val additionalDurationFareGroup = view.findViewById<Group>(R.id.additional_time_fare_group)
      additionalDurationFareGroup.visible()
      view.findViewById<TextView>(R.id.duration_dimension).text =
        resources.getString(R.string.fare_breakdown_additional_fares_dimension_mins, durationFare.timeBucketSize.toString())
      view.findViewById<TextView>(R.id.duration_amount).text =
        currencyFormatter.format(durationFare.cost)
    }
  }

  private fun bindDemandMultiplier(view: View, demandMultiplier: Double) {
    // Values below 1.0 are labelled as a discount, and 1.0 and above as demand; for example, 0.8
    // gets the discounted name and 1.2 the demand name.
    if (demandMultiplier < 1.0) {
      view.findViewById<TextView>(R.id.demand_multiplier_name).text =
        getString(R.string.fare_breakdown_demand_multiplier_name_discounted)
    } else {
      view.findViewById<TextView>(R.id.demand_multiplier_name).text =
        getString(R.string.fare_breakdown_demand_multiplier_name_demand)
    }
    view.findViewById<TextView>(R.id.demand_multiplier_value).text =
      getString(R.string.fare_breakdown_demand_multiplier_value, demandMultiplier.decimalFormat())
  }

  private fun bindFare(view: View) {
    val fareBreakdown = getFareBreakdown()
    view.findViewById<TextView>(R.id.base_fare_amount).text =
      currencyFormatter.format(fareBreakdown.baseFare.cost)
    // A zero distance cost is taken to mean there are no additional fares at all, so the duration
    // fare and the base-fare details are not bound even when the duration cost is nonzero.
    if (fareBreakdown.distanceFare.cost.amount == 0) {
      bindNoAdditionalFares(view)
    } else {
      bindBaseFare(view, fareBreakdown.baseFare)
      bindDistanceAndTimeFares(view, fareBreakdown.distanceFare, fareBreakdown.durationFare)
    }
    bindDemandMultiplier(view, fareBreakdown.surcharge)
    view.findViewById<OmegaCenterIconButton>(R.id.close_button).setOnClickListener { dismiss() }
  }

  private fun bindNoAdditionalFares(view: View) {
    view.findViewById<TextView>(R.id.additional_fares_title).text = getString(R.string.fare_breakdown_no_additional_fares)
    val additionalDistanceFareGroup = view.findViewById<Group>(R.id.additional_distance_fare_group)
    additionalDistanceFareGroup.gone()
    val additionalDurationFareGroup = view.findViewById<Group>(R.id.additional_time_fare_group)
    additionalDurationFareGroup.gone()
  }

  private fun getFareBreakdown(): FareBreakDownUiModel {
    // Throws if the sheet was created without the FARE_BREAKDOWN argument, so instances need to
    // come from newInstance.
    val fareBreakDown = arguments?.getParcelable<FareBreakDownUiModel>(FARE_BREAKDOWN)!!
    return fareBreakDown
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view: View = inflater.inflate(R.layout.fare_breakdown_widget, container, false)
    bindFare(view)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearCachedViews()
  }

  private val cachedViews = mutableMapOf<Int, View>()
  fun clearCachedViews() {
    cachedViews.clear()
  }

  companion object {

    private const val FARE_BREAKDOWN = "FARE_BREAKDOWN"
    /**
     * Stores the model as a Parcelable in the arguments Bundle, which lets the fragment be
     * recreated with the same data.
     */
    fun newInstance(
      fareBreakdown: FareBreakDownUiModel
    ) =
      FareBreakdownSheet().apply { arguments = Bundle().apply { putParcelable(FARE_BREAKDOWN, fareBreakdown) } }
  }
}
