/*
 * Drives the real screens under Robolectric against the test server that TestRider wraps.
 * openPaymentMethods goes from the home screen to the payment list, and addCardOnTheGatewaysPage
 * plays the gateway by calling the page's JavaScript bridge with the server's result. rows and
 * labels lay the list out so its rows exist to read. Each test signs up and signs in before
 * opening the list, and then checks what the list shows against what the server holds.
 */
package app.di.component

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.booking.payment.list.ListPaymentMethodActivity
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.paymob.PaymobPaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher's home screen, the side menu's payment methods: adding a card opens the
 * gateway's page; the card the rider enters there is saved once the gateway approves it, then the
 * list shows it and removes it on the server. A card the gateway does not approve is not saved.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardJobTest {

    /**
     * JUnit builds a new instance for each test, so each test has its own rider, and tearDown
     * stops it.
     */
    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The side menu's payment methods, in a city that takes cards. */
    private fun openPaymentMethods(): ListPaymentMethodActivity {
        rider.addWalletCity()
        // Set before the home screen is built on the next line, so it has to stay ahead of it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_new_home_screen_enabled" to true))
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
        val name = home.homeViewBinding.navigationView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        // The drawer header's name fills in once the profile has loaded; the menu is used only
        // after that.
        idleUntil { name.text.isNotEmpty() }
        // Empties Robolectric's queue of started activities, so that only the activity the menu
        // tap starts is left.
        while (shadowOf(home).nextStartedActivity != null) Unit
        home.homeViewBinding.navigationView.menu.performIdentifierAction(R.id.navigation_item_payment, 0)
        return startedScreen(home, ListPaymentMethodActivity::class.java)
    }

    /**
     * Taps "add card": the gateway's page opens; the page reports what the gateway answered once the rider leaves it.
     * With [leftFor], the rider has followed a link off the gateway's page to that address before the report.
     */
    private fun addCardOnTheGatewaysPage(list: ListPaymentMethodActivity, token: String, approveWith: String?, leftFor: String? = null): PaymobPaymentActivity {
        val add = list.findViewById<View>(R.id.clAddPaymentMethod)
        idleUntil { add.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, add.visibility)
        add.performClick()
        // peek waits without taking the activity off the queue; the next line takes it.
        idleUntil { shadowOf(list).peekNextStartedActivity() != null }
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(PaymobPaymentActivity::class.java.name, opened.component!!.className)
        val pageUrl = opened.getStringExtra("URL_LINK")!!
        // The reference is the URL's last path segment, so ".../pay/abc123" gives "abc123"; it
        // keys both the approval and the result endpoint.
        val reference = pageUrl.substringAfterLast('/')
        val page = Robolectric.buildActivity(PaymobPaymentActivity::class.java, opened).setup().get()
        assertEquals(pageUrl, shadowOf(page.findViewById<WebView>(R.id.contentWebView)).lastLoadedUrl)
        layOut(page)
        // While the page loads, its spinner is drawn under the "Card payment" title row, not over it.
        assertEquals(page.findViewById<View>(R.id.bottomInclude).bottom, page.findViewById<View>(R.id.appBar).top)

        // With a null approveWith the server never approves, so the report carries a refusal.
        if (approveWith != null) rider.server.approveCard(reference, approveWith)
        val report = rider.get("user/v2/payments/cards/$reference/result", token).toString()
        // Loading leftFor first means the report arrives while the WebView is off the gateway's
        // page.
        if (leftFor != null) page.findViewById<WebView>(R.id.contentWebView).loadUrl(leftFor)
        val bridge = shadowOf(page.findViewById<WebView>(R.id.contentWebView)).getJavascriptInterface("Android")
        // Reflection with isAccessible makes the call the page's script would make through the
        // interface registered as "Android", passing the report as its string argument.
        bridge.javaClass.getMethod("paymentCompleted", String::class.java).apply { isAccessible = true }.invoke(bridge, report)
        // A page that was left is expected to stay open, so no result is passed back.
        if (leftFor != null) return page
        assertEquals(true, page.isFinishing)
        // Robolectric does not deliver activity results by itself; this hands the page's code and
        // intent to the list.
        shadowOf(list).receiveResult(opened, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        return page
    }

    private fun rows(list: ListPaymentMethodActivity): List<View> {
        val recycler = list.findViewById<RecyclerView>(R.id.paymentMethodsRecyclerView)
        // The list has no size in a test, so it is measured and laid out at exactly 1000 by 2000
        // to get its rows; only the rows that fit are returned.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1000, 2000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun labels(list: ListPaymentMethodActivity) =
        rows(list).map { it.findViewById<TextView>(R.id.payment_method_label).text.toString() }

    @Test
    fun anApprovedCardIsListedThenRemoved() {
        val token = rider.signUp()
        rider.signInOnApp(token)
        val list = openPaymentMethods()

        addCardOnTheGatewaysPage(list, token, approveWith = "4242 4242 4242 4242")
        val authorized = shownSheet(list, "AUTHORIZE_CARD")
        authorized.requireView().findViewById<View>(R.id.thirdButton).performClick()
        // The list masks all but the card's last four digits, "4242".
        idleUntil { labels(list).contains("xxxx-xxxx-xxxx-4242") }
        assertEquals(1, rider.get("user/v2/payments", token).getJSONArray("items").length())

        // first throws if no row has the label, which fails the test.
        rows(list).first { it.findViewById<TextView>(R.id.payment_method_label).text == "xxxx-xxxx-xxxx-4242" }
            .findViewById<View>(R.id.delete_iv).performClick()
        shownSheet(list, "confirm_remove_payment_method").requireView().findViewById<View>(R.id.confirm_button).performClick()
        idleUntil { !labels(list).contains("xxxx-xxxx-xxxx-4242") }

        assertEquals(0, rider.get("user/v2/payments", token).getJSONArray("items").length())
    }

    @Test
    fun aReportFromAPageOffTheGatewaysHostIsNotTaken() {
        val token = rider.signUp()
        rider.signInOnApp(token)
        val list = openPaymentMethods()

        // example.org is a different host from the gateway page's URL.
        val page = addCardOnTheGatewaysPage(list, token, approveWith = "4242 4242 4242 4242", leftFor = "https://www.example.org/help")
        assertEquals(false, page.isFinishing)
        assertEquals(null, shadowOf(page).resultIntent)
    }

    @Test
    fun aCardTheGatewayDoesNotApproveIsNotSaved() {
        val token = rider.signUp()
        rider.signInOnApp(token)
        val list = openPaymentMethods()

        // Nothing is approved, so the report is a refusal.
        addCardOnTheGatewaysPage(list, token, approveWith = null)

        val failed = shownSheet(list, "failed_paymob_code")
        // The compared text is English, so this expects the default string resources.
        assertEquals("The card was not authorized", failed.requireView().findViewById<TextView>(R.id.subtitleText).text.toString())
        assertEquals(0, rider.get("user/v2/payments", token).getJSONArray("items").length())
    }
}
