/*
 * Drives the booking confirmation's commuter-package offer from start to finish. addPackage seeds
 * a fixed trip at 2500 and a package with one highlighted option of ten rides at a 500 flat fee,
 * and both tests call it before signing up. The first test enables the cross-sell flag, opens the
 * offer sheet, subscribes through PackagesPaymentMethodsActivity, hands its result back, switches
 * the package on, books, and checks the server's booking and subscription. The second subscribes
 * with fawry on the server first, so the confirmation opens with a package awaiting payment, and
 * cancels it from that row's sheet.
 */
package app.di.component

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.packages.subscribe.PackagesPaymentMethodsActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The commuter package offered on the booking confirmation: the rider opens the package sheet
 * from the offer, takes the recommended package paying cash, uses it on the trip, sees the price
 * the package leaves and books with it (one of the package's rides used); a package still waiting
 * for payment is cancelled from its row on the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class CommuterPackageCrossSellJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The operator's package pk-1: ten rides in a month for 300 EGP, each ride a flat 5 EGP, paid cash. */
    private fun addPackage() {
        // The trip's 2500 hundredths is the 25.0 EGP shown before the package is used.
        rider.addFixedTrip("1", from = "Raml", to = "Smouha", price = 2500, extra = """"status":"scheduled",
            "bus_capacity":{"status":"available","available_seats":3},""")
        // flat_fee 500 is 5 EGP in hundredths, the price of a seat with the package. booking_count
        // 10 is where the nine remaining rides asserted later start.
        rider.post("_admin/packages", """{"package_id":"pk-1","supported_ride":["regular"],"banner_data":null,
            "other_commuter_package_options":[{"id":"opt-1","name":"Commuter 10",
              "subscription_price":{"amount":30000.0,"currency":"EGP"},"booking_count":10,
              "subscription_period":{"amount":30,"unit":"days"},"description":"Ten rides in a month",
              "option_type":"flat_fee","percentage":null,"flat_fee":{"value":500},"max_booking_per_day":2,
              "icon":"https://example.invalid/commuter.png","is_highlighted":true}],
            "payment_methods":{"internal":[{"type":"cash","name":"Cash"}],"external":[]}}""")
    }

    @Test
    fun theRiderTakesThePackageOnTheConfirmationAndBooksWithIt() {
        addPackage()
        val token = rider.signUp()
        rider.signInOnApp(token)
        val confirm = openConfirmation("customer_app_package_cross_selling_enabled" to true)
        rider.cacheRiderAndCity()
        val price = confirm.findViewById<TextView>(R.id.confirmPrice)
        val offer = confirm.findViewById<TextView>(R.id.packageCrossSellingBtn)
        idleUntil { offer.visibility == View.VISIBLE }
        assertEquals("25.0 EGP", price.text.toString())
        // The offer's text is the string resource filled with the option's flat fee, 500 shown as
        // 5.0 EGP.
        assertEquals(confirm.getString(R.string.confirmBooking_packageCrossSellBtn, "5.0 EGP"), offer.text.toString())

        // The sheet recommends the package's first option; the rider takes it and pays cash.
        offer.performClick()
        val sheet = shownSheet(confirm, "cross_sell_package_bottom_sheet").requireView()
        val options = sheet.findViewById<RecyclerView>(R.id.packagesRecyclerView)
        // A view holder exists for position 0 only once the options list has bound and laid out
        // its first row.
        idleUntil { options.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Commuter 10", options.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tvPackageTitle).text.toString())
        sheet.findViewById<View>(R.id.btnCard).performClick()
        // subscribeRequest is kept so that returnResult below can route the subscription screen's
        // outcome back to the confirmation.
        val (subscribe, subscribeRequest) = next(confirm, PackagesPaymentMethodsActivity::class.java)
        val methods = subscribe.requireViewById<RecyclerView>(R.id.PRIMARY_LIST)
        idleUntil { methods.childCount > 0 }
        methods.getChildAt(0).performClick()
        shownSheet(subscribe, "subscription_confirmation_dialog").requireView()
            .requireViewById<View>(R.id.btnPaymentConfirm).performClick()
        // The package switch is awaited only after this step, once the confirmation has the
        // subscription result.
        returnResult(subscribe, confirm, subscribeRequest)

        // Back on the confirmation, the package is there to use: the seat costs its flat fee.
        val usePackage = confirm.findViewById<View>(R.id.commuterPackageSwitch)
        idleUntil { usePackage.isShown && usePackage.isEnabled }
        usePackage.performClick()
        // Switching the package on drops the seat price from 2500 to the 500 flat fee, which is
        // shown as 5.0 EGP.
        idleUntil { price.text.toString() == "5.0 EGP" }
        assertEquals("5.0 EGP", price.text.toString())

        val book = confirm.findViewById<View>(R.id.confirmBook)
        idleUntil { book.isEnabled }
        book.performClick()
        val (details, _) = next(confirm, BookingDetailsActivity::class.java)
        // The booking is read from the server by the id the details screen was opened with, so the
        // checks below see what was actually booked.
        val booking = rider.server.booking(details.bookingId)!!
        val subscription = rider.get("user/v2/commuter_packages/options", token)
            .getJSONObject("user_commuter_package_option").getJSONObject("subscription")
        assertEquals(subscription.getJSONObject("subscription_data").getString("id"), booking.getString("subscription_id"))
        // Nine remain: the ten rides of the option less the one booking just made.
        assertEquals(9, subscription.getJSONObject("subscription_data").getInt("remaining_bookings"))
        // The booked price is the 500 flat fee in hundredths, not the trip's 2500.
        assertEquals(500, booking.getInt("expected_price"))
    }

    @Test
    fun theRiderCancelsAPackageStillWaitingForPayment() {
        addPackage()
        val token = rider.signUp()
        rider.signInOnApp(token)
        // The subscription is created with fawry on the server before the confirmation opens, so
        // the confirmation starts with a package still waiting for payment.
        rider.post("user/v2/commuter_packages/options/opt-1/subscribe", """{"package_id":"pk-1","payment_method":"fawry"}""", token)
        val confirm = openConfirmation()
        val cancel = confirm.findViewById<View>(R.id.evlaVioBtn)
        idleUntil { cancel.isShown }

        cancel.performClick()
        val sheet = shownSheet(confirm, "cancel_package_bottom_sheet").requireView()
        assertEquals(confirm.getString(R.string.evlaVioDescriptionTitle), sheet.findViewById<TextView>(R.id.titleView).text.toString())
        sheet.findViewById<View>(R.id.primaryButton).performClick()
        val packageRow = confirm.findViewById<View>(R.id.packageGroup)
        // The wait ends only when the package row has hidden and the sheet has been removed, so
        // the server check follows the whole cancel.
        idleUntil { !packageRow.isShown && confirm.supportFragmentManager.findFragmentByTag("cancel_package_bottom_sheet") == null }
        // JSONObject.NULL means the server now reports no package option at all for the rider.
        assertEquals(JSONObject.NULL, rider.get("user/v2/commuter_packages/options", token).get("user_commuter_package_option"))
    }
}
