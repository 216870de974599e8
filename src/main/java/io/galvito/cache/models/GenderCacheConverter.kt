package io.galvito.cache.models

class GenderCacheConverter {

    /**
     * Matching is exact and case-sensitive, so null yields null, while any other unlisted string,
     * such as "male", throws IllegalArgumentException.
     */
    fun fromJson(gender: String?): GenderCache? {
        return when (gender) {
            "MALE" -> GenderCache.MALE
            "FEMALE" -> GenderCache.FEMALE
            "OTHER" -> GenderCache.OTHER
            null -> null
            else -> throw IllegalArgumentException("Can not handle this gender: $gender")
        }
    }

    /**
     * Writes the constant name, which fromJson reads back; null stays null.
     */
    fun toJson(genderCache: GenderCache?): String? {
        return genderCache?.name
    }

}
