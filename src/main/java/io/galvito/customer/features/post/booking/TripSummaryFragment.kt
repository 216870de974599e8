/*
 * Fills the trip summary rows (total fare, seat count, base fare and promo discount) from a
 * payload, formatting amounts with the injected price formatter. Each view is looked up in the
 * host activity, not in this fragment's own layout. A null payload or a missing view clears the
 * text or skips that row.
 */
package io.galvito.customer.features.post.booking

import app.booking.aggregator.TripSummaryPayload
import android.view.View
import android.widget.TextView
import app.R
import app.ext.toArabicDigits
import javax.inject.Inject
import app.pricing.PriceFormatter

class TripSummaryFragment: TripSummaryFragmentBase(R.layout.fragment_trip_summary) {

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * The lazy lookup caches its result, including null if there is no activity or no matching
     * view on first read.
     */
    private val primaryPriceView: TextView? by lazy {
        activity?.findViewById<TextView>(R.id.total_fare_tv)
    }

    private val labelView: TextView? by lazy {
        activity?.findViewById<TextView>(R.id.seats_count_tv)
    }

    private val secondaryPriceView: TextView? by lazy {
        activity?.findViewById<TextView>(R.id.base_fare_tv)
    }

    private val detailsRowView: TextView? by lazy {
        activity?.findViewById<TextView>(R.id.promo_code_label_tv)
    }

    private val messageView: TextView? by lazy {
        activity?.findViewById<TextView>(R.id.promo_code_value_tv)
    }

    internal fun bindViewState(viewState: TripSummaryPayload?) {
         primaryPriceView?.text = viewState?.formattedTotalFare?.let {
            currencyFormatter.format(it, true) }
         // The seat count is not run through the formatter; it only passes through toArabicDigits.
         labelView?.text = viewState?.formattedSeatsCount?.toArabicDigits()
         secondaryPriceView?.text = viewState?.formattedBaseFare?.let {
                    currencyFormatter.format(it, true) }

        // The discount row keeps its space when hidden.
        val hasDiscount = if (viewState?.formattedPromoCode != null)
            View.VISIBLE else View.INVISIBLE
        // The value is a View visibility constant, not a boolean; a null payload also hides both
        // views.
        detailsRowView?.visibility = hasDiscount
        messageView?.visibility = hasDiscount
        // The text is written even while the row is hidden. The "-" and the formatted amount are
        // the two arguments of discount_amount_format.
        messageView?.text = viewState?.formattedPromoCode?.let {
                     getString(R.string.discount_amount_format, "-",  currencyFormatter.format(it, true)) }
    }
}
