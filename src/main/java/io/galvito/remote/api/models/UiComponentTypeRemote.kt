/*
 * Enumerates the remote UI component kinds: input, select and unknown.
 */
package io.galvito.remote.api.models

enum class UiComponentTypeRemote : RemoteModel {
    INPUT,
    SELECT,
    UNKNOWN
}
