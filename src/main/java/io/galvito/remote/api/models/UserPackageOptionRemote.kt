/*
 * Pairs a subscription with a package option, which Moshi reads from the "subscription" and
 * "commuter_package_option" keys.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class UserPackageOptionRemote(
    @Json(name = "subscription") val subscriptionDetails: SubscriptionDetailsRemote,
    @Json(name = "commuter_package_option") val packageOptionDetails: PackageOptionDetailsRemote
) : RemoteModel
