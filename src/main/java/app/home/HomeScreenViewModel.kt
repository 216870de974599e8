/*
 * Turns three kinds of screen intents into updates of one DefaultViewState held in a relay. bind
 * splits the intent stream into widget, wallet and onboarding channels. Each channel is drained in
 * order by its own coroutine, so work from different channels can interleave. Every
 * read-modify-write of the payload goes through the synchronized update. This is why the widget
 * load re-reads the wallet and onboarding fields just before it publishes.
 */
package app.home

import app.channels.ChannelMapper
import app.channels.DefaultViewState
import app.homescreen.widgets.VisibleWidgetsLoader
import app.logging.LogManager
import app.mapper4.BookingMapper2
import app.remoteconfig.usecase.ForceUpdateChecker
import app.usecases.CachedUserFlowUseCase
import io.galvito.remote.api.RequestResult
import java.util.concurrent.atomic.AtomicBoolean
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
    private val walletFlow: CachedUserFlowUseCase,
    private val onboardingFlag: ForceUpdateChecker,
) : ChannelMapper(backgroundDispatcher) {

    /** The wallet is observed once, however often the screen asks. */
    private val walletObserved = AtomicBoolean(false)

    /**
     * Seeded with an empty payload, so the relay always holds a value and the non-null assertion
     * in currentState holds from the first read.
     */
    override val stateSubject: BehaviorRelay<DefaultViewState> =
        BehaviorRelay.createDefault(DefaultViewState(payload = HomeScreenViewStatePayload()))

    override fun bind(intents: Observable<out Named>) {
        val widgetRequests = intents
            .filter { it is HomeScreenIntent.OnInitialize || it is HomeScreenIntent.OnCityChanged }
            .map { it as Named }
            .openSubscription()
        // Requests are handled one at a time: a city change that arrives during a load waits until
        // that load has been published.
        launch {
            widgetRequests.consumeEach { intent ->
                stateSubject.accept(currentState().copy(status = ViewStatus.LOADING))
                // Returns a whole DefaultViewState, which update below accepts as it is instead of
                // wrapping it.
                val loaded = loadWidgets(intent)
                // The widgets' state keeps the wallet and onboarding that arrived meanwhile.
                update { loaded.copy(payload = (loaded.payload as HomeScreenViewStatePayload).copy(
                    walletUiModel = it.walletUiModel, isWalletCached = it.isWalletCached,
                    isObservingOnWalletStarted = it.isObservingOnWalletStarted,
                    isOnboardingEnabled = it.isOnboardingEnabled)) }
            }
        }
        val walletRequests = intents.filter { it is HomeScreenIntent.OnStartObservingOnWallet }
            .map { it as Named }
            .openSubscription()
        launch {
            walletRequests.consumeEach {
                // compareAndSet lets only the first intent start observeWallet. Later intents wait
                // while it runs, because it suspends inside consumeEach, and then do nothing.
                if (walletObserved.compareAndSet(false, true)) observeWallet()
            }
        }
        val onboardingRequests = intents
            .filter { it is HomeScreenIntent.GetOnboardingEnabledIntent || it is HomeScreenIntent.DismissOnboardingIntent }
            .map { it as Named }
            .openSubscription()
        launch {
            // Example: GetOnboardingEnabledIntent with the checker returning true gives true, and
            // a checker that throws gives false. DismissOnboardingIntent always gives false and
            // never asks the checker.
            onboardingRequests.consumeEach { intent ->
                val enabled = intent is HomeScreenIntent.GetOnboardingEnabledIntent &&
                    runCatching { onboardingFlag.isForceUpdateEnabled() }.getOrDefault(false)
                update { it.copy(isOnboardingEnabled = enabled) }
            }
        }
    }

    /** The cached wallet first, then the server's; a failure after the cached one is only logged. */
    private suspend fun observeWallet() {
        // Set before any result arrives, so the screen can tell that observing has begun even
        // while the flow has produced nothing.
        update { it.copy(isObservingOnWalletStarted = true) }
        try {
            for (result in walletFlow.produceCachedUsers(this)) {
                // A Success replaces the wallet and its cached flag, an Error keeps the last
                // wallet shown, and any other result is ignored.
                when (result) {
                    is RequestResult.Success -> update {
                        it.copy(walletUiModel = BookingMapper2().toDomain(result.data.data), isWalletCached = result.data.isCached)
                    }
                    is RequestResult.Error -> LogManager.logException(result.exception)
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            // An exception ends observing for good: walletObserved stays true, so later intents do
            // not restart it, and isObservingOnWalletStarted also stays true.
            LogManager.logException(e)
        }
    }

    /**
     * Three coroutines write the relay. Without the lock, two updates could read the same payload,
     * and the later accept would drop the earlier change.
     */
    @Synchronized
    private fun update(change: (HomeScreenViewStatePayload) -> Any) {
        val changed = change(currentPayload())
        // change may return a whole DefaultViewState, which is accepted unchanged, or a payload,
        // which is wrapped in the current state so status and error are kept; any other type fails
        // the cast.
        stateSubject.accept(
            changed as? DefaultViewState ?: currentState().copy(payload = changed as HomeScreenViewStatePayload)
        )
    }

    private fun currentState(): DefaultViewState = stateSubject.value!!

    private fun currentPayload(): HomeScreenViewStatePayload =
        currentState().payload as HomeScreenViewStatePayload

    /**
     * A widget whose data cannot be mapped is left out rather than failing the whole list; a
     * city change asks the screen to rebuild the widgets even when their count stays the same.
     */
    private suspend fun loadWidgets(intent: Named): DefaultViewState = try {
        // Example: if one of five widget items throws while mapping, it is logged and the screen
        // gets the other four in their original order.
        val widgets: List<WidgetUiModel> = visibleWidgetsLoader.getVisibleWidgets().mapNotNull { item ->
            runCatching { WidgetMapper.toUiModel(item) }
                .onFailure { LogManager.logException(it) }
                .getOrNull()
        }
        // The side menu shows the user; the events widget needs the user's city (its bounds).
        // Without a user or city the last ones stay.
        val userInfo = runCatching { getUserInfoUseCase.getUserInfoWithCache() }
            .onFailure { LogManager.logException(it) }.getOrNull()
        // City configurations are synced only when the user was read, because the user's city id
        // is the key.
        val cityConfigurations = userInfo?.let { user ->
            runCatching { getCityConfigurationsUseCase.syncCityConfigurations(user.city.id) }
                .onFailure { LogManager.logException(it) }.getOrNull()
        }
        // Status is SUCCESS even when the user or city failed, as long as the widget list itself
        // loaded.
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
        // On failure the previous payload stays and only status and message change, so the screen
        // keeps its last widgets.
        currentState().copy(status = ViewStatus.FAILURE, errorMessage = getErrorMessage(e))
    }
}
