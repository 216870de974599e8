/*
 * Creates PushKitController and PushKitRepository objects lazily, one of each per SDK instance,
 * keyed by instanceMeta.instanceId, and returns the cached object on later calls.
 */
package com.moengage.hms.pushkit.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.hms.pushkit.internal.repository.LocalRepositoryImpl
import com.moengage.hms.pushkit.internal.repository.PushKitRepository

internal object PushKitInstanceProvider {
    private val controllerCache: MutableMap<String, PushKitController> = LinkedHashMap()
    private val repositoryCache: MutableMap<String, PushKitRepository> = LinkedHashMap()

    fun getControllerForInstance(sdkInstance: SdkInstance): PushKitController {
        // A cache hit returns without locking. On a miss the map is checked again inside the class
        // lock, so two racing callers get one shared controller.
        return controllerCache[sdkInstance.instanceMeta.instanceId] ?: synchronized(
            PushKitInstanceProvider::class.java
        ) {
            (controllerCache[sdkInstance.instanceMeta.instanceId] ?: PushKitController(sdkInstance))
                .also { controllerCache[sdkInstance.instanceMeta.instanceId] = it }
        }
    }

    /**
     * The first caller's context builds the LocalRepositoryImpl. Later callers for the same id get
     * that same repository whatever context they pass.
     */
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): PushKitRepository {
        return repositoryCache[sdkInstance.instanceMeta.instanceId] ?: synchronized(
            PushKitInstanceProvider::class.java
        ) {
            (
                repositoryCache[sdkInstance.instanceMeta.instanceId] ?: PushKitRepository(
                    LocalRepositoryImpl(
                        context, sdkInstance
                    )
                )
                ).also { repositoryCache[sdkInstance.instanceMeta.instanceId] = it }
        }
    }
}
