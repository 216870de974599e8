/*
 * Builds a pending intent that opens the app through its launcher intent. It carries the
 * navigation extras that the handler derives from the message data and resource name, and it
 * returns null when the package has no launch intent.
 */
package ext

import android.app.PendingIntent
import app.context.AppContext
import app.ext.toNavigationParams
import io.galvito.customer.common.deeplink.model.ResourceName
import notification.NotificationHandler

/**
 * Pending intents that open the app's launch screen with navigation data, in the same extras a
 * pushed message carries.
 */
object DeepLinkIntents {

    fun buildPendingIntent(
        handler: NotificationHandler,
        data: MutableMap<String, String>?,
        resourceName: ResourceName
    ): PendingIntent? {
        val context = AppContext.getAppContext()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return null
        // Each key and value produced for the handler is copied onto the launch intent. A null
        // data map hashes to 0, so every notification without data shares one request code and
        // overwrites the others' extras.
        handler.toNavigationParams(data, resourceName).forEach { (key, value) -> intent.putExtra(key, value) }
        // The request code follows the data, so notifications for different bookings keep their
        // own extras under FLAG_UPDATE_CURRENT.
        return PendingIntent.getActivity(
            context, data.hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
