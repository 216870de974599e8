/*
 * Reads a remote config string and turns it into a map focus mode by enum name, ignoring case, and
 * falls back to bounds mode when the name matches no constant.
 */
package config

import app.model.config.AutocompleteMapAreaModeFlag
import app.model2.MapFocusMode
import app.remoteconfig.RemoteConfigRepository
import java.util.Locale

class RemoteLanguageProvider(private val firebaseRemoteConfigRepo: RemoteConfigRepository) {

    fun fetchLanguageSource(): MapFocusMode {
        val flag = firebaseRemoteConfigRepo.getString(AutocompleteMapAreaModeFlag())
        return try {
            // A fixed English locale keeps uppercasing the same on every device, so "bounds"
            // always becomes BOUNDS.
            MapFocusMode.valueOf(flag.uppercase(Locale.ENGLISH))
        } catch (e: IllegalArgumentException) {
            MapFocusMode.BOUNDS
        }
    }
}
