/*
 * Fetches the Push Kit token on a Huawei device and sends it to the token listeners and to each
 * SDK instance with Push Kit registration enabled. registerForPush runs the manufacturer check and
 * the instance check on the calling thread. The HMS availability check, app-id lookup and getToken
 * call then run as one task on the shared executor. A token is forwarded only when it is not
 * blank, and errors inside that task are logged, not thrown.
 */
package com.moengage.hms.pushkit.internal

import android.annotation.SuppressLint
import android.content.Context
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.aaid.HmsInstanceId
import com.moengage.core.LogLevel
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.internal.notifyTokenAvailable
import com.moengage.pushbase.model.PushService

internal object TokenRegistrationHandler {
    private const val tag = "${MODULE_TAG}TokenRegistrationHandler"

    /**
     * @return [String] empty if unable to find the version, else the EMUI version
     */
    @SuppressLint("PrivateApi")
    internal fun getEMUIVersion(): String {
        var version = ""
        try {
            val homeClazz = Any()::class.java
            val loader = homeClazz.classLoader ?: return version
            // SystemProperties is reached by reflection. A missing class, method or property read
            // failure lands in the catch and leaves version empty.
            val clazz = loader.loadClass("android.os.SystemProperties")
            val method = clazz.getMethod(
                "get",
                String::class.java
            )
            version = method.invoke(clazz, "ro.build.version.emui") as String
            Logger.print { "$tag getEMUIVersion() : Version: $version" }
        } catch (e: Exception) {
            Logger.print(LogLevel.ERROR, e) { "$tag getEMUIVersion() : " }
        }
        return version
    }

    fun processPushToken(context: Context, token: String) {
        // Token listeners are told about the token before the per-instance filter, whichever
        // instances have registration enabled.
        notifyTokenAvailable(token, PushService.PUSH_KIT, PushKitCache.tokenListeners)
        SdkInstanceManager.getAllInstances().forEach {
            // Each enabled instance gets its own cached controller, which then runs its own
            // enabled-state, device and duplicate-token checks.
            if (it.value.initConfig.push.pushKit.isRegistrationEnabled()) {
                PushKitInstanceProvider.getControllerForInstance(it.value)
                    .processPushToken(context, token)
            }
        }
    }

    /**
     * Retrieve PushKit token if available and also updates any change in the token.
     *
     * @param context Android application context
     */
    fun registerForPush(context: Context) {
        if (!isHuaweiDevice()) return

        // Returns before any background work when no instance has Push Kit registration enabled.
        val isRequired = shouldRegisterForPush(SdkInstanceManager.getAllInstances())
        if (!isRequired) return

        val runnable = Runnable {
            try {
                getEMUIVersion()
                if (!isHuaweiMobileServicesAvailable(context)) return@Runnable
                // The app id comes from the AppGallery Connect options. Without it no token is
                // requested.
                val appId = AGConnectOptionsBuilder().build(context).getString("client/app_id")
                if (appId.isNullOrBlank()) {
                    Logger.print(LogLevel.INFO) { "$tag registerForPush() : HMS app-id is null" }
                    return@Runnable
                }
                // getToken is a blocking call, which is why it runs inside the executor task and
                // not on the caller's thread.
                val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                if (!token.isNullOrBlank()) {
                    processPushToken(context, token)
                }
            } catch (e: Exception) {
                Logger.print(LogLevel.ERROR, e) { "$tag registerForPush() : " }
            }
        }

        GlobalResources.executor.execute(runnable)
    }

    private fun shouldRegisterForPush(sdkInstances: Map<String, SdkInstance>): Boolean {
        return sdkInstances.any { it.value.initConfig.push.pushKit.isRegistrationEnabled() }
    }
}
