/*
 * Shows a corporate customer's bookings in a paged list with upcoming and past tabs. Intents from
 * onCreateIntents go to the injected view model, and each view state it returns comes back through
 * onViewState into render. The first intent asks for the corporate id. When render receives the
 * id, it stores it, builds the adapter and sends the first upcoming page through the relay. Tab
 * clicks are held back until the id exists, and the selected flags of the two tab buttons decide
 * which booking state every later fetch or page request uses.
 */
package io.galvito.customer.features.business.listBookings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.events.ScreenBookingDetails
import app.bookings.BusinessBookingsIntentProcessor
import app.bookings.BookingState
import app.bookings.ListBusinessBookingsViewState
import app.bookings.list.BookingListAdapter
import app.ext.addScrollListener
import app.ext.gone
import app.ext.hideSystemBars
import app.ext.observeEndlessPages as scrollEvents
import app.ext.showToast
import app.ext.visible
import app.resources.R
import app.state.BaseViewModel2
import app.state.ViewState2
import app.ui.binding.ListStateBinding
import androidx.viewbinding.ViewBinding
import biometric.DateFormatter
import biometric.EndlessScrollListener
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.presentation.features.business.listBookings.ListBusinessBookingsIntent
import io.galvito.presentation.features.business.listBookings.ListBusinessBookingsIntent.FetchBusinessBookingsIntent
import io.galvito.presentation.features.business.listBookings.ListBusinessBookingsIntent.FetchBusinessBookingsIntent.FetchBusinessBookingsFirstPage
import io.galvito.presentation.features.business.listBookings.ListBusinessBookingsIntent.FetchBusinessBookingsIntent.PaginateBusinessBookings
import io.galvito.presentation.features.business.listBookings.ListBusinessBookingsIntent.GetCorporateIdIntent
import javax.inject.Inject
import travel.labels.BookingStatusLabels

@AndroidEntryPoint
class ListBusinessBookingsActivity : ListBusinessBookingsBaseActivity() {

    companion object {
        /**
         * Starts the screen with no extras, because the corporate id is requested through an
         * intent rather than passed in.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ListBusinessBookingsActivity::class.java))
        }
    }

    @Inject
    lateinit var viewModel: BusinessBookingsIntentProcessor
    @Inject
    lateinit var bookingStatusMapper: BookingStatusLabels
    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    private lateinit var businessBookingsAdapter: BookingListAdapter
    /**
     * Holds the scroll listener from the most recent end-of-list event, so it can be added to the
     * recycler again after a tab switch or a booking click.
     */
    private var loadedPage: EndlessScrollListener? = null
    /**
     * Holds the offset from the last non-empty page and is sent with every paginate intent; it is
     * 0 until a page arrives.
     */
    private var pageNumber: Int = 0
    /**
     * Lets render push intents, such as the first-page fetch, into the same stream that the view
     * model consumes.
     */
    private val intentRelay = PublishRelay.create<ListBusinessBookingsIntent>()

    private var corporateId: String? = null

    override fun shouldPadTop(): Boolean = false

    override fun createBinding(): ListStateBinding = ListStateBinding.inflate(layoutInflater)

    override fun createViewModel(): BaseViewModel2 = viewModel

    /**
     * GetCorporateIdIntent is emitted once on subscription; the tab clicks are dropped until
     * render has stored the id, because their builders dereference it with !!.
     */
    override fun onCreateIntents(): Observable<ListBusinessBookingsIntent> =
            Observable.merge(
                    listOf(
                            Observable.just(GetCorporateIdIntent),
                            intentRelay,
                            binding.businessBookingsRecyclerView.scrollEvents().map { this.buildPaginateIntent(it) },
                            binding.upcomingBtn.clicks().filter { corporateId != null }.map(::buildUpcomingIntent),
                            binding.pastBtn.clicks().filter { corporateId != null }.map(::buildPastIntent)
                    )
            )

    private fun setUpRecycler() {
        // The click callback reads which tab is selected, so a booking opened while the past tab
        // is selected is reported with PAST_TRIPS.
        businessBookingsAdapter = BookingListAdapter(
                bookingStatusMapper,
                null,
                null,
                dateTimeFormatter,
                true
        ) { booking ->
            val sourceScreen = if (binding.pastBtn.isSelected) {
                ScreenBookingDetails.BookingSourceScreen.PAST_TRIPS
            } else {
                ScreenBookingDetails.BookingSourceScreen.UPCOMING_TRIPS
            }
            BookingDetailsActivity.open(this, booking.id, sourceScreen)

            this.loadedPage?.let { binding.businessBookingsRecyclerView.addScrollListener(it) }
        }

        binding.businessBookingsRecyclerView.adapter = businessBookingsAdapter

        // Marks upcoming as selected to match the UPCOMING first page that render requests right
        // after this setup.
        binding.upcomingBtn.isSelected = true
    }

    /**
     * Shared by both tab builders: it swaps the selected flags, adds the saved scroll listener
     * back and clears the adapter before the new first page is requested, so rows from the
     * previous tab are not shown meanwhile.
     */
    private fun buildFirstPageIntent(upcomingClicked: Boolean): FetchBusinessBookingsFirstPage {
        val bookingState = if (upcomingClicked) {
            binding.pastBtn.isSelected = false
            binding.upcomingBtn.isSelected = true

            BookingState.UPCOMING
        } else {
            binding.pastBtn.isSelected = true
            binding.upcomingBtn.isSelected = false

            BookingState.PAST
        }


        this.loadedPage?.let { binding.businessBookingsRecyclerView.addScrollListener(it) }
        businessBookingsAdapter.submitList(emptyList())

        // Tab clicks are only passed on once the corporate id has arrived in the success branch of
        // render.
        return FetchBusinessBookingsIntent.FetchBusinessBookingsFirstPage(this.corporateId!!, bookingState)
    }

    private fun buildPastIntent(ignored: Unit) : FetchBusinessBookingsFirstPage {
        return buildFirstPageIntent(false)
    }

    private fun buildUpcomingIntent(ignored: Unit) : FetchBusinessBookingsFirstPage {
        return buildFirstPageIntent(true)
    }

    /**
     * Only the pair's first element is used; it is cast to EndlessScrollListener and kept. The
     * state comes from the selected tab, so paging on the past tab requests PAST with the stored
     * pageNumber.
     */
    private fun buildPaginateIntent(it: Pair<*, *>): PaginateBusinessBookings {
        loadedPage = it.first as EndlessScrollListener

        val bookingState = if (binding.upcomingBtn.isSelected) BookingState.UPCOMING else BookingState.PAST

        return FetchBusinessBookingsIntent.PaginateBusinessBookings(corporateId!!, bookingState, pageNumber)
    }

    fun render(viewState: ListBusinessBookingsViewState) {
        val corporateIdViewState = viewState.getCorporateIdViewState
        val listBusinessBookingsViewState = viewState.listBusinessBookingsViewState

        corporateIdViewState.consume {

            // The adapter is created here, before the first-page intent is sent, so every later
            // list state finds businessBookingsAdapter initialised.
            onSuccess {
                this@ListBusinessBookingsActivity.corporateId = it
                setUpRecycler()
                intentRelay.accept(FetchBusinessBookingsFirstPage(it, BookingState.UPCOMING))
            }

            // The id is not stored on failure, so the tabs stay filtered out and no list request
            // is sent.
            onError { error ->
                showToast(getString(R.string.global_genericErrorWithRetry))
            }
        }

        listBusinessBookingsViewState.consume {

            // The boolean shows the progress bar while true and hides it while false.
            onLoading {
                if(it){
                    binding.progressbar.visible()
                }else{
                    binding.progressbar.gone()
                }
            }

            onSuccess {
                // An empty result hides the list and shows the placeholder layout with texts
                // chosen by the state that was requested. pageNumber is not changed in this case.
                if(it.bookingsList.bookings.isEmpty()){
                    if(it.state == BookingState.UPCOMING){
                        binding.subtitleText.text = getString(R.string.noUpcomingTripsTitle)
                        binding.messageText.text = getString(R.string.noUpcomingTripsMessage)
                    }else{
                        binding.subtitleText.text = getString(R.string.noPastTripsTitle)
                        binding.messageText.text = getString(R.string.noPastTripsMessage)
                    }
                    getString(R.string.tripsPlaceholder)
                    binding.businessBookingsRecyclerView.gone()
                    binding.clNoTrips.visible()
                }else{
                    // The returned offset becomes the page number of the next paginate intent, so
                    // an offset of 20 makes the next PaginateBusinessBookings carry 20.
                    pageNumber = it.bookingsList.offset

                    binding.businessBookingsRecyclerView.visible()
                    binding.clNoTrips.gone()

                    // The whole returned list replaces the adapter's contents.
                    businessBookingsAdapter.submitList(it.bookingsList.bookings)
                }
            }

            onError {
                // Shows the error's own message when there is one, otherwise the generic retry
                // text.
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    override fun onViewState(state: ViewState2) {
        // Assumes the view model only emits ListBusinessBookingsViewState; any other state type
        // would throw a ClassCastException here.
        val viewState = state as ListBusinessBookingsViewState
        render(viewState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.hideSystemBars()

        // The layout's image view serves as the back button.
        binding.imageView.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

}

/* The list binding's views under the names this screen gives them. */
private val ViewBinding.screen get() = this as ListStateBinding
private val ViewBinding.businessBookingsRecyclerView get() = screen.recyclerView
/**
 * The upcoming and past tabs are the binding's retry and cancel buttons, and their isSelected
 * flags are the only record of which tab is active.
 */
private val ViewBinding.upcomingBtn get() = screen.retryButton
private val ViewBinding.pastBtn get() = screen.cancelButton
private val ViewBinding.progressbar get() = screen.progressBar
private val ViewBinding.clNoTrips get() = screen.contentLayout
private val ViewBinding.subtitleText get() = screen.subtitleText
private val ViewBinding.messageText get() = screen.messageText
private val ViewBinding.imageView get() = screen.imageView
