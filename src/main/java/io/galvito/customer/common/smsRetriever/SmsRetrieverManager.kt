package io.galvito.customer.common.smsRetriever

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ext.logError
import com.google.android.gms.auth.api.phone.SmsRetriever
import smsretriever.SmsCodeListener
import smsretriever.SmsRetrieverReceiver

/**
 * A class to handle retrieving OTP from SMS, using Google SMS Retriever API.
 * Observes the lifecycle to unregister the SMS receiver when the owner is destroyed.
 */
class SmsRetrieverManager(
        private val context: Context,
        private val onCodeRetrieved: (String) -> Unit
) : LifecycleObserver, SmsCodeListener {

    /**
     * Created on first use, so the same instance is the one registered on success and unregistered
     * on destroy.
     */
    private val receiver by lazy {
        SmsRetrieverReceiver(this)
    }

    /**
     * Forwards the code extracted by the receiver to the caller's callback.
     */
    override fun onCodeReceived(code: String) {
        onCodeRetrieved(code)
    }

    fun startSmsRetriever() {
        val client = SmsRetriever.getClient(context)
        val task = client.startSmsRetriever()
        // the receiver is registered only once the retriever has started
        task.addOnSuccessListener {
            // From API 33 a runtime-registered receiver must declare whether it is exported; it is
            // kept not exported here.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregistering throws IllegalArgumentException when the receiver was never registered,
        // for example if the retriever task did not succeed.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            logError(e)
        }
    }
}
