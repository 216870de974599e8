/*
 * Shows the user's linked social sign-in accounts and guides them through disconnecting one. Taps
 * and sign-in callbacks become AlneRiaIntent values pushed into a PublishSubject, which is exposed
 * through intents() for the injected AlneRiaActor. render then reacts to each part of the returned
 * AlneRiaViewState: it lists providers, asks for confirmation, starts Google sign-in when a token
 * is missing, or reports the disconnect. When no other provider remains, confirming first opens
 * NewPasswordCreationActivity, and its OK result carries the provider back to finish the
 * disconnect.
 */
package io.galvito.customer.features.settings.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.events.ActionSocialDisconnectEvent
import app.analytics.events.ScreenSocialConnectedAccounts
import app.analytics.events.StatusAccountDisconnectedEvent
import app.auth.state.AlternativeAuthProvidersViewState
import app.auth.state.AlneRiaActor
import app.auth.state.AlneRiaViewState
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import app.ext.hideRoot
import app.ext.showRoot
import app.resources.DrawableIds
import app.resources.Strings
import app.signin.ActivityResultHandler
import app.signin.SignInCallback
import app.signin.SignInResult
import app.state.Named
import app.state.ViewState2
import social.accounts.ui.SocialAccountAdapter
import app.ui.binding.ImageListItemBinding
import app.ui.model.SocialAccount
import app.ui.model.SocialLoginProvider
import app.ui.model.SocialProviderExtra
import com.google.android.gms.auth.api.signin.GoogleSignIn
import io.galvito.customer.features.auth.phone.welcome.GoogleSignInWrapper
import io.galvito.customer.features.auth.profile.password.social.NewPasswordCreationActivity
import io.galvito.presentation.features.settings.social.AlneRiaIntent
import java.lang.ref.WeakReference
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class AlneRiaActivity :
    AlneRiaActivityBase(),
    SignInCallback {

    /**
     * Assigned in onCreate, so launching it before then throws
     * UninitializedPropertyAccessException. It only starts the password-creation screen.
     */
    private lateinit var results: ActivityResultLauncher<Intent>

    override fun intents(): Observable<out Named> = intentSubject

    /**
     * The cast holds because createBinding always inflates an ImageListItemBinding.
     */
    private val listBinding get() = binding as ImageListItemBinding

    override fun createBinding(): ImageListItemBinding = ImageListItemBinding.inflate(layoutInflater)

    @Inject
    lateinit var viewModel: AlneRiaActor

    /**
     * Returns the injected instance, so injection must run before the base class asks for it, or
     * the lateinit read throws.
     */
    override fun createViewModel(): AlneRiaActor =
        viewModel

    /**
     * Every intent from this screen goes through here, and a PublishSubject drops values sent
     * before an observer subscribes.
     */
    private val intentSubject = PublishSubject.create<AlneRiaIntent>()
    /**
     * The wrapper is built on the first read of presenter, for example in onActivityResult or when
     * a Google token is missing. It receives the activity only through a weak reference.
     */
    private val googleSignInLazy = lazy { GoogleSignInWrapper(WeakReference(this)) }
    private val presenter: ActivityResultHandler by googleSignInLazy

    /**
     * Stores the secret and provider under the same key that the result callback in onCreate
     * reads, so the provider survives the round trip through password creation.
     */
    private fun createPasswordIntent(payload: AlternativeAuthProvidersViewState.Payload): Intent {
        val newPasswordCreationIntent =
            Intent(this, NewPasswordCreationActivity::class.java)

        val bundle = Bundle()
        bundle.putParcelable(
            "SOCIAL_PROVIDER_EXTRA",
            SocialProviderExtra(payload.secret, payload.authProvider)
        )

        newPasswordCreationIntent.putExtras(bundle)
        return newPasswordCreationIntent
    }

    private fun requestSocialProviders() =
        intentSubject.onNext(AlneRiaIntent.GetSocialProviders)

    /**
     * Reads only the last signed-in Google account, whatever provider is passed. The result is
     * null when there is no account or auth code, and that null is still sent for validation.
     */
    private fun getGoogleToken(authProvider: SocialLoginProvider): String? =
        GoogleSignIn.getLastSignedInAccount(this)?.serverAuthCode

    /**
     * Google server auth codes delivered through SignInCallback are validated as Google.
     */
    override fun onTokenReceived(serverAuthCode: String) =
        validateSocialProvider(serverAuthCode, SocialLoginProvider.Google)

    override fun onError(throwable: Throwable, socialProvider: SocialLoginProvider) =
        showErrorDialog()

    private fun trackProvider(socialProvider: String) {
        EventDispatcher.dispatch(
            StatusAccountDisconnectedEvent(
                socialProvider
            )
        )
    }

    /**
     * Only Facebook tokens are validated here, and emailStatus is unused.
     */
    override fun onSuccess(token: String, socialProvider: SocialLoginProvider, emailStatus: SignInResult) {
        if (socialProvider == SocialLoginProvider.Facebook)
            validateSocialProvider(token, socialProvider)
    }

    private fun showConnectedDialog(
        socialProvider: SocialLoginProvider,
        wasPasswordMissing: Boolean
    ) {
        trackProvider(socialProvider.name)

        // Asks for the provider list again so the list is rebuilt after the disconnect.
        requestSocialProviders()
        // wasPasswordMissing is true only on the path back from password creation, so the message
        // then mentions the new password.
        val message = if (wasPasswordMissing)
            getString(Strings.disconnectedWithNewPasswordMessage)
        else
            getString(Strings.disconnectedMessage, socialProvider)

        AlertBottomSheet.Builder(this)
            .setCancelable(false)
            .setEndIconRes(DrawableIds.socialDialogIcon)
            .setTitleRes(Strings.disconnectedTitle)
            .setMessage(message)
            .setNegativeButton(Strings.disconnectedDialogButton)
            .build()
            .showIn(supportFragmentManager)
    }

    /**
     * The direct confirmation path relies on the false default, and only the password-creation
     * result passes true.
     */
    fun disconnectSocialProvider(
        secret: String,
        socialProvider: SocialLoginProvider,
        wasPasswordMissing: Boolean = false
    ) {
        intentSubject.onNext(
            AlneRiaIntent.DisconnectSocialProvider(
                secret,
                socialProvider,
                wasPasswordMissing
            )
        )
    }

    private fun showErrorDialog() {
        AlertBottomSheet.Builder(this)
            .setMessageRes(Strings.genericErrorMessage)
            .setNeutralButton(Strings.errorDialogButton)
            .build()
            .showIn(supportFragmentManager)
    }

    private fun validateSocialProvider(secret: String?, authProvider: SocialLoginProvider) =
        intentSubject.onNext(
            AlneRiaIntent.ValidateSocialProvider(secret, authProvider)

        )


    /**
     * Any ViewState2 other than AlneRiaViewState throws ClassCastException here.
     */
    override fun render(viewState: ViewState2) = bindViewState(viewState as AlneRiaViewState)

    private fun bindViewState(viewState: AlneRiaViewState) {
        viewState.getAuthProvidersViewState.consume {
            // A new adapter is built and attached on each success, and every provider is shown as
            // linked. Tapping one logs the disconnect action and sends validation with the Google
            // token lookup.
            onSuccess { socialProviders ->
                SocialAccountAdapter {
                    EventDispatcher.forwardEvent(ActionSocialDisconnectEvent(it.name))
                    validateSocialProvider(getGoogleToken(it), it)
                }.apply {
                    listBinding.list.adapter = this
                    submitList(socialProviders.map { SocialAccount(it, isLinked = true) })
                }
            }
            onError {
                showErrorDialog()
            }
        }

        viewState.alternativeAuthProvidersViewState.consume {
            onSuccess { payload ->
                val isAlternativeProviderAvailable = payload.let { it.isAlternativeProviderAvailable }
                // With another provider available, the message names the provider and confirming
                // disconnects at once. Otherwise the message asks for a password first.
                val message = if (isAlternativeProviderAvailable) {
                    getString(Strings.disconnectWithAlternativeMessage, payload.authProvider)
                } else {
                    getString(Strings.disconnectNeedsPasswordMessage)
                }


                AlertBottomSheet.Builder(this@AlneRiaActivity)
                    .setCancelable(false)
                    .setEndIconRes(DrawableIds.socialDialogIcon)
                    .setTitle(getString(Strings.disconnectTitle, payload.authProvider))
                    .setMessage(message)
                    .setPositiveButton(Strings.disconnectConfirmButton) { _, _ ->
                        // Without another provider left, a password has to be created before disconnecting
                        if (isAlternativeProviderAvailable)
                            disconnectSocialProvider(payload.secret, payload.authProvider)
                        else
                            results.launch(
                                createPasswordIntent(payload)
                            )
                    }.setNegativeButton(Strings.disconnectCancelButton)
                    .build()
                    .showIn(supportFragmentManager)

            }
        }

        viewState.tokenNotAvailableViewState.consume {
            onSuccess {
                when (it) {
                    // A missing Google token starts the wrapper's sign-in flow. Missing tokens for
                    // any other provider are ignored.
                    SocialLoginProvider.Google -> presenter.onStart()
                    else -> Unit
                }
            }
        }

        viewState.disconnectSocialProviderViewState.consume {
            // The header view is shown while a disconnect is loading and hidden again afterwards.
            onLoading { isLoading ->
                if (isLoading)
                    listBinding.header.showRoot()
                else
                    listBinding.header.hideRoot()
            }
            onSuccess {
                // Carries wasPasswordMissing through so the final dialog matches the path taken.
                showConnectedDialog(it.socialProvider, it.wasPasswordMissing)
            }
            onError {
                showErrorDialog()
            }
        }

        viewState.authProvidersAnalyticsViewState.consume {
            onSuccess {
                // Forwards the screen-view analytics payload produced by the actor.
                EventDispatcher.forwardEvent(ScreenSocialConnectedAccounts(it))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Google wrapper sees the result before the base class does, and this read also
        // creates the wrapper if it does not exist yet.
        presenter.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun start(context: Context) {
            // No extras are needed because onCreate loads the data itself.
            val intent = Intent(context, AlneRiaActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts the first load, and the list appears once getAuthProvidersViewState succeeds.
        requestSocialProviders()
        listBinding.icon.setOnClickListener {
            onBackPressed()
        }

        // Returns from password creation with the provider that should now be disconnected
        results = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reads the extra under the key that createPasswordIntent used. A cancelled result
                // or a missing extra leaves the account connected.
                result.data?.getParcelableExtra<SocialProviderExtra>(
                    "SOCIAL_PROVIDER_EXTRA"
                )?.let {
                    // Passing true records that a password was just created, which selects the
                    // new-password message in showConnectedDialog.
                    disconnectSocialProvider(it.secret, it.socialProvider, true)
                }
            }
        }
    }
}
