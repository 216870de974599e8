/*
 * Answers feature-status queries by delegating to the local repository it wraps.
 */
package com.moengage.pushbase.repository

import com.moengage.core.SdkConfig
import com.moengage.core.model.FeatureStatus

class PushBaseRepository(
    private val localRepository: LocalRepository,
    private val sdkConfig: SdkConfig
) : LocalRepository {

    override fun getFeatureStatus(): FeatureStatus {
        return localRepository.getFeatureStatus()
    }

}
