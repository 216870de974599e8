/*
 * Loads featured explore content when an ExploreIntent arrives and publishes the resulting screen
 * states. bind turns matching intents into a channel of ExploreResult values through mapToResult,
 * with ExploreResult.Loading passed as its second argument. A coroutine then folds each result
 * into an ExploreViewState and pushes every new state into stateSubject. The fold keeps the
 * previous state, so a payload shown before stays in place through later loading or failure
 * states.
 */
package app.explore.state

import app.channels.ChannelMapper
import app.mapper4.ApiMapper
import app.model2.FeaturedEventItem
import domain.ExploreFeaturedRepository
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.explore.ExploreIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class ExploreViewModel constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val exploreFeatured: ExploreFeaturedRepository
) : ChannelMapper(backgroundDispatcher) {

    /**
     * BehaviorRelay replays its latest value, so a view that subscribes later immediately gets the
     * current state.
     */
    override val stateSubject: BehaviorRelay<ExploreViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {

        // ofType passes only ExploreIntent instances; every other Named intent is dropped before
        // any loading starts.
        val events = mapToResult(intents.ofType(ExploreIntent::class.java).openSubscription(), ExploreResult.Loading) {
                try {
                    // The repository call and all mapping run inside the try, so any failure in
                    // them becomes an Error result instead of escaping the lambda.
                    exploreFeatured.getFeatured()
                        .let { featured ->
                            ExploreResult.Success(
                                featured.events.map {
                                    // Every event is cast to FeaturedEventItem; an element of
                                    // another type throws ClassCastException, which the catch
                                    // below turns into Error.
                                    ApiMapper.eventMapper().toModel(it as FeaturedEventItem)
                                },
                                ApiMapper.ratingMapper.toModel(featured.requestMinoVio)
                            )
                        }
                } catch (e: Exception) {
                    // Logs the lambda's input together with the exception before reporting the
                    // failure.
                    logException(args = it, throwable = e)
                    ExploreResult.Error(e)
                }
            }

        // Folds each incoming result into the current view state and publishes it.
        launch {
            // Starts IDLE with no payload; each result is applied to the previous state, not to a
            // fresh one.
            var viewState = ExploreViewState()
            while (isActive) {
                // With a single onReceive clause, select simply suspends until the next result
                // arrives.
                viewState = select {
                    events.onReceive { outcome ->
                        when (val result = outcome as ExploreResult) {
                            ExploreResult.Loading -> viewState.loading()
                            is ExploreResult.Success -> viewState.succeed(
                                ExplorePayload(
                                    result.eventsCategory,
                                    result.requestMinoVio
                                )
                            )
                            is ExploreResult.Error -> viewState.fail(getErrorMessage(result.throwable))
                        }
                    }
                }
                // Every folded state is published, including repeated loading states.
                stateSubject.accept(viewState)
            }
        }
    }
}
