/*
 * Holds a search widget's optional title, which is null when not given.
 */
package io.galvito.remote.api.models.widgets

import io.galvito.remote.api.models.RemoteModel

data class SearchWidgetRemote(val title: String? = null) : RemoteModel
