package io.galvito.customer.features.auth.phone.collapsed

import analytics.LoginMethod
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.ScreenHomeLandingEvent
import app.home.navigation.RootLaunchBuilder
import app.signin.ActivityResultHandler
import app.signin.SignInResult
import app.ui.model.Country
import app.ui.model.SocialLoginProvider
import io.galvito.customer.common.widget.inputviews.ExpandableInputView
import io.galvito.customer.common.widget.inputviews.isExpanded
import java.lang.ref.WeakReference

// The names the older sign-in screen and its sign-in wrappers use for the app's social sign-in.

/** Whether the social account came with an e-mail address. */
typealias EmailStatus = SignInResult

typealias EmailAvailability = SignInResult

/** The screen's side of a social sign-in: the token got, or the failure. */
interface OnSocialLoginInteraction {
    fun onSocialLoginSuccess(token: String, socialProvider: SocialLoginProvider, emailStatus: EmailStatus)

    fun onError(throwable: Throwable, socialProvider: SocialLoginProvider)

    fun onServerAuthCode(serverAuthCode: String) {}

    fun onSocialLoginError(throwable: Throwable, socialProvider: SocialLoginProvider) = onError(throwable, socialProvider)
}

typealias AuthPhoneView = OnSocialLoginInteraction

/** A provider's sign-in, started by [signIn] and answered through the activity's results. */
abstract class SocialLoginWrapper(activityWeakReference: WeakReference<AppCompatActivity>) :
    ActivityResultHandler(activityWeakReference) {

    abstract fun signIn()

    abstract fun signOut()

    override fun onStart() = signIn()

    override fun onStop() = signOut()

    fun activityReference() = getActivity()
}

typealias SocialSignInWrapper = SocialLoginWrapper

/**
 * Facebook's sign-in: the Facebook SDK is not in this build (the registry does not serve it), so a
 * sign-in fails at once, as on a device where it is missing, and the screen offers help.
 */
class FacebookSignInWrapper(activityWeakReference: WeakReference<AppCompatActivity>) :
    SocialLoginWrapper(activityWeakReference) {

    override fun signIn() {
        (activityReference().get() as? OnSocialLoginInteraction)
            ?.onSocialLoginError(IllegalStateException("Facebook sign-in is not available"), SocialLoginProvider.Facebook)
    }

    // Nothing is kept between sign-ins.
    override fun signOut() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}

fun toLoginMethod(provider: SocialLoginProvider): LoginMethod = when (provider) {
    SocialLoginProvider.Google -> LoginMethod.GOOGLE
    SocialLoginProvider.Facebook -> LoginMethod.FACEBOOK
}

/** The input expands on a tap while collapsed: [onExpand] runs then. */
@SuppressLint("ClickableViewAccessibility")
fun ExpandableInputView.setOnExpandListener(onExpand: () -> Unit) {
    setOnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_UP && !isExpanded()) view.post { onExpand() }
        false
    }
}

/** The country the phone step starts with when the network's is not found. */
fun Country.Companion.create(): Country = Country.defaultCountry()

fun RootLaunchBuilder.source(source: ScreenHomeLandingEvent.LandingSource) = setSource(source)

fun RootLaunchBuilder.from(context: Context) = withContext(context)

fun RootLaunchBuilder.start() = startNewRoot()
