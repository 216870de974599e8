/*
 * Carries an optional message plus a supportedFormats list for callers to read.
 */
package io.galvito.usecases.upload.validation.errors

class FormatNotSupportedException(
    error: String? = null,
    val supportedFormats: List<String>
) : Exception(error)
