/*
 * Checks the search results screen for station-to-station routes against fixed trips added on the
 * server. openResults starts the screen through SearchResultsActivity.startForResult from a plain
 * activity, then builds the results activity from the intent that call queued. screen binds
 * FeedbackBinding to the content frame's first child to reach the trip list, its container and the
 * feedback view. layOut gives the list a fixed 1080 by 1200 size so RecyclerView creates rows and
 * can scroll. The tests repeat it inside waits, because new pages and state changes need fresh
 * layout passes.
 */
package app.di.component

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.analytics.events.ScreenSearchResultsEvent
import app.place.SelectedPlaceUiModel
import app.ui.binding.FeedbackBinding
import app.ui.model.Trip
import androidx.recyclerview.widget.RecyclerView
import app.injection2.ScanToBookDialog
import io.galvito.customer.R
import io.galvito.customer.features.booking.onspot.CameraPermissionsActivity
import io.galvito.customer.features.booking.search.SearchResultsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search results for the route the rider picked in the search (the intent the search builds):
 * the first day with trips on it, and the server's trips on that route that day; a route without
 * trips shows the request-a-ride feedback.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /**
     * The station name serves as both id and name, with type STATION.
     */
    private fun station(name: String) = SelectedPlaceUiModel(name, name, type = SelectedPlaceUiModel.PlaceType.STATION)

    /** The results screen for [from] to [to], started as the search (here any screen) starts it once both places are picked. */
    private fun openResults(from: String, to: String, token: String = rider.signUp()): SearchResultsActivity {
        // When no token is passed, the default argument signs up a new rider on each call.
        rider.signInOnApp(token)
        // Any activity can start the results, so a bare Activity is built to stand where the
        // search would be.
        val search = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchResultsActivity.startForResult(search, station(from), station(to), preSelectedDate = null, preSelectedTime = null,
            selectedPlaceInfo = null, userCurrentLocation = null, requestCode = 1003,
            sourceExtra = ScreenSearchResultsEvent.SearchResultsSource.SEARCH)
        // Building from the queued intent passes on every extra that startForResult set.
        return Robolectric.buildActivity(SearchResultsActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
    }

    /**
     * Binding the content frame's first child reaches the screen's root layout without a reference
     * from the activity.
     */
    private fun screen(results: SearchResultsActivity) = FeedbackBinding.bind(results.findViewById<View>(android.R.id.content).let {
        (it as android.view.ViewGroup).getChildAt(0)
    })

    /**
     * EXACTLY specs give the list a definite size. Otherwise measuring could give it no room, and
     * it would create no children.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1200)
    }

    @Test
    fun theResultsListTheServersTripsOnTheRouteForTheFirstDay() {
        // Trips 1 and 2 run Raml to Smouha on the 20th, 3 runs the day after, and 4 runs another
        // route. So only [1, 2] may show for the first day.
        rider.addFixedTrip("1", time = "2026-12-20T07:30:00Z", from = "Raml", to = "Smouha")
        rider.addFixedTrip("2", time = "2026-12-20T09:00:00Z", from = "Raml", to = "Smouha")
        rider.addFixedTrip("3", time = "2026-12-21T07:30:00Z", from = "Raml", to = "Smouha")
        rider.addFixedTrip("4", time = "2026-12-20T08:00:00Z", from = "Raml", to = "Sidi Gaber")
        val results = openResults("Raml", "Smouha")
        val list = screen(results).footerBinding.list

        // Only Trip items count: the adapter's list can also hold other kinds of item, which
        // filterIsInstance drops.
        idleUntil { (list.adapter as? ListAdapter<*, *>)?.currentList?.any { it is Trip } == true }
        val trips = (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<Trip>()
        assertEquals(listOf("1", "2"), trips.map { it.id })
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun aRouteWithoutTripsShowsTheRequestARideFeedback() {
        // The only trip runs another route, so Raml to Smouha has none.
        rider.addFixedTrip("4", from = "Raml", to = "Sidi Gaber")
        val results = openResults("Raml", "Smouha")
        val screen = screen(results)

        idleUntil { screen.feedbackView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.feedbackView.visibility)
        assertEquals(View.GONE, screen.footerBinding.container.visibility)
    }

    @Test
    fun theRiderAsksToBeToldWhenASeatOnAFullyBookedTripFreesUp() {
        // A JSON fragment with a leading quote and a trailing comma that marks the trip fully
        // booked with 0 seats.
        rider.addFixedTrip("full", extra = """"bus_capacity":{"status":"fully_booked","available_seats":0},""")
        // Signed up here because the same token is needed later to look the user up.
        val token = rider.signUp()
        val results = openResults("Raml", "Smouha", token)
        val list = screen(results).footerBinding.list
        // layOut runs on every check because the action button exists only once the row is laid
        // out.
        idleUntil { layOut(list); list.findViewById<View>(R.id.action_button)?.isShown == true }

        list.findViewById<View>(R.id.action_button).performClick()
        val answer = list.findViewById<TextView>(R.id.fully_booked_response_tv)
        idleUntil { answer.isShown }
        assertEquals(results.getString(R.string.notify_me_done), answer.text.toString())
        // single() fails unless exactly one subscription is held for this user.
        val held = rider.server.tripSubscriptions(rider.get("user/v2/me", token).getString("id")).single()
        // The subscription must carry the trip id, the results screen's searchId and the pickup
        // station.
        assertEquals(listOf("full", results.searchId, "Raml"),
            listOf("trip_id", "search_session_id", "pickup_station_id").map { held.getString(it) })
    }

    @Test
    fun theRiderScrollsTheResultsToTheNextPageAndBooksATripSoldOnTheBus() {
        // Twelve trips that day, a page of ten first; the last one is sold only on the bus.
        for (hour in 6..16) rider.addFixedTrip("t$hour", time = "2026-12-20T%02d:00:00Z".format(hour))
        // 6..16 gives 11 trips at 06:00 to 16:00, and the bus trip at 18:00 makes 12. Being last,
        // the bus trip falls on the second page.
        rider.addFixedTrip("bus", time = "2026-12-20T18:00:00Z",
            extra = """"available_booking_methods":["on_the_fly"],"bus_capacity":{"status":"high_demand","available_seats":3},""")
        val results = openResults("Raml", "Smouha")
        val list = screen(results).footerBinding.list
        fun trips() = (list.adapter as? ListAdapter<*, *>)?.currentList?.filterIsInstance<Trip>().orEmpty()
        idleUntil { trips().isNotEmpty() }

        // The rider scrolls down the list: the time selectors follow it and the next page comes in.
        layOut(list)
        // Scrolling to the last loaded item is what brings in the next page.
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        // The wait needs both conditions: the scroll has settled and the bus trip has arrived.
        idleUntil { layOut(list); list.scrollState == RecyclerView.SCROLL_STATE_IDLE && trips().any { it.id == "bus" } }
        assertEquals(12, trips().size)

        // The position is taken in the full list, non-Trip items included, because adapter
        // positions count them.
        val position = (list.adapter as ListAdapter<*, *>).currentList.indexOfFirst { it is Trip && it.id == "bus" }
        list.scrollToPosition(position)
        layOut(list)
        // A trip sold only on_the_fly opens the scan-to-book dialog instead of a booking.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var dialog: ScanToBookDialog? = null
        idleUntil {
            // Found under the tag equal to the dialog class's simple name. The wait also needs its
            // view to exist before the button is clicked.
            dialog = results.supportFragmentManager.findFragmentByTag(ScanToBookDialog::class.java.simpleName) as? ScanToBookDialog
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<View>(R.id.scan_to_book_button).performClick()
        assertEquals(CameraPermissionsActivity::class.java.name, shadowOf(results).nextStartedActivity?.component?.className)
    }
}
