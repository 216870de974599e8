/*
 * Reads the feature status from the core StorageProvider repository for the stored context and
 * config on every call. It caches nothing itself.
 */
package com.moengage.pushbase.repository

import android.content.Context
import com.moengage.core.SdkConfig
import com.moengage.core.internal.storage.StorageProvider
import com.moengage.core.model.FeatureStatus

class LocalRepositoryImpl(
    private val context: Context,
    private val config: SdkConfig
) : LocalRepository {

    override fun getFeatureStatus(): FeatureStatus {
        return StorageProvider
            .getRepository(context, config)
            .getFeatureStatus()
    }

}
