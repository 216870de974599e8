package io.galvito.customer.features.auth.phone.welcome

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.s_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import app.ui.model.SocialLoginProvider
import app.resources.Strings
import app.signin.ActivityResultHandler
import app.signin.SignInCallback
import app.signin.SignInResult
import java.lang.ref.WeakReference

class GoogleSignInWrapper(activityWeakReference: WeakReference<AppCompatActivity>) : ActivityResultHandler(activityWeakReference), s_2 {

    /**
     * Resolved on first use, not at construction; throws IllegalStateException if the activity has
     * been collected or does not implement SignInCallback.
     */
    private val interactionLazy = lazy<SignInCallback> {
        val activity = activityWeakReference.get()
        if (activity !is SignInCallback) {
            throw IllegalStateException("$activity must implement OnSocialLoginInteraction")
        } else {
            activity
        }
    }

    private lateinit var signInClient: GoogleSignInClient

    private val interaction: SignInCallback by interactionLazy

    init {
        // signInClient is assigned only while the activity is still reachable; reading it
        // otherwise throws UninitializedPropertyAccessException.
        activityWeakReference.get()?.let { activity ->
            activity.lifecycle.a(this)
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.l)
                    .d(activity.getString(Strings.google_server_client_id))
                    .g(activity.getString(Strings.google_server_client_id))
                    .b()
                    .build()
            signInClient = GoogleSignIn.getClient(activity, gso)
        }
        onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored.
        if (requestCode == RC_SIGN_IN) {
            val provider = SocialLoginProvider.Google
            try {
                // Reports the signed-in account to the host activity
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                // The RuntimeException for a null account is not an ApiException, so it escapes
                // this catch and onError is not called.
                if (account != null) {
                    // The !! throws NullPointerException if g() returns null, before any callback
                    // runs.
                    interaction.onSuccess(account.g()!!, provider, SignInResult.HasEmail)
                    // onTokenReceived follows onSuccess and only fires when k() is non-null.
                    account.k()?.let { interaction.onTokenReceived(it) }
                } else {
                    throw RuntimeException("null google account")
                }
            } catch (e: ApiException) {
                // Google Sign In failed
                interaction.onError(e, provider)
            }
        }
    }

    override fun onStart() {
        // If the activity has been collected, no sign-in intent is launched.
        signInClient.signInIntent.let { signInIntent -> getActivity().get()?.startActivityForResult(signInIntent, RC_SIGN_IN) }
    }

    override fun onStop() = signInClient.g().let { }

    companion object {
        private const val RC_SIGN_IN = 1
    }
}
