package io.galvito.customer.features.booking.details

import android.os.Handler
import android.os.Looper

/**
 * Provides a Handler on the main looper.
 */
internal object MainHandlerProvider : () -> Handler {
    /**
     * A new Handler is created on every call, all bound to the main looper.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
