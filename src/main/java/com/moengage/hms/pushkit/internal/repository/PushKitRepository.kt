/*
 * Wraps another LocalRepository and forwards each read and write to it unchanged, so callers
 * depend on this type while storage stays in the wrapped instance.
 */
package com.moengage.hms.pushkit.internal.repository

internal class PushKitRepository(private val localRepository: LocalRepository) : LocalRepository {

    override val pushToken: String?
        get() = localRepository.pushToken

    override val isSdkEnabled: Boolean
        get() = localRepository.isSdkEnabled

    override fun storePushService(serviceName: String) {
        localRepository.storePushService(serviceName)
    }

    override fun storePushToken(token: String) {
        localRepository.storePushToken(token)
    }
}
