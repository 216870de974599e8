package io.galvito.customer.features.auth.phone.expanded

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ext.invisible
import app.ext.visible
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import base.BaseActivity
import components.ComponentProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.galvito.customer.R
import io.reactivex.Observable

/**
 * Base of the older phone step: the sign-up step frame ([BaseActivity]) with the step's view model
 * as a property, its binding created by [createBinding], and the frame's back arrow, next button
 * and loading bar driven by name. Injects once when the context becomes available.
 */
abstract class AuthStepActivity<B : ViewBinding, I : Named, S : ViewState2> : BaseActivity<B, I, S>(),
    GeneratedComponentManager<Any> {

    abstract val viewModel: BaseViewModel2

    abstract fun createBinding(parent: ViewGroup): B

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    private fun inject() {
        if (!injected && this is AuthPhoneExpandedActivity) {
            injected = true
            (generatedComponent() as AuthPhoneExpandedActivityInjector)
                .inject(ComponentProvider.get<AuthPhoneExpandedActivity>(this))
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun createViewModel(): BaseViewModel2 = viewModel

    final override fun inflateBinding(parent: ViewGroup): B = createBinding(parent)

    // The step screens give their intents by overriding intents() itself.
    override fun buildIntents(): Observable<I> = Observable.empty()

    /** The frame's top row: the back arrow, shown with the navigation button. */
    fun setupToolbar(isVisible: Boolean, navBar: Boolean, onBindToolbar: (View) -> Unit) {
        onBindToolbar(authBinding.backArrow)
        showBackArrow(isVisible && navBar)
    }

    /** The bottom row (next button) shows with the input and hides as the screen closes. */
    fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) authBinding.nextBtn.visible() else authBinding.nextBtn.invisible()
    }

    fun setExpandableContainerVisible(isVisible: Boolean) {
        stepBinding.root.findViewById<View>(R.id.expandable_input_view)?.let {
            if (isVisible) it.visible() else it.invisible()
        }
    }

    fun setNextButtonEnabled(isEnabled: Boolean) {
        authBinding.nextBtn.isEnabled = isEnabled
    }

    /** The back arrow and the next button take input again (or stop taking it). */
    fun refreshButtons(isEnabled: Boolean, showBack: Boolean = true) {
        authBinding.nextBtn.isEnabled = isEnabled
        authBinding.backArrow.isEnabled = isEnabled || !showBack
    }

    fun showDefaultLoading() {
        authBinding.nextBtn.isEnabled = false
        showLoading()
    }

    fun hideDefaultLoading() {
        hideLoading()
        authBinding.nextBtn.isEnabled = true
    }

    /** The sign-up session is over: the step closes. */
    fun finishAuthFlow() = finish()

    fun sharedElementPairs() = transitionElements()
}
