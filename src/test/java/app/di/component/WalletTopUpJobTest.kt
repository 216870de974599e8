/*
 * Tops up the wallet with a saved card and holds the helpers the wallet tests share. addWalletCity
 * seeds a city with top-ups allowed and three card amounts. cacheRiderAndCity stores the rider and
 * that city on the device, and walletTopUpMethods goes from the wallet to the methods screen.
 * startedScreen sets up whatever screen was started last, and shownSheet waits for a tagged sheet.
 * The test checks a refused amount, then a confirmed one that reaches the server.
 */
package app.di.component

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ScreenWallet
import app.model2.PaymentCardType
import io.galvito.customer.R
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.booking.payment.recharge.TopUpMethodsAmountActivity
import io.galvito.customer.features.booking.payment.recharge.TopupMethodsActivity
import io.galvito.customer.features.settings.wallet.WalletDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Wallet top-up as the side menu opens it: the wallet screen offers a top-up where the city allows
 * it, the top-up methods list the rider's card, and the amount screen tops the wallet up on the
 * server; an amount above the city's largest is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTopUpJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun theRiderTopsUpTheWalletWithASavedCard() {
        val token = rider.signUp()
        rider.addWalletCity()
        rider.signInOnApp(token)
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, launchApp()).setup().get()
        rider.cacheRiderAndCity()
        // The card is added straight through the app's payment repository, skipping the card form.
        // runBlocking lets the suspending call finish before the screens read cards.
        runBlocking {
            rider.component.paymentRepository()
                .addNewCard("pay-1", "tok-1", "xxxx-xxxx-xxxx-4242", null, "m-1", PaymentCardType.VISA)
        }

        val methods = walletTopUpMethods(landing)
        val cards = methods.requireViewById<RecyclerView>(R.id.cards_recycler_view)
        idleUntil { cards.childCount > 0 }
        assertEquals("xxxx-xxxx-xxxx-4242", cards.getChildAt(0).requireViewById<TextView>(R.id.payment_method_label).text.toString())
        cards.getChildAt(0).performClick()

        val amount = startedScreen(methods, TopUpMethodsAmountActivity::class.java)
        val chips = amount.requireViewById<RecyclerView>(R.id.amount_recycler_view)
        // Three chips, one for each card amount from addWalletCity: 5000, 10000 and 20000 in
        // hundredths.
        idleUntil { chips.adapter?.itemCount == 3 }
        val field = amount.requireViewById<EditText>(R.id.et_amount)
        val proceed = amount.requireViewById<TextView>(R.id.btn_continue)
        assertEquals("Continue", proceed.text.toString())

        // Above the largest amount the city offers: refused on the screen.
        field.setText("500")
        // 500 is above 200, the largest card amount, so Continue is disabled and the note shows
        // the maximum.
        assertFalse(proceed.isEnabled)
        assertTrue(amount.requireViewById<TextView>(R.id.tv_amount_note).text.startsWith("Maximum"))

        // 100 is one of the offered amounts, so Continue turns enabled.
        field.setText("100")
        assertTrue(proceed.isEnabled)
        proceed.performClick()
        // On the confirm sheet, thirdButton goes ahead with the charge; on the success sheet
        // below, it leads on to the wallet screen.
        shownSheet(amount, "add_top_up_methods_confirm_bottom_dialog").requireView()
            .requireViewById<View>(R.id.thirdButton).performClick()
        shownSheet(amount, "wallet_charge_successfully").requireView()
            .requireViewById<View>(R.id.thirdButton).performClick()
        val wallet = startedScreen(amount, WalletDetailsActivity::class.java)
        val balance = wallet.requireViewById<TextView>(R.id.subtitle_text)
        idleUntil { balance.text.contains("100") }
        assertTrue(balance.text.contains("100"))

        // Amounts travel in hundredths of the currency: 100 EGP.
        assertEquals(10000.0, rider.get("user/v2/wallet", token).getJSONObject("user_wallet").getDouble("amount"), 0.0)
    }
}

/** The city of [TestRider.addCity] ([extra] adds JSON fields) with the wallet top-up the operator offers there: an Orange voucher service, M-Pesa, and card and M-Pesa amounts
 * (50, 100 and 200 EGP: the API gives amounts in hundredths). */
fun TestRider.addWalletCity(extra: String = "") {
    // $extra is inserted just before the closing brace, so any fields it adds must start with a
    // comma.
    post("_admin/cities", """{"id":"cai","name":"Cairo","name_english":"Cairo","currency":"EGP",
        "bounds":{"northeast":{"lat":30.2,"lng":31.6},"southwest":{"lat":29.8,"lng":31.0}},
        "timezone_offset_ms":7200000,"supported_types":["regular"],
        "feature_flags":{"browse_all_lines":{"enabled":true},"can_topup_wallet":{"enabled":true},
          "explore_featured":{"enabled":false},"request_private_bus":{"enabled":false},"book_on_the_fly":{"enabled":false},
          "new_badges":{"enabled":false,"options":null},"show_around_on_etas":{"enabled":false,"options":null},
          "travel_aggregator_rides":{"enabled":false}},
        "supported_payment_options":["CASH","CARD"],
        "supported_trip_categories":{"regular":{"max_dispatched_days_count":7},"travel":{"max_dispatched_days_count":30}},
        "country":{"id":"eg","name":"Egypt","region_code":"EG"},"terms_link":null,"privacy_policy_link":null,
        "withdraw_consent_days":14,"is_twelve_hour_format":true,
        "wallet_topup":{"services":[{"type":"orange_points","name":"Orange Cash","min_amount":null}],
          "others":[{"type":"m_pesa","name":"M-Pesa","min_amount":null}],
          "amounts":{"card":[{"amount":5000.0,"currency":"EGP"},{"amount":10000.0,"currency":"EGP"},{"amount":20000.0,"currency":"EGP"}],
            "m_pesa":[{"amount":5000.0,"currency":"EGP"},{"amount":10000.0,"currency":"EGP"}]}}$extra}""")
}

/** What the launch keeps on the device: the rider's profile and their city's configuration. */
fun TestRider.cacheRiderAndCity() = runBlocking(Dispatchers.IO) {
    // Both calls run on Dispatchers.IO inside runBlocking, so the cache is written before the
    // caller goes on.
    users.setUserInfo(users.fetchProfileImage())
    component.cityRepository().saveCityConfigurations(component.cityRepository().fetchCityConfigurations("cai"))
}

/** The side menu's wallet, then its top-up button (shown once the city allows top-ups): the top-up methods screen. */
fun walletTopUpMethods(host: Activity): TopupMethodsActivity {
    WalletDetailsActivity.start(host, ScreenWallet.WalletSource.SIDE_MENU)
    val wallet = startedScreen(host, WalletDetailsActivity::class.java)
    val topUp = wallet.requireViewById<View>(R.id.icon_button)
    // The button shows only where the city allows top-ups, so this condition needs addWalletCity
    // and cacheRiderAndCity to have run.
    idleUntil { topUp.visibility == View.VISIBLE }
    topUp.performClick()
    return startedScreen(wallet, TopupMethodsActivity::class.java)
}

/** The screen [from] started last, set up from its intent. */
fun <T : Activity> startedScreen(from: Activity, type: Class<T>): T {
    // nextStartedActivity removes the intent it returns, so each start can be taken only once;
    // when nothing was started, the assertion fails on null.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    // setup runs the screen through create, start, postCreate, resume and visible.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The bottom sheet [screen] shows under [tag], once it is there. */
fun shownSheet(screen: AppCompatActivity, tag: String): DialogFragment {
    // The wait is for the fragment's view, not just the fragment, so callers can call requireView
    // on the result.
    idleUntil { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
    return screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
}
