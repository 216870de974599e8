/*
 * Maps domain options to the cache model and saves them through the store.
 */
package usecase

import app.mapper3.WelreRaCacheMapper
import ratingoptions.DeviceId
import welrera.WelreRaCacheStore

/**
 * Caches the trip rating options; the store records the save time with them.
 */
class WelreRaOptionsCacheUseCase(private val store: WelreRaCacheStore) {

    /**
     * Returns whatever the store's save returns.
     */
    fun execute(options: DeviceId) = store.save(WelreRaCacheMapper().toCache(options))
}
