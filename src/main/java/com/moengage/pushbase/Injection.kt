/*
 * Builds one shared PushBaseRepository on first use. The elvis chain returns the cached instance
 * without locking and only locks to build it, checking again inside so concurrent callers don't
 * build two. Once it is built, the context and config of later calls are ignored.
 */
package com.moengage.pushbase

import android.content.Context
import com.moengage.core.SdkConfig
import com.moengage.pushbase.repository.LocalRepositoryImpl
import com.moengage.pushbase.repository.PushBaseRepository

object Injection {

    private var repository: PushBaseRepository? = null

    fun getRepository(context: Context, sdkConfig: SdkConfig): PushBaseRepository {
        return repository ?: synchronized(Injection::class.java) {
            repository ?: PushBaseRepository(
                LocalRepositoryImpl(context, sdkConfig),
                sdkConfig
            ).also {
                repository = it
            }
        }
    }
}
