/*
 * Lists the fare classes passed in by the caller and, once the user confirms a new one, asks the
 * view model to switch the trip to it. A pick in the list fires an analytics event and opens a
 * confirmation sheet. Confirming sends a ChangeFareClass intent through a relay that intents()
 * exposes to the base class. Rendered states then drive the screen: loading toggles a spinner, a
 * Failure payload shows an info sheet, and a Success payload finishes with RESULT_OK and the
 * updated list. Cancelling in the sheet finishes with RESULT_CANCELED.
 */
package io.galvito.customer.features.booking.travel.fareClassSelection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.analytics.events.ScreenSwitchFareclassEvent
import app.analytics.events.SelectFareclassScreen
import app.base.BaseActivity
import app.dialog.multiaction.AlertBottomSheet
import app.dialog.multiaction.DividerDecoration
import app.dispatch.EventDispatcher
import app.ext.readExtra
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showToast
import app.injection.booking.SelectionAdapter
import app.pricing.PriceFormatter
import app.resources.R
import app.state.BaseViewModel2
import app.state.ViewState2
import app.ui.binding.FareClassSelectionBinding
import app.ui.model.Trip
import app.ui.model.TripFareClassUiModel
import io.reactivex.Observable
import app.state.Named
import io.galvito.presentation.features.booking.confirm.travel.fareClassSelection.FareClassSelectionIntent
import javax.inject.Inject
import com.jakewharton.rxrelay2.PublishRelay
import app.booking.fareclass.EventBus
import app.booking.fareclass.FareClassesListingViewState

class FareClassSelectionActivity : FareClassSelectionBaseActivity() {

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    @Inject
    lateinit var viewModel: EventBus

    /**
     * Casts the base class's binding, which holds as long as it is the view returned by
     * createBinding.
     */
    private val screenBinding get() = binding as FareClassSelectionBinding

    /**
     * A PublishRelay only reaches subscribers present at accept time, so a ChangeFareClass sent
     * before the base class subscribes to intents() is not replayed.
     */
    private val intentSubject: PublishRelay<FareClassSelectionIntent> = PublishRelay.create()

    /**
     * launch always stores this extra; if it were missing, the null result would make the cast to
     * a non-null List throw.
     */
    private fun getFareClassesFromIntent() = intent.getParcelableArrayListExtra<TripFareClassUiModel>(
        "FARE_CLASSES_LIST_EXTRA") as List<TripFareClassUiModel>
    private fun getTripFromIntent() = intent.readExtra<Trip.TravelTrip>("TRIP_KEY")


    /**
     * Lets the caller tell a dismissed switch apart from a completed one.
     */
    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun showConfirmDialog(
        newlySelectedFareClass: TripFareClassUiModel,
        fareClassesList: List<TripFareClassUiModel>
    ) {
        // The negative button is the confirm path that starts the fare class change. The neutral
        // button closes the whole screen rather than only the sheet.
        AlertBottomSheet.Builder(this)
            .setTitleRes(R.string.booking_change_fareclass_confirmation_title)
            .setMessageRes(R.string.booking_change_fareclass_confirmation_description)
            .setNegativeButton(R.string.reservation_change_confirmation_title) { _, _ ->
                EventDispatcher.switchFareclass()
                sendChangeFareClass(
                    newlySelectedFareClass, fareClassesList
                )
            }
            .setNeutralButton(R.string.passenger_cancel) { _, _ ->
                EventDispatcher.onDismissSwitchFareclass()
                cancelAndFinish()
            }.build()
            .showIn(supportFragmentManager)
    }

    /**
     * Only informs the user; the screen stays open so another fare class can be picked.
     */
    private fun showInfoDialog(payload: FareClassesListingViewState.ListingPayload.Failure) {
        AlertBottomSheet.Builder(this)
            .setTitle(payload.errorTitle)
            .setMessage(payload.errorMessage)
            .setPositiveButton(R.string.ok_got_it)
            .build()
            .showIn(supportFragmentManager)
    }

    /**
     * Wrapped in an ArrayList because putParcelableArrayListExtra needs one; the caller reads it
     * under "UPDATED_FARE_CLASSES_LIST_EXTRA".
     */
    private fun returnUpdatedFareClasses(payload: FareClassesListingViewState.ListingPayload.Success) {
        val intent = Intent()
        intent.putParcelableArrayListExtra(
            "UPDATED_FARE_CLASSES_LIST_EXTRA",
            ArrayList(payload.newFareClassesList)
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Reports how many fare classes were offered, for example 3 for a three-item list.
     */
    private fun logFareClassCount(fareclassesList: List<TripFareClassUiModel>) {
        EventDispatcher.selectFareclassScreen(
            SelectFareclassScreen(
                fareclassesList.size
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenBinding.backButton.setOnClickListener {
            onBackPressed()
        }

        // The same list is logged, shown and later sent in ChangeFareClass, so the request carries
        // exactly what the user saw.
        val fareclassesList = getFareClassesFromIntent()
        logFareClassCount(fareclassesList)
        setupAdapter(fareclassesList)
    }

    private fun setupAdapter(fareclassesList: List<TripFareClassUiModel>) {
        // Each tap records the chosen id and name, then asks for confirmation before anything is
        // sent.
        val selectionAdapter = SelectionAdapter(
            currencyFormatter
        ) { newlySelectedFareClass ->
            EventDispatcher.dispatch(
                ScreenSwitchFareclassEvent(newlySelectedFareClass.id, newlySelectedFareClass.name)
            )
            showConfirmDialog(newlySelectedFareClass, fareclassesList)
        }

        screenBinding.recyclerView.adapter = selectionAdapter
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.horizontal_divider_light_gray)!!
        screenBinding.recyclerView.addItemDecoration(
            DividerDecoration(drawable)
        )

        selectionAdapter.submitList(fareclassesList)
    }

    private fun sendChangeFareClass(
        newlySelectedFareClass: TripFareClassUiModel,
        fareClassesList: List<TripFareClassUiModel>
    ) {
        // The trip is read from the intent only when a change is sent, to supply its id and its
        // pickup and dropoff station ids.
        val trip = getTripFromIntent()
        intentSubject.accept(
            FareClassSelectionIntent.ChangeFareClass(
                fareClassesList = fareClassesList,
                targetFareClass = newlySelectedFareClass,
                tripId = trip.id,
                pickupStationId = trip.pickupStation.id,
                dropoffStationId = trip.dropoffStation.id
            )
        )
    }

    override fun createBinding(): ViewBinding {
        return FareClassSelectionBinding.inflate(layoutInflater)
    }

    /**
     * The base class consumes this stream; the relay never completes, so the stream lasts as long
     * as the subscription.
     */
    override fun intents(): Observable<out Named> {
        return intentSubject
    }

    override fun createViewModel(): BaseViewModel2 {
        return viewModel
    }

    override fun render(viewState: ViewState2) {
        // Throws ClassCastException if the view model emits any other ViewState2 type.
        render(viewState as FareClassesListingViewState)
    }

    fun render(viewState: FareClassesListingViewState) {
        viewState.consume {
            onLoading {
                val progress = screenBinding.genericLoadingIndicator
                // The flag passed to onLoading decides whether the loading indicator is shown or
                // hidden.
                if (it)
                {
                    progress.showRoot()
                }
                else
                {
                    progress.hideRoot()
                }
            }
            onSuccess {
                when (it) {
                    is FareClassesListingViewState.ListingPayload.Failure -> showInfoDialog(it)
                    is FareClassesListingViewState.ListingPayload.Success -> returnUpdatedFareClasses(it)
                }
            }
            onError {
                // Falls back to the generic retry message when the error carries no text.
                this@FareClassSelectionActivity.showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    companion object {
        fun launch(
            activity: BaseActivity,
            requestCode: Int,
            trip: Trip.TravelTrip,
            fareClassesList: List<TripFareClassUiModel>
        ) {
            // Fare classes go in as a parcelable ArrayList and the trip under "TRIP_KEY", matching
            // the keys read in getFareClassesFromIntent and getTripFromIntent.
            val intent = Intent(activity, FareClassSelectionActivity::class.java)
            intent.putParcelableArrayListExtra(
                "FARE_CLASSES_LIST_EXTRA", ArrayList(fareClassesList)
            )
            intent.putExtra("TRIP_KEY", trip)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
