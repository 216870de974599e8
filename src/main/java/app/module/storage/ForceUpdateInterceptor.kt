/*
 * Watches responses for HTTP 410 and, unless the shared flag is already set, opens
 * ForceUpdateActivity and sets the flag. The flag lives in the companion object, so all instances
 * share it, and setForceUpdateShown lets other code clear it so the screen can open again.
 */
package app.module.storage

import android.content.Context
import io.galvito.customer.features.forceupdate.ForceUpdateActivity
import okhttp3.Interceptor
import okhttp3.Response

class ForceUpdateInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val response = chain.proceed(originalRequest)
        if (response.code == 410 && !forceUpdateShown) {
            synchronized(this) {
                if (!forceUpdateShown) {
                    ForceUpdateActivity.start(context, true)
                    forceUpdateShown = true
                }
            }
        }

        return response
    }

    companion object {

        private var forceUpdateShown = false

        fun setForceUpdateShown(value: Boolean) {
            forceUpdateShown = value
        }
    }
}
