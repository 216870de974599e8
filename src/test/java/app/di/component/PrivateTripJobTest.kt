/*
 * Drives the private-bus booking screens in Robolectric against the server that rider talks to,
 * from the home screen's side menu to a paid request. riderWithPrivateBuses changes the city
 * configuration on the server before the app signs in. openDetails then walks from home through
 * the landing and the search to the details screen. At each step, next takes the intent the
 * previous screen started and builds the activity from it. dialog idles the main looper before
 * looking a fragment up by tag, so dialogs shown from posted work are found.
 */
package app.di.component

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ScreenAutoCompleteEvent.AutoCompleteSource
import app.dialog.multiaction.AlertBottomSheet
import app.place.SelectedPlaceUiModel
import app.resources.StringResourceIds
import io.galvito.customer.R
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.landing.minovio.confirm.ConfirmMinoVioActivity
import io.galvito.customer.features.booking.landing.minovio.details.MinoVioChooseDetailsActivity
import io.galvito.customer.features.booking.landing.minovio.landing.PrivateTripLandingActivity
import io.galvito.customer.features.booking.payment.recharge.TopupMethodsActivity
import io.galvito.customer.features.home.HomeScreenActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.ViewIds
import ui.sheets.MinoVioSuccessSheet

/**
 * A private trip, as the side menu opens it in a city that offers private buses: the landing's
 * search (in private-ride mode) hands the two places to the details screen, which loads the
 * operator's buses; a departure is picked, the confirm screen prices the trip, the rider picks the
 * wallet on the payment methods screen and requests the bus, which the wallet pays. Confirming
 * without a departure is refused with the date sheet, which asks for a date.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateTripJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** A rider of Cairo, where the operator runs a 14-seat van at 300 a trip (amounts in piasters), paid from the wallet. */
    private fun riderWithPrivateBuses(): String {
        val token = rider.signUp()
        // Fetches the Cairo configuration as the server holds it and edits it in place, so every
        // field not touched below is posted back unchanged.
        val city = rider.get("user/v2/city/cai/configurations", token).getJSONObject("city_configurations")
        city.getJSONObject("feature_flags").getJSONObject("request_private_bus").put("enabled", true)
        // The van costs 30000 piasters, so the confirm screen is expected to show 300. The wallet
        // is the city's only payment service, with a null min_amount.
        city.put("private_bus", JSONObject("""{"bus_types":[{"id":"van","name":"Van","picture":"https://example.invalid/van.png",
            "seats":14,"price":{"amount":30000.0,"currency":"EGP"}}],"lead_minutes":60,"speed_kmh":40,
            "payment_services":[{"type":"WALLET","name":"Wallet","min_amount":null}]}"""))
        // Posted before signInOnApp, so anything the app fetches after signing in already carries
        // the private-bus settings.
        rider.post("_admin/cities", city.toString())
        rider.signInOnApp(token)
        return token
    }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each started intent is used
     * once. A screen that started nothing gives a null class name and fails the assertEquals. The
     * activity is built from that same intent, so its extras reach creation.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The home screen's side menu opens the landing; its button opens the search, which ends on the details screen with the places chosen. */
    private fun openDetails(): MinoVioChooseDetailsActivity {
        // The private-trip item is looked for on the new home screen, so the remote config default
        // that enables it is set before the home activity is built.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_new_home_screen_enabled" to true))
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
        val menu = home.homeViewBinding.navigationView.menu
        idleUntil { menu.findItem(R.id.navigation_item_private_trip).isVisible }
        // Drains every intent the home screen started while loading, so the next call below gets
        // the one the menu item starts.
        while (shadowOf(home).nextStartedActivity != null) Unit
        menu.performIdentifierAction(R.id.navigation_item_private_trip, 0)
        val landing = next(home, PrivateTripLandingActivity::class.java)
        landing.findViewById<View>(StringResourceIds.detailsIconButton).performClick()
        // The search intent is only inspected: it must target AutoCompleteActivity in private-ride
        // mode, and its SOURCE extra is passed on to the details screen.
        val search = shadowOf(landing).nextStartedActivity
        assertEquals(AutoCompleteActivity::class.java.name, search.component!!.className)
        assertTrue(search.getBooleanExtra("IS_FROM_PRIVATE_RIDE_FROM_HOME", false))
        // What the search starts once both places are chosen in private-ride mode.
        MinoVioChooseDetailsActivity.start(landing,
            SelectedPlaceUiModel("p1", "Tahrir", null, 30.044, 31.235, type = SelectedPlaceUiModel.PlaceType.COORDINATES),
            SelectedPlaceUiModel("p2", "Maadi", null, 29.960, 31.250, type = SelectedPlaceUiModel.PlaceType.COORDINATES),
            search.getSerializableExtra("SOURCE") as AutoCompleteSource)
        // Takes the intent that MinoVioChooseDetailsActivity.start queued on the landing.
        val details = next(landing, MinoVioChooseDetailsActivity::class.java)
        // One item, matching the single van bus type posted in the city configuration.
        idleUntil { details.findViewById<RecyclerView>(StringResourceIds.contentList).adapter?.itemCount == 1 }
        assertEquals(1, details.findViewById<RecyclerView>(StringResourceIds.contentList).adapter!!.itemCount)
        // The bus list has room to show the bus.
        assertTrue(details.findViewById<RecyclerView>(StringResourceIds.contentList).height > 0)
        return details
    }

    /**
     * Returns null when no fragment has the tag. A fragment under the tag that is not a
     * DialogFragment makes the cast throw.
     */
    private fun dialog(activity: AppCompatActivity, tag: String): DialogFragment? {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    @Test
    fun theRiderRequestsAPrivateBusPaidFromTheWallet() {
        val token = riderWithPrivateBuses()
        // 50000 piasters in the wallet covers the 30000 trip and leaves 20000, which the last
        // assertion checks.
        rider.post("user/v2/wallet/topup", """{"topup":{"amount":50000.0,"currency":"EGP"}}""", token)
        val details = openDetails()

        // The departure: the first day and time the operator allows.
        details.findViewById<View>(StringResourceIds.topLayout).performClick()
        // Both pickers are accepted as offered. The chained !! make the test fail here if either
        // picker is not shown.
        dialog(details, "datePicker")!!.dialog!!.findViewById<View>(StringResourceIds.second_button).performClick()
        dialog(details, "time_picker")!!.requireView().findViewById<View>(StringResourceIds.secondaryButton).performClick()
        // The departure text filling in shows the pick took effect before the confirm button is
        // pressed.
        idleUntil { details.findViewById<TextView>(StringResourceIds.valueText).text.isNotEmpty() }
        details.findViewById<View>(StringResourceIds.iconButton).performClick()
        // Peeks so that the intent stays queued for next to take.
        idleUntil { shadowOf(details).peekNextStartedActivity() != null }
        val confirm = next(details, ConfirmMinoVioActivity::class.java)
        idleUntil { confirm.findViewById<TextView>(ViewIds.details).text.isNotEmpty() }
        val price = confirm.findViewById<TextView>(ViewIds.details).text.toString()
        // The price text is the assertion message, so a failure shows what was displayed.
        assertTrue(price, price.contains("300"))

        // The payment methods screen for this trip lists the wallet; picking it returns to the confirm screen.
        confirm.findViewById<View>(ViewIds.tripExtra).performClick()
        // Peeked before next consumes it, because receiveResult must be handed the same intent
        // that started the methods screen.
        val methodsIntent = shadowOf(confirm).peekNextStartedActivity()
        val methods = next(confirm, TopupMethodsActivity::class.java)
        val services = methods.findViewById<RecyclerView>(R.id.services_adapter)
        idleUntil { (services.adapter?.itemCount ?: 0) > 0 }
        // Measuring with zero (unspecified) specs and laying out at 1080 by 1920 creates the view
        // holders. Without them, findViewHolderForAdapterPosition returns null.
        services.measure(0, 0)
        services.layout(0, 0, 1080, 1920)
        // Position 0 is the wallet, the only payment service the city offers.
        services.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(methods).resultCode)
        // Robolectric does not carry results between activities, so the methods screen's result is
        // handed to confirm here.
        shadowOf(confirm).receiveResult(methodsIntent, Activity.RESULT_OK, shadowOf(methods).resultIntent)

        confirm.findViewById<View>(ViewIds.tripAction).performClick()
        idleUntil { dialog(confirm, "SuccessBottomSheet") is MinoVioSuccessSheet }
        assertTrue(dialog(confirm, "SuccessBottomSheet") is MinoVioSuccessSheet)
        // 50000 − 30000 = 20000. The 0.001 delta absorbs floating-point error.
        assertEquals(20000.0, rider.get("user/v2/wallet", token).getJSONObject("user_wallet").getDouble("amount"), 0.001)
    }

    @Test
    fun confirmingWithoutADepartureIsRefused() {
        riderWithPrivateBuses()
        val details = openDetails()

        // No departure was picked, so confirming must stop at the alert sheet.
        details.findViewById<View>(StringResourceIds.iconButton).performClick()

        // A null from dialog, or a fragment of another type, makes this cast throw.
        val sheet = dialog(details, "AlertBottomSheet") as AlertBottomSheet
        assertEquals(details.getString(R.string.dateRequiredMessage),
            sheet.requireView().findViewById<TextView>(StringResourceIds.subtitleText).text.toString())
        // Only the sheet's two buttons show (Select date, Cancel): its third, given no word, stays hidden.
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(StringResourceIds.secondButton).visibility)
        // Nothing was started: the rider stays on the details screen.
        assertNull(shadowOf(details).nextStartedActivity)
    }
}
