/*
 * Reads the new-map-style remote flag once at construction and publishes it as a MapsViewState.
 * Intents change nothing, since bind is empty.
 */
package mapstyle

import app.channels.ChannelMapper
import app.maps2.RemoteFeatureFlag
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class MapStylePresenter(
  backgroundDispatcher: CoroutineDispatcher,
  private val getNewMapStyleFlagEnabledUseCase: RemoteFeatureFlag
) : ChannelMapper(backgroundDispatcher) {

  override val stateSubject: BehaviorRelay<MapsViewState> = BehaviorRelay.create()

  init {
    loadMapStyleFlag()
  }

  private fun loadMapStyleFlag() {
    // The flag is read synchronously on the constructing thread; only publishing the state runs
    // inside launch.
    val isNewMapStyleEnabled = getNewMapStyleFlagEnabledUseCase.isEnabled()

    launch {
      stateSubject.accept(MapsViewState().copy(isNewMapStyleEnabled = isNewMapStyleEnabled))
    }
  }

  override fun bind(intents: Observable<out Named>) {
  }

}
