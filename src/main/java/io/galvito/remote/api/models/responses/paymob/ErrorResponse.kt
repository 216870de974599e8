/*
 * Holds an error message; unlike the sibling models, its field is a mutable var.
 */
package io.galvito.remote.api.models.responses.paymob

data class ErrorResponse(
    var message: String,
)
