/*
 * Bundles the package options UI model with the user's PackageSubscriptionState.
 */
package app.crosssell2

import app.ui.model.PackageOptionsUiModel

data class ListPackagesPayload(
    val packageOptions: PackageOptionsUiModel,
    val userPackageState: PackageSubscriptionState,
)
