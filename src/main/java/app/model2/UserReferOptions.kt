/*
 * Holds a referral offer: the message, invite code and the amounts given to the referrer and the
 * referee, compared as a value over all four fields.
 */
package app.model2

class UserReferOptions(
    val message: String,
    val inviteCode: String,
    val referrerAmount: PriceItem,
    val refereeAmount: PriceItem
) {

    override fun toString(): String =
        "UserReferOptionsItem(message=$message, inviteCode=$inviteCode, referrerAmount=$referrerAmount, refereeAmount=$refereeAmount)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserReferOptions) return false

        if (message != other.message) return false
        if (inviteCode != other.inviteCode) return false
        if (referrerAmount != other.referrerAmount) return false
        if (refereeAmount != other.refereeAmount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + inviteCode.hashCode()
        // The two amounts are hashed in declaration order, so swapping the referrer and referee
        // amounts usually changes the hash.
        result = 31 * result + referrerAmount.hashCode()
        result = 31 * result + refereeAmount.hashCode()
        return result
    }
}
