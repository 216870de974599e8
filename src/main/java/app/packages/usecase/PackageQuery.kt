/*
 * Looks up a package's payment methods by package id through the repository.
 */
package app.packages.usecase

import app.packages.PackageRepository

class PackageQuery(private val repo: PackageRepository) {
    suspend fun queryPackage(packageId: String) = repo.getPaymentMethods(packageId)
}
