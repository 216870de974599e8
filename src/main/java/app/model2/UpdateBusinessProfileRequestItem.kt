/*
 * Data-class record of profile fields, each nullable, so any subset may be set.
 */
package app.model2

data class UpdateBusinessProfileRequestItem(
    val employeeName: String?,
    val gender: app.model2.Gender?,
    val pickup: app.model2.AddressItem?,
    val email: String?
) : app.model2.SelectableItem
