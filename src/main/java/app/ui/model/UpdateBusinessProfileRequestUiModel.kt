/*
 * Collects optional changes to a business profile. Every field defaults to null, so a caller sets
 * only the fields it wants to change. Equality and hashing cover all four fields, and a null field
 * hashes as 0.
 */
package app.ui.model

class UpdateBusinessProfileRequestUiModel(
    val employeeName: String? = null,
    val gender: Gender? = null,
    val pickup: AddressUiModel? = null,
    val email: String? = null
) : UiModel {
    override fun toString(): String {
        return "UpdateBusinessProfileRequestUiModel(employeeName=$employeeName, gender=$gender, pickup=$pickup, email=$email)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateBusinessProfileRequestUiModel) return false

        if (employeeName != other.employeeName) return false
        if (gender != other.gender) return false
        if (pickup != other.pickup) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        // With every field null the result stays 0, so all empty requests are equal and share the
        // hash 0.
        var result = employeeName?.hashCode() ?: 0
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (pickup?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

}
