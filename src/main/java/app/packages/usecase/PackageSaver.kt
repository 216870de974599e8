/*
 * Subscribes to a package through the repository and renames the arguments on the way: number
 * becomes subscriberId, and code, which may be null, becomes sourceId.
 */
package app.packages.usecase

import app.model2.PaymentProvider
import app.packages.PackageRepository

class PackageSaver(private val repo: PackageRepository) {

    suspend fun savePackage(
        packageId: String,
        number: String,
        code: String?,
        provider: PaymentProvider
    ) = repo.subscribeToPackage(
        packageId = packageId,
        subscriberId = number,
        sourceId = code,
        provider = provider
    )
}
