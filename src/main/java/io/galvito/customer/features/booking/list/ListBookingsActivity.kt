/*
 * Shows the user's bookings as a paged list split into upcoming and past tabs, with an empty-state
 * panel and navigation to booking details or search. intents() merges four streams into one for
 * the view model: an initial-load subject, the two tab-button clicks and scroll-pagination events.
 * render() turns each view state into a progress bar, an error toast, an empty panel or an adapter
 * update. The selected flags on actionButton and secondaryActionButton are the only record of
 * which tab is active. Both intents() and the item-click handler read those flags.
 */
package io.galvito.customer.features.booking.list

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.EventDispatcher
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenBookingDetails
import app.analytics.events.YourUpcomingTripsScreen
import app.bookings.list.BookingListAdapter
import app.booking.list.ListBookingsViewState
import app.booking.list.BookingListViewModel
import app.booking.list.BookingType
import app.ext.gone
import app.ext.hideRoot
import app.ext.observeEndlessPages as paginationEvents
import app.ext.detachScrollListener as resetPagination
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import app.pdfviewer.BookingScreen as AggregatorDetailsSource
import app.pricing.PriceFormatter
import app.resources.R
import app.state.ViewState2
import app.ui.binding.FragmentEmptyStateBinding
import app.ui.model.BookingUiModel
import biometric.DateFormatter
import biometric.EndlessScrollListener
import com.jakewharton.rxbinding2.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.post.booking.TalreTraDetailsActivity
import io.galvito.presentation.features.booking.list.ListBookingsIntent
import javax.inject.Inject
import travel.labels.BookingStatusLabels
import travel.labels.PaymentTypeLabels

@AndroidEntryPoint
class ListBookingsActivity : ListBookingsActivityBase() {

  @Inject
  lateinit var viewModel: BookingListViewModel

  @Inject
  lateinit var bookingStatusMapper: BookingStatusLabels

  @Inject
  lateinit var paymentMethodMapper: PaymentTypeLabels

  @Inject
  lateinit var currencyFormatter: PriceFormatter

  @Inject
  lateinit var dateTimeFormatter: DateFormatter

  private lateinit var bookingsAdapter: BookingListAdapter
  /**
   * Scroll listener taken from the latest pagination event, so tab switches and item clicks can
   * detach it. It stays null until the first pagination event arrives, and those detach calls are
   * skipped until then.
   */
  private var itemDecoration: EndlessScrollListener? = null
  /**
   * Offset sent with the next page request for each tab. It equals the size of the last non-empty
   * list rendered for that tab, so after 20 upcoming bookings the next upcoming request carries
   * 20.
   */
  private var upcomingScrollPosition = 0
  private var pastScrollPosition = 0

  /**
   * The cast holds only because createBinding inflates this same binding type.
   */
  private val screenBinding: FragmentEmptyStateBinding
    get() = binding as FragmentEmptyStateBinding

  /**
   * Carries the initial UPCOMING load from onCreate. A PublishSubject keeps no past values, so
   * that emission reaches only subscribers that are already attached.
   */
  private val intentSubject = PublishSubject.create<ListBookingsIntent.ListBookings>()

  override fun createViewModel() = viewModel

  override fun createBinding() = FragmentEmptyStateBinding.inflate(layoutInflater)

  override fun intents(): Observable<ListBookingsIntent> {
      val paginateIntent = screenBinding.recyclerView.paginationEvents()
        .map {
          itemDecoration = it.first
          // The tab is read from the button flags at the moment the page event fires. Anything
          // other than a selected upcoming button requests PAST.
          if (screenBinding.actionButton.isSelected)
            ListBookingsIntent.PaginateBookings(
              BookingType.UPCOMING,
              upcomingScrollPosition
            )
          else ListBookingsIntent.PaginateBookings(
            BookingType.PAST,
            pastScrollPosition
          )
        }
      val upcomingTabIntent = screenBinding.actionButton.clicks().map { selectUpcomingTab() }
      val pastTabIntent = screenBinding.secondaryActionButton.clicks().map { selectPastTab() }
      return Observable.merge(
        listOf(
          intentSubject,
          upcomingTabIntent,
          pastTabIntent,
          paginateIntent
        )
      )
    }

  /**
   * Flips the flags before the intent is emitted, so later pagination and clicks see the new tab.
   * The list is emptied so rows from the other tab are not shown while the new list loads.
   */
  private fun selectUpcomingTab(): ListBookingsIntent {
    screenBinding.secondaryActionButton.isSelected = false
    screenBinding.actionButton.isSelected = true
    itemDecoration?.let { screenBinding.recyclerView.resetPagination(it) }
    bookingsAdapter.submitList(listOf())
    return ListBookingsIntent.ListBookings(BookingType.UPCOMING)
  }

  private fun selectPastTab(): ListBookingsIntent {
    screenBinding.secondaryActionButton.isSelected = true
    screenBinding.actionButton.isSelected = false
    itemDecoration?.let { screenBinding.recyclerView.resetPagination(it) }
    bookingsAdapter.submitList(listOf())
    return ListBookingsIntent.ListBookings(BookingType.PAST)
  }

  override fun render(viewState: ViewState2) = (viewState as ListBookingsViewState).consume {
    onLoading {
      if (it) screenBinding.progressBar.visible() else screenBinding.progressBar.gone()
    }
    onSuccess {
      // Screen analytics fire only on the first page, so further pages do not send the screen
      // event again.
      if (it.isFirstPage) {
        when (it.state) {
          BookingType.UPCOMING -> {
            EventDispatcher.onYourUpcomingTripsScreen(YourUpcomingTripsScreen(it.bookingsList.count))
          }
          BookingType.PAST -> {
            EventDispatcher.dispatchYourPastTripsScreen()
          }
          else -> {
          }
        }
      }
      when {
        // The empty text uses the upcoming strings only for UPCOMING. Every other type gets the
        // past strings.
        it.bookingsList.bookings.isEmpty() -> {
          screenBinding.includeSection.subtitleText.text = if (it.state == BookingType.UPCOMING) getString(R.string.noUpcomingTripsSubtitle) else
            getString(R.string.noPastTripsSubtitle)

          screenBinding.includeSection.titleText.text = if (it.state == BookingType.UPCOMING) getString(R.string.noUpcomingTripsTitle) else getString(R.string.noPastTripsTitle)
          screenBinding.recyclerView.gone()
          screenBinding.includeSection.showRoot()
        }
        else -> {
          // Only PAST updates the past offset. UPCOMING and any other type update the upcoming
          // offset.
          if (it.state == BookingType.PAST) {
            pastScrollPosition = it.bookingsList.bookings.size
          } else {
            upcomingScrollPosition = it.bookingsList.bookings.size
          }
          screenBinding.recyclerView.visible()
          screenBinding.includeSection.hideRoot()
          bookingsAdapter.submitList(it.bookingsList.bookings)
        }
      }
    }
    onError {
      // A null error message falls back to the generic retry string.
      showToast(it ?: getString(R.string.global_genericErrorWithRetry))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    bookingsAdapter = BookingListAdapter(
      bookingStatusMapper,
      paymentMethodMapper,
      currencyFormatter,
      dateTimeFormatter
    ) {
      // The source screen is read from the button flags at click time, not from the booking
      // itself.
      val sourceScreen = if (screenBinding.secondaryActionButton.isSelected) ScreenBookingDetails.BookingSourceScreen.PAST_TRIPS
      else ScreenBookingDetails.BookingSourceScreen.UPCOMING_TRIPS
      // Aggregator bookings open a separate details screen with a fixed booking-list source, so
      // sourceScreen is not used for them.
      if (it.type == BookingUiModel.BookingType.AGGREGATOR) {
        TalreTraDetailsActivity.start(
          this,
          it.id,
          AggregatorDetailsSource.BOOKING_LIST
        )
      } else {
        BookingDetailsActivity.open(
          this,
          it.id,
          sourceScreen
        )
      }
      // Detaches the pagination listener after navigation starts, for both kinds of booking.
      itemDecoration?.let { eld ->
        screenBinding.recyclerView.resetPagination(eld)
      }
    }

    screenBinding.includeSection.iconButton.apply {
      setOnClickListener {
        AutoCompleteActivity.start(
          this@ListBookingsActivity,
          source = ScreenAutoCompleteEvent.AutoCompleteSource.YOUR_TRIPS,
          searchType = AutoCompleteActivity.Companion.SearchType.REGULAR
        )
      }
    }

    screenBinding.recyclerView.apply {
      adapter = bookingsAdapter
    }
    // Marks upcoming as the default tab so the first pagination events request UPCOMING, matching
    // the initial load sent on the next line.
    screenBinding.actionButton.isSelected = true
    intentSubject.onNext(ListBookingsIntent.ListBookings(BookingType.UPCOMING))
    screenBinding.imageView.setOnClickListener {
      onBackPressed()
    }
  }

  companion object {
    /**
     * Needs an activity context, and starts this screen with no extras.
     */
    fun start(context: AppCompatActivity) {
      context.startActivity(Intent(context, ListBookingsActivity::class.java))
    }
  }
}
