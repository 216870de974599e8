/*
 * Pairs a numeric widget type with its content, which can be of any type or null.
 */
package io.galvito.remote.api.models.widgets

import io.galvito.remote.api.models.RemoteModel

data class WidgetRemote(
    val type: Int,
    val data: Any?
) : RemoteModel
