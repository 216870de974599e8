/*
 * Declares the push token, SDK status and push-service storage that repositories expose.
 */
package com.moengage.hms.pushkit.internal.repository

internal interface LocalRepository {

    val pushToken: String?

    fun storePushService(serviceName: String)

    val isSdkEnabled: Boolean

    fun storePushToken(token: String)
}
