/*
 * Without @Json names, JSON values must spell these constant names exactly.
 */
package io.galvito.remote.api.models.responses

import io.galvito.remote.api.models.RemoteModel

enum class CardSubtypeRemote : RemoteModel {
    VISA,
    MASTERCARD,
    OTHER
}
