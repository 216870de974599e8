/*
 * Builds one shared PushKitRepository on first use, backed by a local repository. It uses the
 * context from that first call and the SDK config read at that moment, and ignores the context
 * passed in later calls.
 */
package com.moengage.hms.pushkit.internal

import android.content.Context
import com.moengage.core.SdkConfig
import com.moengage.hms.pushkit.internal.repository.LocalRepositoryImpl
import com.moengage.hms.pushkit.internal.repository.PushKitRepository

object Injection {

    private var repository: PushKitRepository? = null

    fun getRepository(context: Context): PushKitRepository {
        // Double-checked locking: the outer check skips the lock once the repository exists, and
        // the inner check stops two threads that both passed the outer check from each building
        // one.
        if (repository == null) {
            synchronized(Injection::class.java) {
                if (repository == null) {
                    val config = SdkConfig.getConfig()
                    repository = PushKitRepository(
                        LocalRepositoryImpl(context, config)
                    )
                }
            }
        }
        return repository as PushKitRepository
    }
}
