/*
 * Turns initializer intents into TalreTraViewState values published on a BehaviorRelay, which
 * replays the latest state to new subscribers. bind filters the intent stream into a channel and
 * maps each intent to a result through loadBookingViewState. A coroutine loop then receives
 * results one at a time and reduces each one into a view state. Nothing reaches the relay until
 * bind has been called.
 */
package app.booking.aggregator

import app.channels.ChannelMapper
import io.reactivex.Observable
import app.state.Named
import app.state.Outcome
import app.state.ViewState2
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.post.booking.TalreTraInitializerIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class TalreTraViewModel : ChannelMapper(Dispatchers.IO) {

	private val viewStateSubject = BehaviorRelay.create<TalreTraViewState>()

	override val stateSubject: BehaviorRelay<out ViewState2> get() = viewStateSubject

	override fun bind(intents: Observable<out Named>) {
		// Only TalreTraInitializerIntent values reach the channel; other intent types are
		// dropped.
		val intentsChannel: ReceiveChannel<TalreTraInitializerIntent> = intents
				.ofType(TalreTraInitializerIntent::class.java)
				.openSubscription()
		// Empty is passed as the initial result. The cast is needed because the lambda parameter
		// is not typed as the intent.
		val resultChannel = mapToResult(intentsChannel, TalreTraResult.Empty) {
			loadBookingViewState(it as TalreTraInitializerIntent)
		}

		launch {
			// every result is reduced from the initial state
			val viewState = TalreTraViewState()
			while (isActive) {
				viewStateSubject.accept(processChannel(resultChannel, viewState))
			}
		}
	}

	private suspend fun processChannel(
			channel: ReceiveChannel<Outcome>,
			currentViewState: TalreTraViewState
	): TalreTraViewState {
		// With a single onReceive clause, select just suspends until the next result arrives. Any
		// value that is not a TalreTraResult fails the cast.
		return select {
			channel.onReceive {
				when (val result = it as TalreTraResult) {
					is TalreTraResult.Empty -> currentViewState.startLoading()
					is TalreTraResult.Failure -> currentViewState.failWith(errorMessageOf(result))
					is TalreTraResult.Success -> currentViewState.succeedWith(
							payload = result.talreTraItem.toViewState()
					)
				}
			}
		}
	}
}
