/*
 * Holds an optional id, amount and currency, each defaulting to null.
 */
package io.galvito.remote.api.models

data class User(
    val _id: String? = null,
    val amount: Int? = null,
    val currency: String? = null
)
