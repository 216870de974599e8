/*
 * Records and reads a per-coach-mark "already shown" flag in shared preferences, keyed by each
 * cache's key; a key never set reads as not shown.
 */
package coachmark

import app.navigation.SharedPrefWrapper
import io.galvito.cache.models.CoachMarkCache

class CoachMarkStore(private val sharedPrefWrapper: SharedPrefWrapper) {

    fun markShown(coachMarkCache: CoachMarkCache) {
        sharedPrefWrapper.setBoolean(coachMarkCache.key, true)
    }

    fun isShown(coachMarkCache: CoachMarkCache): Boolean {
        return sharedPrefWrapper.getBoolean(coachMarkCache.key, false)
    }
}
