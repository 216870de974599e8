/*
 * Defines the closed set of outcomes for phone sign-up, with one sealed branch per concern: social
 * sign-in, country list, current country, phone formatting, phone submission, consent, language
 * and registration. Because every branch is sealed, a when over PhoneAuthResult or over any branch
 * can be exhaustive without an else. Singleton objects stand for initial, idle, loading, pending
 * or cancelled steps that carry no data. Data classes carry the values a step produced, such as
 * countries, a formatted phone, auth providers or an error message.
 */
package auth.signup

import app.model2.SocialLoginProvider
import app.state.Outcome
import app.ui.model.Country
import app.ui.model.FormattedPhoneWrapper
import app.ui.model.SocialLoginProvider as SocialProviderUiModel
import app.ui.model.SupportedLanguageUiModel
import app.ui.model.UserUiModel

sealed class PhoneAuthResult : Outcome {
  object PhoneAuthInitial : PhoneAuthResult()
  sealed class SocialAuthStep : PhoneAuthResult() {
    object SocialAuthInitial : SocialAuthStep()
    object SocialAuthCancelled : SocialAuthStep()
    data class UsingSocialAuth(val socialProviderUsed: SocialLoginProvider) : SocialAuthStep()

  }

  sealed class CountryResult : PhoneAuthResult() {
    object CountryIdle : CountryResult()
    object CountryLoading : CountryResult()
    data class Success(val country: List<Country>) : CountryResult()
  }

  data class CurrentCountryResult(val country: Country) : PhoneAuthResult()
  data class FormatResult(val formattedPhoneWrapper: FormattedPhoneWrapper) : PhoneAuthResult()
  sealed class PhoneSubmission : PhoneAuthResult() {
    object PhoneSubmissionIdle : PhoneSubmission()
    data class Success(val phone: String) : PhoneSubmission()
  }

  sealed class ConsentResult : PhoneAuthResult() {
    object ConsentIdle : ConsentResult()
    object ConsentLoading : ConsentResult()
    data class Success(val userAuthProviders: Set<UserUiModel.AuthProvider>) : ConsentResult()
  }

  sealed class LanguageResult : PhoneAuthResult() {
    object LanguageIdle : LanguageResult()
    object LanguageLoading : LanguageResult()
    data class Success(val supportedLanguageUiModel: SupportedLanguageUiModel) :
        LanguageResult()
  }

  sealed class RegistrationResult : PhoneAuthResult() {
    object RegistrationStarted : RegistrationResult()
    object RegistrationPending : RegistrationResult()
    object RegistrationCancelled : RegistrationResult()
    data class GuestUserNotRegistered(val userErrorMessage: String) : RegistrationResult()
    data class ConsentWithdrawn(val userAuthProviders: Set<UserUiModel.AuthProvider>) :
        RegistrationResult()

    /**
     * Uses the UI-model SocialLoginProvider, imported under an alias so it can be told apart from
     * the app.model2 type that UsingSocialAuth holds; it defaults to null, so this result can be
     * built with no arguments.
     */
    data class ValidAvailablePhone(val socialProviderUser: SocialProviderUiModel? = null) :
        RegistrationResult()

    data class ValidNotAvailablePhone(val userAuthProviders: Set<UserUiModel.AuthProvider>) :
        RegistrationResult()

    data class Error(val message: String?) : RegistrationResult()
  }
}
