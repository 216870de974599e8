/*
 * Loads the home-screen widgets from the repository, falling back to cached or default widgets,
 * and drops any widget type whose feature flags are off.
 */
package app.homescreen.widgets

import app.alllines.AllLinesCityFeatureFlagUseCase
import app.alllines.AllLinesWidgetEnabledFlagUseCase
import app.featureflags.TravelWidgetFlagChecker
import app.logging.LogManager
import featureflags.FeatureFlagChecker
import widget.model.WidgetItem
import widget.model.WidgetType
import widgets.WidgetRepository

class VisibleWidgetsLoader(
    private val repository: WidgetRepository,
    private val serviceLauncherWidgetEnabledFlagUseCase: FeatureFlagChecker,
    private val isHomeScreenSuggestionWidgetEnabled: HomeScreenSuggestionWidgetFlag,
    private val getTravelExplorerWidgetEnabledFlagUseCase: TravelWidgetFlagChecker,
    private val getAllLinesWidgetEnabledFlagUseCase: AllLinesWidgetEnabledFlagUseCase,
    private val getAllLinesCityFeatureFlagUseCase: AllLinesCityFeatureFlagUseCase,
) {
    suspend fun getVisibleWidgets(): List<WidgetItem> {
        // A successful fetch replaces the cache with the unfiltered list before filtering, so a
        // later fallback re-checks the current flags.
        val widgets = runCatching {
            repository.getWidgets()
                .also { repository.cachedWidgets.onNext(it) }
        }

        // Failures are logged but not rethrown, so the caller still gets a list.
        widgets.exceptionOrNull()?.let { LogManager.logException(it) }

        // Falls back to the cached widgets; if none are cached, the default widgets are returned unfiltered
        val shortcuts = widgets
            .getOrDefault(repository.cachedWidgets.value)
            ?.filter { widget ->
                when (widget.type) {
                    WidgetType.SERVICE_LAUNCHER -> serviceLauncherWidgetEnabledFlagUseCase.isEnabled()
                    WidgetType.SMART_SUGGESTIONS -> isHomeScreenSuggestionWidgetEnabled.isEnabled()
                    WidgetType.TRAVEL_EXPLORER -> getTravelExplorerWidgetEnabledFlagUseCase.isTravelWidgetEnabled()
                    // Both flags must be on: with the widget flag true and the city flag false,
                    // ALL_LINES is dropped.
                    WidgetType.ALL_LINES -> getAllLinesWidgetEnabledFlagUseCase.isEnabled() && getAllLinesCityFeatureFlagUseCase.isEnabled()
                    else -> true
                }
            }
            ?: repository
                .buildDefaultWidgets()
                .also { repository.cachedWidgets.onNext(it) }

        // An empty filtered list is returned as it is, because defaults are built only when
        // nothing was fetched or cached.
        return shortcuts
    }
}
