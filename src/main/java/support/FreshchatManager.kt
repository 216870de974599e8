/*
 * Wraps one chat effect as a Completable that, when subscribed, binds a user model to the chat UI
 * handler and then opens conversations. Both steps run on the main thread.
 */
package support

import android.content.Context
import effects.FreshchatEffect
import io.galvito.customer.features.help.freshchat.handlers.FreshchatUIHandler
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import jn.UserBindingModel

/**
 * Runs the chat screen's effects on the chat SDK: binds the user (or no user) to the screen's
 * lifecycle and opens the SDK's conversations.
 */
class FreshchatManager(
    private val context: Context,
    private val uiHandler: FreshchatUIHandler
) {

    /**
     * fromAction defers the work until subscription, and each new subscription runs it again,
     * binding and launching anew.
     */
    fun handle(effect: FreshchatEffect): Completable = Completable.fromAction {
        // The when must cover every effect type. In both branches the effect's lifecycle goes into
        // the binding.
        val binding = when (effect) {
            is FreshchatEffect.SendAnonymousUser -> UserBindingModel.Anonymous(effect.lifecycle)
            is FreshchatEffect.HandleFreshchatEvent ->
                UserBindingModel.UserBound(effect.lifecycle, effect.status, effect.trackRestoredId)
        }
        uiHandler.bind(binding)
        uiHandler.launchConversations(context)
    }.subscribeOn(AndroidSchedulers.mainThread())
}
