package io.galvito.customer.features.help.freshchat.handlers

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.freshchat.consumer.sdk.Freshchat
import jn.UserBindingModel

class FreshchatUIHandler(private val freshchat: Freshchat) : LifecycleObserver {
    private var lifecycle: Lifecycle? = null
    private var restoreId: String? = null
    private var restoreIdListener: ((String) -> Unit)? = null
    private var isBound: Boolean = false

    /**
     * Binds the FreshchatUIHandler to the given UserBindingModel.
     *
     * @param userBindingModel The UserBindingModel containing the user's information and lifecycle.
     */
    fun bind(userBindingModel: UserBindingModel) {
        this.lifecycle = userBindingModel.lifecycle
        userBindingModel.lifecycle.addObserver(this)
        applyBindingModel(userBindingModel)
        isBound = true
    }

    private fun applyBindingModel(userBindingModel: UserBindingModel) {
        // Only a bound user supplies a restore id and listener; otherwise both keep their earlier
        // values.
        if (userBindingModel is UserBindingModel.UserBound) {
            restoreId = userBindingModel.user.freshchatRestoreId
            restoreIdListener = userBindingModel.restoreIdListener
        }
    }

    /**
     * Clears every reference to the owner's lifecycle and listener so the handler holds nothing
     * after the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun unbindFromUI() {
        lifecycle?.removeObserver(this)
        isBound = false
        lifecycle = null
        restoreId = null
        restoreIdListener = null
    }

    /**
     * Launches the FreshChat conversations view.
     *
     * @param context The context to use for launching the conversations view.
     */
    fun launchConversations(context: Context) {
        // Reports a changed restore id before the conversations screen opens.
        notifyRestoreIdChanged()
        Freshchat.showConversations(context)
    }

    /**
     * Notifies the restore ID listener if the restore ID changes.
     */
    fun notifyRestoreIdChanged() {
        // The listener fires only while bound and only when the SDK has a non-empty restore id
        // that differs from the stored one.
        if (isBound && hasRestoreId() && restoreId != freshchat.user.restoreId) {
            restoreIdListener?.invoke(freshchat.user.restoreId)
        }
    }

    private fun hasRestoreId() = !freshchat.user.restoreId.isNullOrEmpty()
}
