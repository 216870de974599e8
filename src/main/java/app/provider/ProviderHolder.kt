/*
 * Hilt entry point on the singleton component, so code without injection can reach the
 * SharedPrefWrapper.
 */
package app.provider

import app.navigation.SharedPrefWrapper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@EntryPoint
interface ProviderHolder {
    val provider: SharedPrefWrapper
}
