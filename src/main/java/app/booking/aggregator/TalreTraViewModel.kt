package app.booking.aggregator

import app.channels.ChannelMapper
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.galvito.presentation.features.post.booking.TalreTraInitializerIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class TalreTraViewModel : ChannelMapper(Dispatchers.IO) {

	override val viewStateSubject = BehaviorSubject.create<TalreTraViewState>()

	override fun bindIntents(intents: Observable<*>) {
		// Only TalreTraInitializerIntent values reach the channel; other intent types are
		// dropped.
		val intentsChannel: ReceiveChannel<TalreTraInitializerIntent> = intents
				.ofType(TalreTraInitializerIntent::class.java)
				.openSubscription()
		// Empty is passed as the start result, which the reducer turns into a loading state.
		val resultChannel = mapToResult(intentsChannel, TalreTraResult.Empty) {
			loadViewStateDefault(it)
		}

		// The view state is never reassigned, so each result builds from a fresh default rather
		// than the previous state.
		launch {
			// every result is reduced from the initial state
			val viewState = TalreTraViewState()
			while (isActive) {
				// Each received result emits one state; the loop ends when the coroutine is
				// cancelled.
				viewStateSubject.onNext(processChannel(resultChannel, viewState))
			}
		}
	}

	private suspend fun processChannel(
			channel: ReceiveChannel<TalreTraResult>,
			currentViewState: TalreTraViewState
	): TalreTraViewState {
		// Suspends until the next result arrives on the channel.
		return select {
			channel.onReceive {
				when (it) {
					is TalreTraResult.Empty -> currentViewState.startLoading()
					is TalreTraResult.Failure -> currentViewState.failWith(it.errorMessageOf())
					is TalreTraResult.Success -> currentViewState.succeedWith(
							newPayload = it.talreTraItem.toViewState()
					)
				}
			}
		}
	}
}
