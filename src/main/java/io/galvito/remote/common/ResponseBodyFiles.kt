/*
 * copyTo streams the bytes into the file, so the body is never held whole in memory.
 */
package io.galvito.remote.common

import okhttp3.ResponseBody
import java.io.File

/**
 * Writes a downloaded body into the file [name] inside [directory], replacing an earlier copy, and
 * closes the body. A missing body (an unsuccessful response) throws.
 */
fun ResponseBody?.toFile(directory: File, name: String): File {
    // checkNotNull throws IllegalStateException before any file is opened.
    val body = checkNotNull(this) { "The response has no body" }
    val file = File(directory, name)
    body.use { source ->
        file.outputStream().use { out -> source.byteStream().copyTo(out) }
    }
    return file
}
