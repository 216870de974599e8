package io.galvito.remote.api.models.responses

/**
 * Response entity for Share Trip
 */
data class ShareTripTokenRemote(val token: String, val expiresAt: String, val url: String)
