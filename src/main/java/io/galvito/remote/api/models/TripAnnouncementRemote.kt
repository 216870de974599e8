/*
 * Without Json annotations the keys must be icon and text; only icon may be null.
 */
package io.galvito.remote.api.models

data class TripAnnouncementRemote(
    val icon: String?,
    val text: String
) : RemoteModel
