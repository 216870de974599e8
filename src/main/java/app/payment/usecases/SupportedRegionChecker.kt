/*
 * Accepts only the exact codes "CL" and "AR"; the comparison is case-sensitive, so "cl" is
 * rejected.
 */
package app.payment.usecases

class SupportedRegionChecker {
    private val chileCountryId = "CL"
    private val argentinaCountryId = "AR"

    fun isSupportedRegion(regionCode: String): Boolean {
        return regionCode == chileCountryId || regionCode == argentinaCountryId
    }
}
