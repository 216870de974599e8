/*
 * Returns a new random version 4 UUID in its standard 36-character string form.
 */
package app.user.usecase

import java.util.UUID

class UuidGenerator {
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
}
