package notification

import android.app.PendingIntent

/**
 * One notification to show: its text, the data a push carried, and what tapping it opens (none
 * given means the handler opens the app with the data).
 */
data class NotificationMessage(
    val title: String?,
    val message: String?,
    val data: Map<String, String> = emptyMap(),
    val intent: PendingIntent? = null,
)
