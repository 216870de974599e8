/*
 * Wraps Google Sign-In for an activity held by weak reference. Construction builds a client that
 * requests an ID token, a server auth code and the email, registers as a lifecycle observer and
 * signs out. onStart launches the sign-in intent under request code 1. onActivityResult turns the
 * returned account or ApiException into calls on the activity's SignInCallback.
 */
package io.galvito.customer.features.auth.phone.welcome

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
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

class GoogleSignInWrapper(activityWeakReference: WeakReference<AppCompatActivity>) : ActivityResultHandler(activityWeakReference), LifecycleObserver {

    /**
     * Resolved on first access, so the activity's SignInCallback type is checked only when a
     * result arrives; a cleared reference yields null, which also throws.
     */
    private val interactionLazy = lazy<SignInCallback> {
        val activity = activityWeakReference.get()
        if (activity !is SignInCallback) {
            throw IllegalStateException("$activity must implement OnSocialLoginInteraction")
        } else {
            activity
        }
    }

    /**
     * Assigned only if the activity is still reachable in init; otherwise the onStop call in init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var signInClient: GoogleSignInClient

    private val interaction: SignInCallback by interactionLazy

    init {
        activityWeakReference.get()?.let { activity ->
            activity.lifecycle.addObserver(this)
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(Strings.google_server_client_id))
                    .requestServerAuthCode(activity.getString(Strings.google_server_client_id))
                    .requestEmail()
                    .build()
            signInClient = GoogleSignIn.getClient(activity, gso)
        }
        // Signs out at construction so a previously cached Google account is cleared before the
        // first sign-in.
        onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored.
        if (requestCode == RC_SIGN_IN) {
            val provider = SocialLoginProvider.Google
            try {
                // Reports the signed-in account to the host activity
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                if (account != null) {
                    // The !! throws NullPointerException if the id token is null, before any callback
                    // runs.
                    interaction.onSuccess(account.idToken!!, provider, SignInResult.HasEmail)
                    // onTokenReceived follows onSuccess and only fires when the server auth code is non-null.
                    account.serverAuthCode?.let { interaction.onTokenReceived(it) }
                } else {
                    // Not an ApiException, so it escapes the catch and onError is not called.
                    throw RuntimeException("null google account")
                }
            } catch (e: ApiException) {
                // Google Sign In failed
                interaction.onError(e, provider)
            }
        }
    }

    override fun onStart() {
        // If the activity has been collected, the intent is silently not started.
        signInClient.signInIntent.let { signInIntent -> getActivity().get()?.startActivityForResult(signInIntent, RC_SIGN_IN) }
    }

    /**
     * let { } drops the returned Task so this returns Unit; sign-out completion is not awaited.
     */
    override fun onStop() = signInClient.signOut().let { }

    companion object {
        private const val RC_SIGN_IN = 1
    }
}
