/*
 * Support for the referral card: a base fragment that routes intents and rendering through
 * abstract hooks, renamed PayloadConsumer callbacks, a helper that styles one part of a string,
 * and a category logger.
 */
package io.galvito.customer.features.booking.referrals

import android.text.SpannableString
import android.text.Spanned
import androidx.viewbinding.ViewBinding
import app.logging.LogManager
import app.state.Named
import app.state.PayloadConsumer
import app.state.ViewState2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import student.StudentBaseFragment

/**
 * Base of the referral card: a binding fragment (injected through the widget injector of its
 * screen) whose intents come from one subject and whose states are rendered by renderViewState.
 */
abstract class ReferralCardFragment<VB : ViewBinding, I : Named, S : ViewState2> : StudentBaseFragment<VB, I, S>() {

    abstract fun getIntentSubject(): BehaviorSubject<I>

    abstract fun renderViewState(viewState: S)

    abstract fun clearViewCache()

    /**
     * Final, so subclasses supply intents only through getIntentSubject; as a BehaviorSubject, it
     * hands its latest intent to a new subscriber.
     */
    final override fun getIntents(): Observable<I> = getIntentSubject()

    final override fun render(viewState: S) = renderViewState(viewState)
}

/** A consumed state's callbacks in the forms the card calls them. */
internal fun <T> PayloadConsumer<T>.loading(block: (Boolean) -> Unit) = onLoading(block)
internal fun <T> PayloadConsumer<T>.error(block: (String?) -> Unit) = onFailure(block)
internal fun <T> PayloadConsumer<T>.success(block: (T & Any) -> Unit) = onSuccess(block)

/** [part] of this text (its first occurrence) set in [span]. */
internal fun String.span(part: String, span: Any): CharSequence {
    val start = indexOf(part)
    // If part is absent, the plain string comes back unstyled. For example, "Get 50".span("50",
    // bold) styles characters 4 up to 6.
    if (start < 0) return this
    return SpannableString(this).apply { setSpan(span, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

internal enum class LogCategory { REFERRAL }

/** Logs under a category of the app's features. */
internal object Logger {
    /**
     * Messages read "referral: <message>", with the category name lowercased.
     */
    fun log(category: LogCategory, message: String) = LogManager.log("${category.name.lowercase()}: $message")
}
