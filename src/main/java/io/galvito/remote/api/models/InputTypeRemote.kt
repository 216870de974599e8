/*
 * Lists three input kinds a remote model can carry: TEXT, EMAIL and UNKNOWN.
 */
package io.galvito.remote.api.models

enum class InputTypeRemote: RemoteModel {
    TEXT,
    EMAIL,
    UNKNOWN
}
