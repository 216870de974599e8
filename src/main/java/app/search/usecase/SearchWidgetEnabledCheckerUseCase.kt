/*
 * Callable as a function; each call asks the repository afresh, so nothing about the flag is
 * cached here.
 */
package app.search.usecase

import app.model.config.HomeScreenSearchWidgetFlag
import app.remoteconfig.RemoteConfigRepository

/**
 * Reads the remote switch of the home search widget.
 */
class SearchWidgetEnabledCheckerUseCase(private val remoteConfigRepo: RemoteConfigRepository) {

    operator fun invoke(): Boolean = remoteConfigRepo.isEnabled(HomeScreenSearchWidgetFlag())
}
