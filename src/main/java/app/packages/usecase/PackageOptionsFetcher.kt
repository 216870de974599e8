/*
 * Forwards package-option fetching to the repository and returns its result unchanged.
 */
package app.packages.usecase

import app.packages.PackageOptionsRepository

class PackageOptionsFetcher(
    private val packageOptionsRepo: PackageOptionsRepository
) {
    suspend fun fetchPackageOptions() = packageOptionsRepo.fetchPackageOptions()
}
