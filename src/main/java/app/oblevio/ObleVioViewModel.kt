/*
 * Turns GetObleVio intents into screen states. bind filters the intent stream into a channel, and
 * mapToResult maps each intent to an outcome. A coroutine then folds every outcome into an
 * ObleVioViewState and pushes it to stateSubject. The fetch runs only after the cached user info
 * reports education as enabled, and no state is produced until bind is called.
 */
package app.oblevio

import app.channels.ChannelMapper
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import app.repository.RepositoryWrapper
import app.user.usecase.GetUserInfoWithCacheUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.home.schools.ObleVioIntent
import io.galvito.remote.api.models.responses.home.oblevio.ObleVioListRemote
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class ObleVioViewModel(
    val getObleVioUseCase: RepositoryWrapper,
    val getUserInfoUseCase: GetUserInfoWithCacheUseCase,
    backgroundDispatcher: CoroutineDispatcher
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay keeps the latest state, so a view that subscribes late still receives the
     * current screen state.
     */
    override val stateSubject: BehaviorRelay<ObleVioViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        val intent = intents.ofType(ObleVioIntent.GetObleVio::class.java)
            .openSubscription()

        val result = mapToResult(
            intent,
            ObleVioOutcome.ObleVioResult.Loading,
            { trackingIntent ->
                try {
                    // A null educationEnabled counts as disabled, so a missing flag yields Error
                    // instead of a fetch.
                    val educationEnabled = getUserInfoUseCase.getUserInfoWithCache().educationEnabled ?: false
                    if (!educationEnabled) {
                        // This Throwable has neither a message nor a cause.
                        ObleVioOutcome.ObleVioResult.Error(Throwable())
                    } else {
                        // If fetch returns anything other than ObleVioListRemote, the cast throws
                        // and the catch below turns it into Error.
                        ObleVioOutcome.ObleVioResult.Success(getObleVioUseCase.fetch() as ObleVioListRemote)
                    }
                } catch (exception: Exception) {
                    // Failures from the user-info lookup or the fetch are logged together with the
                    // intent that triggered them before being mapped to Error.
                    logException(args = trackingIntent, throwable = exception)
                    ObleVioOutcome.ObleVioResult.Error(exception)
                }
            })

        launch {
            // Each outcome is copied onto the previous state, so only getSchoolsViewState changes
            // and the other field keeps its default.
            var state = ObleVioViewState()

            while (isActive) {
                state = select {
                    result.onReceive { partialState ->
                        when (val partialState = partialState as ObleVioOutcome.ObleVioResult) {
                            ObleVioOutcome.ObleVioResult.Loading -> {
                                state.copy(
                                    getSchoolsViewState = state.getSchoolsViewState.withLoading()
                                )
                            }
                            is ObleVioOutcome.ObleVioResult.Success -> {
                                state.copy(
                                    getSchoolsViewState = state.getSchoolsViewState.withSuccess(
                                        GetObleVioViewState.ObleVioPayload(
                                            partialState.response
                                        )
                                    )
                                )
                            }
                            is ObleVioOutcome.ObleVioResult.Error -> {
                                state.copy(
                                    getSchoolsViewState = state.getSchoolsViewState.withFailure(
                                        getErrorMessage(partialState.throwable)
                                    )
                                )
                            }
                        }
                    }
                }
                // This runs after every received outcome, Loading included.
                stateSubject.accept(state)
            }
        }
    }
}
