/*
 * Runs the Freshchat help screen in MVI style. Two relays are merged into intents() to carry
 * requests to the view model. Rendered results become effects that FreshchatManager executes. A
 * signup source skips the view model and sends an anonymous-user effect at creation, while every
 * other source asks for data first. A rendered success triggers a callback that feeds a restore id
 * back in as a new intent.
 */
package io.galvito.customer.features.help.freshchat.ui

import android.os.Bundle

import com.jakewharton.rxrelay2.PublishRelay

import effects.FreshchatEffect

import freshchat.FreshChatViewState
import freshchat.FreshchatViewModel

import io.reactivex.Observable
import io.galvito.customer.R
import io.galvito.presentation.features.help.freshchat.FreshchatIntent

import javax.inject.Inject

import support.FreshchatManager

import utils.languageCode

class FreshchatActivity : MviActivity<FreshchatIntent, FreshChatViewState>() {

    @Inject lateinit var viewModel: FreshchatViewModel
    @Inject lateinit var freshchatManager: FreshchatManager

    private var hasResumed = false
    /**
     * PublishRelay keeps no value, so an accepted intent reaches the view model only if the merged
     * stream is already subscribed at that moment.
     */
    private val getDataSubject = PublishRelay.create<FreshchatIntent.GetDataIntent>()
    private val restoreIdSubject = PublishRelay.create<FreshchatIntent.SetRestoreIdIntent>()

    override fun getLayoutId(): Int = R.layout.activity_freshchat

    override fun provideViewModel(): FreshchatViewModel = viewModel

    override fun intents(): Observable<FreshchatIntent> {
        return Observable.merge(getDataSubject, restoreIdSubject)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (sourceScreenExtra) {
            ScreenSource.SCREEN_SIGNUP -> dispatchEffect(
                FreshchatEffect.SendAnonymousUser(
                    lifecycle = lifecycle,
                    screenSource = ScreenSource.SCREEN_SIGNUP
                )
            )
            else -> getDataSubject.accept(FreshchatIntent.GetDataIntent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume only marks the screen as shown; any later resume closes it
        if (hasResumed) {
            finish()
        } else {
            hasResumed = true
        }
    }

    override fun render(viewState: FreshChatViewState) {
        viewState.consume {
            // The restore id callback goes back through restoreIdSubject, so the view model
            // receives it as a SetRestoreIdIntent and not from the effect itself.
            onSuccess { status ->
                dispatchEffect(
                    FreshchatEffect.HandleFreshchatEvent(
                        lifecycle = lifecycle,
                        status = status,
                        trackRestoredId = { restoreIdSubject.accept(FreshchatIntent.SetRestoreIdIntent(it)) },
                        screenSource = sourceScreenExtra,
                        languageCode = languageCode(this@FreshchatActivity),
                        bookingId = bookingIdExtra
                    )
                )
            }
        }
    }

    private fun dispatchEffect(effect: FreshchatEffect) {
        // Subscribing is what starts the effect, and the returned Disposable is discarded.
        freshchatManager.handle(effect).subscribe()
    }

    /**
     * This is null when the launching Intent has no booking_id extra, and it is passed unchanged
     * into the event effect.
     */
    private val bookingIdExtra: String?
        get() = intent.getStringExtra("booking_id")

    /**
     * This is read from the launching Intent on every access. If the extra is missing, the cast to
     * the non-null ScreenSource throws.
     */
    private val sourceScreenExtra: ScreenSource
        get() = intent.getSerializableExtra("source_screen") as ScreenSource

    companion object
}
