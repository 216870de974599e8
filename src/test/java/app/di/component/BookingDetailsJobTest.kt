package app.di.component

import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.feedback.nested.NestedFeedbackSheet
import app.feedback.nested.NormeTraBottomSheet
import app.geo.LatLngPoint
import app.map.MapController
import app.map.marker.MapMarker
import app.maps.polyline.MapPolyline
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.common.widget.TripTicketView
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.booking.list.ListBookingsActivity
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.post.booking.TalreTraDetailsActivity
import io.galvito.customer.features.post.booking.TicketDetailsPdfActivity
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A signed-in rider opens a booking from the side menu's bookings: its details show the route on
 * the map, the seats, the price and the fare breakdown, and sharing hands the server's trip link
 * to the apps that send it; a travel booking in the list opens its details with its ticket.
 */
@RunWith(RobolectricTestRunner::class)
class BookingDetailsJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    private fun text(details: BookingDetailsActivity, id: Int) = details.findViewById<TextView>(id).text.toString()

    @Test
    fun theRiderSeesTheBookingOnTheMapWithItsPriceAndSeatsAndSharesIt() {
        val token = rider.signUp()
        // The fare breakdown's costs in hundredths, as the server sends prices: 10, 2 and 1.50 EGP.
        rider.addFixedTrip("t1", extra = """"fare_breakdown":{"base_fare":{"distance":2,"duration":10,
            "cost":{"amount":1000.0,"currency":"EGP"}},"distance_fare":{"distance_bucket_size":1,"cost":{"amount":200.0,"currency":"EGP"}},
            "duration_fare":{"time_bucket_size":5,"cost":{"amount":150.0,"currency":"EGP"}},"surcharge":0.0},""")
        // The app sends the price it expects in hundredths: 2 seats at 25 EGP.
        val booking = rider.book("t1", token, seats = 2, price = 2500)
        rider.signInOnApp(token)

        val open = tapFirstBooking(openBookings())
        assertEquals(BookingDetailsActivity::class.java.name, open.component?.className)
        val details = Robolectric.buildActivity(BookingDetailsActivity::class.java, open).setup().get()
        val lines = giveMap(details)
        val fare = details.findViewById<View>(R.id.fareBreakdownTv)
        idleUntil { lines.any { it.points.isNotEmpty() } && fare.visibility == View.VISIBLE }

        // The route runs from the pick-up station to the drop-off station.
        val route = lines.last { it.points.isNotEmpty() }.points
            .map { "%.5f,%.5f".format(java.util.Locale.ROOT, it.latitude, it.longitude) }
        assertEquals("30.05000,31.23000" to "30.06000,31.24000", route.first() to route.last())
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.toggleMapViewBtn).visibility)
        assertEquals("Raml" to "Smouha", text(details, R.id.pickUpStationTv) to text(details, R.id.dropOffStationTv))
        assertEquals("2 seat(s)", text(details, R.id.seatsTv))
        assertTrue(text(details, R.id.priceTv), text(details, R.id.priceTv).contains("50"))
        assertTrue(text(details, R.id.fareBreakdownTv), text(details, R.id.fareBreakdownTv).contains("10"))

        details.findViewById<View>(R.id.shareTripBtn).performClick()
        var chooser: Intent? = null
        idleUntil { shadowOf(details).nextStartedActivity?.also { chooser = it } != null }
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = rider.server.url() + "share/" + rider.server.booking(booking).getString("share_token")
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }

    @Test
    fun aStartedTripShowsTheBusAndItsTimeToThePickUp() {
        val token = rider.signUp()
        // The bus of a started trip reaches the rider's pick-up station in ten minutes.
        val pickUp = java.time.Instant.now().plusSeconds(600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        rider.addFixedTrip("t1", time = pickUp.toString(), extra = """"status":"started",""")
        rider.book("t1", token)
        rider.signInOnApp(token)

        // The operator shows the pick-up ETA; the app's own remote config defaults keep a seen bus.
        val list = openBookings(mapOf("customer_app_is_booking_details_dr_pickup_variation_enabled" to true))
        val details = Robolectric.buildActivity(BookingDetailsActivity::class.java, tapFirstBooking(list)).setup().get()
        giveMap(details)
        val eta = details.findViewById<TextView>(R.id.etaTv)
        idleUntil { eta.visibility == View.VISIBLE && details.busLocation != null }

        assertEquals(details.getString(R.string.bookingDetails_eta, "Raml", 10), eta.text.toString())
        // Waiting for its pick-up time, the bus is at the pick-up station.
        assertEquals(30.05 to 31.23, details.busLocation!!.busLocation.let { it.lat to it.lng })
        assertEquals(View.GONE, details.findViewById<View>(R.id.tripDelayedTv).visibility)
    }

    @Test
    fun anEndedTripIsRatedInTheSheetWithTwoTopicsOfItsOption() {
        val token = rider.signUp()
        rider.addFixedTrip("t1", extra = """"ride_category":{"ride_type":"regular","service_type":"bus"},
            "bus":{"id":"b7","plates":"ABC 1234","make":"Mercedes","model":"Sprinter","picture":"https://example.invalid/bus.png"},""")
        // The operator's rating options: driving, with two topics for a bus at two stars, and other.
        rider.post("_admin/rating_info", """{"feedback_options":[
            {"title":"Driving","slug":"driving","topics":[
              {"ride_categories":["bus"],"ratings":[1,2],"title":"Harsh braking","slug":"braking","generate_ticket":false},
              {"ride_categories":["bus"],"ratings":[2],"title":"Speeding","slug":"speeding","generate_ticket":false}]},
            {"title":"Other","slug":"other","topics":[]}]}""")
        val booking = rider.book("t1", token)
        rider.server.booking(booking).put("status", "completed")
        rider.signInOnApp(token)

        // The ended trip is among the past ones.
        val details = pastBookingDetails().get()
        var sheet: NormeTraBottomSheet? = null
        idleUntil { (details.supportFragmentManager.findFragmentByTag("TRIP_RATING_SHEET") as NormeTraBottomSheet?)
            ?.takeIf { it.view != null }?.also { sheet = it } != null }
        val view = sheet!!.requireView()
        assertEquals(details.getString(R.string.normeTra_title, "Smouha"), view.findViewById<TextView>(R.id.tripRatingTitleText).text.toString())
        assertEquals("Mercedes Sprinter - ABC 1234", view.findViewById<TextView>(R.id.tripRatingVehicleText).text.toString())

        // Once the options are in, two stars: the options of two stars, then the driving option's
        // topics in their own sheet.
        val options = view.findViewById<RecyclerView>(R.id.tripRatingFeedbackList)
        idleUntil { options.adapter != null }
        val bar = view.findViewById<RatingBar>(R.id.tripRatingBar)
        bar.rating = 2f
        // The chosen stars are drawn apart from the rest: the bar's art clips its progress layer.
        assertTrue((bar.progressDrawable as? android.graphics.drawable.LayerDrawable)
            ?.findDrawableByLayerId(android.R.id.progress) is android.graphics.drawable.ClipDrawable)
        fun shown(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        idleUntil { shown(options).childCount == 2 }
        shown(options).getChildAt(0).performClick()
        var topics: NestedFeedbackSheet? = null
        idleUntil { (sheet!!.childFragmentManager.findFragmentByTag("NESTED_FEED_BACK_BOTTOM_SHEET") as NestedFeedbackSheet?)
            ?.takeIf { it.view != null }?.also { topics = it } != null }
        val topicList = topics!!.requireView().findViewById<RecyclerView>(R.id.listRecyclerView)
        // The topics' sheet laid out on the screen: each topic is a chip of its own, and the rider taps both.
        val topicSheet = topics!!.dialog!!.window!!.decorView
        idleUntil {
            topicSheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            topicSheet.layout(0, 0, 1080, 1920)
            topicList.childCount == 2
        }
        assertEquals(2, topicList.childCount)
        assertEquals("Harsh braking", topicList.getChildAt(0).findViewById<TextView>(R.id.secondaryText).text.toString())
        topicList.getChildAt(0).performClick()
        topicList.getChildAt(1).performClick()
        topics!!.requireView().findViewById<View>(R.id.listIconButton).performClick()

        view.findViewById<EditText>(R.id.tripRatingCommentEdit).setText("Too fast")
        view.findViewById<View>(R.id.tripRatingSubmitButton).performClick()
        idleUntil { rider.server.booking(booking).optBoolean("rated") }

        val rated = rider.server.booking(booking)
        assertEquals(2, rated.getInt("rating"))
        val feedback = rated.getJSONArray("feedback")
        assertEquals(listOf("driving/braking", "driving/speeding"),
            (0 until feedback.length()).map { feedback.getJSONObject(it).let { topic -> topic.getString("category") + "/" + topic.getString("topic") } })
        assertEquals("Too fast", rated.getString("feedback_comment"))
        // The thank-you sheet follows, and closes the rating sheet with it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        idleUntil { !sheet!!.isAdded }
        assertTrue(!sheet!!.isAdded)
    }

    /** An ended, unrated trip with the operator's rating options: driving, with a topic at two stars, and other. */
    private fun endedTripToRate(): String {
        val token = rider.signUp()
        rider.addFixedTrip("t1", extra = """"ride_category":{"ride_type":"regular","service_type":"bus"},""")
        rider.post("_admin/rating_info", """{"feedback_options":[
            {"title":"Driving","slug":"driving","topics":[
              {"ride_categories":["bus"],"ratings":[2],"title":"Harsh braking","slug":"braking","generate_ticket":false}]},
            {"title":"Other","slug":"other","topics":[]}]}""")
        val booking = rider.book("t1", token)
        rider.server.booking(booking).put("status", "completed")
        rider.signInOnApp(token)
        return booking
    }

    /** The details of the bookings list's first past booking. */
    private fun pastBookingDetails(): ActivityController<BookingDetailsActivity> {
        val list = openBookings()
        list.findViewById<View>(R.id.secondary_action_button).performClick()
        return Robolectric.buildActivity(BookingDetailsActivity::class.java, tapFirstBooking(list)).setup().also { giveMap(it.get()) }
    }

    /** The details' rating sheet once shown, given two stars: its two options, laid out. */
    private fun optionsAtTwoStars(details: BookingDetailsActivity): Pair<NormeTraBottomSheet, RecyclerView> {
        var sheet: NormeTraBottomSheet? = null
        idleUntil { (details.supportFragmentManager.findFragmentByTag("TRIP_RATING_SHEET") as NormeTraBottomSheet?)
            ?.takeIf { it.view != null }?.also { sheet = it } != null }
        val options = sheet!!.requireView().findViewById<RecyclerView>(R.id.tripRatingFeedbackList)
        idleUntil { options.adapter != null }
        sheet!!.requireView().findViewById<RatingBar>(R.id.tripRatingBar).rating = 2f
        idleUntil { options.apply { measure(0, 0); layout(0, 0, 1000, 1000) }.childCount == 2 }
        return sheet!! to options
    }

    @Test
    fun theOtherOptionTappedTwiceIsUnchosenAndStaysChosenOnceTappedAgain() {
        endedTripToRate()
        val details = pastBookingDetails().get()
        val (sheet, options) = optionsAtTwoStars(details)
        fun chosen() = shadowOf(options.getChildAt(1).background).createdFromResId == R.drawable.tag_selected_background
        options.getChildAt(1).performClick()
        options.getChildAt(1).performClick()
        assertTrue(!chosen())
        options.getChildAt(1).performClick()
        assertTrue(chosen())
        // Driving's topics sheet, closed with done, redraws the options, and other stays chosen.
        options.getChildAt(0).performClick()
        var topics: NestedFeedbackSheet? = null
        idleUntil { (sheet.childFragmentManager.findFragmentByTag("NESTED_FEED_BACK_BOTTOM_SHEET") as NestedFeedbackSheet?)
            ?.takeIf { it.view != null }?.also { topics = it } != null }
        topics!!.requireView().findViewById<View>(R.id.listIconButton).performClick()
        idleUntil { options.apply { measure(0, 0); layout(0, 0, 1000, 1000) }.childCount == 2 && !options.isLayoutRequested }
        assertTrue(chosen())
    }

    @Test
    fun aTopicSheetOpenWhenTheScreenTurnsClosesAndTheRiderRatesInTheSheetBroughtBack() {
        val booking = endedTripToRate()
        val screen = pastBookingDetails()
        val (sheet, options) = optionsAtTwoStars(screen.get())
        options.getChildAt(0).performClick()
        idleUntil { sheet.childFragmentManager.findFragmentByTag("NESTED_FEED_BACK_BOTTOM_SHEET")?.view != null }

        // The screen turns with driving's topics open: the topics' sheet the system brings back has no one to tell of a pick, so it closes.
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val (again, _) = optionsAtTwoStars(screen.get())
        assertEquals(null, again.childFragmentManager.findFragmentByTag("NESTED_FEED_BACK_BOTTOM_SHEET"))
        again.requireView().findViewById<View>(R.id.tripRatingSubmitButton).performClick()
        idleUntil { rider.server.booking(booking).optBoolean("rated") }
        assertEquals(2, rider.server.booking(booking).getInt("rating"))
    }

    @Test
    fun aTravelBookingOpensFromTheListWithItsTicket() {
        val token = rider.signUp()
        rider.addTravelTrip()
        rider.book("tr1", token, seats = 2, price = 15000, type = "travel")
        rider.signInOnApp(token)

        val open = tapFirstBooking(openBookings())
        assertEquals(TalreTraDetailsActivity::class.java.name, open.component?.className)
        val details = Robolectric.buildActivity(TalreTraDetailsActivity::class.java, open).setup().get()
        fun find(v: View): TripTicketView? = v as? TripTicketView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val ticket = find(details.window.decorView)!!
        idleUntil { ticket.visibility == View.VISIBLE }

        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(ticket)!!.performClick()
        assertEquals(TicketDetailsPdfActivity::class.java.name, shadowOf(details).nextStartedActivity?.component?.className)
    }
}
