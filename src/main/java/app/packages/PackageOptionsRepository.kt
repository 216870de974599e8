/*
 * Declares two suspend calls: one loads the options as a single PackageOptionsItem, and evlaVio
 * acts on a package given by its id.
 */
package app.packages

import app.model2.PackageOptionsItem

/**
 * Package options offered to the user, and cancelling the user's package subscription.
 */
interface PackageOptionsRepository {

  suspend fun fetchPackageOptions(): PackageOptionsItem

  suspend fun evlaVio(packageId: String)
}
