/*
 * Gets package options from the remote API and maps them to the domain model. It also passes
 * evlaVio calls for a package id on to the API.
 */
package app.packages

import app.mapper3.ServiceLocator
import app.model2.PackageOptionsItem
import io.galvito.remote.api.ApiServiceInteractor

class PackageRepositoryImpl(private val apiService: ApiServiceInteractor) : PackageOptionsRepository {

  override suspend fun fetchPackageOptions(): PackageOptionsItem {
    // The mapper is looked up in ServiceLocator on every call rather than injected.
    val mapper = ServiceLocator.instance.packageOptionsMapper()
    return apiService.getPackageOptions()
      .await()
      .let { response ->
        mapper.toDomain(response)
      }
  }

  override suspend fun evlaVio(packageId: String) {
    apiService.evlaVio(packageId).await()
  }
}
