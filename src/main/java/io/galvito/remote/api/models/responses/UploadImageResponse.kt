/*
 * Wraps a single string id as a remote model.
 */
package io.galvito.remote.api.models.responses

import io.galvito.remote.api.models.RemoteModel

class UploadImageResponse(val id: String) : RemoteModel
