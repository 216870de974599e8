/*
 * Builds BusinessLandingViewModel over one RemoteApi proxy. On it, getUserInfo returns null, so
 * nothing is cached, while fetchProfileImage counts the call and throws an ApiErrorException. The
 * test sends GetUserInfoIntent twice through a PublishRelay. After each intent it waits for a
 * FAILURE state tied to that many server calls, then checks the server's message and that the
 * second intent reached the server again.
 */
package business.landing.viewmodel

import app.remote2.RemoteApi
import app.state.ViewState.ViewStatus
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.GetUserInfoWithCacheUseCase
import app.user.usecase.SaveUserInfoUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.business.landing.BusinessLandingIntent
import io.galvito.remote.api.errors.ResponseError
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The business landing's user request: with nothing cached the user is fetched from the server; a
 * server error reaches the screen as a failure carrying the server's message, and the next request
 * is still served.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessLandingViewModelTest {

    /**
     * Atomic because the proxy runs on a Default dispatcher thread while the test thread reads the
     * count inside the filter.
     */
    private val remoteCalls = AtomicInteger()

    /** A user repository with an empty cache whose server answers every user request with an error. */
    private val userRepo = Proxy.newProxyInstance(
        RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getUserInfo" -> null
            "fetchProfileImage" -> {
                // Counted before throwing, so the count has already risen by the time the
                // resulting failure state is emitted.
                remoteCalls.incrementAndGet()
                throw ResponseError.ApiErrorException("Account", "Your account is suspended", "USER_SUSPENDED")
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteApi

    private val viewModel = BusinessLandingViewModel(
        GetUserInfoWithCacheUseCase(
            GetUserInfoFromRemoteUseCase(userRepo),
            GetUserInfoFromCacheUseCase(userRepo),
            SaveUserInfoUseCase(userRepo)
        ),
        Dispatchers.Default
    )

    private val intents = PublishRelay.create<BusinessLandingIntent>()

    @After
    fun tearDown() = viewModel.cancel()

    /**
     * Both conditions are needed: after the first request the state stays FAILURE, so the status
     * alone could match the earlier failure. Requiring remoteCalls >= count ties the wait to the
     * count-th request, and the wait times out after five seconds.
     */
    private fun awaitUserRequests(count: Int): GetUserInfoViewState =
        viewModel.stateSubject
            .filter { remoteCalls.get() >= count && it.getUserInfoViewState.status == ViewStatus.FAILURE }
            .map { it.getUserInfoViewState }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()

    @Test
    fun serverErrorReachesTheScreenAndLaterRequestsAreServed() {
        viewModel.bind(intents)

        intents.accept(BusinessLandingIntent.GetUserInfoIntent)
        val first = awaitUserRequests(1)
        assertEquals("Your account is suspended", first.errorMessage)

        intents.accept(BusinessLandingIntent.GetUserInfoIntent)
        val second = awaitUserRequests(2)
        assertEquals(ViewStatus.FAILURE, second.status)
        // Two server calls for two intents: the first failure did not stop later intents from
        // being handled.
        assertEquals(2, remoteCalls.get())
    }
}
