/*
 * Forwards HMS push messages to NotificationHandler in the same shape as the FCM service. A
 * message is handled only when it has both a non-empty data map and a notification. Any exception
 * raised while handling it is logged and not rethrown.
 */
package io.galvito.customer.common.notification

import notification.NotificationHandler
import notification.NotificationMessage
import app.logging.LogManager
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

@Suppress(
    "ClassNaming",
    "unused"
)
class HmsMessagingService : HmsMessageService() {
    private val handler by lazy { NotificationHandler() }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        if (remoteMessage == null) return
        try {
            // Unlike the FCM service, a notification with an empty data map is dropped here.
            if (remoteMessage.dataOfMap.isNotEmpty()) {
                if (remoteMessage.notification != null) {
                    handler.handleNewMessage(
                        this,
                        NotificationMessage(
                            title = remoteMessage.notification?.title,
                            message = remoteMessage.notification?.body,
                            data = remoteMessage.dataOfMap
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so the push service never sees an exception.
            LogManager.logException(e)
        }
    }
}
