/*
 * Passes a push message that is not the SDK's own to each listener in nonMoEngagePushListeners,
 * posting each call separately on the main thread so that an exception from one listener is logged
 * and the other listeners still run.
 */
package com.moengage.hms.pushkit.internal

import com.huawei.hms.push.RemoteMessage
import com.moengage.core.LogLevel
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.logger.Logger
import com.moengage.hms.pushkit.listener.NonMoEngagePushListener

private const val TAG = MODULE_TAG + "NotifyHelper"

internal fun notifyNonMoEngagePush(remoteMessage: RemoteMessage) {
    PushKitCache.nonMoEngagePushListeners.forEach {
        GlobalResources.mainThread.post {
            try {
                it.onPushReceived(remoteMessage)
            } catch (e: Exception) {
                Logger.print(LogLevel.ERROR, e) { "$TAG notifyNonMoEngagePush() : " }
            }
        }
    }
}
