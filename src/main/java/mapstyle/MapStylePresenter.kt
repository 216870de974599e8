package mapstyle

import app.channels.ChannelMapper
import app.maps2.RemoteFeatureFlag
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class MapStylePresenter(
  backgroundDispatcher: CoroutineDispatcher,
  private val getNewMapStyleFlagEnabledUseCase: RemoteFeatureFlag
) : ChannelMapper<MapsViewState>(backgroundDispatcher) {

  override val state: K5.b_2<MapsViewState> = K5.b_2.J()

  init {
    loadMapStyleFlag()
  }

  /**
   * The flag is read synchronously on the calling thread during construction; only the state
   * emission is launched on the presenter's scope.
   */
  private fun loadMapStyleFlag() {
    val isNewMapStyleEnabled = getNewMapStyleFlagEnabledUseCase.isEnabled()

    launch {
      state.accept(MapsViewState().copy(isNewMapStyleEnabled = isNewMapStyleEnabled))
    }
  }

  /**
   * No intents are handled; state comes solely from the flag read at construction.
   */
  override fun handleIntents(intents: Observable<out Intent>) {
  }

}
