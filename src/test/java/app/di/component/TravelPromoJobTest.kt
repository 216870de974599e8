package app.di.component

import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.galvito.customer.R
import io.galvito.customer.features.booking.promo.AddPromoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * At the travel checkout, the promo code row opens the promo screen; the code the carrier offers
 * for the trip comes back applied, with its discount, and the row's remove icon takes it off again.
 */
@RunWith(RobolectricTestRunner::class)
class TravelPromoJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theRiderAppliesThenRemovesAPromoCode() {
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z",
            "pricing_data":{"original_price":{"amount":150.0,"currency":"EGP"}},
            "fare_classes":[{"id":"eco","name":"Economy","price":{"amount":150.0,"currency":"EGP"},"amenities":[],"is_default":true}],
            "promotions":[{"code":"SAVE20","discount":{"amount":20.0,"currency":"EGP"}}],
            "max_bookable_seat_count":4, "aggregator_data":{"name":"Delta Travel"},
            "carrier":{"name":"Delta Lines","logo":"https://example.invalid/delta.png","rating":4.5,
                "phone_data":{"national_number":"1001234567","country_code":"20","region_code":"EG"}},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
        rider.signInOnApp(rider.signUp())
        val checkout = openCheckout()
        val title = checkout.findViewById<TextView>(R.id.pair_right_label)
        idleUntil { title.text.toString() == "Add promo code" }

        checkout.findViewById<View>(R.id.promo_summary).let { (it as android.view.ViewGroup).getChildAt(0) }.performClick()
        val opened = shadowOf(checkout).nextStartedActivity
        assertEquals(AddPromoActivity::class.java.name, opened.component!!.className)
        val promo = Robolectric.buildActivity(AddPromoActivity::class.java, opened).setup().get()
        promo.findViewById<EditText>(R.id.searchInput).setText("SAVE20")
        promo.findViewById<View>(R.id.applyPromoCode).performClick()
        idleUntil { promo.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(promo).resultCode)
        shadowOf(checkout).receiveResult(opened, shadowOf(promo).resultCode, shadowOf(promo).resultIntent)

        val applied = checkout.getString(R.string.promo_code_applied, "SAVE20")
        idleUntil { title.text.toString() == applied }
        assertEquals(applied, title.text.toString())

        checkout.findViewById<View>(R.id.pair_left_icon).performClick()
        idleUntil { title.text.toString() == "Add promo code" }
        assertEquals("Add promo code", title.text.toString())
    }
}
