/*
 * Reports sign-in outcome per provider; token receipt is optional, with an empty default
 * implementation.
 */
package app.signin

import app.ui.model.SocialLoginProvider

interface SignInCallback {
  fun onSuccess(personName: String, socialLoginProvider: SocialLoginProvider, signInResult: SignInResult)
  fun onError(error: Throwable, provider: SocialLoginProvider)
  fun onTokenReceived(serverAuthCode: String) {}
}
