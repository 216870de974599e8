package app.model2

/**
 * A user's employee profile at one corporate; gender, employee id, home address and email may be
 * null.
 */
data class CorporateProfileItem(
    val id: String,
    val gender: Gender?,
    val corporate: CorporateItem,
    val employeeName: String,
    val employeeId: String?,
    val homeAddress: AddressItem?,
    val email: String?,
    val isRegistrationCompleted: Boolean,
    val isPrivateFleetEnabled: Boolean,
) : SelectableItem
