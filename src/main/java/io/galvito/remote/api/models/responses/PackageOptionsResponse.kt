/*
 * Package options reply carrying the package id and a non-null list of other options, with
 * nullable supported categories, user option and banner data. The "supported_ride" key fills
 * packageCategories, and this class, unlike its neighbours, does not implement RemoteModel.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PackageBannerDataRemote
import io.galvito.remote.api.models.PackageOptionDetailsRemote
import io.galvito.remote.api.models.UserPackageOptionRemote

data class PackageOptionsResponse(
    @Json(name = "package_id") val packageId: String,
    @Json(name = "supported_ride") val packageCategories: List<String>?,
    @Json(name = "other_commuter_package_options") val otherPackageOptions: List<PackageOptionDetailsRemote>,
    @Json(name = "user_commuter_package_option") val userPackageOption: UserPackageOptionRemote?,
    @Json(name = "banner_data") val bannerData: PackageBannerDataRemote?
)
