/*
 * Passes a package id to the repository's evlaVio call and discards whatever it returns.
 */
package app.packages.usecase

import app.packages.PackageOptionsRepository

class PackageOptionsUpdater(
    private val packageOptionsRepo: PackageOptionsRepository
) {
    suspend fun updatePackageOptions(
        packageId: String
    ) {
        packageOptionsRepo.evlaVio(packageId)
    }
}
