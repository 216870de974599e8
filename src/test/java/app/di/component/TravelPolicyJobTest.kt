package app.di.component

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.allevo.sheet.AlleVoSheet
import io.galvito.customer.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * At the travel checkout, the carrier's policy hint opens the carrier's policy for the trip before
 * it is booked: its fare class's rules, its cancellation fee and cut-off, and terms, as the operator put them in.
 */
@RunWith(RobolectricTestRunner::class)
class TravelPolicyJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows of the carrier's policy sheet that the checkout opens for a trip with [extra], once [ready] holds. */
    private fun policyRows(extra: String, ready: (List<String>) -> Boolean): List<String> {
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z",$extra"cancellation_fee":2000.0,"cancellation_cutoff_hours":6,
            "pricing_data":{"original_price":{"amount":15000.0,"currency":"EGP"}},
            "fare_classes":[{"id":"eco","name":"Economy","price":{"amount":15000.0,"currency":"EGP"},"amenities":[],"is_default":true,
                "policy":"One bag of 20 kg"}],
            "max_bookable_seat_count":4, "aggregator_data":{"name":"Delta Travel"},
            "carrier":{"name":"Delta Lines","logo":"https://example.invalid/delta.png","rating":4.5,"terms":"Delta Lines' terms",
                "phone_data":{"national_number":"1001234567","country_code":"20","region_code":"EG"}},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
        rider.signInOnApp(rider.signUp())
        val checkout = openCheckout()
        val hint = checkout.findViewById<View>(R.id.policy_hint)
        idleUntil { texts(hint).any { it.contains("Delta Lines") } }

        hint.performClick()
        val sheet = shownSheet(checkout, "TRAVEL_POLICY_SHEET") as AlleVoSheet
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.itemList)
        // Each of the sheet's rows as its adapter draws it.
        fun rows(): List<String> {
            val adapter = list.adapter ?: return emptyList()
            return (0 until adapter.itemCount).flatMap { position ->
                @Suppress("UNCHECKED_CAST")
                val rowAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                val holder = rowAdapter.createViewHolder(list, rowAdapter.getItemViewType(position))
                rowAdapter.bindViewHolder(holder, position)
                texts(holder.itemView)
            }
        }
        var shown = emptyList<String>()
        idleUntil { rows().also { shown = it }.let(ready) }
        return shown
    }

    @Test
    fun theRiderReadsTheCarriersPolicyFromTheCheckout() {
        val shown = policyRows("") { rows -> rows.any { it.contains("One bag of 20 kg") } }

        assertTrue(shown.toString(), shown.contains("One bag of 20 kg"))
        assertTrue(shown.toString(), shown.any { it.contains("Delta Lines' terms") })
        // The fee a seat, put in as hundredths: 20 EGP.
        assertTrue(shown.toString(), shown.contains("Cancel up to 6 hours before departure for a 20 EGP fee"))
    }

    @Test
    fun aTripThatCannotBeCancelledSaysSoInItsPolicy() {
        val shown = policyRows(""""not_cancellable":true,""") { rows -> rows.any { it.contains("Delta Lines' terms") } }

        assertTrue(shown.toString(), shown.contains("Not cancellable"))
    }
}
