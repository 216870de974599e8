/*
 * Hands Hilt's component manager a factory for the hand-made ApplicationComponent and exposes that
 * manager and its component to Hilt. On create, the Application casts the component to
 * ApplicationInjector and injects itself, then runs the platform's onCreate.
 */
package app.di3

import android.app.Application
import app.di.component.ApplicationComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the Application: holds the application component (built on first use, hand-made, see
 * [ApplicationComponent]) and injects the Application in onCreate, so subclasses read their
 * injected fields after super.onCreate().
 */
abstract class DiApplication : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager { ApplicationComponent(this) }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as ApplicationInjector).injectApplication(this)
        super.onCreate()
    }
}
