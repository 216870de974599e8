/*
 * isEnabled builds a new HomeScreenAllLinesWidgetFlag on every call and returns the repository's
 * answer for it.
 */
package app.alllines

import app.model.config.HomeScreenAllLinesWidgetFlag
import app.remoteconfig.RemoteConfigRepository

/**
 * Reads the remote switch of the all-lines home widget.
 */
class AllLinesWidgetEnabledFlagUseCase(private val remoteConfigRepo: RemoteConfigRepository) {

    fun isEnabled(): Boolean = remoteConfigRepo.isEnabled(HomeScreenAllLinesWidgetFlag())
}
