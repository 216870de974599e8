/*
 * Base listener whose defaults only log. Subclasses override onTokenAvailable, which TokenHandler
 * calls on the main thread with a new token, or the hook for received messages.
 */
package com.moengage.hms.pushkit.listener

import com.huawei.hms.push.RemoteMessage
import com.moengage.core.Logger

/**
 * @suppress
 */
open class PushKitEventListener {

    private val tag = "PushKit_1.2.00_PushKitEventListener"

    open fun onTokenAvailable(token: String) {
        Logger.v("$tag onTokenAvailable() : token: $token")
    }

    open fun onNonMoEngageMessageReceived(remoteMessage: RemoteMessage) {
        Logger.v("$tag onNonMoEngageMessageReceived() : remoteMessage: $remoteMessage")
    }

}
