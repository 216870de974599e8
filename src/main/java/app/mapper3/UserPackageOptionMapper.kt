/*
 * Builds a UserPackageOption from UserPackageOptionRemote by converting its subscription details
 * and its package-option details separately and combining the two results.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.UserPackageOption
import io.galvito.remote.api.models.UserPackageOptionRemote

class UserPackageOptionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: UserPackageOption): UserPackageOptionRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: UserPackageOptionRemote): UserPackageOption {
        // Both helper mappers are constructed directly on each call rather than obtained from
        // ServiceLocator.
        val subscriptionDetails = SubscriptionDetailsMapper().toSubscriptionDetailsModel(model.subscriptionDetails)
        val packageOptionDetails = PackageOptionDetailsMapper().toDomain(model.packageOptionDetails)

        return UserPackageOption(subscriptionDetails = subscriptionDetails, packageOptionDetails = packageOptionDetails)
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as UserPackageOption)
}
