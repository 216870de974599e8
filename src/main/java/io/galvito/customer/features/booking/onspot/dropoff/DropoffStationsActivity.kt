/*
 * Lists the drop-off stops of an on-spot trip passed in the launching Intent. Tapping a stop turns
 * it into a SelectDropoffStationIntent for the injected presenter. The presenter's states come
 * back through render: loading toggles the header progress bar, success opens booking confirmation
 * with the returned trip configuration, and an error shows a toast. Launch it through start, which
 * puts the required trip extra.
 */
package io.galvito.customer.features.booking.onspot.dropoff

import app.analytics.events.SearchScope
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.binding.ListScreenBinding2
import app.dialog.multiaction.DividerDecoration
import app.state.ViewState2
import dropoff.state.DropoffViewState
import dropoff.state.SelectDropoffStationPresenter
import app.ext.gone
import app.ext.showToast
import app.ext.visible
import io.reactivex.Observable
import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity
import io.galvito.presentation.features.booking.onspot.dropoff.SelectDropoffStationIntent
import javax.inject.Inject
import resources.R
import app.stations.StationAdapter
import app.ui.model.BookingMethod
import app.ui.model.PaymentOptionUiModel
import app.ui.model.OnSpotTripUiModel

class DropoffStationsActivity :
    DropoffStationsActivityBase() {

    /**
     * As a PublishRelay it never errors or completes. Taps made before the base class subscribes
     * through intents() are dropped.
     */
    private val intentRelay = PublishRelay.create<SelectDropoffStationIntent>()
    @Inject
    lateinit var viewModel: SelectDropoffStationPresenter
    private lateinit var stationsAdapter: StationAdapter

    override
    fun createBinding() = ListScreenBinding2.inflate(layoutInflater)

    override
    fun intents(): Observable<SelectDropoffStationIntent> = intentRelay

    override
    fun createViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as ListScreenBinding2).headerBinding.text
            .apply {
                visible()
                text = getString(R.string.dropoff_stations_title)
            }
        // Read once and captured by the adapter callback, so every tap sends this same trip
        // together with the tapped station.
        val trip = getTripExtra()
        stationsAdapter = StationAdapter { selectedItem ->
            intentRelay.accept(
                SelectDropoffStationIntent(trip, selectedItem)
            )
        }
        val divider = DividerDecoration(ContextCompat.getDrawable(this, R.drawable.stations_divider)!!)
        (binding as ListScreenBinding2).listView
            .apply {
                adapter = stationsAdapter
                addItemDecoration(divider)
                // Keeps only stops whose type reports drop-off, in their original order. For
                // example, stops [pickup A, dropoff B, dropoff C] show B then C.
                val stations = filterDropoffStops(trip)
                stationsAdapter.submitList(stations)
            }
        (binding as ListScreenBinding2).headerBinding.actionButton.setOnClickListener { view ->
            this.handleBackClick(view)
        }
    }

    private fun filterDropoffStops(trip: OnSpotTripUiModel) =
        trip.stations.filter {
            it.type.isDropoff()
        }

    /**
     * Throws if the activity was started without extras or without the TRIP_EXTRA parcelable.
     */
    private fun getTripExtra() =
        intent.extras!!
            .getParcelable<OnSpotTripUiModel>("TRIP_EXTRA")!!

    private fun handleBackClick(view: View?) {
        onBackPressed()
    }

    override fun render(viewState: ViewState2) {
        // The cast requires the presenter to emit DropoffViewState; any other ViewState2 throws
        // ClassCastException.
        viewState as DropoffViewState
        viewState.consume {
            onLoading { emitting ->
                (binding as ListScreenBinding2).headerBinding.progressBar.apply {
                    // Hiding with gone also removes the spinner from the header layout.
                    if (emitting) {
                        visible()
                    } else {
                        gone()
                    }
                }
            }
            onSuccess { payload ->
                ConfirmBookingActivity.start(
                    this@DropoffStationsActivity,
                    trip = payload.trip,
                    tripInfo = payload.tripConfig.tripInfo,
                    pickupLocation = null,
                    dropOffLocation = null,
                    paymentOptions = payload.tripConfig.paymentOptions.filterIsInstance<PaymentOptionUiModel>(),
                    userDebt = payload.tripConfig.userDebt,
                    selectedPlaceInfo = null,
                    referrer = SearchScope.SEARCH,
                    bookingMethod = BookingMethod.ON_SPOT,
                    commuterPackageConfigUiModel = payload.tripConfig.commuterPackageConfig,
                    promotions = payload.tripConfig.promotions,
                    fareBreakdown = payload.tripConfig.fareBreakdown
                )
            }
            onError { message ->
                this@DropoffStationsActivity.showToast(
                    message ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }
    }

    companion object Launcher {
        fun start(context: AppCompatActivity, onSpotTrip: OnSpotTripUiModel) {
            Intent(context, DropoffStationsActivity::class.java)
                .apply {
                    // This key must match the one read in getTripExtra, or the screen fails on
                    // create.
                    putExtra("TRIP_EXTRA", onSpotTrip)
                }
                .also { context.startActivity(it) }
        }
    }
}
