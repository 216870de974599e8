/*
 * Hands out the app's cache directory from the given Context.
 */
package app.storage

import android.content.Context
import java.io.File

class CacheDirProvider(private val context: Context) {

    fun provideCacheDir(): File {
        return context.cacheDir
    }
}
