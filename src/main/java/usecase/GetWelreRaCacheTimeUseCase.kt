/*
 * Passes the store's saved timestamp through unchanged, with no mapping or fallback.
 */
package usecase

import welrera.WelreRaCacheStore

/**
 * The time in milliseconds at which the trip rating options were last cached.
 */
class GetWelreRaCacheTimeUseCase(private val store: WelreRaCacheStore) {

    fun execute(): Long = store.getTimestamp()
}
