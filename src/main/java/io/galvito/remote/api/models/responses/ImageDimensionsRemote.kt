/*
 * Holds integer width and height under JSON keys that match the property names.
 */
package io.galvito.remote.api.models.responses

import io.galvito.remote.api.models.RemoteModel

data class ImageDimensionsRemote(
        val width: Int,
        val height: Int
) : RemoteModel
