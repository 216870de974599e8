/*
 * Forwards FCM messages that carry a notification payload to NotificationHandler, passing the
 * title, the body and the data map. Messages with only data are ignored.
 */
package io.galvito.customer.common.notification

import notification.NotificationHandler
import notification.NotificationMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmMessagingService : FirebaseMessagingService() {

    /**
     * Created on the first message and reused for all later ones.
     */
    private val handler by lazy { NotificationHandler() }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.notification != null) {
            handler.handleNewMessage(
                this,
                NotificationMessage(
                    title = remoteMessage.notification?.title,
                    message = remoteMessage.notification?.body,
                    data = remoteMessage.data
                )
            )
        }
    }
}
