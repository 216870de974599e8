package io.galvito.customer.features.auth.phone.collapsed

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ext.gone
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import base.BaseActivity
import components.ComponentProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Observable

/**
 * Base of the older sign-in screen: the sign-up step frame ([BaseActivity]) without its next button
 * or back arrow, with the view model handed over by [provideViewModel]. Injects once when the
 * context becomes available.
 */
abstract class BaseMviActivity<B : ViewBinding, I : Named, S : ViewState2> : BaseActivity<B, I, S>(),
    GeneratedComponentManager<Any> {

    abstract fun provideViewModel(): BaseViewModel2

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    private fun inject() {
        if (!injected && this is AuthPhoneCollapsedActivity) {
            injected = true
            (generatedComponent() as AuthPhoneCollapsedActivityInjector)
                .inject(ComponentProvider.get<AuthPhoneCollapsedActivity>(this))
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun createViewModel(): BaseViewModel2 = provideViewModel()

    // The screens give their intents by overriding intents() itself.
    override fun buildIntents(): Observable<I> = Observable.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authBinding.nextBtn.gone()
        showBackArrow(false)
    }

    /** A link opened before signing in, opened now (the packages list only when [startDirectly]), else [fallback]. */
    fun openDeepLink(intent: Intent, startDirectly: Boolean, fallback: () -> Unit) =
        startIntentOrDefault(intent, startDirectly, fallback)
}
