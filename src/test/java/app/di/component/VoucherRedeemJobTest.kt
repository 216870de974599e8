/*
 * Tops up the wallet with a voucher from the top-up methods screen. The server knows one voucher,
 * with its number, PIN and points. The test first enters a number the server doesn't know and
 * expects a toast with no screen started, then the right number, which leads to the PIN screen. A
 * correct PIN shows the success sheet and raises the wallet on the server.
 */
package app.di.component

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import io.galvito.customer.common.widget.inputviews.PinViewLayout
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.wallet.orange.RedeemVoucherActivity
import io.galvito.customer.features.wallet.orange.ValidateVoucherActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Wallet top-up by an Orange voucher, from the wallet's top-up methods: a voucher number the
 * operator never issued is refused with the server's message and nothing opens; the right number
 * opens the PIN step, and the PIN credits the voucher's points to the wallet on the server.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherRedeemJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aWrongVoucherNumberIsRefusedAndTheRightOneIsRedeemedIntoTheWallet() {
        val token = rider.signUp()
        rider.addWalletCity()
        // The only voucher the server knows. Its 2500.0 points are the balance the wallet is
        // expected to have at the end.
        rider.post("_admin/vouchers", """{"code":"5550001234","pin":"4321","points":{"amount":2500.0,"currency":"EGP"}}""")
        rider.signInOnApp(token)
        val landing = Robolectric.buildActivity(BookingLandingActivity::class.java, launchApp()).setup().get()
        rider.cacheRiderAndCity()

        val methods = walletTopUpMethods(landing)
        val services = methods.requireViewById<RecyclerView>(R.id.services_adapter)
        idleUntil { services.childCount > 0 }
        // Child 0 is the first service the city lists, which is the voucher service from
        // addWalletCity.
        services.getChildAt(0).performClick()

        val validate = startedScreen(methods, ValidateVoucherActivity::class.java)
        val number = validate.requireViewById<EditText>(R.id.voucher_edit_text)
        val nextButton = validate.requireViewById<View>(R.id.next_btn)

        // This is not the seeded number, so validation fails and the server's message becomes the
        // toast.
        number.setText("5550009999")
        nextButton.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This voucher number is not valid", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(validate).nextStartedActivity)

        number.setText("5550001234")
        nextButton.performClick()
        var redeemIntent: android.content.Intent? = null
        idleUntil { shadowOf(validate).nextStartedActivity?.also { redeemIntent = it } != null }
        assertEquals(RedeemVoucherActivity::class.java.name, redeemIntent?.component?.className)
        val redeem = Robolectric.buildActivity(RedeemVoucherActivity::class.java, redeemIntent).setup().get()

        // This PIN matches the seeded voucher.
        redeem.requireViewById<PinViewLayout>(R.id.pin_view).setVerificationCode("4321")
        redeem.requireViewById<View>(R.id.next_btn).performClick()
        // The success sheet being there is the sign that the redeem has finished.
        shownSheet(redeem, "wallet_charge_successfully")

        // The wallet holds exactly the voucher's points, so the delta is 0.
        assertEquals(2500.0, rider.get("user/v2/wallet", token).getJSONObject("user_wallet").getDouble("amount"), 0.0)
    }
}
