/*
 * Fetches a city's lines from the API on every call, waits for the reply and maps each returned
 * line to a LineItem with a new LineMapper.
 */
package me

import app.mapper3.LineMapper
import app.model2.LineItem
import io.galvito.remote.api.ApiServiceInteractor

/**
 * The lines of a city, fetched from the server on every call.
 */
class GetAllLinesUseCase(
    private val apiService: ApiServiceInteractor
) {

    suspend fun getAllLines(cityId: String): List<LineItem> =
        apiService.getAllLines(cityId).await().lines.map { LineMapper().toDomain(it) }
}
