/*
 * Pairs a subscription's details with the package option details it refers to; two instances are
 * equal only when both parts are equal by their own equals.
 */
package app.model2

class UserPackageOption(
    val subscriptionDetails: SubscriptionDetailsItem,
    val packageOptionDetails: PackageOptionDetailsItem
) : SelectableItem {

    override fun toString(): String =
        "UserPackageOptionItem(subscriptionDetails=$subscriptionDetails, packageOptionDetails=$packageOptionDetails)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPackageOption) return false

        if (subscriptionDetails != other.subscriptionDetails) return false
        if (packageOptionDetails != other.packageOptionDetails) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash is 31 times the subscription hash plus the option hash, matching the fields equals
        // checks.
        var result = subscriptionDetails.hashCode()
        result = 31 * result + packageOptionDetails.hashCode()
        return result
    }
}
