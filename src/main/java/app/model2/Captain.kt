/*
 * Holds one captain's identity, contact, photo, rating and call permission as an immutable value,
 * with equality and hash over all six fields, so two instances built from the same data compare
 * equal and work as set or map keys.
 */
package app.model2

class Captain(
    val id: String,
    val name: String,
    val photo: String,
    val phone: PhoneNumberItem,
    val rating: Float,
    val isCanCall: Boolean
) : SelectableItem {
    override fun toString(): String =
        "CaptainItem(id=$id, name=$name, photo=$photo, phone=$phone, rating=$rating, canCall=$isCanCall)"

    /**
     * Fields are checked in declaration order and the first difference returns false; phone is
     * compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Captain) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (photo != other.photo) return false
        if (phone != other.phone) return false
        if (rating != other.rating) return false
        if (isCanCall != other.isCanCall) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + (if (isCanCall) 1 else 0)
        return result
    }
}
