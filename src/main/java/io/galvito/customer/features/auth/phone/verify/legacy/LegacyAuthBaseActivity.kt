/*
 * Adapts the shared auth base activity to the members the older phone-verification screen calls.
 * Each member forwards to a base method and adds no state of its own.
 */
package io.galvito.customer.features.auth.phone.verify.legacy

import app.auth.ui.AuthBaseActivity
import app.state.BaseViewModel2
import app.state.PayloadConsumer
import app.state.ViewState
import io.galvito.customer.common.widget.AuthToolbar

/**
 * What the older phone-verification screen takes from its base: its view model as a property, the
 * view states consumed once each, the toolbar set up with a hook and the shared transition views.
 */
abstract class LegacyAuthBaseActivity : AuthBaseActivity() {

    abstract val viewModel: BaseViewModel2

    /**
     * The base gets whatever viewModel holds at the moment it asks, so a subclass must have the
     * property ready by then.
     */
    override fun createViewModel(): BaseViewModel2 = viewModel

    /** Runs [block] for a sub-state only when it changed since the last render. */
    fun <T> ViewState<T>.consumeHelper(block: PayloadConsumer<T>.() -> Unit) = consume { block() }

    protected fun withToolbar(isVisible: Boolean, navBar: Boolean, onBindToolbar: ((AuthToolbar) -> Unit)? = null) =
        setupToolbar(isVisible, navBar, onBindToolbar = onBindToolbar)

    fun sharedElements() = getSharedElements()
}
