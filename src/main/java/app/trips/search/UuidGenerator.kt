/*
 * Produces a fresh random UUID string on every newUuid call.
 */
package app.trips.search

import java.util.UUID

class UuidGenerator() {
    fun newUuid(): String = UUID.randomUUID().toString()

}
