package app.di

import io.galvito.remote.api.ApiService

/**
 * Holds a reference to the most recently registered [ApiService].
 */
data class ApiServiceHolder(
    var apiService: ApiService? = null
)
