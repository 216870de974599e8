/*
 * Holds an employee's corporate profile as Moshi reads it from JSON, mapping snake_case keys to
 * properties; nullable properties accept null values, and isPrivateFleetEnabled has a default of
 * false.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class CorporateProfileRemote(
    @Json(name = "id")
    val id: String,
    @Json(name = "gender")
    val gender: GenderRemote?,
    @Json(name = "corporate")
    val corporate: CorporateRemote,
    @Json(name = "employee_name")
    val employeeName: String,
    @Json(name = "employee_id")
    val employeeId: String?,
    @Json(name = "home_address")
    val homeAddress: AddressRemote?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "is_complete")
    val isRegistrationCompleted: Boolean,
    @Json(name = "can_use_private_fleet")
    val isPrivateFleetEnabled: Boolean = false
) : RemoteModel
