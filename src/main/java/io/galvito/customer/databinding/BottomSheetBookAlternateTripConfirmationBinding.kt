package io.galvito.customer.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.galvito.customer.common.widget.FixedTripInfoWithDateViewNewDesign
import io.galvito.customer.common.widget.OfferedTripInfoViewNewDesign
import io.galvito.customer.common.widget.TravelTripInfoView
import io.galvito.customer.R

/** The sheet confirming an alternate trip (layout bottom_sheet_book_alternate_trip_confirmation). */
class BottomSheetBookAlternateTripConfirmationBinding(private val view: View) : ViewBinding {
    val titleView: TextView = view.findViewById(R.id.alternateTripConfirmTitle)
    val primaryButton: Button = view.findViewById(R.id.alternateTripConfirmCancel)
    val secondaryButton: Button = view.findViewById(R.id.alternateTripConfirmBook)
    val fixedTripLayout = FixedTrip(view.findViewById(R.id.alternateTripFixed))
    val dynamicTripLayout = DynamicTrip(view.findViewById(R.id.alternateTripDynamic))
    val travelTripLayout = TravelTrip(view.findViewById(R.id.alternateTripTravel))
    override fun getRoot(): View = view

    class FixedTrip(private val view: FixedTripInfoWithDateViewNewDesign) : ViewBinding {
        val fixedTripInfo get() = view
        override fun getRoot(): View = view
    }

    class DynamicTrip(private val view: OfferedTripInfoViewNewDesign) : ViewBinding {
        val offeredTripInfo get() = view
        override fun getRoot(): View = view
    }

    class TravelTrip(private val view: TravelTripInfoView) : ViewBinding {
        val travelTripInfo get() = view
        override fun getRoot(): View = view
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BottomSheetBookAlternateTripConfirmationBinding(
                inflater.inflate(R.layout.bottom_sheet_book_alternate_trip_confirmation, parent, attach)
            )
    }
}
