/*
 * Turns two kinds of rating intent into one stream of screen states. Each intent type becomes a
 * coroutine channel, and mapToResult turns each use-case call into a LoadResult value: Empty,
 * Success or Error. A coroutine launched in bind selects from both result channels, folds each
 * result into one FeedbackViewState2 kept across loop passes, and publishes it to stateSubject.
 * Submitting a rating also decides whether to ask for an in-app store review, using a feature
 * flag, a configured month count and a cached time value.
 */
package app.feedback

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.usecases.GetUserUseCase
import app.usecases.UserDeletionUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.booking.details.rating.RatingIntent
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.model2.FeedbackItem
import app.state.Named
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.selects.select
import org.joda.time.Instant
import org.joda.time.Interval
import org.joda.time.PeriodType
import user.usecase.ConfigNumberReader
import user.usecase.FeatureFlagChecker
import user.usecase.FetchUserUseCase
import user.usecase.UpdateProfileUseCase

class FeedbackViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getFeedbackItemsUseCase: FetchUserUseCase,
    private val submitFeedbackUseCase: UpdateProfileUseCase,
    private val inAppReviewEnabledFlagUseCase: FeatureFlagChecker,
    private val inAppReviewIntervalKeyUseCase: ConfigNumberReader,
    private val getInAppReviewDateCacheUseCase: GetUserUseCase,
    private val updateInAppReviewDateCacheUseCase: UserDeletionUseCase,
) : ChannelMapper(backgroundDispatcher) {

    override val stateSubject: BehaviorRelay<FeedbackViewState2> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {

        // Only GetFeedbackItems intents reach this channel; the second ofType below takes only
        // SubmitFeedbackIntent.
        val feedbackIntentsChannel = intents.ofType(RatingIntent.GetFeedbackItems::class.java)
            .openSubscription()

        @Suppress("UNCHECKED_CAST")
        val itemsChannel =
            mapToResult(feedbackIntentsChannel, LoadResult.ItemsResult.Empty) {
                // Fetch exceptions are not rethrown: they are logged with the intent and become an
                // Error result, so a failure reaches the state loop as a value.
                return@mapToResult try {
                    LoadResult.ItemsResult.Success(getFeedbackItemsUseCase.fetchUser())
                } catch (ex: Exception) {
                    logException(args = it, throwable = ex)
                    LoadResult.ItemsResult.Error(ex)
                }
            } as ReceiveChannel<LoadResult.ItemsResult>

        val rattingIntentsChannel = intents.ofType(RatingIntent.SubmitFeedbackIntent::class.java)
            .openSubscription()

        @Suppress("UNCHECKED_CAST")
        val trackIntentsChannel =
            mapToResult(rattingIntentsChannel, LoadResult.RatingResult.Empty) { intent ->
                val it = intent as RatingIntent.SubmitFeedbackIntent
                return@mapToResult try {
                    // The feedback is submitted first; if this call throws, none of the review
                    // logic below runs and the result is an Error.
                    submitFeedbackUseCase.updateProfile(
                        bookingId = it.bookingId,
                        rating = it.rating,
                        feedbackOption = it.feedbackId,
                        comments = it.feedbackComment
                    )

                    val isInAppReviewEnabled =
                        inAppReviewEnabledFlagUseCase.isFeatureEnabled()
                    val allowedNumberOfMonth =
                        inAppReviewIntervalKeyUseCase.getNumberValue()

                    // Nullable: when null, the prompt is shown at once and the current time is
                    // stored; otherwise it is the start of the elapsed-time check.
                    val showInAppReview = getInAppReviewDateCacheUseCase.getUser()
                    // Only a rating of exactly 5 with the flag on can lead to a prompt; any other
                    // case gives Success with showInAppStoreReview false.
                    if (it.rating != 5 || !isInAppReviewEnabled) {
                        LoadResult.RatingResult.Success(it.rating, false)
                    } else {
                        if (showInAppReview != null) {
                            // Counts whole days from the cached value to now; if that value lies
                            // after now, Joda's Interval throws, and the catch turns this into an
                            // Error result.
                            val elapsed = Interval(
                                showInAppReview,
                                Instant().millis
                            ).toPeriod(PeriodType.days()).days
                            // Each month counts as 30 days and the test is strict: with a count of
                            // 3 the limit is 90, so 91 elapsed days shows the prompt but 90 does
                            // not.
                            if (elapsed > allowedNumberOfMonth * 30) {
                                // The current time is written back before returning true, so the
                                // next 5-star submission measures its gap from now.
                                updateInAppReviewDateCacheUseCase.deleteUser(Instant().millis)
                                LoadResult.RatingResult.Success(it.rating, true)
                            } else {
                                LoadResult.RatingResult.Success(it.rating, false)
                            }
                        } else {
                            // With no cached value, the first eligible 5-star rating shows the
                            // prompt and records the current time.
                            updateInAppReviewDateCacheUseCase.deleteUser(Instant().millis)
                            LoadResult.RatingResult.Success(it.rating, true)
                        }
                    }
                } catch (ex: Exception) {
                    logException(args = it, throwable = ex)
                    LoadResult.RatingResult.Error(ex)
                }
            } as ReceiveChannel<LoadResult.RatingResult>


        launch {
            var state = FeedbackViewState2()
            while (isActive) {
                // select takes whichever result channel has a value first; each branch copies the
                // accumulated state and changes only one of its two sub-states.
                state = select {
                    itemsChannel.onReceive {
                        // Empty maps to loading; Success maps both feedback lists item by item
                        // through the shared feedback mapper, casting each entry to FeedbackItem;
                        // Error stores a message from getErrorMessage.
                        return@onReceive when (it) {
                            is LoadResult.ItemsResult.Empty -> state.copy(
                                getFeedbackViewState = state.getFeedbackViewState
                                    .markLoading()
                            )
                            is LoadResult.ItemsResult.Success -> state.copy(
                                getFeedbackViewState = state.getFeedbackViewState
                                    .markSuccess(
                                        FeedbackPayload(
                                            positiveFeedback = it.items.positiveFeedback.map { it2 ->
                                                ServiceLocator.apiMapper.feedbackMapper().toModel(it2 as FeedbackItem)
                                            },
                                            negativeFeedback = it.items.negativeFeedback.map { it2 ->
                                                ServiceLocator.apiMapper.feedbackMapper().toModel(it2 as FeedbackItem)
                                            }
                                        )
                                    )
                            )
                            is LoadResult.ItemsResult.Error -> state.copy(
                                getFeedbackViewState = state.getFeedbackViewState
                                    .markFailure(getErrorMessage(it.throwable))
                            )
                        }
                    }
                    // Submission results follow the same pattern, but the failure branch keeps no
                    // message, and Success carries the rating and the review decision.
                    trackIntentsChannel.onReceive {
                        return@onReceive when (it) {
                            is LoadResult.RatingResult.Empty -> state.copy(
                                submitFeedbackViewState = state.submitFeedbackViewState
                                    .withLoading()
                            )
                            is LoadResult.RatingResult.Success -> state.copy(
                                submitFeedbackViewState = state.submitFeedbackViewState
                                    .withSuccess(
                                        SubmitFeedbackPayload(
                                            it.rating,
                                            it.showInAppStoreReview
                                        )
                                    )
                            )
                            is LoadResult.RatingResult.Error -> state.copy(
                                submitFeedbackViewState = state.submitFeedbackViewState
                                    .withFailure()
                            )
                        }
                    }
                }
                // Every result, Empty included, publishes a new state.
                stateSubject.accept(state)
            }
        }
    }
}
