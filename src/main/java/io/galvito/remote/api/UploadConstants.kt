/*
 * Holds one constant string, "file", for naming upload fields.
 */
package io.galvito.remote.api

object UploadConstants {
    const val FILE = "file"
}
