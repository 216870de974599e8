/*
 * Cache model holding a phone number's national number, country code and region code.
 */
package io.galvito.cache.models

data class PhoneNumberCache(
	val nationalNumber: String,
	val countryCode: String,
	val regionCode: String
) : CacheModel
