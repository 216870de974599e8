/*
 * Creates a new CacheDirProvider for the given context on each call.
 */
package app.di4

import android.content.Context
import app.storage.CacheDirProvider

class ServiceModule {

  fun createService(context: Context) = CacheDirProvider(context)
}
