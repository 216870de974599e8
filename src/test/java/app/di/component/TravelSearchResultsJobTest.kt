package app.di.component

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.injection3.SortingOptionsFragment
import app.injection3.StationsBottomSheet
import app.injection3.TravelFiltersFragment
import app.injection3.TravelSearchResultHeaderFragment
import app.place.SelectedPlaceUiModel
import app.place.SelectedPlaceUiModel.PlaceType
import app.ui.model.DateTimeUiModel
import app.ui.model.Trip
import io.galvito.customer.R
import io.galvito.customer.features.booking.search.travel.TravelSearchResultsActivity
import io.galvito.customer.features.booking.search.travel.TravelSortAndFiltersActivity
import io.galvito.customer.features.booking.travel.TravelCheckoutActivity
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Travel search results as the search opens them for a city with aggregated travel rides: the
 * server's travel trips between the two places on the chosen day, earliest first; the sort and
 * filters screen's price slider spans the trips' prices, and its choice (one carrier, lowest price
 * first) searches again, as does a pickup station picked from its station sheet (only the trips
 * from that station stay); a chosen trip opens the travel checkout. Places no travel trip serves
 * show the empty state offering a trip request.
 */
@RunWith(RobolectricTestRunner::class)
class TravelSearchResultsJobTest {

    private val rider = TestRider()
    private lateinit var results: TravelSearchResultsActivity

    @Before
    fun setUp() {
        rider.signInOnApp(rider.signUp())
        travelTrip("tr1", "Delta Lines", 15000, "2026-12-20T07:30:00Z")
        travelTrip("tr2", "Go Bus", 12000, "2026-12-20T16:00:00Z")
        travelTrip("tr3", "Go Bus", 13000, "2026-12-20T10:30:00Z")
    }

    @After
    fun tearDown() = rider.stop()

    /** The operator's travel trip from Ramses (Cairo) to Sidi Gaber (Alexandria), [price] in piasters. */
    private fun travelTrip(id: String, carrier: String, price: Int, leaves: String) {
        rider.post("_admin/trips", """{"id":"$id","type":"travel","date":"$leaves","pickup_time":"$leaves","dropoff_time":"$leaves",
            "pricing_data":{"original_price":{"amount":$price.0,"currency":"EGP"}},
            "carrier":{"name":"$carrier","logo":"https://example.invalid/logo.png","rating":4.5},
            "pickup_city":{"id":"c1","name":"Cairo"},"dropoff_city":{"id":"c2","name":"Alexandria"},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
    }

    /** What the search screen starts once both places are chosen, for Sunday 20 December in Cairo. */
    private fun openResults(dropOffLat: Double = 31.221, dropOffLng: Double = 29.941): TravelSearchResultsActivity {
        val day = DateTime(2026, 12, 20, 0, 0, DateTimeZone.forOffsetHours(2))
        val search = Robolectric.buildActivity(Activity::class.java).setup().get()
        TravelSearchResultsActivity.start(search,
            SelectedPlaceUiModel(null, "Ramses Square", null, 30.061, 31.251, type = PlaceType.COORDINATES),
            SelectedPlaceUiModel(null, "Sidi Gaber", null, dropOffLat, dropOffLng, type = PlaceType.COORDINATES),
            DateTimeUiModel(day, day.withZone(DateTimeZone.UTC), "dd MMM yyyy"), null, null, 1003)
        val intent = shadowOf(search).nextStartedActivity
        return Robolectric.buildActivity(TravelSearchResultsActivity::class.java, intent).setup().get()
    }

    private fun RecyclerView.ids() = (adapter as? ListAdapter<*, *>)?.currentList?.map { (it as Trip.TravelTrip).id }

    private fun tripList() = results.findViewById<RecyclerView>(resources.ViewIds.progressListRecycler)

    /** Lays the screen out as a frame would (the paused looper runs no frames by itself). */
    private fun Activity.settle() = window.decorView.settle()

    /** Lays a window's views out at the screen's size (the station sheet's dialog has a window of its own). */
    private fun android.view.View.settle() {
        val exactly = android.view.View.MeasureSpec.EXACTLY
        measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly))
        layout(0, 0, 1080, 1920)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    /** The results' header opens the sort and filters screen. */
    private fun openSortAndFilters(): ActivityController<TravelSortAndFiltersActivity> {
        results.supportFragmentManager.fragments.filterIsInstance<TravelSearchResultHeaderFragment>().single()
            .binding.headerBinding.contentLayout.performClick()
        return Robolectric.buildActivity(TravelSortAndFiltersActivity::class.java, shadowOf(results).nextStartedActivity).setup()
    }

    private fun RecyclerView.clickRow(screen: Activity, position: Int) {
        screen.settle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun theServersTripsEarliestFirstThenTheChosenTripOpensTheCheckout() {
        results = openResults()
        idleUntil { tripList().ids() == listOf("tr1", "tr3", "tr2") }
        assertEquals(listOf("tr1", "tr3", "tr2"), tripList().ids())

        tripList().clickRow(results, 0)
        val checkout = shadowOf(results).nextStartedActivity
        assertEquals(TravelCheckoutActivity::class.java.name, checkout.component!!.className)
        assertEquals("tr1", (checkout.getParcelableExtra<Trip.TravelTrip>("TRIP"))!!.id)
    }

    @Test
    fun theSortAndFiltersChoiceSearchesAgain() {
        results = openResults()
        idleUntil { tripList().ids() == listOf("tr1", "tr3", "tr2") }

        // The header's filter bar opens the sort and filters screen: Go Bus only, lowest price first.
        val sortAndFilters = openSortAndFilters().get()
        val filters = sortAndFilters.supportFragmentManager.fragments.filterIsInstance<TravelFiltersFragment>().single()
        idleUntil { filters.binding.secondaryList.adapter?.itemCount == 2 }
        // The price slider spans the trips' prices.
        assertEquals("120 EGP" to "150 EGP", filters.binding.minValue.text.toString() to filters.binding.maxValue.text.toString())
        filters.binding.secondaryList.clickRow(sortAndFilters, 1)
        sortAndFilters.findViewById<android.view.View>(R.id.radioButton_sort).performClick()
        var sorting: SortingOptionsFragment? = null
        idleUntil {
            sortAndFilters.settle()
            sortAndFilters.supportFragmentManager.fragments.filterIsInstance<SortingOptionsFragment>().firstOrNull()?.also { sorting = it } != null
        }
        idleUntil { sorting!!.binding.listView.adapter?.itemCount == 2 }
        sorting!!.binding.listView.clickRow(sortAndFilters, 1)
        assertEquals("Apply", sortAndFilters.findViewById<TextView>(resources.ViewIds.tabSubmit).text.toString())
        sortAndFilters.findViewById<android.view.View>(resources.ViewIds.tabSubmit).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(sortAndFilters).resultCode)

        shadowOf(results).receiveResult(sortAndFilters.intent, Activity.RESULT_OK, shadowOf(sortAndFilters).resultIntent)
        idleUntil { tripList().ids() == listOf("tr2", "tr3") }
        assertEquals(listOf("tr2", "tr3"), tripList().ids())

        // The kept trips are drawn under the header (its applied-filters marker leaves the list room), and a tap opens one.
        results.settle()
        assertTrue("the results list has no room", tripList().height > 0)
        tripList().clickRow(results, 0)
        assertEquals("tr2", shadowOf(results).nextStartedActivity.getParcelableExtra<Trip.TravelTrip>("TRIP")!!.id)
    }

    @Test
    fun aPickupStationPickedFromTheSheetKeepsTheTripsThroughIt() {
        // A fourth trip from Giza Square, a walk from the place searched as Ramses is.
        rider.post("_admin/trips", """{"id":"tr4","type":"travel","date":"2026-12-20T12:00:00Z","pickup_time":"2026-12-20T12:00:00Z","dropoff_time":"2026-12-20T15:00:00Z",
            "pricing_data":{"original_price":{"amount":14000.0,"currency":"EGP"}},"carrier":{"name":"Go Bus","logo":"https://example.invalid/logo.png","rating":4.5},
            "pickup_city":{"id":"c1","name":"Cairo"},"dropoff_city":{"id":"c2","name":"Alexandria"},
            "pickup_station":{"id":"s3","name":"Giza Square","location":{"lat":30.065,"lng":31.255}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
        results = openResults()
        idleUntil { tripList().ids() == listOf("tr1", "tr3", "tr4", "tr2") }
        val sortAndFilters = openSortAndFilters().get()
        val filters = sortAndFilters.supportFragmentManager.fragments.filterIsInstance<TravelFiltersFragment>().single()

        // The pickup field opens the station sheet: its stations are listed under its title, and Giza Square is tapped.
        filters.binding.errorText.performClick()
        var sheet: StationsBottomSheet? = null
        idleUntil { sortAndFilters.supportFragmentManager.fragments.filterIsInstance<StationsBottomSheet>().firstOrNull()?.also { sheet = it }?.dialog != null }
        val stations = sheet!!.requireView().findViewById<RecyclerView>(app.resources.StringResourceIds.listView)
        idleUntil { sheet!!.dialog!!.window!!.decorView.settle(); stations.childCount == 3 }
        val giza = (0 until stations.childCount).map { stations.getChildAt(it) }
            .single { it.findViewById<TextView>(app.resources.StringResourceIds.label).text.toString() == "Giza Square" }
        assertTrue("the station rows have no room", giza.height > 0)
        giza.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Giza Square", filters.binding.errorText.text.toString())

        sortAndFilters.findViewById<android.view.View>(resources.ViewIds.tabSubmit).performClick()
        shadowOf(results).receiveResult(sortAndFilters.intent, Activity.RESULT_OK, shadowOf(sortAndFilters).resultIntent)
        idleUntil { tripList().ids() == listOf("tr4") }
        assertEquals(listOf("tr4"), tripList().ids())
    }

    @Test
    fun aStationSheetOpenWhenTheScreenTurnsClosesAndTheRiderPicksFromANewOne() {
        results = openResults()
        idleUntil { tripList().ids() == listOf("tr1", "tr3", "tr2") }
        val screen = openSortAndFilters()
        fun filters() = screen.get().supportFragmentManager.fragments.filterIsInstance<TravelFiltersFragment>().single()
        fun sheets() = screen.get().supportFragmentManager.fragments.filterIsInstance<StationsBottomSheet>()
        filters().binding.errorText.performClick()
        idleUntil { sheets().singleOrNull()?.dialog != null }

        // The screen turns with the sheet open: the sheet the system brings back has no one to tell of a tap, so it closes.
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        filters().binding.errorText.performClick()
        idleUntil { sheets().singleOrNull()?.dialog != null }
        val sheet = sheets().single()
        val stations = sheet.requireView().findViewById<RecyclerView>(app.resources.StringResourceIds.listView)
        idleUntil { sheet.dialog!!.window!!.decorView.settle(); stations.childCount > 0 }
        (0 until stations.childCount).map { stations.getChildAt(it) }
            .single { it.findViewById<TextView>(app.resources.StringResourceIds.label).text.toString() == "Ramses" }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Ramses", filters().binding.errorText.text.toString())
    }

    @Test
    fun placesNoTravelTripServesOfferATripRequest() {
        // Nowhere near Sidi Gaber's station.
        results = openResults(dropOffLat = 31.30, dropOffLng = 30.05)
        val footer = results.findViewById<TextView>(app.resources.StringResourceIds.cardTitle)
        idleUntil { footer?.text?.isNotEmpty() == true }

        assertEquals(results.getString(R.string.no_trips_available_title), footer.text.toString())
        assertEquals(null, tripList().ids())
    }
}
