package effects

import androidx.lifecycle.Lifecycle
import app.model2.UserInfoItem
import io.galvito.customer.features.help.freshchat.ui.ScreenSource

/** What the chat screen asks [support.FreshchatManager] to do, tied to the screen's lifecycle. */
sealed class FreshchatEffect(val lifecycle: Lifecycle, val screenSource: ScreenSource) {

    /** Opens the conversations without a signed-in user (from sign-up). */
    class SendAnonymousUser(lifecycle: Lifecycle, screenSource: ScreenSource) : FreshchatEffect(lifecycle, screenSource)

    /**
     * Opens the conversations for the signed-in [status] user; [trackRestoredId] is told the chat's
     * restore id when it differs from the user's.
     */
    class HandleFreshchatEvent(
        lifecycle: Lifecycle,
        val status: UserInfoItem,
        val trackRestoredId: (String) -> Unit,
        screenSource: ScreenSource,
        val languageCode: String,
        val bookingId: String?
    ) : FreshchatEffect(lifecycle, screenSource)
}
