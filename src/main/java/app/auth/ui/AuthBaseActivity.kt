/*
 * Base screen for the auth flow. It inflates a shared card layout holding a toolbar, a next button
 * and a help footer, and asks each subclass for the step's own binding inside the card.
 * onPreCreate builds both bindings; onCreate then sets the card as content, pads contentRoot for
 * the system bars and holds the enter transition until the first draw. Subclasses drive the shared
 * widgets through the protected helpers, which toggle visibility, animate the button and footer
 * and move them with the keyboard. Overridable hooks choose which view gets the padding and on
 * which sides.
 */
package app.auth.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.analytics.events.AuthMethod
import app.base.BaseActivity
import app.dialog.multiaction.BounceAnimator
import app.ext.addKeyboardVisibilityListener
import app.ext.getNavigationBarView
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.isVisible
import app.ext.setFullscreenLayout
import app.ext.setOnClickCoolDownListener
import app.ext.toPx
import app.ext.toPxInt
import app.ext.visible
import app.help.HelpLauncher
import app.help.ScreenName
import app.intents.IntentHandler
import app.resources.Strings
import app.state.BaseViewModel2
import app.ui.binding.CardFormBinding
import app.ui.model.SocialLoginProvider
import app.util3.asReceiver
import androidx.viewbinding.ViewBinding as ScreenBinding
import biometric.LoadingAnimator
import io.galvito.customer.common.widget.AuthToolbar
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity

abstract class AuthBaseActivity : BaseActivity() {

    /**
     * Shared card layout, assigned in onPreCreate; reading it before then throws because it is an
     * uninitialized lateinit.
     */
    lateinit var authBinding: CardFormBinding
    /**
     * The step's own views, built by createStepBinding with the card view as parent.
     */
    protected lateinit var stepBinding: ScreenBinding

    /**
     * Defaults to the card root; whichever view is returned here gets the system bar padding in
     * onCreate.
     */
    protected open fun contentRoot(): View {
        return authBinding.root
    }

    override fun onPreCreate() {
        super.onPreCreate()
        authBinding = CardFormBinding.inflate(layoutInflater)
        // Must follow the inflate above, because createStepBinding needs authBinding.cardView as
        // its parent.
        stepBinding = createStepBinding(authBinding.cardView)
    }

    // No layout resource: the content view is taken from authBinding in onCreate
    final override fun getLayoutResId(): Int {
        return -1
    }

    protected open fun shouldPadTop(): Boolean {
        return true
    }

    protected open fun shouldPadBottom(): Boolean {
        return true
    }


    protected open fun shouldPadLeft(): Boolean {
        return true
    }

    protected open fun shouldPadRight(): Boolean {
        return true
    }

    private fun setupInsets(view: View) {
        // Each side takes the system bar inset only when its shouldPad hook returns true;
        // returning CONSUMED stops the insets from being passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            view.setPadding(
                if (shouldPadLeft()) systemBars.left else 0,
                if (shouldPadTop()) systemBars.top else 0,
                if (shouldPadRight()) systemBars.right else 0,
                if (shouldPadBottom()) systemBars.bottom else 0
            )

            WindowInsetsCompat.CONSUMED
        }
    }

    protected fun animateNextButton(isForward: Boolean) {
        // Forward slides the button from toPx(30f) left of its rest position to rest while it
        // fades in; backward reverses this and ends shifted left and transparent.
        val startX = if (isForward) -toPx(30f) else 0f
        val endX = if (isForward) 0f else -toPx(30f)
        val startNextTranslationProperty =
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX)

        val startNextAlhphaProperty = PropertyValuesHolder.ofFloat(
            View.ALPHA,
            if (isForward) 0f else 1f,
            if (isForward) 1f else 0f
        )
        val nextAnimator = ObjectAnimator.ofPropertyValuesHolder(
            authBinding.buttonView,
            startNextTranslationProperty,
            startNextAlhphaProperty
        )
        nextAnimator.duration = 300
        nextAnimator.start()
    }


    protected fun setupAskForHelpButton(
        isEnabled: Boolean = false,
        shouldAnimateKeyboardAdd: Boolean = false,
        isStateChanged: Boolean = true,
        autoPlay: Boolean = false
    ) {
        // Attaches the click handler only when none is set, so repeated calls keep the first one.
        if (!authBinding.footerLayout.hasOnClickListeners()) {
            authBinding.footerLayout.setOnClickCoolDownListener {
                HelpLauncher.openHelp(this@AuthBaseActivity, ScreenName.SCREEN_SIGNUP)
            }
        }
        if (shouldAnimateKeyboardAdd) bindKeyboardOffset(authBinding.footerLayout)
        // Runs before the visibility change below, so it sees the footer's previous visibility.
        setupAskForHelpAnimation(isStateChanged, isEnabled, autoPlay)
        if (isEnabled) {
            authBinding.footerLayout.visible()
        } else {
            authBinding.footerLayout.gone()
        }
    }

    private fun setupAskForHelpAnimation(
        isStateChanged: Boolean,
        isEnabled: Boolean,
        autoPlay: Boolean
    ) {
        val animateAskForHelp = {
            val animation = BounceAnimator(
                authBinding.footerLayout,
                toPxInt(40).toFloat()
            )
            animation.start()
        }

        // A state change bounces the footer only if it is already showing; otherwise it bounces
        // only when both isEnabled and autoPlay are true. For example, isEnabled true with
        // autoPlay false on a hidden footer gives no bounce, and the footer is then shown.
        if (isStateChanged && authBinding.footerLayout.isVisible()) {
            animateAskForHelp.invoke()
            return
        }

        if (!isEnabled || !autoPlay) return
        animateAskForHelp.invoke()
    }

    protected fun setToolbarProgress(isLoaded: Boolean) {
        if (authBinding.toolbarView.isVisible()) {
            authBinding.toolbarView.animateBackButton(forward = isLoaded)
        }
    }

    protected fun setNextButtonVisible(isVisible: Boolean) {
        if (isVisible) authBinding.buttonView.visible()
        else authBinding.buttonView.gone()

        // Runs whether the button was shown or hidden, so it follows the keyboard in both cases.
        bindKeyboardOffset(authBinding.buttonView)
    }

    protected fun navigateToWelcome() {
        WelcomeActivity.start(this)
        // finish removes this screen, so back does not return to it.
        finish()
    }

    private fun bindKeyboardOffset(childToTranslate: View) {
        // On show, lifts the view by the listener's value less toPx(16f): for 600 and 40,
        // translationY becomes -560. On hide, it slides back to 0. With OvershootInterpolator(1f)
        // the view passes the target slightly before settling.
        addKeyboardVisibilityListener(
            authBinding.contentLayout,
            {
                childToTranslate.animate()
                    .translationY(-it + toPx(16f))
                    .setInterpolator(OvershootInterpolator(1f))
                    .setDuration(300)
                    .start()
            },
            {
                childToTranslate.animate()
                    .translationY(0f)
                    .setInterpolator(OvershootInterpolator(1f))
                    .setDuration(300)
                    .start()
            })
    }

    protected fun setupToolbar(
        isVisible: Boolean = false,
        navBar: Boolean = false,
        search: Boolean = false,
        onBindToolbar: ((AuthToolbar) -> Unit)? = null
    ) {
        // Runs before the setup below, so when the toolbar is visible, the back and search
        // settings made after it take precedence.
        onBindToolbar?.invoke(authBinding.toolbarView)
        if (isVisible.not()) {
            authBinding.toolbarView.gone()
        } else {
            authBinding.toolbarView.setFullscreenLayout()
            authBinding.toolbarView.visible()
            authBinding.toolbarView.setBackButton(navBar)
            authBinding.toolbarView.setSearchButton(search)
            if (navBar) {
                // A back listener is set only when navBar is true.
                authBinding.toolbarView.setOnBackClickListener {
                    onBackPressed()
                }
            }
        }
    }

    fun getSharedElements(): Array<Pair<View?, String>> {
        // The navigation bar pair is added only when that view exists. The toolbar and next button
        // are always included, under transition names taken from string resources.
        return if (getNavigationBarView() != null) arrayOf(
            Pair(getNavigationBarView(), "android:navigation:background"),
            Pair(authBinding.toolbarView, getString(Strings.transition_toolbar)),
            Pair(authBinding.buttonView, getString(Strings.transition_next_button)),
        )
        else arrayOf(
            Pair(authBinding.toolbarView, getString(Strings.transition_toolbar)),
            Pair(authBinding.buttonView, getString(Strings.transition_next_button)),
        )
    }

    abstract fun createStepBinding(parent: ViewGroup): ScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(authBinding.root)
        intents().doOnNext(events).asReceiver().subscribe()
        // Uses contentRoot, so a subclass that overrides it moves the padding off the card root.
        setupInsets(contentRoot())
        waitForFirstDraw()
    }

    override fun createViewModel(): BaseViewModel2 {
        return IntentHandler
    }

    // Holds the enter transition back until the first frame is about to be drawn
    private fun waitForFirstDraw() {
        supportPostponeEnterTransition()

        val decorView = window.decorView

        decorView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener on its first call starts the transition only once, and
                // returning true lets that frame draw.
                decorView.viewTreeObserver.removeOnPreDrawListener(this)
                supportStartPostponedEnterTransition()
                return true
            }
        })
    }

    open fun showLoading() {
        LoadingAnimator.start()
        // Hides the keyboard before the button starts its loading animation.
        authBinding.buttonView.hideKeyboard()
        authBinding.buttonView.startAnimation()
    }

    open fun hideLoading() {
        LoadingAnimator.stop()
        authBinding.buttonView.stopAnimation()
    }

    protected fun SocialLoginProvider.mapToAuthProvider(): AuthMethod {
        return when (this) {
            SocialLoginProvider.Facebook -> AuthMethod.FACEBOOK
            SocialLoginProvider.Google -> AuthMethod.GOOGLE
        }
    }


}
