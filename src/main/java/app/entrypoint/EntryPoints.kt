package app.entrypoint

import android.content.Context
import app.di.component.ApplicationComponentProvider
import app.di.entrypoint.EntryPointResolver

internal object EntryPoints {

    @JvmStatic
    fun resolveEntryPoint(context: Context, entryPoint: Class<*>): Any =
            ApplicationComponentProvider.get(context.applicationContext).let {
                EntryPointResolver.resolve(it, entryPoint)
            }

}
