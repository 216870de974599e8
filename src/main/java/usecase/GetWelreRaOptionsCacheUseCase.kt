/*
 * Loads the cached options from the store and maps them to the domain type.
 */
package usecase

import app.mapper3.WelreRaCacheMapper
import ratingoptions.DeviceId
import welrera.WelreRaCacheStore

/**
 * Reads the cached trip rating options, or null when nothing was cached yet.
 */
class GetWelreRaOptionsCacheUseCase(private val store: WelreRaCacheStore) {

    /**
     * A null load skips the mapper and is returned as null.
     */
    fun execute(): DeviceId? = store.load()?.let { WelreRaCacheMapper().toDomain(it) }
}
