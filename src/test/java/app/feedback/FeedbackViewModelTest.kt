/*
 * Runs FeedbackViewModel on use cases built over dynamic proxies. The RemoteApi proxy records its
 * calls in order in calls, and the RemoteConfigRepository proxy answers every flag with true and
 * every number with 2.0. Any other proxied method throws, so a call the flow was not expected to
 * make breaks the run. Each test binds a relay of RatingIntent, pushes one submit intent, and
 * blocks on the state stream until submitFeedbackViewState turns SUCCESS. It then compares the
 * payload and the recorded calls.
 */
package app.feedback

import app.remote2.RemoteApi
import app.remoteconfig.RemoteConfigRepository
import app.state.ViewState.ViewStatus
import app.usecases.GetUserUseCase
import app.usecases.UserDeletionUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.details.rating.RatingIntent
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.usecase.ConfigNumberReader
import user.usecase.FeatureFlagChecker
import user.usecase.FetchUserUseCase
import user.usecase.UpdateProfileUseCase

/**
 * Flat trip rating: the rating goes to the server with the booking and the chosen feedback option,
 * and only a 5 rating, with the in-app review flag on and no review offered before, asks for the
 * store review and stores when it was offered.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {

    /**
     * A copy-on-write list, because the proxies are called on Dispatchers.Default threads while
     * the test thread reads the list.
     */
    private val calls = CopyOnWriteArrayList<String>()

    /** No in-app review has been offered yet (no cached date). */
    private val userRepo = Proxy.newProxyInstance(
        RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)
    ) { _, method, args ->
        when (method.name) {
            "fetchDiscount" -> {
                // The four arguments are joined as they arrive. For example,
                // SubmitFeedbackIntent("booking-1", 5, "fb-2") records "rate booking-1 5 fb-2
                // null".
                calls.add("rate ${args[0]} ${args[1]} ${args[2]} ${args[3]}")
                Unit
            }
            "fetchPromotions" -> null
            "fetchAtTime" -> {
                calls.add("review offered")
                Unit
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteApi

    /** The in-app review flag is on, with a two-month interval. */
    private val remoteConfig = Proxy.newProxyInstance(
        RemoteConfigRepository::class.java.classLoader, arrayOf(RemoteConfigRepository::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "isEnabled", "getBoolean" -> true
            "getDouble" -> 2.0
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteConfigRepository

    private val viewModel = FeedbackViewModel(
        Dispatchers.Default,
        FetchUserUseCase(userRepo),
        UpdateProfileUseCase(userRepo),
        FeatureFlagChecker(remoteConfig),
        ConfigNumberReader(remoteConfig),
        GetUserUseCase(userRepo),
        UserDeletionUseCase(userRepo)
    )

    private val intents = PublishRelay.create<RatingIntent>()

    @After
    fun tearDown() = viewModel.cancel()

    /**
     * States before success are skipped by the filter. If no SUCCESS state comes within 5 seconds
     * the timeout throws, so a stalled flow fails instead of hanging.
     */
    private fun awaitSubmitResult(): SubmitFeedbackViewState =
        viewModel.stateSubject
            .map { it.submitFeedbackViewState }
            .filter { it.status == ViewStatus.SUCCESS }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()

    @Test
    fun aFiveStarRatingIsSentAndAsksForTheStoreReview() {
        viewModel.bind(intents)

        intents.accept(RatingIntent.SubmitFeedbackIntent("booking-1", 5, "fb-2"))

        assertEquals(SubmitFeedbackPayload(5, true), awaitSubmitResult().payload)
        // The order matters: the rating is sent before the review is marked as offered.
        assertEquals(listOf("rate booking-1 5 fb-2 null", "review offered"), calls)
    }

    @Test
    fun aFourStarRatingIsSentWithoutTheStoreReview() {
        viewModel.bind(intents)

        intents.accept(RatingIntent.SubmitFeedbackIntent("booking-1", 4, null, "late bus"))

        assertEquals(SubmitFeedbackPayload(4, false), awaitSubmitResult().payload)
        // With 4 stars no "review offered" entry appears. "late bus" arrives as the fourth
        // argument, and the feedback option is null.
        assertEquals(listOf("rate booking-1 4 null late bus"), calls)
    }
}
