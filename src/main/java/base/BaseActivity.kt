/*
 * Base activity for the older sign-up steps. It wraps each step's own binding in the shared frame
 * and sets that frame as the content view. It passes the step's intents on to events and casts the
 * generic view state to the step's type. While started, it reacts to the steps the Navigator
 * emits. Subclasses provide the binding, the intents and the renderer.
 */
package base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import app.ext.gone
import app.ext.visible
import app.resources.Strings
import app.state.Named
import app.state.ViewState2
import events.AuthStep
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import navigation.Navigator

/**
 * Base of the older sign-up steps: a frame with a back arrow and a next button around the step's
 * own binding, the step's intents and typed view state, and the steps the [Navigator] asks for.
 */
abstract class BaseActivity<B : ViewBinding, I : Named, S : ViewState2> : app.base.BaseActivity() {

    /**
     * Set in onPreCreate; reading either binding before then throws.
     */
    lateinit var authBinding: AuthStepFrameBinding
    lateinit var stepBinding: B

    /**
     * Holds the Navigator subscription only between onStart and onStop.
     */
    private val navigation = CompositeDisposable()

    /**
     * Receives the frame's step container as parent; whether the view is attached is up to the
     * subclass.
     */
    abstract fun inflateBinding(parent: ViewGroup): B

    abstract fun buildIntents(): Observable<I>

    abstract fun renderViewState(viewState: S)

    /**
     * Final, so subclasses cannot supply a layout id; the content comes from authBinding in
     * onCreate.
     */
    final override fun getLayoutResId(): Int = -1

    override fun onPreCreate() {
        super.onPreCreate()
        authBinding = AuthStepFrameBinding.inflate(layoutInflater)
        // Built right after the frame, because the step's binding needs the frame's container.
        stepBinding = inflateBinding(authBinding.stepContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(authBinding.root)
        // Every intent the step builds is handed to events as it is emitted.
        intents().doOnNext(events).subscribe()
    }

    override fun intents(): Observable<out Named> = buildIntents()

    /**
     * The cast is unchecked; a state of another type fails only when the subclass's
     * renderViewState uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun render(viewState: ViewState2) = renderViewState(viewState as S)

    override fun onStart() {
        super.onStart()
        // Steps emitted while the activity is stopped are not handled here.
        navigation.add(Navigator.steps().subscribe { goTo(it.step) })
    }

    override fun onStop() {
        navigation.clear()
        super.onStop()
    }

    /** A step asked for by the step shown: the phone step starts sign-up over from the welcome screen. */
    private fun goTo(step: AuthStep) {
        // PHONE restarts sign-up from the welcome screen and closes this step; NAME and PASSWORD
        // are ignored.
        when (step) {
            AuthStep.PHONE -> {
                WelcomeActivity.start(this)
                finish()
            }
            AuthStep.NAME, AuthStep.PASSWORD -> Unit
        }
    }

    /** The rider left the step: it closes. */
    open fun handleStepEvent() = finish()

    /**
     * A true value asks for the light appearance, which gives the bar dark icons.
     */
    fun configureSystemBars(lightStatusBar: Boolean, lightNavigationBar: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).run {
            isAppearanceLightStatusBars = lightStatusBar
            isAppearanceLightNavigationBars = lightNavigationBar
        }
    }

    /**
     * Showing the arrow wires it to back navigation; hiding it leaves the listener in place.
     */
    fun showBackArrow(show: Boolean) {
        if (show) {
            authBinding.backArrow.visible()
            authBinding.backArrow.setOnClickListener { onBackPressed() }
        } else {
            authBinding.backArrow.gone()
        }
    }

    open fun showLoading() = authBinding.loading.visible()

    open fun hideLoading() = authBinding.loading.gone()

    /**
     * Names the next button for a shared-element transition into the following screen.
     */
    fun transitionElements(): Array<Pair<View, String>> =
        arrayOf(Pair(authBinding.nextBtn, getString(Strings.transition_next_button)))
}
