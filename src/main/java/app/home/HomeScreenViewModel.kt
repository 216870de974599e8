package app.home

import app.channels.ChannelMapper
import app.channels.DefaultViewState
import app.homescreen.widgets.VisibleWidgetsLoader
import app.logging.LogManager
import app.mapper4.ServiceLocator
import app.user.usecase.GetUserInfoWithCacheUseCase
import app.usecases.CityConfigurationsSyncUseCase
import app.rx.openSubscription
import app.state.Named
import app.state.ViewState.ViewStatus
import app.widgets.mapping.WidgetMapper
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.home.HomeScreenIntent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import ui.model.WidgetUiModel

/**
 * The home screen's view model: on start, and again when the city changes, it loads the widgets
 * the user may see and the user's city configuration, and hands them to the screen in a
 * [HomeScreenViewStatePayload].
 */
class HomeScreenViewModel(
    private val visibleWidgetsLoader: VisibleWidgetsLoader,
    private val getUserInfoUseCase: GetUserInfoWithCacheUseCase,
    private val getCityConfigurationsUseCase: CityConfigurationsSyncUseCase,
    backgroundDispatcher: CoroutineDispatcher,
) : ChannelMapper(backgroundDispatcher) {

    override val stateSubject: BehaviorRelay<DefaultViewState> =
        BehaviorRelay.createDefault(DefaultViewState(payload = HomeScreenViewStatePayload()))

    override fun bind(intents: Observable<out Named>) {
        val widgetRequests = intents
            .filter { it is HomeScreenIntent.OnInitialize || it is HomeScreenIntent.OnCityChanged }
            .map { it as Named }
            .openSubscription()
        launch {
            widgetRequests.consumeEach { intent ->
                stateSubject.accept(currentState().copy(status = ViewStatus.LOADING))
                stateSubject.accept(loadWidgets(intent))
            }
        }
    }

    private fun currentState(): DefaultViewState = stateSubject.value!!

    private fun currentPayload(): HomeScreenViewStatePayload =
        currentState().payload as HomeScreenViewStatePayload

    /**
     * A widget whose data cannot be mapped is left out rather than failing the whole list; a
     * city change asks the screen to rebuild the widgets even when their count stays the same.
     */
    private suspend fun loadWidgets(intent: Named): DefaultViewState = try {
        val widgets: List<WidgetUiModel> = visibleWidgetsLoader.getVisibleWidgets().mapNotNull { item ->
            runCatching { WidgetMapper.toUiModel(item) }
                .onFailure { LogManager.logException(it) }
                .getOrNull()
        }
        // The side menu shows the user; the events widget needs the user's city (its bounds).
        // Without a user or city the last ones stay.
        val userInfo = runCatching { getUserInfoUseCase.getUserInfoWithCache() }
            .onFailure { LogManager.logException(it) }.getOrNull()
        val cityConfigurations = userInfo?.let { user ->
            runCatching { getCityConfigurationsUseCase.syncCityConfigurations(user.city.id) }
                .onFailure { LogManager.logException(it) }.getOrNull()
        }
        DefaultViewState(
            status = ViewStatus.SUCCESS,
            payload = currentPayload().copy(
                widgets = widgets,
                userInfoUiModel = userInfo?.let { ServiceLocator.userInfoMapper.toModel(it) }
                    ?: currentPayload().userInfoUiModel,
                cityConfigurationsUiModel = cityConfigurations?.let { ServiceLocator.cityConfigurationsMapper.toModel(it) }
                    ?: currentPayload().cityConfigurationsUiModel,
                isRefreshWidgetsRequired = intent is HomeScreenIntent.OnCityChanged
            )
        )
    } catch (e: Exception) {
        logException(args = intent, throwable = e)
        currentState().copy(status = ViewStatus.FAILURE, errorMessage = getErrorMessage(e))
    }
}
