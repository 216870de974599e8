/*
 * Contract between the settings view and its collaborators: intents flow out through one stream,
 * and states come back through onStateChanged.
 */
package app.settings

import io.galvito.presentation.features.settings.SettingsIntent
import io.reactivex.Observable

/**
 * The settings screen as its parts see it: the intents it sends, the states it shows, and the
 * user-info reload it offers.
 */
interface SettingsScreen {

    /**
     * The single stream of intents the screen sends.
     */
    fun combineIntents(): Observable<SettingsIntent>

    fun onStateChanged(viewState: SettingsViewState)

    fun retryUserInfo()

    /** The email dialog saved a new email (may be told more than once). */
    fun onEmailUpdated()

    /** The email dialog closed without saving one. */
    fun onEmailUpdateCancelled()
}
