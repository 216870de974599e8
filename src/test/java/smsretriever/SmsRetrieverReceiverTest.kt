/*
 * Checks SmsRetrieverReceiver by calling onReceive directly with an SMS_RETRIEVED intent that
 * carries a Status and a message text. Every code the receiver passes to its SmsCodeListener is
 * collected in codes. A successful message must yield its four-digit code exactly once. A timeout
 * status, or a message with no code in it, must yield nothing.
 */
package smsretriever

import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The verification SMS that Play services hands over: its four-digit code fills the code field. */
@RunWith(RobolectricTestRunner::class)
class SmsRetrieverReceiverTest {

    private val codes = mutableListOf<String>()
    private val receiver = SmsRetrieverReceiver(object : SmsCodeListener {
        override fun onCodeReceived(code: String) {
            codes += code
        }
    })

    /**
     * Wraps the status code in a Status, as Play services delivers it.
     */
    private fun deliver(statusCode: Int, message: String) = receiver.onReceive(
        RuntimeEnvironment.getApplication(),
        Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(statusCode))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
    )

    @Test
    fun theFirstFourDigitsOfTheMessageAreTheCode() {
        // 4821 is the only four-digit group in the message; the two-digit 10 is not taken as a
        // code.
        deliver(CommonStatusCodes.SUCCESS, "<#> Your code is 4821, valid for 10 minutes. FA+9qCX9VSu")

        assertEquals(listOf("4821"), codes)
    }

    @Test
    fun aTimedOutRetrieverOrAMessageWithoutACodeFillsNothing() {
        // The text holds a code, but the TIMEOUT status must keep it from being read.
        deliver(CommonStatusCodes.TIMEOUT, "Your code is 4821")
        deliver(CommonStatusCodes.SUCCESS, "Your code is on its way")

        assertEquals(emptyList<String>(), codes)
    }
}
