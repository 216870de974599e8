/*
 * Turns a list of OperationTypeCache values into a comma-separated string of constant names for a
 * Room column, and parses it back while tolerating bad entries.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter

class OperationTypeCacheListConverter {


	private fun isValidEnumValue(operationTypeCache: String): Boolean {
		return try {
			UserInfoCache.CityCache.OperationTypeCache.valueOf(operationTypeCache)
			true
		} catch (e: IllegalArgumentException) {
			false
		}
	}

	@TypeConverter
	fun fromJson(operationTypeCacheStringList: String): List<UserInfoCache.CityCache.OperationTypeCache> {
		return operationTypeCacheStringList
			.split(",")
			.filter { isValidEnumValue(it) }
			.map {
				when (it) {
					"REGULAR" -> UserInfoCache.CityCache.OperationTypeCache.REGULAR
					"BUSINESS" -> UserInfoCache.CityCache.OperationTypeCache.BUSINESS
					else -> throw IllegalArgumentException("Can not handle this operation type: $it")
				}
			}
			.takeIf { it.isNotEmpty() } ?: listOf(UserInfoCache.CityCache.OperationTypeCache.REGULAR)
	}

	@TypeConverter
	fun toJson(operationTypeCache: List<UserInfoCache.CityCache.OperationTypeCache>): String {
		return operationTypeCache.joinToString(",") { it.name }
	}
}
