/*
 * Turns each GetToggleFeatureFlagIntent into a flag result and publishes it as a view state.
 * Intents of that type are filtered from the stream and mapped to a GetToggleFeatureFlagResult. A
 * coroutine loop then receives each result, folds it into the previous state as a success state
 * and pushes it to stateSubject.
 */
package categorytoggle

import app.channels.ChannelMapper
import app.user.usecase.GetUserInfoFromCacheUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.booking.landing.tripCategoryTypeToggle.CategoryTypeToggleIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.selects.select
import calsaren.usecase.CityConfigurationsUseCase

internal class CategoryTypeTogglePresenter(
  backgroundDispatcher: CoroutineDispatcher,
  private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
  private val getTravelSuggestionsFeatureFlagUseCase: CityConfigurationsUseCase
) : ChannelMapper(backgroundDispatcher) {

  /**
   * A behavior relay hands the latest state to each new subscriber.
   */
  override val stateSubject: BehaviorRelay<CategoryTypeToggleViewState> = BehaviorRelay.create()


  override fun bind(intents: Observable<out Named>) {
    val ticker =
      mapToResult(intents.ofType(CategoryTypeToggleIntent.GetToggleFeatureFlagIntent::class.java)
        .openSubscription()) {
          try {
            // A missing cached user, city or city id reports the flag as disabled without calling
            // the city configuration use case.
            val featureFlagResult = getUserInfoFromCacheUseCase.getUserInfoFromCache()?.city?.id.let { cityId ->
              if (cityId == null) ToggleFeatureFlagResult.GetToggleFeatureFlagResult(false) else {
                ToggleFeatureFlagResult.GetToggleFeatureFlagResult(getTravelSuggestionsFeatureFlagUseCase.loadCityConfiguration(cityId))
              }
            }
            featureFlagResult
          } catch (e: Exception) {
            logException(args = it, throwable = e)
            ToggleFeatureFlagResult.GetToggleFeatureFlagResult(false)
          }
        }
    launch {
      var viewState =
        CategoryTypeToggleViewState()
      while (this.isActive) {
        // The state carries across iterations, so each new state is a copy of the last one.
        viewState = select {
          ticker.onReceive {
            viewState.toSuccessState((it as ToggleFeatureFlagResult.GetToggleFeatureFlagResult).isEnabled)
          }
        }
        stateSubject.accept(viewState)
      }
    }
  }

}
