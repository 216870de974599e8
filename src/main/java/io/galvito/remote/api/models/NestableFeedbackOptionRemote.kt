/*
 * Holds one feedback choice read from JSON; an option can carry its own list of child options, so
 * options form a tree.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class NestableFeedbackOptionRemote(
        @Json(name = "id") val id: String,
        @Json(name = "title") val titleText: String,
        @Json(name = "order") val order: Int,
        @Json(name = "is_leaf_node") val isLeafNode: Boolean,
        @Json(name = "feedback_options") val nestedFeedbackOptions: List<NestableFeedbackOptionRemote>?
) : RemoteModel
