/*
 * Runs Google sign-in for a host activity held through a weak reference and reports the result
 * back to that activity. Construction registers the wrapper as a lifecycle observer, builds a
 * client that asks for an ID token, a server auth code and email, then signs out. signIn launches
 * the chooser with RC_SIGN_IN, and the host must forward its onActivityResult here so that the
 * token, server code or error reach its OnSocialLoginInteraction callbacks.
 */
package io.galvito.customer.features.auth.phone.collapsed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import io.galvito.customer.R
import java.lang.ref.WeakReference
import app.ui.model.SocialLoginProvider as SocialProvider

class GoogleSignInWrapper(activityWeakReference: WeakReference<AppCompatActivity>) : SocialLoginWrapper(
        activityWeakReference), LifecycleObserver {

    private lateinit var signInClient: GoogleSignInClient

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only RC_SIGN_IN is handled, and results for other request codes fall through untouched.
        when (requestCode) {
            RC_SIGN_IN -> {

                val provider = SocialProvider.Google
                GoogleSignIn.getSignedInAccountFromIntent(data).let { task ->

                    try {
                        // getResult throws ApiException when the sign-in task failed, and the
                        // catch below reports it through onSocialLoginError.
                        val account = task.getResult(ApiException::class.java)
                                ?: throw RuntimeException("null google account")

                        getInteraction().onSocialLoginSuccess(account.idToken!!, provider, EmailAvailability.HasEmail)
                        // The server auth code is forwarded only when present, and only after the
                        // success callback.
                        account.serverAuthCode?.let { getInteraction().onServerAuthCode(it) }
                    } catch (exception: ApiException) {
                        getInteraction().onSocialLoginError(exception, provider)
                    }
                }
            }
        }
    }

    override fun signIn() {
        val signInIntent = signInClient.signInIntent
        activityReference().get()?.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun signOut() {
        signInClient.signOut()
    }

    init {

        activityWeakReference.get()?.also { activity ->

            activity.lifecycle.addObserver(this)

            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.server_client_id))
                    .requestServerAuthCode(activity.getString(R.string.server_client_id))
                    .requestEmail()
                    .build()
            signInClient = GoogleSignIn.getClient(activity, gso)
        }

        // Signing out right after setup drops any account that the client still has signed in from
        // before.
        signOut()
    }

    /**
     * The host is resolved on first use and must implement OnSocialLoginInteraction. Otherwise an
     * IllegalStateException is thrown, including when the reference has been cleared.
     */
    private val interactionLazy = lazy<OnSocialLoginInteraction> {
        activityWeakReference.get().let { activity ->

            when (activity) {
                is OnSocialLoginInteraction -> activity
                else                        -> throw IllegalStateException("$activity must implement OnSocialLoginInteraction")
            }
        }
    }

    private fun getInteraction(): OnSocialLoginInteraction = interactionLazy.value

    companion object {
        const val RC_SIGN_IN = 1
    }
}
