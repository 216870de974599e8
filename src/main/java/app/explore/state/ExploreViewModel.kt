package app.explore.state

import K5.c_2
import app.channels.ChannelMapper
import app.mapper4.ApiMapper
import domain.ExploreFeaturedRepository
import e6.n_2
import io.galvito.presentation.features.booking.explore.ExploreIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class ExploreViewModel constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val exploreFeatured: ExploreFeaturedRepository
) : ChannelMapper<ExploreIntent, ExploreViewState>(backgroundDispatcher) {

    private val stateRelay = c_2.J<ExploreViewState>()

    override val state: c_2<ExploreViewState>
        get() = stateRelay

    override fun handleIntents(intents: n_2<ExploreIntent>) {

        val events = intents
            .openSubscription()
            .mapToResult(ExploreResult.Loading) {
                // A failed fetch is reported and turned into an Error result, so the result stream
                // keeps running.
                try {
                    exploreFeatured.getFeatured()
                        .let { featured ->
                            ExploreResult.Success(
                                featured.events.map {
                                    ApiMapper.eventMapper().toView(it)
                                },
                                ApiMapper.minoVioMapper().toView(featured.requestMinoVio)
                            )
                        }
                } catch (e: Exception) {
                    // Reports against the intent that triggered the fetch, alongside the thrown
                    // exception.
                    reportError(intent = it, throwable = e)
                    ExploreResult.Error(e)
                }
            }

        // Folds each incoming result into the current view state and publishes it.
        launch {
            // Starts idle with no payload; nothing is published until the first result arrives.
            var viewState = ExploreViewState()
            while (isActive) {
                // Each pass waits for exactly one result and derives the next state from the
                // previous one.
                viewState = select {
                    events.onReceive { result ->
                        when (result) {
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
                // Every result publishes a state, including repeated Loading states.
                state.accept(viewState)
            }
        }
    }
}
