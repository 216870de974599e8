package app.ui.model

/**
 * An employee's profile tied to one corporate; gender, employee id, home address and email may be
 * null.
 */
data class CorporateProfile(
    val id: String,
    val gender: Gender?,
    val corporate: Corporate,
    val employeeName: String,
    val employeeId: String?,
    val homeAddress: AddressUiModel?,
    val email: String?,
    val isRegistrationCompleted: Boolean,
    val isPrivateFleetEnabled: Boolean
) : UiModel {

    /**
     * The corporate itself; its config may be absent while features and office are required.
     */
    data class Corporate(
        val id: String,
        val name: String,
        val features: CorporateFeaturesUiModel,
        val office: AddressUiModel,
        val config: ConfigUiModel?
    ) : UiModel
}
