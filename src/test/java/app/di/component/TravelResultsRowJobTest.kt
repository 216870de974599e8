/*
 * Opens travel search results for one trip with a long carrier name and lays its row out at a
 * fixed screen size. It then checks that no two visible, non-empty texts in the row overlap in
 * window coordinates. The trip is posted with no amenities, so the route text must be gone.
 */
package app.di.component

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.place.SelectedPlaceUiModel
import app.place.SelectedPlaceUiModel.PlaceType
import app.ui.model.DateTimeUiModel
import io.galvito.customer.R
import io.galvito.customer.features.booking.search.travel.TravelSearchResultsActivity
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A travel search result row as the rider reads it: the carrier, its rating, the times, the fare
 * classes and the price each in their own place, none drawn over another; a trip without
 * amenities says nothing about more amenities.
 */
@RunWith(RobolectricTestRunner::class)
class TravelResultsRowJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /**
     * The paused main looper draws no frames, so the window is measured and laid out by hand at
     * 1080 by 1920 pixels. The looper then runs 50 ms of posted work.
     */
    private fun Activity.settle() {
        val exactly = View.MeasureSpec.EXACTLY
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        window.decorView.layout(0, 0, 1080, 1920)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    /**
     * The rectangle uses window coordinates plus the view's size, so texts in different parents
     * are compared on one scale.
     */
    private fun View.onScreen(): Rect = IntArray(2).let { at -> getLocationInWindow(at); Rect(at[0], at[1], at[0] + width, at[1] + height) }

    @Test
    fun aRowShowsEachTextInItsOwnPlace() {
        rider.signInOnApp(rider.signUp())
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z","pickup_time":"2026-12-20T07:30:00Z",
            "dropoff_time":"2026-12-20T10:00:00Z","pricing_data":{"original_price":{"amount":15000.0,"currency":"EGP"}},
            "carrier":{"name":"Delta Lines Express Coaches","logo":"https://example.invalid/logo.png","rating":4.5},
            "pickup_city":{"id":"c1","name":"Cairo"},"dropoff_city":{"id":"c2","name":"Alexandria"},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
        // Midnight of the trip's day at UTC+2, passed both as is and converted to UTC.
        val day = DateTime(2026, 12, 20, 0, 0, DateTimeZone.forOffsetHours(2))
        val search = Robolectric.buildActivity(Activity::class.java).setup().get()
        TravelSearchResultsActivity.start(search,
            SelectedPlaceUiModel(null, "Ramses Square", null, 30.061, 31.251, type = PlaceType.COORDINATES),
            SelectedPlaceUiModel(null, "Sidi Gaber", null, 31.221, 29.941, type = PlaceType.COORDINATES),
            DateTimeUiModel(day, day.withZone(DateTimeZone.UTC), "dd MMM yyyy"), null, null, 1003)
        // The start call records an intent on the plain activity, and the results screen is built
        // from that intent.
        val results = Robolectric.buildActivity(TravelSearchResultsActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val list = results.findViewById<RecyclerView>(resources.ViewIds.progressListRecycler)
        // Layout waits until the list holds the one trip.
        idleUntil { (list.adapter as? ListAdapter<*, *>)?.currentList?.size == 1 }
        results.settle()
        // A second pass measures again any view that work run during the first pass changed.
        results.settle()

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Only visible texts with content are compared, since hidden or empty ones have nothing
        // drawn to collide.
        val texts = listOf(R.id.tripFooterText, R.id.actionText, R.id.priceText, R.id.etaText, R.id.startTimeText,
            R.id.endTimeText, R.id.dateText, R.id.routeText)
            .map { row.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() }
        assertEquals("Delta Lines Express Coaches", row.findViewById<TextView>(R.id.tripFooterText).text.toString())
        // Every ordered pair of distinct views is checked, so the first overlapping pair fails the
        // test and is named in the message.
        for (a in texts) for (b in texts) if (a !== b) {
            assertFalse("'${a.text}' is drawn over '${b.text}'", Rect.intersects(a.onScreen(), b.onScreen()))
        }
        assertEquals(View.GONE, row.findViewById<View>(R.id.routeText).visibility)
    }
}
