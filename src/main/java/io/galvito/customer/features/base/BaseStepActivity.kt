/*
 * Adapts BaseActivity's untyped view-model contract into a typed one for sign-up steps. Subclasses
 * supply inject(), a view model, a typed intent stream and a typed render. The final overrides
 * forward to these, so subclasses cannot bypass them. Helpers reach the shared widgets by id: the
 * back arrow, the loading bar and the next button. They also find the step's input by walking the
 * content view.
 */
package io.galvito.customer.features.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.util.Pair
import androidx.core.view.WindowCompat
import app.base.BaseActivity
import app.ext.gone
import app.ext.showKeyboard as showSoftKeyboard
import app.ext.visible
import app.resources.Strings
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import io.galvito.customer.R
import io.galvito.customer.common.analytics.events.AuthStepType
import io.reactivex.Observable

/**
 * Base of a sign-up step laid out in one layout of its own: the layout holds the back arrow
 * (`auth_step_back`), the step's text field (its first text field), the loading bar
 * (`auth_step_loading`) and the next button (`next_btn`). The step is injected before its view
 * model is asked for, and sends its intents once its view model is bound.
 */
abstract class BaseStepActivity<I : Named, S : Any> : BaseActivity() {

    abstract fun inject()

    abstract fun provideViewModel(): BaseViewModel2

    abstract fun getIntents(): Observable<I>

    abstract fun render(viewState: S)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so provideViewModel() already has its fields when
        // the base class calls createViewModel().
        inject()
        super.onCreate(savedInstanceState)
    }

    final override fun createViewModel(): BaseViewModel2 = provideViewModel()

    final override fun intents(): Observable<out Named> = getIntents()

    @Suppress("UNCHECKED_CAST")
    final override fun render(viewState: ViewState2) = render(viewState as S)

    /** The step's text field: the first one of its layout. */
    val inputEditText: EditText get() = firstEditText(findViewById(android.R.id.content))!!

    /**
     * Depth-first, with children in order, returning the first EditText met. For example, in a
     * layout of a title and then a row holding two fields, the row's first field is returned.
     * inputEditText repeats this search on every access, and its !! throws when the layout has no
     * EditText.
     */
    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Forwards to the app's showKeyboard extension. It is imported under another name so that this
     * member does not call itself.
     */
    fun EditText.showKeyboard() = showSoftKeyboard()

    /** The screen's pairs for a shared-element transition to the next step: its next button. */
    val transitionPairs: Array<Pair<View, String>>
        get() = arrayOf(Pair(findViewById(R.id.next_btn), getString(Strings.transition_next_button)))

    /** Light system bars, and a back arrow that leaves the step when [showBackArrow]. */
    fun setupStep(lightSystemBars: Boolean, showBackArrow: Boolean) {
        // Status and navigation bars always get the same light or dark setting.
        WindowCompat.getInsetsController(window, window.decorView).run {
            isAppearanceLightStatusBars = lightSystemBars
            isAppearanceLightNavigationBars = lightSystemBars
        }
        val back = findViewById<View>(R.id.auth_step_back)
        if (showBackArrow) {
            back.visible()
            back.setOnClickListener { onBackPressed() }
        } else back.gone()
    }

    /** A clean field starts empty each time the step is created: its text is not restored. */
    fun setCleanText(clean: Boolean) {
        // With isSaveEnabled false the field saves no state, so a recreated step shows it empty.
        inputEditText.isSaveEnabled = !clean
    }

    fun showLoading() {
        findViewById<View>(R.id.auth_step_loading).visible()
        // The next button stays disabled while loading, so a second tap cannot send another
        // request until hideLoading.
        findViewById<View>(R.id.next_btn).isEnabled = false
    }

    fun hideLoading() {
        findViewById<View>(R.id.auth_step_loading).gone()
        findViewById<View>(R.id.next_btn).isEnabled = true
    }

    /** Back to the previous step: this one closes. */
    fun goBackStep() = finish()

    /** What the rider typed, for analytics: a phone number (digits) or an email. */
    fun getTrackingEventType(value: String): AuthStepType =
        if (value.isNotEmpty() && value.all { it.isDigit() || it == '+' || it == ' ' }) AuthStepType.PHONE
        else AuthStepType.EMAIL
}
