/*
 * Handles a Push Kit token. A token that differs from the stored one is saved, handed to the core
 * device-add manager for registration, and sent to app listeners on the main thread. An empty
 * token, or one equal to the stored token, stops processing, so repeated callbacks with the same
 * token cause no re-registration.
 */
package com.moengage.hms.pushkit.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.moengage.core.Logger
import com.moengage.core.MoEDispatcher
import com.moengage.core.MoEUtils
import com.moengage.hms.pushkit.MoEPushKitHelper

internal object TokenHandler {

    private const val tag = "PushKit_1.2.00_TokenHandler"

    fun processPushToken(
        token: String,
        registeredBy: String,
        context: Context
    ) {
        // Empty tokens return here, before the repository is touched.
        if (MoEUtils.isEmptyString(token)) {
            return
        }
        Logger.v("$tag processPushToken() : Token: $token registered by: $registeredBy")

        /*
         * Fetch the last saved token and notify listeners only if the token has changed.
         */
        val repository = Injection.getRepository(context)
        val lastToken = repository.getPushToken()
        // If the repository returns null because nothing is saved yet, equals gives false and the
        // token counts as new.
        val isNewTokenGenerated = !token.equals(lastToken)
        Logger.v("$tag processPushToken() : Token Update Required: $isNewTokenGenerated \n Current Token: $token \n Saved Token: $lastToken")

        if (isNewTokenGenerated) {
            // Saving first means a repeat call with the same token, arriving while this one is
            // still registering or notifying, is treated as unchanged.
            repository.savePushToken(token)
            val dispatcher = MoEDispatcher.getInstance(context)
            dispatcher.getDeviceAddManager().registerOemPushToken(context)
            notifyListeners(token)
        }
    }

    private fun notifyListeners(token: String) {
        // Listeners run later, on the main looper, after processPushToken has already returned.
        Handler(Looper.getMainLooper())
            .post(object : Runnable {
                override fun run() {
                    try {
                        val pushKitHelper = MoEPushKitHelper.getInstance()

                        for (eventListener in pushKitHelper.eventListener) {
                            // Each listener has its own try, so one that throws does not stop the
                            // others. The outer try covers a failure while getting the helper or
                            // its listener list.
                            try {
                                eventListener.onTokenAvailable(token)
                            } catch (e: Exception) {
                                Logger.e("$tag notifyListeners() : ", e)
                            }
                        }
                    } catch (e: Exception) {
                        Logger.e("$tag notifyListeners() : ", e)
                    }
                }
            })
    }
}
