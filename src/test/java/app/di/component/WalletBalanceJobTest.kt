/*
 * Opens the wallet details from the side menu with a balance on the server, lays the window out at
 * a phone size, and checks that the title, the balance and the top-up icon don't overlap. onScreen
 * turns a view's window position and size into a Rect so that views can be compared.
 */
package app.di.component

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import app.analytics.events.ScreenWallet
import io.galvito.customer.R
import io.galvito.customer.features.settings.wallet.WalletDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The side menu's wallet shows its title and, under it, the rider's balance, one clear of the other. */
@RunWith(RobolectricTestRunner::class)
class WalletBalanceJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /**
     * Bounds relative to the window: the view's location plus its laid-out width and height. All
     * the views share one window, so their rects compare directly.
     */
    private fun View.onScreen(): Rect = IntArray(2).let { at -> getLocationInWindow(at); Rect(at[0], at[1], at[0] + width, at[1] + height) }

    @Test
    fun theTitleAndTheBalanceEachHaveTheirPlace() {
        val token = rider.signUp()
        // Puts a balance on the server so the subtitle has text to lay out.
        rider.post("user/v2/wallet/topup", """{"topup":{"amount":5000.0,"currency":"EGP"}}""", token)
        rider.signInOnApp(token)
        rider.cacheRiderAndCity()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WalletDetailsActivity.start(host, ScreenWallet.WalletSource.SIDE_MENU)
        val wallet = startedScreen(host, WalletDetailsActivity::class.java)
        val balance = wallet.findViewById<TextView>(R.id.subtitle_text)
        idleUntil { balance.text.isNotEmpty() }
        // Laying out the whole window at 1080x1920 gives every view real sizes. Without it, widths
        // and heights are 0 and no two rects can intersect.
        wallet.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        wallet.window.decorView.layout(0, 0, 1080, 1920)

        val title = wallet.findViewById<TextView>(R.id.title_text)
        assertEquals(wallet.getString(R.string.wallet_title), title.text.toString())
        assertFalse("'${title.text}' over '${balance.text}'", Rect.intersects(title.onScreen(), balance.onScreen()))
        // The top-up icon must not cover the balance either.
        assertFalse(Rect.intersects(wallet.findViewById<View>(R.id.icon_button).onScreen(), balance.onScreen()))
    }
}
