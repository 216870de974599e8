/*
 * Holds the email step's state as three one-shot parts plus the target. Each part extends
 * EmailStepState, which runs a screen's block at most once per part instance, so rendering an
 * unchanged state again does not repeat its effect. The view model creates new parts to make an
 * effect fire again. A part with nothing to show returns no binder and leaves its once-flag
 * untouched.
 */
package io.galvito.presentation.features.auth.email

import app.state.ViewState2

/**
 * What the email step shows: the email the rider sent, the submit's progress and result, and the
 * step left. [target] is where a kept email leads (the rider's sign-up session decides it).
 */
data class EmailViewState(
    val inputState: EmailInputState = EmailInputState(),
    val submitEvents: EmailSubmitEvents = EmailSubmitEvents(),
    val submitState: EmailSubmitState = EmailSubmitState(),
    val target: EmailSubmitEvents.EmailStepTarget = EmailSubmitEvents.EmailStepTarget.PASSWORD
) : ViewState2

/** Runs its blocks the first time a screen binds it only, however often the state is rendered again. */
abstract class EmailStepState<B> {
    /**
     * Kept per instance, so view-state copies that share this part also share the flag.
     */
    private var bound = false

    protected abstract fun binder(): B?

    fun bindTo(block: B.() -> Unit) {
        // A null binder returns before the flag is set, so nothing is marked as done.
        val binder = binder() ?: return
        if (bound) return
        // Set before the block runs, so a block that causes another render cannot fire this part
        // twice.
        bound = true
        binder.block()
    }
}

/** The email the rider sent last: none ([EmailInputEvent.EmailInputCleared]) or a value. */
class EmailInputState(val event: EmailInputEvent? = null) : EmailStepState<EmailInputState.Binder>() {

    /**
     * No event means no binder, so the default state binds nothing.
     */
    override fun binder() = event?.let(::Binder)

    class Binder(private val event: EmailInputEvent) {
        fun onValue(block: (EmailInputEvent) -> Unit) = block(event)
    }

    sealed class EmailInputEvent {
        object EmailInputCleared : EmailInputEvent()
        data class EmailInputValue(val value: String) : EmailInputEvent()
    }
}

/**
 * A submit of the email: [validating] while it is checked and kept, then its [result], or a
 * failure ([failed], with the server's [errorMessage] if any).
 */
class EmailSubmitEvents(
    private val validating: Boolean? = null,
    private val result: EmailSubmitResult? = null,
    private val failed: Boolean = false,
    private val errorMessage: String? = null
) : EmailStepState<EmailSubmitEvents.Binder>() {

    /**
     * Only a state with validating set binds; the default EmailSubmitEvents() has it null and
     * binds nothing.
     */
    override fun binder() = if (validating == null) null else Binder()

    inner class Binder {
        fun validating(block: (Boolean) -> Unit) = block(validating == true)
        // Each callback fires only for what is set; e.g. a Failed outcome gives validating false
        // and an error, with no result.
        fun onValue(block: (EmailSubmitResult) -> Unit) { result?.let(block) }
        fun onError(block: (String?) -> Unit) { if (failed) block(errorMessage) }
    }

    /** The step a kept email leads to. */
    enum class EmailStepTarget { CITY, PASSWORD }

    sealed class EmailSubmitResult {
        object EmailAlreadyTaken : EmailSubmitResult()
        object EmailInvalid : EmailSubmitResult()
        /** The email is kept; the rider goes on to [target]. */
        data class EmailSubmitFailure(val target: EmailStepTarget) : EmailSubmitResult()
    }
}

/** The rider left the step without an email. */
class EmailSubmitState(private val left: Unit? = null) : EmailStepState<EmailSubmitState.Binder>() {

    /**
     * Binds only when Unit is passed, which the view model does when the rider leaves.
     */
    override fun binder() = left?.let { Binder() }

    class Binder {
        fun onValue(block: (Unit) -> Unit) = block(Unit)
    }
}
