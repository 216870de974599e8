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
) : ChannelMapper<RatingIntent, FeedbackViewState2>(backgroundDispatcher) {

    /**
     * Every reduced state from the loop in handleIntents is pushed here, and state() returns this
     * same instance.
     */
    private val stateRelay = BehaviorRelay.create<FeedbackViewState2>()

    override fun handleIntents(intents: Observable<RatingIntent>) {

        val feedbackIntentsChannel = intents.ofType(RatingIntent.GetFeedbackItems::class.java)
            .openSubscription()

        // Empty is the initial value, and the loop below reduces it to a loading state for the
        // item list.
        val itemsChannel =
            feedbackIntentsChannel.mapToResult(initialValue = LoadResult.ItemsResult.Empty) {
                return@mapToResult try {
                    LoadResult.ItemsResult.Success(getFeedbackItemsUseCase.fetchUser())
                } catch (ex: Exception) {
                    logError(intent = it, throwable = ex)
                    LoadResult.ItemsResult.Error(ex)
                }
            }

        val rattingIntentsChannel = intents.ofType(RatingIntent.SubmitFeedbackIntent::class.java)
            .openSubscription()

        val trackIntentsChannel =
            rattingIntentsChannel.mapToResult(initialValue = LoadResult.RatingResult.Empty) {
                return@mapToResult try {
                    submitFeedbackUseCase.updateProfile(
                        bookingId = it.bookingId,
                        rate = it.rating,
                        feedbackList = it.feedbackId,
                        feedbackComment = it.feedbackComment
                    )

                    // The flag, interval and cache are read before the rating check, so a failure
                    // in any of them gives an Error result for every rating.
                    val isInAppReviewEnabled =
                        inAppReviewEnabledFlagUseCase.isFeatureEnabled()
                    val allowedNumberOfMonth =
                        inAppReviewIntervalKeyUseCase.getNumberValue()

                    val showInAppReview = getInAppReviewDateCacheUseCase.getUser()
                    // Only a 5 rating with the flag on can ask for an in-app review.
                    if (it.rating != 5 || !isInAppReviewEnabled) {
                        LoadResult.RatingResult.Success(it.rating, false)
                    } else {
                        if (showInAppReview != null) {
                            // Joda's Interval throws if the cached value is later than now; that
                            // lands in the catch and gives Error even though the submit already
                            // went through.
                            val elapsed = Interval(
                                showInAppReview,
                                Instant().millis
                            ).toPeriod(PeriodType.a()).h()
                            // The month count is scaled by 30, so 2 gives a threshold of 60. The
                            // check is strictly greater, so an elapsed value of exactly 60 still
                            // gives false.
                            if (elapsed > allowedNumberOfMonth * 30) {
                                // Storing now restarts the interval each time a review is offered.
                                updateInAppReviewDateCacheUseCase.deleteUser(Instant().millis)
                                LoadResult.RatingResult.Success(it.rating, true)
                            } else {
                                LoadResult.RatingResult.Success(it.rating, false)
                            }
                        } else {
                            // With no cached value, the first 5 rating offers the review at once.
                            updateInAppReviewDateCacheUseCase.deleteUser(Instant().millis)
                            LoadResult.RatingResult.Success(it.rating, true)
                        }
                    }
                } catch (ex: Exception) {
                    logError(intent = it, throwable = ex)
                    LoadResult.RatingResult.Error(ex)
                }
            }


        // A single coroutine owns state, so the two channels never update it concurrently.
        launch {
            var state = FeedbackViewState2()
            while (isActive) {
                state = select {
                    itemsChannel.onReceive {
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
                                                ServiceLocator.apiMapper.feedbackMapper().map(it2)
                                            },
                                            negativeFeedback = it.items.negativeFeedback.map { it2 ->
                                                ServiceLocator.apiMapper.feedbackMapper().map(it2)
                                            }
                                        )
                                    )
                            )
                            is LoadResult.ItemsResult.Error -> state.copy(
                                getFeedbackViewState = state.getFeedbackViewState
                                    .markFailure(it.throwable.getErrorMessage())
                            )
                        }
                    }
                    trackIntentsChannel.onReceive {
                        return@onReceive when (it) {
                            is LoadResult.RatingResult.Empty -> state.copy(
                                submitFeedbackViewState = state.submitFeedbackViewState
                                    .markSubmitLoading()
                            )
                            is LoadResult.RatingResult.Success -> state.copy(
                                submitFeedbackViewState = state.submitFeedbackViewState
                                    .markSubmitSuccess(
                                        SubmitFeedbackPayload(
                                            it.rating,
                                            it.showInAppStoreReview
                                        )
                                    )
                            )
                            is LoadResult.RatingResult.Error -> state.copy(
                                submitFeedbackViewState = state.submitFeedbackViewState
                                    .markSubmitFailure()
                            )
                        }
                    }
                }
                // Every received result, Empty included, publishes a new state.
                stateRelay.accept(state)
            }
        }
    }

    override fun state(): BehaviorRelay<FeedbackViewState2> =
        stateRelay
}
