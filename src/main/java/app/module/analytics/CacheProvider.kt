/*
 * Hands out the app database and the private customer SharedPreferences file, both built from a
 * caller-supplied Context, and keeps no state of its own.
 */
package app.module.analytics

import android.content.Context
import android.content.SharedPreferences
import io.galvito.cache.SwvlAppDatabase

class CacheProvider() {

    companion object {
    }

    fun getDatabase(context: Context): SwvlAppDatabase = SwvlAppDatabase.getDatabase(context)
    
    fun getCustomerPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            "SWVL_CUSTOMER_SHARED_PREF",
            Context.MODE_PRIVATE
        )
    }
}
