/*
 * Gets the LaunchScreenInjector entry point from the given activity's Hilt components and injects
 * that same activity through it.
 */
package di

import app.injection4.LaunchScreenInjector
import dagger.hilt.EntryPoints
import io.galvito.customer.features.LaunchScreenActivity

/**
 * Injects an activity from its own component (Hilt's ActivityComponentManager, reached through
 * the activity as a GeneratedComponentManager).
 */
object Injector {
    fun inject(activity: LaunchScreenActivity) =
        EntryPoints.get(activity, LaunchScreenInjector::class.java).inject(activity)
}
