/*
 * Listens for SMS Retriever broadcasts and, when a retrieval succeeds, pulls a numeric code out of
 * the message text and hands it to the listener passed to the constructor.
 */
package smsretriever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsRetrieverReceiver(private val smsBroadcastCallback: SmsCodeListener) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            // If the extras or the status entry is missing, handling stops without any callback.
            val extras = intent.extras ?: return
            if (!extras.containsKey(SmsRetriever.EXTRA_STATUS)) return
            val status = extras[SmsRetriever.EXTRA_STATUS] as Status
            // Statuses other than success are ignored, so the listener hears only about codes that
            // were found.
            if (status.statusCode == CommonStatusCodes.SUCCESS) {
                val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                // the first run of four digits in the message is taken as the code
                val pattern = Pattern.compile("\\d{4}")
                val matcher = pattern.matcher(message)
                // A message with no four-digit run produces no callback, and longer runs are cut
                // to their first four digits; for example, 123456 gives 1234.
                if (matcher.find()) {
                    val code = matcher.group(0)!!
                    smsBroadcastCallback.onCodeReceived(code)
                }
            }
        }
    }
}
