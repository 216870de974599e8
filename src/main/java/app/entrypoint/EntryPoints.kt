/*
 * Looks up a Hilt entry point through the application context, so any Context, such as an
 * Activity, can be passed.
 */
package app.entrypoint

import android.content.Context
import dagger.hilt.EntryPoints as EntryPointResolver

internal object EntryPoints {

    @JvmStatic
    fun <T> resolveEntryPoint(context: Context, entryPoint: Class<T>): T =
            context.applicationContext.let {
                EntryPointResolver.get(it, entryPoint)
            }

}
