/*
 * Anonymous carries only the lifecycle. Code must check for UserBound before it can reach the user
 * or the restore id callback, which takes the id as a String.
 */
package jn

import androidx.lifecycle.Lifecycle
import app.model2.UserInfoItem

/**
 * What the Freshchat UI handler binds to: the owner's lifecycle and, for a signed-in user, the user
 * and the listener told when the SDK's restore id differs from the user's.
 */
sealed class UserBindingModel(val lifecycle: Lifecycle) {

    class UserBound(
        lifecycle: Lifecycle,
        val user: UserInfoItem,
        val restoreIdListener: (String) -> Unit,
    ) : UserBindingModel(lifecycle)

    class Anonymous(lifecycle: Lifecycle) : UserBindingModel(lifecycle)
}
