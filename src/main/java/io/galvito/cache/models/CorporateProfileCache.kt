/*
 * Ties an employee profile to its CorporateCache; gender, employeeId, homeAddress and email may be
 * null.
 */
package io.galvito.cache.models

data class CorporateProfileCache(
    val id: String,
    val gender: GenderCache?,
    val corporate: CorporateCache,
    val employeeName: String,
    val employeeId: String?,
    val homeAddress: AddressCache?,
    val email: String?,
    val isRegistrationCompleted: Boolean,
    val isPrivateFleetEnabled: Boolean,
) : CacheModel
