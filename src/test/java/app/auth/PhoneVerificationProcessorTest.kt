/*
 * Builds PhoneVerificationProcessor from real use cases over reflective proxies. The ApiService
 * proxy records each requestSendOtp request and reports three of three attempts used. The
 * anonymous user repository returns a user whose phone is not verified, and every other dependency
 * throws on any call. The single test binds an intent relay and asks for a WhatsApp code for a
 * forgotten password. It then waits for the first successful request state and checks both the
 * screen data and the request sent.
 */
package app.auth

import app.account.FeatureFlagChecker
import app.account.GetAnonymousUserStatusUseCase
import app.account.GetSupportedCountriesUseCase
import app.account.LongConfigReader
import app.account.ResendOtpOptionsProvider
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserVerificationRequester
import app.city.CityRepository
import app.config2.RemoteConfigSource
import app.countries.CountriesRepository
import app.interactor.AnonymousUserRepository
import app.model2.AnonymousUserStatusItem
import app.model2.PhoneNumberItem
import app.remote2.RemoteApi
import app.remoteconfig.RemoteConfigRepository
import app.state.ViewState.ViewStatus
import app.ui.model.MessagingChannel
import app.usecases.CityQueryUseCase
import app.usecases.CityUpdateUseCase
import app.usecases.GetRemoteCityConfigurationsUseCase
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import app.user.usecase.SetUserAgreementUseCase
import app.user.usecase.UpdateUserUseCase
import auth.BoundsMapper
import auth.RequestCodeUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose
import io.galvito.remote.api.ApiService
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.ForgotSendOtpResponseRemote
import io.galvito.remote.api.models.OTPOptionRemote
import io.galvito.remote.api.models.requests.PhoneVerificationCodeRequest
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Requesting a password-reset code for the stored anonymous user's phone: the request goes to the
 * API for that phone over the chosen channel, and an answer showing every attempt used reaches the
 * screen as a blocked attempt.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationProcessorTest {

    /**
     * The stored, unverified phone; the sent request must carry its national number.
     */
    private val phone = PhoneNumberItem(nationalNumber = "1001234567", countryCode = "20", regionCode = "EG")

    /**
     * Filled by the ApiService proxy, with one entry per requestSendOtp call.
     */
    private val sentRequests = mutableListOf<PhoneVerificationCodeRequest>()

    /**
     * Builds a dynamic proxy for interface T that sends every call to answer with the method name
     * and arguments; reified T is what allows T::class.java to be read.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * An answer that throws UnsupportedOperationException naming the method, so any call on such a
     * dependency fails visibly.
     */
    private fun <T> unused(): (String, Array<Any?>?) -> T = { name, _ -> throw UnsupportedOperationException(name) }

    /** The server has already counted three of three attempts and gives no retry time. */
    private val apiService = proxy<ApiService> { name, args ->
        when (name) {
            "requestSendOtp" -> {
                // The first argument is the request object; recording it lets the test check the
                // phone and the channel.
                sentRequests.add(args!![0] as PhoneVerificationCodeRequest)
                // An already completed Deferred, so awaiting it resumes at once; attemptCount
                // equal to attemptTotal is the case the test expects to be shown as blocked.
                CompletableDeferred(ForgotSendOtpResponseRemote(nextAttempt = null, attemptCount = 3, attemptTotal = 3))
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * Only load is answered; any other repository call throws.
     */
    private val anonymousUsers = proxy<AnonymousUserRepository> { name, _ ->
        when (name) {
            "load" -> AnonymousUserStatusItem(
                AnonymousUserStatusItem.PhoneStatus.NotVerifiedPhone(phone),
                AnonymousUserStatusItem.SocialProviderStatus.NoSocialProvider,
                AnonymousUserStatusItem.EmailStatus.EmailMissing,
                AnonymousUserStatusItem.NameStatus.NameMissing,
                AnonymousUserStatusItem.CityStatus.CityMissing,
                AnonymousUserStatusItem.PasswordStatus.PasswordMissing,
                AnonymousUserStatusItem.EmailObfuscatedStatus.EmailObfuscatedMissing
            )
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * The same proxy serves as both services the interactor takes.
     */
    private val api = ApiServiceInteractor(apiService, apiService)
    /**
     * Dependencies that are not expected to be used: any call on them throws.
     */
    private val userRepo = proxy<RemoteApi>(unused())
    private val config = proxy<RemoteConfigRepository>(unused())
    private val cities = proxy<CityRepository>(unused())

    /**
     * Only the use cases built on api and anonymousUsers reach proxies that answer; the rest throw
     * if called.
     */
    private val processor = PhoneVerificationProcessor(
        Dispatchers.Default,
        BoundsMapper(api, UserVerificationRequester(userRepo)),
        UpdateUserUseCase(userRepo),
        SetUserAgreementUseCase(userRepo),
        RequestCodeUseCase(api),
        SaveUserInfoUseCase(userRepo),
        GetUserInfoFromRemoteUseCase(userRepo),
        GetAnonymousUserStatusUseCase(anonymousUsers),
        UpdateAnonymousUserStatusUseCase(anonymousUsers),
        RemoteConfigSource(config),
        FeatureFlagChecker(config),
        GetRemoteCityConfigurationsUseCase(cities),
        CityQueryUseCase(cities),
        CityUpdateUseCase(cities),
        GetSupportedCountriesUseCase(proxy<CountriesRepository>(unused())),
        LongConfigReader(config),
        ResendOtpOptionsProvider(config)
    )

    /**
     * A relay, so the intent reaches only the processor bound to it.
     */
    private val intents = PublishRelay.create<PhoneVerificationIntent>()

    @After
    fun tearDown() = processor.cancel()

    @Test
    fun resetCodeRequestWithEveryAttemptUsedIsBlocked() {
        // Binding comes first, because a PublishRelay drops intents that are sent with no
        // subscriber.
        processor.bind(intents)

        intents.accept(
            PhoneVerificationIntent.RequestVerificationCode(MessagingChannel.WHATSAPP, VerificationPurpose.FORGOT_PASSWORD)
        )
        // Waits up to 5 seconds for the first SUCCESS state of the code request; states with other
        // statuses are skipped.
        val state = processor.stateSubject
            .map { it.requestVerificationCode }
            .filter { it.status == ViewStatus.SUCCESS }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()

        assertTrue(state.data!!.isAttemptBlocked)
        // Without a retry time from the server the screen waits the default 60 seconds.
        assertEquals("60", state.data!!.timeRemaining)
        // Exactly one request went out, for the stored phone and over WhatsApp, as the API's OTP
        // option.
        assertEquals(1, sentRequests.size)
        assertEquals("1001234567", sentRequests[0].phone.nationalNumber)
        assertEquals(OTPOptionRemote.WHATSAPP, sentRequests[0].otpOption)
    }
}
